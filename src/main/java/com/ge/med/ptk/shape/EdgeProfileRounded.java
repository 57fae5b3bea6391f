package com.ge.med.ptk.shape;

import com.ge.med.ptk.laf.CuiLookAndFeel;
import com.ge.med.ptk.utilities.VersionStamp;

/**
*
* EdgeProfileRounded describes the cross-sectional shape of a rounded
* edge that rises above and falls below a primary shape, rising with
* negative slope and falling with positive slope.
*
*
*/

public class EdgeProfileRounded implements EdgeProfile {


	/**
	 * Standard main for static version query.
	 *
	 * @param argv command line arguments.
	 */
	public static void main(String[] argv) {
		VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|jdoe)");
	}


    // Constructors.

    public EdgeProfileRounded() {
	this(CuiLookAndFeel.getInteriorEdge(),
	     CuiLookAndFeel.getExteriorEdge(),
	     CuiLookAndFeel.getRoundoverSlope());
    }

    public EdgeProfileRounded(double interiorWidth,
			      double exteriorWidth) {
	this(interiorWidth, exteriorWidth, 1.0);
    }

    public EdgeProfileRounded(double interiorWidth,
			      double exteriorWidth,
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

	if ((distanceFromShape <= -exteriorWidth_) ||
	    (distanceFromShape >= interiorWidth_))
	    return 0;

	return (distanceFromShape < 0 ?
		-slope_ * (exteriorWidth_+distanceFromShape) * (exteriorWidth_+distanceFromShape) / (exteriorWidth_ * exteriorWidth_) :
		slope_ * (interiorWidth_-distanceFromShape) * (interiorWidth_-distanceFromShape) / (interiorWidth_ * interiorWidth_) );
    }


    // Object methods.

    public String toString() {
	return "EdgeProfileRounded[" + getInteriorWidth() + "," + getExteriorWidth() + "," + slope_ + "]";
    }


    // Members.

    protected double interiorWidth_;
    protected double exteriorWidth_;
    protected double slope_;

}
