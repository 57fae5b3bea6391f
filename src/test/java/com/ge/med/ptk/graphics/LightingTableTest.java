/*
 * Sets the lighting lookup table to 5 bits, requires the table and the direct lighting to agree
 * exactly for several normals, and checks a rendered square is still lit brighter at the top.
 */
package com.ge.med.ptk.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import com.ge.med.ptk.shape.EdgeProfileRounded;

import org.junit.Test;

public class LightingTableTest {
    static {
        System.setProperty("ptk.lightingLutBits", "5"); // read when the factory loads
    }

    @Test
    public void theLightingTableServesTheLighting() {
        double[][] normals = { { 0, 0 }, { 0.5, 1 }, { -0.5, -2 }, { 1, 3 } };
        for (double[] normal : normals) {
            // A delta of 0 demands identical values, not just close ones, for every normal listed.
            assertEquals(RenderedShapeFactory.getLightingFromLut(normal), RenderedShapeFactory.getLighting(normal), 0);
        }
        // A flat normal gives 0.5, to within one 8-bit step.
        assertEquals(0.5, RenderedShapeFactory.getLighting(new double[] { 0, 0 }), 1.0 / 255);
        BufferedImage image = RenderedShapeFactory.getRenderedShape(new Dimension(20, 20), new Rectangle2D.Double(4, 4, 12, 12),
            new EdgeProfileRounded(2, 2), Color.red, Color.blue, null);
        Color top = new Color(image.getRGB(10, 4)), bottom = new Color(image.getRGB(10, 15));
        // The top edge of the red square must carry at least 50 more green than the bottom edge.
        assertTrue(top.getGreen() > bottom.getGreen() + 50);
    }
}
