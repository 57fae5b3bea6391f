/*
 * Checks that tool tips and tool bars get the Cui delegates, font, border and colours once
 * Laf.install has run. Tool tips share one delegate instance, while each tool bar gets its own.
 * Both are painted at their preferred size and then sampled.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.UIManager;

import com.ge.med.ptk.border.CuiBorder;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolTipToolBarTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void toolTipsAndToolBarsTakeTheTheme() {
        JToolTip tip = new JToolTip();
        tip.setTipText("A tool tip");
        assertTrue(tip.getUI() instanceof CuiToolTipUI);
        assertSame(tip.getUI(), new JToolTip().getUI());
        assertEquals(UIManager.getFont("ToolTip.font"), tip.getFont());
        assertTrue(tip.getBorder() instanceof CuiBorder);
        Dimension size = tip.getPreferredSize();
        BufferedImage image = Laf.paint(tip, size.width, size.height);
        // The sample sits 4 pixels in from the right edge at mid height, inside the border, so it
        // must show ToolTip.background.
        assertEquals(UIManager.getColor("ToolTip.background").getRGB(), image.getRGB(size.width - 4, size.height / 2));
        assertTrue(Laf.count(image, Color.black, 0, 0, size.width, size.height) > 30);

        JToolBar bar = new JToolBar();
        bar.add(new JButton("Cut"));
        assertTrue(bar.getUI() instanceof CuiToolBarUI);
        assertNotSame(bar.getUI(), new JToolBar().getUI());
        size = bar.getPreferredSize();
        // With one button added, more than 100 pixels of Button.background are expected across the
        // bar's painted area.
        assertTrue(Laf.count(Laf.paint(bar, size.width, size.height), UIManager.getColor("Button.background"), 0, 0, size.width, size.height) > 100);
    }
}
