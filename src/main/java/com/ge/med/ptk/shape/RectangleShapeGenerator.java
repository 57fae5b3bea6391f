package com.ge.med.ptk.shape;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

/**
*
* RectangleShapeGenerator generates rectangles framed by an edge profile.
*
*
*/

public class RectangleShapeGenerator implements ShapeGenerator {


	/**
	 * Standard main for static version query.
	 *
	 * @param argv command line arguments.
	 */
	public static void main(String[] argv) {
		VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|jdoe)");
	}


    // Constructor.

    public RectangleShapeGenerator(EdgeProfile profile) {
	profile_ = profile;
    }


    // ShapeGenerator methods.

    public Shape getShape(Dimension size) {
	return new Rectangle(size);
    }

    public Insets getInsets() {
	int i = (int)(Math.ceil(profile_.getExteriorWidth()) + Math.ceil(profile_.getInteriorWidth()));
	return new Insets(i, i, i, i);
    }

    public Insets getInsetsH() { return getInsets(); }
    public Insets getInsetsV() { return getInsets(); }


    // Members.

    protected EdgeProfile profile_;

}
