/*
 * Checks a split pane's border and insets and that its divider paints a texture rather than a flat
 * fill. It then checks that an internal frame inside a desktop pane gets its theme icons, paints a
 * dark title and lays out a title bar of four 16-pixel components.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDesktopPane;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import com.ge.med.ptk.border.CuiSplitPaneBorder;

import org.junit.BeforeClass;
import org.junit.Test;

public class SplitPaneInternalFrameTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void splitPanesHaveATexturedDivider() {
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JLabel("L"), new JLabel("R"));
        assertTrue(split.getBorder() instanceof CuiSplitPaneBorder);
        // The split pane border takes 1 pixel on each side, while the divider has no insets.
        assertEquals(new Insets(1, 1, 1, 1), split.getInsets());
        assertEquals(new Insets(0, 0, 0, 0), ((BasicSplitPaneUI)split.getUI()).getDivider().getInsets());
        BasicSplitPaneDivider divider = ((BasicSplitPaneUI)split.getUI()).getDivider();
        // The divider is sized and painted on its own, so only its own pixels are sampled.
        divider.setSize(10, 100);
        BufferedImage image = new BufferedImage(10, 100, BufferedImage.TYPE_INT_ARGB);
        divider.paint(image.createGraphics());
        Set<Integer> texture = new HashSet<>();
        for (int x = 0; x < 10; x++) {
            texture.add(image.getRGB(x, 50));
        }
        // More than two distinct colours across one row of the divider means a texture rather than
        // a flat fill or a plain edge.
        assertTrue(texture.toString(), texture.size() > 2);
    }

    @Test
    public void internalFramesLayOutTheirTitleBar() throws Exception {
        for (String key : new String[] { "InternalFrame.icon", "InternalFrame.closeIcon", "InternalFrame.maximizeIcon",
            "InternalFrame.minimizeIcon", "InternalFrame.iconifyIcon" }) {
            assertNotNull(key, UIManager.getIcon(key));
        }
        JDesktopPane desktop = new JDesktopPane();
        // The frame is resizable, closable, maximizable and iconifiable.
        JInternalFrame frame = new JInternalFrame("Frame title", true, true, true, true);
        frame.getContentPane().add(new JLabel("inside"));
        frame.setBounds(10, 10, 200, 120);
        // An internal frame starts invisible, so without this the desktop would paint nothing for
        // it.
        frame.setVisible(true);
        desktop.add(frame);
        BufferedImage image = Laf.paint(desktop, 240, 160);
        // The area counted is the top 30 rows of the frame, where the dark title text is drawn.
        assertTrue(Laf.count(image, Color.black, 10, 10, 210, 40) > 30);
        JComponent title = ((BasicInternalFrameUI)frame.getUI()).getNorthPane();
        assertEquals(4, title.getComponentCount()); // the frame icon and three buttons
        for (int i = 0; i < 4; i++) {
            assertEquals(16, title.getComponent(i).getWidth());
        }
    }
}
