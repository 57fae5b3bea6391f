/*
 * Paints a slider thumb icon: a rounded body crossed by ridge images and, when the slider shows
 * ticks or labels, a triangular pointer on the side facing them. The size, edge width, texture
 * step and pointer length are fixed in the constructor from the look-and-feel scale. paintIcon
 * casts its component to JSlider and reads the slider's enabled state, adjusting state, ticks,
 * labels and colours. Body and pointer shapes are cached in Utilities.shapeCache_ under keys built
 * from size and pointer length. The pointer is drawn first, then the ridges, and the body last,
 * with the cutout rectangle passed to the renderer.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileOgee;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class CuiSliderThumbIcon implements Icon, UIResource, Serializable {
  public static void main(String[] argv) {
    VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
  };

  protected int orientation_;
  private Dimension size_;
  protected double interiorEdge_;
  protected int textureStep_, pointerLength_;

  public CuiSliderThumbIcon(int orientation) {
    double scale = CuiLookAndFeel.getScale();
    orientation_ = orientation;
    // At scale 1 the sides are 17 and 18 pixels; at scale 1.5 they round to 26 and 27. A
    // horizontal thumb is short-side wide and long-side tall.
    int shortSide = (int) Math.round(17.0*scale);
    int longSide = (int) Math.round(18.0*scale);
    size_ = (orientation_ == JSlider.HORIZONTAL)?new Dimension(shortSide, longSide):
      new Dimension(longSide, shortSide);
    
    interiorEdge_ = CuiLookAndFeel.getInteriorEdge();
    textureStep_ = Math.max(4, (int) Math.round(4.0*scale));
    pointerLength_ = (int) Math.round(5.0*scale);
  };

  public void paintIcon(Component c, Graphics g, int x, int y) {
    JSlider slider = (JSlider) c;
    Shape shape;
    
    // The pointer length counts only when ticks or labels are painted; otherwise the body fills
    // the whole icon.
    int pointer = (slider.getPaintTicks() || slider.getPaintLabels())?pointerLength_:0;

    Dimension size = new Dimension(size_.width, size_.height);
    if((size.width <= 0) || (size.height <= 0)) return;
    String shapeID = "SliderThumb["+size_+","+pointer+"]";
    shape = (Shape) Utilities.shapeCache_.get(shapeID);
    if(shape == null) {
      // The body gives up the pointer length on its pointer side: the right edge for a vertical
      // slider and the bottom edge for a horizontal one.
      shape = new NamedShape(shapeID, (orientation_ == JSlider.VERTICAL)? 
			     new Rectangle(0, 0, size_.width-(pointer), size_.height):
			     new Rectangle(0, 0, size_.width, size_.height-(pointer)));
      Utilities.shapeCache_.put(shapeID, shape);
    };

    int edge = (int) Math.ceil(interiorEdge_);
    int length = orientation_==JSlider.VERTICAL?size_.height:size_.width;
    // Horizontal example: width 17, edge 2 and step 4 give (17-4)/4=3 ridges, a 12-pixel run
    // starting at x=(17-12)/2=2.
    int textureCount = (length-2*edge)/textureStep_;
    int cutoutTotal = Math.max(0, textureCount*textureStep_);

    // The cutout stops short of the pointer strip and is null when the slider is disabled; it is
    // only dereferenced in the enabled branch.
    Rectangle cutout = !slider.isEnabled()?null:
      orientation_ == JSlider.VERTICAL?
      new Rectangle(edge, (size_.height-cutoutTotal)/2, size_.width-2*edge-pointer, cutoutTotal):
      new Rectangle((size_.width-cutoutTotal)/2, edge, cutoutTotal, size_.height-2*edge-pointer);

    // A disabled thumb takes the parent's background where there is one; otherwise it is
    // Slider.select while the value is adjusting and Slider.thumb at rest.
    Color interiorColor = (!slider.isEnabled() && (slider.getParent() != null) && 
		     (slider.getParent().getBackground() != null))?slider.getParent().getBackground():
      slider.getValueIsAdjusting()?UIManager.getColor("Slider.select"):
      UIManager.getColor("Slider.thumb");
    Image renderedShape;

    if(pointer > 0) {
      String pshapeID = "SliderPointer["+size_+","+pointer+"]";
      Shape pshape = (Shape) Utilities.shapeCache_.get(pshapeID);
      if(pshape == null) {
	float p[][];
	// pointer/2 is integer division, so a pointer of 5 spans from width/2-2 to width/2+2. Row 0
	// has its tip at the bottom centre, row 1 at the right middle.
	p = new float[][] {{size_.width/2.0f-pointer/2, size_.height-pointer, size_.width/2.0f, size_.height,
			    size_.width/2.0f+pointer/2, size_.height-pointer},
			   {size_.width-pointer, size_.height/2.0f-pointer/2, size_.width, size_.height/2.0f,
			    size_.width-pointer, size_.height/2.0f+pointer/2}};
    
	int i = (orientation_ == JSlider.VERTICAL)?1:0; 

	GeneralPath shapeBuilder;
	shapeBuilder = new GeneralPath();
	shapeBuilder.moveTo(p[i][0], p[i][1]);
	shapeBuilder.lineTo(p[i][2], p[i][3]);
	shapeBuilder.lineTo(p[i][4], p[i][5]);
	shapeBuilder.closePath();
	pshape = new NamedShape(pshapeID, shapeBuilder);

	Utilities.shapeCache_.put(pshapeID, pshape);
      };

      Color pointerColor = slider.isEnabled()?
	slider.getForeground():UIManager.getColor("P4");
      // A non-opaque slider gets a fully transparent exterior around the pointer, so nothing
      // behind it is covered.
      Color exteriorColor = slider.isOpaque()?
	slider.getBackground():new Color(0, true);

      // The pointer image covers the full icon size and is drawn at the icon origin, before the
      // body.
      renderedShape = RenderedShapeFactory.getRenderedShape(size_, pshape, null, pointerColor, exteriorColor, null);
      g.drawImage(renderedShape, x, y, null);
    };

    if(slider.isEnabled()) {
      Dimension cShapeSize;
      if(orientation_ == JSlider.VERTICAL) {
	cShapeSize = new Dimension(cutout.width, textureStep_);
	Shape cShape = new Rectangle2D.Double(textureStep_/4.0, textureStep_/4.0, cutout.width-textureStep_/2.0, 
					      textureStep_-textureStep_/2.0);
	EdgeProfile profile = new EdgeProfileOgee(textureStep_/4.0, textureStep_/4.0, -0.01);
	Image img = RenderedShapeFactory.getRenderedShape(cShapeSize, cShape, profile, interiorColor, interiorColor, null);

	for(int i = 0; i < textureCount; i++) {
	  g.drawImage(img, x+cutout.x, y+cutout.y+i*textureStep_, null);
	};
      } else {
	cShapeSize = new Dimension(textureStep_, cutout.height);
	Shape cShape = new Rectangle2D.Double(textureStep_/4.0, textureStep_/4.0, textureStep_-textureStep_/2.0, 
					      cutout.height-textureStep_/2.0);
	EdgeProfile profile = new EdgeProfileOgee(textureStep_/4.0, textureStep_/4.0, -0.01);
	Image img = RenderedShapeFactory.getRenderedShape(cShapeSize, cShape,  profile, interiorColor, interiorColor, null);
	  
	for(int i = 0; i < textureCount; i++) {
	  g.drawImage(img, x+cutout.x+i*textureStep_, y+cutout.y, null);
	};
      };
    };

    // The body is rendered last with a transparent exterior, and the cutout rectangle is passed
    // through to RenderedShapeFactory.
    renderedShape = RenderedShapeFactory.getRenderedShape(size_, shape,
							  new EdgeProfileRounded(interiorEdge_, 0.0),
							  interiorColor,  new Color(0, true), cutout);
    g.drawImage(renderedShape, x, y, null);
  };

  /**
   * The reported size is the fixed constructor size, whether or not a pointer is painted.
   */
  public int getIconWidth() {
    return size_.width;
  };
  
  public int getIconHeight() {
    return size_.height;
  };
};
