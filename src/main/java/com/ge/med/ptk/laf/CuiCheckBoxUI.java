/*
 * Metal-based check box delegate that all check boxes share. While installed, it keeps a
 * look-and-feel background in step with the borderPainted property through a listener. It reports
 * a preferred size with an even height, kept within optional UIManager limits, and hands all
 * painting to Utilities. installUI attaches the listener and uninstallUI detaches it before the
 * superclass cleans up.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class CuiCheckBoxUI extends MetalCheckBoxUI {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv,
      "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|sample-host.example)");
  }

  /**
   * Created lazily by the first createUI call and then returned for every component, so fields
   * hold nothing specific to one component.
   */
  protected static CuiCheckBoxUI             buttonUI_ = null;

  public static ComponentUI createUI(JComponent c) {
    return (buttonUI_ != null) ? buttonUI_ : (buttonUI_ = new CuiCheckBoxUI());
  }

  /**
   * Since one listener serves every installed check box, it takes the component from the event
   * source rather than from a field.
   */
  protected PropertyChangeListener propertyListener_ =
    new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent pce) {
        JComponent component = (JComponent) pce.getSource();

        // Only backgrounds that are still UIResource values are replaced, so a color set by the
        // application survives toggling borderPainted.
        if ("borderPainted".equals(pce.getPropertyName()) &&
              (component.getBackground() instanceof UIResource)) {
          component.setBackground(UIManager.getColor("CheckBox." +
                                                     (((AbstractButton) component).isBorderPainted() ? "borderedBackground" : "background")));
        }
      }
    };

  public void installUI(JComponent component) {
    super.installUI(component);

    component.setOpaque(false);
    ((AbstractButton) component).setIconTextGap(UIManager.getInt("CheckBox.textIconGap"));

    if (component.getBackground() instanceof UIResource) {
      component.setBackground(UIManager.getColor("CheckBox." +
                                                 (((AbstractButton) component).isBorderPainted() ? "borderedBackground" : "background")));
    }

    component.addPropertyChangeListener(propertyListener_);
  }

  public void uninstallUI(JComponent component) {
    // The listener is detached before the superclass uninstall runs, so no borderPainted change
    // reaches a component this delegate has left.
    component.removePropertyChangeListener(propertyListener_);

    super.uninstallUI(component);
  }

  public Dimension getPreferredSize(JComponent c) {
    Dimension  pref =
      Utilities.getCheckBoxOrRadioButtonPreferredSize(c, getDefaultIcon());

    // keep the height even

    if ((pref.height % 2) != 0) {
      // An odd height is rounded up, e.g. 17 becomes 18. The clamping below can undo this.
      ++pref.height;
    }

    Dimension  min = (Dimension) UIManager.get("CheckBox.minimumSize");
    Dimension  max = (Dimension) UIManager.get("CheckBox.maximumSize");

    // The maximum is applied before the minimum, so the minimum wins on conflict. For example,
    // height 18 with max 16 and min 20 ends as 20.
    if (max != null) {
      pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
    }

    if (min != null) {
      pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
    }

    return pref;
  }

  public void paint(Graphics g, JComponent c) {
    Utilities.antiAlias((Graphics2D) g);
    Utilities.paintCheckBoxOrRadioButton(g,(AbstractButton) c,"CheckBox",this,getDefaultIcon(),getDisabledTextColor(),getFocusColor());
  }

  /**
   * Left empty so that no focus rectangle is drawn through this hook.
   */
  protected void paintFocus(Graphics g, Rectangle textRect, Dimension size) {
  }
}
