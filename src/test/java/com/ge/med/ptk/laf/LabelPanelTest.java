/*
 * Checks two behaviours that client properties switch on. A "vertical" label turns its text and
 * swaps its preferred size. A "picture" panel takes the image's size, and a panel with a
 * translucent background stops reporting itself as opaque.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

public class LabelPanelTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void verticalLabelsTurnAndPanelsTakePictures() {
        JLabel label = new JLabel("Vertical text");
        Dimension across = label.getPreferredSize();
        // Before turning, the label is wider than tall and its height is even.
        assertTrue(across.width > across.height && across.height % 2 == 0);
        label.putClientProperty("vertical", Boolean.TRUE);
        Dimension up = label.getPreferredSize();
        assertTrue(up.height > up.width);
        BufferedImage image = Laf.paint(label, up.width, up.height);
        // Only the lower half is counted, so the text must reach there once turned.
        assertTrue(Laf.count(image, Color.black, 0, up.height / 2, up.width, up.height) > 10);

        JPanel panel = new JPanel();
        BufferedImage picture = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        panel.putClientProperty("picture", picture);
        assertEquals(new Dimension(30, 20), panel.getPreferredSize());
        assertTrue(panel.isOpaque());
        // Alpha 100 makes the background translucent, and the panel then reports not opaque, so
        // whatever is behind it is painted too.
        panel.setBackground(new Color(10, 20, 30, 100));
        assertFalse(panel.isOpaque());
    }
}
