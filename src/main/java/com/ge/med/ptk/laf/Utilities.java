/*
 * Static look-and-feel helpers that paint and size Swing components. Text drawing and label layout
 * are handed to a replaceable TextUtilities object, which is created as a default on first use,
 * and each drawing wrapper first sets text antialiasing on the Graphics2D according to the font
 * size. UI properties are read from the component's client properties first and then from
 * UIManager; the typed variants skip values of the wrong type. The button and check-box routines
 * combine these lookups with layoutCompoundLabel. The monitor overloads scale pixel values by
 * percentages read once from the ptk.scale system property.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.RoundRectangle2D;
import java.text.AttributedCharacterIterator;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.text.View;

/**
 * A set of convenience methods for common L&F utility functions.
 * <dl><dt><b>Description:</b><dd>This class contains a set of
 * convenience methods for common Look and Feel utility functions.</dl>
 */
public class Utilities {
	
	/**
	 * Receives the warning logged when the ptk.scale property cannot be parsed.
	 */
	protected static Logger logger_ = Logger.getLogger(Utilities.class.getName());

	/**
	 * The installed TextUtilities object used for text drawing and layout.
	 */
	protected static TextUtilities textUtilities_;
	/**
	 * The <code>Font</code> to be used when Utilities desires its
	 * own font for display (e.g., Albany).
	 */
	protected static Font albany_;
	/**
	 * The <code>Font</code> to be used when Utilities desires its
	 * own font for display (e.g., Albany) in bold.
	 */
	protected static Font albanyBold_;
	/**
	 * The <code>Font</code> to be used when Utilities desires its
	 * own font for display (e.g., GE Logo font).
	 */
	protected static Font geLogoFont_;

	/**
	 * Scratch rectangles that every call of getCheckBoxOrRadioButtonPreferredSize resets and
	 * fills, so their contents only mean something inside that call; paintCheckBoxOrRadioButton
	 * declares its own locals with the same names instead.
	 */
	private static Rectangle viewRect  = new Rectangle();
	private static Rectangle textRect  = new Rectangle();
	private static Rectangle iconRect  = new Rectangle();

	/**
	 * Reused through getInsets(Insets), so the size query does not allocate a new Insets each
	 * time.
	 */
	private static Insets viewInsets = new Insets(0, 0, 0, 0);

	/**
	 * A Map used to cache roundRect Shapes.
	 */
	public static Map shapeCache_ = new HashMap();

	/**
	 * Until initScale runs, one entry with rescaling off, so monitor returns values unchanged;
	 * initScale replaces both arrays with one entry per comma-separated ptk.scale value.
	 */
	private static boolean[] rescale_ = { false };
	private static double[]  scale_   = { 1.000000d };
	/**
	 * Set only after initScale has replaced rescale_ and scale_, so monitor parses the property
	 * just once.
	 */
	private static boolean scaleFlag_ = false;

	/**
	 * Answers version queries.
	 */
	public static void main(String[] argv) {
		// Hands the arguments and a fixed stamp string to VersionStamp, which decides how to
		// answer.
		VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|ciagent)");
	}

	/**
	 * Retrieve the currently installed TextUtilities, or return a default
	 * if none has been installed. You can install a non-default TextUtilities
	 * by using the setTextUtilities method.
	 * <dl><dt><b>Description:</b><dd>This is the getter method for retrieving the
	 * currently installed TextUtilities object.</dl>
	 * @return a TextUtilities object
	 */
	public static TextUtilities getTextUtilities() {
		// Lazy initialisation: after setTextUtilities(null), the next call installs a fresh
		// DefaultTextUtilities.
		return (textUtilities_ != null) ? textUtilities_ : (textUtilities_ = new DefaultTextUtilities());
	}

	/**
	 * Set the currently installed TextUtilities. The default TextUtilities
	 * will be used by calling the setTextUtilities method with a null
	 * TextUtilities object.
	 * <dl><dt><b>Description:</b><dd>This is the setter method for installing
	 * a TextUtilities object.</dl>
	 * <dl><dt><b>Behavior:</b><dd>The value of textUtilities_ is saved and used
	 * when the getTextUtilities() method is called.</dl>
	 */
	public static void setTextUtilities(TextUtilities textUtilities) {
		textUtilities_ = textUtilities;
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#paintView
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#paintView
	 */
	public static void paintView(View v, Graphics g, Rectangle rect,
			int rotate) {
		// Hints are set before delegating, so any TextUtilities implementation draws with the
		// size-dependent antialiasing chosen in antiAlias.
		antiAlias((Graphics2D) g);
		getTextUtilities().paintView(v, g, rect, rotate);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics g, String str, int x, int y) {
		antiAlias((Graphics2D) g);
		getTextUtilities().drawString(g, str, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics g, AttributedCharacterIterator iterator, int x, int y) {
		antiAlias((Graphics2D) g);
		getTextUtilities().drawString(g, iterator, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawChars(Graphics g, char[] data, int offset, int length, int x, int y) {
		antiAlias((Graphics2D) g);
		// Only the slice from offset with the given length becomes a String; the rest of the array
		// is ignored.
		getTextUtilities().drawString(g, new String(data, offset, length), x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawBytes(Graphics g, byte[] data, int offset, int length, int x, int y) {
		antiAlias((Graphics2D) g);
		// The four-argument String constructor takes 0 as the high byte, so each byte becomes the
		// char with that low value, for example 65 becomes 'A'.
		getTextUtilities().drawString(g, new String(data, 0, offset, length), x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics2D g, String str, int x, int y) {
		antiAlias(g);
		getTextUtilities().drawString(g, str, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics2D g, String str, float x, float y) {
		antiAlias(g);
		getTextUtilities().drawString(g, str, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics2D g, AttributedCharacterIterator iterator, int x, int y) {
		antiAlias(g);
		getTextUtilities().drawString(g, iterator, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics2D g, AttributedCharacterIterator iterator, float x, float y) {
		antiAlias(g);
		getTextUtilities().drawString(g, iterator, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawString
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawString
	 */
	public static void drawString(Graphics g, String text, int underlinedChar, int x, int y) {
		antiAlias((Graphics2D) g);
		getTextUtilities().drawString(g, text, underlinedChar, x, y);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawStringUnderlineCharAt
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawStringUnderlineCharAt
	 */
	public static void drawStringUnderlineCharAt(Graphics g, String text, int index, int x, int y) {
		antiAlias((Graphics2D) g);
		// No rotation and no component are passed, matching the unrotated form of the
		// seven-argument overload.
		getTextUtilities().drawStringUnderlineCharAt(g, text, index, x, y, 0, null);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawStringUnderlineCharAt
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawStringUnderlineCharAt
	 */
	public static void drawStringUnderlineCharAt(Graphics g, String text, int index, int x, int y, int rotate, JComponent c) {
		antiAlias((Graphics2D) g);
		getTextUtilities().drawStringUnderlineCharAt(g, text, index, x, y, rotate, c);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#layoutCompoundLabel
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#layoutCompoundLabel
	 */
	public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int gap) {
		// Overloads without a rotate argument pass 0, which means unrotated layout.
		return getTextUtilities().layoutCompoundLabel(c, fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, gap, 0);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#layoutCompoundLabel
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#layoutCompoundLabel
	 */
	public static String layoutCompoundLabel(FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int gap) {
		return getTextUtilities().layoutCompoundLabel(fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, gap, 0);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#layoutCompoundLabel
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#layoutCompoundLabel
	 */
	public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int gap, int rotate) {
		return getTextUtilities().layoutCompoundLabel(c, fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, gap, rotate);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#layoutCompoundLabel
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#layoutCompoundLabel
	 */
	public static String layoutCompoundLabel(FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int gap, int rotate) {
		return getTextUtilities().layoutCompoundLabel(fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, gap, rotate);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawStringUnderlineCharAt
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawStringUnderlineCharAt
	 */
	public static void drawStringUnderlineCharAt(Graphics g, String text, int underlinedIndex, int x, int y, Color color, boolean emboss) {
		drawStringUnderlineCharAt(g, text, underlinedIndex, x, y, color, emboss, 0, null);
	}

	/**
	 * @see com.ge.med.ptk.laf.TextUtilities#drawStringUnderlineCharAt
	 * @see com.ge.med.ptk.laf.DefaultTextUtilities#drawStringUnderlineCharAt
	 */
	public static void drawStringUnderlineCharAt(Graphics g, String text, int underlinedIndex, int x, int y, Color color, boolean emboss, int rotate, JComponent c) {
		// The embossed copy is drawn in white first, offset down and right, and the real colour is
		// drawn over it. With no scaling the offset is (1+1)/2 = 1 pixel; at ptk.scale=300,
		// monitor(1) is 3 and the offset becomes (3+1)/2 = 2.
		if (emboss) {
			g.setColor(Color.white);
			drawStringUnderlineCharAt(g, text, underlinedIndex, x + (monitor(1) + 1) / 2, y + (monitor(1) + 1) / 2, rotate, c);
		}
		g.setColor(color);
		drawStringUnderlineCharAt(g, text, underlinedIndex, x, y, rotate, c);
	}

	/**
	 * Get the common Albany font
	 * <dl><dt><b>Description:</b><dd>Loads the Albany font if necessary and
	 * return it.</dl>
	 * @return the Albany font
	 */
	public static Font getAlbanyFont() {
		// Loaded once and cached; a failed load caches the Font.decode fallback instead, so
		// loading is not attempted again.
		return (albany_ != null) ? albany_
				: (albany_ = getJarFont("Albany AMT", "alb.ttf"));
	}

	/**
	 * Get the common Albany font in bold
	 * <dl><dt><b>Description:</b><dd>Loads the Albany bold font if necessary and
	 * return it.</dl>
	 * @return the Albany bold font
	 */
	public static Font getAlbanyBoldFont() {
		return (albanyBold_ != null) ? albanyBold_
				: (albanyBold_ = getJarFont("Albany AMT Bold", "albb.ttf"));
	}

	/**
	 * Get the common GE logo font
	 * <dl><dt><b>Description:</b><dd>Loads the GE logo font if necessary and
	 * return it.</dl>
	 * @return the GE logo font
	 */
	public static Font getGELogoFont() {
		return (geLogoFont_ != null) ? geLogoFont_
				: (geLogoFont_ = getJarFont("GE Logo Font", "GELOF___.TTF"));
	}

	/**
	 * Loads a TrueType font from the class path, falling back to the named font.
	 */
	protected static Font getJarFont(String name, String ttf) {
		// The resource is looked up through CuiTheme's class loader, so the .ttf file must sit at
		// the root of that loader's class path. A missing resource makes createFont throw, which
		// leads to the decode fallback.
		try (java.io.InputStream in = CuiTheme.class
					.getClassLoader().getResourceAsStream(ttf)) {
			// Font.createFont returns a 1-point font, so callers derive the size they need; that
			// is why the check below measures a derived 12-point copy.
			Font f = Font.createFont(Font.TRUETYPE_FONT, in);
			try {
				// Only the two files whose names begin with "alb" are checked. If the letter A is
				// narrower than 7 pixels at 12 points, a 12-point sansserif replaces the font,
				// plain for alb.ttf and bold otherwise.
				if (System.getProperty("os.name").equals("Irix") && ttf.startsWith("alb")
						&& Toolkit.getDefaultToolkit().getFontMetrics(f.deriveFont(12f)).stringWidth("A") < 7) {
					// On Irix, use sansserif when the loaded Albany font measures too narrow
					f = new Font("sansserif", ttf.equals("alb.ttf")
							? Font.PLAIN : Font.BOLD, 12);
				}
			} catch (Exception exx) { }
			return f;
		} catch (Exception ex) { }
		// Reached only when reading or creating the font failed; the family name is then resolved
		// by Font.decode.
		return Font.decode(name);
	}

	/**
	 * An accessor method to retrieve the value of a routine UI property
	 * associated with and used by many different ComponentUI objects.
	 * <dl><dt><b>Description:</b><dd>Look through the component for a value
	 * associated with a given key. If the key is not found, then retrieve
	 * the value from the UIManager instead.</dl>
	 * <dl><dt><b>Overrides:</b><dd>none.</dl>
	 * @param component the component to check
	 * @param key the String key value
	 * @return an Object containing the associated value
	 */
	public static Object getUIProperty(JComponent component, String key) {
		Object value;
		// A client property set to null falls through to UIManager, so a component can override a
		// default but cannot hide it.
		if ((component != null) && ((value = component.getClientProperty(key)) != null))
			return value;
		return UIManager.get(key);
	}

	public static Color getUIPropertyColor(JComponent component, String key) {
		return getUIPropertyColor(component, key, null);
	}

	/**
	 * A client property of the wrong type is ignored rather than returned, and UIManager is then
	 * tried. For example, a String under the key leads to the UIManager colour, or to fallback if
	 * that is not a Color either.
	 */
	public static Color getUIPropertyColor(JComponent component, String key, Color fallback) {
		Object value;
		// The || short-circuits: UIManager is consulted only when the component is null or its
		// client value is not a Color.
		if (((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Color))
				|| ((value = UIManager.get(key)) instanceof Color))
			return (Color) value;
		return fallback;
	}

	public static Border getUIPropertyBorder(JComponent component, String key) {
		Object value;
		if ((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Border))
			return (Border) value;
		if ((value = UIManager.get(key)) instanceof Border)
			return (Border) value;
		return null;
	}

	public static Insets getUIPropertyInsets(JComponent component, String key) {
		Object value;
		if ((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Insets))
			return (Insets) value;
		if ((value = UIManager.get(key)) instanceof Insets)
			return (Insets) value;
		return null;
	}

	public static Icon getUIPropertyIcon(JComponent component, String key) {
		Object value;
		if ((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Icon))
			return (Icon) value;
		if ((value = UIManager.get(key)) instanceof Icon)
			return (Icon) value;
		return null;
	}

	public static Dimension getUIPropertyDimension(JComponent component, String key) {
		Object value;
		if ((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Dimension))
			return (Dimension) value;
		if ((value = UIManager.get(key)) instanceof Dimension)
			return (Dimension) value;
		return null;
	}

	/**
	 * Missing or non-Integer values in both places yield 0, so callers cannot tell an explicit 0
	 * from an absent key.
	 */
	public static int getUIPropertyInt(JComponent component, String key) {
		Object value;
		if ((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Integer))
			return ((Integer) value).intValue();
		if ((value = UIManager.get(key)) instanceof Integer)
			return ((Integer) value).intValue();
		return 0;
	}

	/**
	 * Absent or non-Boolean values yield false.
	 */
	public static boolean getUIPropertyBoolean(JComponent component, String key) {
		Object value;
		if ((component != null)
				&& ((value = component.getClientProperty(key))
				instanceof Boolean))
			return ((Boolean) value).booleanValue();
		if ((value = UIManager.get(key)) instanceof Boolean)
			return ((Boolean) value).booleanValue();
		return false;
	}

	/**
	 * <dl><dt><b>Description:</b><dd>Looks for the closest opaque ancestor
	 * that has a background color.</dl>
	 * @return the background color that is appropriate for the given component
	 */
	protected static Color getAncestorBackground(Component component) {
		// The component itself is skipped, since the loop moves to the parent before testing, and
		// it walks up until an opaque parent with a non-null background is found.
		for (Component c = component; c != null;) {
			Color color;
			if (((c = c.getParent()) != null) && c.isOpaque()
					&& ((color = c.getBackground()) != null)) {
				// A translucent ancestor colour is replaced by fully transparent black rather than
				// returned with its partial alpha.
				return ((color.getAlpha() == 255) ? color
						: new Color(0, true));
			}
		}
		// Reached when no ancestor is opaque with a background, including a component with no
		// parent.
		return Color.white;
	}

	/**
	 * Text antialiasing is turned on only when the current font size is at least
	 * CuiLookAndFeel.getTextAntialiasing(); with a threshold of 14, a 12-point font is drawn
	 * without it. Fractional metrics are always turned off.
	 */
	public static void antiAlias(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				(g.getFont().getSize() >= CuiLookAndFeel.getTextAntialiasing())
				? RenderingHints.VALUE_TEXT_ANTIALIAS_ON
						: RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
	}

	public static Dimension getPreferredButtonSize(AbstractButton b,
			int textIconGap) {
		return getPreferredButtonSize(b, textIconGap, 0);
	}

	/**
	 * Measures the button's label at its natural size and adds the button insets. The result
	 * depends on the layout done by the installed TextUtilities.
	 */
	public static Dimension getPreferredButtonSize(AbstractButton b, int textIconGap, int rotate) {
		Icon icon = b.getIcon();
		String text = b.getText();

		Font font = b.getFont();
		FontMetrics fm = b.getFontMetrics(font);

		Rectangle iconR = new Rectangle();
		Rectangle textR = new Rectangle();
		// A very large view (Short.MAX_VALUE square) gives the layout enough room for the full
		// text and icon, so the measured size is unclipped.
		Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

		layoutCompoundLabel(
				b, fm, text, icon, b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(),
				b.getHorizontalTextPosition(), viewR, iconR, textR, textIconGap, rotate);

		// The union covers both the icon and the text wherever the layout placed them relative to
		// each other.
		Rectangle r = iconR.union(textR);

		Insets insets = b.getInsets();
		return new Dimension(r.width + insets.left + insets.right,
				r.height + insets.top + insets.bottom);
	}

	protected static void paintText(Graphics g, AbstractButton b, String classKey, Rectangle textRect, String text) {
		FontMetrics fm = g.getFontMetrics();
		// The text is drawn rotated when the "vertical" client property is the Boolean.TRUE
		// instance or the component orientation is not horizontal; rotate value 1 is passed down
		// in that case.
		boolean rotate = b.getClientProperty("vertical") == Boolean.TRUE
				|| !b.getComponentOrientation().isHorizontal();
		int mnemIndex = b.getDisplayedMnemonicIndex();

		// Disabled text uses the classKey + ".disabledText" colour, or the foreground if that is
		// absent, and is always embossed.
		if (!b.isEnabled()) {
			Color color;
			if ((color = getUIPropertyColor(b, classKey + ".disabledText")) == null)
				color = b.getForeground();
			drawStringUnderlineCharAt(
					g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent(),
					color, true, rotate ? 1 : 0, b);
		} else {
			Color color;
			// The selection foreground applies only when the button is selected or pressed and
			// also fills its content area and paints its border; every other case, and a missing
			// colour, uses the foreground.
			if (!(b.isSelected() || b.getModel().isPressed())
					|| !b.isContentAreaFilled() || !b.isBorderPainted()
					|| ((color = getUIPropertyColor(b, classKey + ".selectionForeground")) == null))
				color = b.getForeground();
			drawStringUnderlineCharAt(
					g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent(),
					color, false, rotate ? 1 : 0, b);
		}
	}

	/**
	 * Returns true when the background was handled here: a non-opaque, filled, border-painted
	 * button. A disabled button in that case still returns true but paints nothing. All other
	 * buttons return false, leaving the background to the caller.
	 */
	protected static boolean paintButtonBackground(Graphics g, AbstractButton b, String classKey) {
		if (!b.isOpaque() && b.isContentAreaFilled() && b.isBorderPainted()) {
			if (!b.isEnabled()) {
				return true;
			} else if (b.getModel().isPressed()) {
				g.setColor(getUIPropertyColor(b, classKey + ".press", Color.gray));
			} else if (b.isSelected()) {
				g.setColor(getUIPropertyColor(b, classKey + ".select", Color.gray));
			} else {
				g.setColor(b.getBackground());
			}
			// The fill stays inside the insets, leaving the border area unpainted.
			Insets i = b.getInsets();
			g.fillRect(i.left, i.top,
					b.getWidth() - (i.left + i.right),
					b.getHeight() - (i.top + i.bottom));
			return true;
		}
		return false;
	}

	public static Dimension getCheckBoxOrRadioButtonPreferredSize(JComponent c, Icon defaultIcon) {
		// Components with children (e.g. an embedded label) are not measured here
		if (c.getComponentCount() > 0) return null; // bail out in this case
		// The cast assumes every component without children passed here is an AbstractButton.
		AbstractButton b = (AbstractButton) c;
		String text = b.getText();
		Icon buttonIcon = b.getIcon();
		// A button-specific icon takes precedence over the default indicator icon for measuring.
		if (buttonIcon == null) {
			buttonIcon = defaultIcon;
		}
		Font font = b.getFont();
		FontMetrics fm = b.getFontMetrics(font);

		viewRect.x = viewRect.y = 0;
		viewRect.width = viewRect.height = Short.MAX_VALUE;
		iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;
		textRect.x = textRect.y = textRect.width = textRect.height = 0;
		boolean rotate = b.getClientProperty("vertical") == Boolean.TRUE
				|| !b.getComponentOrientation().isHorizontal();

		layoutCompoundLabel(
				c, fm, text, buttonIcon,
				b.getVerticalAlignment(), b.getHorizontalAlignment(),
				b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
				viewRect, iconRect, textRect,
				(text == null) ? 0 : b.getIconTextGap(),
						rotate ? 1 : 0);
		// The preferred size of the radio button is
		// the size of the label and icon and insets.
		int x1 = Math.min(iconRect.x, textRect.x);
		int x2 = Math.max(iconRect.x + iconRect.width, textRect.x + textRect.width);
		int y1 = Math.min(iconRect.y, textRect.y);
		int y2 = Math.max(iconRect.y + iconRect.height, textRect.y + textRect.height);
		int width = x2 - x1;
		int height = y2 - y1;
		viewInsets = b.getInsets(viewInsets);
		width += viewInsets.left + viewInsets.right;
		height += viewInsets.top + viewInsets.bottom;
		return new Dimension(width, height);
	}

	protected static void paintCheckBoxOrRadioButton(Graphics g, AbstractButton b, String classKey, Object lock, Icon defaultIcon, Color disabledTextColor, Color focusColor) {
		// All painting runs while holding the caller's lock object, so callers sharing one lock
		// paint one at a time.
		synchronized (lock) {
			ButtonModel model = b.getModel();
			Dimension size = b.getSize();
			int w = size.width, h = size.height;
			Font f = b.getFont();
			g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			Rectangle viewRect  = new Rectangle(size);
			Rectangle iconRect  = new Rectangle();
			Rectangle textRect  = new Rectangle();
			Insets i = b.getInsets();
			// The view shrinks to the area inside the insets. For a 100 by 20 button with insets
			// of 2 on each side, the view is x 2, y 2, width 96, height 16.
			viewRect.x += i.left;
			viewRect.y += i.top;
			viewRect.width -= (i.right + viewRect.x);
			viewRect.height -= (i.bottom + viewRect.y);
			Icon altIcon = b.getIcon();
			boolean rotate = b.getClientProperty("vertical") == Boolean.TRUE
					|| !b.getComponentOrientation().isHorizontal();
			int iconTextGap = b.getIconTextGap();
			// The returned string is the text as laid out, which may be clipped, and is what gets
			// drawn below; the rectangles receive the icon and text positions.
			String text = layoutCompoundLabel(
					b, fm, b.getText(), (altIcon != null) ? altIcon : defaultIcon,
							b.getVerticalAlignment(), b.getHorizontalAlignment(),
							b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
							viewRect, iconRect, textRect,
							iconTextGap, rotate ? 1 : 0);

			// Fill the background according to the pressed or selected state
			if (b.isContentAreaFilled()
					&& b.isBorderPainted()
					&& b.isEnabled()) {
				// Press wins over select when choosing the fill colour, and both fall back to
				// gray.
				if (model.isPressed() || model.isSelected()) {
					g.setColor(getUIPropertyColor(b, classKey + ((model.isPressed()) ? ".press" : ".select"), Color.gray));
				} else {
					g.setColor(b.getBackground());
				}
				// An opaque button is filled across its whole size, including the border area; a
				// non-opaque one only inside its insets.
				Insets in = (b.isOpaque()) ? new Insets(0, 0, 0, 0)
						: b.getInsets();
				g.fillRect(
						in.left, in.top,
						size.width - (in.left + in.right),
						size.height - (in.top + in.bottom));
			}

			// Draw the icon according to button state
			if (altIcon != null) {
				// Checked in this order: disabled, then pressed and armed, then selected with
				// optional rollover, then rollover alone. The first matching state chooses the
				// icon.
				if (!model.isEnabled()) {
					if (model.isSelected()) {
						altIcon = b.getDisabledSelectedIcon();
					} else {
						altIcon = b.getDisabledIcon();
					}
				} else if (model.isPressed() && model.isArmed()) {
					altIcon = b.getPressedIcon();
					if (altIcon == null) {
						// Use selected icon
						altIcon = b.getSelectedIcon();
					}
				} else if (model.isSelected()) {
					if (b.isRolloverEnabled() && model.isRollover()) {
						altIcon = b.getRolloverSelectedIcon();
						if (altIcon == null) {
							altIcon = b.getSelectedIcon();
						}
					} else {
						altIcon = b.getSelectedIcon();
					}
				} else if (b.isRolloverEnabled() && model.isRollover()) {
					altIcon = b.getRolloverIcon();
				}

				// Any state icon that is not set falls back to the button's normal icon, so
				// paintIcon below always has a non-null icon.
				if (altIcon == null) {
					altIcon = b.getIcon();
				}

				altIcon.paintIcon(b, g, iconRect.x, iconRect.y);
			} else {
				defaultIcon.paintIcon(b, g, iconRect.x, iconRect.y);
			}

			// Draw the text
			if (text != null) {
				// An HTML rendering View stored in the "html" client property replaces plain
				// string drawing.
				View v = (View) b.getClientProperty("html");
				if (v != null) {
					paintView(v, g, textRect, rotate
							? 1 : 0);
				} else {
					int mnemIndex = b.getDisplayedMnemonicIndex();

					if (model.isEnabled()) {
						Color color;

						// *** paint the text normally
						if ((!b.isSelected() && !b.getModel().isPressed())
								|| !b.isBorderPainted() || !b.isContentAreaFilled()
								|| ((color = getUIPropertyColor(b, classKey + ".borderedSelectionForeground")) == null))
							color = b.getForeground();
						drawStringUnderlineCharAt(
								g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent(),
								color, false, rotate ? 1 : 0, b);
					} else {
						// *** paint the text disabled
						drawStringUnderlineCharAt(
								g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent(),
								disabledTextColor, b.getClientProperty("test.noDrop") == null, rotate ? 1 : 0, b);
					}
				}
			}

			// Paint the focus ring unless a CuiBorder is painted
			if ((b.hasFocus() && b.isFocusPainted())
					&& (!b.isBorderPainted() || !(b.getBorder() instanceof CuiBorder))) {
				g.setColor(focusColor);

				// Antialias the focus ring
				((Graphics2D) g).setRenderingHint(
						RenderingHints.KEY_STROKE_CONTROL,
						RenderingHints.VALUE_STROKE_PURE);
				((Graphics2D) g).setRenderingHint(
						RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				((Graphics2D) g).draw(
						new RoundRectangle2D.Double(
								CuiLookAndFeel.getExteriorEdge() + 0.5d,
								CuiLookAndFeel.getExteriorEdge() + 0.5d,
								w - (2.0d * CuiLookAndFeel.getExteriorEdge()) - 1d,
								h - (2.0d * CuiLookAndFeel.getExteriorEdge()) - 1d,
								2d * CuiLookAndFeel.getCornerRadius(),
								2d * CuiLookAndFeel.getCornerRadius()));
			}
		}
	}

	/**
	 * Parses ptk.scale as comma-separated integer percentages, one per monitor, defaulting to
	 * "100". For example, "100,150" gives scale_ {1.0, 1.5}, with rescaling off for the first
	 * entry and on for the second.
	 */
	private static void initScale() {
		int[] scale = { 100 };
		try {
			java.util.StringTokenizer tk =
					new StringTokenizer(System.getProperty("ptk.scale", "100"), ",");
			// The array is sized before parsing, so if a later token fails to parse, the entries
			// not yet filled stay 0, and 0 means no rescaling.
			scale = new int[tk.countTokens()];
			for (int i = 0; i < scale.length; i++)
				scale[i] = Integer.parseInt(tk.nextToken());
		} catch (Exception ex) {
			logger_.log(Level.WARNING, ex+"", ex);
		}
		rescale_ = new boolean[scale.length];
		scale_ = new double[scale.length];
		for (int i = 0; i < scale.length; i++) {
			// A value of 100, zero or a negative value leaves rescaling off for that monitor;
			// scale_ is then left at 0 and is never read for it.
			if (rescale_[i] = ((scale[i] > 0) && (scale[i] != 100)))
				scale_[i] = scale[i] / 100d;
		}
		scaleFlag_ = true;
	}

	// Scaling routines driven by the ptk.scale property (percent per monitor)
	public static double monitor(double raw) {
		// Scales by the first ptk.scale entry. Parsing happens on the first monitor call from any
		// overload that has a raw int or double.
		if (!scaleFlag_) initScale();
		return (rescale_[0] ? (raw) * scale_[0] : raw);
	}
	public static int monitor(int raw) {
		if (!scaleFlag_) initScale();
		// Rounds to the nearest int, with halves rounding up. At ptk.scale=150, monitor(7) is
		// round(10.5) = 11 and monitor(1) is round(1.5) = 2.
		return (rescale_[0] ? (int) java.lang.Math.round((raw) * scale_[0]) : raw);
	}
	public static Integer monitor(Integer raw) {
		// Each wrapper returns null for null input and otherwise a new object; the argument is not
		// modified.
		return ((raw == null) ? null : new Integer(monitor(raw.intValue())));
	}
	public static Dimension monitor(Dimension raw) {
		return ((raw == null) ? null
				: new Dimension(monitor(raw.width), monitor(raw.height)));
	}
	public static Point monitor(Point raw) {
		return ((raw == null) ? null : new Point(monitor(raw.x), monitor(raw.y)));
	}
	public static Rectangle monitor(Rectangle raw) {
		return ((raw == null) ? null
				: new Rectangle(monitor(raw.x), monitor(raw.y),
						monitor(raw.width), monitor(raw.height)));
	}
	public static Insets monitor(Insets raw) {
		// Each side is scaled separately through the int overload, so rounding is done per value.
		return ((raw == null) ? null
				: new Insets(monitor(raw.top), monitor(raw.left),
						monitor(raw.bottom), monitor(raw.right)));
	}
	public static InsetsUIResource monitor(InsetsUIResource raw) {
		return ((raw == null) ? null
				: new InsetsUIResource(monitor(raw.top), monitor(raw.left),
						monitor(raw.bottom), monitor(raw.right)));
	}

	/**
	 * An index at or beyond the configured count falls back to the first entry. With "100,150",
	 * monitor(10.0, 1) is 15.0 and monitor(10.0, 5) uses entry 0 and stays 10.0.
	 */
	public static double monitor(double raw, int i) {
		if (!scaleFlag_) initScale();
		return (rescale_[(i < rescale_.length) ? i : 0] ? (raw) *
				scale_[(i < scale_.length) ? i : 0] : raw);
	}
	public static int monitor(int raw, int i) {
		if (!scaleFlag_) initScale();
		// Same rounding as the single-argument form, applied with the scale of the chosen monitor.
		return (rescale_[(i < rescale_.length) ? i : 0]
				? (int) java.lang.Math.round((raw) * scale_[(i < scale_.length) ? i : 0])
						: raw);
	}
	public static Integer monitor(Integer raw, int i) {
		// Unboxes, scales for monitor i, and boxes a new Integer; null stays null.
		return ((raw == null) ? null : new Integer(monitor(raw.intValue(), i)));
	}
	public static Dimension monitor(Dimension raw, int i) {
		return ((raw == null) ? null
				: new Dimension(monitor(raw.width, i), monitor(raw.height, i)));
	}
	public static Point monitor(Point raw, int i) {
		return ((raw == null) ? null : new Point(monitor(raw.x, i), monitor(raw.y, i)));
	}
	public static Rectangle monitor(Rectangle raw, int i) {
		return ((raw == null) ? null
				: new Rectangle(monitor(raw.x, i), monitor(raw.y, i),
						monitor(raw.width, i), monitor(raw.height, i)));
	}
	public static Insets monitor(Insets raw, int i) {
		// Each inset side is scaled for monitor i through the int overload, so each side is
		// rounded on its own.
		return ((raw == null) ? null
				: new Insets(monitor(raw.top, i), monitor(raw.left, i),
						monitor(raw.bottom, i), monitor(raw.right, i)));
	}
	public static InsetsUIResource monitor(InsetsUIResource raw, int i) {
		return ((raw == null) ? null
				: new InsetsUIResource(monitor(raw.top, i), monitor(raw.left, i),
						monitor(raw.bottom, i), monitor(raw.right, i)));
	}
}
