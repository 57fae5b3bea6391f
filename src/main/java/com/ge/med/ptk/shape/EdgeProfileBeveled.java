/*
 * Describes a beveled edge profile with a constant slope that is negative on the exterior side of
 * the shape boundary, positive on the interior side and zero beyond either width. Widths are
 * stored as integers, so the default constructor rounds the look-and-feel edge widths up. The
 * two-argument constructor supplies a slope of 0.2.
 */
package com.ge.med.ptk.shape;

import com.ge.med.ptk.laf.CuiLookAndFeel;
import com.ge.med.ptk.utilities.VersionStamp;

/**
*
* EdgeProfileBeveled describes the cross-sectional shape of a beveled
* edge of constant positive or negative slope.
*
*
*/

public class EdgeProfileBeveled implements EdgeProfile {


	/**
	 * Standard main for static version query.
	 *
	 * @param argv command line arguments.
	 */
	public static void main(String[] argv) {
		VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|jdoe)");
	}


    // Constructors.

    public EdgeProfileBeveled() {
	// Math.ceil before the int cast rounds fractional widths up, so a width of 2.3 becomes 3.
	this((int)Math.ceil(CuiLookAndFeel.getInteriorEdge()),
	     (int)Math.ceil(CuiLookAndFeel.getExteriorEdge()),
	     CuiLookAndFeel.getBevelSlope());
    }

    public EdgeProfileBeveled(int interiorWidth,
			      int exteriorWidth) {
	this(interiorWidth, exteriorWidth, .2);
    }

    public EdgeProfileBeveled(int interiorWidth,
			      int exteriorWidth,
			      double slope) {
	interiorWidth_ = interiorWidth;
	exteriorWidth_ = exteriorWidth;
	slope_ = slope;
    }


    // Metrics.

    public double getInteriorWidth() { return interiorWidth_; }
    public double getExteriorWidth() { return exteriorWidth_; }


    // Metric.

    public double getSlope(double distanceFromShape) {

	// Both limits are exclusive. With exterior 3 and interior 2, the slope is nonzero only for -3
	// < d < 2.
	if ((distanceFromShape <= -exteriorWidth_) ||
	    (distanceFromShape >= interiorWidth_))
	    return 0;

	// A distance of exactly zero counts as interior and gets +slope_.
	return distanceFromShape < 0 ? -slope_ : slope_;
    }


    // Object methods.

    public String toString() {
	return "EdgeProfileBeveled[" + getInteriorWidth() + "," + getExteriorWidth() + "," + slope_ + "]";
    }


    // Members.

    protected int interiorWidth_;
    protected int exteriorWidth_;
    protected double slope_;

}
