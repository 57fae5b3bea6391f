package com.ge.med.ptk.laf;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
* A tree cell renderer with the "Tree.cellBorder" and
* "Tree.focusCellHighlightBorder" of the look and feel; its colours
* are the Tree colours, as in DefaultTreeCellRenderer.
*/
public class CuiTreeCellRenderer extends DefaultTreeCellRenderer
{
public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus)
{
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);

    Border border = null;
	
    if (focus)
    {
        border = Utilities.getUIPropertyBorder(tree, "Tree.focusCellHighlightBorder");
    }
    
    if (!focus || (border == null))
    {
        border = Utilities.getUIPropertyBorder(tree, "Tree.cellBorder");
    }
	
    if (border != null)
    {
        setBorder(border);
    }

    return this;
}

public static class UIResource extends CuiTreeCellRenderer implements javax.swing.plaf.UIResource {}

}
