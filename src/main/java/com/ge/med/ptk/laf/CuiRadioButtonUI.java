/*
 * Radio button delegate built on Metal's. It makes buttons non-opaque and picks their background
 * from UIManager according to whether the border is painted. A property listener keeps that
 * background choice current. Sizing and painting go to Utilities helpers, with anti-aliasing on
 * and focus painting suppressed. createUI hands one shared instance to every radio button, so
 * per-component state must not live in fields. The single listener object is added in installUI
 * and removed in uninstallUI.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 *  Radio button UI for PTK look-and-feels.
 */
public class CuiRadioButtonUI extends MetalRadioButtonUI
{
   public static void main(final String [] argv)
   {
      VersionStamp.handleVersionQuery(argv,"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|relmgr)");
   }
   
   /**
    * Created on first use and then returned for every component.
    */
   protected static CuiRadioButtonUI     buttonUI_ = null;

   public static ComponentUI createUI(final JComponent c)
   {
      return buttonUI_ != null ? buttonUI_ : (buttonUI_ = new CuiRadioButtonUI());
   }

   /**
    * Reacts only to "borderPainted", and only while the background is still a UIResource, so
    * colors the application has set are kept.
    */
   protected PropertyChangeListener propertyListener_ = new PropertyChangeListener()
   {
      public void propertyChange(final PropertyChangeEvent pce)
      {
         final JComponent component = (JComponent)pce.getSource();
         
         if("borderPainted".equals(pce.getPropertyName()) && (component.getBackground() instanceof UIResource))
         {
            component.setBackground(UIManager.getColor(new StringBuffer().append("RadioButton.")
                                                                         .append(((AbstractButton)component).isBorderPainted() ?
                                                                                 "borderedBackground" : "background")
                                                                         .toString()));
         }
      }
   };

   public void installUI(final JComponent component)
   {
      super.installUI(component);
      // With opacity off, CuiRadioButtonIcon takes its ring color from the parent unless the
      // button is filled and enabled.
      component.setOpaque(false);
      ((AbstractButton)component).setIconTextGap(UIManager.getInt("RadioButton.textIconGap"));
      // Applies at install time the same background choice the listener makes later.
      if((component.getBackground() instanceof UIResource))
      {
         component.setBackground(UIManager.getColor(new StringBuffer().append("RadioButton.")
                                                                      .append(((AbstractButton)component).isBorderPainted() ?
                                                                              "borderedBackground" : "background")
                                                                      .toString()));
      }
      // Must be matched by the removal in uninstallUI, or the shared listener stays attached after
      // the UI is swapped.
      component.addPropertyChangeListener(propertyListener_);
   }

   public void uninstallUI(final JComponent component)
   {
      component.removePropertyChangeListener(propertyListener_);
      super.uninstallUI(component);
   }

   public Dimension getPreferredSize(final JComponent c)
   {
      final Dimension pref = Utilities.getCheckBoxOrRadioButtonPreferredSize(c,getDefaultIcon());

      // Odd heights are rounded up to even, for example 17 becomes 18.
      if(pref.height%2 != 0) pref.height++;
      
      // Clamped to the maximum first and the minimum second, so the minimum wins on conflict.
      final Dimension min = (Dimension)UIManager.get("RadioButton.minimumSize");
      final Dimension max = (Dimension)UIManager.get("RadioButton.maximumSize");
      
      if(max != null) pref.setSize(Math.min(max.width,pref.width),Math.min(max.height,pref.height));
      if(min != null) pref.setSize(Math.max(min.width,pref.width),Math.max(min.height,pref.height));

      return pref;
   }

   public void paint(final Graphics g,final JComponent c)
   {
      Utilities.antiAlias((Graphics2D)g);
      // Passes the default icon along with Metal's disabled text and focus colors to the shared
      // check box and radio button painter.
      Utilities.paintCheckBoxOrRadioButton(g,(AbstractButton)c,"RadioButton",this,getDefaultIcon(),getDisabledTextColor(),getFocusColor());
   }

   /**
    * Left empty so no focus rectangle is drawn around the text.
    */
   protected void paintFocus(Graphics g, Rectangle textRect, Dimension size)
   {
   }
}
