/*
 * Checks the text helpers in Utilities: a compound label layout that turns text by swapping its
 * width and height unless the text is CJK, drawing a string with no underline index, and sending
 * Utilities.drawString through a replacement installed with CuiLookAndFeel.setTextUtilities.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextUtilitiesTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    /**
     * Lays out text with no icon, centred in a 200 by 200 view with a gap of 4, and returns the
     * text rectangle; rotate goes straight to layoutCompoundLabel.
     */
    private static Rectangle layout(String text, int rotate) {
        JLabel label = new JLabel();
        FontMetrics fm = label.getFontMetrics(label.getFont());
        Rectangle textR = new Rectangle(), iconR = new Rectangle();
        Utilities.layoutCompoundLabel(label, fm, text, null, SwingConstants.CENTER, SwingConstants.CENTER,
            SwingConstants.CENTER, SwingConstants.TRAILING, new Rectangle(0, 0, 200, 200), iconR, textR, 4, rotate);
        return textR;
    }

    @Test
    public void textTurnsUnlessItHoldsCjkAndAnotherUtilitiesCanBeInstalled() {
        Rectangle across = layout("Hello", 0), up = layout("Hello", 1);
        assertEquals(across.width, up.height);
        assertEquals(across.height, up.width);
        // Turned text stays centred on 100,100, so a turned rectangle 16 wide and 60 tall starts
        // at 92,70.
        assertEquals(new Rectangle(100 - up.width / 2, 100 - up.height / 2, up.width, up.height), up);
        // Two CJK characters give the same rectangle with either rotate value, so they are never
        // turned.
        assertEquals(layout("\u65e5\u672c", 0), layout("\u65e5\u672c", 1));

        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 60, 60);
        g.setFont(new JLabel().getFont());
        g.setColor(Color.black);
        Utilities.drawStringUnderlineCharAt(g, "MMMM", -1, 10, 10 + g.getFontMetrics().getAscent(), 1, null);
        int width = g.getFontMetrics().stringWidth("MMMM");
        assertTrue(Laf.count(image, Color.black, 10, 10, 10 + g.getFontMetrics().getHeight(), 10 + width) > 40);
        assertEquals(0, Laf.count(image, Color.black, 30, 0, 60, 60));

        StringBuilder drawn = new StringBuilder();
        // The replacement overrides only drawString, and the later Utilities.drawString call must
        // reach it, leaving drawn holding exactly the string passed.
        CuiLookAndFeel.setTextUtilities(new BaseTextUtilities() {
            public void drawString(Graphics g, String str, int x, int y) {
                drawn.append(str);
            }
        });
        Utilities.drawString((Graphics)g, "mine", 0, 0);
        assertEquals("mine", drawn.toString());
    }
}
