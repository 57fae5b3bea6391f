/*
 * Exercises the shape package: edge profiles report a slope at a position across their width,
 * shape generators build a shape for a size and report the insets that keep content inside it, and
 * RoundCornerRectangle rounds each corner from its own arcs. NamedShape wraps a shape under a name
 * that toString returns, and it passes hit tests and bounds through to the shape.
 */
package com.ge.med.ptk.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class ShapesTest {
    @Test
    public void edgeProfilesSlopeAcrossTheirWidths() {
        EdgeProfile rounded = new EdgeProfileRounded(2, 1, 1);
        // Near 0 the rounded slope is close to 1 and falls to 0.25 at position 1; negative
        // positions give negative slopes, and at 2 and at -1 it is flat.
        assertEquals(1, rounded.getSlope(0.0001), 1e-3);
        assertEquals(0.25, rounded.getSlope(1), 1e-12);
        assertEquals(-0.25, rounded.getSlope(-0.5), 1e-12);
        assertEquals(0, rounded.getSlope(2), 0);
        assertEquals(0, rounded.getSlope(-1), 0);

        EdgeProfile beveled = new EdgeProfileBeveled(2, 1, .2);
        assertEquals(.2, beveled.getSlope(1.5), 0);
        assertEquals(-.2, beveled.getSlope(-.5), 0);
        assertEquals(0, beveled.getSlope(3), 0);

        EdgeProfile ogee = new EdgeProfileOgee(2, 2, 0.5);
        // The ogee slope is 0.125 at both 1 and -1, so unlike the rounded and beveled profiles it
        // keeps its sign on either side.
        assertEquals(0.125, ogee.getSlope(1), 1e-12);
        assertEquals(0.125, ogee.getSlope(-1), 1e-12);

        EdgeProfile frame = new EdgeProfileFrame(6, 1, 1.6);
        // All of the frame profile's width counts as interior. The slope is 0.25 at 0.8, flat at 3
        // and -0.25 at 5.5, so it rises near one side and falls near the other.
        assertEquals(6, frame.getInteriorWidth(), 0);
        assertEquals(0, frame.getExteriorWidth(), 0);
        assertEquals(0.25, frame.getSlope(0.8), 1e-12);
        assertEquals(0, frame.getSlope(3), 0);
        assertEquals(-0.25, frame.getSlope(5.5), 1e-12);
    }

    @Test
    public void generatorsMakeShapesAndInsets() {
        ShapeGenerator rectangle = new RectangleShapeGenerator(new EdgeProfileRounded(2, 1));
        assertEquals(new Rectangle(0, 0, 10, 8), rectangle.getShape(new Dimension(10, 8)));
        assertEquals(new Insets(3, 3, 3, 3), rectangle.getInsets());

        ShapeGenerator round = new RoundRectangleShapeGenerator(new EdgeProfileRounded(1.6, 1), 4, true, true, false, true);
        // On a 20 by 20 size the bounds run from 1,1 to 19,20, so the shape is pulled in by one
        // pixel on every side except the bottom.
        assertEquals(new Rectangle2D.Double(1, 1, 18, 19), round.getShape(new Dimension(20, 20)).getBounds2D());
        assertEquals(new Insets(4, 4, 3, 4), round.getInsets()); // the content corner stays inside the inner rounded edge
        assertEquals(new Insets(5, 3, 4, 3), round.getInsetsH());
        assertEquals(new Insets(3, 5, 2, 5), round.getInsetsV());
    }

    @Test
    public void roundCornerRectanglesRoundEachCornerOnItsOwn() {
        double[] arcs = { 8, 0, 100, 0 };
        RoundCornerRectangle shape = new RoundCornerRectangle(0, 0, 20, 10, arcs, arcs);
        assertFalse(shape.contains(0.5, 0.5)); // top-left rounded
        assertTrue(shape.contains(0.5, 9.5)); // left-bottom square
        assertFalse(shape.contains(19.5, 9.5)); // bottom-right clamped to the rectangle
        assertTrue(shape.contains(10.5, 9.5));
        assertTrue(shape.contains(19.5, 0.5)); // right-top square
        assertEquals(new Rectangle2D.Double(0, 0, 20, 10), shape.getBounds2D());

        PathIterator path = shape.getPathIterator(null);
        int last = -1;
        for (double[] c = new double[6]; !path.isDone(); path.next()) {
            last = path.currentSegment(c);
        }
        assertEquals(PathIterator.SEG_CLOSE, last);
        // toString must change when only one vertical arc differs, and it must match for equal
        // arguments.
        assertNotEquals(shape.toString(), new RoundCornerRectangle(0, 0, 20, 10, arcs, new double[] { 8, 0, 100, 2 }).toString());
        assertEquals(shape.toString(), new RoundCornerRectangle(0, 0, 20, 10, arcs, arcs).toString());

        NamedShape named = new NamedShape("box", new Rectangle(2, 2, 4, 4));
        assertEquals("box", named.toString());
        assertTrue(named.contains(3, 3));
        assertEquals(new Rectangle(2, 2, 4, 4), named.getBounds());
    }
}
