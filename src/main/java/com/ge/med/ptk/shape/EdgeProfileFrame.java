package com.ge.med.ptk.shape;

import com.ge.med.ptk.laf.CuiLookAndFeel;
import com.ge.med.ptk.utilities.VersionStamp;

/**
*
* EdgeProfileFrame describes the cross-sectional shape of a frame,
* which is an edge of finite, positive width that is sharply
* truncated at its inner and outer boundaries, the truncations having
* tangents vertical with respect to the shape.
*
*
*/

public class EdgeProfileFrame implements EdgeProfile {


	/**
	 * Standard main for static version query.
	 *
	 * @param argv command line arguments.
	 */
	public static void main(String[] argv) {
		VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|jdoe)");
	}


	// Constructors.

	public EdgeProfileFrame() {
		this(Math.ceil(CuiLookAndFeel.getExteriorEdge() +
		               CuiLookAndFeel.getInteriorEdge()),
		     CuiLookAndFeel.getExteriorEdge(),
		     CuiLookAndFeel.getInteriorEdge());
	}

	public EdgeProfileFrame(double width) {
		this(width,
		     CuiLookAndFeel.getExteriorEdge(),
		     CuiLookAndFeel.getInteriorEdge());
	}

	public EdgeProfileFrame(double width,
                                double innerEdge,
				double outerEdge) {
		width_ = width;
		innerEdge_ = innerEdge;
		outerEdge_ = outerEdge;
	}


	// Metrics.

	public double getInteriorWidth() { return width_; }
	public double getExteriorWidth() { return 0.0; }


	// Metric.

	public double getSlope(double distanceFromShape) {
	    
		if ((distanceFromShape <= 0) || (distanceFromShape >= width_))
		    return 0.0;

		double slope;

		// On outer edge, independent variable equals length from
		// outer edge to interior of widget.

                if (distanceFromShape < outerEdge_) {
                        double d = distanceFromShape;
                        slope = (outerEdge_ - d) * (outerEdge_ - d) / (outerEdge_ * outerEdge_);
		}

		// On inner edge, independent variable equals length from
		// inner edge to interior of widget.

		else if (distanceFromShape < (width_-innerEdge_)) return 0.0;
		else {
			double d = width_ - distanceFromShape;
			slope = -1.0 * (innerEdge_ - d) * (innerEdge_ - d) / (innerEdge_ * innerEdge_);
		}

		return slope;
	}


	// Object methods.

	public String toString() {
		return "EdgeProfileFrame[" + width_ + "," + innerEdge_ + "," + outerEdge_ + "]";
	}


	// Members.

	protected double width_;
	protected double innerEdge_;
	protected double outerEdge_;

}
