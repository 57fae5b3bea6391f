/*
 * Paints menu titles with antialiasing and chooses their text color: paint turns antialiasing on
 * and then delegates to BasicMenuUI, which calls back into paintText. Disabled menus draw their
 * text in the MenuItem.disabledForeground color. Enabled menus use the selection foreground while
 * armed or selected and otherwise keep the graphics' current color.
 */
package com.ge.med.ptk.laf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

public class CuiMenuUI extends BasicMenuUI
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

public static ComponentUI createUI(JComponent c)
{
    return new CuiMenuUI();
}

public void installUI(JComponent c)
{
    super.installUI(c);
}

public void paint(Graphics g, JComponent c)
{
    // This must come before super.paint so that the text drawn in paintText is antialiased.
    Utilities.antiAlias((Graphics2D)g);

    super.paint(g, c);
}

protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect, String text)
{
    ButtonModel model = menuItem.getModel();
    FontMetrics fm = g.getFontMetrics();
    int mnemIndex = menuItem.getDisplayedMnemonicIndex();
		
    // Paint the Text
	
    if (!model.isEnabled())
    {
        // *** paint the text disabled
	    
        Utilities.drawStringUnderlineCharAt(g,text, mnemIndex,
            textRect.x, textRect.y + fm.getAscent(),
            UIManager.getColor("MenuItem.disabledForeground"), true);
    }
    else
    {
        // *** paint the text normally
	    
        if (model.isArmed() || (menuItem instanceof JMenu && model.isSelected()))
        {
            // selectionForeground is inherited from BasicMenuItemUI, which fills it in from the
            // defaults when the UI is installed.
            g.setColor(selectionForeground); // Uses protected field.
        }
	    
        // Passing g.getColor() draws in whichever color the branch above left in effect.
        Utilities.drawStringUnderlineCharAt(g,text, mnemIndex,
            textRect.x, textRect.y + fm.getAscent(), g.getColor(), false);
    }
}

}
