package com.ge.med.ptk.graphics;

/**
 * Numeric helpers for the lit-shape renderer.
 */
public class MathFunctions {
    /**
     * Maps x in [x0, x1] onto [y0, y1], passing exactly through
     * (xm, ym): linear on each side of xm. x is clamped to [x0, x1].
     */
    public static double smooth(double x0, double x1, double xm,
                                double y0, double y1, double ym,
                                double x) {
        x = Math.max(Math.min(x0, x1), Math.min(Math.max(x0, x1), x));
        if (x <= xm) {
            return xm == x0 ? ym : y0 + (ym - y0) * (x - x0) / (xm - x0);
        }
        return x1 == xm ? ym : ym + (y1 - ym) * (x - xm) / (x1 - xm);
    }
}
