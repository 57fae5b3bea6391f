/*
 * Converts colours between HLS and RGB with the usual hexcone formulas, and to and from CIEXYZ by
 * way of the platform sRGB space, so Java colour classes can use HLS components. Inputs are
 * clamped to 0..1 and hue is wrapped. RGB results within rounding error of an 8-bit level are
 * snapped onto that level.
 */
package com.ge.med.ptk.graphics;

import java.awt.color.ColorSpace;

/**
 * The HLS color space: hue, lightness and saturation, each in the
 * range 0 ... 1. Conversions to and from CIEXYZ go through sRGB.
 */
public class HlsCuiColorSpace extends ColorSpace {
    /**
     * Shared by every instance; both CIEXYZ conversions delegate to it.
     */
    private static final ColorSpace sRGB_ = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    public HlsCuiColorSpace() {
        super(ColorSpace.TYPE_HLS, 3);
    }

    public float[] toRGB(float[] hls) {
        // Hue wraps around: 1.25 becomes .25, and -.25 becomes .75.
        double h = hls[0] - Math.floor(hls[0]);
        double l = clamp(hls[1]);
        double s = clamp(hls[2]);
        // Zero saturation is a grey whose three channels all equal the lightness.
        if (s == 0) {
            return new float[] { channel(l), channel(l), channel(l) };
        }
        // q is the largest channel and p the smallest. For example, l = .25 and s = .5 give q =
        // .375 and p = .125.
        double q = l < .5 ? l * (1 + s) : l + s - l * s;
        double p = 2 * l - q;
        // Red, green and blue sample the same curve at hue + 1/3, hue and hue - 1/3.
        return new float[] {
            channel(hue(p, q, h + 1 / 3.0)),
            channel(hue(p, q, h)),
            channel(hue(p, q, h - 1 / 3.0)) };
    }

    public float[] fromRGB(float[] rgb) {
        double r = clamp(rgb[0]), g = clamp(rgb[1]), b = clamp(rgb[2]);
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double l = (max + min) / 2;
        // Equal channels are grey, so hue and saturation are reported as 0.
        if (max == min) {
            return new float[] { 0, (float)l, 0 };
        }
        double d = max - min;
        double s = l > .5 ? d / (2 - max - min) : d / (max + min);
        // Hue is measured in sixths from the dominant channel, and the red case adds 6 when green
        // < blue so the hue stays nonnegative. Pure blue (0, 0, 1) gives 4, so h / 6 = 2/3.
        double h = max == r ? (g - b) / d + (g < b ? 6 : 0)
            : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
        return new float[] { (float)(h / 6), (float)l, (float)clamp(s) };
    }

    public float[] toCIEXYZ(float[] hls) {
        return sRGB_.toCIEXYZ(toRGB(hls));
    }

    public float[] fromCIEXYZ(float[] xyz) {
        return fromRGB(sRGB_.fromCIEXYZ(xyz));
    }

    /**
     * Rises from p to q over the first sixth, holds q up to one half, falls back to p by two
     * thirds, and stays at p for the rest.
     */
    private static double hue(double p, double q, double t) {
        t -= Math.floor(t);
        if (t < 1 / 6.0) {
            return p + (q - p) * 6 * t;
        }
        if (t < .5) {
            return q;
        }
        if (t < 2 / 3.0) {
            return p + (q - p) * (2 / 3.0 - t) * 6;
        }
        return p;
    }

    /**
     * A value within rounding error of an 8-bit level is put on it, as
     * java.awt.Color truncates: RGB -> HLS -> RGB keeps every 8-bit colour.
     */
    private static float channel(double v) {
        v = clamp(v);
        double level = Math.rint(v * 255);
        return (float)(Math.abs(v * 255 - level) < 1e-4 ? level / 255 : v);
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(1, v));
    }
}
