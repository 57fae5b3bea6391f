/*
 * Installs the look and feel, checks its ID, theme, sample colours, fonts and border. It then
 * checks that every listed Swing component gets a delegate from this package. Finally it switches
 * back to plain Metal and checks that the default theme and colours return.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;

import javax.swing.*;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.ge.med.ptk.border.CuiBorder;

import org.junit.Test;

public class CuiLookAndFeelTest {
    @Test
    public void installsTheThemeAndDelegatesAndUninstallRestoresMetal() throws Exception {
        // This class installs inside the test rather than in a @BeforeClass, since the test ends
        // by leaving Metal installed.
        Laf.install();
        assertEquals("GEMS_CUI", UIManager.getLookAndFeel().getID());
        assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof CuiTheme);
        assertEquals(new Color(186, 190, 204), UIManager.getColor("Panel.background"));
        assertEquals(Font.BOLD, UIManager.getFont("Button.font").getStyle());
        // 1.6 is the unscaled value; ScalingTest expects 2.4 at 150 percent, which is 1.6 times
        // 1.5.
        assertEquals(1.6, CuiLookAndFeel.getInteriorEdge(), 0);
        assertTrue(new JButton("b").getBorder() instanceof CuiBorder);

        // One of each component kind; for each, UIManager.getUI must return a class whose name
        // starts with com.ge.med.ptk.laf.Cui, and the failure message names both the component and
        // the delegate.
        JComponent[] components = { new JButton(), new JToggleButton(), new JRadioButton(), new JCheckBox(),
            new JTextField(), new JFormattedTextField(), new JPasswordField(), new JTextArea(), new JEditorPane(),
            new JTextPane(), new JPanel(), new JLabel(), new JToolTip(), new JToolBar(), new JScrollBar(),
            new JSlider(), new JProgressBar(), new JComboBox<String>(), new JTabbedPane(), new JMenu(), new JMenuItem(),
            new JRadioButtonMenuItem(), new JCheckBoxMenuItem(), new JList<String>(), new JTable(),
            new JTable().getTableHeader(), new JTree(), new JSpinner(), new JSeparator(), new JPopupMenu.Separator(),
            new JSplitPane(), new JInternalFrame() };
        for (JComponent c : components) {
            String ui = UIManager.getUI(c).getClass().getName();
            assertTrue(c.getClass() + " " + ui, ui.startsWith("com.ge.med.ptk.laf.Cui"));
        }

        // Installing a new MetalLookAndFeel must replace the Cui theme with DefaultMetalTheme and
        // drop the theme's panel colour.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        assertEquals(DefaultMetalTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());
        assertNotEquals(new Color(186, 190, 204), UIManager.getColor("Panel.background"));
    }
}
