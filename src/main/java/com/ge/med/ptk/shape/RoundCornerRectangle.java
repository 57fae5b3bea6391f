package com.ge.med.ptk.shape;

import java.awt.geom.Path2D;
import java.util.Arrays;

/**
*
* RoundCornerRectangle is a rectangle whose four corners are rounded
* independently. Corners are indexed top-left, left-bottom,
* bottom-right, right-top; the arcs are given as diameters, each
* clamped to the rectangle.
*
*
*/

public class RoundCornerRectangle extends Path2D.Double {


	public RoundCornerRectangle(
		double x,
		double y,
		double w,
		double h,
		double[] arcWidths,
		double[] arcHeights
		) {
		double[] rw = new double[4], rh = new double[4];
		for (int i = 0; i < 4; i++) {
			rw[i] = Math.max(0, Math.min(arcWidths[i], w)) / 2;
			rh[i] = Math.max(0, Math.min(arcHeights[i], h)) / 2;
		}
		moveTo(x + rw[0], y);
		lineTo(x + w - rw[3], y);
		corner(x + w, y, x + w, y + rh[3]);
		lineTo(x + w, y + h - rh[2]);
		corner(x + w, y + h, x + w - rw[2], y + h);
		lineTo(x + rw[1], y + h);
		corner(x, y + h, x, y + h - rh[1]);
		lineTo(x, y + rh[0]);
		corner(x, y, x + rw[0], y);
		closePath();
		name_ = "RoundCornerRectangle[" + x + "," + y + "," + w + "," + h + ","
			+ Arrays.toString(arcWidths) + "," + Arrays.toString(arcHeights) + "]";
	}


	// Quarter ellipse from the current point to (ex, ey) around the corner (cx, cy).

	private void corner(double cx, double cy, double ex, double ey) {
		double x0 = getCurrentPoint().getX(), y0 = getCurrentPoint().getY();
		curveTo(x0 + K * (cx - x0), y0 + K * (cy - y0),
			ex + K * (cx - ex), ey + K * (cy - ey),
			ex, ey);
	}


	// Object methods.

	public String toString() {
		return name_;
	}


	// Members.

	private static final double K = 0.5522847498307933;

	protected String name_;

}
