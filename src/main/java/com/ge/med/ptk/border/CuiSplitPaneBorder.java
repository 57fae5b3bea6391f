package com.ge.med.ptk.border;

import com.ge.med.ptk.laf.CuiLookAndFeel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * The split pane border: the lowered edge of the theme, exterior edge
 * only, with square corners.
 */
public class CuiSplitPaneBorder extends CuiBorder.UIResource {
	public CuiSplitPaneBorder() {
		super(0., CuiLookAndFeel.getExteriorEdge(),
			  new double[] {0., 0., 0., 0.},
			  new boolean[] {true, true, true, true},
			  new boolean[] {true, true, true, true},
			  new Insets(0, 0, 0, 0), CuiBorder.MAXIMIZE_AREA);
	}

	/**
	 * The divider border: no insets and nothing painted, the divider
	 * paints its own texture.
	 */
	public static class DividerBorder implements Border, javax.swing.plaf.UIResource {
		public Insets getBorderInsets(Component c) {
			return new Insets(0, 0, 0, 0);
		}

		public boolean isBorderOpaque() {
			return false;
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		}
	}
}
