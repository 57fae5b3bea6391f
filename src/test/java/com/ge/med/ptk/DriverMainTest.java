/*
 * Finds every class compiled next to Driver that declares a static main(String[]), runs each in
 * its own process through ExecWrapper with a version flag, and requires exit code 0 and output
 * starting with the build stamp prefix. The second test runs Driver headless with -help and reads
 * its standard error.
 */
package com.ge.med.ptk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

public class DriverMainTest {
    private static List<String> mainClasses() throws Exception {
        // The root is the location holding Driver's compiled classes, and class names are taken
        // from paths relative to it.
        Path root = Paths.get(Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                // For example, root/com/ge/med/ptk/Driver.class becomes com.ge.med.ptk.Driver;
                // nested classes keep the $ of their file name, which Class.forName accepts.
                String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                try {
                    // Passing false loads the class without running its static initialisers.
                    // getDeclaredMethod sees only a main declared on that class itself, and
                    // classes without one are skipped by the empty catch.
                    Method main = Class.forName(name, false, Driver.class.getClassLoader()).getDeclaredMethod("main", String[].class);
                    if (Modifier.isStatic(main.getModifiers())) {
                        names.add(name);
                    }
                } catch (NoSuchMethodException none) {
                }
            }
        }
        return names;
    }

    @Test
    public void everyMainAnswersTheVersionQuery() throws Exception {
        List<String> names = mainClasses();
        // The size floor fails the run when the scan finds few classes, rather than passing on a
        // near-empty list.
        assertTrue(names.toString(), names.contains("com.ge.med.ptk.Driver") && names.size() > 40);
        List<ExecWrapper.ProcessWrapper> runs = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // Even indices get -version and odd ones -v, so both spellings are exercised. Every
            // process is started before any is waited on, so they run side by side.
            runs.add(new ExecWrapper(names.get(i), null, null, null, new String[] { i % 2 == 0 ? "-version" : "-v" }, null).execute());
        }
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), 0, runs.get(i).waitFor());
            assertTrue(names.get(i), runs.get(i).getInputStream().toString().startsWith("@(#)ptk2 2.6 200512221217 ("));
        }
    }

    @Test
    public void helpShowsAMessageDialog() {
        // The arguments are, in order, the class, the java executable, the classpath, the JVM
        // options, the program arguments and the environment. executeAndWait returns only after
        // the child exits.
        ExecWrapper.ProcessWrapper run = new ExecWrapper("com.ge.med.ptk.Driver", null, null, new String[] { "-Djava.awt.headless=true" }, new String[] { "-help" }, null).executeAndWait();
        String err = run.getErrorStream().toString();
        // headless, the dialog cannot open: the trace shows -help reached it, and no frame was made
        assertTrue(err, err.contains("HeadlessException") && err.contains("JOptionPane.showMessageDialog") && err.contains("Driver.main"));
        assertFalse(err, err.contains("JFrame"));
    }
}
