/*
 * Toggle button delegate that reuses the CuiButtonUI painting but reads its resources under the
 * "ToggleButton" prefix. The pressed background and the text are drawn through Utilities. One
 * instance serves all toggle buttons.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class CuiToggleButtonUI extends CuiButtonUI {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv,
      "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|sample-host.example)");
  }

  protected static CuiToggleButtonUI toggleButtonUI_ = null;

  /**
   * Created on the first call and returned for every later call, whatever the component.
   */
  public static ComponentUI createUI(JComponent c) {
    return
      (toggleButtonUI_ != null) ?
      toggleButtonUI_ :
      (toggleButtonUI_ = new CuiToggleButtonUI());
  }

  protected String getPropertyPrefix() {
    return "ToggleButton.";
  }

  protected void paintButtonPressed(Graphics g, AbstractButton b) {
    // The inherited pressed painting runs only when Utilities.paintButtonBackground returns false.
    if (!Utilities.paintButtonBackground(g, b, "ToggleButton")) {
      super.paintButtonPressed(g, b);
    }
  }

  protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
    Utilities.paintText(g, b, "ToggleButton", textRect, text);
  }

  /**
   * This form casts to AbstractButton, so it takes only buttons.
   */
  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
    Utilities.paintText(g, (AbstractButton) c, "ToggleButton", textRect, text);
  }

  public void update(Graphics g, JComponent c) {
    // The Utilities background is painted first. An opaque button then gets a fill of its
    // background colour over its whole bounds, and paint draws the content last.
    Utilities.paintButtonBackground(g, (AbstractButton) c, "ToggleButton");

    if (c.isOpaque()) {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    paint(g, c);
  }
}
