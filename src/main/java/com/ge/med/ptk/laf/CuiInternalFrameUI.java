/*
 * Internal-frame UI delegate that replaces the title pane. installUI reads the title border and a
 * fallback frame icon from UIManager and turns CuiLookAndFeel.getScale() into pixel metrics. The
 * title pane's layout uses these metrics to size itself, to place the frame icon at the leading
 * edge, and to place the close, maximize and iconify buttons inward from the trailing edge. The
 * pane paints an opaque background that follows the frame's selection state, and its buttons are
 * borderless and kept out of focus traversal.
 */
package com.ge.med.ptk.laf;

import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class CuiInternalFrameUI extends BasicInternalFrameUI
{
    protected Border titleBorder_;
    protected Icon frameIcon_;

    protected int gap_;
    protected int buttonHeight_;
    protected int iconSize_;
    protected int buttonAllowance_;
    protected int iconAllowance_;

    public static void main(String[] argv) {
	VersionStamp.handleVersionQuery(argv,
		"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|buildhost.example)");
    }

    public static ComponentUI createUI(JComponent c) {
	return new CuiInternalFrameUI((JInternalFrame)c);
    }

    public CuiInternalFrameUI(JInternalFrame f) {
	super(f);
    }

    /**
     * super.installUI comes last because the basic UI builds the title pane through
     * createNorthPane, which needs titleBorder_ and the metrics already set.
     */
    public void installUI(JComponent c) {
	titleBorder_ = UIManager.getBorder("InternalFrame.titleBorder");
	frameIcon_ = UIManager.getIcon("InternalFrame.icon");

	double scale = CuiLookAndFeel.getScale();
	// Example at scale 1.5: gap 3, button height 21, icon size 24, button allowance
	// round(28.5)=29, icon allowance 33.
	gap_ = (int) Math.round(2 * scale);
	buttonHeight_ = (int) Math.round(14 * scale);
	iconSize_ = (int) Math.round(16 * scale);
	buttonAllowance_ = (int) Math.round(19 * scale);
	iconAllowance_ = (int) Math.round(22 * scale);

	super.installUI(c);
    }

    protected JComponent createNorthPane(JInternalFrame w) {
	titlePane = new BasicInternalFrameTitlePane(w) {

	    public void paintComponent14only(Graphics g) {
        Utilities.antiAlias((Graphics2D)g);
	    super.paintComponent(g);
	}

	    public void paintComponent(Graphics g) {
        Utilities.antiAlias((Graphics2D)g);
        paintTitleBackground(g);
        super.paintComponent(g);
    }

	    protected LayoutManager createLayout() {
	    return new BasicInternalFrameTitlePane.TitlePaneLayout() {

		    // Preferred size equals the minimum, so the pane never asks for room for a long title.
		    public Dimension preferredLayoutSize(Container c) {
		    return minimumLayoutSize(c);
        }

		    // Width is the icon allowance plus one button allowance for each enabled button plus
		    // the title width; at scale 1, a closable, iconifiable frame starts at 22+19+19 = 60.
		    public Dimension minimumLayoutSize(Container c) {
		    int width = iconAllowance_;

		    if (frame.isClosable())
		    width += buttonAllowance_;
		    if (frame.isMaximizable())
				width += buttonAllowance_;
		    if (frame.isIconifiable())
				width += buttonAllowance_;

		    FontMetrics fm = getFontMetrics(getFont());
		    String frameTitle = frame.getTitle();
		    int title_w = frameTitle != null ? fm.stringWidth(frameTitle) : 0;
		    int title_length = frameTitle != null ? frameTitle.length() : 0;

		    // A title longer than three characters counts no wider than its first three characters
		    // plus "...", whichever is narrower.
		    if (title_length > 3) {
				int subtitle_w = fm.stringWidth(frameTitle.substring(0,
							3) + "...");
				width += title_w < subtitle_w ? title_w : subtitle_w;
		    }
		    else {
				width += title_w;
		    }

		    Icon icon = frame.getFrameIcon();
		    int fontHeight = fm.getHeight();
		    fontHeight += gap_;
		    int iconHeight = 0;
		    if (icon != null) {
				iconHeight = Math.min(icon.getIconHeight(), iconSize_);
		    }
		    iconHeight += gap_;
		    // Height is the taller of the font height and the icon height capped at iconSize_,
		    // each plus gap_; border insets are added after.
		    int height = Math.max(fontHeight,iconHeight);
		    Dimension dim = new Dimension(width,height);

		    if (getBorder() != null) {
				Insets insets = getBorder().getBorderInsets(c);
				dim.height += insets.top + insets.bottom;
				dim.width += insets.left + insets.right;
		    }

		    return dim;
        }

		    public void layoutContainer(Container c) {

		    boolean leftToRight = frame.getComponentOrientation().isLeftToRight();

		    int w = getWidth();
		    int h = getHeight();

		    // Vertical centering uses the close button's icon height, so that button must have an
		    // icon before layout runs.
		    int buttonHeightValue = closeButton.getIcon().getIconHeight();
		    Icon icon = frame.getFrameIcon();
		    int iconHeight = 0;
		    if (icon != null) {
		    iconHeight = icon.getIconHeight();
			}

		    int x = (leftToRight) ? gap_ : w-iconSize_-gap_;

		    menuBar.setBounds(x, (h-iconHeight)/2, iconSize_, iconSize_);

		    // Buttons step inward from the trailing edge by iconSize_+gap_; at scale 1 in a
		    // 200-pixel left-to-right pane, close sits at x=182, maximize at 164 and iconify at
		    // 146, and a button the frame does not allow takes no slot.
		    x = (leftToRight) ? w-iconSize_-gap_ : gap_;

		    if (frame.isClosable()) {

			closeButton.setBounds(x, (h - buttonHeightValue)/2,
					      iconSize_, buttonHeight_);
			x += leftToRight ? -(iconSize_+gap_) : iconSize_+gap_;

			}

			if (frame.isMaximizable()) {

				maxButton.setBounds(x, (h - buttonHeightValue)/2,
						iconSize_, buttonHeight_);
				x += leftToRight ? -(iconSize_+gap_) : iconSize_+gap_;

			}

		    if (frame.isIconifiable()) {

			iconButton.setBounds(x, (h - buttonHeightValue)/2,
						  iconSize_, buttonHeight_);

		    }

        }
        };
        }

	    public boolean isOpaque() {
		return true;
	    }

	    // Picks the basic pane's selected or unselected title color according to the frame's
	    // state.
	    public Color getBackground() {
		return frame.isSelected() ? selectedTitleColor : notSelectedTitleColor;
	    }

	    // Reduced to an icon holder that paints only the frame icon (or frameIcon_ when the frame
	    // has none) at its origin and never takes focus.
	    protected JMenuBar createSystemMenuBar() {
		menuBar = new JMenuBar() {

			public boolean isOpaque() {
				return false;
			}
			public boolean isFocusTraversable() {
				return false;
			}
			public void requestFocus() {
			}
			public void paint(Graphics g) {
				Icon icon = frame.getFrameIcon();
				if (icon == null)
					icon = frameIcon_;
				icon.paintIcon(this, g, 0, 0);
			}
		};
		menuBar.setBorderPainted(false);
		return menuBar;
	    }

	    // Each button is wired to the basic pane's matching action before setButtonIcons gives
	    // them icons.
	    protected void createButtons() {
		iconButton = new TitleButton(CuiInternalFrameUI.this);
		maxButton = new TitleButton(CuiInternalFrameUI.this);
		closeButton = new TitleButton(CuiInternalFrameUI.this);

		iconButton.addActionListener(iconifyAction);
		maxButton.addActionListener(maximizeAction);
		closeButton.addActionListener(closeAction);

		setButtonIcons();
	    }

	};
	titlePane.setBorder(titleBorder_);
	return titlePane;
    }

    /**
     * With no margin, border, fill or opacity, only the icon shows; the button stays out of focus
     * traversal and ignores focus requests.
     */
    protected static class TitleButton extends JButton
    {
	private final CuiInternalFrameUI owner;

	public TitleButton(CuiInternalFrameUI ui) {
	    owner = ui;
	    setFocusPainted(false);
	    setMargin(new Insets(0,0, 0, 0));
	    setBorderPainted(false);
	    setContentAreaFilled(false);
	    setOpaque(false);
	}

	public boolean isFocusTraversable() {
	    return false;
	}

	public void requestFocus() {}

	public boolean isOpaque() { return false; }
    }
}
