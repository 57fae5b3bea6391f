/*
 * Progress bar delegate that turns on anti-aliasing before handing determinate and indeterminate
 * painting to the basic implementation, and sizes the bar's inner area from look-and-feel
 * defaults. The preferred inner size comes from a UI property looked up for the component, or from
 * the superclass when none is set. It is then clamped to the UIManager maximum and afterwards to
 * the minimum, so the minimum wins when the two conflict.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class CuiProgressBarUI extends BasicProgressBarUI
{
   public static void main(String [] argv)
   {
      VersionStamp.handleVersionQuery(argv,"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|relmgr)");
   }

   /**
    * Returns a fresh delegate for each progress bar, so nothing is shared between components.
    */
   public static ComponentUI createUI(final JComponent c)
   {
      return new CuiProgressBarUI();
   }

   public void paintDeterminate(final Graphics g,final JComponent c)
   {
      // The cast assumes painting always receives a Graphics2D.
      Utilities.antiAlias((Graphics2D)g);
      super.paintDeterminate(g,c);
   }

   public void paintIndeterminate(final Graphics g,final JComponent c)
   {
      Utilities.antiAlias((Graphics2D)g);
      super.paintIndeterminate(g,c);
   }

   protected Dimension getPreferredInnerHorizontal()
   {
      Dimension pref = Utilities.getUIPropertyDimension(progressBar,"ProgressBar.horizontalSize");

      pref = pref != null ? pref : super.getPreferredInnerHorizontal();

      final Dimension min = (Dimension)UIManager.get("ProgressBar.horizontalMinimumSize");
      final Dimension max = (Dimension)UIManager.get("ProgressBar.horizontalMaximumSize");

      // Example: with max 200x20, min 50x10 and pref 300x8, this gives 200x8, and the next line
      // raises it to 200x10.
      if(max != null) pref.setSize(Math.min(max.width,pref.width),Math.min(max.height,pref.height));
      if(min != null) pref.setSize(Math.max(min.width,pref.width),Math.max(min.height,pref.height));

      return pref;
   }

   protected Dimension getPreferredInnerVertical()
   {
      Dimension pref = Utilities.getUIPropertyDimension(progressBar,"ProgressBar.verticalSize");

      // Mirrors the horizontal case, using the vertical property and limit keys.
      pref = pref != null ? pref : super.getPreferredInnerVertical();

      final Dimension min = (Dimension)UIManager.get("ProgressBar.verticalMinimumSize");
      final Dimension max = (Dimension)UIManager.get("ProgressBar.verticalMaximumSize");

      if(max != null) pref.setSize(Math.min(max.width,pref.width),Math.min(max.height,pref.height));
      if(min != null) pref.setSize(Math.max(min.width,pref.width),Math.max(min.height,pref.height));

      return pref;
   }
}
