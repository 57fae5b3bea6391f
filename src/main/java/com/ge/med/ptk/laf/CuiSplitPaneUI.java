/*
 * Supplies a split-pane UI delegate whose divider paints a tiled texture of small
 * rounded-rectangle tiles behind its content. installUI fixes the tile size from the look-and-feel
 * scale, and the divider built by createDefaultDivider reads that size each time it paints. Each
 * paint works out the area left after the one-touch buttons and the insets. It then takes a
 * rounded-rectangle shape from the shared Utilities.shapeCache_, building it on first use, and
 * renders it into one tile image. A stretched copy of that tile is repeated along the divider
 * before the superclass paints on top.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.graphics.StretchedImageIcon;
import com.ge.med.ptk.shape.EdgeProfileOgee;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

/**
* Implements the PTK look and feel for JSplitPanes.  Overrides
* the {@link BasicSplitPaneUI#createDefaultDivider()} call to
* create a subclass of the {@link BasicSplitPaneDivider} that
* uses {@link StretchedImageIcon}s to paint a repeated-image
* background for the divider.<P>
*
* @see Utilities
* @see RenderedShapeFactory
* @see StretchedImageIcon
*/

public class CuiSplitPaneUI extends MetalSplitPaneUI {
    /**
     * Edge length in pixels of one square texture tile, never below 4; set by installUI and read
     * by the divider on every paint.
     */
    protected int textureStep_;

    /**
     * Answers a command-line version query through VersionStamp using the embedded stamp string;
     * it has no role in painting.
     */
    public static void main(String[] argv) {
        VersionStamp.handleVersionQuery(argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|packager)");
    }

    /**
     * Swing's factory hook; each component gets its own delegate and so its own textureStep_.
     */
    public static ComponentUI createUI(JComponent c) {
        return new CuiSplitPaneUI();
    }

    /**
     * Example: a scale of 1.5 gives round(6.0) = 6, while a scale of 0.5 gives 2, which is raised
     * to 4. The value is set before super.installUI so it is ready before the divider is installed
     * and painted.
     */
    public void installUI(JComponent c) {
        textureStep_ = Math.max(4, (int) Math.round(4.0 *
            CuiLookAndFeel.getScale()));
        super.installUI(c);
    }

    /**
     * The anonymous divider draws the texture first and calls super.paint last, so the base
     * divider's drawing and buttons land over the tiles.
     */
    public BasicSplitPaneDivider createDefaultDivider() {
        return new BasicSplitPaneDivider(this) {
            public void paint(Graphics g) {
                ((Graphics2D) g).setRenderingHint(
                    RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
                // A missing button counts as an empty rectangle at the origin, so it adds no
                // padding.
                Rectangle lbb = (leftButton != null)?
                    leftButton.getBounds(): new Rectangle();
                Rectangle rbb = (rightButton != null)?
                    rightButton.getBounds(): new Rectangle();
                Point location = new Point(0, 0);
                Dimension size = getSize();
                // With a vertical split the buttons lie along x, so the texture starts past the
                // farthest right edge of either button. Example: buttons at x 2 and x 10, each 6
                // wide, give pad 16, so tiles start at x 16 and the width shrinks by 16.
                if (orientation == JSplitPane.VERTICAL_SPLIT) {
                    int pad = Math.max(0, Math.max(location.x, Math.max(lbb.x
                        + lbb.width, rbb.x + rbb.width)) - location.x);
                    location.x += pad;
                    size.width -= pad;
                } else {
                    // This is the same padding as above, taken along y for a horizontal split.
                    int pad = Math.max(0, Math.max(location.y, Math.max(lbb.y
                        + lbb.height, rbb.y + rbb.height)) - location.y);
                    location.y += pad;
                    size.height -= pad;
                }
                Insets insets = getInsets();
                if (insets != null) {
                    location.x += insets.left;
                    location.y += insets.top;
                    size.width  -= (insets.left + insets.right);
                    size.height -= (insets.top + insets.bottom);
                }
                Color interiorColor = getBackground();
                Color exteriorColor = Color.white;
                // Counts the whole tiles along the divider's length; any remainder shorter than
                // one step is left untextured. Example: a length of 50 with step 4 gives 12 tiles
                // covering 48 pixels.
                int textureCount = ((orientation ==
                    JSplitPane.VERTICAL_SPLIT)?
                    size.height: size.width) / textureStep_;
                // The shape geometry scales with the step. Example: step 16 gives an inset of 5, a
                // corner arc of 4 and an outer radius of 2.
                double ins = textureStep_ * 5.0 / 16.0;
                double inr = textureStep_ * 1.0 / 4.0;
                double our = textureStep_ * 1.0 / 8.0;
                // The key holds the inset, the step and the arc, so each scale gets its own cache
                // entry; the outer radius depends only on the step.
                String shapeID = "SplitPane[" + ins + "," +
                    textureStep_ + "," + inr + "]";
                // The shape is built once per key and then reused by every divider with the same
                // step.
                Shape shape = (Shape) Utilities.shapeCache_.get(shapeID);
                if (shape == null) {
                    Utilities.shapeCache_.put(shapeID, shape = new NamedShape(
                        shapeID, new RoundRectangle2D.Double(ins, ins,
                        textureStep_ - 2 * ins, textureStep_ - 2 * ins,
                        inr, inr)));
                }
                // Renders the shape into a step-by-step image with an ogee edge profile and the
                // divider's background colour; this is redone on every paint.
                BufferedImage renderedShape =
                    RenderedShapeFactory.getRenderedShape(
                    new Dimension(textureStep_, textureStep_), shape,
                    new EdgeProfileOgee(inr, our, 0.5), interiorColor,
                    interiorColor, null);
                // A vertical split stretches the tile across the full width and repeats it
                // downward. A horizontal split stretches it to the full height and repeats it
                // across.
                if (orientation == JSplitPane.VERTICAL_SPLIT) {
                    Icon stretched = new StretchedImageIcon(renderedShape,
                        size.width, textureStep_);
                    for (int i = 0; i < textureCount; i++)
                        stretched.paintIcon(this, g, location.x,
                            location.y + i * textureStep_);
                } else {
                    Icon stretched = new StretchedImageIcon(renderedShape,
                        textureStep_, size.height);
                    for (int i = 0; i < textureCount; i++)
                        stretched.paintIcon(this, g, location.x + i *
                            textureStep_, location.y);
                }
                super.paint(g);
            }
            protected JButton createLeftOneTouchButton() {
                JButton b = super.createLeftOneTouchButton();
                // Gives the one-touch button a zero-alpha background colour.
                b.setBackground(new Color(0, true));
                return b;
            }
            protected JButton createRightOneTouchButton() {
                JButton b = super.createRightOneTouchButton();
                b.setBackground(new Color(0, true));
                return b;
            }
        };
    }
}
