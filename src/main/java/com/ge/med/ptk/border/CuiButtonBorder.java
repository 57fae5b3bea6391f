package com.ge.med.ptk.border;

import java.awt.Insets;

/**
 * A CuiBorder with the interior edge on every side and the exterior
 * edge only on the selected sides, for buttons joined to their neighbours.
 */
public class CuiButtonBorder extends CuiBorder {
	public CuiButtonBorder(double interiorEdge, double exteriorEdge, double[] cornerRadii,
						   boolean top, boolean left, boolean bottom, boolean right) {
		super(interiorEdge, exteriorEdge, cornerRadii,
			  new boolean[] {true, true, true, true},
			  new boolean[] {top, left, bottom, right},
			  new Insets(0, 0, 0, 0), CuiBorder.MAXIMIZE_AREA);
	}
}
