/*
 * Builds a Metal theme whose palette, edge widths, corner geometry and fonts come from a property
 * map supplied by CuiContext.getSystemProperties, and installs them as Swing UI defaults. The
 * constructor reads the palette and geometry once and then calls updateActiveValues, which picks
 * the fonts, the rescale flag and the switchable background colors; update repeats that step later
 * and rewrites the cui.* entries. When MetalLookAndFeel asks the theme for custom entries,
 * addCustomEntriesToTable fills the table with fonts, colors, borders, margins, icons and UI
 * delegate names, many wrapped in ActiveValue objects so a lookup reads the theme's fields at that
 * moment. Values wrapped in ContextualValue are resolved through ContextualProperty only when
 * rescaling was on at creation, and markContextualKeys flags the affected keys with a companion
 * .contextual entry.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.border.CuiSplitPaneBorder;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * This class adds functionality providing uniform presentation of Java
 * applications.
 */
public class CuiTheme extends MetalTheme {
    /**
     * Logger.
     */
    protected static Logger logger_ = Logger.getLogger(CuiTheme.class.getName());

    /* Resources. */
    protected ResourceBundle externalResources_;

    /* Active resource values. */
    protected boolean rescale_;
    // edge widths.
    protected double interiorEdge;
    /**
     * Each geometry value is held twice: the double form feeds the border and margin arithmetic in
     * addCustomEntriesToTable, while the Object form is the value taken unconverted from the
     * property map and is what setCuiDefaults stores under the matching cui.* key.
     */
    protected Object interiorEdge_;
    protected double exteriorEdge;
    protected Object exteriorEdge_;
    // round-over: corner radius
    protected double cornerRadius;
    protected Object cornerRadius_;
    // round-over slope.
    protected double roundoverSlope;
    protected Object roundoverSlope_;
    // bevel slope.
    protected double bevelSlope;
    protected Object bevelSlope_;
    // antialiasing.
    protected int textAntialiasing_;
    // fonts.
    protected Font sansserifBold;
    protected Object sansserifBold_;
    protected Font sansserifPlain;
    protected Object sansserifPlain_;
    /**
     * Filled on the first call of getSansserifBoldFUIR and never cleared, so after update replaces
     * sansserifBold_ the Metal font getters keep returning the first bold font, while table
     * entries that go through cui.sansserifBold follow the new one.
     */
    protected FontUIResource sansserifBoldFUIR_;
    // palette.
    protected Color P1;
    protected Color P2;
    protected Color P2_2;
    protected Color P3;
    protected Color P4;
    protected Color P5;
    protected Color P7;
    protected Color P8;
    protected Color P9;
    protected Color P10;
    protected Color P10_4;
    protected Color P11;
    protected Color P12;
    protected Color P13;
    protected Color Red;
    protected Color Yellow;
    protected Color Green;
    protected Color Orange;
    /**
     * ColorUIResource copies of the palette used for component colors; Swing's look-and-feel
     * install helpers replace a component property only when it is null or a UIResource, so these
     * values can be swapped on a reinstall while colors set by application code stay.
     */
    protected ColorUIResource P1_;
    protected ColorUIResource P2_;
    protected ColorUIResource P2_2_;
    protected ColorUIResource P3_;
    protected ColorUIResource P4_;
    protected ColorUIResource P5_;
    protected ColorUIResource P7_;
    protected ColorUIResource P8_;
    protected ColorUIResource P9_;
    protected ColorUIResource P10_;
    protected ColorUIResource P10_4_;
    protected ColorUIResource P11_;
    protected ColorUIResource P12_;
    protected ColorUIResource P13_;
    protected ColorUIResource Red_;
    protected ColorUIResource Yellow_;
    protected ColorUIResource Green_;
    protected ColorUIResource Orange_;

    /* Active state. */
    // defaults.
    public static double DEFAULT_INTERIOR_EDGE = 1.6d;
    /**
     * Both the defaults and the current values are static and every theme constructor overwrites
     * them from its property map, so after construction they hold the most recently constructed
     * theme's values; the literals here apply only until a theme is built.
     */
    public static double DEFAULT_EXTERIOR_EDGE = 1d;
    public static double DEFAULT_CORNER_ROUND = 4d;
    public static double DEFAULT_ROUNDOVER_SLOPE = 1d;
    public static double DEFAULT_BEVEL_SLOPE = 0.2d;
    // current.
    public static double INTERIOR_EDGE = DEFAULT_INTERIOR_EDGE;
    /**
     * Current values start equal to the defaults; the constructor assigns each current value and
     * its default together in one statement.
     */
    public static double EXTERIOR_EDGE = DEFAULT_EXTERIOR_EDGE;
    public static double CORNER_ROUND = DEFAULT_CORNER_ROUND;
    public static double ROUNDOVER_SLOPE = DEFAULT_ROUNDOVER_SLOPE;
    public static double BEVEL_SLOPE = DEFAULT_BEVEL_SLOPE;
    // active value colors. requires updateActiveValues call.
    protected ColorUIResource primary1_;
    /**
     * primary1_ to secondary2_ are assigned only in the constructor; secondary3_,
     * selectedBackground_ and disabledForeground_ are chosen by updateActiveValues from the
     * defaultBackground property and can change on each update.
     */
    protected ColorUIResource primary2_;
    protected ColorUIResource primary3_;
    protected ColorUIResource secondary1_;
    protected ColorUIResource secondary2_;
    protected ColorUIResource secondary3_;
    protected ColorUIResource selectedBackground_;
    protected ColorUIResource disabledForeground_;
    // non-contextual colors for which we may want to switch.
    protected ColorUIResource listBackground_;
    protected ColorUIResource bandingBackground_;
    protected ColorUIResource fieldBackground_;

    /**
     * Dummy main to simplify testing: look for command line option
     * <code>-version</code>.
     * @param argv command line arguments.
     */
    public static void main(String[] argv) {
        // Hands the command-line arguments to VersionStamp.handleVersionQuery together with a
        // constant stamp string; no theme is created and nothing else runs.
        VersionStamp
                .handleVersionQuery(
                        argv,
                        "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|relops)");
    }

    /**
     * Constructor.
     */
    public CuiTheme() {
        // Reads the theme properties from CuiContext at the moment of construction and delegates
        // to the map constructor, so the theme reflects whatever properties are current then.
        this(CuiContext.getSystemProperties());
    }

    /**
     * Constructor.
     * @param properties theme property map provided by
     *        {@link CuiContext#getSystemProperties}.
     */
    protected CuiTheme(Map properties) {
        // fixed object values.
        P1_ = new ColorUIResource(P1 = (Color) properties.get("P1"));
        // Each palette value is read from the map, kept as a plain Color and wrapped in a
        // ColorUIResource in one statement; a value of another type throws ClassCastException, and
        // the theme is not created.
        P2_ = new ColorUIResource(P2 = (Color) properties.get("P2"));
        P2_2_ = new ColorUIResource(P2_2 = (Color) properties.get("P2.2"));
        P3_ = new ColorUIResource(P3 = (Color) properties.get("P3"));
        P4_ = new ColorUIResource(P4 = (Color) properties.get("P4"));
        P5_ = new ColorUIResource(P5 = (Color) properties.get("P5"));
        P7_ = new ColorUIResource(P7 = (Color) properties.get("P7"));
        P8_ = new ColorUIResource(P8 = (Color) properties.get("P8"));
        P9_ = new ColorUIResource(P9 = (Color) properties.get("P9"));
        P10_ = new ColorUIResource(P10 = (Color) properties.get("P10"));
        P10_4_ = new ColorUIResource(P10_4 = (Color) properties.get("P10.4"));
        P11_ = new ColorUIResource(P11 = (Color) properties.get("P11"));
        P12_ = new ColorUIResource(P12 = (Color) properties.get("P12"));
        P13_ = new ColorUIResource(P13 = (Color) properties.get("P13"));
        Red_ = new ColorUIResource(Red = (Color) properties.get("Red"));
        Yellow_ = new ColorUIResource(Yellow = (Color) properties.get("Yellow"));
        Green_ = new ColorUIResource(Green = (Color) properties.get("Green"));
        Orange_ = new ColorUIResource(Orange = (Color) properties.get("Orange"));
        // active value colors. defaults.
        primary1_ = P10_;
        primary2_ = P8_;
        primary3_ = P5_;
        secondary1_ = P4_;
        secondary2_ = P11_;
        // fixed resource values
        interiorEdge = ((Double) properties.get("interiorEdge")).doubleValue();
        exteriorEdge = ((Double) properties.get("exteriorEdge")).doubleValue();
        cornerRadius = ((Double) properties.get("cornerRadius")).doubleValue();
        roundoverSlope = ((Double) properties.get("roundoverSlope")).doubleValue();
        bevelSlope = ((Double) properties.get("bevelSlope")).doubleValue();
        // initialize values used elsewhere.
        interiorEdge_ = properties.get("interiorEdge");
        exteriorEdge_ = properties.get("exteriorEdge");
        cornerRadius_ = properties.get("cornerRadius");
        roundoverSlope_ = properties.get("roundoverSlope");
        bevelSlope_ = properties.get("bevelSlope");
        // Assigning the static defaults and current values here means each new CuiTheme resets
        // them for all code reading these shared statics, not only for this instance.
        INTERIOR_EDGE = DEFAULT_INTERIOR_EDGE = ((Number) interiorEdge_).doubleValue();
        EXTERIOR_EDGE = DEFAULT_EXTERIOR_EDGE = ((Number) exteriorEdge_).doubleValue();
        CORNER_ROUND = DEFAULT_CORNER_ROUND = ((Number) cornerRadius_).doubleValue();
        ROUNDOVER_SLOPE = DEFAULT_ROUNDOVER_SLOPE = ((Double) roundoverSlope_).doubleValue();
        BEVEL_SLOPE = DEFAULT_BEVEL_SLOPE = ((Double) bevelSlope_).doubleValue();
        // keep resources around as needed.
        externalResources_ = (ResourceBundle) properties.get("properties");
        // initialize active values.
        updateActiveValues(properties);
    }

    /**
     * Update active theme values from fresh system properties and put them
     * into the UI defaults.
     */
    public void update() {
        // get fresh system properties.
        Map properties = CuiContext.getSystemProperties();
        // initialize values used elsewhere.
        updateActiveValues(properties);
        // put new theme values in to UIDefaults.
        setCuiDefaults(UIManager.getLookAndFeelDefaults());
        // updateActiveValues runs first so that setCuiDefaults writes the fresh fonts and rescale
        // flag; the entries go into both the look-and-feel table and the UIManager defaults so
        // either layer answers with the new values. Palette colors, edge widths and every
        // ContextualValue created in addCustomEntriesToTable keep the values and rescale flag they
        // had when created; only the cui.* entries and the fields read by ActiveValue entries
        // change here.
        setCuiDefaults(UIManager.getDefaults());
    }

    /**
     * Initialize active theme values.
     * @param properties theme property map provided by
     *        {@link CuiContext#getSystemProperties}.
     */
    protected void updateActiveValues(Map properties) {
        // determine if any rescaling is to be performed.
        double[] scales = (double[]) properties.get("scale");
        // Rescaling is on when more than one scale is given or the single scale is not 1: {1.0}
        // gives false, {1.25} gives true and {1.0, 1.5} gives true. The array must hold at least
        // one element, because scales[0] is read whenever the length is not above 1.
        rescale_ = scales.length > 1 || scales[0] != 1d;
        // get fresh fonts.
        sansserifPlain_ =
            new FontUIResource(sansserifPlain =
                    (Font) properties.get("sansserifPlain"));
        // Both fonts are replaced on every call, each wrapped in a new FontUIResource, so the
        // cui.sansserifPlain and cui.sansserifBold entries written afterward by setCuiDefaults
        // carry the new fonts.
        sansserifBold_ =
            new FontUIResource(sansserifBold =
                    (Font) properties.get("sansserifBold"));
        // get fresh antialiasing hint.
        textAntialiasing_ =
            ((Integer) properties.get("textAntialiasing")).intValue();
        // initialize active values.
        String defaultBackground = (String) properties.get("defaultBackground");
        // defaultBackground selects three roles at once: "P9" gives P9_ panels, P10_ selection and
        // P3_ disabled text; "P7" gives P7_ panels, P9_ selection and P4_ disabled text; any other
        // text gives P3_, P9_ and P4_. A missing property makes the first equals call throw on
        // null.
        secondary3_ =
            defaultBackground.equals("P9") ?
                    P9_ :
                    defaultBackground.equals("P7") ? P7_ : P3_;
        selectedBackground_ =
            defaultBackground.equals("P9") ? P10_ : P9_;
        disabledForeground_ =
            defaultBackground.equals("P9") ?
                    P3_ :
                    P4_;
        String listBackground = (String) properties.get("listBackground");
        // "P2" selects P2_ lists with P5_ banding and P5_ fields; any other value selects P2_2_
        // lists, P7_ banding and P2_2_ fields, so lists and fields share a color only in that
        // second case.
        listBackground_ =
            listBackground.equals("P2") ? P2_ : P2_2_;
        bandingBackground_ =
            listBackground.equals("P2") ? P5_ : P7_;
        fieldBackground_ =
            listBackground.equals("P2") ? P5_ : P2_2_;
    }

    /**
     * Set contextual active values in UIManager defaults table.
     */
    protected void setCuiDefaults(UIDefaults table) {
        // Theme properties UI defaults table entries.
        table.put("cui.scale", new ContextualValue(rescale_, new Double(1D)));
        // Each geometry and font entry is wrapped in a ContextualValue carrying the current
        // rescale_, so with rescaling off a lookup returns the stored object itself and with it on
        // the object is resolved through ContextualProperty; cui.scale stores a raw 1.0 that goes
        // through the same path.
        table.put("cui.interiorEdge", new ContextualValue(rescale_, interiorEdge_));
        table.put("cui.exteriorEdge", new ContextualValue(rescale_, exteriorEdge_));
        table.put("cui.cornerRadius", new ContextualValue(rescale_, cornerRadius_));
        // The two slope values are stored plain, so lookups of these keys return the map objects
        // directly and are never resolved contextually.
        table.put("cui.roundoverSlope", roundoverSlope_);
        table.put("cui.bevelSlope", bevelSlope_);
        // The antialiasing hint is stored as a plain Integer taken from the last
        // updateActiveValues call.
        table.put("cui.textAntialiasing", new Integer(textAntialiasing_));
        table.put("cui.sansserifPlain", new ContextualValue(rescale_, sansserifPlain_));
        table.put("cui.sansserifBold", new ContextualValue(rescale_, sansserifBold_));
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return "CUI";
    }

    /**
     * Font shared by all categories of text: bold sansserif, created once
     * and cached.
     */
    protected FontUIResource getSansserifBoldFUIR() {
        // The first result is cached in sansserifBoldFUIR_ for the life of the theme; because
        // updateActiveValues always stores a FontUIResource in sansserifBold_, the cast branch is
        // the one normally taken, and the wrapping branch covers a plain Font stored there.
        FontUIResource fuir;
        if (sansserifBoldFUIR_ != null) {
            fuir = sansserifBoldFUIR_;
        } else {
            sansserifBoldFUIR_ =
                fuir = sansserifBold_ instanceof FontUIResource ?
                        (FontUIResource) sansserifBold_ :
                        new FontUIResource((Font) sansserifBold_);
        }
        return fuir;
    }

    /**
     * {@inheritDoc}
     */
    public FontUIResource getControlTextFont() {
        // Every Metal font category in this class returns the same cached bold font, so control,
        // system, user, menu, window title and sub text all share one face and size.
        return getSansserifBoldFUIR();
    }

    /**
     * {@inheritDoc}
     */
    public FontUIResource getSystemTextFont() {
        return getSansserifBoldFUIR();
    }

    /**
     * {@inheritDoc}
     */
    public FontUIResource getUserTextFont() {
        return getSansserifBoldFUIR();
    }

    /**
     * {@inheritDoc}
     */
    public FontUIResource getMenuTextFont() {
        return getSansserifBoldFUIR();
    }

    /**
     * {@inheritDoc}
     */
    public FontUIResource getWindowTitleFont() {
        return getSansserifBoldFUIR();
    }

    /**
     * {@inheritDoc}
     */
    public FontUIResource getSubTextFont() {
        return getSansserifBoldFUIR();
    }

    /**
     * {@inheritDoc}
     */
    protected ColorUIResource getPrimary1() {
        // MetalTheme derives its named control and highlight colors from the six primary and
        // secondary getters; the first five return values fixed at construction.
        return primary1_;
    }

    /**
     * {@inheritDoc}
     */
    protected ColorUIResource getPrimary2() {
        return primary2_;
    }

    /**
     * {@inheritDoc}
     */
    protected ColorUIResource getPrimary3() {
        return primary3_;
    }

    /**
     * {@inheritDoc}
     */
    protected ColorUIResource getSecondary1() {
        return secondary1_;
    }

    /**
     * {@inheritDoc}
     */
    protected ColorUIResource getSecondary2() {
        return secondary2_;
    }

    /**
     * {@inheritDoc}
     */
    protected ColorUIResource getSecondary3() {
        // secondary3_ is the one Metal color role here that updateActiveValues reassigns, so it is
        // the only getter whose result can differ after update.
        return secondary3_;
    }

    /**
     * Get focus border color.
     * @return focusBorder
     */
    public ColorUIResource getFocusColor() {
        // Returns the same P13_ that addCustomEntriesToTable stores in the selectFocus keys of the
        // button family.
        return P13_;
    }

    /**
     * {@inheritDoc}
     */
    public ColorUIResource getTextHighlightColor() {
        return P9_;
    }

    /**
     * {@inheritDoc}
     */
    public ColorUIResource getHighlightedTextColor() {
        return P1_;
    }

    /**
     * {@inheritDoc}
     */
    public void addCustomEntriesToTable(UIDefaults table) {
        // MetalLookAndFeel calls this after it has filled its own component defaults, so every put
        // here replaces the Metal value for the same key. The whole body sits inside one catch of
        // Throwable: a failure anywhere is logged and every put after that point, including the
        // resource overrides and markContextualKeys, is skipped.
        try {
            // restart shape cache for this theme.
            Utilities.shapeCache_ = new HashMap<>();
            // put new theme values in to UIDefaults.
            setCuiDefaults(table);
            // The cui.* entries go into the table being built and also into UIManager.getDefaults,
            // so activeSansserifBold below finds cui.sansserifBold whichever of the two tables it
            // is asked through.
            setCuiDefaults(UIManager.getDefaults());

            // dynamic color value properties.
            Object activePanelBackground = new UIDefaults.ActiveValue()
            {
                // ActiveValue entries run createValue on every lookup, so these return whatever
                // the theme field holds at that moment; this is how update changes panel,
                // selection, disabled, list, banding and field colors without rewriting the table.
                public Object createValue(final UIDefaults table) {
                    return secondary3_;
                }
            };
            Object activeSelectBackground = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return selectedBackground_;
                }
            };
            Object activeDisabledForeground = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return disabledForeground_;
                }
            };
            Object activeListBackground = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return listBackground_;
                }
            };
            Object activeBandingBackground = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return bandingBackground_;
                }
            };
            Object activeFieldBackground = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return fieldBackground_;
                }
            };

            // switchable properties.
            Object activeSansserifBold = new UIDefaults.ActiveValue()
            {
                // Resolves the bold font through the cui.sansserifBold key of whichever table is
                // asked; that entry is itself a ContextualValue, so the font follows both the last
                // setCuiDefaults call and the rescaling rule.
                public Object createValue(final UIDefaults table) {
                    return table.get("cui.sansserifBold");
                }
            };

            // font properties.
            table.put("Button.font", activeSansserifBold);
            // Every font key shares this one active value object, so none of them stores a font of
            // its own and all change together when cui.sansserifBold is rewritten.
            table.put("ToggleButton.font", activeSansserifBold);
            table.put("RadioButton.font", activeSansserifBold);
            table.put("CheckBox.font", activeSansserifBold);
            table.put("ColorChooser.font", activeSansserifBold);
            table.put("ComboBox.font", activeSansserifBold);
            table.put("InternalFrame.titleFont", activeSansserifBold);
            table.put("Label.font", activeSansserifBold);
            table.put("List.font", activeSansserifBold);
            table.put("MenuBar.font", activeSansserifBold);
            table.put("MenuItem.font", activeSansserifBold);
            table.put("MenuItem.acceleratorFont", activeSansserifBold);
            table.put("RadioButtonMenuItem.font", activeSansserifBold);
            table.put("RadioButtonMenuItem.acceleratorFont", activeSansserifBold);
            table.put("CheckBoxMenuItem.font", activeSansserifBold);
            table.put("CheckBoxMenuItem.acceleratorFont", activeSansserifBold);
            table.put("Menu.font", activeSansserifBold);
            table.put("Menu.acceleratorFont", activeSansserifBold);
            table.put("PopupMenu.font", activeSansserifBold);
            table.put("OptionPane.font", activeSansserifBold);
            table.put("Panel.font", activeSansserifBold);
            table.put("ProgressBar.font", activeSansserifBold);
            table.put("ScrollPane.font", activeSansserifBold);
            table.put("Viewport.font", activeSansserifBold);
            table.put("Spinner.font", activeSansserifBold);
            table.put("TabbedPane.font", activeSansserifBold);
            table.put("Table.font", activeSansserifBold);
            table.put("TableHeader.font", activeSansserifBold);
            table.put("TextField.font", activeSansserifBold);
            table.put("FormattedTextField.font", activeSansserifBold);
            table.put("PasswordField.font", activeSansserifBold);
            table.put("TextArea.font", activeSansserifBold);
            table.put("TextPane.font", activeSansserifBold);
            table.put("EditorPane.font", activeSansserifBold);
            table.put("TitledBorder.font", activeSansserifBold);
            table.put("ToolBar.font", activeSansserifBold);
            table.put("ToolTip.font", activeSansserifBold);
            table.put("Tree.font", activeSansserifBold);
            table.put("OptionPane.messageFont", activeSansserifBold);
            table.put("OptionPane.buttonFont", activeSansserifBold);

            // palette properties.
            table.put("P1", P1);
            // The palette is published under its own keys as plain Color objects, which also makes
            // each of these keys a target for the Color overrides read from externalResources_ at
            // the end of this method.
            table.put("P2", P2);
            table.put("P2.2", P2_2);
            table.put("P3", P3);
            table.put("P4", P4);
            table.put("P5", P5);
            table.put("P7", P7);
            table.put("P8", P8);
            table.put("P9", P9);
            table.put("P10", P10);
            table.put("P10.4", P10_4);
            table.put("P11", P11);
            table.put("P12", P12);
            table.put("P13", P13);
            table.put("Red", Red);
            table.put("Orange", Orange);
            table.put("Yellow", Yellow);
            table.put("Green", Green);

            // background color properties.
            table.put("RadioButton.background", activePanelBackground);
            // These keys resolve to secondary3_ at lookup time; ScrollBar.track and
            // Spinner.foreground are put again further down, and those later puts are what the
            // table keeps for them.
            table.put("CheckBox.background", activePanelBackground);
            table.put("ColorChooser.background", activePanelBackground);
            table.put("ColorChooser.swatchesDefaultRecentColor", activePanelBackground);
            table.put("ComboBox.background", activePanelBackground);
            table.put("ComboBox.buttonBackground", activePanelBackground);
            table.put("ComboBox.disabledBackground", activePanelBackground);
            table.put("InternalFrame.borderColor", activePanelBackground);
            table.put("Label.background", activePanelBackground);
            table.put("OptionPane.background", activePanelBackground);
            table.put("Panel.background", activePanelBackground);
            table.put("ScrollBar.foreground", activePanelBackground);
            table.put("ScrollPane.background", activePanelBackground);
            table.put("Slider.background", activePanelBackground);
            table.put("Spinner.background", activePanelBackground);
            table.put("Spinner.foreground", activePanelBackground);
            table.put("SplitPane.background", activePanelBackground);
            table.put("TableHeader.background", activePanelBackground);
            table.put("TextField.inactiveBackground", activePanelBackground);
            table.put("FormattedTextField.inactiveBackground", activePanelBackground);
            table.put("PasswordField.inactiveBackground", activePanelBackground);
            table.put("ToolBar.background", activePanelBackground);
            table.put("ToolBar.dockingBackground", activePanelBackground);
            table.put("ToolBar.floatingBackground", activePanelBackground);
            table.put("ScrollBar.track", activePanelBackground);
            table.put("InternalFrame.inactiveTitleBackground", activePanelBackground);
            table.put("Menu.background", activePanelBackground);
            table.put("MenuBar.background", activePanelBackground);
            table.put("MenuItem.background", activePanelBackground);
            table.put("PopupMenu.background", activePanelBackground);
            table.put("RadioButtonMenuItem.background", activePanelBackground);
            table.put("CheckBoxMenuItem.background", activePanelBackground);
            table.put("TextArea.inactiveBackground", activePanelBackground);
            table.put("TextPane.inactiveBackground", activePanelBackground);
            table.put("EditorPane.inactiveBackground", activePanelBackground);

            table.put("DesktopIcon.background", activePanelBackground);
            table.put("ScrollBar.background", activePanelBackground);
            table.put("TabbedPane.tabAreaBackground", activePanelBackground);
            table.put("TabbedPane.light", activePanelBackground);
            table.put("TabbedPane.background", activePanelBackground);
            table.put("TabbedPane.selected", activePanelBackground);

            // Content areas of lists, tables, trees, viewports and multi-line text take
            // listBackground_, chosen from the listBackground property.
            table.put("List.background", activeListBackground);
            table.put("Table.background", activeListBackground);
            table.put("Tree.background", activeListBackground);
            table.put("Tree.textBackground", activeListBackground);
            table.put("Tree.expandedBackground", activeListBackground);
            table.put("Viewport.background", activeListBackground);
            table.put("TextArea.background", activeListBackground);
            table.put("TextPane.background", activeListBackground);
            table.put("EditorPane.background", activeListBackground);

            // Both alternate-background keys take bandingBackground_, which is P5_ or P7_
            // depending on listBackground.
            table.put("List.alternateBackground", activeBandingBackground);
            table.put("Table.alternateBackground", activeBandingBackground);

            // Check box and radio interiors share fieldBackground_ with editable single-line text
            // fields, so both switch together when listBackground changes.
            table.put("CheckBox.boxBackground", activeFieldBackground);
            table.put("RadioButton.circleBackground", activeFieldBackground);
            table.put("CheckBoxMenuItem.boxBackground", activeFieldBackground);
            table.put("RadioButtonMenuItem.circleBackground", activeFieldBackground);
            table.put("TextField.background", activeFieldBackground);
            table.put("FormattedTextField.background", activeFieldBackground);
            table.put("PasswordField.background", activeFieldBackground);

            // Inactive and disabled text colors all come from disabledForeground_, which depends
            // on defaultBackground.
            table.put("TextField.inactiveForeground", activeDisabledForeground);
            table.put("FormattedTextField.inactiveForeground", activeDisabledForeground);
            table.put("PasswordField.inactiveForeground", activeDisabledForeground);
            table.put("TextArea.inactiveForeground", activeDisabledForeground);
            table.put("TextPane.inactiveForeground", activeDisabledForeground);
            table.put("EditorPane.inactiveForeground", activeDisabledForeground);
            table.put("Button.disabledText", activeDisabledForeground);
            table.put("ToggleButton.disabledText", activeDisabledForeground);
            table.put("RadioButton.disabledText", activeDisabledForeground);
            table.put("CheckBox.disabledText", activeDisabledForeground);
            table.put("RadioButtonMenuItem.disabledText", activeDisabledForeground);
            table.put("CheckBoxMenuItem.disabledText", activeDisabledForeground);
            table.put("RadioButtonMenuItem.disabledForeground", activeDisabledForeground);
            table.put("CheckBoxMenuItem.disabledForeground", activeDisabledForeground);
            table.put("ComboBox.disabledForeground", activeDisabledForeground);
            table.put("Label.disabledForeground", activeDisabledForeground);
            table.put("Menu.disabledForeground", activeDisabledForeground);
            table.put("MenuItem.disabledForeground", activeDisabledForeground);
            table.put("TabbedPane.disabledForeground", activeDisabledForeground);
            table.put("ScrollBar.disabledForeground", activeDisabledForeground);

            // select colors.
            table.put("Button.select", activeSelectBackground);
            table.put("ToggleButton.select", activeSelectBackground);
            // RadioButton.select and CheckBox.select hold the fixed P8_ instead of the active
            // selection color, so unlike their neighbors they do not change with
            // defaultBackground.
            table.put("RadioButton.select", P8_);
            table.put("CheckBox.select", P8_);
            table.put("RadioButtonMenuItem.select", activeSelectBackground);
            table.put("CheckBoxMenuItem.select", activeSelectBackground);
            table.put("ComboBox.select", activeSelectBackground);
            table.put("Slider.select", activeSelectBackground);
            table.put("Button.selectionBackground", activeSelectBackground);
            table.put("ToggleButton.selectionBackground", activeSelectBackground);
            table.put("RadioButton.selectionBackground", activeSelectBackground);
            table.put("CheckBox.selectionBackground", activeSelectBackground);
            table.put("ComboBox.selectionBackground", activeSelectBackground);
            table.put("Menu.selectionBackground", activeSelectBackground);
            table.put("MenuItem.selectionBackground", activeSelectBackground);
            table.put("RadioButtonMenuItem.selectionBackground", activeSelectBackground);
            table.put("CheckBoxMenuItem.selectionBackground", activeSelectBackground);
            table.put("Button.press", activeSelectBackground);
            table.put("ToggleButton.press", activeSelectBackground);
            table.put("RadioButton.press", activeSelectBackground);
            table.put("CheckBox.press", activeSelectBackground);
            // The selectFocus keys receive P13_ through getFocusColor, evaluated once here rather
            // than on each lookup.
            table.put("Button.selectFocus", getFocusColor());
            table.put("ToggleButton.selectFocus", getFocusColor());
            table.put("RadioButton.selectFocus", getFocusColor());
            table.put("CheckBox.selectFocus", getFocusColor());
            table.put("TabbedPane.shadow", activeSelectBackground);

            // primary foreground colors.
            table.put("TabbedPane.darkShadow", P11_);
            table.put("TabbedPane.highlight", P5_);

            table.put("Panel.foreground", P11_);
            table.put("TabbedPane.foreground", P11_);

            table.put("TextField.foreground", P11_);
            table.put("FormattedTextField.foreground", P11_);
            table.put("PasswordField.foreground", P11_);
            table.put("TextArea.foreground", P11_);
            table.put("TextPane.foreground", P11_);
            table.put("EditorPane.foreground", P11_);

            table.put("Button.background", P8_);
            table.put("ToggleButton.background", P8_);
            table.put("RadioButton.borderedBackground", P8_);
            table.put("CheckBox.borderedBackground", P8_);

            table.put("Button.foreground", P11_);
            table.put("ToggleButton.foreground", P11_);
            table.put("RadioButton.foreground", P11_);
            table.put("CheckBox.foreground", P11_);
            table.put("RadioButtonMenuItem.foreground", P11_);
            table.put("CheckBoxMenuItem.foreground", P11_);

            table.put("Button.selectionForeground", P1_);
            table.put("ToggleButton.selectionForeground", P1_);
            table.put("RadioButton.borderedSelectionForeground", P1_);
            table.put("CheckBox.borderedSelectionForeground", P1_);
            // These two puts replace the P1_ values put just above for the same keys, so the table
            // ends with P11_ for the bordered selection foreground of radio buttons and check
            // boxes.
            table.put("RadioButton.borderedSelectionForeground", P11_);
            table.put("CheckBox.borderedSelectionForeground", P11_);

            table.put("RadioButtonMenuItem.selectionForeground", P11_);
            table.put("CheckBoxMenuItem.selectionForeground", P11_);

            table.put("Button.pressedForeground", P1_);
            table.put("ToggleButton.pressedForeground", P1_);
            table.put("RadioButton.pressedForeground", P1_);
            table.put("CheckBox.pressedForeground", P1_);

            table.put("ComboBox.foreground", P11_);

            table.put("ComboBox.button.background", P8_);
            table.put("ComboBox.button.foreground", P11_);

            table.put("ComboBox.popup.background", P8_);
            table.put("ComboBox.list.background", P2_);
            table.put("ComboBox.list.foreground", P11_);
            table.put("ComboBox.list.selectionBackground", P9_);
            table.put("ComboBox.list.selectionForeground", P1_);
            table.put("ComboBox.text.disabledDropShadow", "false");

            // Replaces the panel-background active value put earlier for Spinner.foreground with
            // the fixed P11_.
            table.put("Spinner.foreground", P11_);
            table.put("Spinner.previous.background", P8_);
            table.put("Spinner.previous.foreground", P11_);
            table.put("Spinner.next.background", P8_);
            table.put("Spinner.next.foreground", P11_);

            table.put("Label.foreground", P11_);

            table.put("Slider.foreground", P11_);
            table.put("Slider.track", P3_);
            table.put("Slider.thumb", P8_);

            // Likewise replaces the earlier active ScrollBar.track entry with the fixed P3_.
            table.put("ScrollBar.track", P3_);

            table.put("ToolTip.background", P12_);

            table.put("List.foreground", P11_);

            table.put("List.alternateForeground", P11_);

            table.put("List.selectionForeground", P1_);
            table.put("List.selectionBackground", P9_);

            table.put("Table.foreground", P11_);
            table.put("Table.alternateForeground", P11_);
            table.put("Table.selectionForeground", P1_);
            table.put("Table.selectionBackground", P9_);
            table.put("Table.focusCellForeground", P1_);
            table.put("Table.focusCellBackground", P9_);

            table.put("TableHeader.foreground", P11_);

            table.put("Tree.line", P3_);
            table.put("Tree.hash", P3_);
            table.put("Tree.textForeground", P11_);
            table.put("Tree.expandedForeground", P11_);
            table.put("Tree.selectionForeground", P1_);
            table.put("Tree.selectionBackground", P9);

            table.put("ProgressBar.selectionForeground", P1_);
            table.put("ProgressBar.selectionBackground", P1_);
            table.put("ProgressBar.foreground", P9_);
            table.put("ProgressBar.background", P3_);

            table.put("Menu.foreground", P11_);
            table.put("Menu.selectionForeground", P1_);
            table.put("MenuItem.foreground", P11_);
            table.put("MenuItem.selectionForeground", P1_);

            table.put("InternalFrame.activeTitleBackground", P8_);
            table.put("InternalFrame.activeTitleForeground", P11_);
            table.put("InternalFrame.inactiveTitleForeground", P11_);

            // margin insets.
            Object buttonMargin = new ContextualValue(rescale_,
                    new InsetsUIResource(5, 5, 5, 5));
            // Margins are wrapped in ContextualValue with the rescale_ flag current at this call;
            // with rescaling off the InsetsUIResource is returned as is, so text fields get 4
            // pixels top and bottom and 6 left and right, buttons 5 on each side.
            Object textMargin = new ContextualValue(rescale_,
                    new InsetsUIResource(4, 6, 4, 6));
            Object comboButtonMargin = new ContextualValue(rescale_,
                    new InsetsUIResource(2, 2, 2, 2));
            Object spinnerButtonMargin = new ContextualValue(rescale_,
                    new InsetsUIResource(0, 0, 0, 0));
            table.put("Button.margin", buttonMargin);
            table.put("ToggleButton.margin", buttonMargin);
            table.put("RadioButton.margin", buttonMargin);
            table.put("CheckBox.margin", buttonMargin);
            table.put("ComboBox.button.margin", comboButtonMargin);
            // use zero inset.
            table.put("Spinner.previous.margin", spinnerButtonMargin);
            table.put("Spinner.next.margin", spinnerButtonMargin);
            table.put("TextField.margin", textMargin);
            table.put("FormattedTextField.margin", textMargin);
            table.put("PasswordField.margin", textMargin);
            table.put("TextArea.margin", textMargin);
            table.put("TextPane.margin", textMargin);
            table.put("EditorPane.margin", textMargin);
            table.put("ComboBox.text.margin", textMargin);
            table.put("Spinner.text.margin", textMargin);

            // component borders.
            // margin covering the corner roundover, measured at 45 degrees.
            int cornerMargin =
                (int) Math.ceil(Math.max(cornerRadius - interiorEdge, 0d)
                        * (1d - Math.sqrt(2d) / 2d));
            // The calculation above gives the gap between a square corner and the rounded edge
            // along the 45 degree diagonal, r times (1 minus sqrt(2)/2), using the radius left
            // inside the interior edge and rounding up: a corner radius of 4 with an interior edge
            // of 1.6 gives 2.4 times 0.2929, about 0.70, so 1; a radius at or below the interior
            // edge gives 0. The same value is used for all four sides.
            Insets minimumMargin =
                new Insets(cornerMargin,
                        cornerMargin,
                        cornerMargin,
                        cornerMargin);
            // zero insets for no-margin case
            Insets zeroMargin = new Insets(0, 0, 0, 0);
            // empty border for no-border case
            Border zeroBorder =
                new BorderUIResource(new EmptyBorder(
                        0,
                        0,
                        0,
                        0));
            // shared edge flags and corner radii.
            boolean[] true4 = new boolean[]{true, true, true, true};
            // Four-element arrays shared by the border definitions below: corner4 rounds every
            // corner to cornerRadius, corner0 rounds none.
            double[] corner4 =
                new double[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            double[] corner0 = new double[]{0d, 0d, 0d, 0d};

            // round borders for buttons.
            Object buttonBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(interiorEdge, // interior
                            exteriorEdge, // exterior
                            corner4, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));
            // comboButtonBorder rounds only the fourth corner and omits the second outside edge,
            // while comboTextBorder below rounds only the first corner and omits the fourth edge;
            // the two are installed on the button and text parts of a combo box.
            Object comboButtonBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(interiorEdge, // interior
                            exteriorEdge, // exterior
                            new double[]{0d,
                                    0d,
                                    0d,
                                    cornerRadius}, // cornerRadii
                            true4, // drawInside
                            new boolean[]{true,
                                    false,
                                    true,
                                    true}, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));
            // The spinner's next and previous buttons round one corner each, the fourth and the
            // third, and each omits two outside edges, matching spinnerTextBorder below, which
            // rounds the first two corners and omits its fourth edge.
            Object spinnerNextBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(interiorEdge, // interior
                            exteriorEdge, // exterior
                            new double[]{0d,
                                    0d,
                                    0d,
                                    cornerRadius}, // cornerRadii
                            true4, // drawInside
                            new boolean[]{true,
                                    false,
                                    false,
                                    true}, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));
            Object spinnerPrevBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(interiorEdge, // interior
                            exteriorEdge, // exterior
                            new double[]{0d,
                                    0d,
                                    cornerRadius,
                                    0d}, // cornerRadii
                            true4, // drawInside
                            new boolean[]{false,
                                    false,
                                    true,
                                    true}, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));
            // text borders.
            Object textBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(0d, // interior
                            exteriorEdge, // exterior
                            corner4, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));
            // Text borders pass 0 as the interior width and only the exterior width; this one and
            // spinnerTextBorder are created as plain CuiBorder, not the CuiBorder.UIResource
            // variant used for textBorder.
            Object comboTextBorder = new ContextualValue(rescale_,
                    new CuiBorder(0d, // interior
                            exteriorEdge, // exterior
                            new double[]{cornerRadius,
                                    0d,
                                    0d,
                                    0d}, // cornerRadii
                            true4, // drawInside
                            new boolean[]{true,
                                    true,
                                    true,
                                    false}, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));
            Object spinnerTextBorder = new ContextualValue(rescale_,
                    new CuiBorder(0d, // interior
                            exteriorEdge, // exterior
                            new double[]{cornerRadius,
                                    cornerRadius,
                                    0d,
                                    0d}, // cornerRadii
                            true4, // drawInside
                            new boolean[]{true,
                                    true,
                                    true,
                                    false}, // drawOutside
                            minimumMargin, // margin
                            0 // attributes
            ));

            // special borders.
            Object loweredBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(0d, // interior
                            exteriorEdge, // exterior
                            corner0, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            zeroMargin, // margin
                            0 // attributes
            ));

            // raisedBorder is the converse of loweredBorder: interior width only, square corners
            // and no margin; the two are reused below for tool tips, popups, tab content, scroll
            // viewports and table headers.
            Object raisedBorder = new ContextualValue(rescale_,
                    new CuiBorder.UIResource(interiorEdge, // interior
                            0d, // exterior
                            corner0, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            zeroMargin, // margin
                            0 // attributes
            ));

            // complex borders.
            Object frameBorder = new ContextualValue(rescale_,
                    new CompoundBorder(new CuiBorder(interiorEdge, // interior
                            0d, // exterior
                            corner0, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            new Insets(1, 1, 1, 1), // margin
                            0 // attributes
                    ), new CuiBorder(0d, // interior
                            exteriorEdge, // exterior
                            corner0, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            zeroMargin, // margin
                            0 // attributes
                    )));
            // The frame border above nests an interior-only CuiBorder with a 1-pixel margin
            // outside an exterior-only one; the combo popup pairs the interior-only border with 2
            // pixels of empty padding on each side.
            Object comboPopupBorder = new ContextualValue(rescale_,
                    new CompoundBorder(new CuiBorder(interiorEdge, // interior
                            0d, // exterior
                            corner0, // cornerRadii
                            true4, // drawInside
                            true4, // drawOutside
                            zeroMargin, // margin
                            0 // attributes
                    ), new EmptyBorder(2, 2, 2, 2)));

            // menu item padding.
            Object menuBorder = new ContextualValue(rescale_,
                    new BorderUIResource(new EmptyBorder(4,
                            4,
                            5,
                            4)));

            // table scroll pane border.
            Object tableScrollBorder = new ContextualValue(rescale_,
                    new BorderUIResource(new EmptyBorder(6,
                            0,
                            0,
                            0)));

            // apply custom component borders.
            table.put("Button.border", buttonBorder);
            // The four button kinds share one border object; ComboBox.border and Spinner.border
            // below are empty, so only their inner button and text parts carry the shaped borders.
            table.put("ToggleButton.border", buttonBorder);
            table.put("RadioButton.border", buttonBorder);
            table.put("CheckBox.border", buttonBorder);
            table.put("ComboBox.button.border", comboButtonBorder);
            table.put("Spinner.next.border", spinnerNextBorder);
            table.put("Spinner.previous.border", spinnerPrevBorder);
            table.put("TextField.border", textBorder);
            table.put("FormattedTextField.border", textBorder);
            table.put("PasswordField.border", textBorder);
            table.put("ComboBox.text.border", comboTextBorder);
            table.put("Spinner.text.border", spinnerTextBorder);
            table.put("ComboBox.popup.border", comboPopupBorder);
            table.put("ComboBox.border", zeroBorder);
            table.put("Spinner.border", zeroBorder);
            table.put("Spinner.editorBorderPainted", Boolean.TRUE); // keeps Spinner.text.border on any editor
            table.put("ProgressBar.border", loweredBorder);
            table.put("ScrollBar.border", loweredBorder);
            table.put("ScrollBar.borderInactive", loweredBorder);
            table.put("ToolTip.border", raisedBorder);
            table.put("InternalFrame.border", frameBorder);
            table.put("InternalFrame.paletteBorder", frameBorder);
            table.put("InternalFrame.optionDialogBorder", frameBorder);
            table.put("InternalFrame.titleBorder", raisedBorder);

            // SplitPane borders.
            table.put("SplitPane.border", new UIDefaults.ActiveValue()
            {
                // Split pane borders are built anew on each lookup, so every lookup returns a
                // distinct CuiSplitPaneBorder or DividerBorder instance.
                public Object createValue(final UIDefaults table) {
                    return new CuiSplitPaneBorder();
                }
            });
            table.put("SplitPaneDivider.border", new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return new CuiSplitPaneBorder.DividerBorder();
                }
            });
            // The divider size of 10 is a ContextualValue like the other lengths, so it goes
            // through ContextualProperty when rescaling is on.
            table.put("SplitPane.dividerSize", new ContextualValue(rescale_, new Integer(10)));

            // for popped-up menu interiors.
            table.put("PopupMenu.border", raisedBorder);
            table.put("Menu.border", menuBorder);
            table.put("MenuItem.border", menuBorder);
            table.put("RadioButtonMenuItem.border", menuBorder);
            table.put("CheckBoxMenuItem.border", menuBorder);

            // for pane exteriors.
            table.put("ScrollPane.border", zeroBorder);
            table.put("ScrollPane.viewportBorder", loweredBorder);
            table.put("Table.scrollPaneBorder", tableScrollBorder);

            // custom geometry.
            table.put("RadioButton.textIconGap", new ContextualValue(rescale_, new Integer(6)));
            table.put("CheckBox.textIconGap", new ContextualValue(rescale_, new Integer(6)));

            // TabbedPane layout/painting properties.

            table.put("TabbedPane.rotateTitles", Boolean.TRUE);
            table.put("TabbedPane.verticalAlignment", new Integer(SwingConstants.CENTER));
            table.put("TabbedPane.verticalTextPosition", new Integer(SwingConstants.CENTER));
            table.put("TabbedPane.horizontalAlignment",
                    new Integer(SwingConstants.LEADING));
            table.put("TabbedPane.horizontalTextPosition",
                    new Integer(SwingConstants.TRAILING));
            table
                    .put("TabbedPane.textIconGap", new ContextualValue(rescale_, new Integer(4)));
            table.put("TabbedPane.tabRunOverlay", new ContextualValue(rescale_, new Integer(2)));
            table.put("TabbedPane.contentBorder", raisedBorder);

            Object tabInsets =
                new ContextualValue(rescale_, new InsetsUIResource(3, 3, 1, 9));
            table.put("TabbedPane.tabInsets", tabInsets);

            // tab corner and counter-corner radii.
            table.put("TabbedPane.tabRadii", new ContextualValue(rescale_, new double[]{
                        cornerRadius * 0.5d,
                        cornerRadius * (1d + 0.5d),
                        cornerRadius * (1d + 0.5d),
                        cornerRadius * 0.75d}));
            // The tab radii just put scale cornerRadius by 0.5, 1.5, 1.5 and 0.75, so a radius of
            // 4 gives {2, 6, 6, 3}. tabCornerSlope is stored plain and never resolved
            // contextually, while tabCornerHeight is wrapped like the other lengths.
            table.put("TabbedPane.tabCornerSlope", new Integer(40));
            table.put("TabbedPane.tabCornerHeight", new ContextualValue(rescale_, new Integer(26)));
            // selectedTabPadInsets uses zeroMargin, a plain Insets of zeros, so no extra padding
            // is added around the selected tab.
            table.put("TabbedPane.selectedTabPadInsets", zeroMargin);

            // cell renderers and borders.
            Object listCellRenderer = new UIDefaults.ActiveValue()
            {
                // Renderers are created on each lookup, so every list asking for List.cellRenderer
                // gets its own CuiListCellRenderer.UIResource.
                public Object createValue(final UIDefaults table) {
                    return new CuiListCellRenderer.UIResource();
                }
            };
            // The same border object serves as both the cell border and the focus highlight
            // border, so a focused list cell keeps the same 2, 5, 3, 5 insets as any other cell.
            Object listCellBorder =
                new ContextualValue(rescale_,
                        new BorderUIResource(new EmptyBorder(2,
                                5,
                                3,
                                5)));
            table.put("List.cellRenderer", listCellRenderer);
            table.put("List.cellBorder", listCellBorder);
            table.put("List.focusCellHighlightBorder", listCellBorder);

            Object tableCellBorder =
                new ContextualValue(rescale_,
                        new BorderUIResource(new EmptyBorder(12,
                                5,
                                13,
                                5)));
            // Table cells and their focused form share the 12, 5, 13, 5 empty border, while the
            // focus highlight border is a separate 1-pixel empty border.
            table.put("Table.cellBorder", tableCellBorder);
            table.put("Table.focusCellBorder", tableCellBorder);
            table
                    .put("Table.focusCellHighlightBorder", new ContextualValue(rescale_, new BorderUIResource(new EmptyBorder(1,
                            1,
                            1,
                            1))));
            table.put("TableHeader.cellBorder", loweredBorder);

            table.put("Table.rowHeight", new ContextualValue(rescale_, new Integer(20)));

            Object treeCellRenderer = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return new CuiTreeCellRenderer.UIResource();
                }
            };
            Object treeCellBorder =
                new ContextualValue(rescale_,
                        new BorderUIResource(new EmptyBorder(2,
                                5,
                                3,
                                5)));
            table.put("Tree.cellRenderer", treeCellRenderer);
            table.put("Tree.cellBorder", treeCellBorder);
            table.put("Tree.focusCellHighlightBorder", treeCellBorder);
            // The right child indent is one more than the left, 10 and 11 before any rescaling.
            table.put("Tree.leftChildIndent", new ContextualValue(rescale_, new Integer(10)));
            table.put("Tree.rightChildIndent", new ContextualValue(rescale_, new Integer(10 + 1)));

            // component UI delegates.
            table.put("ButtonUI", "com.ge.med.ptk.laf.CuiButtonUI");
            table.put("ToggleButtonUI", "com.ge.med.ptk.laf.CuiToggleButtonUI");
            table.put("RadioButtonUI", new ContextualValue(rescale_, "com.ge.med.ptk.laf.CuiRadioButtonUI"));
            table.put("CheckBoxUI", new ContextualValue(rescale_, "com.ge.med.ptk.laf.CuiCheckBoxUI"));
            table.put("TextFieldUI", "com.ge.med.ptk.laf.CuiTextFieldUI");
            table.put("FormattedTextFieldUI", "com.ge.med.ptk.laf.CuiFormattedTextFieldUI");
            table.put("PasswordFieldUI", "com.ge.med.ptk.laf.CuiPasswordFieldUI");
            table.put("TextAreaUI", "com.ge.med.ptk.laf.CuiTextAreaUI");
            table.put("EditorPaneUI", "com.ge.med.ptk.laf.CuiEditorPaneUI");
            table.put("TextPaneUI", "com.ge.med.ptk.laf.CuiTextPaneUI");
            table.put("PanelUI", "com.ge.med.ptk.laf.CuiPanelUI");
            table.put("LabelUI", "com.ge.med.ptk.laf.CuiLabelUI");
            table.put("ToolTipUI", new ContextualValue(rescale_, "com.ge.med.ptk.laf.CuiToolTipUI"));
            table.put("ToolBarUI", "com.ge.med.ptk.laf.CuiToolBarUI");
            table.put("ScrollBarUI", "com.ge.med.ptk.laf.CuiScrollBarUI");
            table.put("SliderUI", "com.ge.med.ptk.laf.CuiSliderUI");
            table.put("ProgressBarUI", "com.ge.med.ptk.laf.CuiProgressBarUI");
            table.put("ComboBoxUI", "com.ge.med.ptk.laf.CuiComboBoxUI");
            table.put("TabbedPaneUI", "com.ge.med.ptk.laf.CuiTabbedPaneUI");
            table.put("MenuUI", "com.ge.med.ptk.laf.CuiMenuUI");
            table.put("MenuItemUI", "com.ge.med.ptk.laf.CuiMenuItemUI");
            table.put("RadioButtonMenuItemUI", "com.ge.med.ptk.laf.CuiRadioButtonMenuItemUI");
            table.put("CheckBoxMenuItemUI", "com.ge.med.ptk.laf.CuiCheckBoxMenuItemUI");
            table.put("ListUI", "com.ge.med.ptk.laf.CuiListUI");
            table.put("TableUI", "com.ge.med.ptk.laf.CuiTableUI");
            table.put("TableHeaderUI", "com.ge.med.ptk.laf.CuiTableHeaderUI");
            table.put("TreeUI", "com.ge.med.ptk.laf.CuiTreeUI");
            table.put("SpinnerUI", "com.ge.med.ptk.laf.CuiSpinnerUI");
            Object separatorUI = new ContextualValue(rescale_, "com.ge.med.ptk.laf.CuiSeparatorUI");
            // One ContextualValue serves both separator keys; the repeated PopupMenuSeparatorUI
            // put stores the same object again and has no further effect.
            table.put("SeparatorUI", separatorUI);
            table.put("PopupMenuSeparatorUI", separatorUI);
            table.put("PopupMenuSeparatorUI", separatorUI);
            table.put("SplitPaneUI", "com.ge.med.ptk.laf.CuiSplitPaneUI");
            table.put("InternalFrameUI", "com.ge.med.ptk.laf.CuiInternalFrameUI");

            // icons.
            Object checkBoxIconFactory = new UIDefaults.ActiveValue()
            {
                // Icons are built on each lookup, so each component asking for a radio or check
                // icon gets a fresh 12-pixel instance; the menu item check icons use the same two
                // factories.
                public Object createValue(final UIDefaults table) {
                    return new CuiCheckBoxIcon(12);
                }
            };
            Object radioButtonIconFactory = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return new CuiRadioButtonIcon(12);
                }
            };
            table.put("RadioButton.icon", radioButtonIconFactory);
            table.put("CheckBox.icon", checkBoxIconFactory);
            table.put("RadioButtonMenuItem.checkIcon", radioButtonIconFactory);
            table.put("CheckBoxMenuItem.checkIcon", checkBoxIconFactory);

            Object horizontalThumbIconFactory = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    // Slider thumbs differ only by the orientation constant passed, and both are
                    // built anew on each lookup.
                    return new CuiSliderThumbIcon(SwingConstants.HORIZONTAL);
                }
            };
            Object verticalThumbIconFactory = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return new CuiSliderThumbIcon(SwingConstants.VERTICAL);
                }
            };
            table.put("Slider.horizontalThumbIcon", horizontalThumbIconFactory);
            table.put("Slider.verticalThumbIcon", verticalThumbIconFactory);

            Object treeOpenIconFactory = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    // Open and closed tree icons are 11 pixels; the flag passed as true builds the
                    // open form, false the closed form.
                    return new CuiTreeControlIcon(11, true);
                }
            };
            Object treeClosedIconFactory = new UIDefaults.ActiveValue()
            {
                public Object createValue(final UIDefaults table) {
                    return new CuiTreeControlIcon(11, false);
                }
            };
            table.put("Tree.openIcon", treeOpenIconFactory);
            table.put("Tree.closedIcon", treeClosedIconFactory);
            // UIDefaults.put with a null value removes the key, so after these three calls this
            // table holds no entry for the expanded, collapsed and leaf tree icons.
            table.put("Tree.expandedIcon", null);
            table.put("Tree.collapsedIcon", null);
            table.put("Tree.leafIcon", null);
            table.put("Tree.expandControlOffset", new ContextualValue(rescale_, new Integer(22)));

            // makeIcon returns a LazyValue; calling createValue at once loads the icon now, and
            // the loaded icon is what ContextualValue holds. The option pane icons come from
            // Metal's resources, the frame icons further down from resources found relative to
            // getClass(), the theme's runtime class.
            table.put("OptionPane.errorIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(MetalLookAndFeel.class, "icons/Error.gif")).createValue(table)));

            table.put("OptionPane.informationIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(MetalLookAndFeel.class, "icons/Inform.gif")).createValue(table)));

            table.put("OptionPane.warningIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(MetalLookAndFeel.class, "icons/Warn.gif")).createValue(table)));

            table.put("OptionPane.questionIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(MetalLookAndFeel.class, "icons/Question.gif")).createValue(table)));

            table.put("InternalFrame.icon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(getClass(), "icons/frame.png")).createValue(table)));

            table.put("InternalFrame.maximizeIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(getClass(), "icons/maximize.png")).createValue(table)));
            table.put("InternalFrame.minimizeIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(getClass(), "icons/minimize.png")).createValue(table)));
            table.put("InternalFrame.iconifyIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(getClass(), "icons/iconify.png")).createValue(table)));
            table.put("InternalFrame.closeIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(getClass(), "icons/close.png")).createValue(table)));
            table.put("InternalFrame.paletteCloseIcon", new ContextualValue(rescale_,
                    ((UIDefaults.LazyValue)
                    LookAndFeel.makeIcon(getClass(), "icons/close.png")).createValue(table)));

            // custom sizes.
            table.put("ScrollBar.width", new ContextualValue(rescale_, new Integer(16)));
            // Progress bar sizes swap width and height between orientations: 146 by 12 horizontal,
            // 12 by 146 vertical.
            table.put("ProgressBar.horizontalSize", new ContextualValue(rescale_, new Dimension(146,
                    12)));
            table.put("ProgressBar.verticalSize", new ContextualValue(rescale_, new Dimension(12,
                    146)));

            // character ranges of CJK ideographs, hiragana and katakana.
            table.put("DefaultTextUtilities.noRotate", "[\u4e00-\u9fff"
                    + "\u3400-\u4dff"
                    + "\uf900-\ufaff"
                    + "\u3040-\u309f"
                    + "\u30a0-\u30ff" + "]");

            // Overrides from externalResources_ run after all defaults are in place and touch only
            // keys that already resolve to a Boolean or a Color; a key absent from the table, or
            // holding anything else, is left alone.
            if (externalResources_ != null) {
                Enumeration e = externalResources_.getKeys();
                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    String value = externalResources_.getString(key);
                    // table.get runs any ActiveValue, so a key such as Panel.background whose
                    // active value yields a color counts as a Color here and is replaced by a
                    // fixed Color that no longer follows update.
                    Object old = table.get(key);
                    // examine the old value to determine the conversion required.
                    if (old instanceof Boolean) {
                        try {
                            // new Boolean turns "true" in any letter case into true and any other
                            // text into false, so this conversion does not fail.
                            table.put(key, new Boolean(value));
                        } catch (Exception ex) {
                            logger_.log(Level.WARNING, "" + ex, ex);
                        }
                    }
                    if (old instanceof Color) {
                        try {
                            // The text is read as hexadecimal ARGB with alpha in the top byte:
                            // "ff336699" gives alpha 255 and RGB 0x336699, "80000000" gives
                            // half-transparent black, and six digits such as "336699" leave alpha
                            // 0, fully transparent. Text that is not hexadecimal throws
                            // NumberFormatException, which is logged while the old value stays.
                            table.put(key, new Color((int) (Long.parseLong(value,
                                    16) & 0xffffffff), true));
                        } catch (Exception ex) {
                            logger_.log(Level.WARNING, "" + ex, ex);
                        }
                    }
                }
            }
            // Marking runs last, after the overrides, and only when nothing above threw.
            markContextualKeys(table);

        } catch (Throwable tr) {
            logger_.log(Level.WARNING, "" + tr, tr);
        }
    }

    /**
     * Marks the theme's keys as contextual by putting a
     * <code>key.contextual</code> entry for each of them.
     */
    static void markContextualKeys(UIDefaults table) {
        // Each name gets a companion entry with .contextual appended, so Button.font gives
        // Button.font.contextual set to TRUE; the marker is put whether or not the key itself has
        // an entry in the table. A key newly wrapped in ContextualValue above is marked only if
        // its name is added to this list.
        String[] keys = new String[]{
            "cui.scale",
            "cui.interiorEdge",
            "cui.exteriorEdge",
            "cui.cornerRadius",
            "cui.roundoverSlope",
            "cui.bevelSlope",
            "cui.textAntialiasing",
            "cui.sansserifPlain",
            "cui.sansserifBold",

            "Button.font",
            "ToggleButton.font",
            "RadioButton.font",
            "CheckBox.font",
            "ColorChooser.font",
            "ComboBox.font",
            "InternalFrame.titleFont",
            "Label.font",
            "List.font",
            "MenuBar.font",
            "MenuItem.font",
            "MenuItem.acceleratorFont",
            "RadioButtonMenuItem.font",
            "RadioButtonMenuItem.acceleratorFont",
            "CheckBoxMenuItem.font",
            "CheckBoxMenuItem.acceleratorFont",
            "Menu.font",
            "Menu.acceleratorFont",
            "PopupMenu.font",
            "OptionPane.font",
            "Panel.font",
            "ProgressBar.font",
            "ScrollPane.font",
            "Viewport.font",
            "Spinner.font",
            "TabbedPane.font",
            "Table.font",
            "TableHeader.font",
            "TextField.font",
            "FormattedTextField.font",
            "PasswordField.font",
            "TextArea.font",
            "TextPane.font",
            "EditorPane.font",
            "TitledBorder.font",
            "ToolBar.font",
            "ToolTip.font",
            "Tree.font",
            "OptionPane.messageFont",
            "OptionPane.buttonFont",

            "Button.margin",
            "ToggleButton.margin",
            "RadioButton.margin",
            "CheckBox.margin",
            "ComboBox.button.margin",
            "Spinner.previous.margin",
            "Spinner.next.margin",
            "TextField.margin",
            "FormattedTextField.margin",
            "PasswordField.margin",
            "TextArea.margin",
            "TextPane.margin",
            "EditorPane.margin",
            "ComboBox.text.margin",
            "Spinner.text.margin",
            "Button.border",
            "ToggleButton.border",
            "RadioButton.border",
            "CheckBox.border",
            "ComboBox.button.border",
            "Spinner.next.border",
            "Spinner.previous.border",
            "TextField.border",
            "FormattedTextField.border",
            "PasswordField.border",
            "ComboBox.text.border",
            "Spinner.text.border",
            "ComboBox.popup.border",
            "ComboBox.border",
            "Spinner.border",
            "ProgressBar.border",
            "ScrollBar.border",
            "ScrollBar.borderInactive",
            "ToolTip.border",
            "InternalFrame.border",
            "InternalFrame.paletteBorder",
            "InternalFrame.optionDialogBorder",
            "InternalFrame.titleBorder",
            "SplitPane.border",
            "SplitPaneDivider.border",
            "SplitPane.dividerSize",
            "PopupMenu.border",
            "Menu.border",
            "MenuItem.border",
            "RadioButtonMenuItem.border",
            "CheckBoxMenuItem.border",
            "ScrollPane.border",
            "ScrollPane.viewportBorder",
            "Table.scrollPaneBorder",
            "RadioButton.textIconGap",
            "CheckBox.textIconGap",
            "TabbedPane.textIconGap",
            "TabbedPane.tabRunOverlay",

            "TabbedPane.contentBorder",
            "TabbedPane.tabInsets",
            "TabbedPane.tabAreaInsets",
            "TabbedPane.tabRadii",
            "TabbedPane.tabSpacing",
            "TabbedPane.tabSlope",
            "TabbedPane.tabSlopeLimit",
            "TabbedPane.tabCornerSlope",
            "TabbedPane.tabCornerHeight",
            "TabbedPane.tabMinimumSize",
            "List.cellBorder",
            "List.focusCellHighlightBorder",
            "Table.cellBorder",
            "Table.focusCellBorder",
            "Table.focusCellHighlightBorder",
            "TableHeader.cellBorder",
            "Table.rowHeight",
            "Tree.cellRenderer",
            "Tree.cellBorder",
            "Tree.focusCellHighlightBorder",
            "Tree.leftChildIndent",
            "Tree.rightChildIndent",
            "Tree.expandControlOffset",

            "ScrollBar.width",
            "ProgressBar.horizontalSize",
            "ProgressBar.verticalSize",

            "RadioButton.icon",
            "CheckBox.icon",
            "RadioButtonMenuItem.checkIcon",
            "CheckBoxMenuItem.checkIcon",
            "Slider.horizontalThumbIcon",
            "Slider.verticalThumbIcon",
            "Tree.openIcon",
            "Tree.closedIcon",
            "Tree.expandedIcon",
            "Tree.collapsedIcon",
            "Tree.leafIcon",
            "OptionPane.errorIcon",
            "OptionPane.informationIcon",
            "OptionPane.warningIcon",
            "OptionPane.questionIcon",
            "InternalFrame.icon",

            "InternalFrame.maximizeIcon",
            "InternalFrame.minimizeIcon",
            "InternalFrame.iconifyIcon",
            "InternalFrame.closeIcon",
            "InternalFrame.paletteCloseIcon",

            "ZZZ"};

        // Every marker shares the same Boolean.TRUE object, and an existing marker is simply
        // overwritten.
        for (int i = 0; i < keys.length; ++i)
            table.put(keys[i] + ".contextual", Boolean.TRUE);
    }

    /**
     * Active value that, when rescaling is active, resolves its raw value
     * in the current context.
     */
    protected static class ContextualValue implements UIDefaults.ActiveValue {
        /**
         * Whether the value is resolved contextually.
         */
        protected boolean active_;
        /**
         * Value to resolve, or to return as is when not active.
         */
        protected Object rawValue_;
        /**
         * Special handling for UI instances.
         */
        protected static Map uiRemap_ = new HashMap();
        static {
            // Maps the four UI delegate class names that are wrapped in ContextualValue to
            // forwarding classes; any other raw value is absent from this map and goes straight to
            // resolution.
            uiRemap_.put("com.ge.med.ptk.laf.CuiRadioButtonUI", ContextualCuiRadioButtonUI.class);
            uiRemap_.put("com.ge.med.ptk.laf.CuiCheckBoxUI", ContextualCuiCheckBoxUI.class);
            uiRemap_.put("com.ge.med.ptk.laf.CuiSeparatorUI", ContextualCuiSeparatorUI.class);
            uiRemap_.put("com.ge.med.ptk.laf.CuiToolTipUI", ContextualCuiToolTipUI.class);
        }

        /**
         * Constructor.
         * @param active contextualize only in the active property case.
         * @param rawValue component value of the property.
         */
        public ContextualValue(boolean active, Object rawValue) {
            // The active flag is the theme's rescale_ at the time the value was created, so a
            // later update does not change how an existing ContextualValue behaves.
            active_ = active;
            rawValue_ = rawValue;
        }

        /**
         * Returns the raw value when not active. Otherwise returns the
         * contextual UI class name for remapped UI delegates, or the raw
         * value resolved in the current context.
         */
        public Object createValue(final UIDefaults table) {
            // With rescaling off the stored object is returned unchanged on every lookup, which
            // makes the wrapper behave like a plain table value.
            if (!active_)
                return rawValue_;

            // The raw value itself is the map key, so only the exact UI class name strings
            // registered above are remapped.
            Object remapUI = uiRemap_.get(rawValue_);
            if (remapUI instanceof Class) {
                // The forwarder's static setContext receives the default resolver before the
                // forwarder's name is returned, so the createUI call UIManager then makes on that
                // class picks its cached UI by that resolver; getName gives the binary name with $
                // separators, which class loading accepts.
                try {
                    // bind to latest values.
                    ((Class) remapUI).getMethod("setContext",
                            new Class[]{Object.class}).invoke(null,
                            new Object[]{ContextualProperty.getDefaultResolver()});
                    // use the contextual UI class.
                    return ((Class) remapUI).getName();
                } catch (Exception ex) {
                    // On a reflection failure the warning is logged and the class name string is
                    // then resolved like any other raw value.
                    logger_.log(Level.WARNING, "" + ex, ex);
                }
            }
            // Every value that is not a remapped UI name is passed to the default resolver
            // together with ContextualProperty's current context.
            return ContextualProperty.getDefaultResolver().resolve(rawValue_,
                    ContextualProperty.getContext(), true);
        }

        /**
         * Contextual UI bootstrap forwarder.
         */
        public static class ContextualCuiRadioButtonUI {
            /**
             * Named context at the ComponentUI level.
             */
            protected static Object context_;

            /**
             * Set the current context.
             * @param context
             */
            public static void setContext(Object context) {
                // context_ is static, so the object from the last setContext call applies to every
                // later createUI call until the next lookup of RadioButtonUI replaces it.
                context_ = context;
            }

            /**
             * Maps component UI per context.
             */
            protected static Map uiMap_ = new HashMap();

            /**
             * Create component UI as appropriate for context, reusing one
             * UI per context.
             * @param c component
             * @return UI to use
             */
            public static ComponentUI createUI(JComponent c) {
                // One CuiRadioButtonUI is kept per context object and shared by every radio button
                // created while that context is set; the component argument is not used, and a
                // null context is an ordinary key in the HashMap.
                ComponentUI ui = (ComponentUI) uiMap_.get(context_);

                if (ui == null) {
                    uiMap_.put(context_, ui = new CuiRadioButtonUI());
                }

                return ui;
            }
        }

        /**
         * Contextual UI bootstrap forwarder.
         */
        public static class ContextualCuiCheckBoxUI {
            /**
             * Named context at the ComponentUI level.
             */
            protected static Object context_;

            /**
             * Set the current context.
             * @param context
             */
            public static void setContext(Object context) {
                // Same scheme as the radio button forwarder: the context is replaced on each
                // CheckBoxUI lookup and holds for the createUI call that follows.
                context_ = context;
            }

            /**
             * Maps component UI per context.
             */
            protected static Map uiMap_ = new HashMap();

            /**
             * Create component UI as appropriate for context, reusing one
             * UI per context.
             * @param c component
             * @return UI to use
             */
            public static ComponentUI createUI(JComponent c) {
                // One CuiCheckBoxUI is created per distinct context object and then shared by all
                // check boxes created under that context.
                ComponentUI ui = (ComponentUI) uiMap_.get(context_);

                if (ui == null) {
                    uiMap_.put(context_, ui = new CuiCheckBoxUI());
                }

                return ui;
            }
        }

        /**
         * Contextual UI bootstrap forwarder.
         */
        public static class ContextualCuiSeparatorUI {
            /**
             * Named context at the ComponentUI level.
             */
            protected static Object context_;

            /**
             * Set the current context.
             * @param context
             */
            public static void setContext(Object context) {
                // Set before each SeparatorUI or PopupMenuSeparatorUI lookup returns this
                // forwarder's name, since both keys share one ContextualValue.
                context_ = context;
            }

            /**
             * Maps component UI per context.
             */
            protected static Map uiMap_ = new HashMap();

            /**
             * Create component UI as appropriate for context, reusing one
             * UI per context.
             * @param c component
             * @return UI to use
             */
            public static ComponentUI createUI(JComponent c) {
                // Separators of both kinds created under the same context share one CuiSeparatorUI
                // instance.
                ComponentUI ui = (ComponentUI) uiMap_.get(context_);

                if (ui == null) {
                    uiMap_.put(context_, ui = new CuiSeparatorUI());
                }

                return ui;
            }
        }

        /**
         * Contextual UI bootstrap forwarder.
         */
        public static class ContextualCuiToolTipUI {
            /**
             * Named context at the ComponentUI level.
             */
            protected static Object context_;

            /**
             * Set the current context.
             * @param context
             */
            public static void setContext(Object context) {
                // Set before each ToolTipUI lookup returns this forwarder's name.
                context_ = context;
            }

            /**
             * Maps component UI per context.
             */
            protected static Map uiMap_ = new HashMap();

            /**
             * Create component UI as appropriate for context, reusing one
             * UI per context.
             * @param c component
             * @return UI to use
             */
            public static ComponentUI createUI(JComponent c) {
                // One CuiToolTipUI is kept per context object; entries stay in the static map for
                // the life of the class, so each distinct context seen adds one instance.
                ComponentUI ui = (ComponentUI) uiMap_.get(context_);

                if (ui == null) {
                    uiMap_.put(context_, ui = new CuiToolTipUI());
                }

                return ui;
            }
        }
    }
}
