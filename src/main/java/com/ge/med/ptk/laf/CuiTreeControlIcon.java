/*
 * Draws the tree expand control as a lit triangle, pointing down when open and right when closed.
 * The triangle uses the component's foreground, or the "P4" colour when the component is disabled.
 * Size and interior edge come from the look and feel when the icon is built. The triangle path is
 * built once per size and state and kept in the shared Utilities shape cache.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * The expand control of tree nodes: a lit triangle pointing down when
 * open and right when closed, in the foreground of the tree or renderer.
 */
public class CuiTreeControlIcon implements Icon, UIResource, Serializable {
  protected int      size_;
  protected boolean  open_;
  protected double   interiorEdge_;

  public CuiTreeControlIcon(int size, boolean open) {
    // Scaled and rounded once here: 8 at scale 1.5 gives 12. A result of 0 or less makes the icon
    // paint nothing.
    size_ = (int) Math.round(size * CuiLookAndFeel.getScale());
    open_ = open;
    interiorEdge_ = CuiLookAndFeel.getInteriorEdge();
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (size_ <= 0) {
      return;
    }

    // The key holds both size and state, so icons that differ in either one get their own cached
    // path.
    String  shapeID = "TreeControl[" + size_ + "," + open_ + "]";
    Shape   shape = (Shape) Utilities.shapeCache_.get(shapeID);

    if (shape == null) {
      float        s = size_;
      GeneralPath  path = new GeneralPath();

      if (open_) {
        // When open, the flat side runs along y = s/4 and the tip is at the bottom centre. For s =
        // 12 the points are (0,3), (12,3) and (6,9).
        path.moveTo(0, s / 4);
        path.lineTo(s, s / 4);
        path.lineTo(s / 2, s * 3 / 4);
      } else {
        // When closed, the flat side is at x = s/4 and the tip is at the right centre. For s = 12
        // the points are (3,0), (9,6) and (3,12).
        path.moveTo(s / 4, 0);
        path.lineTo(s * 3 / 4, s / 2);
        path.lineTo(s / 4, s);
      }

      path.closePath();
      shape = new NamedShape(shapeID, path);
      Utilities.shapeCache_.put(shapeID, shape);
    }

    Color  interior = c.isEnabled() ? c.getForeground() : UIManager.getColor("P4");

    // A size_-square image with a transparent exterior and no cutout, drawn at the icon's
    // position.
    g.drawImage(
      RenderedShapeFactory.getRenderedShape(
        new Dimension(size_, size_),
        shape,
        new EdgeProfileRounded(interiorEdge_, 0.00),
        interior,
        new Color(0, true),
        null),
      x, y, null);
  }

  public int getIconWidth() {
    return size_;
  }

  public int getIconHeight() {
    return size_;
  }
}
