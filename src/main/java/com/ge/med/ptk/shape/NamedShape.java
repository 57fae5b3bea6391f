/*
 * Pairs a display name with an existing java.awt.Shape. toString returns that name, and every
 * Shape query (hit tests, bounds, path iteration, intersection) is forwarded unchanged to the
 * wrapped shape.
 */
package com.ge.med.ptk.shape;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
*
* NamedShape wraps a Shape to give it a human-readable name.
*
*
*/

public class NamedShape implements Shape {


	/**
	 * Neither argument is checked, so a null shape makes each Shape method throw
	 * NullPointerException when called.
	 */
	public NamedShape(
		String name,
		Shape shape
		) {
		name_ = name;
		shape_ = shape;
	}


	// Object methods.

	public String toString() {
		// Returns the stored name itself, so a null name gives null here.
		return name_;
	}


	// Shape methods.

	public boolean contains(double x, double y) {
		return shape_.contains(x, y);
	}

	public boolean contains(double x, double y, double w, double h) {
		return shape_.contains(x, y, w, h);
	}

	public boolean contains(Point2D p) {
		return shape_.contains(p);
	}

	public boolean contains(Rectangle2D r) {
		return shape_.contains(r);
	}

	public Rectangle getBounds() {
		return shape_.getBounds();
	}

	public Rectangle2D getBounds2D() {
		return shape_.getBounds2D();
	}

	public PathIterator getPathIterator(AffineTransform at) {
		return shape_.getPathIterator(at);
	}

	/**
	 * Flatness goes straight to the wrapped shape, which does any curve flattening.
	 */
	public PathIterator getPathIterator(AffineTransform at, double flatness) {
		return shape_.getPathIterator(at, flatness);
	}

	public boolean intersects(double x, double y, double w, double h) {
		return shape_.intersects(x, y, w, h);
	}

	public boolean intersects(Rectangle2D r) {
		return shape_.intersects(r);
	}


	// Members.

	protected String name_;
	/**
	 * Both fields are protected and not final, so subclasses may rename the shape or swap it after
	 * construction.
	 */
	protected Shape shape_;

}
