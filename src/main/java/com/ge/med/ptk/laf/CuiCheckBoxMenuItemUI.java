/*
 * Swing delegate for check box menu items that keeps the basic menu item behaviour but redraws the
 * label text antialiased. Disabled items use the look-and-feel's disabled menu color, while armed
 * items, or selected JMenu instances, use the selection foreground.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

public class CuiCheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv,
      "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|sample-host.example)");
  }

  public static ComponentUI createUI(JComponent c) {
    // Each call builds a new delegate, so no state is shared between menu items.
    return new CuiCheckBoxMenuItemUI();
  }

  public void installUI(JComponent c) {
    super.installUI(c);
  }

  protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect, String text) {
    Utilities.antiAlias((Graphics2D) g);

    ButtonModel  model = menuItem.getModel();
    FontMetrics  fm = g.getFontMetrics();
    int          mnemIndex = menuItem.getDisplayedMnemonicIndex();

    // Disabled text always takes the MenuItem.disabledForeground color from UIManager and passes
    // true as the final flag, whatever color the Graphics holds. The baseline is the text
    // rectangle top plus the font ascent, e.g. y 2 with ascent 11 draws at 13.
    if (!model.isEnabled()) {
      // *** paint the text disabled

      Utilities.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x,
                                            textRect.y + fm.getAscent(), UIManager.getColor("MenuItem.disabledForeground"), true);

    } else {
      // When neither condition holds, the color already set on the Graphics is kept and passed on
      // below.
      if (model.isArmed() || ((menuItem instanceof JMenu) && model.isSelected())) {
        g.setColor(selectionForeground); // Uses protected field.
      }

      Utilities.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x,
                                            textRect.y + fm.getAscent(), g.getColor(), false);
    }
  }

}
