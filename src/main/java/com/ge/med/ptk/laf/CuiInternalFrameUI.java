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

    protected int _2;
    protected int _14;
    protected int _16;
    protected int _19;
    protected int _22;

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

    public void installUI(JComponent c) {
	titleBorder_ = UIManager.getBorder("InternalFrame.titleBorder");
	frameIcon_ = UIManager.getIcon("InternalFrame.icon");

	double scale = CuiLookAndFeel.getScale();
	_2 = (int) Math.round(2 * scale);
	_14 = (int) Math.round(14 * scale);
	_16 = (int) Math.round(16 * scale);
	_19 = (int) Math.round(19 * scale);
	_22 = (int) Math.round(22 * scale);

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

		    public Dimension preferredLayoutSize(Container c) {
		    return minimumLayoutSize(c);
        }

		    public Dimension minimumLayoutSize(Container c) {
		    int width = _22;

		    if (frame.isClosable())
		    width += _19;
		    if (frame.isMaximizable())
				width += _19;
		    if (frame.isIconifiable())
				width += _19;

		    FontMetrics fm = getFontMetrics(getFont());
		    String frameTitle = frame.getTitle();
		    int title_w = frameTitle != null ? fm.stringWidth(frameTitle) : 0;
		    int title_length = frameTitle != null ? frameTitle.length() : 0;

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
		    fontHeight += _2;
		    int iconHeight = 0;
		    if (icon != null) {
				iconHeight = Math.min(icon.getIconHeight(), _16);
		    }
		    iconHeight += _2;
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

		    int buttonHeightValue = closeButton.getIcon().getIconHeight();
		    Icon icon = frame.getFrameIcon();
		    int iconHeight = 0;
		    if (icon != null) {
		    iconHeight = icon.getIconHeight();
			}

		    int x = (leftToRight) ? _2 : w-_16-_2;

		    menuBar.setBounds(x, (h-iconHeight)/2, _16, _16);

		    x = (leftToRight) ? w-_16-_2 : _2;

		    if (frame.isClosable()) {

			closeButton.setBounds(x, (h - buttonHeightValue)/2,
					      _16, _14);
			x += leftToRight ? -(_16+_2) : _16+_2;

			}

			if (frame.isMaximizable()) {

				maxButton.setBounds(x, (h - buttonHeightValue)/2,
						_16, _14);
				x += leftToRight ? -(_16+_2) : _16+_2;

			}

		    if (frame.isIconifiable()) {

			iconButton.setBounds(x, (h - buttonHeightValue)/2,
						  _16, _14);

		    }

        }
        };
        }

	    public boolean isOpaque() {
		return true;
	    }

	    public Color getBackground() {
		return frame.isSelected() ? selectedTitleColor : notSelectedTitleColor;
	    }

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
