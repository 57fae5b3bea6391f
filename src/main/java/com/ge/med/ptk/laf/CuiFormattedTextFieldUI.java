/*
 * Swing UI delegate for formatted text fields that makes each field non-opaque and rounds its
 * preferred height up to an even number, clamped by the UIManager maximum and then minimum sizes.
 * When the unrounded height is odd, it moves the editor area down one pixel. When painting, it
 * fills the area inside the border with the background itself, then lets the basic delegate paint.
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
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

public class CuiFormattedTextFieldUI extends BasicFormattedTextFieldUI
{
    public static void main(String[] argv) {
	VersionStamp.handleVersionQuery(argv,
		"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|buildhost.example)");
    }

    public static ComponentUI createUI(JComponent c) {
	return new CuiFormattedTextFieldUI();
    }

    public void installUI(JComponent c) {
	super.installUI(c);
	// Since the field is not opaque, the basic delegate does not fill the background, so
	// paintSafely fills it instead.
	c.setOpaque(false);
    }

    public Dimension getPreferredSize(JComponent c) {
	Dimension d = super.getPreferredSize(c);

	//  Disallow odd-sized text boxes
	if (d.height % 2 != 0)
	    d.height++;

	Dimension min = (Dimension) UIManager.get("FormattedTextField.minimumSize");
	Dimension max = (Dimension) UIManager.get("FormattedTextField.maximumSize");
	// Min is applied after max, so min wins when they conflict.
	if (max != null)
	    d.setSize(Math.min(max.width, d.width), Math.min(max.height, d.height));
	if (min != null)
	    d.setSize(Math.max(min.width, d.width), Math.max(min.height, d.height));

	return d;
    }

    protected Rectangle getVisibleEditorRect() {
		Rectangle alloc = super.getVisibleEditorRect();

		//  When the natural height is odd, move the editor area down by one pixel
		if (alloc != null && alloc.width > 0 && alloc.height > 0 &&
			super.getPreferredSize(getComponent()).height % 2 == 1) {
			// Example: an unrounded height of 21 was padded to 22, so the editor moves to y+1 and
			// loses one row of height.
			alloc.y++;
			alloc.height--;
		}

		return alloc;
    }

    protected void paintSafely(Graphics g) {
        Utilities.antiAlias((Graphics2D)g);
		if (!getComponent().isOpaque() && getComponent().isEnabled() && ((JTextField)getComponent()).isEditable() &&
			getComponent().getBorder() instanceof CuiBorder) {
			//  Paint the background inside the border insets, since the component is not opaque
			g.setColor(getComponent().getBackground());
			Insets i = getComponent().getInsets();
			g.fillRect(i.left, i.top, getComponent().getWidth() - (i.left + i.right),
				getComponent().getHeight() - (i.top + i.bottom));
		}
        super.paintSafely(g);
    }

}
