/*
 * Paints a radio button indicator as one or two pre-rendered, shaded ellipses. The outer ring
 * takes its colors from the button's pressed, selected, enabled and opacity state. When the button
 * is selected, a smaller dot inset by air_ is drawn on top. Ellipse geometry is cached in the
 * shared Utilities.shapeCache_ under a key built from edge and diameter, so icons with equal
 * geometry reuse one shape. Images come from RenderedShapeFactory, and the reported width and
 * height include the exterior edge on both sides.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 *  Radio button icon for PTK look-and-feels.
 */
public class CuiRadioButtonIcon
  implements Icon, UIResource, Serializable
{
   public static void main(final String [] argv)
   {
      VersionStamp.handleVersionQuery(argv,"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|relmgr)");
   }

   /**
    * Diameter of the ring after applying the look-and-feel scale.
    */
   protected int      size_;
   /**
    * Gap between the ring and the selection dot, one sixth of the scaled diameter.
    */
   protected int      air_;
   /**
    * Fractional edge width, kept exact for the shading profile and rounded up for geometry.
    */
   protected double   exteriorEdge_;
   
   public CuiRadioButtonIcon()
   {
      // The default diameter of 12 is given before scaling.
      this(12);
   }
   
   public CuiRadioButtonIcon(final int size)
   {
      // Example: size 12 at scale 1.5 gives size_ 18 and air_ 3.
      size_         = (int)Math.round(size*CuiLookAndFeel.getScale());
      air_          = size_/6;
      exteriorEdge_ = CuiLookAndFeel.getExteriorEdge();
   }

   public void paintIcon(final Component component,
                         final Graphics  graphics,
                         final int       x,
                         final int       y)
   {
      // The cast assumes the icon is only used on AbstractButton instances.
      final AbstractButton b            = (AbstractButton)component;
      final ButtonModel    model        = b.getModel();
      final Container      parent       = b.getParent();
      final boolean        menu         = (b instanceof JMenuItem);
      final boolean        selected     = b.isSelected();
      final boolean        enabled      = model.isEnabled();
      final boolean        armed        = model.isArmed();
      final boolean        pressed      = model.isPressed();
      final boolean        filled       = b.isBorderPainted() && b.isContentAreaFilled();
      final String         classKey     = menu ? "RadioButtonMenuItem" : "RadioButton";
      // The edge is rounded up to whole pixels so the ellipse sits at an integer offset; edge 1.5
      // with size_ 18 gives 2 and a 22x22 image.
      final int            exteriorEdge = (int)Math.ceil(exteriorEdge_);
      final Dimension      size         = new Dimension(size_+2*exteriorEdge,size_+2*exteriorEdge);

      // Skips painting when scaling leaves no positive area.
      if(size.width > 0 && size.height > 0)
      {
         // With the numbers above, the key is "Ellipse[2,18]".
         final String shapeID = new StringBuffer().append("Ellipse[")
                                                  .append(exteriorEdge)
                                                  .append(",")
                                                  .append(size_)
                                                  .append("]").toString();
         Shape shape = (Shape)Utilities.shapeCache_.get(shapeID);
   
         if(shape == null)
         {
            shape = new NamedShape(shapeID,new Ellipse2D.Double(exteriorEdge,exteriorEdge,size_,size_));
            Utilities.shapeCache_.put(shapeID,shape);
         }
   
         final EdgeProfile profile = new EdgeProfileRounded(0,exteriorEdge_);
         Color exteriorColor = null;
   
         // Precedence: the press color, then the select color (a selected plain button or an armed
         // menu item), then the button's own background when filled and enabled or opaque, then an
         // opaque parent's background; otherwise it falls through to transparent.
         if(filled && enabled && !menu && pressed)                exteriorColor = UIManager.getColor(new StringBuffer().append(classKey).append(".press").toString());
         else if((filled && enabled && !menu && selected)||
                  (menu && armed))                                exteriorColor = UIManager.getColor(new StringBuffer().append(classKey).append(".select").toString());
         else if(filled && enabled || component.isOpaque())       exteriorColor = component.getBackground();
         else if(parent != null && parent.isOpaque())             exteriorColor = parent.getBackground();
         if(exteriorColor == null)                                exteriorColor = new Color(0,0,0,0);

         Color interiorColor = null;
         
         if(enabled)
         {
            // The press color is used only while the button is both pressed and armed, that is,
            // while the pointer is still over it.
            if(pressed && armed)                                  interiorColor = UIManager.getColor(new StringBuffer().append(classKey).append(".press").toString());
            else                                                  interiorColor = UIManager.getColor(new StringBuffer().append(classKey).append(".circleBackground").toString());
         }
         // When disabled, or when the key is missing, the interior matches the ring color.
         if(interiorColor == null)                                interiorColor = exteriorColor;
         
         Rectangle cutout = null;
         // The image covers the whole icon, so it is drawn at the icon origin.
         final Image renderedShape = RenderedShapeFactory.getRenderedShape(size,shape,profile,interiorColor,exteriorColor,cutout);
   
         graphics.drawImage(renderedShape,x,y,null);
   
         if(selected)
         {
            // The dot is inset by air_ on every side; edge 2, air 3 and size 18 give the key
            // "Ellipse[5,12]".
            final String shapeID1 = new StringBuffer().append("Ellipse[")
                                                   .append(exteriorEdge+air_)
                                                   .append(",")
                                                   .append(size_-2*air_)
                                                   .append("]").toString();
            Shape shape1 = (Shape)Utilities.shapeCache_.get(shapeID1);
      
            if(shape1 == null)
            {
               shape1 = new NamedShape(shapeID1,new Ellipse2D.Double(exteriorEdge+air_,exteriorEdge+air_,size_-2*air_,size_-2*air_));
               Utilities.shapeCache_.put(shapeID1,shape1);
            }
      
            // When enabled, the rounding radius is half the dot's diameter (6 here), shading the
            // whole dot; when disabled, the dot is flat.
            final EdgeProfile profile1 = enabled ? new EdgeProfileRounded((size_-2*air_)/2,0) : new EdgeProfileRounded(0,0);
            final Color       interiorColor1 = UIManager.getColor(new StringBuffer().append(classKey)
                                                                                    .append(enabled ? ".foreground" : ".disabledText")
                                                                                    .toString());
            // The area outside the dot is transparent so the ring drawn earlier stays visible.
            final Color       exteriorColor1 = new Color(0,0,0,0);
            
            cutout = null;
            final Image renderedShape1 = RenderedShapeFactory.getRenderedShape(size,shape1,profile1,interiorColor1,exteriorColor1,cutout);

            graphics.drawImage(renderedShape1,x,y,null);
         }
      }
   }

   /**
    * Matches the image size computed in paintIcon.
    */
   public int getIconWidth() { return size_+2*(int)Math.ceil(exteriorEdge_); }
   public int getIconHeight() { return size_+2*(int)Math.ceil(exteriorEdge_); }
}
