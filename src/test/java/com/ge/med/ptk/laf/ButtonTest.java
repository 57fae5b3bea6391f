/*
 * Checks the installed theme's button painting by drawing buttons headless with Laf.paint and
 * sampling single pixels or counting pixels near a theme colour. The first test covers four
 * things: corners that show the parent panel, a fill in the theme background, an edge lit from
 * above that flips when pressed, and toggle and focus colours. The second test shares one border
 * between a panel and a button and measures it on the panel first.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.ge.med.ptk.PtkBorderFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class ButtonTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    /**
     * Sums the three channels into a 0 to 765 scale and ignores alpha, so the top and bottom edge
     * rows can be compared with one number.
     */
    private static int brightness(BufferedImage image, int x, int y) {
        Color c = new Color(image.getRGB(x, y));
        return c.getRed() + c.getGreen() + c.getBlue();
    }

    @Test
    public void buttonsHaveLitRoundedBordersAndAPressedLook() {
        JButton button = new JButton("b");
        BufferedImage normal = Laf.paint(button, 80, 30);
        // Pixel (0,0) lies outside the rounded corner, so it still shows the opaque parent panel
        // that Laf.paint draws behind the button.
        assertEquals(UIManager.getColor("Panel.background").getRGB(), normal.getRGB(0, 0));
        assertEquals(UIManager.getColor("Button.background").getRGB(), normal.getRGB(8, 15));
        // The top edge row must be brighter than the bottom one by more than 60 in summed
        // channels, which is the lit-from-above look.
        assertTrue(brightness(normal, 40, 2) > brightness(normal, 40, 27) + 60);

        // Both flags are set because a real mouse press leaves the model armed as well as pressed.
        button.getModel().setArmed(true);
        button.getModel().setPressed(true);
        BufferedImage pressed = Laf.paint(button, 80, 30);
        assertEquals(UIManager.getColor("Button.press").getRGB(), pressed.getRGB(8, 15));
        // Pressed, the lighting reverses and the bottom edge becomes brighter than the top.
        assertTrue(brightness(pressed, 40, 2) < brightness(pressed, 40, 27));

        JToggleButton toggle = new JToggleButton("t", true);
        assertTrue(toggle.getUI() instanceof CuiToggleButtonUI);
        BufferedImage selected = Laf.paint(toggle, 80, 30);
        assertEquals(UIManager.getColor("ToggleButton.select").getRGB(), selected.getRGB(8, 15));
        toggle.setSelected(false);
        assertEquals(UIManager.getColor("ToggleButton.background").getRGB(), Laf.paint(toggle, 80, 30).getRGB(8, 15));

        // Overriding hasFocus makes the button paint as focused without a window or real keyboard
        // focus.
        JButton focused = new JButton("f") {
            public boolean hasFocus() {
                return true;
            }
        };
        Color focus = UIManager.getColor("Button.focus");
        // The unfocused button from above must have no pixel within 60 summed channels of the
        // focus colour, so any ring seen below comes from focus alone.
        assertEquals(0, Laf.count(normal, focus, 0, 0, 80, 30));
        assertTrue(Laf.count(Laf.paint(focused, 80, 30), focus, 0, 0, 80, 30) > 100);
    }

    @Test
    public void aBorderFirstMeasuredOnAPanelRingsAFocusedButton() {
        Border shared = PtkBorderFactory.createCuiBorder();
        JPanel panel = new JPanel();
        panel.setBorder(shared);
        // Calling getInsets first measures the shared border against the panel, so the border must
        // still ring the focused button afterwards.
        panel.getInsets();
        JButton focused = new JButton("f") {
            public boolean hasFocus() {
                return true;
            }
        };
        focused.setBorder(shared);
        assertTrue(Laf.count(Laf.paint(focused, 80, 30), UIManager.getColor("Button.focus"), 0, 0, 80, 30) > 100);
    }
}
