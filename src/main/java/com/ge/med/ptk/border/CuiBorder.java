package com.ge.med.ptk.border;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.graphics.StretchedImageIcon;
import com.ge.med.ptk.laf.CuiLookAndFeel;
import com.ge.med.ptk.laf.Utilities;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.RoundCornerRectangle;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.CellRendererPane;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * CuiBorder renders borders with any combination of the following attributes:
 * - interior and exterior edges, each visible per side,
 * - independent corner radii
 *
 * The border may be attached to any component, and has special handling
 * for buttons, checkboxes, radio buttons, comboboxes, spinners,
 * tabbed panes, text components and internal frames.
 *
 * The following CuiLookAndFeel UI properties are reflected
 * in the default visual style of this border:
 *
 *     - interiorEdge/exteriorEdge
 * 	   - cornerRadius
 *
 * The computed insets and the edge profiles are cached for reuse.
 *
 */
public class CuiBorder implements Border {
	protected	 double		    interiorEdge_, exteriorEdge_;
	/**
	 * These arrays need four entries. The corner radii are ordered top-left, left-bottom,
	 * bottom-right, right-top, and the visibility flags are ordered top, left, bottom, right. They
	 * are stored as passed and returned as-is by the getters.
	 */
	protected	 double         []cornerRadii_;
	protected	 boolean	    []interiorEdgeVisible_, exteriorEdgeVisible_;
	protected	 Insets 		minimumMargin_;
	protected	 int    		insetRule_;

	/**
	 * These values select the column of ruleCoefficients that decides how each corner's space is
	 * split between horizontal and vertical insets.
	 */
	static public
	final    int	MAXIMIZE_AREA = 0,
					MAXIMIZE_WIDTH = 1,
					MAXIMIZE_HEIGHT = 2;
	
	/** 
	  * Cached edge profiles for normal and pressed rendering.
	  */
 	protected	EdgeProfile 
			profileNormal_,
			profilePressed_;

	public
	Insets         hardInsets_;
	protected
	Insets         softInsets_;
	protected
	int			   cornerAllowance_;
	protected
	Insets         focusInsets_;
	protected
	double         focusCorner_;

    public static 
    void main(String[] argv) {
        VersionStamp.handleVersionQuery(
                argv,
                "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
    }

	public double getInteriorEdge() {
		return interiorEdge_;
	}

	public double getExteriorEdge() {
		return exteriorEdge_;
	}

	public double[] getCornerRadii() {
		return cornerRadii_;
	}

	public boolean[] getInteriorEdgeVisible() {
		return interiorEdgeVisible_;
	}

	public boolean[] getExteriorEdgeVisible() {
		return exteriorEdgeVisible_;
	}

	public Insets getMinimumMargin() {
		return minimumMargin_;
	}

	public int getInsetRule() {
		return insetRule_;
	}

	public CuiBorder() {
		this(CuiLookAndFeel.getInteriorEdge(), CuiLookAndFeel.getExteriorEdge(),
			 new double[] {CuiLookAndFeel.getCornerRadius(),
				 		   CuiLookAndFeel.getCornerRadius(),
				 		   CuiLookAndFeel.getCornerRadius(),
				 		   CuiLookAndFeel.getCornerRadius()},
		 	 new boolean[] {true,true,true,true},
			 new boolean[] {true,true,true,true},
			 new Insets(0, 0,0,0),
			 CuiBorder.MAXIMIZE_AREA);
	}

	public CuiBorder(double interiorEdge, double exteriorEdge, double[] cornerRadii,
					 boolean []interiorEdgeVisible, boolean []exteriorEdgeVisible,
					 Insets minimumMargin, int insetRule) {
		interiorEdge_ = interiorEdge;
		exteriorEdge_ = exteriorEdge;
		cornerRadii_ = cornerRadii;

		interiorEdgeVisible_ = interiorEdgeVisible;
		exteriorEdgeVisible_ = exteriorEdgeVisible;
		
		minimumMargin_ = minimumMargin;
		insetRule_ = insetRule;
	}

	/**
	 * Returns the insets of the border.
	 * @param c the component for which this border insets value applies
	 * @return the insets object 
	 */
	public Insets getBorderInsets(Component c) {
		// The results are computed once and cached. Focus insets are added only when a button asks
		// first, so a border shared with a non-button still gets them later. Later changes to the
		// edge or radius arrays do not refresh the cache.
		if ( hardInsets_ == null || softInsets_ == null || (c instanceof AbstractButton && focusInsets_ == null) ) {
			int interiorEdge = (int)Math.ceil(interiorEdge_);
			int exteriorEdge = (int)Math.ceil(exteriorEdge_);

			// Compute the edge size of each side and the horizontal and vertical
			// allowance of each corner. The row of ruleCoefficients for the inset
			// rule gives the factor applied to (radius - interiorEdge).
			// Corners are indexed top-left, left-bottom, bottom-right, right-top.
			int[]      sides = new int[ 4 ];
			int[][] corners = new    int[4][2];
			// Row 0 is the horizontal factor and row 1 the vertical one; the column is insetRule_,
			// so only 0 to 2 are accepted. 0.293 is 1 - 1/sqrt(2), where the arc meets the 45
			// degree diagonal. Example: radius 10 and interior edge 2 give corner 8, so
			// MAXIMIZE_AREA gives ceil(2.344) = 3 each way and MAXIMIZE_WIDTH gives 0 horizontally
			// and 8 vertically.
			double[][] ruleCoefficients = {{ 0.293, 0, 1},
									 	   { 0.293, 1, 0}};

			for (int i=0;  i<4;  i++) {
				sides[i] = (interiorEdgeVisible_[i] ? interiorEdge : 0) + (exteriorEdgeVisible_[i] ? exteriorEdge : 0);
				double corner = Math.max(0., cornerRadii_[i] - interiorEdge_);

				corners[i][0] = (int)Math.ceil(corner*ruleCoefficients[0][insetRule_]);
				corners[i][1] = (int)Math.ceil(corner*ruleCoefficients[1][insetRule_]);
			}
			
			// Compute the layout metrics
			hardInsets_ = new Insets(sides[0], sides[1], sides[2], sides[3]);
			// Corner allowances are combined per side, so top uses the vertical allowance of
			// top-left and right-top, left uses the horizontal allowance of top-left and
			// left-bottom, and so on. Each side is at least the minimum margin.
			softInsets_ = new Insets(Math.max(Math.max(corners[3][1], corners[0][1]), minimumMargin_.top),
									 Math.max(Math.max(corners[0][0], corners[1][0]), minimumMargin_.left),
									 Math.max(Math.max(corners[1][1], corners[2][1]), minimumMargin_.bottom),
									 Math.max(Math.max(corners[2][0], corners[3][0]), minimumMargin_.right));

			cornerAllowance_ = interiorEdge;
			for (int i=0;  i<4;  i++)
				cornerAllowance_ = Math.max(cornerAllowance_, (int)Math.ceil(cornerRadii_[i]));

			// Compute the button focus insets
			if (c instanceof AbstractButton) {
				double maxRadius = 0.;
				for (int i=0;  i<4;  i++)
					maxRadius = Math.max(maxRadius, cornerRadii_[i]);

				// The focus arc diameter is at least 1. Example: radius 6 and interior edge 2 give
				// 8.
				focusCorner_ = Math.max(1, (int)Math.ceil(2*(maxRadius - interiorEdge_)));

				int focusInset = 0;
				focusInsets_ = new Insets(hardInsets_.top+focusInset, hardInsets_.left+focusInset,
										  hardInsets_.bottom+focusInset, hardInsets_.right+focusInset);
			}
		}
		
		Insets margin = null;
		if (c instanceof AbstractButton)
			margin = ((AbstractButton)c).getMargin();
		else if (c instanceof JTextComponent)
			margin = ((JTextComponent)c).getMargin();
		else if (c instanceof JToolBar)
			margin = ((JToolBar)c).getMargin();

		if (margin == null)
			margin = new Insets(0,0,0,0);
			
		// Border insets are the hard edges plus whichever is larger, the soft corner allowance or
		// the component margin.
		return new Insets(hardInsets_.top + Math.max(softInsets_.top, margin.top),
					 	  hardInsets_.left + Math.max(softInsets_.left, margin.left),
					 	  hardInsets_.bottom + Math.max(softInsets_.bottom, margin.bottom),
					 	  hardInsets_.right + Math.max(softInsets_.right, margin.right));
	}


	/**
	 * Returns the margin between the border edge and the component's
	 * readable contents.
	 * @param c the component for which this border insets value applies
	 * @return the soft insets object 
	 */
	public Insets getSoftInsets(Component c) {
		// This call makes sure the cache is filled. The shared cached instance is returned, so
		// callers must not modify it.
		getBorderInsets(c);
		return softInsets_;
	}

	/**
	 * Reports whether the border is opaque.
	 * @return Whether or not the border is opaque
	 */
	public boolean isBorderOpaque() {
		// Corners may be transparent, so the border never claims to be opaque.
		return false;
	}

	/**
	 * Paints the border.
	 * @param c the component for which this border is being painted
	 * @param g the paint graphics
	 * @param x the x position of the painted border
	 * @param y the y position of the painted border
	 * @param w the width of the painted border
	 * @param h the height of the painted border
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		Container parent = (c != null) ? c.getParent() : null;

		// For tables, comboboxes, spinners
		if (parent instanceof CellRendererPane)
			parent = parent.getParent();
		if (parent instanceof JComboBox || parent instanceof JSpinner)
			parent = parent.getParent();
		
		// In general, the corner color is the parent color
		Color exteriorColor = (c != null && parent != null && parent.getBackground() != null && parent.isOpaque() &&
							   (!(parent instanceof JComponent)  ||
								(((JComponent)parent).getClientProperty("picture") == null &&
								 ((JComponent)parent).getClientProperty("texture") == null)))
							   ? parent.getBackground()  : new Color(0,true);
		// Disabled components take the exterior color as their fill.
		Color interiorColor = (c != null && c.getBackground() != null && c.isEnabled()) ? c.getBackground() : exteriorColor;
		if (profileNormal_ == null)
			profileNormal_ = new EdgeProfileRounded(interiorEdge_, exteriorEdge_);
		EdgeProfile profile = profileNormal_;

		// Handle minor edge cases and depressed components
		if (c instanceof AbstractButton) {
			// General, normal button border conditions
			AbstractButton button = (AbstractButton)c;
			ButtonModel	   model = button.getModel();
			boolean		   isPressed  = model.isPressed(),
						   isSelected = model.isSelected(),
						   isTwoState = button instanceof JCheckBox || button instanceof JRadioButton;

			// Create the pressed button profile
			if (profilePressed_ == null)
				profilePressed_ = new EdgeProfileRounded(interiorEdge_, exteriorEdge_) {
					  // Negating the slope only outside the shape inverts the outer bevel, which
					  // draws the button as sunken.
					  public double getSlope(double distanceFromShape) {
						double slope = super.getSlope(distanceFromShape);
						return distanceFromShape > 0 ? -slope : slope;
					  }
					  public String toString() {
						  return "Pressed"+super.toString();
					  }
				};

			// Selected checkboxes and radio buttons keep the normal profile; only other selected
			// buttons, such as toggles, look pressed.
			if (isPressed || (isSelected && !isTwoState)) {
				// Pressed buttons have inverted slope
				profile = profilePressed_;
			}
			
			// No filled content means the button background and its container background are the same
			if (!button.isContentAreaFilled()) {
				interiorColor = exteriorColor;
			} else if (c.isEnabled() && (isPressed || isSelected)) {
				// For example "ButtonUI" becomes "Button", giving "Button.press" or
				// "Button.select", with gray as the fallback.
				String classKey = button.getUIClassID();
				if (classKey.endsWith("UI"))
					classKey = classKey.substring(0, classKey.length()-2);

				interiorColor = Utilities.getUIPropertyColor(button, classKey + (isPressed ? ".press" : ".select"), Color.gray);
			}
		} else if (c instanceof JTextComponent) {
			// Read-only text fields don't have fill
			JTextComponent text = (JTextComponent)c;
			if (!text.isEditable())
				interiorColor = exteriorColor;
		} else if (c == null) {
			// Without a component, the container color is used throughout
			interiorColor = exteriorColor;
		} else if (!c.isOpaque()) {
			if (!(parent instanceof JTabbedPane)) {
				// Non-opaque components take the container color
				interiorColor = exteriorColor;
			} else {
				// Inside a tabbed pane, use the selected tab color
				if ((interiorColor = (Color)((JTabbedPane)parent).getClientProperty("TabbedPane.selected")) == null)
					interiorColor = UIManager.getColor("TabbedPane.selected");
				if (interiorColor == null)
					interiorColor = exteriorColor;
			}
		}

		// The corners are filled with the interior color too, so the frame has no see-through
		// corners.
		if (c instanceof JInternalFrame) {
			// Internal frames are totally filled with content
			exteriorColor = interiorColor;
		}

		// Create the rendered image and stretch it across the component's bounds.
		Insets cutoutInsets = getBorderInsets(c);
		int    eEdge = (int)Math.ceil(exteriorEdge_),
			   iEdge = (int)Math.ceil(interiorEdge_), ww, hh;
		// The master image is only as large as two full corners plus one middle pixel, capped at w
		// and h. Example: eEdge 1, allowance 10 and side insets 6 give 2*11+1 = 23. The image is
		// then stretched to w by h.
		Dimension size = new Dimension(Math.min(w, ww=(2*Math.max(eEdge+cornerAllowance_, Math.max(cutoutInsets.left, cutoutInsets.right))+1)),
									   Math.min(h, hh=(2*Math.max(eEdge+cornerAllowance_, Math.max(cutoutInsets.top, cutoutInsets.bottom))+1)));
		Rectangle cutout = new Rectangle (cutoutInsets.left, cutoutInsets.top,
										  size.width-(cutoutInsets.left+cutoutInsets.right),
										  size.height-(cutoutInsets.top+cutoutInsets.bottom));

		// These are the insets used when constructing the master rendered image.
		// A side without any visible edge is pushed outside the image, so that
		// the stretched regions of the image do not contain invisible edges.
		Insets        shapeInsets = new Insets(exteriorEdgeVisible_[0] ? eEdge
													   				   : (interiorEdgeVisible_[0] ? 0 : -Math.max(iEdge, cornerAllowance_)),
										          exteriorEdgeVisible_[1] ? eEdge
													   				   : (interiorEdgeVisible_[1] ? 0 : -Math.max(iEdge, cornerAllowance_)),
										          exteriorEdgeVisible_[2] ? eEdge
													   				   : (interiorEdgeVisible_[2] ? 0 : -Math.max(iEdge, cornerAllowance_)),
										          exteriorEdgeVisible_[3] ? eEdge
													   				   : (interiorEdgeVisible_[3] ? 0 : -Math.max(iEdge, cornerAllowance_)));
		// RoundCornerRectangle takes arc diameters. Passing the same array for width and height
		// gives circular corners.
		double[]      arcDiameters = new double[] {2*cornerRadii_[0],
												   2*cornerRadii_[1],
												   2*cornerRadii_[2],
												   2*cornerRadii_[3]};
		Shape         shape = new RoundCornerRectangle(shapeInsets.left, shapeInsets.top,
													   size.width-(shapeInsets.left+shapeInsets.right),
													   size.height-(shapeInsets.top+shapeInsets.bottom),
													   arcDiameters, arcDiameters);
		BufferedImage renderedShape =
				RenderedShapeFactory.getRenderedShape(size, shape, profile, interiorColor, exteriorColor, cutout);

		new StretchedImageIcon(renderedShape, w, h).paintIcon(c, g, x, y);

		// paint the default button focus, if focus is painted
		if (c instanceof AbstractButton && ((AbstractButton)c).isFocusPainted() &&
			(c.hasFocus() || (c.getParent() instanceof JComboBox && ((JComboBox)c.getParent()).hasFocus()))) {
			String classKey = ((JComponent)c).getUIClassID();
			if (classKey.endsWith("UI"))
				classKey = classKey.substring(0, classKey.length()-2);

			g.setColor(Utilities.getUIPropertyColor((JComponent)c, classKey + (((AbstractButton)c).isSelected() ? ".selectFocus" : ".focus"), Color.white));
			  ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
			  ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			  ((Graphics2D)g).draw(new RoundRectangle2D.Double(x+focusInsets_.left+.5,
															   y+focusInsets_.top+.5,
															   w - (focusInsets_.left + focusInsets_.right)-1,
															   h - (focusInsets_.top + focusInsets_.bottom)-1,
															   focusCorner_,
															   focusCorner_));
		}

	}

	 /**
	  * Marking the border as a UIResource lets Swing replace it when the look and feel is changed.
	  */
	 public static class UIResource extends CuiBorder implements javax.swing.plaf.UIResource {
		public UIResource() {
			super();
		}

		public UIResource(double interiorEdge, double exteriorEdge, double[] cornerRadii,
					 boolean []interiorEdgeVisible, boolean []exteriorEdgeVisible,
					 Insets minimumMargin, int insetRule) {
			super(interiorEdge, exteriorEdge, cornerRadii, interiorEdgeVisible, exteriorEdgeVisible,
				  minimumMargin, insetRule);
		}
	}
}
