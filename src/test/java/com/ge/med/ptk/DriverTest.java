/*
 * Builds Driver panels from a named configuration bundle and from the default one, then checks the
 * button labels, tool tips and GridLayout. It also checks that clicking a button launches a child
 * whose output reaches this JVM's System.out and System.err, and how getCommand turns classpath
 * and java settings into command arrays.
 */
package com.ge.med.ptk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

public class DriverTest {
    /**
     * Every child is cast to JButton, so this relies on Driver holding only buttons, in bundle
     * order.
     */
    private static String[] labels(Driver driver) {
        String[] labels = new String[driver.getComponentCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((JButton)driver.getComponent(i)).getText();
        }
        return labels;
    }

    @Test
    public void buttonsComeFromTheBundle() {
        Driver driver = new Driver("com.ge.med.ptk.TestDriverConfiguration");
        assertArrayEquals(new String[] { "Say", "Paths", "Plain", "Shell" }, labels(driver));
        assertEquals("Prints what it is given", ((JButton)driver.getComponent(0)).getToolTipText());
        assertEquals("Main", ((JButton)driver.getComponent(1)).getToolTipText());
        GridLayout layout = (GridLayout)driver.getLayout();
        // The test configuration gives a 2 by 2 grid, with the same 7 pixels used for the gap and
        // the top inset.
        assertEquals(2, layout.getRows());
        assertEquals(2, layout.getColumns());
        assertEquals(7, layout.getHgap());
        assertEquals(7, driver.getInsets().top);

        // With no argument the default configuration is used, and it has two entries.
        Driver standard = new Driver();
        assertArrayEquals(new String[] { "ExecWrapper", "Version" }, labels(standard));
        assertEquals(2, ((GridLayout)standard.getLayout()).getColumns());
    }

    @Test
    public void pressingAButtonStartsTheApplication() throws Exception {
        Driver driver = new Driver("com.ge.med.ptk.TestDriverConfiguration");
        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        PrintStream stdout = System.out, stderr = System.err;
        // Both streams are swapped for autoflushing buffers so whatever Driver copies from the
        // child is captured. The finally block restores the real streams even if the wait is
        // interrupted.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            ((JButton)driver.getComponent(0)).doClick();
            // The child runs after doClick returns, so this polls every 100 ms, up to 300 times
            // (about 30 s), until the last stdout line and the stderr line have both arrived.
            for (int i = 0; i < 300 && !(out.toString().contains("env=") && err.toString().contains("err=")); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        String printed = out.toString();
        // Each value travels by a different channel: program arguments, two system properties and
        // an environment variable. The err line arrives on standard error.
        assertTrue(printed, printed.contains("args=one,two"));
        assertTrue(printed, printed.contains("property=hello"));
        assertTrue(printed, printed.contains("option=on"));
        assertTrue(printed, printed.contains("env=world"));
        assertTrue(err.toString(), err.toString().contains("err=done"));
    }

    @Test
    public void classpathAndJavaSettingsShapeTheCommand() {
        Driver driver = new Driver("com.ge.med.ptk.TestDriverConfiguration");
        String cp = String.join(java.io.File.pathSeparator, "first", "middle", "last");
        // The Paths entry gives its own java executable and three classpath parts, joined with the
        // platform path separator.
        assertEquals(Arrays.asList("/opt/java/bin/java", "-cp", cp, "Main"), Arrays.asList(driver.getCommand("Paths").getCommandArray()));
        // Shell is run as a plain command, with no java, -cp or class added.
        assertEquals(Arrays.asList("echo", "hi"), Arrays.asList(driver.getCommand("Shell").getCommandArray()));
        // An entry with no classpath gets this JVM's java.class.path as its first element.
        assertEquals(System.getProperty("java.class.path"), driver.getCommand("Plain").getClasspath().get(0));
    }
}
