/*
 * Paints a component's edge as one rendered image at the component's size. It uses the generator's
 * shape, lit by the edge profile, with the component's background inside and the parent's
 * background outside, or transparency when the parent has none. The rectangle inside the insets is
 * passed as the cutout.
 */
package com.ge.med.ptk.border;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.ShapeGenerator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.border.Border;

/**
 * A border that paints the lit shape of a shape generator over the
 * component's bounds: the component's background inside, the parent's
 * outside, the content area cut out.
 */
public class RenderedShapeBorder implements Border {
	protected Insets		 insets_;
	protected ShapeGenerator generator_;
	protected EdgeProfile	 profile_;

	public RenderedShapeBorder(Insets insets, ShapeGenerator generator, EdgeProfile profile) {
		insets_ = insets;
		generator_ = generator;
		profile_ = profile;
	}

	public Insets getBorderInsets(Component c) {
		// A clone is returned, so a caller that changes the result does not change the border's
		// own insets.
		return (Insets)insets_.clone();
	}

	public boolean isBorderOpaque() {
		// Outside the shape the image may be transparent, so the border is not opaque.
		return false;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		Container parent = c.getParent();
		// A missing parent, a non-opaque parent or a null background gives fully transparent
		// black.
		Color exteriorColor = (parent != null && parent.isOpaque() && parent.getBackground() != null)
							  ? parent.getBackground() : new Color(0, true);
		Dimension size = new Dimension(w, h);
		// The cutout is in the border's own coordinates. For example, 100x40 with insets of 3 on
		// every side gives (3, 3, 94, 34).
		Rectangle cutout = new Rectangle(insets_.left, insets_.top,
										 w - (insets_.left + insets_.right), h - (insets_.top + insets_.bottom));
		g.drawImage(RenderedShapeFactory.getRenderedShape(size, generator_.getShape(size), profile_,
														  c.getBackground(), exteriorColor, cutout), x, y, null);
	}
}
