package com.ge.med.ptk.shape;

/**
*
* EdgeProfile describes the cross-sectional shape of the edge of a
* shape: how far the edge reaches inside and outside the shape, and
* its slope at a distance from the shape (positive inside).
*
*
*/

public interface EdgeProfile {

	public double getInteriorWidth();

	public double getExteriorWidth();

	public double getSlope(double distanceFromShape);

}
