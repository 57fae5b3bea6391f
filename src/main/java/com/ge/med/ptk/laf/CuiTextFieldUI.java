/*
 * Text field UI delegate that paints anti-aliased, makes the field non-opaque and rounds the
 * preferred height up to an even number within UIManager limits. Because installUI turns opacity
 * off, paintSafely fills the area inside the insets itself when the field is enabled, editable and
 * has a CuiBorder. getVisibleEditorRect moves the text down one pixel when the unrounded height
 * was odd.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.JTextComponent;

/**
* Extends the {@link MetalTextFieldUI} class to paint
* text-components anti-aliased.<P>
*
* @see BasicTextFieldUI
*/

public class CuiTextFieldUI extends MetalTextFieldUI {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    public static ComponentUI createUI(JComponent c) {
        return new CuiTextFieldUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // Turns opacity off so the base class does not fill the whole bounds; paintSafely fills
        // only the inset area.
        c.setOpaque(false);
    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension pref = super.getPreferredSize(c);
        if (pref == null) return pref;
        // Example: a preferred height of 21 becomes 22. It is then capped by
        // "TextField.maximumSize" and raised to "TextField.minimumSize", so the minimum wins if
        // the two conflict.
        if ((pref.height % 2) != 0) pref.height++;
        Dimension min = (Dimension) UIManager.get("TextField.minimumSize");
        Dimension max = (Dimension) UIManager.get("TextField.maximumSize");
        if (max != null) pref.setSize(Math.min(max.width, pref.width),
            Math.min(max.height, pref.height));
        if (min != null) pref.setSize(Math.max(min.width, pref.width),
            Math.max(min.height, pref.height));
        return pref;
    }

    /**
    * Shifts the visible rectangle down by one pixel and shortens it by
    * one pixel when the superclass's preferred height is odd.<P>
    *
    * @return  The visible rectangle, adjusted for an odd preferred height.
    */
    protected Rectangle getVisibleEditorRect() {
        Rectangle alloc = null;
        JTextComponent comp = null;
        Dimension pref = null;
        // Tests the superclass's unrounded preferred height, so the odd case is seen before
        // padding. Null or empty rectangles are returned unchanged.
        if (((alloc = super.getVisibleEditorRect()) != null)
            && (alloc.width > 0) && (alloc.height > 0) && ((comp =
            getComponent()) != null) && ((pref = super.getPreferredSize(comp))
            != null) && ((pref.height % 2) == 1)) {
            alloc.y++;
            alloc.height--;
        }
        return alloc;
    }

    protected void paintSafely(Graphics g) {
        Utilities.antiAlias((Graphics2D) g);
        // Fills only when the field is non-opaque, enabled, editable and bordered by a CuiBorder.
        // Disabled or read-only fields show whatever lies behind them. The fill runs before super
        // so the text draws over it.
        if (!getComponent().isOpaque() && getComponent().isEnabled() &&
            ((JTextField) getComponent()).isEditable() && (getComponent()
            .getBorder() instanceof CuiBorder)) {
            g.setColor(getComponent().getBackground());
            Insets i = getComponent().getInsets();
            g.fillRect(i.left, i.top, getComponent().getWidth() -
                (i.left + i.right), getComponent().getHeight() - (i.top +
                i.bottom));
        }
        super.paintSafely(g);
    }
}
