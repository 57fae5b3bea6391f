/*
 * Builds the look-and-feel settings map returned by getSystemProperties: palette colors,
 * background choices given as palette key names, scale factors, sized fonts, a text antialiasing
 * value, edge geometry numbers and an optional resource bundle. Each setting starts from a
 * built-in default that a ptk.* system property may override. The color passes run in a fixed
 * order (palette, grayscale, gamma, contrast, saturation), and each one rewrites every Color left
 * by the one before. Each step has its own try block, so a bad property leaves that setting at its
 * earlier value.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.HlsCuiColorSpace;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Font;
import java.awt.color.ColorSpace;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * getSystemProperties returns a plain HashMap, not an instance of this class.
 */
class CuiContext extends HashMap
{

	/**
	 * Only the failed resource-bundle load below writes to this logger.
	 */
	protected static Logger logger_ = Logger.getLogger(CuiContext.class.getName());

	public static void main(String[] argv) {
		VersionStamp.handleVersionQuery(argv,
			"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|buildhost.example)");
	}

	public static Map getSystemProperties() {
		Map properties = new HashMap();
		properties.put("P1", new Color(255, 255, 255));		// white
		properties.put("P2", new Color(240, 242, 247));		// light blue
		properties.put("P2.2", new Color(200, 206, 226));	// darker blue
		properties.put("P3", new Color(186, 190, 204));		// grey
		properties.put("P4", new Color(134, 140, 161));		// darker grey
		properties.put("P5", new Color(228, 231, 241));		// palest blue
		properties.put("P7", new Color(186, 193, 218));
		properties.put("P8", new Color(141, 152, 190));
		properties.put("P9", new Color(104, 117, 163));		// slightly darker than P7
		properties.put("P10", new Color(47, 61, 110));
		properties.put("P10.4", new Color(16, 28, 73));
		properties.put("P11", new Color(0, 0, 0));			// black
		properties.put("P12", new Color(238, 229, 186));	// pale yellow
		properties.put("P13", new Color(255, 241, 171));	// darker yellow
		properties.put("Red", new Color(237, 28, 39));
		properties.put("Yellow", new Color(255, 229, 6));
		properties.put("Green", new Color(0, 171, 89));
		properties.put("Orange", new Color(255, 141, 0));

		try {
			// Entries take the form key:hex and are separated by spaces or commas, e.g.
			// "P3:808080" replaces P3 with Color(0x808080); a key not listed above is added as a
			// new entry.
			String palette = System.getProperty("ptk.palette");
			if (palette != null) {
				StringTokenizer colors = new StringTokenizer(palette, " ,");
				while (colors.hasMoreTokens()) {
					// A token without a colon, or with a value that is not hex, throws here and is
					// skipped; entries already applied stay.
					try {
						StringTokenizer keyValue = new StringTokenizer(colors.nextToken(), ":");
						properties.put(keyValue.nextToken(), new Color(Integer.parseInt(keyValue.nextToken(), 16)));
					}
					catch (Exception ex) {
					}
				}
			}
		}
		catch (Exception ex) {
		}

		try {
			if (Boolean.getBoolean("ptk.grayscale")) {
				// Putting a value under an existing key is not a structural change to a HashMap,
				// so rewriting entries while iterating keySet keeps the iterator valid; the later
				// color loops rely on this too.
				Iterator i = properties.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					if (!(properties.get(key) instanceof Color)) {
						continue;
					}
					Color color = (Color) properties.get(key);
					// NTSC Formula for Luminance
					int gs = (30 * color.getRed() + 59 * color.getGreen() + 11 * color.getBlue()) / 100;
					// Example: P3 (186,190,204) gives (5580 + 11210 + 2244)/100 = 190 by integer
					// division, so P3 becomes (190,190,190).
					properties.put(key, new Color(gs, gs, gs));
				}
			}
		}
		catch (Exception ex) {
		}

		try {
			if (System.getProperty("ptk.gamma") != null) {
				ColorSpace hlsColorSpace = new HlsCuiColorSpace();
				// The property is halved, so ptk.gamma=2 leaves colors unchanged, while
				// ptk.gamma=4 gives gamma 2 and raises a lightness of 0.25 to 0.5; a non-numeric
				// value skips the whole pass.
				double gamma = (Double.parseDouble(System.getProperty("ptk.gamma")) / 2);
				Iterator i = properties.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					if (!(properties.get(key) instanceof Color)) {
						continue;
					}
					Color color = (Color) properties.get(key);
					float[] rgb = new float[3];
					rgb[0] = color.getRed() / 255f;
					rgb[1] = color.getGreen() / 255f;
					rgb[2] = color.getBlue() / 255f;
					float[] hls = hlsColorSpace.fromRGB(rgb);
					hls[1] = (float) Math.pow(hls[1], 1 / gamma);
					properties.put(key, new Color(hlsColorSpace, hls, 1.0f));
				}
			}
		}
		catch (Exception ex) {
		}

		try {
			if (System.getProperty("ptk.contrast") != null) {
				ColorSpace hlsColorSpace = new HlsCuiColorSpace();
				// Integer.getInteger falls back to 100 for a non-integer value, which gives
				// contrast 1.0 and no change; both factors are clamped to 0..1.
				double contrast = (double) Integer.getInteger("ptk.contrast", 100).intValue() /
					100;
				contrast = Math.min(Math.max(contrast, 0.0), 1.0);
				double lightness = (double) Integer.getInteger("ptk.lightness", 50).intValue() /
					100;
				lightness = Math.min(Math.max(lightness, 0.0), 1.0);
				Iterator i = properties.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					if (!(properties.get(key) instanceof Color)) {
						continue;
					}
					Color color = (Color) properties.get(key);
					float[] rgb = new float[3];
					rgb[0] = color.getRed() / 255f;
					rgb[1] = color.getGreen() / 255f;
					rgb[2] = color.getBlue() / 255f;
					float[] hls = hlsColorSpace.fromRGB(rgb);
					// With ptk.contrast=50 and the default lightness 0.5, L=0.9 becomes 0.45 +
					// 0.25 = 0.7; contrast 0 sets every color to the target lightness.
					hls[1] = (float) (hls[1] * contrast + lightness * (1 - contrast));
					properties.put(key, new Color(hlsColorSpace, hls, 1.0f));
				}
			}
		}
		catch (Exception ex) {
		}

		try {
			if (System.getProperty("ptk.saturation") != null) {
				ColorSpace hlsColorSpace = new HlsCuiColorSpace();
				// Divided by 50, so 50 is neutral and 100 doubles saturation; only the result is
				// clamped, e.g. S=0.3 becomes 0.6 and S=0.7 is capped at 1.0.
				double saturation = (double) Integer.getInteger("ptk.saturation", 50).intValue() /
					50;
				Iterator i = properties.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					if (!(properties.get(key) instanceof Color)) {
						continue;
					}
					Color color = (Color) properties.get(key);
					float[] rgb = new float[3];
					rgb[0] = color.getRed() / 255f;
					rgb[1] = color.getGreen() / 255f;
					rgb[2] = color.getBlue() / 255f;
					float[] hls = hlsColorSpace.fromRGB(rgb);
					hls[2] = (float) Math.max(0, Math.min(1, hls[2] * saturation));
					properties.put(key, new Color(hlsColorSpace, hls, 1.0f));
				}
			}
		}
		catch (Exception ex) {
		}

		// Stored as a palette key name, not a Color; only P3, P7 and P9 are accepted, and any
		// other value keeps P3.
		properties.put("defaultBackground", "P3");
		try {
			String defaultBackground = System.getProperty("ptk.defaultBackground", "P3");
			if (defaultBackground.equals("P3") || defaultBackground.equals("P7") ||
				defaultBackground.equals("P9")) {
				properties.put("defaultBackground", defaultBackground);
			}
		}
		catch (Exception ex) {
			properties.put("defaultBackground", "P3");
		}

		properties.put("listBackground", "P2");
		try {
			String listBackground = System.getProperty("ptk.listBackground", "P2");
			if (listBackground.equals("P2") || listBackground.equals("P2.2")) {
				properties.put("listBackground", listBackground);
			}
		}
		catch (Exception ex) {
			properties.put("listBackground", "P2");
		}

		try {
			// Comma-separated integer percentages, e.g. "100,150" yields {1.0, 1.5}; a non-integer
			// token falls back to {1.0}, and an empty value yields an empty array.
			StringTokenizer tk = new StringTokenizer(System.getProperty("ptk.scale", "100"),
				",");
			double[] scale = new double[tk.countTokens()];
			for (int i = 0; i < scale.length; i++) {
				scale[i] = Integer.parseInt(tk.nextToken()) / 100.0;
			}
			properties.put("scale", scale);
		}
		catch (Exception ex) {
			properties.put("scale", new double[] {1.0});
		}

		String fontPlainName = "Albany AMT";
		String fontBoldName = "Albany AMT Bold";

		try {
			fontPlainName = System.getProperty("ptk.sansserifPlain", fontPlainName);
		}
		catch (Exception ex) {
		}

		try {
			fontBoldName = System.getProperty("ptk.sansserifBold", fontBoldName);
		}
		catch (Exception ex) {
		}

		Font fontPlain = fontPlainName.equals("Albany AMT") ? Utilities.getAlbanyFont() :
			decodeFont(fontPlainName);
		Font fontBold = fontBoldName.equals("Albany AMT Bold") ? Utilities.getAlbanyBoldFont() :
			decodeFont(fontBoldName);

		// On Windows, when a default name was asked for and the loaded font reports the dialog
		// family, a fixed replacement name is decoded in its place; a custom name is never
		// replaced.
		try {
			if (System.getProperty("os.name").toLowerCase().startsWith("windows") &&
				fontPlainName.equals("Albany AMT") &&
				fontPlain.getFamily().equalsIgnoreCase("dialog")) {
				fontPlain = decodeFont("Arial");
			}
			if (System.getProperty("os.name").toLowerCase().startsWith("windows") &&
				fontBoldName.equals("Albany AMT Bold") &&
				fontBold.getFamily().equalsIgnoreCase("dialog")) {
				fontBold = decodeFont("Arial Bold");
			}
		}
		catch (Exception ex) {
		}

		int fontSize = 12;
		try {
			fontSize = Integer.getInteger("ptk.fontSize", 12).intValue();
		}
		catch (Exception ex) {
		}

		// deriveFont sets the size from ptk.fontSize, overriding any size decodeFont read from the
		// name.
		properties.put("sansserifPlain", fontPlain.deriveFont((float) fontSize));
		properties.put("sansserifBold", fontBold.deriveFont((float) fontSize));

		int textAntialiasing = 12;
		try {
			String taa = System.getProperty("ptk.textAntialiasing", "12");
			// "false" maps to Short.MAX_VALUE and "true" to 0; anything else is parsed as an
			// integer, and an unparseable value keeps 12.
			textAntialiasing = (taa.equalsIgnoreCase("false") ? Short.MAX_VALUE :
				(taa.equalsIgnoreCase("true") ? 0 : Integer.parseInt(taa)));
		}
		catch (Exception ex) {
		}

		properties.put("textAntialiasing", new Integer(textAntialiasing));

		properties.put("interiorEdge", new Double(1.6));
		properties.put("exteriorEdge", new Double(1.0));
		properties.put("cornerRadius", new Double(4));
		properties.put("roundoverSlope", new Double(1));
		properties.put("bevelSlope", new Double(.2));

		try {
			// Unlike the other steps, a failure here is logged as a warning, and the key is left
			// out.
			if (System.getProperty("ptk.properties") != null) {
				properties.put("properties",
					ResourceBundle.getBundle(System.getProperty("ptk.properties")));
			}
		}
		catch (Exception ex) {
			logger_.log(Level.WARNING, "" + ex, ex);
		}

		return properties;
	}

	/**
	 * Parses from the right: an optional trailing size, then an optional style word (bold, italic
	 * or bolditalic), each split off at the last space or dash; missing parts default to plain and
	 * 12.
	 */
	public static Font decodeFont(String str) {
		if (str == null) {
			return new Font("dialog", Font.PLAIN, 12);
		}

		int lastSpace = str.lastIndexOf(' ');
		int lastDash = str.lastIndexOf('-');
		int lastSeparator = Math.max(lastSpace, lastDash);
		if (lastSeparator == -1) {
			return new Font(str, Font.PLAIN, 12);
		}

		// After the size is removed, only the separator found last is searched for again, so
		// "Serif bold-14" gives family "Serif bold", plain, 14.
		char separator = (lastSpace > lastDash) ? ' ' : '-';
		int fontSize = 12;
		// Example "Serif-bold-14": the size is 14, str becomes "Serif-bold", and the style search
		// finds "bold", giving Serif bold 14.
		try {
			fontSize = Integer.parseInt(str.substring(lastSeparator + 1));
			str = str.substring(0, lastSeparator);
			lastSeparator = str.lastIndexOf(separator);
			if (lastSeparator == -1) {
				return new Font(str, Font.PLAIN, fontSize);
			}
		}
		catch (NumberFormatException nfe) {
		}

		// If the tail was not a number, str and lastSeparator are unchanged and the tail is tried
		// as a style, so "Serif bold" gives Serif bold 12; with an unknown word, as in "Serif
		// Condensed", the whole string stays the family.
		String fontStyle = str.substring(lastSeparator + 1).toLowerCase();
		if (fontStyle.equals("bold")) {
			return new Font(str.substring(0, lastSeparator), Font.BOLD, fontSize);
		}
		if (fontStyle.equals("italic")) {
			return new Font(str.substring(0, lastSeparator), Font.ITALIC, fontSize);
		}
		if (fontStyle.equals("bolditalic")) {
			return new Font(str.substring(0, lastSeparator), Font.BOLD | Font.ITALIC, fontSize);
		}

		return new Font(str, Font.PLAIN, fontSize);
	}
}
