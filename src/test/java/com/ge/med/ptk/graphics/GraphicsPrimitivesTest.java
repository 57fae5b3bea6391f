/*
 * Checks StretchedImageIcon slicing on a labelled 3 by 3 image, the three-point clamped
 * interpolation of MathFunctions.smooth, and HlsCuiColorSpace conversions.
 */
package com.ge.med.ptk.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsPrimitivesTest {
    private static int[] row(BufferedImage image, int y) {
        return image.getRGB(0, y, image.getWidth(), 1, null, 0, image.getWidth());
    }

    @Test
    public void stretchingKeepsTheEndsAndRepeatsTheMiddle() {
        BufferedImage source = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 9; i++) {
            // Pixel (x, y) gets the value 3y + x + 1 (1 to 9), so each output pixel shows which
            // source pixel it came from.
            source.setRGB(i % 3, i / 3, 0xff000000 | i + 1);
        }
        BufferedImage large = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = large.createGraphics();
        // For width 7, head = min(1, 3) = 1 and tail = 1, so the targets are {0, 1, 6, 7}. Columns
        // 1 to 5 all repeat source column 1, giving 1, 2, 2, 2, 2, 2, 3.
        new StretchedImageIcon(source, 7, 5).paintIcon(null, g, 0, 0);
        int a = 0xff000000;
        assertArrayEquals(new int[] { a | 1, a | 2, a | 2, a | 2, a | 2, a | 2, a | 3 }, row(large, 0));
        // Rows 1 to 3 are all stretched from the same middle source row.
        assertArrayEquals(row(large, 1), row(large, 3));
        assertArrayEquals(new int[] { a | 7, a | 8, a | 8, a | 8, a | 8, a | 8, a | 9 }, row(large, 4));

        BufferedImage small = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        // For size 2, head = tail = 1, so the targets are {0, 1, 1, 2}. The empty middle slice is
        // skipped and only the corners 1, 3, 7 and 9 remain.
        new StretchedImageIcon(source, 2, 2).paintIcon(null, small.createGraphics(), 0, 0);
        assertArrayEquals(new int[] { a | 1, a | 3 }, row(small, 0));
        assertArrayEquals(new int[] { a | 7, a | 9 }, row(small, 1));
    }

    @Test
    public void smoothPassesThroughItsThreePointsAndClamps() {
        // With endpoints (0, -1), (1, 1) and midpoint (0.5, 0), each of the three points maps
        // exactly onto its own value.
        assertEquals(-1, MathFunctions.smooth(0, 1, 0.5, -1, 1, 0, 0), 0);
        assertEquals(0, MathFunctions.smooth(0, 1, 0.5, -1, 1, 0, 0.5), 0);
        assertEquals(1, MathFunctions.smooth(0, 1, 0.5, -1, 1, 0, 1), 0);
        assertEquals(0.5, MathFunctions.smooth(0, 1, 0.8, 0, 1, 0.5, 0.8), 0);
        // Since 0.4 ≤ 0.8, the result is 0 + 0.5 × 0.4 / 0.8 = 0.25. A tolerance is used because
        // of the division.
        assertEquals(0.25, MathFunctions.smooth(0, 1, 0.8, 0, 1, 0.5, 0.4), 1e-12);
        assertEquals(1, MathFunctions.smooth(0, 1, 0.8, 0, 1, 0.5, 1.7), 0);
        assertEquals(0, MathFunctions.smooth(0, 1, 0.8, 0, 1, 0.5, -3), 0);
    }

    @Test
    public void hlsClampsLightnessAndKeepsHue() {
        HlsCuiColorSpace hls = new HlsCuiColorSpace();
        // Triples are hue, lightness, saturation. Lightness outside 0 to 1 is clamped, so 1.2
        // gives white and −0.1 gives black whatever the hue.
        assertArrayEquals(new float[] { 1, 1, 1 }, hls.toRGB(new float[] { 0.3f, 1.2f, 0.5f }), 0);
        assertArrayEquals(new float[] { 0, 0, 0 }, hls.toRGB(new float[] { 0.3f, -0.1f, 0.5f }), 0);
        float[] red = hls.fromRGB(new float[] { 1, 0, 0 });
        assertArrayEquals(new float[] { 0, 0.5f, 1 }, red, 0);
        assertArrayEquals(new float[] { 1, 0, 0 }, hls.toRGB(red), 0);
        assertArrayEquals(new float[] { 0, 1, 0 }, hls.toRGB(new float[] { 1 / 3f, 0.5f, 1 }), 1e-6f);
        // A round trip through CIEXYZ returns the same HLS values within 1e-3.
        assertArrayEquals(hls.fromRGB(new float[] { 0.2f, 0.4f, 0.6f }), hls.fromCIEXYZ(hls.toCIEXYZ(hls.fromRGB(new float[] { 0.2f, 0.4f, 0.6f }))), 1e-3f);
    }
}
