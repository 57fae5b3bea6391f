package com.ge.med.ptk.laf;

import com.ge.med.ptk.border.CuiBorder;
import com.ge.med.ptk.border.CuiToolPaletteBorder;
import com.ge.med.ptk.graphics.RenderedShapeFactory;
import com.ge.med.ptk.graphics.StretchedImageIcon;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.shape.NamedShape;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

/**
* Implementation of TabbedPaneUI for the C&uuml;I definitions.  Also defines the tab border.<P>
*
* There are various relevant properties that are used in determining the look of the cells, as set via the UIManager:
* <ul>
*   <li><b>TabbedPane.tabCornerSlope</b> Ratio of the corner slope to its height, expressed as a whole percentage (e.g. 40 = 0.4).
*       The default is 0.4.
*       Ranges from 10 to 900%, thus from nearly horizontal to nearly vertical.
*   <li><b>TabbedPane.tabCornerHeight</b> Height of tab corners from the tab's baseline.  Set to zero for straight tabs.
*   <li><b>TabbedPane.tabMinimumSize</b> Minimum tab size, as a {@link java.awt.Dimension}.  Smallest size a tab can be and
*       still show the title and icon, if they exist.  The default is zero.
*   <li><b>TabbedPane.tabMaximumSize</b> Maximum tab size, as a {@link java.awt.Dimension}.  Largest size a tab can be and
*       still show the title and icon, if they exist.  The default is {@link java.lang.Short#MAX_VALUE} in each direction.
*   <li><b>TabbedPane.tabInsets</b> Extra space to allot tabs, as an {@link java.awt.Insets}.
*   <li><b>TabbedPane.contentBorder</b> Content area border, as a {@link javax.swing.border.Border}.
*       Supports tabbed (={@link #paintContentBorder(Graphics,int,int,int,int,int,int)})
*       and non-tabbed style borders, and anything else the Border supports.
*   <li><b>TabbedPane.selected</b> Background color of selected tab, as a {@link java.awt.Color}.
*   <li><b>TabbedPane.unselected</b> Background color of unselected tabs, as a {@link java.awt.Color}.
*   <li><b>TabbedPane.rotateTitles</b> Whether to rotate the titles by the tab angle.
*   <li><b>TabbedPane.verticalAlignment</b> Where to put ther text vertically inside the tab.
*   <li><b>TabbedPane.horizontalAlignment</b> Where to put ther text horizontally inside the tab.
*   <li><b>TabbedPane.verticalTextPosition</b> Where to put ther text vertically relative to the icon.
*   <li><b>TabbedPane.horizontalTextPosition</b> Where to put ther text horizontally relative to the icon.
*   <li><b>TabbedPane.textIconGap</b> Gap between the tab text and icon, if both exist.
* </ul>
**/
public class CuiTabbedPaneUI extends BasicTabbedPaneUI implements SwingConstants {

	///////////////////////////////
	// Internal values
	///////////////////////////////

	/** Tab corner slope, from TabbedPane.tabCornerSlope divided by 100. */
	protected double tabCornerSlope_;
	/** Height of tab corners. */
	protected int tabCornerHeight_;
	/** Minimum tab size. */
	protected Dimension tabMinimumSize_;
	/** Maximum tab size. */
	protected Dimension tabMaximumSize_;
	/** Tab insets. */
	protected Insets tabInsets_;
	/** Content border. */
	protected Border contentBorder_;
	/** Interior edge line thickness. */
	protected double interiorEdge_;
	/** Corner radius. */
	protected double cornerRadius_;
	/** Cached selected background color. */
	protected Color selectedBackground_;
	/** Cached unselected background color. */
	protected Color unselectedBackground_;
	/** Cached rotateTitles. */
	protected boolean rotateTitles_;
	/** Cached vertical alignment. */
	protected int verticalAlignment_;
	/** Cached horizontal alignment. */
	protected int horizontalAlignment_;
	/** Cached vertical text position. */
	protected int verticalTextPosition_;
	/** Cached horizontal text position. */
	protected int horizontalTextPosition_;
	/** Cached text icon gap. */
	protected int textIconGap_;
	/** Cached clipped text string. */
	protected String[] clippedText_;

	///////////////////////////////
	// Standard values
	///////////////////////////////

	/** Handles the command-line version query. */
	public static void main(String argv[]) {
		com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|devuser)");
	}

	/** Create and return a CuiTabbedPaneUI object.  Part of the {@link ComponentUI} interface. */
	public static ComponentUI createUI(JComponent c) { return new CuiTabbedPaneUI(); }

	/** Listen for property change events. */
	protected PropertyChangeListener propertyChangeListener_ = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			String name = e.getPropertyName();
			// Only these names invalidate cached values; the base UI handles any other property
			// change on the pane.
			if (!("TabbedPane.tabCornerSlope".equals(name) || "TabbedPane.tabCornerHeight".equals(name) ||
				"TabbedPane.tabMinimumSize".equals(name) || "TabbedPane.tabMaximumSize".equals(name) ||
				"TabbedPane.tabInsets".equals(name) || "TabbedPane.contentBorder".equals(name) ||
				"TabbedPane.selected".equals(name) || "TabbedPane.unselected".equals(name) ||
				"TabbedPane.rotateTitles".equals(name) || "TabbedPane.verticalAlignment".equals(name) ||
				"TabbedPane.horizontalAlignment".equals(name) || "TabbedPane.verticalTextPosition".equals(name) ||
				"TabbedPane.horizontalTextPosition".equals(name) || "TabbedPane.textIconGap".equals(name))) {
				// Not one of ours
				return;
			}
			// Recache properties
			JTabbedPane tabPane = (JTabbedPane)e.getSource();
			// A full reinstall re-reads every cached value. Uninstalling first removes the
			// listener, so installing does not add it a second time.
			uninstallUI(tabPane);
			installUI(tabPane);
			// Revalidate and repaint tabs
			tabPane.revalidate();
			// Revalidate as well as repaint, since slope, insets and size limits change tab sizes,
			// not just colours.
			tabPane.repaint();
		}
	};

	/** Install the user interface. */
	public void installUI(JComponent c) {
		// Get ui constants
		tabCornerSlope_ = Utilities.getUIPropertyInt(c, "TabbedPane.tabCornerSlope") / 100.0;
		// A property of 40 gives 0.4. Anything outside 0.1 to 9.0, including 0, falls back to 0.4.
		if ((tabCornerSlope_ < 0.1) || (tabCornerSlope_ > 9.0)) { tabCornerSlope_ = 0.4; }
		tabCornerHeight_ = Utilities.getUIPropertyInt(c, "TabbedPane.tabCornerHeight");
		tabMinimumSize_ = Utilities.getUIPropertyDimension(c, "TabbedPane.tabMinimumSize");
		if (tabMinimumSize_ == null) { tabMinimumSize_ = new Dimension(0, 0); }
		tabMaximumSize_ = Utilities.getUIPropertyDimension(c, "TabbedPane.tabMaximumSize");
		if (tabMaximumSize_ == null) { tabMaximumSize_ = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE); }
		tabInsets_ = Utilities.getUIPropertyInsets(c, "TabbedPane.tabInsets");
		if (tabInsets_ == null) { tabInsets_ = new Insets(0, 0, 0, 0); }
		contentBorder_ = Utilities.getUIPropertyBorder(c, "TabbedPane.contentBorder");
		if (contentBorder_ == null) { contentBorder_ = new EmptyBorder(0, 0, 0, 0); }
		selectedBackground_ = Utilities.getUIPropertyColor(c, "TabbedPane.selected");
		unselectedBackground_ = Utilities.getUIPropertyColor(c, "TabbedPane.unselected");
		rotateTitles_ = Utilities.getUIPropertyBoolean(c, "TabbedPane.rotateTitles");
		verticalAlignment_ = Utilities.getUIPropertyInt(c, "TabbedPane.verticalAlignment");
		horizontalAlignment_ = Utilities.getUIPropertyInt(c, "TabbedPane.horizontalAlignment");
		verticalTextPosition_ = Utilities.getUIPropertyInt(c, "TabbedPane.verticalTextPosition");
		horizontalTextPosition_ = Utilities.getUIPropertyInt(c, "TabbedPane.horizontalTextPosition");
		textIconGap_ = Utilities.getUIPropertyInt(c, "TabbedPane.textIconGap");

		// Get the common edge and corner radius
		interiorEdge_ = CuiLookAndFeel.getInteriorEdge();
		cornerRadius_ = CuiLookAndFeel.getCornerRadius();

		// Install base UI
		super.installUI(c);

		// Add property listener and make sure we're opaque
		tabPane.addPropertyChangeListener(propertyChangeListener_);
		// When opaque, update fills the background, and tab images use the pane background outside
		// their shape.
		tabPane.setOpaque(true);
	}
	
	/** Uninstall the user interface. */
	public void uninstallUI(JComponent c) {
		// Unregister property listener and make sure not to paint background
		tabPane.setOpaque(false);
		tabPane.removePropertyChangeListener(propertyChangeListener_);

		// Uninstall base UI
		super.uninstallUI(c);
	}

	/** Paint the component. */
	public void paint(Graphics g, JComponent c) {
		// Build array of clipped label for later (painting), and force anti-aliasing
		if ((clippedText_ == null) || (clippedText_.length != tabPane.getTabCount())) {
			// During super.paint, layoutLabel writes clippedText_ and paintText reads it by tab
			// index, so it must match the tab count first. A changed count discards every cached
			// string.
			clippedText_ = new String[tabPane.getTabCount()];
		}
		// Assumes the Graphics is a Graphics2D.
		Utilities.antiAlias((java.awt.Graphics2D)g);
		// Paint the rest
		super.paint(g, c);
	}


	/** Returns the unpadded width for the given tab. */
	protected int calculateUnpaddedTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
		boolean vertical = (tabPlacement == LEFT) || (tabPlacement == RIGHT);
		// Adjust alignments for relative orientation
		int vA = verticalAlignment_;
		int vP = verticalTextPosition_;
		int hA = horizontalAlignment_;
		int hP = horizontalTextPosition_;
		int vAA = vA;
		int vPP = vP;
		// Alignments are stated for top tabs. For LEFT and RIGHT the text runs along the tab, so
		// horizontal and vertical settings trade places. With LEFT placement, a LEADING horizontal
		// alignment becomes TOP, and a TOP vertical alignment becomes LEFT (RIGHT for RIGHT
		// placement). BOTTOM mirrors top and bottom. vAA and vPP keep the original values because
		// vA and vP are overwritten first. calculateUnpaddedTabHeight and layoutLabel repeat this
		// mapping; all three must stay identical so measured and painted layouts agree.
		switch (tabPlacement) {
		case LEFT:
			vA = ((hA == LEFT) || (hA == LEADING)) ? TOP : (((hA == RIGHT) || (hA == TRAILING)) ? BOTTOM : CENTER);
			vP = ((hP == LEFT) || (hP == LEADING)) ? TOP : (((hP == RIGHT) || (hP == TRAILING)) ? BOTTOM : CENTER);
			hA = (vAA == TOP) ? LEFT : (((vAA == BOTTOM) ? RIGHT : CENTER));
			hP = (vPP == TOP) ? LEFT : (((vPP == BOTTOM) ? RIGHT : CENTER));
			break;
		case RIGHT:
			vA = ((hA == LEFT) || (hA == LEADING)) ? TOP : (((hA == RIGHT) || (hA == TRAILING)) ? BOTTOM : CENTER);
			vP = ((hP == LEFT) || (hP == LEADING)) ? TOP : (((hP == RIGHT) || (hP == TRAILING)) ? BOTTOM : CENTER);
			hA = (vAA == TOP) ? RIGHT : (((vAA == BOTTOM) ? LEFT : CENTER));
			hP = (vPP == TOP) ? RIGHT : (((vPP == BOTTOM) ? LEFT : CENTER));
			break;
		case BOTTOM:
			vA = (vA == TOP) ? BOTTOM : (vA == BOTTOM) ? TOP : CENTER;
			vP = (vP == TOP) ? BOTTOM : (vP == BOTTOM) ? TOP : CENTER;
		break;
		case TOP:
		default:
			break;
		}
		Icon icon = getIconForTab(tabIndex);
		String text = tabPane.getTitleAt(tabIndex);
		Rectangle iconR = new Rectangle();
		Rectangle textR = new Rectangle();
		// The view is effectively unbounded, so the label is measured at its natural size rather
		// than clipped.
		Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

		// Do the layout work
		View v = getTextViewForTab(tabIndex);
		// An HTML title's view is offered through the "html" client property only for the layout
		// call. It is cleared right after, so it cannot affect other tabs.
		if (v != null) {
			tabPane.putClientProperty("html", v);
		}
		// The last argument asks for rotated layout only for LEFT or RIGHT placement with
		// rotateTitles set.
		Utilities.layoutCompoundLabel(tabPane, metrics, text, icon, vA, hA, vP, hP, viewR, iconR, textR, textIconGap_, (vertical && rotateTitles_) ? 1 : 0);
		tabPane.putClientProperty("html", null);

		Rectangle textIconR = iconR.union(textR);
		return textIconR.width;
	}

	/** Returns the width for the given tab, according to the settings fore tabMinimumSize and tabMaximumSize. */
	protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
		boolean vertical = (tabPlacement == LEFT) || (tabPlacement == RIGHT);
		Insets insets = getTabInsets(tabPlacement, tabIndex);
		// Clamps the padded width between the limits. For LEFT and RIGHT placement the Dimension
		// heights apply, since sizes are stated along the tab. Natural 80 plus insets 5 + 5, with
		// limits 100 to 120, gives 100. If the minimum exceeds the maximum, the minimum wins.
		return Math.max(!vertical ? tabMinimumSize_.width : tabMinimumSize_.height, Math.min(!vertical ? tabMaximumSize_.width : tabMaximumSize_.height, calculateUnpaddedTabWidth(tabPlacement, tabIndex, metrics) + (insets.left + insets.right)));
	}


	/** Returns the unpadded height for the given tab. */
	protected int calculateUnpaddedTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
		boolean vertical = (tabPlacement == LEFT) || (tabPlacement == RIGHT);
		// Adjust alignments for relative orientation
		int vA = verticalAlignment_;
		int vP = verticalTextPosition_;
		int hA = horizontalAlignment_;
		int hP = horizontalTextPosition_;
		int vAA = vA;
		int vPP = vP;
		// Same mapping as in calculateUnpaddedTabWidth.
		switch (tabPlacement) {
		case LEFT:
			vA = ((hA == LEFT) || (hA == LEADING)) ? TOP : (((hA == RIGHT) || (hA == TRAILING)) ? BOTTOM : CENTER);
			vP = ((hP == LEFT) || (hP == LEADING)) ? TOP : (((hP == RIGHT) || (hP == TRAILING)) ? BOTTOM : CENTER);
			hA = (vAA == TOP) ? LEFT : (((vAA == BOTTOM) ? RIGHT : CENTER));
			hP = (vPP == TOP) ? LEFT : (((vPP == BOTTOM) ? RIGHT : CENTER));
			break;
		case RIGHT:
			vA = ((hA == LEFT) || (hA == LEADING)) ? TOP : (((hA == RIGHT) || (hA == TRAILING)) ? BOTTOM : CENTER);
			vP = ((hP == LEFT) || (hP == LEADING)) ? TOP : (((hP == RIGHT) || (hP == TRAILING)) ? BOTTOM : CENTER);
			hA = (vAA == TOP) ? RIGHT : (((vAA == BOTTOM) ? LEFT : CENTER));
			hP = (vPP == TOP) ? RIGHT : (((vPP == BOTTOM) ? LEFT : CENTER));
			break;
		case BOTTOM:
			vA = (vA == TOP) ? BOTTOM : (vA == BOTTOM) ? TOP : CENTER;
			vP = (vP == TOP) ? BOTTOM : (vP == BOTTOM) ? TOP : CENTER;
		break;
		case TOP:
		default:
			break;
		}
		Icon icon = getIconForTab(tabIndex);
		String text = tabPane.getTitleAt(tabIndex);
		Font font = tabPane.getFont();
		// Measures with the pane's own font; fontHeight is not used.
		FontMetrics metrics = tabPane.getFontMetrics(font);
		Rectangle iconR = new Rectangle();
		Rectangle textR = new Rectangle();
		Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

		// Do the layout work
		View v = getTextViewForTab(tabIndex);
		if (v != null) {
			tabPane.putClientProperty("html", v);
		}
		Utilities.layoutCompoundLabel(tabPane, metrics, text, icon, vA, hA, vP, hP, viewR, iconR, textR, textIconGap_, (vertical && rotateTitles_) ? 1 : 0);
		tabPane.putClientProperty("html", null);

		Rectangle textIconR = iconR.union(textR);
		return textIconR.height;
	}

	/** Returns the height for the given tab, according to the settings fore tabMinimumSize and tabMaximumSize. */
	protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
		boolean vertical = (tabPlacement == LEFT) || (tabPlacement == RIGHT);
		Insets insets = getTabInsets(tabPlacement, tabIndex);
		// Same clamp on the across axis, using the Dimension widths for LEFT and RIGHT placement.
		return Math.max(!vertical ? tabMinimumSize_.height : tabMinimumSize_.width, Math.min(!vertical ? tabMaximumSize_.height : tabMaximumSize_.width, calculateUnpaddedTabHeight(tabPlacement, tabIndex, fontHeight) + (insets.top + insets.bottom)));
	}


	/** Aligns the text and icon in the supplied tab, using the padded rectangle as the overall area in which to do the layout and
	    storing the layout results in iconRect and textRect. */
	protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title, Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean selected) {
		boolean vertical = (tabPlacement == LEFT) || (tabPlacement == RIGHT);
		Insets i = getTabInsets(tabPlacement, tabIndex);
		// Replaces only the local reference, so the caller's tabRect is left untouched. The insets
		// are already rotated for the placement.
		tabRect = new Rectangle(tabRect.x + i.left, tabRect.y + i.top, tabRect.width - (i.left + i.right), tabRect.height - (i.top + i.bottom));
		iconRect.y = 0;
		iconRect.x = 0;
		textRect.y = 0;
		textRect.x = 0;
		// Do the layout work
		View v = getTextViewForTab(tabIndex);
		if (v != null) {
			tabPane.putClientProperty("html", v);
		}
		// Adjust alignments for relative orientation
		int vA = verticalAlignment_;
		int vP = verticalTextPosition_;
		int hA = horizontalAlignment_;
		int hP = horizontalTextPosition_;
		int vAA = vA;
		int vPP = vP;
		// Same mapping as in calculateUnpaddedTabWidth.
		switch (tabPlacement) {
		case LEFT:
			vA = ((hA == LEFT) || (hA == LEADING)) ? TOP : (((hA == RIGHT) || (hA == TRAILING)) ? BOTTOM : CENTER);
			vP = ((hP == LEFT) || (hP == LEADING)) ? TOP : (((hP == RIGHT) || (hP == TRAILING)) ? BOTTOM : CENTER);
			hA = (vAA == TOP) ? LEFT : (((vAA == BOTTOM) ? RIGHT : CENTER));
			hP = (vPP == TOP) ? LEFT : (((vPP == BOTTOM) ? RIGHT : CENTER));
			break;
		case RIGHT:
			vA = ((hA == LEFT) || (hA == LEADING)) ? TOP : (((hA == RIGHT) || (hA == TRAILING)) ? BOTTOM : CENTER);
			vP = ((hP == LEFT) || (hP == LEADING)) ? TOP : (((hP == RIGHT) || (hP == TRAILING)) ? BOTTOM : CENTER);
			hA = (vAA == TOP) ? RIGHT : (((vAA == BOTTOM) ? LEFT : CENTER));
			hP = (vPP == TOP) ? RIGHT : (((vPP == BOTTOM) ? LEFT : CENTER));
			break;
		case BOTTOM:
			vA = (vA == TOP) ? BOTTOM : (vA == BOTTOM) ? TOP : CENTER;
			vP = (vP == TOP) ? BOTTOM : (vP == BOTTOM) ? TOP : CENTER;
		break;
		case TOP:
		default:
			break;
		}
		// Stores the possibly clipped title for paintText; paint must already have sized
		// clippedText_ to cover this index.
		clippedText_[tabIndex] = Utilities.layoutCompoundLabel(tabPane, metrics, title, icon, vA, hA, vP, hP, tabRect, iconRect, textRect, textIconGap_, (vertical && rotateTitles_) ? 1 : 0);
		tabPane.putClientProperty("html", null);
	}

	/** Paints the focus indicator for the given tab. */
	protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
		// No focus indicator is painted
	}

	/** Paints the text.
	* @see #layoutLabel(int,FontMetrics,int,String,Icon,Rectangle,Rectangle,Rectangle,boolean) */
	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex, String title, Rectangle textRect, boolean isSelected) {
		boolean vertical = (tabPlacement == LEFT) || (tabPlacement == RIGHT);
		g.setFont(font);
		View v = getTextViewForTab(tabIndex);
		if (v != null) {
			Utilities.paintView(v, g, textRect, (vertical && rotateTitles_) ? 1 : 0);
			return;
		}
		// Determine mnemonic index
		int mnemIndex;
		// Runtimes without getDisplayedMnemonicIndexAt throw NoSuchMethodError; -1 then means no
		// mnemonic underline.
		try {
			mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);
		} catch (NoSuchMethodError nsm) {
			mnemIndex = -1;
		}
		// Determine enabled
		boolean enabled = tabPane.isEnabled() && tabPane.isEnabledAt(tabIndex);
		// Determine color
		Color textColor = (!enabled) ? UIManager.getColor("TabbedPane.disabledForeground") : (isSelected ? tabPane.getForeground() : tabPane.getForegroundAt(tabIndex));
		// Draw underline
		Utilities.drawStringUnderlineCharAt(g, clippedText_[tabIndex], mnemIndex, textRect.x, textRect.y + metrics.getAscent(), textColor, (!enabled && (tabPane.getClientProperty("test.noDrop") == null)), (vertical && rotateTitles_) ? 1 : 0, tabPane);
	}

	/** Returns the selected background color for the given tab. */
	protected Color getSelectedBackground() {
		// First, use the selected component's background
		Component component = tabPane.getSelectedComponent();
		Color color;
		// Order of preference: the opaque selected component's background, so the tab blends into
		// the content; then TabbedPane.selected; then the pane background.
		if ((component != null) && component.isOpaque() && ((color = component.getBackground()) != null)) {
			return color;
		}
		// Next, use the cached uiproperty
		if ((color = selectedBackground_) != null) {
			return color;
		}
		// Otherwise, give up and use the global background
		return tabPane.getBackground();
	}
	/** Paint a background for the given tab; the background is painted with the tab border.
	* @see #getSelectedBackground() */
	protected void paintTabBackground(java.awt.Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
	}


	/** Returns the tab insets, rotated to the correct orientation for the given tabPlacement, including any TabbedPane.tabInsets
	    property. */
	protected Insets getTabInsets(int tabPlacement, int tabIndex) {
		Insets rotatedInsets = new Insets(0, 0, 0, 0);
		rotateInsets(tabInsets_, rotatedInsets, tabPlacement);
		return rotatedInsets;
	}

	/** Returns zero insets, for lack of a better definition. */
	protected Insets getTabAreaInsets(int tabPlacement) {
		// With no tab area insets, tabs start flush with the pane insets.
		return new Insets(0, 0, 0, 0);
	}

	/** Returns the area available to display content, with insets already subtracted. */
	protected Rectangle getContentBounds(int tabPlacement) {
		// Create from full area, with insets subtracted
		Insets insets = tabPane.getInsets();
		Rectangle content = new Rectangle(insets.left, insets.top, tabPane.getWidth() - (insets.right + insets.left), tabPane.getHeight() - (insets.top + insets.bottom));
		// Take into account the area eaten by the tabs
		switch (tabPlacement) {
		case LEFT:
			// runCount, maxTabWidth and maxTabHeight come from the base layout, so the result is
			// meaningful only after the tabs have been laid out.
			content.x += calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
			// Width shrinks by exactly the tab area width: a left inset of 2 and a tab area of 50
			// give x = 52 and a width 50 smaller.
			content.width -= content.x - insets.left;
			break;
		case RIGHT:
			content.width -= calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
			break;
		case BOTTOM:
			content.height -= calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
			break;
		case TOP:
			content.y += calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
			content.height -= content.y - insets.top;
			break;
		default:
			break;
		}
		return content;
	}

	/** General createShape routine. */
	protected static Shape createShape(int[] outline, int[][] sequence, int[][] move, int[][] point, double[] x, double[] y, boolean flip) {
		int ix = flip ? 1 : 0;
		int iy = flip ? 0 : 1;
		GeneralPath path = new GeneralPath();
		// Build path
		for (int o = 0; o < outline.length; o++) {
			for (int s = 0; s < sequence[outline[o]].length; s++) {
				int[] m = move[sequence[outline[o]][s]];
				// Grab first point
				float[] p1 = new float []{ (float)x[point[m[0]][0]], (float)y[point[m[0]][1]] };
				if ((o == 0) && (s == 0)) {
					// Start path
					path.moveTo(p1[ix], p1[iy]);
				} else {
					if (m.length == 1) {
						// Single point line
						path.lineTo(p1[ix], p1[iy]);
					} else {
						// Convert to 2nd order display point, plus two control points along appropriate lines
						float[] p0 = new float[] {  (float)x[point[m[1]][0]],  (float)y[point[m[1]][1]] };
						// The current point is already in output coordinates, so it is not
						// re-indexed by ix and iy.
						float[] pt0 = new float[] { (float)path.getCurrentPoint().getX(), (float)path.getCurrentPoint().getY() };
						float[] pt1 = new float[] { p0[ix], p0[iy] };
						// Raises a quadratic curve (start, corner p1, end) to a cubic: each
						// control point lies two thirds of the way from an end toward the corner.
						// From (0,0) via corner (3,0) to (3,3), the controls are (2,0) and (3,1).
						float[] ct0 = new float[] { (2.0f * p1[ix] + pt0[0]) / 3.0f, (2.0f * p1[iy] + pt0[1]) / 3.0f };
						float[] ct1 = new float[] { (2.0f * p1[ix] + pt1[0]) / 3.0f, (2.0f * p1[iy] + pt1[1]) / 3.0f };
						// Add the curve
						path.curveTo(ct0[0], ct0[1], ct1[0], ct1[1], pt1[0], pt1[1]);
					}
				}
			}
		}
		// Close the path.
		path.closePath();
		// All done.
		return path;
	}

	/** General createShape routine. */
	protected static Shape createShape(int[] outline, int[][] move, int[][] point, double[] x, double[] y, boolean swap) {
		int ix = swap ? 1 : 0;
		int iy = swap ? 0 : 1;
		GeneralPath path = new GeneralPath();
		// Build path
		for (int o = 0; o < outline.length; o++) {
			// Grab point(s)
			int[] m = move[outline[o]];
			float[] p1 = new float []{ (float)x[point[m[0]][0]], (float)y[point[m[0]][1]] };
			if (o == 0) {
				// Start path
				path.moveTo(p1[ix], p1[iy]);
			} else {
				if (m.length == 1) {
					// Single point line
					path.lineTo(p1[ix], p1[iy]);
				} else {
					// Convert to 2nd order display point, plus two control points along appropriate lines
					float[] p0 = new float[] {  (float)x[point[m[1]][0]],  (float)y[point[m[1]][1]] };
					// The current point is already swapped, so it is not re-indexed.
					float[] pt0 = new float[] { (float)path.getCurrentPoint().getX(), (float)path.getCurrentPoint().getY() };
					float[] pt1 = new float[] { p0[ix], p0[iy] };
					float[] ct0 = new float[] { (2.0f * p1[ix] + pt0[0]) / 3.0f, (2.0f * p1[iy] + pt0[1]) / 3.0f };
					float[] ct1 = new float[] { (2.0f * p1[ix] + pt1[0]) / 3.0f, (2.0f * p1[iy] + pt1[1]) / 3.0f };
					// Add the curve
					path.curveTo(ct0[0], ct0[1], ct1[0], ct1[1], pt1[0], pt1[1]);
				}
			}
		}
		// Close the path.
		path.closePath();
		// All done.
		return path;
	}


	/** Return content border, as defined by the TabbedPane.contentBorder client property, or else the TabbedPane.contentBorder UI property. */
	protected Border getContentBorder() {
		Border border = (Border)tabPane.getClientProperty("TabbedPane.contentBorder");
		// A client property on the pane overrides the UI property.
		if (border == null) { border = contentBorder_; }
		return border;
	}

	/** Returns the content border insets, as supplied by the content border. */
	protected Insets getContentBorderInsets(int tabPlacement) {
		Border border = getContentBorder();
		return (border != null) ? border.getBorderInsets(tabPane) : new Insets(0, 0, 0, 0);
	}

	/** Paint the content border around the content bounds. */
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
		Rectangle content = getContentBounds(tabPlacement);
		paintContentBorder(g, tabPlacement, selectedIndex, content.x, content.y, content.width, content.height);
	}

	/** Paint a tab border. */
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		boolean horizontal = (tabPlacement == TOP) || (tabPlacement == BOTTOM); // horizontally oriented
		boolean flip = (tabPlacement == BOTTOM) || (tabPlacement == RIGHT); // reverse cross
		// Trivial rectangle check
		int along = horizontal ? w : h;
		int across = horizontal ? h : w;
		// An empty rectangle has nothing to draw.
		if ((along < 1) || (across < 1)) {
			return;
		}
		// Pick up the content area border bounds
		Rectangle content = getContentBounds(tabPlacement);
		// first and last mark tabs whose edge lines up with the start or end of the content area;
		// they get different end shapes.
		boolean first = horizontal ? (x == content.x) : (y == content.y);
		boolean last = horizontal ? (x + w == content.x + content.width) : (y + h == content.y + content.height);
		// Determine corner set
		double cornerRadius = (cornerRadius_ * 1.2);
		double insideRadius = 0.01;
		// Limits the sloped corner to three bounds: the tab corner height, the tab thickness, and
		// the number of rows whose slope still leaves two corner radii along the tab. With
		// cornerRadius_ 5 (radius 6), slope 0.4, along 60, across 24 and height 20: (60 - 12) /
		// 0.4 = 120, so cornerAcross is 20, cornerAlong is 8 and outsideRadius is 6.
		int cornerAcross = Math.min(tabCornerHeight_, Math.min(across, (int)Math.ceil((along - (2 * cornerRadius)) / tabCornerSlope_)));
		// A straight remainder thinner than a radius is folded into the slope.
		if (((across - cornerAcross) > 0) && ((across - cornerAcross) < (cornerRadius + insideRadius))) {
			// Too little straight part left, so make entirely sloped
			cornerAcross = across;
		}
		// A corner shorter than two radii would need curves back to back, so the tab is drawn
		// straight instead.
		if (((cornerAcross > 0) && (cornerAcross < (2 * cornerRadius)))) {
			// Do not permit double curve segments
			cornerAcross = 0;
		}
		double cornerAlong = cornerAcross * tabCornerSlope_;
		double straightAcross = across - cornerAcross;
		double straightAlong = along - cornerAlong;
		double outsideRadius = Math.min(cornerRadius, Math.min(across / 2.0, straightAlong / 2.0));
		// Reduce image size if we can, as the image is stretched when painted
		int alongUnstretched = Math.min(along, 2 * ((int)Math.ceil(cornerAlong + outsideRadius)) + 1);
		int acrossUnstretched = Math.min(across, 2 * ((int)Math.ceil(cornerAcross + outsideRadius)) + 1);
		// The cache key covers the unstretched size, the placement, and the first and last flags;
		// tabs with equal keys share one shape.
		String shapeID = new StringBuffer().append("Tab[").append(alongUnstretched).append("x").append(acrossUnstretched).append(",").append(tabPlacement).append(",").append(first ? 1 : 0).append((last ? 1 : 0)).append("]").toString();
		// See if we've already created the shape
		Shape shape = (Shape)Utilities.shapeCache_.get(shapeID);
		if (shape == null) {
			// Create shape
			// Create points for line with margin bevel
			double margin = interiorEdge_ + 1.0;
			double alongLeft = 0.0;
			double alongRight = alongUnstretched;
			double alongCornerRight = alongRight - cornerAlong;
			double[] pointsAlong = new double[] { alongLeft - margin, alongLeft - insideRadius, alongLeft, alongLeft + outsideRadius, alongCornerRight - outsideRadius, alongCornerRight, alongCornerRight + (tabCornerSlope_ * outsideRadius), alongRight - (tabCornerSlope_ * outsideRadius), alongRight - (tabCornerSlope_ * insideRadius), alongRight, alongRight + insideRadius, alongRight + margin };
			double acrossTop = 0.0;
			double acrossBottom = acrossUnstretched;
			double acrossCornerBottom = cornerAcross;
			double[] pointsAcross = new double[] { acrossTop, acrossTop + outsideRadius, acrossCornerBottom - outsideRadius, acrossCornerBottom, acrossCornerBottom + outsideRadius, acrossBottom - insideRadius, acrossBottom, acrossBottom - insideRadius, acrossBottom, acrossBottom + margin };
			// BOTTOM and RIGHT tabs mirror the across axis, so their corners face away from the
			// content.
			if (flip) {
				for (int i = 0; i < pointsAcross.length; i++) {
					pointsAcross[i] = acrossUnstretched - pointsAcross[i]; 
				}
			}
			// Set points and moves
			int[][] points = new int[][] { { 2, 1 }, { 2, 0 }, { 3, 0 }, { 4, 0 }, {5, 0 }, { 5, 1 }, { 6, 1 }, { 7, 2 }, { 9, 3 }, { 9, 4 }, { 8, 7 }, { 9, 7 }, { 9, 8 }, { 10, 8 }, { 11, 8 }, { 11, 9 }, { 9, 9 }, { 2, 9 }, { 0, 9 }, { 0, 8 }, { 1, 8 }, { 2, 8 }, { 2, 7 }, { 0, 6 }, { 1, 6 }, { 2, 6 }, { 2, 5 } };
			int[][] moves = new int[][] { { 0 }, { 1, 2 }, { 3 }, { 4, 5 }, { 4, 6 }, { 7 }, { 8, 9 }, { 10 }, { 11 }, { 12, 13 }, { 14 }, { 15 }, { 16 }, { 17 }, { 18 }, { 19 }, { 20 }, { 21, 22 }, { 23 }, { 24 }, { 25, 26 } };
			int[][] sequences = new int[][] { { 0, 1, 2, 4, 5, 6, 8 }, { 0, 1, 2, 3, 8 }, { 0, 1, 2, 4, 7 }, { 9, 10, 11 }, { 12 }, { 14, 15, 16, 17 }, { 13 }, { 14, 18, 19, 20 } };
			// Define outline
			int[] outline = new int[] { (straightAcross > 0) ? cornerAcross > 0 ? 0 : 1 : 2, !last ? 3 : 4, !first ? 5 : 6 };
			// Build and cache the shape
			shape = new NamedShape(shapeID, createShape(outline, sequences, moves, points, pointsAlong, pointsAcross, !horizontal));
			Utilities.shapeCache_.put(shapeID, shape);
		}
		// Stretch to size and paint
		BufferedImage renderedShape = RenderedShapeFactory.getRenderedShape(new Dimension(horizontal ? alongUnstretched : acrossUnstretched, horizontal ? acrossUnstretched : alongUnstretched), shape, new EdgeProfileRounded(interiorEdge_, 0), isSelected ? getSelectedBackground() : unselectedBackground_ != null ? unselectedBackground_ : tabPane.getBackgroundAt(tabIndex), tabPane.isOpaque() ? tabPane.getBackground() : new Color(0, 0, 0, 0), null);
		new StretchedImageIcon(renderedShape, w, h).paintIcon(tabPane.getComponentAt(tabIndex), g, x, y);
	}

	/** Paint the content border, plus a joint between it and the selected tab where the border supports it. */
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h) {
		// Paint the border itself, then the joint to the selected tab
		Border border = getContentBorder();
		Component component = tabPane.getSelectedComponent();
		Insets insets = null;
		// The selected component may be null. A border that throws here leaves insets null, and
		// nothing is painted.
		try {
			insets = (border != null) ? border.getBorderInsets(component) : null;
		} catch (Exception e) {
			// Ignore borders that fail for this component
		}
		// Because && binds tighter than ||, this also returns when all four insets are zero or
		// less; a border with no thickness leaves nothing for the tab to join.
		if ((w <= 0) || (h <= 0) || (border == null) || (insets == null) || (insets.top <= 0) && (insets.left <= 0) && (insets.bottom <= 0) && (insets.right <= 0)) {
			return;
		}
		// Paint the border
		try {
			border.paintBorder(component, g, x, y, w, h);
		} catch (Exception e) {
			// Ignore borders that fail for this component
		}
		// With no selection there is no joint to draw.
		if (selectedIndex < 0) {
			return;
		}
		// Get selected bounds
		Rectangle tab = getTabBounds(tabPane, selectedIndex);
		if (tab == null) {
			return;
		}
		// If selected tab not adjacent to the content border, nothing requested
		if (((tabPlacement == TOP) && (tab.y + tab.height != y)) ||
			((tabPlacement == LEFT) && (tab.x + tab.width != x)) ||
			((tabPlacement == BOTTOM) && (y + h != tab.y)) ||
			((tabPlacement == RIGHT) && (x + w != tab.x))) {
			return;
		}
		// If selected exterior border not already there, forget it!
		if (((tabPlacement == TOP) && (insets.top <= 0)) ||
			((tabPlacement == LEFT) && (insets.left <= 0)) ||
			((tabPlacement == BOTTOM) && (insets.bottom <= 0)) ||
			((tabPlacement == RIGHT) && (insets.right <= 0))) {
			return;
		}
		// Only continue for borders whose edges we can match
		if (border instanceof CuiToolPaletteBorder);
		else if (border instanceof CuiBorder) {
			CuiBorder cb = (CuiBorder)border;
			boolean[] iev = cb.getInteriorEdgeVisible();
			if ((cb.getExteriorEdge() != 0) || (cb.getInteriorEdge() != interiorEdge_) || !iev[0] || !iev[1] || !iev[2] || !iev[3]) {
				return;
			}
		} else {
			// Only support our default border types
			return;
		}

		boolean horizontal = (tabPlacement == TOP) || (tabPlacement == BOTTOM); // horizontally oriented
		boolean flip = (tabPlacement == BOTTOM) || (tabPlacement == RIGHT); // reverse cross
		// Set relevant coordinates
		int along = horizontal ? tab.width : tab.height;
		// The joint is as thick as the border line it covers.
		int across = (int)Math.ceil(interiorEdge_);
		boolean first = horizontal ? (tab.x == x) : (tab.y == y);
		boolean last = horizontal ? (tab.x + tab.width == x + w) :(tab.y + tab.height == y + h);
		// Determine slope
		boolean slant = (across <= 30) && (along >= (across * 0.4));
		// Determine content area border shape and render
		int alongUnstretched = Math.min(along, 2 * ((int)Math.ceil(interiorEdge_ * 1.4)) + 1);
		int acrossUnstretched = across;
		String shapeID = new StringBuffer().append("TabBorder[").append(alongUnstretched).append("x").append(acrossUnstretched).append(",").append(tabPlacement).append(",").append(first ? 1 : 0).append((last ? 1 : 0)).append(slant ? 1 : 0).append("]").toString();
		// See if we've already created the shape
		Shape shape = (Shape)Utilities.shapeCache_.get(shapeID);
		if (shape == null) {
			// Create shape
			// Create points for line with margin bevel
			double insideRadius = 0.01;
			double margin = interiorEdge_ + 1.0;
			double alongLeft = 0.0;
			double alongRight = alongUnstretched;
			double[] pointsAlong = new double[] { alongLeft - insideRadius - margin, alongLeft - insideRadius, alongLeft, alongRight - (tabCornerSlope_ * insideRadius) - (tabCornerSlope_ * margin), alongRight - (tabCornerSlope_ * insideRadius), alongRight, alongRight + insideRadius, alongRight + insideRadius + margin };
			double acrossTop = 0.0;
			double acrossBottom = acrossUnstretched;
			double[] pointsAcross = new double[] { acrossTop - insideRadius - margin, acrossTop - insideRadius, acrossTop, acrossTop + insideRadius, acrossBottom + margin };
			if (flip) {
				for (int i = 0; i < pointsAcross.length; i++) {
					pointsAcross[i] = acrossUnstretched - pointsAcross[i]; 
				}
			}
			// Set points and moves
			int[][] points = new int[][] { { 2, 4 }, { 0, 4 }, { 0, 2 }, { 1, 2 }, { 2, 2 }, { 2, 1 }, { 2, 0 }, { 3, 0 }, { 5, 0 }, { 4, 1 }, { 5, 1 }, { 5, 2 }, { 6, 2 }, { 7, 2 }, { 5, 3 }, { 7, 4 }, { 5, 4 } };
			int[][] moves = new int[][] { { 0 }, { 1 }, { 2 }, { 3 }, { 4, 5 }, { 6 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11, 12 }, { 11, 14 }, { 13 }, { 15 }, { 16 } };
			int[][] sequences = new int[][] { { 0, 5 }, { 1, 2, 3, 4, 5 }, { 6, 8, 11, 14 }, { 6, 8, 10, 12, 13 }, { 7, 14 }, { 7, 9, 10, 12, 13 } };
			// Define outline
			int[] outline = new int[] { (first? 0 : 1), ((slant ? 2 : 4) + (last ? 0 : 1)) };
			// Build and cache the shape
			shape = new NamedShape(shapeID, createShape(outline, sequences, moves, points, pointsAlong, pointsAcross, !horizontal));
			Utilities.shapeCache_.put(shapeID, shape);
		}
		// Filled with the selected background so the tab appears to open into the content; the
		// colour outside the shape is white.
		BufferedImage renderedShape = RenderedShapeFactory.getRenderedShape(new Dimension(horizontal ? alongUnstretched : acrossUnstretched, horizontal ? acrossUnstretched : alongUnstretched), shape, new EdgeProfileRounded(interiorEdge_, 0), getSelectedBackground(), Color.white, null);

		// Figure out coordinates
		Point location = ((tabPlacement == TOP) ? new Point(tab.x, tab.y + tab.height)
			: ((tabPlacement == LEFT) ? new Point(tab.x + tab.width, tab.y)
			: ((tabPlacement == BOTTOM) ? new Point(tab.x, tab.y - across) : new Point(tab.x - across, tab.y))));

		// Paint
		new StretchedImageIcon(renderedShape, horizontal? along : across, horizontal? across : along).paintIcon(component, g, location.x, location.y);
	}

}
