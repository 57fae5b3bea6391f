/*
 * Checks the theme's renderers for lists, tables, table headers and trees. It asks each renderer
 * for its component and checks the row banding, the alignment by column class, the insets and the
 * icons. Table checks run on a five-column model whose column classes pick the per-class
 * renderers.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

public class ListTableTreeTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void cellsAreBandedBorderedAndTreesUseLitControls() {
        Color background = UIManager.getColor("List.background"), banding = UIManager.getColor("List.alternateBackground");
        JList<String> list = new JList<>(new String[] { "a", "b", "c" });
        assertTrue(list.getCellRenderer() instanceof CuiListCellRenderer);
        // Row 0 gets the plain background and row 1 the alternate one, so the banding follows the
        // row index.
        assertEquals(background, list.getCellRenderer().getListCellRendererComponent(list, "a", 0, false, false).getBackground());
        assertEquals(banding, list.getCellRenderer().getListCellRendererComponent(list, "b", 1, false, false).getBackground());

        JTable table = new JTable(new DefaultTableModel(new Object[][] { { "a", 1, 1.5, new Date(0), true }, { "b", 2, 2.25, new Date(0), false } },
            new String[] { "S", "I", "D", "T", "B" }) {
            // DefaultTableModel reports Object for every column, so this override is what makes
            // JTable choose the Date, Boolean and number renderers.
            public Class<?> getColumnClass(int c) {
                return new Class<?>[] { String.class, Integer.class, Double.class, Date.class, Boolean.class }[c];
            }
        });
        assertTrue(table.getDefaultRenderer(Object.class) instanceof CuiTableCellRenderer.UIResource);
        assertEquals(20, table.getRowHeight());
        table.setRowHeight(40);
        // updateUI reinstalls the delegate, which must not reset the row height set just before.
        table.updateUI();
        assertEquals(40, table.getRowHeight()); // the caller's row height stays
        assertTrue(table.getDefaultRenderer(Date.class) instanceof CuiTableCellRenderer.DateRenderer);
        assertTrue(table.getDefaultRenderer(Boolean.class) instanceof CuiTableCellRenderer.BooleanRenderer);
        // Row 1, column 2 holds the Double 2.25: shown as plain text, right aligned, on the
        // alternate background because row 1 is odd.
        JLabel number = (JLabel)table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2);
        assertEquals("2.25", number.getText());
        assertEquals(SwingConstants.RIGHT, number.getHorizontalAlignment());
        assertEquals(UIManager.getColor("Table.alternateBackground"), number.getBackground());
        assertEquals(new Insets(12, 5, 13, 5), number.getInsets());
        assertEquals(UIManager.getColor("Table.background"), table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0).getBackground());
        // Rows take their colours from the list by row index, so row 1 gets the second entry,
        // green.
        table.putClientProperty("rowColors", Arrays.asList(Color.red, Color.green));
        assertEquals(Color.green, table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getBackground());
        // Row -1 asks for the header cell; it uses the same renderer class, centred.
        Component header = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "S", false, false, -1, 0);
        assertTrue(header instanceof CuiTableCellRenderer);
        assertEquals(SwingConstants.CENTER, ((JLabel)header).getHorizontalAlignment());
        // Painting carries no assertion; it only has to finish without an exception.
        Laf.paint(table, 300, 60);

        JTree tree = new JTree();
        assertTrue(tree.getCellRenderer() instanceof CuiTreeCellRenderer.UIResource);
        // The root is asked for as expanded, not a leaf, at row 0, so its icon is the open
        // control.
        JComponent node = (JComponent)tree.getCellRenderer().getTreeCellRendererComponent(tree, tree.getModel().getRoot(), false, true, false, 0, false);
        assertTrue(((JLabel)node).getIcon() instanceof CuiTreeControlIcon);
        assertEquals(new Insets(2, 5, 3, 5), node.getInsets());
        assertTrue(Laf.count(Laf.paint(tree, 150, 30), Color.black, 0, 0, 18, 20) > 8); // the open triangle of the root
    }
}
