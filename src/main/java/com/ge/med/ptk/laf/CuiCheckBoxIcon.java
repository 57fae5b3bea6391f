/*
 * Paints a check box mark as a rounded box with an outer edge, plus a check mark when the button
 * is selected. The box and edge are sized from the look and feel's scale and exterior edge width
 * when the icon is built. Each paint picks an exterior and an interior colour from the button's
 * model state, renders the box through RenderedShapeFactory, and draws a check path on top. The
 * check path is cached per size in the shared Utilities shape cache.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class CuiCheckBoxIcon implements Icon, UIResource, Serializable {
  /**
   * Hands the arguments and embedded stamp to VersionStamp to answer a version query.
   */
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv,
      "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|sample-host.example)");
  }

  /**
   * Scaled side length of the box; for example, 12 with scale 1.5 gives 18.
   */
  protected int      size_;
  /**
   * Width of the rounded edge around the box; it is rounded up when pixel sizes are computed.
   */
  protected double   exteriorEdge_;

  public CuiCheckBoxIcon() {
    this(12);
  }

  public CuiCheckBoxIcon(int size) {
    size_ = (int) Math.round(size * CuiLookAndFeel.getScale());

    exteriorEdge_ = CuiLookAndFeel.getExteriorEdge();
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    AbstractButton  b = (AbstractButton) c;
    ButtonModel     model = b.getModel();
    Container       parent = b.getParent();
    boolean         menu = (b instanceof JMenuItem);
    boolean         selected = b.isSelected();
    boolean         enabled = model.isEnabled();
    boolean         armed = model.isArmed();
    boolean         pressed = model.isPressed();
    boolean         filled = (b.isBorderPainted() && b.isContentAreaFilled());
    String          classKey = menu ? "CheckBoxMenuItem" : "CheckBox";
    int             exteriorEdge = (int) Math.ceil(exteriorEdge_);
    Dimension       size =
      new Dimension(size_ + (2 * exteriorEdge), size_ + (2 * exteriorEdge));

    // A zero or negative total size draws nothing.
    if ((size.width <= 0) || (size.height <= 0)) {
      return;
    }

    Color               exterior = null;
    Color               interior = null;
    Image               renderedShape;

    // The exterior colour is the press colour, else the select colour, else the button's
    // background, else an opaque parent's background. The press and select colours do not apply to
    // menu items, except that an armed menu item uses the select colour.
    if ((((filled && enabled) && !menu) && pressed)) {
      exterior = UIManager.getColor(classKey + ".press");
    } else {
      if ((((filled && enabled) && !menu) && selected) ||
            (menu && armed)) {
        exterior = UIManager.getColor(classKey + ".select");
      } else {
        if ((filled && enabled) || c.isOpaque()) {
          exterior = c.getBackground();
        } else {
          if ((parent != null) && parent.isOpaque()) {
            exterior = parent.getBackground();
          }
        }
      }
    }

    // fall back to a fully transparent exterior

    if (exterior == null) {
      exterior = new Color(0, true);
    }

    // A disabled button, or a missing UIManager colour, leaves the interior equal to the exterior.
    if (enabled) {
      if ((pressed && armed)) {
        interior = UIManager.getColor(classKey + ".press");
      } else {
        interior = UIManager.getColor(classKey + ".boxBackground");
      }
    }

    if (interior == null) {
      interior = exterior;
    }

    renderedShape =
      RenderedShapeFactory.getRenderedShape(
        size,
        new Rectangle2D.Double(exteriorEdge, exteriorEdge, size_, size_),
        new EdgeProfileRounded(0.00, exteriorEdge_),
        interior,
        exterior,
        null);
    g.drawImage(renderedShape, x, y, null);

    if (selected) {
      double       s = size_ / 8.00;
      // Check mark corners on an 8-unit grid, scaled by s = size_/8; with size_ 16, s is 2, so the
      // first point is (2, 8).
      final int[][]  p =
      {
        {
          1, 4
        },
        {
          3, 7
        },
        {
          7, 2
        },
        {
          7, 1
        },
        {
          3, 5
        },
        {
          2, 3
        }
      };
      // The key includes the size, so each distinct size builds its path once and later paints
      // reuse it.
      String        shapeID = "Check[" + size_ + "]";
      Shape         shape = (Shape) Utilities.shapeCache_.get(shapeID);

      if (shape == null) {
        GeneralPath checkMark = new GeneralPath();

        checkMark.moveTo((float) (p[0][0] * s), (float) (p[0][1] * s));

        for (int i = 1; i < p.length; i++) {
          checkMark.lineTo((float) (p[i][0] * s), (float) (p[i][1] * s));
        }

        checkMark.closePath();
        shape = new NamedShape(shapeID, checkMark);
        Utilities.shapeCache_.put(shapeID, shape);
      }

      renderedShape =
        RenderedShapeFactory.getRenderedShape(
          new Dimension(size_, size_),
          shape,
          null,
          UIManager.getColor(classKey + (enabled ? ".foreground" : ".disabledText")),
          interior,
          null);
      // Offset by the rounded-up edge so the mark sits inside the box drawn above.
      g.drawImage(renderedShape, x + exteriorEdge, y + exteriorEdge,
                  null);
    }
  }

  /**
   * Box side plus the rounded-up edge on both sides; for example, 18 with edge 1.5 gives 18 + 2*2
   * = 22.
   */
  public int getIconWidth() {
    return size_ + (2 * ((int) Math.ceil(exteriorEdge_)));
  }

  public int getIconHeight() {
    return size_ + (2 * ((int) Math.ceil(exteriorEdge_)));
  }
}
