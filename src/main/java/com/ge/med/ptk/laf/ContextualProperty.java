package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * ContextualProperty is a static library which contains utility classes for
 * working with contextual properties.
 * 
 * @see #installContextualDefaults
 */
public class ContextualProperty {

    protected static Logger logger_ = Logger.getLogger(ContextualProperty.class.getName());

    /**
     * The default resolver. When a resolver implementation is not specified,
     * this is the resolver implementation which is used.
     */
    protected static Resolver defaultResolver_;

    /**
     * Gets the defaultResolver attribute of the ContextualProperty class
     * 
     * @return The defaultResolver value
     * @see #defaultResolver_
     */
    public static Resolver getDefaultResolver() {
        // The default resolver is created on first use. After setDefaultResolver(null), the next
        // call creates a new one.
        return (defaultResolver_ != null ? defaultResolver_ : (defaultResolver_ = new PtkScaleResolver()));
    }

    /**
     * Sets the defaultResolver attribute of the ContextualProperty class
     * 
     * @param value the new default resolver
     * @see #defaultResolver_
     */
    public static void setDefaultResolver(Resolver value) {
        defaultResolver_ = value;
    }

    /**
     * Updates the state of a component tree, using current settings for "smart"
     * values
     * 
     * @param comp the root component
     */
    public static void updateComponentTreeUI(Component comp) {
        updateComponentTreeUI0(comp);
        // Invalidating before validating forces a new layout with the resolved sizes and insets;
        // repaint then shows the new fonts and borders.
        comp.invalidate();
        comp.validate();
        comp.repaint();
    }

    /**
     * Does the work of updating a component tree.
     * 
     * @param comp the root component
     */
    private static void updateComponentTreeUI0(Component comp) {
        // Only JComponents are re-resolved, and only properties that already hold one of the
        // contextual wrapper types; plain values stay as they are. Other containers, such as
        // windows, are not resolved, but their children are still walked.
        if (comp instanceof JComponent) {
            JComponent c = (JComponent) comp;
            // set the context for resolvers
            ContextualProperty.setContext(c);
            // re-resolve properties which are likely to be contextual
            if (c.getFont() instanceof Font) {
                c.setFont(((Font) c.getFont()).resolve());
            }
            if (c.getBorder() instanceof Border) {
                c.setBorder(((Border) c.getBorder()).resolve());
            }
            if (c.getPreferredSize() instanceof Dimension) {
                c.setPreferredSize(((Dimension) c.getPreferredSize()).resolve());
            }
            if (c.getMinimumSize() instanceof Dimension) {
                c.setMinimumSize(((Dimension) c.getMinimumSize()).resolve());
            }
            if (c.getMaximumSize() instanceof Dimension) {
                c.setMaximumSize(((Dimension) c.getMaximumSize()).resolve());
            }
            if (c instanceof JTextComponent && ((JTextComponent) c).getMargin() instanceof Insets) {
                ((JTextComponent) c).setMargin(((Insets) ((JTextComponent) c).getMargin()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getMargin() instanceof Insets) {
                ((AbstractButton) c).setMargin(((Insets) ((AbstractButton) c).getMargin()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getIcon() instanceof Icon) {
                ((AbstractButton) c).setIcon(((Icon) ((AbstractButton) c).getIcon()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getRolloverIcon() instanceof Icon) {
                ((AbstractButton) c).setRolloverIcon(((Icon) ((AbstractButton) c).getRolloverIcon()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getPressedIcon() instanceof Icon) {
                ((AbstractButton) c).setPressedIcon(((Icon) ((AbstractButton) c).getPressedIcon()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getSelectedIcon() instanceof Icon) {
                ((AbstractButton) c).setSelectedIcon(((Icon) ((AbstractButton) c).getSelectedIcon()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getRolloverSelectedIcon() instanceof Icon) {
                ((AbstractButton) c).setRolloverSelectedIcon(((Icon) ((AbstractButton) c).getRolloverSelectedIcon()).resolve());
            }
            if (c instanceof AbstractButton && ((AbstractButton) c).getDisabledIcon() instanceof Icon) {
                ((AbstractButton) c).setDisabledIcon(((Icon) ((AbstractButton) c).getDisabledIcon()).resolve());
            }
            if (c instanceof JLabel && ((JLabel) c).getIcon() instanceof Icon) {
                ((JLabel) c).setIcon(((Icon) ((JLabel) c).getIcon()).resolve());
            }
            // re-apply current LAF values to component
            c.updateUI();
            // clear out the context for resolvers
            ContextualProperty.setContext(null);
        }
        // walk down the tree recursively
        Component[] children = null;
        // A JMenu keeps its items in its popup menu, not as container children. Its menu
        // components are walked instead so the items are reached.
        if (comp instanceof JMenu) {
            children = ((JMenu) comp).getMenuComponents();
        } else if (comp instanceof Container) {
            children = ((Container) comp).getComponents();
        }
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                updateComponentTreeUI0(children[i]);
            }
        }
    }

    /**
     * Resolves a "raw" property; that is, a property which needs to be
     * resolved against some context.
     */
    public interface Resolver {

        /**
         * Resolves a raw value against a context.
         * 
         * @param rawValue the raw value
         * @param context the context
         * @param isUIResource a flag signaling whether the value must be a
         *        UI resource
         * @return the resolved value
         */
        public Object resolve(Object rawValue, Object context, boolean isUIResource);
    }

    /**
     * Abstract implementation of the <code>Resolver</code> interface which
     * handles UI resource conversion
     */
    public static abstract class AbstractResolver implements Resolver {

        /**
         * Resolves the value and, if requested, wraps fonts, borders and insets
         * as UI resources.
         * 
         * @param rawValue the raw value
         * @param context the context
         * @param isUIResource whether the result must be a UI resource
         * @return the resolved value
         */
        public Object resolve(Object rawValue, Object context, boolean isUIResource) {
            Object v = resolve(rawValue, context);
            // Only fonts, borders and insets are wrapped. Other values, such as Dimension, Integer
            // and icons, come back unchanged even when a UI resource is requested.
            if (isUIResource && !(v instanceof UIResource)) {
                if (v instanceof java.awt.Font) {
                    return new FontUIResource((java.awt.Font) v);

                } else if (v instanceof javax.swing.border.Border) {
                    return new BorderUIResource((javax.swing.border.Border) v);
                } else if (v instanceof java.awt.Insets) {
                    // InsetsUIResource takes its arguments in the order top, left, bottom, right,
                    // the same as java.awt.Insets.
                    return new InsetsUIResource(((java.awt.Insets) v).top, ((java.awt.Insets) v).left, ((java.awt.Insets) v).bottom, ((java.awt.Insets) v).right);
                }
                return v;
            }
            return v;
        }

        /**
         * Resolves a raw value against a context.
         * 
         * @param rawValue the raw value
         * @param context the context
         * @return the resolved value
         */
        public abstract Object resolve(Object rawValue, Object context);

        /**
         * Scales known border types by the given factor; other borders are
         * returned unchanged.
         * 
         * @param border the border to scale
         * @param component the component used to query border insets
         * @param scale the scale factor
         * @return the scaledBorder value
         */
        protected javax.swing.border.Border getScaledBorder(javax.swing.border.Border border, JComponent component, double scale) {
            if (border instanceof CuiBorder) {
                CuiBorder cb = (CuiBorder) border;
                double[] r = cb.getCornerRadii();
                java.awt.Insets m = cb.getMinimumMargin();
                // Edge widths and the four corner radii r[0] to r[3] are scaled as doubles. The
                // margin is rounded up, so a margin of 3 at scale 1.5 becomes 5 (4.5 rounded up).
                // The radii array must hold at least four entries.
                return ((border instanceof UIResource) ? new CuiBorder.UIResource(cb.getInteriorEdge() * scale, cb.getExteriorEdge() * scale, new double[] { r[0] * scale, r[1] * scale, r[2] * scale, r[3] * scale }, cb.getInteriorEdgeVisible(), cb.getExteriorEdgeVisible(), new java.awt.Insets((int) Math.ceil(m.top * scale), (int) Math.ceil(m.left * scale), (int) Math.ceil(m.bottom * scale), (int) Math.ceil(m.right * scale)), cb.getInsetRule()) : new CuiBorder.UIResource(cb.getInteriorEdge() * scale, cb.getExteriorEdge() * scale, new double[] { r[0] * scale, r[1] * scale, r[2] * scale, r[3] * scale }, cb.getInteriorEdgeVisible(), cb.getExteriorEdgeVisible(), new java.awt.Insets((int) Math.ceil(m.top * scale), (int) Math.ceil(m.left * scale), (int) Math.ceil(m.bottom * scale), (int) Math.ceil(m.right * scale)), cb.getInsetRule()));
            } else if (border instanceof CompoundBorder) {
                // Both halves are scaled on their own, so nested compound borders are handled at
                // any depth.
                return new CompoundBorder(getScaledBorder(((CompoundBorder) border).getOutsideBorder(), component, scale), getScaledBorder(((CompoundBorder) border).getInsideBorder(), component, scale));
            } else if (border instanceof MatteBorder) {
                java.awt.Insets i = border.getBorderInsets(component);
                // The border is rebuilt as a colored matte from its current insets, each edge
                // rounded up; 1 at scale 1.25 becomes 2.
                return new MatteBorder((int) Math.ceil(i.top * scale), (int) Math.ceil(i.left * scale), (int) Math.ceil(i.bottom * scale), (int) Math.ceil(i.right * scale), ((MatteBorder) border).getMatteColor());
            } else if (border instanceof EmptyBorder) {
                java.awt.Insets i = border.getBorderInsets(component);
                // Each inset is rounded up, so an edge of 2 at scale 1.25 becomes 3 (2.5 rounded
                // up). A nonzero edge never shrinks to 0 for a positive scale.
                return new EmptyBorder((int) Math.ceil(i.top * scale), (int) Math.ceil(i.left * scale), (int) Math.ceil(i.bottom * scale), (int) Math.ceil(i.right * scale));
            }
            // Border types not listed above are returned unscaled.
            return border;
        }

        /**
         * Wraps the icon in a <code>ScaledIcon</code>.
         * 
         * @param icon the icon to scale
         * @param component the hosting component
         * @param scale the scale factor
         * @return the scaledIcon value
         */
        protected javax.swing.Icon getScaledIcon(javax.swing.Icon icon, JComponent component, double scale) {
            return new ScaledIcon(icon, scale);
        }

        /**
         * An icon that paints another icon scaled by a fixed factor.
         */
        public static class ScaledIcon implements javax.swing.Icon {

            protected javax.swing.Icon raw_;
            protected double scale_;

            /**
             * Constructor for the ScaledIcon object
             * 
             * @param raw the icon to scale
             * @param scale the scale factor
             */
            public ScaledIcon(javax.swing.Icon raw, double scale) {
                raw_ = raw;
                scale_ = scale;
            }

            /**
             * Gets the iconWidth attribute of the ScaledIcon object
             * 
             * @return The iconWidth value
             */
            public int getIconWidth() {
                // The width is rounded to the nearest pixel, so 15 at scale 1.25 gives 19 (18.75
                // rounded).
                return (int) Math.round(scale_ * raw_.getIconWidth());
            }

            /**
             * Gets the iconHeight attribute of the ScaledIcon object
             * 
             * @return The iconHeight value
             */
            public int getIconHeight() {
                return (int) Math.round(scale_ * raw_.getIconHeight());
            }

            /**
             * Paints the raw icon into an offscreen image and draws it scaled.
             * 
             * @param c the component which is hosting the icon
             * @param g the graphics context to use
             * @param x the horizontal position of the icon
             * @param y the vertical position of the icon
             */
            public void paintIcon(Component c, Graphics g, int x, int y) {
                // A raw icon of size 0, or a scale that rounds the size down to 0 (1 px at 0.4),
                // gives a size below 1. Returning here also keeps BufferedImage from being created
                // with zero size, since it needs positive dimensions.
                if (getIconWidth() < 1 || getIconHeight() < 1)
                    return;
                // The image is built at the raw size in ARGB, so transparent pixels of the icon
                // stay transparent when the image is stretched onto g.
                BufferedImage rawImage = new BufferedImage(raw_.getIconWidth(), raw_.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
                Graphics2D rawGraphics = rawImage.createGraphics();
                raw_.paintIcon(c, rawGraphics, 0, 0);
                // The offscreen graphics are released before drawing, because only the finished
                // image is needed.
                rawGraphics.dispose();
                g.drawImage(rawImage, x, y, getIconWidth(), getIconHeight(), null);
            }
        }
    }

    public static class PtkScaleResolver extends AbstractResolver {

        /**
         * Scales the raw value for the screen showing the context component;
         * on failure the raw value is returned.
         * 
         * @param rawValue the raw value
         * @param context the context component
         * @return the resolved value
         */
        public Object resolve(Object rawValue, Object context) {
            try {
                // A context that is not a JComponent makes this cast throw. The exception is
                // caught below and the raw value comes back unscaled. A null context passes the
                // cast and resolves against the default screen.
                return scaleToScreen(rawValue, (JComponent) context, getScreen((JComponent) context));
            } catch (Exception ex) {
                logger_.log(Level.WARNING, "" + ex, ex);
                // Any failure in scaling logs a warning and keeps the unscaled value, so lookups
                // never throw here.
                return rawValue;
            }
        }

        /**
         * Finds the index of the screen on which the component's window lies.
         * 
         * @param component the component
         * @return The screen value
         */
        public int getScreen(JComponent component) {
            if (component == null)
                return getDefaultScreen();
            Window window = SwingUtilities.getWindowAncestor(component);
            if (window == null)
                return getDefaultScreen();
            Rectangle bounds = window.getBounds();
            if (bounds == null)
                return getDefaultScreen();
            GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for (int i = 0; i < screens.length; i++) {
                Rectangle screen = screens[i].getDefaultConfiguration().getBounds();
                // The first pass picks the screen containing the window's top-left corner. This
                // pass takes the first screen the window overlaps at all, which covers windows
                // whose corner lies off every screen, such as one at x = -10.
                if (screen.contains(bounds.getLocation()))
                    return i;
            }
            for (int i = 0; i < screens.length; i++) {
                Rectangle screen = screens[i].getDefaultConfiguration().getBounds();
                if (screen.intersects(bounds))
                    return i;
            }
            // A window that touches no screen falls back to screen 0.
            return getDefaultScreen();
        }

        /**
         * Gets the screen used when none can be determined.
         * 
         * @return The defaultScreen value
         */
        public int getDefaultScreen() {
            return 0;
        }

        /**
         * Scales a raw value for the given screen.
         * 
         * @param rawValue the raw value
         * @param component the context component
         * @param screen the screen index
         * @return the scaled value
         */
        public Object scaleToScreen(Object rawValue, JComponent component, int screen) {
            if (rawValue instanceof double[]) {
                double[] d = (double[]) rawValue;
                // A new array is filled, so the raw array is never modified; an empty array gives
                // an empty array.
                double[] dd = new double[d.length];
                for (int i = 0; i < d.length; i++) {
                    dd[i] = Utilities.monitor(d[i], screen);
                }
                return dd;

            } else if (rawValue instanceof Integer) {
                Integer i = (Integer) rawValue;
                return new Integer(Utilities.monitor(i.intValue(), screen));

            } else if (rawValue instanceof Double) {
                Double d = (Double) rawValue;
                return new Double(Utilities.monitor(d.doubleValue(), screen));

            } else if (rawValue instanceof Number) {
                Number n = (Number) rawValue;
                return new Double(Utilities.monitor(n.doubleValue(), screen));

            } else if (rawValue instanceof java.awt.Dimension) {
                java.awt.Dimension x = (java.awt.Dimension) rawValue;
                return Utilities.monitor(x, screen);

            } else if (rawValue instanceof java.awt.Insets) {
                java.awt.Insets x = (java.awt.Insets) rawValue;
                return Utilities.monitor(x, screen);

            } else if (rawValue instanceof java.awt.Font) {
                java.awt.Font x = (java.awt.Font) rawValue;
                // deriveFont(float) keeps the family and style and allows a fractional size.
                return x.deriveFont((float) Utilities.monitor(x.getSize2D(), screen));

            } else if (rawValue instanceof javax.swing.border.Border) {
                javax.swing.border.Border x = (javax.swing.border.Border) rawValue;
                // Borders and icons use the scaled value of 1.0 as a single factor for every
                // dimension they have.
                double factor = Utilities.monitor(1.0, screen);
                return getScaledBorder(x, component, factor);

            } else if (rawValue instanceof javax.swing.Icon) {
                javax.swing.Icon x = (javax.swing.Icon) rawValue;
                double factor = Utilities.monitor(1.0, screen);
                return getScaledIcon(x, component, factor);
            }
            return rawValue;
        }
    }

    /**
     * Sets the context attribute of the ContextualProperty class
     * 
     * @param context The new context value
     * @see #getContext
     */
    public static void setContext(Object context) {
        // The context is held in the UIManager defaults, so a single value is shared by all code
        // that calls getContext().
        UIManager.put("ContextualProperty.context", context);
    }

    /**
     * Gets the context attribute of the ContextualProperty class
     * 
     * @return The context value
     * @see #setContext
     */
    public static Object getContext() {
        return UIManager.get("ContextualProperty.context");
    }
    
    
    
    

    
    
    public static void installSmartDefaults() {
        installContextualDefaults();
    }

    
    /**
     * Installs contextual default values for all keys of the L&F defaults
     */
    public static void installContextualDefaults() {
        long t0 = System.currentTimeMillis();
        installContextualDefaults2(UIManager.getLookAndFeelDefaults());
        // The elapsed time in milliseconds is printed to standard output.
        System.out.println("=============================== " + (System.currentTimeMillis() - t0)); 
    }
    
    
    
    public static void installSmartDefaults(String[] keys) {
        installContextualDefaults(keys);
    }

    
    /**
     * Installs contextual default values for specified keys, based on the L&F defaults
     */
    public static void installContextualDefaults(String[] keys) {
        long t0 = System.currentTimeMillis();
        installSmartDefaults(UIManager.getLookAndFeelDefaults(), keys);
        System.out.println("=============================== " + (System.currentTimeMillis() - t0));
    }
    

    public static void installSmartDefaults(UIDefaults defs, String[] keys) {
        installContextualDefaults(defs, keys);
    }
    
    
    /**
     * Replaces the specified keys in the UIDefaults with context-aware
     * values
     */
    public static void installContextualDefaults(UIDefaults defs, String[] keys) {
        for (int i = 0; i < keys.length; i++) {
            // Each listed key is replaced every time this is called, with no check for keys
            // already installed. A null array throws NullPointerException.
            UIManager.put(keys[i], new ActiveValue(keys[i]));
        }
    }    
    
    
    protected static Set installedContextualDefaults_ = new HashSet();

    public static void installContextualDefaults2(UIDefaults defs) {
        Enumeration e = defs.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            // The set outlives this call, so a key wrapped once is never wrapped again on later
            // calls, even after the look and feel changes. Keys that appear in the defaults later
            // are still picked up, because add() is reached only for keys not yet seen.
            if ((!installedContextualDefaults_.contains(key)) && (installedContextualDefaults_.add(key))) {
                UIManager.put(key, new ActiveValue(key));
            }
        }
    }
    

    public static void installContextualDefaults3(UIDefaults defs) {
        Enumeration e = defs.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = defs.get(key);
            // Only fonts, borders, insets and Integer values are wrapped; other keys keep their
            // plain look-and-feel value.
            if ((value instanceof java.awt.Font)
             || (value instanceof javax.swing.border.Border)
             || (value instanceof java.awt.Insets)
             || (value instanceof Integer)) {
                UIManager.put(key, new ActiveValue(key));
            }
        }
    }
     
         
    /**
     * The installer uses a <code>UIDefaults.ActiveValue</code> to dynamically
     * resolve the property value.
     */
    public static class ActiveValue implements UIDefaults.ActiveValue {

        protected Object key_;
        protected Resolver resolver_;

        /**
         * Constructor for the ActiveValue object
         * 
         * @param key the key for the value to be resolved
         */
        public ActiveValue(Object key) {
            this(key, null);
        }

        /**
         * Constructor for the ActiveValue object
         * 
         * @param key the key for the value to be resolved
         * @param resolver the resolver to be used to resolve the value
         */
        public ActiveValue(Object key, Resolver resolver) {
            key_ = key;
            resolver_ = resolver;
        }

        /**
         * Resolves the L&F default value for the key against the current
         * context.
         * 
         * @param table the defaults table
         * @return the resolved value
         */
        public Object createValue(UIDefaults table) {
            // This reads the look-and-feel table, not the table passed in. The ActiveValue itself
            // sits in the developer defaults installed through UIManager.put, so this lookup finds
            // the original value instead of calling back into this method.
            Object rawValue = UIManager.getLookAndFeelDefaults().get(key_);
            // if this value is marked as contextual, then we assume it has already been resolved
            if (Boolean.TRUE.equals(UIManager.getLookAndFeelDefaults().get(key_ + ".contextual"))) {
                return rawValue;
            }
            // The result is always requested as a UI resource. A later updateUI then treats it as
            // a look-and-feel value and may replace it. Each UIManager lookup of the key resolves
            // anew against whatever context is current at that moment.
            return ((resolver_ != null ? resolver_ : getDefaultResolver()).resolve(rawValue, getContext(), true));
        }
    }

    /**
     * An <code>Icon</code> that is resolved against a context
     * 
     * @see javax.swing.Icon
     * @see javax.swing.UIDefaults.ProxyLazyValue
     */
    public static class Icon implements javax.swing.Icon {

        /**
         * The raw unresolved icon
         */
        protected javax.swing.Icon rawValue_;
        /**
         * The context resolved icon
         */
        protected javax.swing.Icon resolvedValue_;
        protected Resolver resolver_;

        /**
         * Gets the rawValue attribute of the Icon object
         * 
         * @return The rawValue value
         */
        public javax.swing.Icon getRawValue() {
            return rawValue_;
        }

        /**
         * Constructor for the Icon object
         * 
         * @param rawValue the icon to be resolved
         */
        public Icon(javax.swing.Icon rawValue) {
            this(rawValue, null);
        }

        /**
         * Constructor for the Icon object
         * 
         * @param rawValue the icon to be resolved
         * @param resolver the resolver used to resolve the value
         */
        public Icon(javax.swing.Icon rawValue, Resolver resolver) {
            // The value is resolved right away against the current context. isUIResource is false,
            // so the result is not marked as a UI resource and updateUI keeps it on the component.
            // The resolver must return an Icon, or this cast throws ClassCastException.
            this((javax.swing.Icon) (resolver != null ? resolver : getDefaultResolver()).resolve(rawValue, getContext(), false), rawValue, resolver);
        }

        /**
         * Constructor for the Icon object
         * 
         * @param resolvedValue the resolved icon
         * @param rawValue the unresolved icon
         * @param resolver the resolver used to resolve the value
         */
        protected Icon(javax.swing.Icon resolvedValue, javax.swing.Icon rawValue, Resolver resolver) {
            resolvedValue_ = resolvedValue;
            rawValue_ = rawValue;
            resolver_ = resolver;
        }

        /**
         * Performs a re-resolution of the raw value
         * 
         * @return The resolve value
         */
        public Icon resolve() {
            // A new wrapper is always built from the raw icon, never from the resolved one, so
            // repeated resolves do not compound. At scale 1.5, resolving twice still gives 1.5x,
            // not 2.25x. The resolver is chosen again at this point, so a later setDefaultResolver
            // takes effect when the resolver is null.
            return new Icon(rawValue_, resolver_);
        }

        /**
         * Gets the iconWidth attribute of the Icon object
         * 
         * @return The iconWidth value
         */
        public int getIconWidth() {
            return resolvedValue_.getIconWidth();
        }

        /**
         * Gets the iconHeight attribute of the Icon object
         * 
         * @return The iconHeight value
         */
        public int getIconHeight() {
            return resolvedValue_.getIconHeight();
        }

        /**
         * Paints the icon
         * 
         * @param c the component which is hosting the icon
         * @param g the graphics context to use
         * @param x the horizontal position of the icon
         * @param y the vertical position of the icon
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Painting and sizes come from the resolved icon; the raw icon is used only by
            // resolve().
            resolvedValue_.paintIcon(c, g, x, y);
        }
    }

    /**
     * A <code>Border</code> that is resolved against a context
     * 
     * @see javax.swing.border.Border
     * @see javax.swing.UIDefaults.ProxyLazyValue
     */
    public static class Border implements javax.swing.border.Border {

        /**
         * The raw unresolved border
         */
        protected javax.swing.border.Border rawValue_;
        /**
         * The context resolved border
         */
        protected javax.swing.border.Border resolvedValue_;
        protected Resolver resolver_;

        /**
         * Gets the rawValue attribute of the Border object
         * 
         * @return The rawValue value
         */
        public javax.swing.border.Border getRawValue() {
            return rawValue_;
        }

        /**
         * Constructor for the Border object
         * 
         * @param rawValue the border to be resolved
         */
        public Border(javax.swing.border.Border rawValue) {
            this(rawValue, null);
        }

        /**
         * Constructor for the Border object
         * 
         * @param rawValue the border to be resolved
         * @param resolver the resolver used to resolve the value
         */
        public Border(javax.swing.border.Border rawValue, Resolver resolver) {
            // Same rule as the icon wrapper: resolved now against the current context and not
            // marked as a UI resource. A resolver result that is not a Border makes the cast
            // throw.
            this((javax.swing.border.Border) (resolver != null ? resolver : getDefaultResolver()).resolve(rawValue, getContext(), false), rawValue, resolver);
        }

        /**
         * Constructor for the Border object
         * 
         * @param resolvedValue the resolved border
         * @param rawValue the unresolved border
         * @param resolver the resolver used to resolve the value
         */
        protected Border(javax.swing.border.Border resolvedValue, javax.swing.border.Border rawValue, Resolver resolver) {
            resolvedValue_ = resolvedValue;
            rawValue_ = rawValue;
            resolver_ = resolver;
        }

        /**
         * Performs a re-resolution of the raw value
         * 
         * @return the resolved border
         */
        public Border resolve() {
            return new Border(rawValue_, resolver_);
        }

        /**
         * Gets the the insets of the border, using the delegate resolved border
         * 
         * @param c the component to apply the border to
         * @return the the insets of the border
         */
        public java.awt.Insets getBorderInsets(Component c) {
            // Insets, opacity and painting all come from the resolved border; the raw border is
            // used only by resolve().
            return resolvedValue_.getBorderInsets(c);
        }

        /**
         * Tells whether the resolved border is opaque.
         * 
         * @return The borderOpaque value
         */
        public boolean isBorderOpaque() {
            return resolvedValue_.isBorderOpaque();
        }

        /**
         * Paints the border
         * 
         * @param c the component to apply the border to
         * @param g the graphics context to use
         * @param x the horizontal position of the component
         * @param y the vertical position of the component
         * @param width the width of the component
         * @param height the height of the component
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            resolvedValue_.paintBorder(c, g, x, y, width, height);
        }
    }

    /**
     * A <code>Dimension</code> that is resolved against a context
     * 
     * @see java.awt.Dimension
     * @see javax.swing.UIDefaults.ProxyLazyValue
     */
    public static class Dimension extends java.awt.Dimension {

        /**
         * The raw unresolved dimension
         */
        protected java.awt.Dimension rawValue_;
        /**
         * The resolver used to resolve the value
         */
        protected Resolver resolver_;

        /**
         * Gets the rawValue attribute of the Dimension object
         * 
         * @return The rawValue value
         */
        public java.awt.Dimension getRawValue() {
            return rawValue_;
        }

        /**
         * Constructor for the Dimension object
         * 
         * @param rawValue the dimension to be resolved
         */
        public Dimension(java.awt.Dimension rawValue) {
            this(rawValue, null);
        }

        /**
         * Constructor for the Dimension object
         * 
         * @param rawValue the dimension to be resolved
         * @param resolver the resolver used to resolve the value
         */
        public Dimension(java.awt.Dimension rawValue, Resolver resolver) {
            // Same rule as the icon wrapper. The resolved width and height are copied into this
            // object, so later changes to the raw dimension show only after resolve().
            this((java.awt.Dimension) (resolver != null ? resolver : getDefaultResolver()).resolve(rawValue, getContext(), false), rawValue, resolver);
        }

        /**
         * Constructor for the Dimension object
         * 
         * @param resolvedValue the resolved dimension
         * @param rawValue the unresolved dimension
         * @param resolver the resolver used to resolve the value
         */
        protected Dimension(java.awt.Dimension resolvedValue, java.awt.Dimension rawValue, Resolver resolver) {
            // Only the numbers are copied; this object does not track the resolved Dimension
            // instance.
            super(resolvedValue.width, resolvedValue.height);
            rawValue_ = rawValue;
            resolver_ = resolver;
        }

        /**
         * Performs a re-resolution of the raw value
         * 
         * @return The resolve value
         */
        public Dimension resolve() {
            return new Dimension(rawValue_, resolver_);
        }
    }

    /**
     * An <code>Insets</code> that is resolved against a context
     * 
     * @see java.awt.Insets
     * @see javax.swing.UIDefaults.ProxyLazyValue
     */
    public static class Insets extends java.awt.Insets {

        /**
         * The raw unresolved insets
         */
        protected java.awt.Insets rawValue_;
        /**
         * The resolver used to resolve the value
         */
        protected Resolver resolver_;

        /**
         * Gets the rawValue attribute of the Insets object
         * 
         * @return The rawValue value
         */
        public java.awt.Insets getRawValue() {
            return rawValue_;
        }

        /**
         * Constructor for the Insets object
         * 
         * @param rawValue the insets to be resolved
         */
        public Insets(java.awt.Insets rawValue) {
            this(rawValue, null);
        }

        /**
         * Constructor for the Insets object
         * 
         * @param rawValue the insets to be resolved
         * @param resolver the resolver used to resolve the value
         */
        public Insets(java.awt.Insets rawValue, Resolver resolver) {
            // Same rule as the icon wrapper. The four resolved edges are copied into the fields of
            // this object.
            this((java.awt.Insets) (resolver != null ? resolver : getDefaultResolver()).resolve(rawValue, getContext(), false), rawValue, resolver);
        }

        /**
         * Constructor for the Insets object
         * 
         * @param resolvedValue the resolved insets
         * @param rawValue the unresolved insets
         * @param resolver the resolver used to resolve the value
         */
        protected Insets(java.awt.Insets resolvedValue, java.awt.Insets rawValue, Resolver resolver) {
            // The edges are passed in the order top, left, bottom, right, as java.awt.Insets
            // expects.
            super(resolvedValue.top, resolvedValue.left, resolvedValue.bottom, resolvedValue.right);
            rawValue_ = rawValue;
            resolver_ = resolver;
        }

        /**
         * Performs a re-resolution of the raw value
         * 
         * @return The resolve value
         */
        public Insets resolve() {
            return new Insets(rawValue_, resolver_);
        }
    }

    /**
     * A <code>Font</code> that is resolved against a context
     * 
     * @see java.awt.Font
     * @see javax.swing.UIDefaults.ProxyLazyValue
     */
    public static class Font extends java.awt.Font {

        /**
         * The raw unresolved font
         */
        protected java.awt.Font rawValue_;
        /**
         * The resolver used to resolve the value
         */
        protected Resolver resolver_;

        /**
         * Gets the rawValue attribute of the Font object
         * 
         * @return The rawValue value
         */
        public java.awt.Font getRawValue() {
            return rawValue_;
        }

        /**
         * Constructor for the Font object
         * 
         * @param rawValue the font to be resolved
         */
        public Font(java.awt.Font rawValue) {
            this(rawValue, null);
        }

        /**
         * Constructor for the Font object
         * 
         * @param rawValue the font to be resolved
         * @param resolver the resolver used to resolve the value
         */
        public Font(java.awt.Font rawValue, Resolver resolver) {
            // Same rule as the icon wrapper. The resolved font supplies the name, style and size
            // of this object.
            this((java.awt.Font) (resolver != null ? resolver : getDefaultResolver()).resolve(rawValue, getContext(), false), rawValue, resolver);
        }

        /**
         * Constructor for the Font object
         * 
         * @param resolvedValue the resolved font
         * @param rawValue the unresolved font
         * @param resolver the resolver used to resolve the value
         */
        protected Font(java.awt.Font resolvedValue, java.awt.Font rawValue, Resolver resolver) {
            super(resolvedValue); // keeps a fractional size and the attributes
            rawValue_ = rawValue;
            resolver_ = resolver;
        }

        /**
         * Constructor for the Font object
         * 
         * @param name the name of the font
         * @param style the font style
         * @param size the size of the font
         * @param rawValue the unresolved font
         * @param resolver the resolver used to resolve the value
         */
        protected Font(String name, int style, int size, java.awt.Font rawValue, Resolver resolver) {
            // This builds a font from plain values, not from the resolver, and keeps rawValue only
            // for later resolve() calls.
            super(name, style, size);
            rawValue_ = rawValue;
            resolver_ = resolver;
        }

        /**
         * Performs a re-resolution of the raw value
         * 
         * @return The resolve value
         */
        public Font resolve() {
            return new Font(rawValue_, resolver_);
        }
    }
}
