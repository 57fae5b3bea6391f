/*
 * Builds a popup with plain, check, separator, radio and submenu items, and paints it directly
 * because it is never shown. It checks that the items paint dark text and marks, and that the
 * separator is a 4-pixel groove of two different rows. An armed item must show the selection
 * foreground.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void menusPaintTheirItemsAndLitSeparators() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item = popup.add(new JMenuItem("Item"));
        popup.add(new JCheckBoxMenuItem("Check", true));
        popup.addSeparator();
        popup.add(new JRadioButtonMenuItem("Radio", true));
        popup.add(new JMenu("Menu"));
        // The popup is never shown, so it gets its size and layout by hand before painting.
        Dimension size = popup.getPreferredSize();
        popup.setSize(size);
        Laf.layout(popup);
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        popup.paint(image.createGraphics()); // a popup is not visible until shown
        assertTrue(Laf.count(image, Color.black, 0, 0, size.width, size.height) > 100);

        // Index 2 is the separator, after the plain and check items.
        JPopupMenu.Separator separator = (JPopupMenu.Separator)popup.getComponent(2);
        assertTrue(separator.getUI() instanceof CuiSeparatorUI);
        assertEquals(4, separator.getPreferredSize().height);
        BufferedImage groove = Laf.paint(separator, 40, 4);
        // Rows 1 and 2 of the 4-pixel separator must differ, so it is a two-tone groove rather
        // than one flat line.
        assertTrue(groove.getRGB(20, 1) != groove.getRGB(20, 2));

        Color selected = UIManager.getColor("MenuItem.selectionForeground");
        // An unarmed item shows no selection-foreground pixels; arming it must bring more than 20.
        assertEquals(0, Laf.count(Laf.paint(item, 60, 20), selected, 0, 0, 60, 20));
        item.setArmed(true);
        assertTrue(Laf.count(Laf.paint(item, 60, 20), selected, 0, 0, 60, 20) > 20);
    }
}
