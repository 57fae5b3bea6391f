/*
 * Renders table and header cells as a label styled from the table or its header, with alternating
 * row colours and an optional per-row colour list. getTableCellRendererComponent calls
 * prepareComponent, which sets alignment, font, border and colours and then calls setValue last.
 * Subclasses override one of these two methods to change alignment or formatting. setValue accepts
 * an Icon, a two-element icon-and-text array, or any object shown through toString.
 * BooleanRenderer is a separate check box that repeats the alternating colours but ignores the row
 * list and borders.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
* Implements a default renderer for cells in the PTK look and feel.
* This replaces the <i>current</i> cell renderer for theme-consistency
* only, which the JTables {Object, Number, Float, Double, Date, Boolean}.class
* values can use.<P>
*
* For example, if you want to use an instance of the {@link DoubleRenderer}
* subclass as the renderer for all {@link Double} cells in a JTable, you
* would implement the following code:
* <PRE>
* JTable t = new JTable();
* CuiTableCellRenderer.DoubleRenderer dr =
*    new CuiTableCellRenderer.DoubleRenderer();
* t.setDefaultRenderer(Double.class, dr);
* </PRE>
*
* @see Utilities
*/

public class CuiTableCellRenderer extends DefaultTableCellRenderer {

    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    /**
     * Reports opaque whatever setOpaque was given, so the background colour chosen below is
     * painted.
     */
    public boolean isOpaque() { return true; }
    protected void prepareComponent(JTable table, Object value,
        boolean selected, boolean focus, int row, int column) {
        this.setOpaque(true);
        // A negative row marks a header cell, which takes its font and colours from the
        // JTableHeader. If "TableHeader.cellBorder" is undefined, the previous border stays.
        if (row < 0) {
            JTableHeader header = table.getTableHeader();
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setFont(header.getFont());
            Border border = Utilities.getUIPropertyBorder(header,
                "TableHeader.cellBorder");
            if (border != null) this.setBorder(border);
            this.setForeground(header.getForeground());
            this.setBackground(header.getBackground());
        } else {
            this.setHorizontalAlignment(SwingConstants.LEFT);
            this.setFont(table.getFont());
            Border border = null;
            // A focused cell tries "Table.focusCellBorder" and falls back to "Table.cellBorder".
            // If neither is defined, the border set for an earlier cell remains, because one
            // renderer instance serves many cells.
            if (focus) border = Utilities.getUIPropertyBorder(table,
                "Table.focusCellBorder");
            if (!focus || (border == null))
                border = Utilities.getUIPropertyBorder(table,
                    "Table.cellBorder");
            if (border != null) this.setBorder(border);
            if (selected) {
                this.setForeground(table.getSelectionForeground());
                this.setBackground(table.getSelectionBackground());
            } else {
                Color foreground = table.getForeground();
                Color background = table.getBackground();
                // The "rowColors" client property, when present, is a List of Color indexed by
                // row. Example: a three-colour list on a five-row table colours rows 0 to 2 from
                // the list, while rows 3 and 4 alternate. Selection colours take precedence over
                // the list.
                List rowColors = (List) table.getClientProperty("rowColors");
                if ((rowColors != null) && (row >= 0) &&
                    (row < rowColors.size())) {
                    this.setBackground((Color) rowColors.get(row));
                    this.setForeground(foreground);
                } else {
                    // Odd rows use the alternate defaults only when the table colour is a
                    // UIResource, meaning the look and feel supplied it. A colour set by the
                    // application, or a missing property, keeps the table colour.
                    if ((row % 2) == 0) {
                        this.setForeground(foreground);
                        this.setBackground(background);
                    } else {
                        Color alternateForeground = (foreground
                            instanceof javax.swing.plaf.UIResource) ? Utilities
                            .getUIPropertyColor(table,
                            "Table.alternateForeground") : null;
                        Color alternateBackground = (background
                            instanceof javax.swing.plaf.UIResource) ? Utilities
                            .getUIPropertyColor(table,
                            "Table.alternateBackground") : null;
                        this.setForeground(alternateForeground != null?
                            alternateForeground: foreground);
                        this.setBackground(alternateBackground != null?
                            alternateBackground: background);
                    }
                }
            }
        }
        // The value is applied after all styling, so a subclass's setValue runs last.
        setValue(value);
    }
    /**
     * Example: {icon, "Name"} shows the icon and "Name". {"x", "y"} shows no icon and the text
     * "y". Null shows empty text. Arrays of any other length are shown through toString.
     */
    protected void setValue(Object value) {
        Icon icon = null;
        Object text = value;
        if (value instanceof Icon) {
            icon = (Icon)value;
            text = null;
        } else if ((value instanceof Object[]) && (((Object[])value).length == 2)) {
            icon = (((Object[])value)[0] instanceof Icon)?
                (Icon)((Object[])value)[0]: null;
            text = ((Object[])value)[1];
        }
        // Always resets the icon, so a cell does not inherit the previous cell's icon.
        this.setIcon(icon);
        this.setText((text == null)? "": text.toString());
    }

    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean selected, boolean focus, int row, int column) {
        prepareComponent(table, value, selected, focus, row, column);
        return this;
    }

    /**
     * Right alignment is applied after super, replacing the LEFT or CENTER it set.
     */
    public static class NumberRenderer extends CuiTableCellRenderer {
        protected void prepareComponent(JTable table, Object value,
            boolean selected, boolean focus, int row, int column) {
            super.prepareComponent(table, value, selected, focus, row, column);
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }
    public static class DoubleRenderer extends NumberRenderer {
        /**
         * Created lazily on the first setValue with the default locale, then reused for every
         * later cell.
         */
        protected NumberFormat formatter_;
        /**
         * Replaces only the text; NumberFormat.format accepts Number values and rejects other
         * objects.
         */
        public void setValue(Object value) {
            if (formatter_ == null) formatter_ = NumberFormat.getInstance();
            setText((value == null)? "": formatter_.format(value));
        }
    }
    public static class DateRenderer extends CuiTableCellRenderer {
        /**
         * Created lazily with the default date style and locale; the value must be a Date or a
         * Number for DateFormat to format it.
         */
        protected DateFormat formatter_;
        public void setValue(Object value) {
            if (formatter_ == null) formatter_ = DateFormat.getDateInstance();
            setText((value == null)? "": formatter_.format(value));
        }
    }
    /**
     * Tagged with the UIResource marker so Swing treats it as installed by the look and feel and
     * replaces it when the look and feel changes.
     */
    public static class UIResource extends CuiTableCellRenderer implements
        javax.swing.plaf.UIResource {
    }
    public static class BooleanRenderer extends JCheckBox implements TableCellRenderer {
        public BooleanRenderer() { super(); }
        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean selected, boolean focus, int row, int column) {
            setHorizontalAlignment(SwingConstants.CENTER);
            setOpaque(true);
            if (selected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                Color foreground = table.getForeground();
                Color background = table.getBackground();
                if ((row % 2) == 0) {
                    setForeground(foreground);
                    setBackground(background);
                } else {
                    Color alternateForeground = ( foreground
                        instanceof javax.swing.plaf.UIResource) ? Utilities.getUIPropertyColor(
                        table, "Table.alternateForeground") : null;
                    Color alternateBackground = ( background
                        instanceof javax.swing.plaf.UIResource) ? Utilities.getUIPropertyColor(
                        table, "Table.alternateBackground") : null;
                    setForeground(alternateForeground != null?
                        alternateForeground: foreground);
                    setBackground(alternateBackground != null?
                        alternateBackground: background);
                }
            }
            // Null shows unchecked; any other value is cast to Boolean.
            setSelected((value != null) && ((Boolean) value).booleanValue());
            return this;
        }
    }
}
