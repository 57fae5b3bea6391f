package com.ge.med.ptk.shape;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;

/**
*
* ShapeGenerator generates the shape for an area of a given size,
* and the insets its edge takes up.
*
*
*/

public interface ShapeGenerator {

	public Shape getShape(Dimension size);

	public Insets getInsets();

	public Insets getInsetsH();

	public Insets getInsetsV();

}
