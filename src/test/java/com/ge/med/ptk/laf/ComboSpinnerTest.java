/*
 * Checks spinners and combo boxes. The UI delegates publish their parts (arrow buttons, popup
 * list) as client properties, and the tests read those parts to step values, inspect borders and
 * check list colours. One test reinstalls the look and feel at 150 percent scale and restores the
 * default afterwards.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

import com.ge.med.ptk.border.CuiBorder;

import org.junit.BeforeClass;
import org.junit.Test;

public class ComboSpinnerTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void spinnerArrowsStepTheValue() {
        JSpinner spinner = new JSpinner(new SpinnerNumberModel(5, 0, 10, 1));
        // The arrow buttons are read from the client properties the spinner UI sets, not found by
        // walking the child components.
        JButton next = (JButton)spinner.getClientProperty("Spinner.next");
        JButton previous = (JButton)spinner.getClientProperty("Spinner.previous");
        // Each click steps by 1 within 0 to 10, so 5 goes to 6 and two back clicks give 4 with no
        // clamping.
        next.doClick();
        assertEquals(6, spinner.getValue());
        previous.doClick();
        previous.doClick();
        assertEquals(4, spinner.getValue());
        assertTrue(next.getBorder() instanceof CuiBorder);
        // Only x from 56 to 80 is counted, the right-hand strip where the arrow buttons sit, so
        // the pixels found belong to the arrow glyphs.
        assertTrue(Laf.count(Laf.paint(spinner, 80, 26), UIManager.getColor("Spinner.next.foreground"), 56, 0, 80, 26) > 8);
    }

    @Test
    public void anotherEditorKeepsItsTextBorderWhenScaled() throws Exception {
        // The scale must be set before install, since the theme is built then; the finally block
        // clears it and reinstalls, so later tests in the same JVM see an unscaled theme.
        System.setProperty("ptk.scale", "150");
        try {
            Laf.install();
            JSpinner spinner = new JSpinner(new SpinnerDateModel());
            // The editor is replaced after construction, so the check covers an editor installed
            // later, not the default one.
            spinner.setEditor(new JSpinner.DateEditor(spinner, "yyyy-MM-dd"));
            assertTrue(((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().getBorder() instanceof CuiBorder);
        } finally {
            System.clearProperty("ptk.scale");
            Laf.install();
        }
    }

    @Test
    public void comboBoxesUseTheirThemeParts() {
        JComboBox<String> combo = new JComboBox<>(new String[] { "One", "Two" });
        assertTrue(((JButton)combo.getClientProperty("ComboBox.button")).getBorder() instanceof CuiBorder);
        JList<?> list = (JList<?>)combo.getClientProperty("ComboBox.list");
        assertEquals(UIManager.getColor("ComboBox.list.background"), list.getBackground());
        assertEquals(UIManager.getColor("ComboBox.list.selectionBackground"), list.getSelectionBackground());
        // More than 20 near-black pixels are expected from the item text and the arrow together.
        assertTrue(Laf.count(Laf.paint(combo, 100, 26), Color.black, 0, 0, 100, 26) > 20);
    }
}
