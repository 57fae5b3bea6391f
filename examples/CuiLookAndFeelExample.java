/*
 * Installs the CUI look and feel by its full class name before any component exists. It then
 * builds a frame on the event dispatch thread, holding a tabbed pane with a panel of common
 * controls and a label, so each one gets that look and feel's delegate.
 */
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Installs the CUI look and feel and shows a few ordinary Swing components.
 * After the build: java -cp target/classes examples/CuiLookAndFeelExample.java
 */
public class CuiLookAndFeelExample {
    public static void main(String[] argv) throws Exception {
        // This must come first, because UIManager gives each component its delegate when the
        // component is created. If the class cannot be loaded, this throws, and main passes the
        // exception on.
        UIManager.setLookAndFeel("com.ge.med.ptk.laf.CuiLookAndFeel");
        // Swing components are built and shown on the event dispatch thread, not on the main
        // thread.
        SwingUtilities.invokeLater(() -> {
            JPanel panel = new JPanel();
            panel.add(new JButton("Button"));
            panel.add(new JCheckBox("Check box", true));
            panel.add(new JTextField("Text field", 12));
            panel.add(new JComboBox<>(new String[] { "One", "Two", "Three" }));
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("Components", panel);
            tabs.addTab("About", new JLabel("ptk2 CUI look and feel"));
            JFrame frame = new JFrame("CuiLookAndFeelExample");
            // Closing the window ends the program.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(tabs);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
