/*
 * Password field delegate that makes the field non-opaque when it is installed and paints the
 * field's interior itself. paintSafely fills the area inside the insets with the background only
 * when the field is enabled, editable and bordered by a CuiBorder. getPreferredSize rounds an odd
 * height up to even and then clamps it to the UIManager maximum and minimum sizes.
 * getVisibleEditorRect shifts the text down one pixel in the same odd case, so the added pixel
 * lies above the text. Antialiasing is turned on before any painting.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

public class CuiPasswordFieldUI extends BasicPasswordFieldUI
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

public static ComponentUI createUI(JComponent c)
{
    return new CuiPasswordFieldUI();
}

public void installUI(JComponent c)
{
    super.installUI(c);
    
    // With no opacity, the parent shows through around the border, and only the interior is filled
    // in paintSafely.
    c.setOpaque(false);
}

public Dimension getPreferredSize(JComponent c)
{
    Dimension pref = super.getPreferredSize(c);
    
    // For example, a height of 21 becomes 22, while 22 stays 22.
    if (pref.height % 2 != 0)
    {
        ++pref.height;
    }

    Dimension min = (Dimension)UIManager.get("PasswordField.minimumSize");
    Dimension max = (Dimension)UIManager.get("PasswordField.maximumSize");
        
    // The maximum is applied before the minimum, so the minimum wins when they conflict: a max
    // height of 20 with a min of 24 yields 24.
    if (max != null)
    {
        pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
    }
        
    if (min != null)
    {
        pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
    }
    
    return pref;
}


    /**
     * Returns the visible editor rectangle, moved down by one pixel when
     * the unadjusted preferred height is odd, to match the height rounded
     * up in getPreferredSize.
     */

protected Rectangle getVisibleEditorRect()
{
    Rectangle alloc = super.getVisibleEditorRect();

    if (alloc != null)
    {
        if ((alloc.width > 0) && (alloc.height > 0))
        {
            // This checks the unrounded height from super, since the overridden getPreferredSize
            // would always return an even value.
            if (super.getPreferredSize(getComponent()).height % 2 == 1)
            {
                ++alloc.y;
                --alloc.height;
            }
        }
    }

    return alloc;
}

protected void paintSafely(Graphics g)
{
    Utilities.antiAlias((Graphics2D)g);

    if (!getComponent().isOpaque())
    {
        if (getComponent().isEnabled() && ((JTextField)getComponent()).isEditable() && (getComponent().getBorder() instanceof CuiBorder))
        {
            g.setColor(getComponent().getBackground());

            Insets i = getComponent().getInsets();

            // Filling only within the insets leaves the border area unpainted.
            g.fillRect(i.left, i.top, getComponent().getWidth() - (i.left + i.right), getComponent().getHeight() - (i.top + i.bottom));
        }
    }

    super.paintSafely(g);
}

}
