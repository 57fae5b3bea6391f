package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
* Implements the PTK look and feel for JTextAreas.  Adds
* conditional logic in all overridden methods so that if the {@link JTextArea}
* has a {@link CuiBorder} border and is {@link JTextArea#isEditable()}, it will
* not draw the background by setting the component's opacity.<P>
*
* @see CuiBorder
* @see CuiTextFieldUI
* @see CuiTextPaneUI
*/

public class CuiTextAreaUI extends BasicTextAreaUI {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    public static ComponentUI createUI(JComponent c) {
        return new CuiTextAreaUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // Opaque only without a CuiBorder and when enabled and editable; the cast assumes a
        // JTextArea.
        c.setOpaque(!(c.getBorder() instanceof CuiBorder) && c.isEnabled() &&
            ((JTextArea) c).isEditable());
    }

    protected void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("enabled") ||
            e.getPropertyName().equals("editable") ||
            e.getPropertyName().equals("border")) {
            // Same rule as installUI, rerun whenever one of its three inputs changes; otherwise
            // opacity keeps its install-time value.
            getComponent().setOpaque(!(getComponent().getBorder()
                instanceof CuiBorder) && getComponent().isEnabled() &&
                ((JTextArea) getComponent()).isEditable());
        }
        super.propertyChange(e);
    }

    protected void paintSafely(Graphics g) {
        Utilities.antiAlias((Graphics2D) g);
        // Non-opaque means the basic UI skips the background, so fill only inside the insets and
        // leave the border area unpainted. Width 100, height 30 and insets of 2 all round give
        // fillRect(2, 2, 96, 26).
        if (!getComponent().isOpaque() && getComponent().isEnabled() &&
            ((JTextArea) getComponent()).isEditable() &&
            (getComponent().getBorder() instanceof CuiBorder)) {
            g.setColor(getComponent().getBackground());
            Insets i = getComponent().getInsets();
            g.fillRect(i.left, i.top, getComponent().getWidth() -
                (i.left + i.right), getComponent().getHeight() - (i.top +
                i.bottom));
        }
        super.paintSafely(g);
    }
}
