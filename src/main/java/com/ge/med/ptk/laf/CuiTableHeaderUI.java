/*
 * Table header UI delegate that installs CuiTableCellRenderer as the header's default renderer. It
 * also replaces the superclass's renderer pane with one that clips each painted cell to the area
 * inside the header's insets. The swap runs after super.installUI: the old pane is removed from
 * the header and the new one is added and stored in rendererPane, which the base header painting
 * uses.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
* Implements the PTK look and feel for JTableHeaders.  Overrides
* the {@link BasicTableHeaderUI#installUI(JComponent)} call to
* ensure that the {@link CuiTableCellRenderer} baseclass is the
* default renderer.<P>
*
* @see CuiTableCellRenderer
*/

public class CuiTableHeaderUI extends BasicTableHeaderUI {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    public static ComponentUI createUI(JComponent c) {
        return new CuiTableHeaderUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // Replaces whatever default renderer the header held after super.installUI.
        header.setDefaultRenderer(new CuiTableCellRenderer());
        // Removing the old pane leaves only the new one as the header's renderer child.
        header.remove(rendererPane);
        rendererPane = new CellRendererPane() {
            public void paintComponent(Graphics g, Component c,
                Container p, int x, int y, int w, int h, boolean shouldValidate) {
                // Clip the cell to the area inside the header's insets
                Dimension size = header.getSize();
                Insets insets = header.getInsets();
                // Example: with a 100x20 header and 2-pixel insets, a cell at y 0 and height 20 is
                // painted at y 2 with height 16.
                if (y < insets.top) {
                    h -= (insets.top - y);
                    y = insets.top;
                }
                if ((y + h) > (size.height - insets.bottom)) {
                    h = size.height - insets.bottom - y;
                }
                if (x < insets.left) {
                    w -= (insets.left - x);
                    x = insets.left;
                }
                if ((x + w) > (size.width - insets.right - 10)) {
                    w = size.width - insets.right - x;
                }
                super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
            }
        };
        header.add(rendererPane);
    }
}
