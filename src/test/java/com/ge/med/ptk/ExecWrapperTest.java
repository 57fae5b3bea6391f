/*
 * Exercises ExecWrapper, which builds either a plain command or a java command line (executable,
 * -cp classpath, options, class, arguments) with an optional environment. It runs the command as a
 * ProcessWrapper that buffers the child's output and reports state changes to a listener. The
 * tests cover ExecWrapper's own main, lifecycle states, the built arrays and output larger than a
 * pipe buffer.
 */
package com.ge.med.ptk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecWrapperTest {
    @Test
    public void mainReportsTheProcessAndItsCommands() {
        // The (String) cast picks the constructor whose third parameter is a classpath string. All
        // other settings are null, so defaults apply.
        ExecWrapper.ProcessWrapper run = new ExecWrapper("com.ge.med.ptk.ExecWrapper", null, (String)null, null, null, null).executeAndWait();
        String out = run.getInputStream().toString();
        assertEquals(0, run.waitFor());
        // Main's output starts with PID and digits, then a newline and the environment map, which
        // includes PATH.
        assertTrue(out.matches("(?s)PID:[0-9]+\nENV:\\{.*PATH=.*"));
        assertTrue(out.contains("java.version<" + System.getProperty("java.version") + ">"));
        // A ps -ef listing follows, with its UID and PID header, and then a line starting with
        // total.
        assertTrue(out, out.contains("UID") && out.contains("PID") && out.contains("ps -ef"));
        assertTrue(out.contains("\ntotal "));
        // The current year must appear between the java.version line and the ps -ef section.
        int date = out.indexOf(new java.text.SimpleDateFormat("yyyy").format(new java.util.Date()));
        assertTrue(date > out.indexOf("java.version<") && date < out.indexOf("ps -ef"));
    }

    @Test
    public void processLifecycle() throws Exception {
        // A single string is split into words. The captured output keeps echo's trailing newline.
        assertEquals("hello\n", new ExecWrapper("echo hello").executeAndWait().getInputStream().toString());
        // The count of 2 expects the listener to fire once on stopping and once on exit.
        CountDownLatch changes = new CountDownLatch(2);
        ExecWrapper.ProcessWrapper sleep = new ExecWrapper("sleep", Collections.singletonList("30"), null).execute(e -> changes.countDown());
        assertTrue(sleep.isRunning());
        sleep.destroy();
        // destroy marks the wrapper as stopping before the process has actually exited.
        assertTrue(sleep.isStopping());
        sleep.waitFor();
        assertTrue(changes.await(10, TimeUnit.SECONDS)); // stopping, then exited
        assertFalse(sleep.isRunning());
        assertFalse(sleep.isStopping());
    }

    @Test
    public void commandAndEnvironmentArrays() {
        // The entry "broken" has no '=' and is dropped from the environment array.
        ExecWrapper wrapper = new ExecWrapper("Main", "/j", "a:b", new String[] { "-Dx=1" }, new String[] { "p" }, new String[] { "K=V", "broken" });
        // The colon in "a:b" is rejoined with File.pathSeparator. The order is java, -cp,
        // classpath, options, class, arguments.
        assertArrayEquals(new String[] { "/j", "-cp", "a" + File.pathSeparator + "b", "-Dx=1", "Main", "p" }, wrapper.getCommandArray());
        assertArrayEquals(new String[] { "K=V" }, wrapper.getEnvironmentArray(false));
        // With true, the given entries are combined with this JVM's own environment, shown by
        // PATH.
        assertTrue(Arrays.asList(wrapper.getEnvironmentArray(true)).contains("PATH=" + System.getenv("PATH")));
        // toString puts the environment first, then the command words, all joined by spaces.
        assertEquals("K=V /j -cp a" + File.pathSeparator + "b -Dx=1 Main p", wrapper.toString());

        List<String> plain = Arrays.asList(new ExecWrapper("ls", new String[] { "-l" }, null).getCommandArray());
        assertEquals(Arrays.asList("ls", "-l"), plain);
        // A null java defaults to java.home/bin/java, and a null classpath to this JVM's
        // java.class.path at index 2.
        String[] java = new ExecWrapper("Main", null, (String)null, null, null, null).getCommandArray();
        assertEquals(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", java[0]);
        assertEquals(System.getProperty("java.class.path"), java[2]);
        // With no environment entries the array is null even when inheriting is asked for.
        assertEquals(null, new ExecWrapper("ls").getEnvironmentArray(true));
    }

    @Test
    public void outputBeyondThePipeBufferIsKept() {
        // The output is 108,894 bytes: 18 + 270 + 3,600 + 45,000 + 60,006 across the 1-, 2-, 3-,
        // 4- and 5-digit numbers plus newlines. That is more than a common 64 KiB pipe buffer, so
        // the child's output must be drained while it runs.
        ExecWrapper.ProcessWrapper seq = new ExecWrapper("seq 1 20000").executeAndWait();
        String out = seq.getInputStream().toString();
        assertTrue(out.startsWith("1\n2\n"));
        assertTrue(out.endsWith("\n19999\n20000\n"));
        // split drops the trailing empty string, leaving exactly 20000 pieces.
        assertEquals(20000, out.split("\n").length);
    }
}
