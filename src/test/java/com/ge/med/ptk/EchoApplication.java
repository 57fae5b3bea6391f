package com.ge.med.ptk;

/** A child application for the Driver and ExecWrapper tests: prints what it was given. */
public class EchoApplication {
    /**
     * Each line carries a key= prefix for the tests to search; unset properties or variables print
     * null.
     */
    public static void main(String[] argv) {
        System.out.println("args=" + String.join(",", argv));
        System.out.println("property=" + System.getProperty("ptk.echo"));
        System.out.println("option=" + System.getProperty("ptk.option"));
        System.out.println("env=" + System.getenv("PTK_ECHO"));
        System.err.println("err=done");
    }
}
