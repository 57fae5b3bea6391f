/*
 * Table delegate that does the basic installation, then takes the row height from the
 * "Table.rowHeight" default and installs the CuiTableCellRenderer family as the default renderers.
 * main only passes its arguments and a fixed build string to VersionStamp.handleVersionQuery.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
* Implements the PTK look and feel for JTables.  Overrides
* the {@link BasicTableUI#installUI(JComponent)} call to
* ensure that the {@link CuiTableCellRenderer} family are the
* default renderers.<P>
*
* @see CuiTableCellRenderer
*/

public class CuiTableUI extends BasicTableUI {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    public static ComponentUI createUI(JComponent c) {
        // Each table gets a new delegate, because BasicTableUI keeps the table it is installed on.
        return new CuiTableUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // installProperty keeps a row height that the application set itself, and replaces only
        // one that still comes from the look and feel.
        LookAndFeel.installProperty(table, "rowHeight", UIManager.get("Table.rowHeight"));
        // These replace the table's default renderer for each class. Float and Double share the
        // double renderer.
        table.setDefaultRenderer(Object.class, new CuiTableCellRenderer.UIResource());
        table.setDefaultRenderer(Number.class, new CuiTableCellRenderer.NumberRenderer());
        table.setDefaultRenderer(Float.class, new CuiTableCellRenderer.DoubleRenderer());
        table.setDefaultRenderer(Double.class, new CuiTableCellRenderer.DoubleRenderer());
        table.setDefaultRenderer(Date.class, new CuiTableCellRenderer.DateRenderer());
        table.setDefaultRenderer(Boolean.class, new CuiTableCellRenderer.BooleanRenderer());
    }
}
