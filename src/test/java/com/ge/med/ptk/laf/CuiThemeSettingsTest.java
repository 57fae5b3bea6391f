/*
 * Checks that ptk.* system properties shape the theme. Palette, backgrounds, fonts, antialiasing
 * and an extra properties name apply at install. Calling update on the installed look and feel
 * rereads them. CuiContext.getSystemProperties recomputes the colours on every call, so a property
 * changed between calls takes effect without reinstalling. Every property set here is cleared
 * after each test, so settings never carry over.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

import javax.swing.UIManager;

import com.ge.med.ptk.graphics.HlsCuiColorSpace;

import org.junit.After;
import org.junit.Test;

public class CuiThemeSettingsTest {
    /**
     * Must name every property any test here sets, since clear only removes these.
     */
    private static final String[] KEYS = { "ptk.palette", "ptk.grayscale", "ptk.gamma", "ptk.contrast", "ptk.lightness",
        "ptk.saturation", "ptk.defaultBackground", "ptk.listBackground", "ptk.fontSize", "ptk.textAntialiasing",
        "ptk.sansserifPlain", "ptk.sansserifBold", "ptk.properties" };

    @After
    public void clear() {
        for (String key : KEYS) {
            System.clearProperty(key);
        }
    }

    @Test
    public void systemPropertiesShapeTheThemeAndUpdateRereadsThem() throws Exception {
        // The test expects Button.background to take the hex value given after the colon.
        System.setProperty("ptk.palette", "P8:102030");
        System.setProperty("ptk.defaultBackground", "P9");
        System.setProperty("ptk.listBackground", "P2.2");
        System.setProperty("ptk.fontSize", "16");
        System.setProperty("ptk.sansserifBold", "Serif Bold 10");
        System.setProperty("ptk.textAntialiasing", "false");
        // The P13 and TabbedPane.rotateTitles checks below expect their values to come through
        // this named properties source.
        System.setProperty("ptk.properties", "com.ge.med.ptk.laf.TestTheme");
        Laf.install();
        assertEquals(new Color(0x102030), UIManager.getColor("Button.background"));
        assertEquals(new Color(104, 117, 163), UIManager.getColor("Panel.background"));
        assertEquals(new Color(200, 206, 226), UIManager.getColor("List.background"));
        Font font = UIManager.getFont("Label.font");
        assertEquals("Serif", font.getFamily());
        assertEquals(16, font.getSize());
        assertEquals(32767, CuiLookAndFeel.getTextAntialiasing());
        assertEquals(new Color(0, 255, 0), UIManager.getColor("P13"));
        assertFalse(UIManager.getBoolean("TabbedPane.rotateTitles"));

        // Changing properties is not enough on its own; update on the current look and feel
        // rereads them, and the panel colour and label font size follow without a new
        // setLookAndFeel.
        System.setProperty("ptk.defaultBackground", "P7");
        System.setProperty("ptk.fontSize", "20");
        ((CuiLookAndFeel)UIManager.getLookAndFeel()).update();
        assertEquals(new Color(186, 193, 218), UIManager.getColor("Panel.background"));
        assertEquals(20, UIManager.getFont("Label.font").getSize());
    }

    @Test
    public void unknownBackgroundsFallBackToTheDefaults() throws Exception {
        // P9 was accepted as the default background above but here is refused as the list
        // background, so the accepted values differ per property; refused values leave the install
        // working with the stock colours.
        System.setProperty("ptk.defaultBackground", "P5");
        System.setProperty("ptk.listBackground", "P9");
        Laf.install();
        assertEquals("GEMS_CUI", UIManager.getLookAndFeel().getID());
        assertEquals(new Color(186, 190, 204), UIManager.getColor("Panel.background"));
        assertEquals(new Color(240, 242, 247), UIManager.getColor("List.background"));
    }

    @Test
    public void colourAdjustmentsWorkInLightnessAndSaturation() {
        // Taken with no adjustment properties set, since clear ran after the previous test and
        // none is set yet here; it serves as the baseline for the comparisons below.
        Map standard = CuiContext.getSystemProperties();
        HlsCuiColorSpace hls = new HlsCuiColorSpace();

        System.setProperty("ptk.gamma", "2"); // exponent 1: every colour comes back as it was
        assertEquals(standard.get("P8"), CuiContext.getSystemProperties().get("P8"));
        assertEquals(standard.get("Orange"), CuiContext.getSystemProperties().get("Orange"));
        // At gamma 4 the expected lightness is the baseline lightness to the power 0.5, so a
        // lightness of 0.64 would come back as 0.8, within 0.01.
        System.setProperty("ptk.gamma", "4");
        // Index 1 of the HLS components is the lightness that ptk.lightness sets below.
        assertEquals(Math.pow(hls.fromRGB(((Color)standard.get("P4")).getRGBColorComponents(null))[1], 0.5),
            hls.fromRGB(((Color)CuiContext.getSystemProperties().get("P4")).getRGBColorComponents(null))[1], 0.01);
        System.clearProperty("ptk.gamma");

        System.setProperty("ptk.grayscale", "true");
        // The grey expected for P8 has equal channels, so hue and saturation are gone.
        assertEquals(new Color(152, 152, 152), CuiContext.getSystemProperties().get("P8"));
        System.clearProperty("ptk.grayscale");

        // With contrast 0 every checked colour, dark or light, lands on the given lightness of
        // 0.25.
        System.setProperty("ptk.contrast", "0");
        System.setProperty("ptk.lightness", "25");
        for (String key : new String[] { "P1", "P10", "Red" }) {
            float[] c = hls.fromRGB(((Color)CuiContext.getSystemProperties().get(key)).getRGBColorComponents(null));
            assertEquals(key, 0.25, c[1], 0.01);
        }
        System.clearProperty("ptk.contrast");

        // Lightness stays at 25 from above; with saturation 0, red must still come out as an
        // equal-channel grey.
        System.setProperty("ptk.saturation", "0");
        Color red = (Color)CuiContext.getSystemProperties().get("Red");
        assertEquals(red.getRed(), red.getGreen());
        assertEquals(red.getRed(), red.getBlue());
    }
}
