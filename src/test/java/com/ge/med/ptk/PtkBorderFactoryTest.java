/*
 * Installs CuiLookAndFeel, then builds borders through PtkBorderFactory and checks their opacity,
 * insets, inset rule, corner radii and painted pixels on a 40 by 40 image.
 */
package com.ge.med.ptk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.ge.med.ptk.border.CuiBorder;

import org.junit.BeforeClass;
import org.junit.Test;

public class PtkBorderFactoryTest {
    @BeforeClass
    public static void install() throws Exception {
        // The look and feel is installed once before any border is created, so the borders draw on
        // its defaults.
        UIManager.setLookAndFeel("com.ge.med.ptk.laf.CuiLookAndFeel");
    }

    /**
     * The image is filled white first, so any pixel that is still white was left unpainted by the
     * border.
     */
    private static BufferedImage paint(Border border) {
        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 40, 40);
        border.paintBorder(panel, g, 0, 0, 40, 40);
        return image;
    }

    @Test
    public void bordersOfEveryKind() {
        // The matte has 4-pixel insets, a square first corner and radius 8 on the other three,
        // with red and half-transparent blue.
        Border matte = PtkBorderFactory.createRoundedCornerBorder(4, 4, 4, 4, new double[] { 0, 8, 8, 8 }, Color.red, new Color(0, 0, 255, 128));
        assertFalse(matte.isBorderOpaque());
        BufferedImage image = paint(matte);
        // (0,0) is red because the top-left corner is square, while (39,39) lies outside the
        // rounded bottom-right arc.
        assertEquals(Color.red.getRGB(), image.getRGB(0, 0));
        assertNotEquals(Color.red.getRGB(), image.getRGB(39, 39));
        // (20,1) falls in the 4-pixel top band, and (20,20) is in the untouched interior.
        assertEquals(Color.red.getRGB(), image.getRGB(20, 1));
        assertEquals(Color.white.getRGB(), image.getRGB(20, 20));

        // Insets wider than they are tall (8 against 2) choose MAXIMIZE_HEIGHT, and the reverse
        // chooses MAXIMIZE_WIDTH.
        assertEquals(CuiBorder.MAXIMIZE_HEIGHT, ((CuiBorder)PtkBorderFactory.createRoundedCornerBorder(new Insets(2, 8, 2, 8), new double[] { 8, 8, 8, 8 })).getInsetRule());
        assertEquals(CuiBorder.MAXIMIZE_WIDTH, ((CuiBorder)PtkBorderFactory.createRoundedCornerBorder(new Insets(8, 2, 8, 2), new double[] { 8, 8, 8, 8 })).getInsetRule());
        // A null component is accepted, giving 1 pixel on every side for lowered and 2 for raised.
        assertEquals(new Insets(1, 1, 1, 1), PtkBorderFactory.createLoweredBorder().getBorderInsets(null));
        assertEquals(new Insets(2, 2, 2, 2), PtkBorderFactory.createRaisedBorder().getBorderInsets(null));
        assertArrayEquals(new double[] { 4, 4, 4, 4 }, ((CuiBorder)PtkBorderFactory.createCuiBorder()).getCornerRadii(), 0);
        // The last four flags, true, false, true, false, give radii 4, 0, 4, 0.
        assertArrayEquals(new double[] { 4, 0, 4, 0 }, ((CuiBorder)PtkBorderFactory.createCuiBorder(true, true, true, false, true, false)).getCornerRadii(), 0);

        // Only the top-left corner, between the two selected sides, keeps radius 4. The selected
        // top and left get insets of 3, against 2 on the other sides.
        CuiBorder button = (CuiBorder)PtkBorderFactory.createButtonBorder(true, true, false, false);
        assertArrayEquals(new double[] { 4, 0, 0, 0 }, button.getCornerRadii(), 0);
        // hardInsets_ is read after getBorderInsets is called with a real component.
        button.getBorderInsets(new JPanel());
        assertEquals(new Insets(3, 3, 2, 2), button.hardInsets_);

        Border frame = PtkBorderFactory.createFrameBorder(6);
        assertEquals(new Insets(6, 6, 6, 6), frame.getBorderInsets(new JPanel()));
        image = paint(frame);
        // The centre of the frame border stays white.
        assertEquals(Color.white.getRGB(), image.getRGB(20, 20));
        assertNotEquals(Color.white.getRGB(), image.getRGB(39, 20)); // the shaded outer edge
        assertNotEquals(Color.white.getRGB(), image.getRGB(5, 20)); // the shaded inner edge
    }
}
