/*
 * Text pane UI delegate that turns on anti-aliasing through Utilities.antiAlias before the base
 * class paints, with behaviour otherwise unchanged.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;

/**
* Extends the {@link BasicTextPaneUI} class to paint
* text-components anti-aliased.<P>
*
* @see BasicTextFieldUI
*/

public class CuiTextPaneUI extends BasicTextPaneUI {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    public static ComponentUI createUI(JComponent c) {
        return new CuiTextPaneUI();
    }

    protected void paintSafely(Graphics g) {
        // The hint must be set before super.paintSafely so that the text and highlights drawn
        // there are anti-aliased.
        Utilities.antiAlias((Graphics2D) g);
        super.paintSafely(g);
    }
}
