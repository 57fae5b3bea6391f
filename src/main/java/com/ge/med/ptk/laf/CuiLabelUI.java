/*
 * Paints JLabels through one shared delegate that makes the preferred height even, clamps it to
 * UIManager sizes and can draw the label rotated. paint resets the static rectangles, calls
 * layoutCL to fill the icon and text rectangles, then paints the icon and either an HTML view or
 * plain text through paintEnabledText or paintDisabledText. Each of these methods repeats the same
 * rotate test and hands it to Utilities as 1 for rotated or 0 for normal.
 */
package com.ge.med.ptk.laf;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.text.View;

/**
* <p>A UI delegate for JLabel components.
*
* <p>The preferred height is rounded up to an even number and then
* limited by the "Label.maximumSize" and "Label.minimumSize" UIManager
* resources. Labels with a "vertical" client property of
* <code>Boolean.TRUE</code>, or with a non-horizontal component
* orientation, are painted rotated.</p>
*/
    
public class CuiLabelUI extends MetalLabelUI
{
    // This is an ad hoc form of the Singelton design pattern.
    
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}


    /**
     * The one instance returned by createUI, shared by every label, so all per-label data is read
     * from the JLabel on each call.
     */
    protected static CuiLabelUI labelUI_ = null;

public static ComponentUI createUI(JComponent c)
{
    // Builds the instance on the first call and returns that same object afterwards, whatever
    // component is passed.
    return (labelUI_ != null) ? labelUI_ : (labelUI_ = new CuiLabelUI());
}

public Dimension getPreferredSize(JComponent c)
{
    Dimension pref = super.getPreferredSize(c);
    
    // Example: a superclass height of 17 becomes 18, while 16 stays 16.
    if (pref.height % 2 != 0)
    {
        ++pref.height;
    }
    
    // A missing resource gives null and skips that limit. The max clamp runs before the min clamp,
    // so min wins when they conflict: min height 20 with max height 18 yields 20.
    Dimension min = (Dimension)UIManager.get("Label.minimumSize");
    Dimension max = (Dimension)UIManager.get("Label.maximumSize");
        
    if (max != null)
    {
        // Example: preferred 120x18 with a maximum of 100x24 gives 100x18.
        pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
    }
        
    if (min != null)
    {
        pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
    }
    
    return pref;
}

protected String layoutCL(
    JLabel     l,
    FontMetrics    fm,
    String         text,
    Icon           icon,
    Rectangle  viewR,
    Rectangle  iconR,
    Rectangle  textR)
{
    // The client property is compared by identity, so only the Boolean.TRUE constant turns
    // rotation on; a non-horizontal orientation also turns it on.
    boolean rotate = (l.getClientProperty("vertical") == Boolean.TRUE) ||
        !l.getComponentOrientation().isHorizontal();
    
    // Fills iconR and textR in place; paint draws with the string returned here instead of the
    // label's own text.
    return Utilities.layoutCompoundLabel(l, fm, text, icon, 
                            l.getVerticalAlignment(),
                            l.getHorizontalAlignment(),
                            l.getVerticalTextPosition(),
                            l.getHorizontalTextPosition(),
                            viewR, iconR, textR, l.getIconTextGap(), rotate ? 1 : 0);
}

/**
 * Scratch rectangles shared by every label; paint overwrites them before each layout.
 */
private static Rectangle viewRect = new Rectangle();
private static Rectangle textRect = new Rectangle();
private static Rectangle iconRect = new Rectangle();

private static Insets viewInsets = new Insets(0, 0, 0, 0);

public void paint(Graphics g, JComponent c)
{
    Utilities.antiAlias((Graphics2D)g);
	
    JLabel l = (JLabel)c;
    String text = l.getText();
    // A disabled label paints its disabled icon, which may be null.
    Icon icon = (l.isEnabled()) ? l.getIcon() : l.getDisabledIcon();
	
    // With neither an icon nor non-empty text there is nothing to lay out, so painting stops here.
    if ((icon == null) && ((text == null) || text.equals("")))
    {
        return;
    }
	    
    Insets i = c.getInsets();

    // The view area is the component's bounds minus its insets, in component coordinates.
    viewRect.x = i.left;
    viewRect.y = i.top;
    viewRect.width  = c.getWidth()  - (i.left + i.right);
    viewRect.height = c.getHeight() - (i.top  + i.bottom);

    // Zeroed so values left over from the previously painted label do not feed into layout.
    textRect.height = textRect.width = textRect.y = textRect.x = 0;
    iconRect.height = iconRect.width = iconRect.y = iconRect.x = 0;
    
    boolean rotate = (c.getClientProperty("vertical") == Boolean.TRUE) ||
        !c.getComponentOrientation().isHorizontal();

    Font font = l.getFont();

    g.setFont(font);

    // Metrics are taken after setting the font, so layout measures with the label's own font.
    FontMetrics fm = g.getFontMetrics();
	
    text = layoutCL(l, fm, text, icon, viewRect, iconRect, textRect);

    // Paint the label (may be HTML - text or both text and icon)
    
    if (icon != null)
    {
        icon.paintIcon(c, g, iconRect.x, iconRect.y);
    }

    if ((text != null) && !text.equals(""))
    {
        // Swing stores a View under the "html" property for HTML text; it is painted into textRect
        // with the rotate flag instead of drawing the string.
        View v = (View)c.getClientProperty("html");
        if (v != null)
        {
            Utilities.paintView(v, g, textRect, rotate ? 1 : 0);
        }
        else 
        {
            int textX = textRect.x;
            // The baseline is the top of textRect plus the ascent; for example, y 3 and ascent 12
            // give 15.
            int textY = textRect.y + fm.getAscent();
        
            if (l.isEnabled())
            {
                paintEnabledText(l, g, text, textX, textY);
            }
            else
            {
                paintDisabledText(l, g, text, textX, textY);
            }
        }
    }
}

protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY)
{
    boolean rotate = (l.getClientProperty("vertical") == Boolean.TRUE) ||
        !l.getComponentOrientation().isHorizontal();

    // The mnemonic index is -1 when no mnemonic is shown.
    int mnemIndex = l.getDisplayedMnemonicIndex();

    g.setColor(l.getForeground());

    Utilities.drawStringUnderlineCharAt(g, s, mnemIndex, textX, textY, rotate ? 1 : 0, l);
}

protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY)
{
    boolean rotate = (l.getClientProperty("vertical") == Boolean.TRUE) ||
        !l.getComponentOrientation().isHorizontal();

    int mnemIndex = l.getDisplayedMnemonicIndex();
	
    // The colour comes from "Label.disabledForeground". The boolean argument is false only for a
    // BasicComboBoxRenderer when "ComboBox.text.disabledDropShadow" equals the string "false".
    Utilities.drawStringUnderlineCharAt(g, s, mnemIndex, textX, textY, UIManager.getColor("Label.disabledForeground"), !((l instanceof BasicComboBoxRenderer) && "false".equals(UIManager.get("ComboBox.text.disabledDropShadow"))), rotate ? 1 : 0, l);
}

}
