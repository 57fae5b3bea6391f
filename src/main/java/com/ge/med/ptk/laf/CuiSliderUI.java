/*
 * Swing slider delegate that draws the thumb from an orientation-specific icon and paints the
 * track as a small rounded tile stretched over the track area. It also scales tick length and
 * preferred and minimum sizes by the look-and-feel scale factor. installUI reads the thumb icon
 * and scale before the superclass install, because the superclass geometry pass calls back into
 * getThumbSize and the other size methods here. A listener reinstalls the whole UI when
 * orientation changes, so the other thumb icon is loaded. getTrackWidth and getThumbOverhang both
 * derive from thumb geometry, and paintTrack uses them to place the track inside trackRect.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.graphics.StretchedImageIcon;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSliderUI;

/**
 * Slider UI for the Cui look and feel.
 *
 * @see #main
 */
public class CuiSliderUI
	extends MetalSliderUI
{
    /**
     * Command-line entry that only answers a version query with the embedded stamp string.
     */
    public static void main(String[] argv) {
	VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
    }

    /**
     * Returns a fresh delegate per slider, because the icon, scale and listener held in the fields
     * belong to one component.
     */
    public static ComponentUI createUI(JComponent c) { return new CuiSliderUI(); }


    /* Field(s) */
    protected Icon thumbIcon_;
    /**
     * Look-and-feel scale factor, read once at install; it multiplies tick length and the
     * preferred and minimum sizes.
     */
    protected double scale_;


    /**
     * Thumb icon and geometry depend on orientation, so an orientation change triggers a full
     * uninstall and install; other property names are ignored.
     */
    protected PropertyChangeListener propertyChangeListener_ =
	new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
		    String name = e.getPropertyName();
		    if (!"orientation".equals(name)) return;
		    JSlider slider = (JSlider)e.getSource();
		    uninstallUI(slider);
		    installUI(slider);
		}
	    };
    
    /**
     * Casts c here because the inherited slider field is only assigned inside super.installUI.
     */
    public void installUI(JComponent c) {
	// Both fields must be set before super.installUI, whose geometry calculation calls
	// getThumbSize and would otherwise dereference a null icon.
	thumbIcon_ = UIManager.getIcon((((JSlider)c).getOrientation() == SwingConstants.HORIZONTAL)
					   ? "Slider.horizontalThumbIcon"
					   : "Slider.verticalThumbIcon");
	scale_ = CuiLookAndFeel.getScale();
	super.installUI(c);
	// Added after super.installUI so that slider is non-null.
	slider.addPropertyChangeListener(propertyChangeListener_);
    }

    public void uninstallUI(JComponent c) {
	// Removed before the superclass uninstall so a reinstall does not register the listener twice.
	slider.removePropertyChangeListener(propertyChangeListener_);
	super.uninstallUI(c);
    }


    /**
     * Adds room for the thumb pointer, then scales and rounds; with tickLength 8 and scale 1.5,
     * horizontal gives round(13*1.5)=20 and vertical round(15*1.5)=23.
     */
    public int getTickLength() // Orientation matters because of the thumb pointer on each side
    {
	return (int)Math.round(((slider.getOrientation() == SwingConstants.HORIZONTAL)
	    ? (tickLength + 4 + 1)
	    : (tickLength + 4 + 3)) * scale_
		);
    }

    /**
     * The scale cancels in the ratio, which stays 7/16 of the thumb's cross-axis size; a 16-pixel
     * thumb gives 7, and a 24-pixel one gives 10 after truncating 10.5.
     */
    protected int getTrackWidth()
    {
	double kIdealTrackWidth = 7 * scale_;
	double kIdealThumbHeight = 16 * scale_;
	double kWidthScalar = kIdealTrackWidth / kIdealThumbHeight;
	if (slider.getOrientation() == SwingConstants.HORIZONTAL)
	    return (int) (kWidthScalar * thumbRect.height);
	return (int)(kWidthScalar * thumbRect.width);
    }

    /**
     * Thumb size is exactly the icon's size, so layout follows whichever icon installUI loaded.
     */
    protected Dimension getThumbSize()
    {
        return new Dimension(thumbIcon_.getIconWidth(), thumbIcon_.getIconHeight());
    }

    /**
     * Centres the track in the thumb height minus a 5-pixel pointer reserved when ticks or labels
     * are shown; with icon height 16 and track 7, that is (16-5-7)/2+5=7 with ticks and (16-7)/2=4
     * without.
     */
    protected int getThumbOverhang()
    {
        int pointer = (slider.getPaintTicks() || slider.getPaintLabels()) ? 5 : 0;
	return  ((int)((getThumbSize().getHeight() - pointer) - getTrackWidth()))/2 + pointer;
    }
	
	
    public void paintThumb(Graphics g) {
	thumbIcon_.paintIcon(slider, g, thumbRect.x, thumbRect.y);
    }

    public void paintTrack(Graphics g) {
        // Uses the parent's background so the track blends with its container, falling back to
        // Slider.track and then gray when there is no parent or background.
        Color trackColor = ((slider.getParent() != null) && (slider.getParent().getBackground() != null)) ?
	    slider.getParent().getBackground() :
	    Utilities.getUIPropertyColor(slider, "Slider.track", Color.gray);
	int trackLeft = 0;
	int trackTop = 0;
	int trackRight = 0;
	int trackBottom = 0;

	// Horizontal tracks sit above the overhang at the bottom of trackRect; with height 16,
	// overhang 7 and width 7, bottom is 9 and top is 2.
	if ( slider.getOrientation() == SwingConstants.HORIZONTAL ) {
	    trackBottom = trackRect.height - getThumbOverhang();
	    trackTop = trackBottom - getTrackWidth();
	    trackLeft = 0;
	    trackRight = trackRect.width;
	} else {
	    // Vertical tracks are placed at the right edge, left of the overhang, for left-to-right
	    // components and are mirrored to the left edge otherwise.
	    if ( slider.getComponentOrientation().isLeftToRight() ) {
		trackLeft = (trackRect.width - getThumbOverhang()) - getTrackWidth();
		trackRight = trackRect.width - getThumbOverhang();
	    } else {
			trackLeft = getThumbOverhang();
			trackRight = getThumbOverhang() + getTrackWidth();
		}
	    trackTop = 0;
	    trackBottom = trackRect.height;
	}
	
	if (slider.isEnabled()) {
	}

        // Render a small rounded tile and stretch it over the track area
        int edge = (int)Math.ceil(CuiLookAndFeel.getExteriorEdge());
        Dimension size = new Dimension(trackRight - trackLeft, trackBottom - trackTop);
        Point location = new Point(trackRect.x + trackLeft, trackRect.y + trackTop);
        // The tile is 2*edge+1 square with a 1x1 interior at its centre, so stretching it to the
        // track size keeps rounded ends of the exterior edge width; outside the shape it shows the
        // slider background only when the slider is opaque, otherwise transparent.
        BufferedImage image = RenderedShapeFactory.getRenderedShape(
            new Dimension(2*edge+1,2*edge+1),
            new Rectangle(edge,edge,1,1),
            new EdgeProfileRounded(0, CuiLookAndFeel.getExteriorEdge()),
            trackColor, slider.isOpaque() ? slider.getBackground() : new Color(0,true),
            null
		);
        Icon track = new StretchedImageIcon(image, size.width, size.height);
        track.paintIcon(slider, g, location.x, location.y);
    }
    
    /**
     * Ticks start 4 pixels into tickBounds; minor ticks are half the nominal tickLength, unscaled.
     */
    protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
    {
	// Disabled sliders draw ticks in the P4 color instead of the label foreground.
	g.setColor( slider.isEnabled() ? UIManager.getColor("Label.foreground") : UIManager.getColor("P4") );
	g.drawLine( x, 4, x, 4 + (tickLength / 2) );
    }

    protected void paintMajorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
    {
	g.setColor( slider.isEnabled() ? UIManager.getColor("Label.foreground") : UIManager.getColor("P4") );
	g.drawLine(x, 4, x, 4 + (tickLength-1));
    }
    
    protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
	g.setColor( slider.isEnabled() ? UIManager.getColor("Label.foreground") : UIManager.getColor("P4") );
	// Left-to-right vertical sliders inset ticks by 4 pixels, while right-to-left ones start at 0.
	if (slider.getComponentOrientation().isLeftToRight()) {
	    g.drawLine(4, y, 4 + (tickLength / 2), y);
	} else {
	    g.drawLine(0, y, tickLength / 2, y);
	}
    }

    protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
	g.setColor( slider.isEnabled() ? UIManager.getColor("Label.foreground") : UIManager.getColor("P4") );
	if (slider.getComponentOrientation().isLeftToRight()) {
	    g.drawLine(4, y, 4 + tickLength, y);
	} else {
	    g.drawLine(0, y, tickLength, y);
	}
    }
	
	
    /**
     * Label enabled state is synced to the slider before painting so labels gray out together with
     * the ticks.
     */
    protected void paintHorizontalLabel(Graphics g, int value, Component label)
    {
	if (label instanceof JComponent)
	    ((JComponent)label).setEnabled(slider.isEnabled());
	super.paintHorizontalLabel(g, value, label);
    }
	
    protected void paintVerticalLabel(Graphics g, int value, Component label)
    {
	if (label instanceof JComponent)
	    ((JComponent)label).setEnabled(slider.isEnabled());
	super.paintVerticalLabel(g, value, label);
    }


    /**
     * Scales the superclass preference, then clamps to the optional max and min keys; min is
     * applied last, so it wins when they conflict. For example, 200x21 at scale 1.5 becomes 300x32
     * before clamping.
     */
    public Dimension getPreferredHorizontalSize() {
	Dimension pref = new Dimension(super.getPreferredHorizontalSize());
        pref.setSize((int)Math.round(pref.width*scale_),(int)Math.round(pref.height*scale_));
        Dimension min = (Dimension)UIManager.get("Slider.horizontalMinimumSize");
        Dimension max = (Dimension)UIManager.get("Slider.horizontalMaximumSize");
        if (max != null)
            pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
        if (min != null)
            pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
		return pref;
	}

    public Dimension getPreferredVerticalSize() {
	Dimension pref = new Dimension(super.getPreferredVerticalSize());
        pref.setSize((int)Math.round(pref.width*scale_),(int)Math.round(pref.height*scale_));
        Dimension min = (Dimension)UIManager.get("Slider.verticalMinimumSize");
        Dimension max = (Dimension)UIManager.get("Slider.verticalMaximumSize");
        if (max != null)
            pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
        if (min != null)
            pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
		return pref;
	}

    /**
     * Minimum sizes are scaled and rounded but not clamped against the UIManager limits.
     */
    public Dimension getMinimumHorizontalSize() {
        Dimension d = super.getMinimumHorizontalSize();
        return new Dimension((int)Math.round(d.width*scale_),(int)Math.round(d.height*scale_));
            }
    public Dimension getMinimumVerticalSize() {
        Dimension d = super.getMinimumVerticalSize();
        return new Dimension((int)Math.round(d.width*scale_),(int)Math.round(d.height*scale_));
            }
}
