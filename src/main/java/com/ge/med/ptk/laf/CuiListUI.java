/*
 * Supplies a list UI delegate that keeps BasicListUI behavior unchanged. Swing calls createUI for
 * each list, and each call returns a fresh instance.
 */
package com.ge.med.ptk.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

    /**
     * A list UI delegate.
     */

public class CuiListUI extends BasicListUI
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

public static ComponentUI createUI(JComponent c)
{
    return new CuiListUI();
}

}
