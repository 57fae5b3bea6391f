/*
 * Paints panels through one shared delegate in layers: a background fill, then a tiled "texture"
 * image anchored to the root pane, then a "picture" image stretched over the panel, then normal
 * painting. A listener added in installUI and removed in uninstallUI clears opaque when the
 * background turns translucent. It also revalidates when either image property changes, because
 * the picture sets the preferred size.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
* A panel UI delegate.
*
* <p>The following properties are used by this UI delegate:</p>
*
* <dl>
* <dt>"background" (JComponent property)
* <dd>If its alpha channel is below 255, the <code>opaque</code> property
* is set to <code>false</code>.</dd>
* <dt>"texture" (client property)
* <dd>A <code>BufferedImage</code> tiled over the panel, aligned with
* the root pane.</dd>
* <dt>"picture" (client property)
* <dd>A <code>BufferedImage</code> scaled to fill the panel; it also gives
* the preferred size.</dd>
* </dl>
*/
    
public class CuiPanelUI extends BasicPanelUI
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

protected static CuiPanelUI panelUI_ = null;

public static ComponentUI createUI(JComponent c)
{
    return (panelUI_ != null) ? panelUI_ : (panelUI_ = new CuiPanelUI());
}

/**
 * A single listener object added to every panel that uses this delegate, so it takes the panel
 * from the event source, and uninstallUI can remove this same object.
 */
protected PropertyChangeListener propertyListener_ = new PropertyChangeListener()
{
    public void propertyChange(PropertyChangeEvent pce)
    {
        JComponent component = (JComponent)pce.getSource();

        // Opaque is only ever cleared here and never set back when the alpha returns to 255.
        if (("background".equals(pce.getPropertyName())) && 
            (component.getBackground() != null) &&  
            (component.getBackground().getAlpha() < 255))
        {
            component.setOpaque(false);
        }

        if ("texture".equals(pce.getPropertyName()) || "picture".equals(pce.getPropertyName()))
	    {
            // Revalidation makes layout ask getPreferredSize again, which depends on the picture.
            component.revalidate();
        }
    }
};

public void installUI(JComponent component)
{
    super.installUI(component);

    // Repeats the listener's check because the listener only sees changes made after installation.
    if ((component.getBackground() != null) &&  
        (component.getBackground().getAlpha() < 255))
    {
        component.setOpaque(false);
    }

    component.addPropertyChangeListener(propertyListener_);
}

public void uninstallUI(JComponent component)
{
    component.removePropertyChangeListener(propertyListener_);

    super.uninstallUI(component);
}

public Dimension getPreferredSize(JComponent component)
{
    Object picture = component.getClientProperty("picture");
    
    if (picture instanceof BufferedImage)
    {
        // Example: a 640x480 picture makes the preferred size 640x480, whatever the children or
        // layout.
        return new Dimension(((BufferedImage)picture).getWidth(), ((BufferedImage)picture).getHeight());
    }
    else
    {
        return super.getPreferredSize(component);
    }
}

public void update(Graphics graphics, JComponent component)
{
    Color background = component.getBackground();

    Object texture = component.getClientProperty("texture");
    Object picture = component.getClientProperty("picture");
    
    // A translucent background is filled even when the panel is not opaque.
    if (component.isOpaque() || (background.getAlpha() < 255))
    {
        // Insets are honoured only for a CuiBorder; for example, insets of 2 on a 100x50 panel
        // fill 96x46 at (2,2). Otherwise the whole panel is filled.
        Insets i = (component.getBorder() instanceof CuiBorder) ? component.getInsets() : new Insets(0, 0, 0, 0);

        graphics.setColor(background);

        graphics.fillRect(i.left, i.top, component.getWidth() - (i.left + i.right), component.getHeight() 
            - (i.top + i.bottom));
    }

    if (texture instanceof BufferedImage)
    {
        // Anchor the texture at the root pane so adjacent panels line up.
	    
        Point ploc = component.getLocationOnScreen();
        // The anchor origin is the root pane's screen position relative to this panel; for
        // example, a panel at (110,90) under a root pane at (100,60) gives (-10,-30).
        // getLocationOnScreen needs the panel to be showing.
        Point floc = component.getRootPane().getLocationOnScreen();
        Rectangle2D rect = new Rectangle2D.Double(floc.x-ploc.x, floc.y-ploc.y,
            ((BufferedImage)texture).getWidth(),
            ((BufferedImage)texture).getHeight());
        ((Graphics2D)graphics).setPaint(new TexturePaint((BufferedImage)texture, rect));

        // The texture covers the whole panel, border area included.
        graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
    }

    if (picture instanceof BufferedImage)
    {
        // Separate x and y factors stretch the picture to the panel without keeping its aspect
        // ratio; for example, a 400x400 picture on a 200x100 panel scales by 0.5 and 0.25.
        AffineTransform scale = AffineTransform.getScaleInstance((double)component.getWidth()/((BufferedImage)picture).getWidth(), (double)component.getHeight()/((BufferedImage)picture).getHeight());

        ((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ((Graphics2D)graphics).drawImage((Image)picture, scale, null);
    }

    // paint runs last, so whatever it draws lands on top of the background, texture and picture.
    paint(graphics, component);
}

}
