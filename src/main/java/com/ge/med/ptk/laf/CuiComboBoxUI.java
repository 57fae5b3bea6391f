/*
 * Swing look-and-feel delegate for combo boxes: it draws the closed box's current value inside a
 * configurable text border and margin, grows the box's size by those same insets, and supplies its
 * own arrow button, cell renderer, editor and popup. installUI puts in a custom value pane before
 * the basic installation, so the basic UI paints the current value through it. getDisplaySize and
 * getDefaultSize add the same border-plus-margin-minus-soft insets that the pane paints, for
 * non-editable boxes. Styling comes from per-component UI properties read through Utilities. The
 * created button, editor component, list, scroller and popup are published as client properties on
 * the combo box.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.NamedShape;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxEditor;
import javax.swing.text.JTextComponent;

public class CuiComboBoxUI 
    extends BasicComboBoxUI
{
    //***********************************************************************************
    // VERSIONSTAMP
    //***********************************************************************************
    public static void main (String argv[])
    {
        // Passes the command-line arguments and a fixed identification string to
        // VersionStamp.handleVersionQuery; it plays no part in the UI.
        com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery
            (argv,
             "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)"
            );
    }

    public static ComponentUI createUI (JComponent c)
    {
        // A new delegate per call, so each combo box gets its own comboBox and currentValuePane
        // fields from BasicComboBoxUI.
        return new CuiComboBoxUI();
    }

    public void installUI (JComponent c)
    {
        // Assigned before super.installUI so that the pane the basic installation adds and paints
        // through is this custom one and not the default.
        currentValuePane = new CellRendererPane()
        {
            public boolean isOpaque()
            {
                // Opacity and background follow the combo box, so changing the combo's colours
                // needs no extra work on the pane.
                return comboBox.isOpaque();
            }

            public Color getBackground()
            {
                return comboBox.getBackground();
            }

            public boolean isFocusTraversable()
            {
                return true;
            }

            // Paints the current value inside the text border and margin,
            // filling the margin area with the renderer's background.
            public void paintComponent
                (Graphics g,
                 Component c,
                 Container p,
                 int x,
                 int y,
                 int w,
                 int h,
                 boolean shouldValidate
                )
            {
                // A missing border falls back to an empty border, which makes every border inset
                // zero.
                Border b = Utilities.getUIPropertyBorder
                    (comboBox, "ComboBox.text.border");
                if (b == null)
                {
                    b = new EmptyBorder (0, 0, 0, 0);
                }
                Insets bi = b.getBorderInsets (c);
                Insets marginInsets = Utilities.getUIPropertyInsets
                    (comboBox, "ComboBox.text.margin");
                if (marginInsets == null)
                {
                    marginInsets = new Insets (0, 0, 0, 0);
                }
                // Only a CuiBorder supplies soft insets, and they are subtracted from the margin.
                // For example, border inset 3, margin 4 and soft inset 1 give a content inset of 3
                // + (4 - 1) = 6 on that side.
                Insets softInsets = (b instanceof CuiBorder)
                    ? ((CuiBorder) b).getSoftInsets (null) : new Insets (0, 0, 0, 0);
                Insets i = new Insets
                    (bi.top + (marginInsets.top - softInsets.top),
                     bi.left + (marginInsets.left - softInsets.left),
                     bi.bottom + (marginInsets.bottom - softInsets.bottom),
                     bi.right + (marginInsets.right - softInsets.right)
                    );

                // Margin strips are filled only when the renderer is opaque or its background has
                // alpha below 255. The top and bottom strips span the width inside the border, and
                // the side strips fill the height between them.
                if (c != null &&
                    (c.isOpaque() ||
                     (c.getBackground() != null &&
                      c.getBackground().getAlpha() < 0xFF)
                    )
                   )
                {
                    g.setColor (c.getBackground());
                    g.fillRect
                        (x + bi.left, y + bi.top, w -
                         (bi.left + bi.right), marginInsets.top);
                    g.fillRect
                        (x + bi.left, y + h - i.bottom,
                         w - (bi.left + bi.right), marginInsets.bottom);
                    g.fillRect
                        (x + bi.left, y + i.top, marginInsets.left,
                         h - (i.top + i.bottom));
                    g.fillRect
                        (x + w - i.right, y + i.top, marginInsets.right,
                         h - (i.top + i.bottom));
                }
                // The renderer is painted in the inner content rectangle after the strips, so its
                // own painting lies over them.
                super.paintComponent
                    (g, c, p, x + i.left, y + i.top, w - (i.left + i.right),
                     h - (i.top + i.bottom), shouldValidate
                    );
                // The border is drawn last over the full bounds, so it overdraws the edges of both
                // the strips and the renderer.
                b.paintBorder (c, g, x, y, w, h);
            }
        };

        super.installUI (c);
        // Cleared after installation, so whatever lies behind the combo shows through the parts
        // the UI leaves unpainted; paintCurrentValueBackground paints nothing.
        comboBox.setOpaque (false);
    }

    public Dimension getPreferredSize (JComponent c)
    {
        Dimension d = super.getPreferredSize (c);
        // The height is rounded up to an even number, then clamped first by the UIManager maximum
        // and then by the minimum, so the minimum wins when the two conflict. For example, a
        // height of 21 becomes 22, and a minimum of 24 then raises it to 24.
        if (d.height % 2 != 0)
        {
            d.height++;
        }
        Dimension min = (Dimension) UIManager.get ("ComboBox.minimumSize");
        Dimension max = (Dimension) UIManager.get ("ComboBox.maximumSize");
        if (max != null)
        {
            d.setSize (Math.min (max.width, d.width), Math.min (max.height, d.height));
        }
        if (min != null)
        {
            d.setSize (Math.max (min.width, d.width), Math.max (min.height, d.height));
        }
        return d;
    }

    public void paint (Graphics g, JComponent c)
    {
        // Antialiasing is enabled before the basic painting, so the arrow, text and border drawn
        // in that pass are smoothed.
        Utilities.antiAlias ((Graphics2D) g);
        super.paint (g, c);
    }

    /**
     * Left empty because the background comes from the value pane's margin fill and the renderer.
     */
    public void paintCurrentValueBackground (Graphics g, Rectangle bounds, boolean hasFocus)
    {
    }

    public void paintCurrentValue (Graphics g, Rectangle bounds, boolean hasFocus)
    {
        // Always passes false for focus, so the closed box never shows its value in the renderer's
        // selected colours.
        super.paintCurrentValue (g, bounds, false);
    }

    protected Dimension getDisplaySize()
    {
       
        Dimension d = super.getDisplaySize();
        // Editable boxes keep the basic size, because createEditor gives the editor the text
        // border and margin itself.
        if (comboBox.isEditable())
        {
            return d;
        }
        // Non-editable boxes add the same per-side insets the value pane paints with. For example,
        // a basic size of 100x16, border 2, margin 3 and soft inset 1 on every side give 4 per
        // side, so the result is 108x24. An exception from getBorderInsets(null) counts as zero
        // border; any later exception returns the basic size unchanged.
        try
        {
            Border b = Utilities.getUIPropertyBorder
                (comboBox, "ComboBox.text.border");
            if (b == null)
            {
                b = new EmptyBorder (0, 0, 0, 0);
            }
            Insets bi = null;
            try
            {
                bi = b.getBorderInsets (null);
            }
            catch (Exception ex)
            {
                bi = new Insets (0, 0, 0, 0);
            }
            Insets marginInsets = Utilities.getUIPropertyInsets
                (comboBox, "ComboBox.text.margin");
            if (marginInsets == null)
            {
                marginInsets = new Insets (0, 0, 0, 0);
            }
            Insets softInsets = (b instanceof CuiBorder)
                ? ((CuiBorder) b).getSoftInsets (null) : new Insets (0, 0, 0, 0);
            bi.top += marginInsets.top - softInsets.top;
            bi.left += marginInsets.left - softInsets.left;
            bi.bottom += marginInsets.bottom - softInsets.bottom;
            bi.right += marginInsets.right - softInsets.right;
            return new Dimension (d.width + (bi.left + bi.right), d.height + (bi.top + bi.bottom));
        }
        catch (Exception ex)
        {
            return d;
        }
    }

    protected Dimension getDefaultSize()
    {
        // Same inset arithmetic and fallbacks as getDisplaySize, applied to the default size.
        Dimension d = super.getDefaultSize();
        if (comboBox.isEditable())
        {
            return d;
        }
        try
        {
            Border b = Utilities.getUIPropertyBorder
                (comboBox, "ComboBox.text.border");
            if (b == null)
            {
                b = new EmptyBorder (0, 0, 0, 0);
            }
            Insets bi = null;
            try
            {
                bi = b.getBorderInsets (null);
            }
            catch (Exception ex)
            {
                bi = new Insets (0, 0, 0, 0);
            }
            Insets marginInsets = Utilities.getUIPropertyInsets
                (comboBox, "ComboBox.text.margin");
            if (marginInsets == null)
            {
                marginInsets = new Insets (0, 0, 0, 0);
            }
            Insets softInsets = (b instanceof CuiBorder)
                ? ((CuiBorder) b).getSoftInsets (null) : new Insets (0, 0, 0, 0);
            bi.top += marginInsets.top - softInsets.top;
            bi.left += marginInsets.left - softInsets.left;
            bi.bottom += marginInsets.bottom - softInsets.bottom;
            bi.right += marginInsets.right - softInsets.right;
            return new Dimension (d.width + (bi.left + bi.right), d.height + (bi.top + bi.bottom));
        }
        catch (Exception ex)
        {
            return d;
        }
    }

    //***********************************************************************************
    // createArrowButton
    //***********************************************************************************
    protected JButton createArrowButton()
    {
       
        JButton b = new JButton()
        {
            private Icon icon_;

            {
                // The icon size is worked out again from the button's current size on every call,
                // so the arrow scales as the button is laid out.
                icon_ = new Icon()
                {
                    private Dimension getSize()
                    {
                        // The inset is a quarter of the smaller side, the height is half of what
                        // is left vertically, and the width is twice that height. For example, a
                        // 20x20 button gives an inset of 5, a height of 5 and a width of 10.
                        int in = Math.min (getWidth(), getHeight()) / 4;
                        int h = (getHeight() - (2 * in)) / 2;
                        int w = 2 * h;
                        return new Dimension (w, h);
                    }

                    public int getIconWidth()
                    {
                        return getSize().width;
                    }

                    public int getIconHeight()
                    {
                        return getSize().height;
                    }

                    public void paintIcon (Component c, Graphics g, int x, int y)
                    {
                        Dimension size = getSize();
                        int w = size.width;
                        int h = size.height;
                        // Skips painting when the size is not positive, for example while the
                        // button still has zero bounds.
                        if (!(
                                  size.width > 0 &&
                                  size.height > 0
                                  )
                           ) return; 
                        int i=0;
                        // Downward-pointing triangle
                        float p[][] = new float[][]
                        {
                          {0f,0f,w,0f,w/2f,h}
                        };
                        // The cache key holds the button size, and the triangle is built from the
                        // size derived from it, so the same key always maps to the same geometry.
                        // The index i stays 0, so only the first row of p is used.
                        String id="ComboButton["+i +
                              ","
                            + getWidth()
                            + "x"
                            + getHeight()
                            + "]";
                        Shape button = (Shape) Utilities.shapeCache_.get (id);
                        if (button == null)
                        {
                            GeneralPath gp = new GeneralPath();
                            gp.moveTo (p[i][0], p[i][1]);
                            gp.lineTo (p[i][2], p[i][3]);
                            gp.lineTo (p[i][4], p[i][5]);
                            gp.closePath();
                            button = new NamedShape (id, gp);
                            Utilities.shapeCache_.put (id, button);
                        }
                        
                        // A disabled combo uses the UIManager colour "P4"; otherwise the arrow
                        // uses the foreground, and the background while the button is pressed,
                        // which inverts it.
                        Color interiorColor =
                            (!comboBox.isEnabled())
                            ? UIManager.getColor ("P4")
                            : ((!getModel().isPressed())
                               ? getForeground() : getBackground());
                        // The Color(0, true) constructor gives alpha 0, so the area around the
                        // triangle is rendered fully transparent.
                        Color exteriorColor = new Color (0x0, true);
                        Image renderedShape = RenderedShapeFactory.getRenderedShape
                            (size,
                             button,
                             null,
                             interiorColor,
                             exteriorColor,
                             null
                            );
                        g.drawImage (renderedShape, x, y, null);
                    }
                };
            }

            public void updateUI()
            {
                // Skips UI reinstallation once the lock property is set, so a look-and-feel
                // refresh does not discard the colours, margin and border applied below. The
                // constructor's own updateUI call runs before the lock exists, so the button still
                // gets its UI at creation.
                if (getClientProperty ("ComboBox.button.uiLock") == null)
                {
                    super.updateUI();
                }
            }
            public Icon getIcon()
            {
                return icon_;
            }
        };

        Color c;
        // Each setting is applied only when its UI property is present; otherwise the button keeps
        // its JButton default.
        if ((c = Utilities.getUIPropertyColor
                (comboBox, "ComboBox.button.background")) != null)
        {
            b.setBackground (c);
        }
        if ((c = Utilities.getUIPropertyColor
                (comboBox, "ComboBox.button.foreground")) != null)
        {
            b.setForeground (c);
        }
        Insets margin;
        if ((margin = Utilities.getUIPropertyInsets
                (comboBox, "ComboBox.button.margin")) != null)
        {
            b.setMargin (margin);
        }
        Border bd;
        if ((bd = Utilities.getUIPropertyBorder
                (comboBox, "ComboBox.button.border")) != null)
        {
            b.setBorder (bd);
        }
        // The lock is set only after configuration, so the setters above run against a normally
        // installed UI.
        b.putClientProperty ("ComboBox.button.uiLock", Boolean.TRUE);
        comboBox.putClientProperty ("ComboBox.button", b);
       
        return b;
    }

    //***********************************************************************************
    // createRenderer
    //***********************************************************************************
    protected ListCellRenderer createRenderer()
    {
       
        return new BasicComboBoxRenderer.UIResource()
        {
            public Component getListCellRendererComponent (JList list,
                                                           Object value,
                                                           int index,
                                                           boolean isSelected,
                                                           boolean cellHasFocus)
            {
                // Index -1 is the closed box's current value. It is never drawn as selected and is
                // left transparent over the value pane's margin fill, while rows in the list are
                // opaque and get 2 pixels of horizontal padding.
                super.getListCellRendererComponent (list, value, index, index >= 0 && isSelected, cellHasFocus);
                setOpaque (index >= 0);
                // Enabled state follows the combo box, so both list rows and the closed value look
                // disabled together with it.
                setEnabled (comboBox.isEnabled());
                setBorder (new EmptyBorder (0, index >= 0 ? 2 : 0, 0, index >= 0 ? 2 : 0));
                return this;
            }
        };
    }

    //***********************************************************************************
    // createEditor
    //***********************************************************************************
    protected ComboBoxEditor createEditor()
    {
       
        // The editor component gets the text border and margin, and each is applied only when the
        // property is set and the component type accepts it.
        ComboBoxEditor e = new MetalComboBoxEditor.UIResource();
       
        Component editor = e.getEditorComponent();
        Border b = Utilities.getUIPropertyBorder (comboBox, "ComboBox.text.border");
        if (editor instanceof JComponent && b != null)
        {
            ((JComponent) editor).setBorder (b);
        }
        Insets m = Utilities.getUIPropertyInsets (comboBox, "ComboBox.text.margin");
        if (editor instanceof JTextComponent && m != null)
        {
            ((JTextComponent) editor).setMargin (m);
        }
       
        // Publishes the editor component, so code outside the UI can reach it through the combo
        // box.
        comboBox.putClientProperty ("ComboBox.text", editor);
       
        return e;
    }

    //***********************************************************************************
    // createPopup
    //***********************************************************************************
    protected ComboPopup createPopup()
    {
        return  new CuiComboPopup(comboBox);
    }

    //***********************************************************************************
    // CuiComboPopup
    //***********************************************************************************
    public static class CuiComboPopup extends BasicComboPopup
    {

        /**
         * Popup whose list, scroller and border are styled from the combo's UI properties, and
         * whose bounds and height are adjusted to fit the Cui edges.
         */
        public CuiComboPopup (JComboBox combo)
        {
      
            super (combo);
        }

        //***********************************************************************************
        // setInvoker
        //***********************************************************************************
        public void setInvoker (Component invoker)
        {
            // Keep the configured colours and border across the superclass call
            Border
                border = getBorder();
            // Takes a snapshot of the popup, scroller and list colours and the border before the
            // superclass call, then restores them afterwards. Whatever that call changes, they end
            // up as they were configured, and invalidate then marks the popup for relayout.
            Color background = getBackground(),
                scrollerBackground = scroller.getBackground(),
                listBackground = list.getBackground(),
                listForeground = list.getForeground(),
                listSelectionBackground = list.getSelectionBackground(),
                listSelectionForeground = list.getSelectionForeground();

            super.setInvoker (invoker);

            setBorder (border);
            setBackground (background);
            scroller.setBackground (scrollerBackground);
            list.setBackground (listBackground);
            list.setForeground (listForeground);
            list.setSelectionBackground (listSelectionBackground);
            list.setSelectionForeground (listSelectionForeground);
            invalidate();
        }

        //***********************************************************************************
        // configureList
        //***********************************************************************************
        public void configureList()
        {
            // The superclass sets up the list first, and each colour property that is present then
            // overrides its default; absent properties leave the default in place.
            super.configureList();
          
            Color c;
            if ((c = Utilities.getUIPropertyColor
                
                 (comboBox, "ComboBox.list.background")) != null)
            {
              
                list.setBackground (c);
            }
            if ((c = Utilities.getUIPropertyColor
                
                 (comboBox, "ComboBox.list.foreground")) != null)
            {
                list.setForeground (c);
            }
            if ((c = Utilities.getUIPropertyColor
                
                 (comboBox,
                  "ComboBox.list.selectionBackground")) != null)
            {
                list.setSelectionBackground (c);
            }
            if ((c = Utilities.getUIPropertyColor
                 (comboBox,
                  "ComboBox.list.selectionForeground")) != null)
            {
                list.setSelectionForeground (c);
            }
            comboBox.putClientProperty ("ComboBox.list", list);
        }
        protected void configureScroller()
        {
            // The popup background is replaced only when the property is set.
            super.configureScroller();
          
            Color c;
            if ((c = Utilities.getUIPropertyColor
                 (comboBox, "ComboBox.popup.background")) != null)
            {
                setBackground (c != null ? c : list.getBackground());
            }
            // The scroller background is always taken from the UIManager scrollbar track colour,
            // whatever the combo's properties say.
            scroller.setBackground (UIManager.getColor ("ScrollBar.track"));
            Border b;
            if ((b = Utilities.getUIPropertyBorder
                 (comboBox, "ComboBox.scrollPane.viewportBorder")) != null)
            {
                scroller.setViewportBorder (b);
            }
            if ((b = Utilities.getUIPropertyBorder
                 (comboBox, "ComboBox.scrollPane.border")) != null)
            {
                scroller.setBorder (b);
            }
            comboBox.putClientProperty ("ComboBox.scrollPane", scroller);
        }
        public void configurePopup()
        {
            // Publishes the popup itself after the optional border is applied, so other code can
            // reach the configured popup through the combo box.
            super.configurePopup();
          
            Border b;
            if ((b = Utilities.getUIPropertyBorder
                 (comboBox, "ComboBox.popup.border")) != null)
            {
                setBorder (b);
            }
            comboBox.putClientProperty ("ComboBox.popup", this);
        }
        public void show()
        {
            super.show();
          
            // Runs after super.show, once the popup has a parent container, and gives that parent
            // the popup's background so no differently coloured area shows around it.
            getParent().setBackground (getBackground());
        }
        protected Rectangle computePopupBounds (int px, int py, int pw, int ph)
        {
            // The exterior edge width is rounded up to whole pixels, and the popup is moved up and
            // narrowed by that amount. For example, an edge of 1.5 moves it up 2 pixels and makes
            // it 2 pixels narrower.
            Rectangle b = super.computePopupBounds(px, py, pw, ph);
          
            b.y -=(int)Math.ceil(CuiLookAndFeel.getExteriorEdge());
            b.width-=(int)Math.ceil(CuiLookAndFeel.getExteriorEdge());
            return b;
        }
        protected int getPopupHeightForRowCount (int maxRowCount)
        {
            // Adds the top and bottom insets of the scroller, the viewport and the list, plus 2
            // pixels, so the requested rows are not clipped by borders. For example, a base of 100
            // with scroller insets of 1 and no others gives 104.
            int
                h = super.getPopupHeightForRowCount (maxRowCount);
          
            Insets sInsets = scroller.getInsets();
            Insets vInsets = scroller.getViewport().getInsets();
            Insets lInsets = list.getInsets();
            return h +
                sInsets.top + sInsets.bottom +
                vInsets.top + vInsets.bottom +
                lInsets.top + lInsets.bottom + 2;
        }
    }
}
