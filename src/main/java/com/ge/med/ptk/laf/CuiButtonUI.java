/*
 * Provides a button look that sizes and paints text and icon along either a horizontal or a
 * vertical axis and draws the background itself. createUI hands out one shared instance, and
 * installUI turns off opacity so the inherited fill is skipped. update paints the background and
 * then the inherited update runs paint, which lays out icon and text, then draws the pressed
 * state, icon, text and focus in that order. Layout, sizing and drawing go to the package's
 * Utilities helpers.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.text.View;

public class CuiButtonUI extends MetalButtonUI {
  /**
   * Passes the command-line arguments and the embedded stamp string to VersionStamp, which handles
   * a version query.
   */
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv,
      "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|sample-host.example)");
  }

  /**
   * Lazily set and then reused, so every button gets this same UI object.
   */
  protected static CuiButtonUI buttonUI_ = null;

  public static ComponentUI createUI(JComponent c) {
    return
      (buttonUI_ != null) ?
      buttonUI_ :
      (buttonUI_ = new CuiButtonUI());
  }

  public void installUI(JComponent c) {
    super.installUI(c);

    // Non-opaque, so the background painted in update is not covered by a solid fill.
    c.setOpaque(false);
  }

  public Dimension getPreferredSize(JComponent c) {
    AbstractButton   b = (AbstractButton) c;
    // The vertical path is used when the "vertical" client property is exactly Boolean.TRUE or the
    // orientation is not horizontal; the helpers take it as 1, and 0 otherwise.
    boolean          rotate = ((b.getClientProperty("vertical") == Boolean.TRUE) ||
                               (!b.getComponentOrientation().isHorizontal()));
    int              gap = b.getIconTextGap();

    Dimension pref = Utilities.getPreferredButtonSize(b, gap, rotate ? 1 : 0);

    // An odd height is rounded up to even, for example 23 becomes 24.
    if ((pref.height % 2) != 0) {
      ++pref.height;
    }

    Dimension  min = (Dimension) UIManager.get("Button.minimumSize");
    Dimension  max = (Dimension) UIManager.get("Button.maximumSize");

    // Max is applied before min, so min wins if they conflict: with max height 20 and min height
    // 30, a preferred 24 becomes 20 and then 30.
    if (max != null) {
      pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
    }

    if (min != null) {
      pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
    }

    return pref;
  }

  /**
   * Scratch rectangles held statically and shared by every paint call; each call resets them
   * before layout.
   */
  private static Rectangle viewRect = new Rectangle();
  private static Rectangle textRect = new Rectangle();
  private static Rectangle iconRect = new Rectangle();

  public void paint(Graphics g, JComponent c) {
    Utilities.antiAlias((Graphics2D) g);

    AbstractButton button = (AbstractButton) c;
    ButtonModel    model = button.getModel();
    Insets         i = c.getInsets();

    viewRect.x = i.left;
    viewRect.y = i.top;
    viewRect.width = c.getWidth() - (i.left + i.right);
    viewRect.height = c.getHeight() - (i.top + i.bottom);

    textRect.x = textRect.y = textRect.width = textRect.height = 0;
    iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;

    boolean  rotate = ((c.getClientProperty("vertical") == Boolean.TRUE) ||
                       (!c.getComponentOrientation().isHorizontal()));
    int      gap = button.getIconTextGap();

    Icon        icon = button.getIcon();
    Font        font = button.getFont();

    g.setFont(font);

    String text =
      Utilities.layoutCompoundLabel(c,
                                    g.getFontMetrics(),
                                    button.getText(),
                                    icon,
                                    button.getVerticalAlignment(),
                                    button.getHorizontalAlignment(),
                                    button.getVerticalTextPosition(),
                                    button.getHorizontalTextPosition(),
                                    viewRect,
                                    iconRect,
                                    textRect,
                                    gap,
                                    rotate ? 1 : 0);

    // The pressed background goes first so the icon and text are drawn on top of it.
    if (model.isArmed() && model.isPressed()) {
      paintButtonPressed(g, button);
    }

    if (icon != null) {
      paintIcon(g, c, iconRect);
    }

    // An empty or null laid-out string paints no text, and then HTML is not rendered either.
    if ((text != null) && !text.equals("")) {
      View v = (View) c.getClientProperty(BasicHTML.propertyKey);

      if (v != null) {
        Utilities.paintView(v, g, textRect, rotate ? 1 : 0);
      } else {
        paintText(g, button, textRect, text);
      }
    }

    if (button.isFocusPainted() && button.hasFocus()) {
      paintFocus(g, button, viewRect, textRect, iconRect);
    }
  }

  protected void paintButtonPressed(Graphics g, AbstractButton b) {
    // Falls back to the inherited pressed painting only when the helper reports it did not paint.
    if (!Utilities.paintButtonBackground(g, b, "Button")) {
      super.paintButtonPressed(g, b);
    }
  }

  protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
    Utilities.paintText(g, b, "Button", textRect, text);
  }

  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
    Utilities.paintText(g, (AbstractButton) c, "Button", textRect, text);
  }

  protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    // A painted CuiBorder suppresses the inherited focus painting.
    if (b.isBorderPainted() && (b.getBorder() instanceof CuiBorder)) {
      return;
    }

    super.paintFocus(g, b, viewRect, textRect, iconRect);
  }

  public void update(Graphics g, JComponent c) {
    Utilities.paintButtonBackground(g, (AbstractButton) c, "Button");

    super.update(g, c);
  }
}
