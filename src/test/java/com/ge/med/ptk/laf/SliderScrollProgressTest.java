/*
 * Paints a slider at both ends of its range, a vertical scroll bar at its top and a half-full
 * progress bar. For each it counts theme-coloured pixels in chosen areas to find where the thumb,
 * arrow and fill are drawn. It also checks the progress bar's preferred size against its insets.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class SliderScrollProgressTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void slidersScrollBarsAndProgressBarsPaintTheirParts() {
        JSlider slider = new JSlider(0, 100, 0);
        assertTrue(UIManager.getIcon("Slider.horizontalThumbIcon") instanceof CuiSliderThumbIcon);
        BufferedImage at0 = Laf.paint(slider, 200, 30);
        slider.setValue(100);
        BufferedImage at100 = Laf.paint(slider, 200, 30);
        // At value 0 the thumb sits in the leftmost 30 columns; at 100 it has moved right, leaving
        // fewer than 10 thumb-coloured pixels there.
        assertTrue(Laf.count(at0, UIManager.getColor("Slider.thumb"), 0, 0, 30, 30) > 40);
        assertTrue(Laf.count(at100, UIManager.getColor("Slider.thumb"), 0, 0, 30, 30) < 10);

        // With extent 50 in a range of 100 at value 0, the thumb covers the top half of the track.
        JScrollBar bar = new JScrollBar(JScrollBar.VERTICAL, 0, 50, 0, 100);
        BufferedImage scroll = Laf.paint(bar, 16, 200);
        // The top 16 by 16 square is the arrow button, and its glyph uses the button foreground.
        assertTrue(Laf.count(scroll, UIManager.getColor("Button.foreground"), 0, 0, 16, 16) > 8); // the arrow
        // The thumb shows between y 16 and 100 but not between 110 and 180, the empty lower half
        // of the track.
        assertTrue(Laf.count(scroll, UIManager.getColor("ScrollBar.thumb"), 0, 16, 16, 100) > 300);
        assertTrue(Laf.count(scroll, UIManager.getColor("ScrollBar.thumb"), 0, 110, 16, 180) == 0);

        JProgressBar progress = new JProgressBar(0, 100);
        progress.setValue(50);
        Insets insets = progress.getInsets();
        // The content size is 146 by 12, and the insets come on top of it.
        assertEquals(new Dimension(146 + insets.left + insets.right, 12 + insets.top + insets.bottom), progress.getPreferredSize());
        BufferedImage done = Laf.paint(progress, 148, 14);
        // At 50 percent the fill covers the left part of the bar, while x from 80 to 146 stays
        // unfilled.
        assertTrue(Laf.count(done, UIManager.getColor("ProgressBar.foreground"), 2, 2, 70, 12) > 500);
        assertEquals(0, Laf.count(done, UIManager.getColor("ProgressBar.foreground"), 80, 2, 146, 12));
    }
}
