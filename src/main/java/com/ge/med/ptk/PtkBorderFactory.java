/*
 * Builds Swing Border objects, mostly CuiBorder instances, by filling their constructor arguments
 * with edge widths and corner radii read from CuiLookAndFeel. Corner values always travel as a
 * four-entry array ordered top-left, left-bottom, bottom-right, right-top, and edge flags choose
 * between the look-and-feel width and 0.0. The class keeps no state besides its constants, and
 * every factory method builds and returns a new border independently of the others. The main
 * method only answers version queries.
 */
package com.ge.med.ptk;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.border.CuiButtonBorder;
import com.ge.med.ptk.border.RenderedShapeBorder;
import com.ge.med.ptk.laf.CuiLookAndFeel;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileFrame;
import com.ge.med.ptk.shape.RoundRectangleShapeGenerator;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.Border;

/** 
 * Provide a method library to create Border objects. This is a static
 * utilities library class.
 *
 */
public class PtkBorderFactory {
	/**
	 * Public inset-rule codes, 0 for area, 1 for width and 2 for height, which callers may pass
	 * wherever a method takes an int rule.
	 */
	static public 
	final int MAXIMIZE_AREA  = 0,
	          MAXIMIZE_WIDTH = 1,
	          MAXIMIZE_HEIGHT= 2;

    public static 
    void main(String[] argv) {
        // The argument array and the fixed stamp string are both handed to
        // VersionStamp.handleVersionQuery; nothing else runs when this class is started.
        VersionStamp.handleVersionQuery(
                argv,
                "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
    }

    /**
     *  This method creates a rounded corner border
     *  with the same width at every corner.
     */
    public static Border createRoundedCornerBorder(int top, int left, int bottom, int right,
            double cornerWidth, Color matteColor, Color cornerColor) {
        // The single width is handed to RoundedCornerBorder, which applies it to every corner; the
        // matte and corner colours are passed through unchanged.
        return new RoundedCornerBorder(top, left, bottom, right, cornerWidth, matteColor, cornerColor);
    }                                                                                                                    

    /**
     *  This method creates a rounded corner border
     *  with an individual width for each corner.
     */
    public static Border createRoundedCornerBorder(int top, int left, int bottom, int right,
            double[] corners, Color matteColor, Color cornerColor) {
        // The corners array is passed as given, so its length and order are whatever
        // RoundedCornerBorder expects.
        return new RoundedCornerBorder(top, left, bottom, right, corners, matteColor, cornerColor);
    }                                                                                                                    

    /**
     * No edges are drawn (both edge widths are 0.), and the inset rule comes from whether the
     * rounded corners fit inside the margins. Corners 0 and 1 (left side) are checked against
     * insets.left and corners 3 and 2 against insets.right, which gives MAXIMIZE_HEIGHT. Failing
     * that, corners 0 and 3 are checked against top and corners 1 and 2 against bottom, which
     * gives MAXIMIZE_WIDTH; otherwise the rule is MAXIMIZE_AREA. Example: insets (2,6,2,6) with
     * every corner 5.5 rounds up to 6 ≤ 6, so HEIGHT. With left 4, the left check fails, and 6 > 2
     * at the top, so AREA. A null insets or fewer than four corners makes this throw.
     */
    public static Border createRoundedCornerBorder(Insets insets, double[] corners) {
    	return new CuiBorder(0., 0., corners, 
   			 				 new boolean[] {true, true, true, true},
		 					 new boolean[] {true, true, true, true},
		 					 insets,
		 					 (int)Math.ceil(Math.max(corners[0], corners[1])) <= insets.left &&
		 					 (int)Math.ceil(Math.max(corners[3], corners[2])) <= insets.right
		 					 ? CuiBorder.MAXIMIZE_HEIGHT
		 					 : ((int)Math.ceil(Math.max(corners[0], corners[3])) <= insets.top &&
		 					    (int)Math.ceil(Math.max(corners[1], corners[2])) <= insets.bottom
		 					    ? CuiBorder.MAXIMIZE_WIDTH
		 					    : CuiBorder.MAXIMIZE_AREA));
    }                                                                                                                    

    /**
     *  This method returns a border with only the exterior edge.
     */
    public static Border createLoweredBorder() {
    	// The interior width is zero and the exterior width comes from the look and feel; corners
    	// stay square, the margin is empty and the rule is MAXIMIZE_AREA.
    	return new CuiBorder(0.,                              CuiLookAndFeel.getExteriorEdge(),
   			 		         new double[] {0., 0., 0., 0.},
				 		     new boolean[] {true, true, true, true},
				 		     new boolean[] {true, true, true, true},
    						 new Insets(0, 0, 0, 0),
							 CuiBorder.MAXIMIZE_AREA);
    }                                                                                                                    

    /**
     *  This method returns a border with only the interior edge.
     */
    public static Border createRaisedBorder() {
    	// Mirror of createLoweredBorder: the look-and-feel width goes into the interior slot and
    	// 0. into the exterior slot, with everything else identical.
    	return new CuiBorder(CuiLookAndFeel.getInteriorEdge(), 0.,                            
   			 		         new double[] {0., 0., 0., 0.},
				 		     new boolean[] {true, true, true, true},
				 		     new boolean[] {true, true, true, true},
    						 new Insets(0, 0, 0, 0),
							 CuiBorder.MAXIMIZE_AREA);
    }                                                                                                                    

    /**
     *  This method creates a CuiBorder with the look-and-feel defaults.
     */
    public static Border createCuiBorder() {
    	// All widths, radii and rules come from CuiBorder's own defaults.
    	return new CuiBorder();
    }                                                                                                                    

    /**
     *  This method returns a CuiBorder with the selected edges and rounded corners.
     */
    public static Border createCuiBorder(boolean interiorEdge, boolean exteriorEdge,
    									 boolean cornerRoundedTopLeft, boolean cornerRoundedLeftBottom,
    									 boolean cornerRoundedBottomRight, boolean cornerRoundedRightTop) {
    	// Each corner flag chooses between the shared look-and-feel radius and 0. For example,
    	// (true, false, true, false, false, true) gives the interior edge only and corners {r, 0,
    	// 0, r}, so only the two top corners are rounded. The margin stays zero and the rule is
    	// MAXIMIZE_AREA.
    	return new CuiBorder(interiorEdge ? CuiLookAndFeel.getInteriorEdge() : 0.0,
    						 exteriorEdge ? CuiLookAndFeel.getExteriorEdge() : 0.0,
   			 		         new double[] {cornerRoundedTopLeft ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   cornerRoundedLeftBottom ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   cornerRoundedBottomRight ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   cornerRoundedRightTop ? CuiLookAndFeel.getCornerRadius() : 0.},
				 		     new boolean[] {true, true, true, true},
				 		     new boolean[] {true, true, true, true},
    						 new Insets(0, 0, 0, 0),
							 CuiBorder.MAXIMIZE_AREA);
    }                                                                                                                    
                      

    /**
     *  This method returns a CuiBorder with the selected edges and rounded corners,
     *  a minimum margin and an inset rule.
     */
    public static Border createCuiBorder(boolean interiorEdge, boolean exteriorEdge,
    									 boolean cornerRoundedTopLeft, boolean cornerRoundedLeftBottom,
    									 boolean cornerRoundedBottomRight, boolean cornerRoundedRightTop,
    									 Insets minimumMargin, int insetRule) {
    	// Same corner and edge choice as the overload above, but the caller's minimumMargin and
    	// insetRule are passed through unchecked. Unlike createRoundedCornerBorder(Insets,
    	// double[]), no rule is derived from the radii.
    	return new CuiBorder(interiorEdge ? CuiLookAndFeel.getInteriorEdge() : 0.0,
    						 exteriorEdge ? CuiLookAndFeel.getExteriorEdge() : 0.0,
   			 		         new double[] {cornerRoundedTopLeft ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   cornerRoundedLeftBottom ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   cornerRoundedBottomRight ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   cornerRoundedRightTop ? CuiLookAndFeel.getCornerRadius() : 0.},
				 		     new boolean[] {true, true, true, true},
				 		     new boolean[] {true, true, true, true},
    						 minimumMargin,
							 insetRule);
    }                                                                                                                    
                      

    /**
     *  This method returns a CuiBorder with the selected edges, explicit corner radii,
     *  a minimum margin and an inset rule.
     */
    public static Border createCuiBorder(boolean interiorEdge, boolean exteriorEdge,
    									 double cornerRadiusTopLeft, double cornerRadiusLeftBottom,
    									 double cornerRadiusBottomRight, double cornerRadiusRightTop,
    									 Insets minimumMargin, int insetRule) {
    	// The radii are used exactly as given, in the same corner order, and no look-and-feel
    	// radius is read, so a caller can mix sizes or pass 0 for square corners.
    	return new CuiBorder(interiorEdge ? CuiLookAndFeel.getInteriorEdge() : 0.0,
    						 exteriorEdge ? CuiLookAndFeel.getExteriorEdge() : 0.0,
   			 		         new double[] {cornerRadiusTopLeft,
    						 			   cornerRadiusLeftBottom,
    						 			   cornerRadiusBottomRight,
    						 			   cornerRadiusRightTop},
				 		     new boolean[] {true, true, true, true},
				 		     new boolean[] {true, true, true, true},
    						 minimumMargin,
							 insetRule);
    }                                                                                                                    
                      

    /**
     *  This method creates a CuiButtonBorder; corners between two selected sides are rounded.
     */
    public static Border createButtonBorder(boolean top, boolean left, boolean bottom, boolean right) {
		// A corner is rounded only when both sides that meet there are selected. With top and left
		// true it gets {r, 0, 0, 0}; with all four true every corner is rounded. Both
		// look-and-feel edge widths are always used, and the four side flags also go to
		// CuiButtonBorder.
		return new CuiButtonBorder(CuiLookAndFeel.getInteriorEdge(), CuiLookAndFeel.getExteriorEdge(),
								   new double[] {top && left ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   		 left && bottom ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   		 bottom && right ? CuiLookAndFeel.getCornerRadius() : 0.,
    						 			   		 right && top ? CuiLookAndFeel.getCornerRadius() : 0.},
								   top, left, bottom, right);
    }                                                                                                                    
                      
    /**
     *  This method uses an EdgeProfileFrame to
     *  create a frame border of the given width.
     */
    public static Border createFrameBorder(int width) {
    	// The exterior width is passed before the interior width here, which is the reverse of the
    	// order used in the CuiBorder calls above.
    	EdgeProfile profileFrame = new EdgeProfileFrame(width, CuiLookAndFeel.getExteriorEdge(), CuiLookAndFeel.getInteriorEdge());
    	RoundRectangleShapeGenerator shapeFrame = new RoundRectangleShapeGenerator(profileFrame, 0.0);
    	
    	// The border's insets come from the shape generator, so they follow the frame profile's
    	// width, and the same profile object is shared by the generator and the border.
    	return new RenderedShapeBorder(shapeFrame.getInsets(), shapeFrame, profileFrame);
    }                                                                                                                    
                      
}
