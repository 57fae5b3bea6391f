/*
 * A Metal-based scroll bar UI that paints the track in the parent's background colour. The thumb
 * is drawn as a small rounded tile stretched over the thumb bounds, with a row of ridge images
 * across it. The arrow buttons are rounded faces carrying cached triangle arrows. installUI reads
 * the edge width and texture step from CuiLookAndFeel before the superclass installs, and painting
 * in both the thumb and the buttons reads those values. Thumb and button colours depend on drag,
 * press and enabled state, so the track listener repaints whenever a press or release changes the
 * dragging flag.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.graphics.StretchedImageIcon;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileOgee;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.plaf.metal.MetalScrollBarUI;
import javax.swing.plaf.metal.MetalScrollButton;

public class CuiScrollBarUI extends MetalScrollBarUI {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
  };

  public static ComponentUI createUI(JComponent c) {
    return new CuiScrollBarUI();
  }

  protected double interiorEdge_;
  protected int textureStep_;

  public void installUI(JComponent c) {
    interiorEdge_ = CuiLookAndFeel.getInteriorEdge();
    // The texture step follows the look-and-feel scale but is never below 4 pixels: scale 0.5
    // gives round(2.0)=2, raised to 4, while scale 1.5 gives 6.
    textureStep_ = Math.max(4, (int) Math.round(4 * CuiLookAndFeel.getScale()));
    // Both fields are set before the superclass installs, which creates the buttons through
    // createScrollButton; those buttons read interiorEdge_ whenever they paint.
    super.installUI(c);
  };

  public Dimension getPreferredSize(JComponent c) {
    Insets insets = c.getInsets();
    Dimension size = super.getPreferredSize(c);
    // The insets are added on top of the Metal preferred size, so a border makes the bar larger
    // instead of squeezing the thumb and buttons.
    return new Dimension(size.width+(insets.left+insets.right), size.height+(insets.top+insets.bottom));
  };

  protected BasicScrollBarUI.TrackListener createTrackListener() {
    return new BasicScrollBarUI.TrackListener() {
      public void mousePressed(MouseEvent e) {
        // The dragging flag is captured before the superclass handles the event, and a repaint is
        // requested only when the flag changes, so the thumb switches to or from the Button.select
        // colour.
        boolean d = isDragging;
        super.mousePressed(e);
        if(d != isDragging) scrollbar.repaint();
      };
      public void mouseReleased(MouseEvent e) {
        boolean d = isDragging;
        super.mouseReleased(e);
        if(d != isDragging) scrollbar.repaint();
      };
    };
  };

  protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
    // The parent's background is used when there is a parent with a non-null background, so the
    // track blends into its container; otherwise the ScrollBar.track property applies, falling
    // back to gray.
    Color trackColor = ((scrollbar.getParent() != null) && (scrollbar.getParent().getBackground() != null))?
      scrollbar.getParent().getBackground():Utilities.getUIPropertyColor(scrollbar, "ScrollBar.track", Color.gray);
    g.setColor(trackColor);
    g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
  };

  protected Dimension getMinimumThumbSize() {
    Dimension size = scrollbar.getSize();
    Insets insets = scrollbar.getInsets();
    // The square side is the bar's inner thickness. A vertical bar 17 wide and 300 tall with
    // 1-pixel insets gives a 15x15 minimum thumb.
    int square = Math.min(size.height-(insets.top+insets.bottom), size.width-(insets.left+insets.right));
    return new Dimension(square, square);
  }

  protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
    Dimension size = new Dimension(thumbBounds.width, thumbBounds.height);
    if((size.width <= 0) || (size.height <= 0)) return;
    Shape shape = new Rectangle(0, 0, thumbBounds.width, thumbBounds.height);

    EdgeProfile profile = new EdgeProfileRounded(interiorEdge_, 0.0);
    // A disabled thumb takes the parent's background where there is one; otherwise it is
    // Button.select while dragging and ScrollBar.thumb at rest.
    Color interiorColor = (!scrollbar.isEnabled() && (scrollbar.getParent() != null) && 
		     (scrollbar.getParent().getBackground() != null))?scrollbar.getParent().getBackground():
      isDragging?UIManager.getColor("Button.select"):UIManager.getColor("ScrollBar.thumb");
    Color exteriorColor = Color.white;
    int edge = (int) Math.ceil(interiorEdge_);

    int length = scrollbar.getOrientation()==JScrollBar.VERTICAL?size.height:size.width;
    // Ridges fill the thumb length less one edge at each end. With length 100, edge 3 and step 4,
    // (100-6)/4 gives 23 ridges, so cutoutTotal is 92 and the run is centred at offset
    // (100-92)/2=4.
    int textureCount = (length-2*edge)/textureStep_;
    // When the thumb is shorter than two edges, textureCount can be zero or negative, so
    // cutoutTotal is clamped to 0 and the ridge loops do not run.
    int cutoutTotal = Math.max(0, textureCount*textureStep_);

    // The cutout is null for a disabled bar; it is only read inside the isEnabled branch below.
    Rectangle cutout = !scrollbar.isEnabled()?null:
      scrollbar.getOrientation()==JScrollBar.VERTICAL?
      new Rectangle(0+edge, 0+(size.height-cutoutTotal)/2, size.width-2*edge, cutoutTotal):
      new Rectangle(0+(size.width-cutoutTotal)/2, 0+edge, cutoutTotal, size.height-2*edge);

    // The rounded profile is rendered once into a square image of side 2*edge+1 (7x7 for edge 3),
    // which StretchedImageIcon then scales to the whole thumb.
    Dimension cShapeSize = new Dimension(2*edge+1, 2*edge+1);
    Shape cShape = new Rectangle(0, 0, 2*edge+1, 2*edge+1);
    BufferedImage renderedShape;
    renderedShape = RenderedShapeFactory.getRenderedShape(cShapeSize, cShape, profile, interiorColor, exteriorColor, null);

    StretchedImageIcon cIcon = new StretchedImageIcon(renderedShape, size.width, size.height);
    cIcon.paintIcon(scrollbar, g, thumbBounds.x, thumbBounds.y);

    if(scrollbar.isEnabled()) {
      if(scrollbar.getOrientation() == JScrollBar.VERTICAL) {
	// Each vertical ridge image is one step tall and as wide as the cutout. The ogee rectangle
	// inside is inset by a quarter step on every side, leaving a 1-pixel margin for step 4.
	// Interior and exterior share one colour, so only the profile shading shows.
	cShapeSize = new Dimension(cutout.width, textureStep_);
	cShape = new Rectangle2D.Double(textureStep_/4.0, textureStep_/4.0, cutout.width-textureStep_/2.0, 
					textureStep_-textureStep_/2.0);
	profile = new EdgeProfileOgee(textureStep_/4.0, textureStep_/4.0, -0.01);
	Image img = RenderedShapeFactory.getRenderedShape(cShapeSize, cShape, profile, interiorColor, interiorColor, null);

	for(int i = 0; i < textureCount; i++) {
	  // Ridges are stacked one step apart, offset by the thumb origin plus the cutout origin.
	  g.drawImage(img, thumbBounds.x+cutout.x, thumbBounds.y+cutout.y+i*textureStep_, null);
	};
      } else {
	// The horizontal case swaps axes: each ridge is one step wide and as tall as the cutout, and
	// the ridges advance along x.
	cShapeSize = new Dimension(textureStep_, cutout.height);
	cShape = new Rectangle2D.Double(textureStep_/4.0, textureStep_/4.0, textureStep_-textureStep_/2.0, 
					cutout.height-textureStep_/2.0);
	profile = new EdgeProfileOgee(textureStep_/4.0, textureStep_/4.0, -0.01);
	Image img = RenderedShapeFactory.getRenderedShape(cShapeSize, cShape, profile, interiorColor, interiorColor, null);
	  
	for(int i = 0; i < textureCount; i++) {
	  g.drawImage(img, thumbBounds.x+cutout.x+i*textureStep_, thumbBounds.y+cutout.y, null);
	};
      };
    };
  };

  protected JButton createDecreaseButton(int orientation) {
    // The button is also stored in the inherited field, which the superclass layout and listeners
    // use.
    return decreaseButton = createScrollButton(orientation);
  }
    
  protected JButton createIncreaseButton(int orientation) {
    return increaseButton = createScrollButton(orientation);
  }
  
  protected MetalScrollButton createScrollButton(int orientation) {
    // scrollBarWidth is the width inherited from the Metal UI; getPreferredSize below sizes the
    // button from the bar itself.
    return new CuiScrollButton(this, orientation, scrollBarWidth);
  }
  
  /** Scroll button that paints a rounded face and an arrow, using the
   * parent's background when the scrollbar is disabled.
   */
  static class CuiScrollButton extends MetalScrollButton {
    /**
     * This reference gives access to the scroll bar and to interiorEdge_ during sizing and
     * painting.
     */
    private final CuiScrollBarUI ui;

    /** Constructor method saves reference to the UI instance. */
    public CuiScrollButton(CuiScrollBarUI ui, int direction, int width) {
      super(direction, width, false);
      this.ui = ui;
      
      setBackground(UIManager.getColor("Button.background"));
      setForeground(UIManager.getColor("Button.foreground"));

    }
    
    public Dimension getPreferredSize() {
      Dimension size = ui.scrollbar.getSize();
      Insets insets = ui.scrollbar.getInsets();
      int square = Math.min(size.height-(insets.top+insets.bottom), size.width-(insets.left+insets.right));
      // The button is a square as thick as the bar's inner area, matching getMinimumThumbSize.
      return new Dimension(square,square);
    };

    public Dimension getMinimumSize() {
      return getPreferredSize();
    };
  
    public Dimension getMaximumSize() {
      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    };
    
    public void paint(Graphics g) {
      Dimension size = new Dimension(getWidth(), getHeight());
      if((size.width <= 0) || (size.height <= 0)) return;
      Shape shape = new Rectangle(0, 0, getWidth(), getHeight());
      
      EdgeProfile profile = new EdgeProfileRounded(ui.interiorEdge_, 0.0);
      // The face colour follows the same disabled rule as the thumb; when enabled it is
      // Button.select while pressed and the button background otherwise.
      Color interiorColor = (!ui.scrollbar.isEnabled() && (ui.scrollbar.getParent() != null) && 
		       (ui.scrollbar.getParent().getBackground() != null))?ui.scrollbar.getParent().getBackground():
	getModel().isPressed()?UIManager.getColor("Button.select"):getBackground();
      
      Color exteriorColor = Color.white;
      
      Image renderedShape = RenderedShapeFactory.getRenderedShape(size, shape, new EdgeProfileRounded(ui.interiorEdge_, 0.0), interiorColor, exteriorColor, null);
      g.drawImage(renderedShape, 0, 0, null);
      
      // The arrow is inset by an eighth of the shorter side, rounded up. A 15x15 button gives
      // ceil(1.875)=2, leaving an 11x11 arrow area.
      int inset = (int) Math.ceil(Math.min(getWidth(), getHeight())/8.0);
      int w = getWidth()-2*inset;
      int h = getHeight()-2*inset;
      
      size = new Dimension(w, h);
      if((size.width <= 0) || (size.height <= 0)) return;
      
      // Each row holds three triangle vertices inside the w by h area. Row 0 points down, row 1
      // up, row 2 right and row 3 left, matching the selection of SOUTH, NORTH, EAST and any other
      // direction below.
      float p[][] = new float[][] {{0, h/4.0f, w, h/4.0f, w/2.0f, h*3/4.0f},
				   {0, h*3/4.0f, w, h*3/4.0f, w/2.0f, h/4.0f},
				   {w/4.0f, 0, w/4.0f, h, w*3/4.0f, h/2.0f},
				   {w*3/4.0f, 0, w*3/4.0f, h, w/4.0f, h/2.0f}};
      
      int i = (direction==SOUTH)?0:(direction==NORTH)?1:(direction==EAST)?2:3; 
      
      // Keying the cache on direction index and arrow size lets Utilities.shapeCache_ reuse each
      // triangle for every button of that direction and size.
      String shapeID = "ScrollButton["+i+","+w+"x"+h+"]";
      shape = (Shape) Utilities.shapeCache_.get(shapeID);
      if(shape == null) {
	GeneralPath shapeBuilder;
	shapeBuilder = new GeneralPath();
	shapeBuilder.moveTo(p[i][0], p[i][1]);
	shapeBuilder.lineTo(p[i][2], p[i][3]);
	shapeBuilder.lineTo(p[i][4], p[i][5]);
	shapeBuilder.closePath();
	shape = new NamedShape(shapeID, shapeBuilder);
	Utilities.shapeCache_.put(shapeID, shape);
      }
      
      // A disabled arrow uses ScrollBar.disabledForeground. When enabled, foreground and
      // background swap while pressed, and the arrow's exterior repeats the face colour so only
      // the triangle stands out.
      interiorColor = (!ui.scrollbar.isEnabled())?UIManager.getColor("ScrollBar.disabledForeground"):
	(!getModel().isPressed())?getForeground():getBackground();
      exteriorColor = (!ui.scrollbar.isEnabled() && (ui.scrollbar.getParent() != null) && 
		 (ui.scrollbar.getParent().getBackground() != null))?ui.scrollbar.getParent().getBackground():
	getModel().isPressed()?UIManager.getColor("Button.select"):getBackground();
      
      renderedShape = RenderedShapeFactory.getRenderedShape(size, shape, null, interiorColor, exteriorColor, null);
      g.drawImage(renderedShape, inset, inset, null);
    };
  };
};
