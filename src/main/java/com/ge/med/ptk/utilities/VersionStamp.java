/*
 * Prints the given version string and exits the JVM when any argument is -version or -v; otherwise
 * returns without output.
 */
package com.ge.med.ptk.utilities;

public class VersionStamp
{
	public static void main(String[] argv)
	{
		handleVersionQuery(argv,"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)");
	}
	
	public static void handleVersionQuery(String[] argv,String version)
	{
		for (int i=0;i<argv.length;i++)
			if (argv[i].equals("-version")||argv[i].equals("-v"))
			{
				System.out.println(version);
				// Exits with status 0, so the caller never resumes after a match.
				System.exit(0);
			}
	}
}
