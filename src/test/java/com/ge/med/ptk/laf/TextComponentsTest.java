/*
 * Paints text components at 100 by 26 and checks colours at fixed pixels: a plain field, an
 * uneditable field, a password field and four other text component types. Laf.install must run
 * first so that new components pick up the Cui delegates and borders.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import com.ge.med.ptk.border.CuiBorder;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextComponentsTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void fieldsAreFilledInsideTheirBorderAndTextIsDrawn() {
        Color panel = UIManager.getColor("Panel.background");
        JTextField field = new JTextField("");
        assertTrue(field.getBorder() instanceof CuiBorder);
        BufferedImage empty = Laf.paint(field, 100, 26);
        // The corner pixel keeps the panel colour, so the field fill stays inside its border,
        // while the centre at 50,13 takes TextField.background.
        assertEquals(panel.getRGB(), empty.getRGB(0, 0));
        assertEquals(UIManager.getColor("TextField.background").getRGB(), empty.getRGB(50, 13));
        field.setText("MMMM");
        assertTrue(Laf.count(Laf.paint(field, 100, 26), Color.black, 0, 0, 100, 26) > 20);

        field.setEditable(false);
        // Once the field is uneditable, the sample at 90,13 must match Panel.background instead of
        // the field colour.
        assertEquals(panel.getRGB(), Laf.paint(field, 100, 26).getRGB(90, 13));

        JPasswordField password = new JPasswordField("secret");
        assertTrue(Laf.count(Laf.paint(password, 100, 26), Color.black, 0, 0, 100, 26) > 20);

        for (JTextComponent text : new JTextComponent[] { new JFormattedTextField("MMMM"), new JTextArea("MMMM"),
            new JEditorPane("text/plain", "MMMM"), new JTextPane() }) {
            text.setText("MMMM");
            // Each delegate is checked only by whether its simple class name starts with Cui, and
            // the full class name serves as the failure message.
            assertTrue(text.getUI().getClass().getName(), text.getUI().getClass().getSimpleName().startsWith("Cui"));
            assertTrue(text.getClass().getName(), Laf.count(Laf.paint(text, 100, 26), Color.black, 0, 0, 100, 26) > 20);
        }
    }
}
