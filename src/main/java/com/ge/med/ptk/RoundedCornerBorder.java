package com.ge.med.ptk;

import com.ge.med.ptk.shape.RoundCornerRectangle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.border.MatteBorder;

/***
 * A rounded rectangular matte border
 */
class RoundedCornerBorder extends MatteBorder {
    protected Color cornerColor_;
    protected	  double []cornerWidths_;

    /**
     * Creates a rounded matte border of a single color.
     * @param top the top inset of the border
     * @param left the left inset of the border
     * @param bottom the bottom inset of the border
     * @param right the right inset of the border
     * @param cornerWidth the width used for every corner
     * @param matteColor the color to use for tiling the border
     * @param cornerColor the color painted outside the rounded corners
     */
    public RoundedCornerBorder(int top, int left, int bottom, int right, double cornerWidth,
							   Color matteColor, Color cornerColor)
    {
        super(top, left, bottom, right, matteColor);
		setCornerWidths( new double[] { cornerWidth, cornerWidth, cornerWidth, cornerWidth } );
		cornerColor_ = cornerColor;
    }

    /**
     * Creates a rounded matte border of a single color.
     * @param top the top inset of the border
     * @param left the left inset of the border
     * @param bottom the bottom inset of the border
     * @param right the right inset of the border
     * @param cornerWidths the widths of the four corners
     * @param matteColor the color to use for tiling the border
     * @param cornerColor the color painted outside the rounded corners
     */
    public RoundedCornerBorder(int top, int left, int bottom, int right, double []cornerWidths,
							   Color matteColor, Color cornerColor)
    {
        super(top, left, bottom, right, matteColor);
		setCornerWidths( new double[] { cornerWidths[0], cornerWidths[1], cornerWidths[2], cornerWidths[3] } );
		cornerColor_ = cornerColor;
    }

    /**
     * Clamps corner widths to acceptable values
	 * @param widths is an array of corner widths.
     */
    private
    final void setCornerWidths(double[] widths) {
    	Insets insets = getBorderInsets();
    	
		cornerWidths_ = new double[] {Math.min(widths[0], 2.0*Math.max(insets.top, insets.left)),
									  Math.min(widths[1], 2.0*Math.max(insets.left, insets.bottom)),
									  Math.min(widths[2], 2.0*Math.max(insets.bottom, insets.right)),
									  Math.min(widths[3], 2.0*Math.max(insets.right, insets.top))};
    }

    /**
     * Determines whether or not the border is opaque.  An opaque border
     * fills every pixel in its area when painting.
	 * @return Whether or not the border is opaque
     */
    public
    boolean isBorderOpaque() {
        return cornerColor_.getAlpha() < 255 ? false : super.isBorderOpaque();
    }

    /**
     * Paints the border.
     */
    public
    void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    
	    Shape shape = new RoundCornerRectangle(x, y, width, height, cornerWidths_, cornerWidths_);
		Shape saveClip = g.getClip();
		Shape clip = new Area(new Rectangle2D.Double(x, y, width, height));
		
		((Area)clip).subtract(new Area(new Rectangle2D.Double(x + getBorderInsets(c).left,
															  y + getBorderInsets(c).top,
															  width - getBorderInsets(c).left - getBorderInsets(c).right,
															  height - getBorderInsets(c).top - getBorderInsets(c).bottom)));
		((Graphics2D)g).clip(clip);

    	g.setColor(cornerColor_);
		g.fillRect(x, y, width, height);
		g.setColor(getMatteColor());
		((Graphics2D)g).fill(shape);
		g.setClip(saveClip);
    }
}
