/*
 * Spinner delegate that makes the spinner transparent and replaces the arrow buttons with ones
 * painting a filled triangle sized to the button. Per-button colors, margins and borders come from
 * UI properties keyed like Spinner.next.background. Each button and the editor's text component
 * are published as spinner client properties (Spinner.next, Spinner.previous, Spinner.text).
 * Triangle shapes are cached in Utilities.shapeCache_ by direction and button size. A uiLock
 * client property on each button keeps later updateUI calls from resetting those settings.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseListener;
import java.awt.geom.GeneralPath;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * An LAF-like Spinner component.
 *
 * @see #main
 */
public class CuiSpinnerUI
	extends BasicSpinnerUI
{
    /**
     * Static, so these handler references are shared by every CuiSpinnerUI instance.
     */
    protected static Logger logger_ = Logger.getLogger(CuiSpinnerUI.class.getName());
    /**
     * Held as Object and cast to MouseListener in uninstallUI.
     */
    protected static Object  super_nextButtonHandler_;
    protected static Object  super_previousButtonHandler_;

    public static void main(String[] argv) {
	VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)");
    }

    /**
     * Returns a new delegate per spinner, since the inherited spinner field is per component.
     */
    public static ComponentUI createUI(JComponent c) { return new CuiSpinnerUI(); }


    public void installUI(JComponent c) {
	super.installUI(c);
	// Set after super.installUI so the superclass install cannot restore opacity.
	spinner.setOpaque(false);
    }
	
	
    /**
     * Each release call is wrapped separately so a failure on one handler still lets the other run
     * and the superclass uninstall proceed.
     */
    public void uninstallUI(JComponent c) {
        try {
            ((MouseListener)super_nextButtonHandler_).mouseReleased(null); // Ugly way to stop the parent class from timing
        } catch (Exception e) { /* Don't care */ }
        try {
            ((MouseListener)super_previousButtonHandler_).mouseReleased(null); // Ugly way to stop the parent class from timing
        } catch (Exception e) { /* Don't care */ }
	super.uninstallUI(c);
    }
	
	
    /**
     * Clamps the superclass preference to optional Spinner.maximumSize then Spinner.minimumSize;
     * the minimum is applied last, so it wins on conflict.
     */
    public Dimension getPreferredSize(JComponent c) {
	Dimension pref = super.getPreferredSize(c);
        Dimension min = (Dimension)UIManager.get("Spinner.minimumSize");
        Dimension max = (Dimension)UIManager.get("Spinner.maximumSize");
        if (max != null)
            pref.setSize(Math.min(max.width, pref.width), Math.min(max.height, pref.height));
        if (min != null)
            pref.setSize(Math.max(min.width, pref.width), Math.max(min.height, pref.height));
	return pref;
    }
	
	
    protected Component createButton(final String previousOrNext) {
	// Any value other than "previous" maps to direction 1, the upward triangle.
	final int direction = previousOrNext.equals("previous") ? 0 : 1;
	JButton button = new JButton() {
		private Icon icon_;
		{
		    // Clicking an arrow does not take focus from the editor.
		    setRequestFocusEnabled(false);

		    icon_ = new Icon() {

			    // The icon keeps a 2:1 width-to-height ratio inside the button's insets; a 20x16
			    // button with 2-pixel insets gives h=min(16/2,12)=8 and w=16.
			    private Dimension getSize() {
				Insets insets = getInsets();
				int h = Math.min((getWidth() - (insets.left + insets.right)) / 2, getHeight() - (insets.top + insets.bottom));
				int w = 2*h;
				return new Dimension(w,h);
			    }

			    public int getIconWidth() { return getSize().width; }
			    public int getIconHeight() { return getSize().height; }

			    public void paintIcon(Component c, Graphics g, int x, int y) {
				Dimension size = getSize();
				int w = size.width;
				int h = size.height;
				// Skips painting when the button is too small for a visible triangle.
				if (size.width <=0 || size.height <=0) return;
								
				float[][] p = {
				    {  0,   0,   w,0,   w/2,   h         }, // previous: pointing down
				    {  0,   h,   w,h,   w/2,   0         }}; // next: pointing up
                                        
                                int i = direction;
                                // The key uses the button size rather than the icon size, but the
                                // icon size is derived from the button size and insets, so the key
                                // still tracks the path coordinates.
                                String shapeID = "SpinnerButton[" + i + "," + getWidth()+"x"+getHeight() + "]";
                                Shape shape = (Shape)(Utilities.shapeCache_.get(shapeID));
                                if (shape == null) {
                                    GeneralPath path = new GeneralPath();
                                    path.moveTo(p[i][0],p[i][1]);
                                    path.lineTo(p[i][2],p[i][3]);
                                    path.lineTo(p[i][4],p[i][5]);
                                    path.closePath();
                                    shape = new NamedShape(shapeID,path);
                                    Utilities.shapeCache_.put(shapeID,shape);
                                }
                                
                                EdgeProfile profile = new EdgeProfileRounded(0.0,0.0);
                                // Disabled spinners use P4; a pressed button swaps to its
                                // background color as press feedback, otherwise the foreground is
                                // used.
                                Color interiorColor = !spinner.isEnabled() ? UIManager.getColor("P4") : !getModel().isPressed() ? getForeground() : getBackground();
                                Color exteriorColor = new Color(0,true); // Transparent
                                Rectangle cutout = null;
                                Image image = RenderedShapeFactory.getRenderedShape(size,shape,profile,interiorColor,exteriorColor,cutout);
                                g.drawImage(image, x, y, null);
                            }
                            };
                    }

		// The constructor's own updateUI runs before the lock property exists, so the initial UI
		// installs; once createButton sets the lock, look-and-feel updates leave the customised
		// colors, margin and border in place.
		public void updateUI() {
		    if (getClientProperty("Spinner." + previousOrNext + ".uiLock") == null)
			super.updateUI();
		}
                
		public Icon getIcon() {
                    return icon_;
		}

		// Makes the button square, matching the editor's preferred height but never smaller than
		// twice the interior edge plus insets; an editor 20 pixels high yields a 20x20 button.
		public Dimension getPreferredSize() {
		    Insets insets = getInsets();
                    int size = (spinner.getEditor() != null) ? spinner.getEditor().getPreferredSize().height : 0; // Keep simple, square button
		    return new Dimension(Math.max(size,(int)Math.ceil(2 * CuiLookAndFeel.getInteriorEdge()) + insets.left + insets.right),
                                         Math.max(size,(int)Math.ceil(2 * CuiLookAndFeel.getInteriorEdge()) + insets.top + insets.bottom));
		}
	    };


	Color color;
	// Each style property is applied only when found, so missing keys keep the JButton defaults.
	if ( (color = Utilities.getUIPropertyColor(spinner, "Spinner." + previousOrNext + ".background")) != null) {
	    button.setBackground(color);
	}
	
	if ( (color = Utilities.getUIPropertyColor(spinner, "Spinner." + previousOrNext + ".foreground")) != null) {
	    button.setForeground(color);
	}
	
	Insets margin;
	if ( (margin = Utilities.getUIPropertyInsets(spinner, "Spinner." + previousOrNext + ".margin")) != null) {
	    button.setMargin(margin);
	}

	Border border;
	if ( (border = Utilities.getUIPropertyBorder(spinner, "Spinner." + previousOrNext + ".border")) != null) {
	    button.setBorder(border);
	}

	// The lock is set after all styling so none of it is overwritten by a later updateUI.
	button.putClientProperty("Spinner." + previousOrNext + ".uiLock", Boolean.TRUE);
        // Listeners are installed only for the exact strings "next" and "previous".
        if (previousOrNext.equals("next")) {
            installNextButtonListeners(button);
        }
        if (previousOrNext.equals("previous")) {
            installPreviousButtonListeners(button);
        }

	// Publishes the button on the spinner so other code can find it by key.
	spinner.putClientProperty("Spinner." + previousOrNext, button);

	return button;
    }


    protected Component createPreviousButton() {
	return createButton("previous");
    }

    protected Component createNextButton() {
	return createButton("next");
    }


    /**
     * Plain text editors are restyled on the text field itself, and the wrapper's border and
     * background are cleared so only the field shows; other editors get the border directly.
     */
    protected JComponent createEditor() {
	JComponent editor = super.createEditor();

	Border border = Utilities.getUIPropertyBorder(spinner, "Spinner.text.border");
	JTextField text;
	if (editor instanceof JSpinner.DefaultEditor &&
		(text = ((JSpinner.DefaultEditor)editor).getTextField()) != null) {

	    editor.setBorder(null);
	    editor.setBackground(null);

	    Insets margin = Utilities.getUIPropertyInsets(spinner, "Spinner.text.margin");
	    if (margin != null) {
		text.setMargin(margin);
	    }

	    if (border != null) {
		text.setBorder(border);
	    }

	    text.setName("SpinnerText");
	    // Either branch registers the styled component under Spinner.text.
	    spinner.putClientProperty("Spinner.text", text);
	} else {
	    if (border != null) {
		editor.setBorder(border);
	    }

	    editor.setName("SpinnerText");
	    spinner.putClientProperty("Spinner.text", editor);
	}

	return editor;
    }


    /**
     * Repeats the createEditor styling for an editor swapped in later, so Spinner.text always
     * points at the current editor's component.
     */
    protected void replaceEditor(JComponent oldEditor, JComponent editor) {
	super.replaceEditor(oldEditor, editor);

	Border border = Utilities.getUIPropertyBorder(spinner, "Spinner.text.border");
	JTextField text;
	if (editor instanceof JSpinner.DefaultEditor &&
		(text = ((JSpinner.DefaultEditor)editor).getTextField()) != null) {

	    editor.setBorder(null);
	    editor.setBackground(null);
	    Insets margin = Utilities.getUIPropertyInsets(spinner, "Spinner.text.margin");
	    if (margin != null)
		text.setMargin(margin);

	    if (border != null)
		text.setBorder(border);

	    spinner.putClientProperty("Spinner.text", text);
	} else {
	    if (border != null)
		editor.setBorder(border);

	    editor.setName("SpinnerText");
	    spinner.putClientProperty("Spinner.text", editor);
	}
    }

}
