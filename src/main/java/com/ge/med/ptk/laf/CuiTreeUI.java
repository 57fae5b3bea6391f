package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTreeUI;
import javax.swing.tree.TreeCellRenderer;

/**
* Implements the PTK look and feel for JTrees: the default cell
* renderer is the "Tree.cellRenderer" resource.<P>
*
* @see CuiTreeCellRenderer
*/

public class CuiTreeUI extends MetalTreeUI {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    public static ComponentUI createUI(JComponent c) {
        return new CuiTreeUI();
    }

    protected TreeCellRenderer createDefaultCellRenderer() {
        return (TreeCellRenderer) UIManager.get("Tree.cellRenderer");
    }
}
