/*
 * Tool bar delegate that keeps the Metal tool bar behaviour unchanged. main passes its arguments
 * and a fixed build string to VersionStamp.handleVersionQuery.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

/**
 * A tool bar UI delegate.
 */
public class CuiToolBarUI extends MetalToolBarUI {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
  };

  public static ComponentUI createUI(JComponent c) {
    // Each tool bar gets a new delegate.
    return new CuiToolBarUI();
  }
};
