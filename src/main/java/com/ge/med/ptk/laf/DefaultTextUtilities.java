package com.ge.med.ptk.laf;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.View;

/**
 * The default {@link TextUtilities}: with rotate 1 the text is laid out and
 * drawn turned a quarter turn, reading bottom to top. Text holding characters
 * matched by the UIDefaults pattern "DefaultTextUtilities.noRotate" stays upright.
 */
public class DefaultTextUtilities extends BaseTextUtilities implements SwingConstants
{

	/**
	 * The "DefaultTextUtilities.noRotate" pattern, compiled once for its value.
	 */
	private Object noRotate_;
	/**
	 * The pattern compiled from noRotate_; recompiled only when the UIDefaults value no longer
	 * equals noRotate_.
	 */
	private Pattern noRotatePattern_;

	/**
	 * Whether the text is to be turned.
	 */
	protected boolean isRotated( String text, int rotate )
	{
		// Only rotate 1 turns text; any other value, or null text, leaves it upright.
		if( rotate != 1 || text == null )
			return false;
		Object noRotate = UIManager.get( "DefaultTextUtilities.noRotate" );
		// A value that is not a String applies no pattern, so every text with rotate 1 is turned
		// and the cached pattern is left as it is.
		if( noRotate instanceof String && !noRotate.equals( noRotate_ ) )
		{
			noRotatePattern_ = Pattern.compile( (String)noRotate );
			noRotate_ = noRotate;
		}
		// find() means a match anywhere in the text, even one character, keeps the whole text
		// upright.
		return !( noRotate instanceof String && noRotatePattern_.matcher( text ).find() );
	}

	@Override
	public void paintView( View v, Graphics g, Rectangle allocation, int rotate )
	{
		Document d = v.getDocument();
		String text;
		try
		{
			// The pattern is tested against the whole document, so every run of the view is judged
			// on the same text.
			text = d.getText( 0, d.getLength() );
		}
		catch( BadLocationException ble )
		{
			// A document that cannot be read is judged as having no text.
			text = "";
		}
		if( !isRotated( text, rotate ) )
		{
			super.paintView( v, g, allocation, rotate );
			return;
		}
		// Turning a copy keeps the caller's Graphics unchanged; the copy is disposed once painted.
		Graphics2D g2 = (Graphics2D)g.create();
		// The origin moves to the bottom left and the x axis then points up, so the view gets
		// width and height swapped: an allocation at 0,0 that is 20 wide and 100 high paints into
		// a 100 by 20 view from screen 0,100.
		g2.translate( allocation.x, allocation.y + allocation.height );
		g2.rotate( -Math.PI / 2 );
		v.paint( g2, new Rectangle( 0, 0, allocation.height, allocation.width ) );
		g2.dispose();
	}

	@Override
	public void drawStringUnderlineCharAt( Graphics g, String text, int underlinedIndex, int x, int y, int rotate, JComponent component )
	{
		if( !isRotated( text, rotate ) )
		{
			super.drawStringUnderlineCharAt( g, text, underlinedIndex, x, y, rotate, component );
			return;
		}
		// x, y is the upper left of the turned text plus the ascent: its baseline starts at the bottom
		FontMetrics fm = g.getFontMetrics();
		Graphics2D g2 = (Graphics2D)g.create();
		// With ascent 10, text width 50, x 5 and y 10, the turned origin is 15,50: the baseline
		// column lies one ascent right of x, and the text ends at the top.
		g2.translate( x + fm.getAscent(), y - fm.getAscent() + fm.stringWidth( text ) );
		g2.rotate( -Math.PI / 2 );
		basicDrawStringUnderlineCharAt( g2, text, underlinedIndex, 0, 0 );
		g2.dispose();
	}

	@Override
	public String layoutCompoundLabel( JComponent c, FontMetrics fm, String text, final Icon icon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, int textIconGap, int rotate )
	{
		if( !isRotated( text, rotate ) )
			return super.layoutCompoundLabel( c, fm, text, icon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, textIconGap, rotate );

		// Lay out in the frame of the turned text: its x runs up the screen, its y to the right
		Icon turned = ( icon == null ) ? null : new Icon()
		{
			public int getIconWidth() { return icon.getIconHeight(); }
			public int getIconHeight() { return icon.getIconWidth(); }
			public void paintIcon( Component c, Graphics g, int x, int y ) { }
		};
		// Turned x is minus (screen y plus height) and turned y is screen x: viewR 0,0,30,100
		// becomes -100,0,100,30.
		Rectangle v = new Rectangle( -( viewR.y + viewR.height ), viewR.x, viewR.height, viewR.width );
		Rectangle i = new Rectangle();
		Rectangle t = new Rectangle();
		// Rotate 0 lays out unturned in the new frame; horizontal settings become vertical ones,
		// LEFT to TOP, RIGHT to BOTTOM.
		String clipped = super.layoutCompoundLabel( c, fm, text, turned, turn( horizontalAlignment, TOP, BOTTOM ), turn( verticalAlignment, RIGHT, LEFT ), turn( horizontalTextPosition, TOP, BOTTOM ), turn( verticalTextPosition, RIGHT, LEFT ), v, i, t, textIconGap, 0 );
		// Back to screen: screen x is turned y, screen y is minus (turned x plus width).
		iconR.setBounds( i.y, -( i.x + i.width ), i.height, i.width );
		textR.setBounds( t.y, -( t.x + t.width ), t.height, t.width );
		return clipped;
	}

	/**
	 * Maps a screen alignment or position to the turned frame.
	 */
	private static int turn( int value, int first, int last )
	{
		// Any value that is not one of the six named sides maps to CENTER.
		return ( value == LEFT || value == LEADING || value == TOP ) ? first : ( value == RIGHT || value == TRAILING || value == BOTTOM ) ? last : CENTER;
	}
}
