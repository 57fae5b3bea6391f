/*
 * Builds a rounded rectangle inset from the component size by the profile's exterior width, and
 * reports the insets that content needs to clear the edge and the corners. Each side flag says
 * whether that side keeps its exterior margin. A cleared flag moves that side of the shape out to
 * the component bound and drops the margin from its inset. All methods read the same profile,
 * radii and flags, which are set at construction.
 */
package com.ge.med.ptk.shape;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;

/**
*
* RoundRectangleShapeGenerator generates round rectangles with an
* edge profile, with the exterior edge on each side optional.
*
*
*/

public class RoundRectangleShapeGenerator implements ShapeGenerator {


	/**
	 * Standard main for static version query.
	 *
	 * @param argv command line arguments.
	 */
	public static void main(String[] argv) {
		VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|jdoe)");
	}


    // Constructors.

    public RoundRectangleShapeGenerator(EdgeProfile profile,
					double[] radii,
					boolean top,
					boolean left,
					boolean bottom,
					boolean right) {
	profile_ = profile;
	// The array is stored by reference and must hold at least four entries, since every method
	// reads indexes 0 to 3.
	radii_   = radii;
	top_     = top;
	left_    = left;
	bottom_  = bottom;
	right_   = right;
    }

    public RoundRectangleShapeGenerator(EdgeProfile profile,
					double radius,
					boolean top,
					boolean left,
					boolean bottom,
					boolean right) {
	this(profile,
	     new double[] { radius, radius, radius, radius },
	     top, left, bottom, right);
    }

    public RoundRectangleShapeGenerator(EdgeProfile profile,
					double radius) {
	this(profile, radius, true, true, true, true);
    }


    // ShapeGenerator methods.

    public Shape getShape(Dimension size) {

	int exterior = (int)Math.ceil(profile_.getExteriorWidth());
	int offset   = (int)Math.ceil(profile_.getExteriorWidth());

	// With size 100x50, exterior 3 and only left cleared, this gives x 0, y 3, width 97 and height
	// 44. Each corner value passed is twice its radius.
	return new RoundCornerRectangle(exterior - (left_  ? 0 : offset),
					exterior - (top_   ? 0 : offset),
					size.width  - 2 * exterior + (left_  ? 0 : offset) + (right_  ? 0 : offset),
					size.height - 2 * exterior + (top_   ? 0 : offset) + (bottom_ ? 0 : offset),
					new double[] { 2*radii_[0], 2*radii_[1], 2*radii_[2], 2*radii_[3] },
					new double[] { 2*radii_[0], 2*radii_[1], 2*radii_[2], 2*radii_[3] });
    }

    public Insets getInsets() {

	int exterior = (int)Math.ceil(profile_.getExteriorWidth());
	double   interior = profile_.getInteriorWidth();
	// Only the largest radius is used, so every side gets the same corner allowance.
	double   radius   = Math.max(Math.max(radii_[0], radii_[1]), Math.max(radii_[2], radii_[3]));

	// The inset covers the interior edge width and the diagonal
	// reach of the largest rounded corner, radius-(radius-interior)*sqrt(2)/2.
	int inset = (int)Math.ceil(Math.max(interior, radius-(radius-interior)*Math.sqrt(2)/2));

	// With interior 2 and radius 10, the diagonal term is 10-8*0.707, about 4.34. The inset is
	// therefore 5, and a side whose flag is set adds the exterior width.
	return new Insets((top_    ? exterior : 0) + inset,
			  (left_   ? exterior : 0) + inset,
			  (bottom_ ? exterior : 0) + inset,
			  (right_  ? exterior : 0) + inset);
    }

    public Insets getInsetsH() {

	int exterior = (int)Math.ceil(profile_.getExteriorWidth());
	int   interior = (int)Math.ceil(profile_.getInteriorWidth());
	int   radius   = (int)Math.ceil(Math.max(Math.max(radii_[0], radii_[1]), Math.max(radii_[2], radii_[3])));

	// Top and bottom reserve the full largest radius, while left and right reserve only the
	// interior width; getInsetsV swaps these. Values are rounded up first, so interior 1.2 and
	// radius 6.5 give max(2, 7) = 7.
	return new Insets((top_    ? exterior : 0) + Math.max(interior, radius),
			  (left_   ? exterior : 0) + interior,
			  (bottom_ ? exterior : 0) + Math.max(interior, radius),
			  (right_  ? exterior : 0) + interior);
    }

    public Insets getInsetsV() {

	int exterior = (int)Math.ceil(profile_.getExteriorWidth());
	int   interior = (int)Math.ceil(profile_.getInteriorWidth());
	int   radius   = (int)Math.ceil(Math.max(Math.max(radii_[0], radii_[1]), Math.max(radii_[2], radii_[3])));

	return new Insets((top_    ? exterior : 0) + interior,
			  (left_   ? exterior : 0) + Math.max(interior, radius),
			  (bottom_ ? exterior : 0) + interior,
			  (right_  ? exterior : 0) + Math.max(interior, radius));
    }


    // Members.

    protected EdgeProfile profile_;
    protected double[] radii_;
    protected boolean top_;
    protected boolean left_;
    protected boolean bottom_;
    protected boolean right_;

}
