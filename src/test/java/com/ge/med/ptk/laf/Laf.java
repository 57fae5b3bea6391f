package com.ge.med.ptk.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/** Test helpers: install the look and feel, lay out and paint components headless. */
final class Laf {
    private Laf() {
    }

    static void install() throws Exception {
        UIManager.setLookAndFeel("com.ge.med.ptk.laf.CuiLookAndFeel");
    }

    /**
     * doLayout only places direct children. Recursing gives nested components real sizes when
     * painting headless, where nothing is ever shown.
     */
    static void layout(Component c) {
        if (c instanceof Container) {
            ((Container)c).doLayout();
            for (Component child : ((Container)c).getComponents()) {
                layout(child);
            }
        }
    }

    /** Paints the component at the given size, on an opaque panel of the theme. */
    static BufferedImage paint(JComponent c, int w, int h) {
        // A null layout keeps the bounds set on c below instead of letting a layout manager move
        // them.
        JPanel parent = new JPanel(null);
        parent.add(c);
        parent.setSize(w, h);
        c.setBounds(0, 0, w, h);
        layout(c);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Painting the parent rather than c puts the theme's panel background under any parts that
        // c leaves unfilled.
        parent.paint(g);
        g.dispose();
        return image;
    }

    /**
     * getRGB includes alpha, so a translucent pixel never matches an opaque colour.
     */
    static boolean same(Color expected, int argb) {
        return expected.getRGB() == argb;
    }

    /** Counts the pixels of the area that are close to the colour. */
    static int count(BufferedImage image, Color color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                Color c = new Color(image.getRGB(x, y), true);
                // The distance is the sum of the RGB differences and ignores alpha. For example,
                // (20, 20, 10) is counted as black (sum 50), but (30, 30, 30) is not (sum 90).
                if (Math.abs(c.getRed() - color.getRed()) + Math.abs(c.getGreen() - color.getGreen()) + Math.abs(c.getBlue() - color.getBlue()) < 60) {
                    n++;
                }
            }
        }
        return n;
    }
}
