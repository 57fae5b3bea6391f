/*
 * Runs external commands or Java programs as child processes and keeps track of them. An
 * ExecWrapper holds the command pieces and the extra environment; execute builds a command array
 * and an environment array from them and hands both to a new ProcessWrapper. The ProcessWrapper
 * starts the process and copies its stdout and stderr into growing BufferedPipe streams, each
 * filled by its own thread. A waiter thread notices when the process exits and notifies an
 * optional listener. Every running ProcessWrapper sits in one shared static set, and a shutdown
 * hook destroys whatever is still in that set when the JVM exits.
 */
package com.ge.med.ptk;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wrapper for starting processes.
 * <ul>
 * <li>Uses system classpath by default.
 * <li>Supports classpath, jvm options, parameters and environment.
 * </ul>
 */
public class ExecWrapper
{
  /**
   * Exercises the wrapper from the command line: it prints the PID, the inherited environment and
   * the system properties, then runs date 1000 times, then ps -ef, then ls -ltr. Waiting first
   * matters here: executeAndWait returns only after the pipe threads are joined, so toString on
   * the input stream holds the whole output.
   */
  public static void main(String[] argv)
  {
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)"); // answers version queries
    System.out.println("PID:"+Utilities.getPid());
    System.out.println("ENV:"+Utilities.getEnv());
    Properties properties=System.getProperties();


    for(Enumeration e=properties.propertyNames() ; e.hasMoreElements() ;)
    {
      String name=(String)e.nextElement();
      String value=properties.getProperty(name);


      System.out.println(name+"<"+value+">");
    }
    for(int i=0 ; i<1000 ; i++)
    {
      System.out.print(new ExecWrapper("date").executeAndWait().getInputStream().toString());
    }
    System.out.print(new ExecWrapper("ps -ef").executeAndWait().getInputStream().toString());
    ProcessWrapper pw=(new ExecWrapper("ls -ltr")).executeAndWait();


    Utilities.redirect(pw.getInputStream(), System.out);
  }

  /**
   * Shared by the wrapper, its processes, the pipes and the utilities.
   */
  protected static Logger logger_=Logger.getLogger("com.ge.med.ptk"); // all ptk logging
  /**
   * Stays null until getProcessSet first runs, so the shutdown hook is registered only once and
   * only if a process is ever started.
   */
  protected static Set processSet_=null;
  protected String java_;
  protected String main_;
  protected List classpath_;
  protected List options_;
  protected List parameters_;
  protected Map environment_;

  /**
   * Synchronized so that two threads starting their first process at the same time cannot each
   * create a set and a hook.
   */
  protected static synchronized Set getProcessSet()
  {
    if(processSet_==null) // lazy instantiation
    {
      processSet_=ConcurrentHashMap.newKeySet(); // shared by the starting threads, the waiter threads and the shutdown hook
      Runtime.getRuntime().addShutdownHook(new Thread() // kill processess under shutdown
        {
          public void run()
          {
            for(Iterator i=processSet_.iterator() ; i.hasNext() ;)
            {
              ((ProcessWrapper)i.next()).destroy();
            }
          }
        });
    }
    return processSet_;
  }

  /**
   * Keeps the given lists and map by reference. A null java means the running JVM's java binary,
   * and an empty java means main is run as a plain command.
   */
  public ExecWrapper(String main, String java, List classpath, List options, List parameters, Map environment)
  {
    main_=main;
    java_=java;
    classpath_=classpath;
    options_=options;
    parameters_=parameters;
    environment_=environment;
  }

  public ExecWrapper(String main, List parameters, Map environment)
  {
    this(main, "", null, null, parameters, environment);
  }

  /**
   * The classpath string becomes a one-element list, and the environment entries are split at
   * their first '='. Null arrays stay null.
   */
  public ExecWrapper(String main, String java, String classpath, String[] options, String[] parameters, String[] environment)
  {
    this(main, java, classpath!=null?new ArrayList(Arrays.asList(classpath)):null, options!=null?new ArrayList(Arrays.asList(options)):null, parameters!=null?new ArrayList(Arrays.asList(parameters)):null, parseEnvironment(environment));
  }

  public ExecWrapper(String main, String[] parameters, String[] environment)
  {
    // Passes empty java, so the result runs main directly as a command rather than as a Java
    // class.
    this(main, "", null, null, parameters, environment);
  }

  public ExecWrapper(String main)
  {
    // The (List) cast picks the List overload. With empty java, null classpath and null options,
    // the command array holds only main.
    this(main, (List)null, null);
  }

  /**
   * Returns null instead of throwing when the process cannot be started, so callers must check for
   * null before using the result.
   */
  public ProcessWrapper execute(ChangeListener exitListener)
  {
    try
    {
      return new ProcessWrapper(this, exitListener);
    }
    catch(Throwable t)
    {
      logger_.log(Level.WARNING, "Could not execute({1}):{0}", new String[] { this+"", t+"" });
      logger_.log(Level.WARNING, t+"", t);
      return null; // failure
    }
  }

  public ProcessWrapper execute()
  {
    return execute(null); // default
  }

  /**
   * Blocks until the process has exited and both output pipes are fully buffered. Returns null if
   * the start failed.
   */
  public ProcessWrapper executeAndWait()
  {
    ProcessWrapper process=execute();


    if(process!=null)
    {
      process.waitFor();
    }
    return process;
  }

  public String getMain()
  {
    return main_;
  }

  public String getJava()
  {
    return java_;
  }

  /**
   * Copies are returned so that callers cannot change the wrapper's own lists and map.
   */
  public List getClasspath()
  {
    return classpath_!=null?new ArrayList(classpath_):null;
  }

  public List getOptions()
  {
    return options_!=null?new ArrayList(options_):null;
  }

  public List getParameters()
  {
    return parameters_!=null?new ArrayList(parameters_):null;
  }

  public Map getEnvironment()
  {
    return environment_!=null?new HashMap(environment_):null;
  }

  /**
   * Lists only the explicitly set environment, with inherit false, so no env command is started
   * just to log the wrapper. The substring drops the leading space that comes before the first
   * token.
   */
  public String toString() // using command array
  {
    String[] environment=getEnvironmentArray(false);
    String[] command=getCommandArray();
    StringBuffer buffer=new StringBuffer();


    for(int i=0 ; environment!=null&&i<environment.length ; i++)
    {
      buffer.append(" "+environment[i]);
    }
    for(int i=0 ; i<command.length ; i++)
    {
      buffer.append(" "+command[i]);
    }
    return buffer.substring(" ".length());
  }

  /**
   * Create process command array (java).
   */
  protected String[] getCommandArray()
  {
    List list=new ArrayList();
    String java=java_;


    // Null means the java binary of the JVM running this code; an empty string skips the whole
    // Java part below.
    if(java==null) // default to the running jvm
    {
      java=System.getProperty("java.home")+File.separatorChar+"bin"+File.separatorChar+"java";
    }
    if(java.length()>0) // make java command
    {
      list.add(java);
      List classpath=classpath_;


      // With no classpath given, the child uses this JVM's class path.
      if(classpath==null)
      {
        classpath=new ArrayList(Arrays.asList(new String[] { System.getProperty("java.class.path") }));
      }
      if(classpath.size()>0) // join using java path seperator
      {
        list.add("-cp");
        String cp=new String();


        for(Iterator i=classpath.iterator() ; i.hasNext() ;)
        {
          cp+=""+i.next()+(i.hasNext()?File.pathSeparator:"");
        }
        // A colon becomes the platform path separator unless it both follows a lone letter at the
        // start or after a separator and comes before a slash or backslash. For example
        // "a.jar:C:\lib" keeps only the drive colon, giving "a.jar;C:\lib" on Windows. The next
        // lines then map '/', '\\' and ';' to this platform's characters.
        cp=cp.replaceAll("(?<!(?:^|[:;])[A-Za-z]):|:(?![\\\\/])", File.pathSeparator); // canonicalize platform separator, keeping a drive letter's colon
        cp=cp.replace('/', File.separatorChar); // canonicalize platform separator
        cp=cp.replace(';', File.pathSeparatorChar); // canonicalize platform separator
        cp=cp.replace('\\', File.separatorChar); // canonicalize platform separator
        list.add(cp);
      }
      if(options_!=null) // include options passed in
      {
        list.addAll(options_);
      }
    }
    // Added even when java is empty, so main is always the first or only command word.
    list.add(main_); // jvm main goes here
    if(parameters_!=null) // include parameters passed in
    {
      list.addAll(parameters_);
    }
    return (String[])list.toArray(new String[0]);
  }

  /**
   * Create 'equal=' delimited environent array with or without parent environment.
   */
  protected String[] getEnvironmentArray(boolean inherit)
  {
    // Returns null when no extra variables are set, and Runtime.exec then lets the child inherit
    // this process's environment. This also stops getEnv from looping, because its own wrapper has
    // no environment.
    if(environment_!=null&&environment_.size()!=0)
    {
      // When inheriting, the explicit values override those read from the parent, since the second
      // map is applied last.
      Map environment=inherit?merge(Utilities.getEnv(), environment_):environment_;
      List list=new ArrayList();


      for(Iterator i=environment.keySet().iterator() ; i.hasNext() ;)
      {
        Object key;


        list.add(""+(key=i.next())+"="+environment.get(key));
      }
      return (String[])list.toArray(new String[0]);
    }
    else // no environment or parent environment
    {
      return null;
    }
  }

  public static class ProcessWrapper extends Process
  {
    ExecWrapper wrapper_;
    private ChangeListener exitListener_;
    private OutputStream outputStream_; // I(opposite of input)
    InputStream inputStream_; // O(opposite of output)
    InputStream errorStream_; // O(opposite of output)
    /**
     * Non-null while the process or its pipe threads are still running. The waiter thread itself
     * clears it at exit, and isRunning and waitFor rely on that.
     */
    volatile Thread waiter_=null;
    Process process_=null;
    boolean stopping_=false;

    private ProcessWrapper(ExecWrapper wrapper, ChangeListener exitListener) throws IOException
    {
      wrapper_=wrapper;
      exitListener_=exitListener;
      String[] command=wrapper_.getCommandArray();


      // A single-element command goes through exec(String), which splits it at whitespace, so "ps
      // -ef" works. A longer array keeps each element whole, so it may contain spaces.
      process_=(command.length==1?Runtime.getRuntime().exec(command[0], wrapper_.getEnvironmentArray(true)):Runtime.getRuntime().exec(command, wrapper_.getEnvironmentArray(true)));
      // Added only after exec has succeeded, so a failed start never leaves an entry behind for
      // the shutdown hook.
      getProcessSet().add(this);
      outputStream_=process_.getOutputStream(); // I(opposite of input)
      inputStream_=new BufferedPipe(process_.getInputStream()); // O(opposite of output)
      errorStream_=new BufferedPipe(process_.getErrorStream()); // O(opposite of output)
      (waiter_=new Thread()
        {
          {
            setName("ProcessWrapper"+ProcessWrapper.this.hashCode());
          }

          public void run()
          {
            logger_.log(Level.FINE, "Executing:{0}", wrapper_+"");
            try
            {
              // Joining both pipe threads after the process exits ensures all output is buffered
              // before listeners and waitFor callers see the exit.
              process_.waitFor();
              ((BufferedPipe)inputStream_).getThread().join();
              ((BufferedPipe)errorStream_).getThread().join();
            }
            catch(InterruptedException ie)
            {
              logger_.log(Level.WARNING, ie+"", ie);
            }
            // Cleared before fireChange, so a listener sees isRunning false and isStopping false
            // at exit.
            waiter_=null;
            stopping_=false;
            fireChange();
            getProcessSet().remove(ProcessWrapper.this);
            logger_.log(Level.FINE, "Exited({1}):{0}", new String[] { wrapper_+"", process_.exitValue()+"" });
          }
        }).start();
    }

    public ExecWrapper getExecWrapper()
    {
      return wrapper_;
    }

    public OutputStream getOutputStream() // I(opposite of input)
    {
      return outputStream_;
    }

    public InputStream getInputStream() // O(opposite of output)
    {
      return inputStream_;
    }

    public InputStream getErrorStream() // O(opposite of output)
    {
      return errorStream_;
    }

    public int exitValue()
    {
      return process_.exitValue();
    }

    public int waitFor()
    {
      // Copied to a local first because the waiter thread may set the field to null between the
      // check and the join.
      Thread waiter=waiter_; // the waiter thread nulls waiter_ when the process exits


      // Null means the waiter has already finished, so the exit value is available right away.
      if(waiter==null)
      {
        return exitValue();
      }
      else
      {
        try
        {
          waiter.join();
        }
        catch(InterruptedException ie)
        {
          logger_.log(Level.WARNING, ie+"", ie);
        }
        return exitValue();
      }
    }

    public void destroy()
    {
      // The stopping_ flag lets only the first call while the process runs notify and destroy it.
      // A listener therefore hears once at stop, with isStopping true, and again from the waiter
      // at exit.
      if(waiter_!=null&&!stopping_)
      {
        stopping_=true;
        fireChange();
        process_.destroy();
      }
    }

    public boolean isRunning()
    {
      return waiter_!=null;
    }

    public boolean isStopping()
    {
      return stopping_;
    }

    /**
     * Exceptions from the listener are swallowed, so the waiter thread still removes the process
     * from the set.
     */
    final void fireChange()
    {
      if(exitListener_!=null)
      {
        try
        {
          exitListener_.stateChanged(new ChangeEvent(this));
        }
        catch(Exception ex)
        {
        // listener failures are ignored
        }
      }
    }
  }

  /**
   * PipedInputStream fed by its own reader thread, with a buffer that grows instead of blocking the writer.
   */
  public static class BufferedPipe extends PipedInputStream
  {
    protected Thread thread_;

    protected Thread getThread()
    {
      return thread_;
    }

    /**
     * The reader thread copies the source byte by byte until end of stream and then closes the
     * pipe, so readers of this stream see end of stream too. It is a daemon thread and does not
     * keep the JVM alive.
     */
    public BufferedPipe(final InputStream input)
    {
      try
      {
        final PipedOutputStream pipe=new PipedOutputStream();


        connect(pipe); // the input stream may now be read from here
        thread_=new Thread()
          {
            public void run()
            {
              try
              {
                for(int c=input.read() ; c>=0 ; c=input.read())
                {
                  synchronized(BufferedPipe.this)
                  {
                    pipe.write(c);
                  }
                }
                pipe.close();
                input.close();
              }
              catch(IOException ioe)
              {
                logger_.log(Level.WARNING, ioe+"", ioe);
              }
            }
          };
        thread_.setName("BufferedPipe"+hashCode());
        thread_.setDaemon(true);
        thread_.start();
      }
      catch(IOException ioe)
      {
        logger_.log(Level.WARNING, ioe+"", ioe);
      }
    }

    /**
     * Override handle circular buffer problems.
     */
    protected synchronized void receive(int b) throws IOException
    {
      // super.receive stores the byte at in and advances it. If in then equals out, the ring
      // buffer is full, and growing it now means the writer never has to wait for space.
      super.receive(b);
      if(in!=out)
      {
        return;
      }
      else // buffer full, grow it
      {
        // For example, a full 1024-byte buffer with out at 300 gets its 724 bytes from 300 to the
        // end copied first and then the 300 bytes from 0, so the unread data starts at 0 in a
        // 2048-byte array. That is why out becomes 0 and in becomes the old length.
        byte[] newbuffer=new byte[buffer.length+1024];
        int l=buffer.length-out;


        try
        {
          System.arraycopy(buffer, out, newbuffer, 0, l); // first half
          System.arraycopy(buffer, 0, newbuffer, l, out); // second half
        }
        catch(Exception ex)
        {
          logger_.log(Level.WARNING, ex+"", ex);
        }
        out=0;
        in=buffer.length;
        buffer=newbuffer;
      }
    }

    /**
     * Consumes and returns all bytes buffered right now, decoded with the default charset. Bytes
     * that arrive later are not included.
     */
    public synchronized String toString()
    {
      try
      {
        byte[] buffer=new byte[available()];


        read(buffer);
        return new String(buffer);
      }
      catch(IOException ioe)
      {
        return ioe+"";
      }
    }
  }

  /**
   * Return a new list containing the values of the first plus the values of the second.
   * Return either if either one is null.
   */
  private static List merge(List first, List second)
  {
    // When one side is null the other argument itself is returned, not a copy.
    if(first==null)
    {
      return second;
    }
    else if(second==null)
    {
      return first;
    }
    else
    {
      List merged=new ArrayList(first);


      merged.addAll(second);
      return merged;
    }
  }

  /**
   * Return a new map containing the values of the first plus the values of the second.
   * Return either if either one is null.
   */
  private static Map merge(Map first, Map second)
  {
    if(first==null)
    {
      return second;
    }
    else if(second==null)
    {
      return first;
    }
    else
    {
      Map merged=new HashMap(first);


      merged.putAll(second);
      return merged;
    }
  }

  /**
   * Parse map using key=value syntax.
   */
  private static Map parseEnvironment(String[] env)
  {
    if(env==null)
    {
      return null;
    }
    else
    {
      Map map=new HashMap();


      for(int i=0 ; i<env.length ; i++)
      {
        try
        {
          // Splits at the first '=', so "A=b=c" maps A to "b=c". An entry without '=' makes
          // substring throw, and it is logged and skipped.
          map.put(env[i].substring(0, env[i].indexOf("=")), env[i].substring(env[i].indexOf("=")+1));
        }
        catch(Exception ex)
        {
          logger_.log(Level.WARNING, "Could not parse environment({1}):{0}}", new String[] { env[i]+"", ex+"" });
        }
      }
      return map;
    }
  }

  /**
   * Nice collection of statically defined utilities
   */
  public static final class Utilities
  {
    private Utilities()
    {
    }

    /**
     * Run 'env' or 'set' shell commands and return configuration environment as a map.
     */
    public static Map getEnv()
    {
      try
      {
        Map env=new HashMap();
        // Runs "cmd /c set" on Windows and "env" elsewhere as a plain command, then reads
        // NAME=value lines from its output.
        BufferedReader reader=new BufferedReader(new InputStreamReader((new ExecWrapper((System.getProperty("os.name").toLowerCase().startsWith("windows")?"cmd /c set":"env")).execute()).getInputStream()));


        for(String line=reader.readLine() ; line!=null ; line=reader.readLine())
        {
          // Runs at most once per line, and only when '=' comes after position 0. Lines without
          // '=' or starting with it are skipped.
          for(int eq=line.indexOf("=") ; eq>0 ; eq=0)
          {
            env.put(line.substring(0, eq), line.substring(eq+1));
          }
        }
        logger_.finer("ENVIRONMENT:"+env);
        return env;
      }
      catch(Exception ex)
      {
        logger_.log(Level.WARNING, "Could not get parent environment({0})", ex+"");
        return null;
      }
    }

    /**
     * Query linux file system for process ID.
     */
    public static int getPid()
    {
      try
      {
        // On Linux /proc/self is a link to the directory named after the current PID, so the
        // canonical file name is the PID. Elsewhere parsing fails and -1 is returned.
        return Integer.parseInt(new File("/proc/self").getCanonicalFile().getName());
      }
      catch(Exception ex)
      {
        return -1;
      }
    }

    /**
     * Redirect input stream to output stream using default buffer size (4096).
     */
    public static void redirect(final InputStream in, final OutputStream out)
    {
      redirect(in, out, 4096);
    }

    /**
     * Redirect input stream to output stream using specified byte buffer size.
     */
    public static void redirect(final InputStream in, final OutputStream out, final int bufferSize)
    {
      Thread thread=new Thread()
        {
          public void run()
          {
            byte[] buffer=new byte[bufferSize];


            try
            {
              // Stops at end of stream, where read returns -1. A null out still drains the input
              // but throws the bytes away.
              for(int n=in.read(buffer) ; n>0 ; n=in.read(buffer))
              {
                if(out!=null)
                {
                  out.write(buffer, 0, n);
                }
              }
            }
            catch(Exception ex)
            {
              PrintStream ps=new PrintStream(out);


              ps.println("could not redirect output:"+ex);
              ex.printStackTrace(ps);
              logger_.log(Level.WARNING, ex+"", ex);
            }
          }
        };
      thread.setName("Redirect"+in.hashCode());
      // Daemon, so a redirect that is still running does not keep the JVM from exiting.
      thread.setDaemon(true);
      thread.start();
    }
  }
}
