/*
 * Paints a separator as a thin rounded ridge centred across the component, stretching a small
 * rendered image over the whole length. createUI hands out one shared instance, so the edge widths
 * apply to every separator. The edge is the exterior width when the component's "Separator.raised"
 * UI property is true, else the interior width, and preferred size reserves twice that, rounded
 * up.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.graphics.StretchedImageIcon;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSeparatorUI;

public class CuiSeparatorUI extends MetalSeparatorUI {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
  };

  protected static CuiSeparatorUI separatorUI_ = null;

  public static ComponentUI createUI(JComponent c) {
    // The first call creates the instance; every later call returns that same object, whatever
    // component is passed.
    return (separatorUI_ != null)?separatorUI_:(separatorUI_ = new CuiSeparatorUI());
  }

  /**
   * Read once, when the instance is built.
   */
  protected double
    interiorEdge_ = CuiLookAndFeel.getInteriorEdge(),
    exteriorEdge_ = CuiLookAndFeel.getExteriorEdge();

  public void paint(Graphics g, JComponent c) {
    double edge = Utilities.getUIPropertyBoolean(c, "Separator.raised")?exteriorEdge_:interiorEdge_;
    // Without an opaque parent the fill is ARGB 0, fully transparent.
    Color backgroundColor = (c.getParent() != null) && c.getParent().isOpaque()?c.getParent().getBackground():
      new Color(0, true);
      
    Shape cShape;
    Rectangle area;

    if((c instanceof JSeparator) && (((JSeparator) c).getOrientation() == JSeparator.VERTICAL)) {
      // Clamp so the ridge fits: width 5, edge 4 gives edge 2, edgeI 2, offset 2, area x 0 and
      // width 4.
      edge = Math.min(edge, c.getWidth()/2);
      int edgeI = (int) Math.ceil(edge);
      int offset = c.getWidth()/2;
      area = new Rectangle(offset-edgeI, 0, 2*edgeI, c.getHeight());
      // The rendered image is only one pixel high; StretchedImageIcon scales it to the full
      // component height.
      cShape = new Rectangle2D.Double(edgeI-0.001, 0.0, 0.002, 1.0);

      BufferedImage img = RenderedShapeFactory.getRenderedShape(new Dimension(2*edgeI, 1), cShape,
								new EdgeProfileRounded(0.0, edge), 
								backgroundColor, backgroundColor, null);

      StretchedImageIcon cIcon = new StretchedImageIcon(img, area.width, area.height);
      cIcon.paintIcon(c, g, area.x, area.y);
    } else {
      // Same as the vertical case with the axes swapped.
      edge = Math.min(edge, c.getHeight()/2);
      int edgeI = (int) Math.ceil(edge);
      int offset = c.getHeight()/2;
      area = new Rectangle(0, offset-edgeI, c.getWidth(), 2*edgeI);
      cShape = new Rectangle2D.Double(0.0, edgeI-0.001, 1.0, 0.002);

      BufferedImage img = RenderedShapeFactory.getRenderedShape(new Dimension(1, 2*edgeI), cShape,
								new EdgeProfileRounded(0.0, edge), 
				backgroundColor, backgroundColor, null);

      StretchedImageIcon cIcon = new StretchedImageIcon(img, area.width, area.height);
      cIcon.paintIcon(c, g, area.x, area.y);
    };
  };

  public Dimension getPreferredSize(JComponent c) {
    double edge = Utilities.getUIPropertyBoolean(c, "Separator.raised")?exteriorEdge_:interiorEdge_;
    if((c instanceof JSeparator) && (((JSeparator) c).getOrientation() == JSeparator.VERTICAL)) {
      // Length along the separator is left at 0; edge 2.3 gives width 6.
      return new Dimension(2*(int) Math.ceil(edge), 0);
    } else {
      return new Dimension(0, 2*(int) Math.ceil(edge));
    }
  };
};
