/*
 * Implements the text-drawing and label-layout operations of TextUtilities by passing each call
 * straight to Graphics, Graphics2D, BasicGraphicsUtils, SwingUtilities or the View itself. The
 * char and byte variants first build a String and then go through the overridable String
 * drawString, so a subclass that overrides that one method also changes them. Underlined drawing
 * goes through a protected hook that subclasses may replace.
 */
package com.ge.med.ptk.laf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.AttributedCharacterIterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.View;

/**
 * Implementation of {@link TextUtilities} which simply delegates to normal Swing methods.
 * 
 */
public class BaseTextUtilities implements TextUtilities
{

	@Override
	public void paintView( View v, Graphics g, Rectangle allocation, int rotate )
	{
		v.paint( g, allocation );
	}

	@Override
	public void drawString( Graphics g, String str, int x, int y )
	{
		g.drawString( str, x, y );
	}

	@Override
	public void drawString( Graphics g, AttributedCharacterIterator iterator, int x, int y )
	{
		g.drawString( iterator, x, y );
	}

	@Override
	public void drawChars( Graphics g, char[] data, int offset, int length, int x, int y )
	{
		// Copies length chars starting at offset into a new String; for example offset 2, length 3
		// on "abcdef" draws "cde".
		drawString( g, new String( data, offset, length ), x, y );
	}

	@Override
	public void drawBytes( Graphics g, byte[] data, int offset, int length, int x, int y )
	{
		// The String constructor with a high byte of 0 turns each byte into the char with the same
		// low eight bits, so each byte becomes one character.
		drawString( g, new String( data, 0, offset, length ), x, y );
	}

	@Override
	public void drawString( Graphics2D g, String str, int x, int y )
	{
		g.drawString( str, x, y );
	}

	@Override
	public void drawString( Graphics2D g, String str, float x, float y )
	{
		g.drawString( str, x, y );
	}

	@Override
	public void drawString( Graphics2D g, AttributedCharacterIterator iterator, int x, int y )
	{
		g.drawString( iterator, x, y );
	}

	@Override
	public void drawString( Graphics2D g, AttributedCharacterIterator iterator, float x, float y )
	{
		g.drawString( iterator, x, y );
	}

	@Override
	public void drawString( Graphics g, String text, int underlinedChar, int x, int y )
	{
		// Here underlinedChar is a character, not an index; the first matching character in text
		// is the one underlined.
		BasicGraphicsUtils.drawString( g, text, underlinedChar, x, y );
	}

	@Override
	public void drawStringUnderlineCharAt( Graphics g, String text, int underlinedIndex, int x, int y, int rotate, JComponent component )
	{
		// Only the text, index and position reach the hook, so an override of
		// basicDrawStringUnderlineCharAt sees neither the component nor the rotation.
		basicDrawStringUnderlineCharAt( g, text, underlinedIndex, x, y );
	}

	/**
	 * Default rendering of text when drawStringUnderlineCharAt is called
	 * 
	 * @param g
	 *            Graphics context
	 * @param text
	 *            derived text
	 * @param underlinedIndex
	 *            index of underlined character
	 * @param x
	 *            text x draw position
	 * @param y
	 *            text y draw position
	 */
	protected void basicDrawStringUnderlineCharAt( Graphics g, String text, int underlinedIndex, int x, int y )
	{
		BasicGraphicsUtils.drawStringUnderlineCharAt( g, text, underlinedIndex, x, y );
	}

	@Override
	public String layoutCompoundLabel( JComponent c, FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int textIconGap, int rotate )
	{
		// Without a component, SwingUtilities lays the label out left-to-right. With one, it reads
		// the component's orientation to resolve leading and trailing positions. Either way it
		// fills iconR and textR and returns the text, clipped if it does not fit viewR.
		if( c == null )
			return SwingUtilities.layoutCompoundLabel( fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, textIconGap );

		else
			return SwingUtilities.layoutCompoundLabel( c, fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, textIconGap );

	}

	@Override
	public String layoutCompoundLabel( FontMetrics fm, String text, Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int textIconGap, int rotate )
	{
		// Passing a null component makes the call take the left-to-right branch above.
		return layoutCompoundLabel( null, fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, textIconGap, rotate );
	}

}
