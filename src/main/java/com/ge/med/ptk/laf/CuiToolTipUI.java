package com.ge.med.ptk.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
* A tool tip UI delegate painting antialiased text with the
* "ToolTip.font", "ToolTip.background" and "ToolTip.border" resources.
* It keeps no state of its own, so one instance serves every tool tip.
*/
public class CuiToolTipUI extends BasicToolTipUI
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

    protected static CuiToolTipUI toolTipUI_ = null;

public static ComponentUI createUI(JComponent c)
{
    return (toolTipUI_ != null) ? toolTipUI_ : (toolTipUI_ = new CuiToolTipUI());
}

public void paint(Graphics g, JComponent c)
{
    Utilities.antiAlias((Graphics2D)g);

    super.paint(g, c);
}

}
