/*
 * Renders each list row with the list's orientation, font and enabled state, a focus or plain cell
 * border, and a color and content chosen per row. Colors come from the list's selection colors
 * when the row is selected. Otherwise they come from a "rowColors" client property, or from
 * alternating look-and-feel colors on odd rows. The value decides the content: an Icon alone, an
 * Object[] holding an optional Icon then an optional String, or any other object's toString. The
 * renderer returns itself, reconfigured on each call. The nested UIResource subclass lets the look
 * and feel tell an installed renderer from one the application set.
 */
package com.ge.med.ptk.laf;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.border.Border;

/**
* A list cell renderer supporting alternate row colors, per-row colors
* and icon/text pairs.
*/
public class CuiListCellRenderer extends DefaultListCellRenderer
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus)
{
    setComponentOrientation(list.getComponentOrientation());

    setOpaque(true);
	
    setEnabled(list.isEnabled());
    setFont(list.getFont());
	
    Border border = null;
	
    if (focus)
    {
        // Without focus, or when the look and feel defines no focus border, the plain
        // List.cellBorder is used instead.
        border = Utilities.getUIPropertyBorder(list, "List.focusCellHighlightBorder");
    }
    
    if (!focus || (border == null))
    {
        border = Utilities.getUIPropertyBorder(list, "List.cellBorder");
    }
	
    if (border != null)
    {
        setBorder(border);
    }
	
    if (selected)
    {
        setForeground(list.getSelectionForeground());
        setBackground(list.getSelectionBackground());
    }
    else
    {
        Color foreground = list.getForeground();
        Color background = list.getBackground();
            
        // The property must be a List holding a Color at each row index, because it is read by the
        // row index directly.
        List rowColors = (List)list.getClientProperty("rowColors");
            
        if (rowColors != null)
        {
            setBackground((Color)rowColors.get(index));
            setForeground(foreground);
        }
        else
        {
            // Even rows (0, 2, 4) keep the list's own colors, and odd rows (1, 3) may switch to
            // the alternate colors.
            if ((index % 2) == 0)
            {
                setForeground(foreground);
                setBackground(background);
            }
            else
            {
                // Alternate colors replace only a color that is a UIResource, meaning it came from
                // the look and feel. A foreground set by the application is kept on every row, and
                // a missing alternate falls back to the list color.
                Color alternateForeground = (foreground instanceof javax.swing.plaf.UIResource) ? Utilities.getUIPropertyColor(list, "List.alternateForeground") : null; 
		    Color alternateBackground = (background instanceof javax.swing.plaf.UIResource) ? Utilities.getUIPropertyColor(list, "List.alternateBackground") : null;
			
                setForeground((alternateForeground != null) ? alternateForeground : foreground);
                setBackground((alternateBackground != null) ? alternateBackground : background);
            }
        }
    }

    if (value instanceof Icon)
    {
        setIcon((Icon)value);
        setText("");
    }
    else
    {
        // For example, new Object[]{icon, "Name"} shows both. Object[]{"Name"} gets no icon, and
        // because its second element is missing, its text comes from the array's toString.
        if ((value instanceof Object[]) && (((Object[])value).length >= 1) && (((Object[])value)[0] instanceof Icon))
        {
            setIcon((Icon)((Object[])value)[0]);
        }
        else
        {
            setIcon(null);
        }
			
        if ((value instanceof Object[]) && (((Object[])value).length >= 2) && (((Object[])value)[1] instanceof String))
        {
            setText((String)((Object[])value)[1]);
        }
        else
        {
            // A null value shows as empty text.
            setText((value == null) ? "" : value.toString());
        }
    }

    return this;
}

public static class UIResource extends CuiListCellRenderer implements javax.swing.plaf.UIResource {}

}
