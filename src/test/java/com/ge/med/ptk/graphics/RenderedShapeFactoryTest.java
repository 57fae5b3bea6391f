/*
 * Renders a 12 by 12 red square with a rounded edge on a blue 20 by 20 image. It checks the
 * lighting, caching and transparent cutouts, a store/reset/load round trip, refusal of serialized
 * data holding foreign classes, and relighting after setLights.
 */
package com.ge.med.ptk.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;

import com.ge.med.ptk.shape.EdgeProfileRounded;

import org.junit.Test;

public class RenderedShapeFactoryTest {
    private static BufferedImage square(Rectangle cutout) {
        return RenderedShapeFactory.getRenderedShape(new Dimension(20, 20), new Rectangle2D.Double(4, 4, 12, 12),
            new EdgeProfileRounded(2, 2), Color.red, Color.blue, cutout);
    }

    private static int brightness(BufferedImage image, int x, int y) {
        Color c = new Color(image.getRGB(x, y));
        return c.getRed() + c.getGreen() + c.getBlue();
    }

    @Test
    public void shapesAreLitCachedStoredAndLoaded() throws Exception {
        // reset empties the cache, so the size check below counts only this square.
        RenderedShapeFactory.reset();
        BufferedImage image = square(null);
        // Without a cutout the image is opaque RGB. The corner shows the background, the centre
        // the fill, and the top edge is brighter than the bottom.
        assertEquals(BufferedImage.TYPE_INT_RGB, image.getType());
        assertEquals(Color.blue.getRGB(), image.getRGB(0, 0));
        assertEquals(Color.red.getRGB(), image.getRGB(10, 10));
        assertTrue(brightness(image, 10, 4) > brightness(image, 10, 15) + 100);
        // The same arguments return the very same cached image, held as a single entry.
        assertSame(image, square(null));
        assertEquals(1, RenderedShapeFactory.cache_.size());

        BufferedImage cut = square(new Rectangle(8, 8, 4, 4));
        // The 4 by 4 cutout at (8, 8) makes pixel (10, 10) fully transparent while leaving the lit
        // edge pixels unchanged.
        assertEquals(0, cut.getRGB(10, 10) >>> 24);
        assertEquals(image.getRGB(10, 4), cut.getRGB(10, 4));

        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // After storing, resetting and loading, the lookup returns a new image object with the
        // same 400 pixels.
        RenderedShapeFactory.store(stored);
        RenderedShapeFactory.reset();
        RenderedShapeFactory.load(new ByteArrayInputStream(stored.toByteArray()));
        BufferedImage loaded = square(null);
        assertNotSame(image, loaded);
        for (int i = 0; i < 400; i++) {
            assertEquals(image.getRGB(i % 20, i / 20), loaded.getRGB(i % 20, i / 20));
        }

        // A map holding a Date is refused with InvalidClassException, so load checks the classes
        // it reads.
        HashMap<String, Object> hostile = new HashMap<>();
        hostile.put("key", new Date());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(hostile);
        try {
            RenderedShapeFactory.load(new ByteArrayInputStream(bytes.toByteArray()));
            fail("a cache holding other classes is refused");
        } catch (InvalidClassException expected) {
        }
    }

    @Test
    public void newLightsRelightShapes() {
        // A flat normal gives 0.5 both before and after the lights change.
        assertEquals(0.5, RenderedShapeFactory.getLighting(new double[] { 0, 0 }), 1e-9);
        square(null); // cached, lit from above
        // After setLights, a lookup with the same arguments gives an image lit from the new
        // lights, not the one cached earlier.
        RenderedShapeFactory.setLights(new double[][] { { 0.2, 0.0, 90.0 }, { 0.8, 180.0, 15.0 } }); // from below
        assertEquals(0.5, RenderedShapeFactory.getLighting(new double[] { 0, 0 }), 1e-9);
        BufferedImage image = square(null);
        assertTrue(brightness(image, 10, 15) > brightness(image, 10, 4) + 100);
    }
}
