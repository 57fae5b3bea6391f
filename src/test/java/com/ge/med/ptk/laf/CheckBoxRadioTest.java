/*
 * Checks that check boxes, radio buttons and their menu-item forms show selection as a dark mark
 * in their icon and nothing dark when clear. It also checks that the theme's gap between icon and
 * text reaches the components.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class CheckBoxRadioTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    /**
     * Sets the selection state, paints at 40 by 30 and counts near-black pixels over the whole
     * image, so the count is taken to be the mark.
     */
    private static int marks(AbstractButton button, boolean selected) {
        button.setSelected(selected);
        return Laf.count(Laf.paint(button, 40, 30), Color.black, 0, 0, 40, 30);
    }

    @Test
    public void selectionIsMarkedInTheIcon() {
        for (AbstractButton button : new AbstractButton[] { new JCheckBox(), new JRadioButton(),
            new JCheckBoxMenuItem(), new JRadioButtonMenuItem() }) {
            // A clear button must paint no near-black pixel at all; the class name labels which of
            // the four failed.
            assertEquals(button.getClass().getName(), 0, marks(button, false));
            assertTrue(button.getClass().getName(), marks(button, true) > 8);
        }
        assertTrue(new JCheckBox().getUI() instanceof CuiCheckBoxUI);
        assertTrue(new JRadioButtonMenuItem().getUI() instanceof CuiRadioButtonMenuItemUI);
    }

    @Test
    public void textKeepsTheThemesGapFromTheBox() {
        assertEquals(6, new JCheckBox("text").getIconTextGap()); // CheckBox.textIconGap
        assertEquals(6, new JRadioButton("text").getIconTextGap()); // RadioButton.textIconGap
    }
}
