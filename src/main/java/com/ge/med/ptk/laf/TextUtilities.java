/*
 * Declares the text drawing and label layout operations that the look and feel reaches through
 * Utilities, so one implementation can be swapped in for all of them. The draw methods have the
 * shapes of the Graphics and Graphics2D text calls. paintView, drawStringUnderlineCharAt and both
 * layoutCompoundLabel forms add a rotate argument.
 */
package com.ge.med.ptk.laf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.AttributedCharacterIterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.text.View;

/**
 * Text drawing and layout used by the CUI look and feel. A rotate value
 * of 1 asks for text turned a quarter turn, reading bottom to top.
 *
 * @see Utilities#setTextUtilities
 */
public interface TextUtilities
{
	/**
	 * Paints a text view inside the allocation, turned as rotate asks.
	 */
	public void paintView( View v, Graphics g, Rectangle allocation, int rotate );

	public void drawString( Graphics g, String str, int x, int y );

	public void drawString( Graphics g, AttributedCharacterIterator iterator, int x, int y );

	public void drawChars( Graphics g, char[] data, int offset, int length, int x, int y );

	public void drawBytes( Graphics g, byte[] data, int offset, int length, int x, int y );

	/**
	 * These Graphics2D forms add float coordinates and attributed text.
	 */
	public void drawString( Graphics2D g, String str, int x, int y );

	public void drawString( Graphics2D g, String str, float x, float y );

	public void drawString( Graphics2D g, AttributedCharacterIterator iterator, int x, int y );

	public void drawString( Graphics2D g, AttributedCharacterIterator iterator, float x, float y );

	/**
	 * Unlike the next method, this one takes no rotate and no component.
	 */
	public void drawString( Graphics g, String text, int underlinedChar, int x, int y );

	/**
	 * Takes the index to underline, plus rotate and the component being painted.
	 */
	public void drawStringUnderlineCharAt( Graphics g, String text, int underlinedIndex, int x, int y, int rotate, JComponent component );

	/**
	 * Has the parameters of SwingUtilities.layoutCompoundLabel with rotate added, and fills the
	 * given icon and text rectangles.
	 */
	public String layoutCompoundLabel( JComponent c, FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int textIconGap, int rotate );

	/**
	 * The same without the component, as in the FontMetrics form of
	 * SwingUtilities.layoutCompoundLabel.
	 */
	public String layoutCompoundLabel( FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int textIconGap, int rotate );
}
