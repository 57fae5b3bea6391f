/*
 * Installs the theme at 150 percent scale and checks that values grow by 1.5: plain numbers and
 * insets, edges and corner radii of borders, icons, and fonts wrapped as ContextualProperty.Font,
 * also after a tree update. It also checks that a slider's preferred size is scaled once and stays
 * stable over repeated calls.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.UIManager;

import com.ge.med.ptk.border.CuiBorder;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScalingTest {
    @BeforeClass
    public static void scale() throws Exception {
        // Read at install, so it must be set first.
        System.setProperty("ptk.scale", "150");
        Laf.install();
    }

    @Test
    public void valuesAreScaledInTheirContext() {
        assertEquals(1.5, CuiLookAndFeel.getScale(), 1e-9);
        // 10 times 1.5 gives 15; each inset is scaled alone, so 2, 4, 6 and 8 become 3, 6, 9 and
        // 12.
        assertEquals(15, Utilities.monitor(10));
        assertEquals(new Insets(3, 6, 9, 12), Utilities.monitor(new Insets(2, 4, 6, 8)));
        assertEquals(2.4, CuiLookAndFeel.getInteriorEdge(), 1e-9);
        CuiBorder border = (CuiBorder)new JButton("b").getBorder();
        assertEquals(1.5, border.getExteriorEdge(), 1e-9);
        assertEquals(6, border.getCornerRadii()[0], 1e-9);
        assertEquals(18 + 2 * 2, UIManager.getIcon("CheckBox.icon").getIconWidth());
        assertTrue(new JCheckBox().getUI() instanceof CuiCheckBoxUI);

        JLabel label = new JLabel("scaled");
        // The wrapped 10-point font reports 15 at this scale.
        label.setFont(new ContextualProperty.Font(new Font("Dialog", Font.PLAIN, 10)));
        assertEquals(15, label.getFont().getSize());
        JPanel panel = new JPanel();
        panel.add(label);
        Font before = label.getFont();
        // The update swaps in a new font object, yet it stays a contextual font at the same scaled
        // size, so it is not scaled twice.
        ContextualProperty.updateComponentTreeUI(panel);
        assertNotSame(before, label.getFont());
        assertTrue(label.getFont() instanceof ContextualProperty.Font);
        assertEquals(15, label.getFont().getSize());
        assertEquals(18, ((Font)UIManager.get("Label.font")).getSize());
    }

    @Test
    public void sliderPreferredSizeIsStable() {
        JSlider slider = new JSlider();
        Dimension first = slider.getPreferredSize();
        // Repeated calls must return the first size, so scaling is not applied again on each call.
        for (int i = 0; i < 3; i++) {
            assertEquals(first, slider.getPreferredSize());
        }
        Dimension raw = UIManager.getDimension("Slider.horizontalSize");
        // The width is the raw theme width times 1.5, rounded.
        assertEquals(Math.round(raw.width * 1.5), first.width);
    }
}
