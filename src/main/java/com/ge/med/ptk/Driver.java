package com.ge.med.ptk;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A user interface that provides the following functionality:
 * <ul>
 * <li>Drivers define a java application and generate graphical controls that execute the application.
 * <li>Each control is a Swing button whose label is taken from the configuration (or the key itself).
 * <li>Configuration is read from a resource bundle named on the command line, or from the default bundle.
 * </ul>
 */
public class Driver extends JPanel
{
  /**
   * Load default properties file.
   */
  public Driver()
  {
    // The default bundle base name is this class's name plus "Configuration", so a subclass looks
    // for its own bundle, e.g. com.ge.med.ptk.DriverConfiguration.
    load(getClass().getName()+"Configuration");
  }

  /**
   * Load properties file argument.
   */
  public Driver(String properties)
  {
    load(properties);
  }

  /**
   * Load properties file argument.
   */
  protected final void load(String properties)
  {
    load(ResourceBundle.getBundle(properties));
  }

  /**
   * Builds panel using properties extracted from ResourceBundle.
   */
  protected final void load(ResourceBundle properties)
  {
    // Defaults are 0 rows, 5 columns and spacing 10; 0 rows lets GridLayout add rows as needed.
    // Only a missing key keeps a default; a non-integer value throws NumberFormatException out of
    // the constructor.
    int rows=0;
    int columns=5;
    int spacing=10;

    try
    {
      rows=Integer.parseInt(properties.getString(".rows"));
    }
    catch(MissingResourceException mre)
    {
    }
    try
    {
      columns=Integer.parseInt(properties.getString(".columns"));
    }
    catch(MissingResourceException mre)
    {
    }
    try
    {
      spacing=Integer.parseInt(properties.getString(".spacing"));
    }
    catch(MissingResourceException mre)
    {
    }
    setLayout(new GridLayout(rows, columns, spacing, spacing));
    setBorder(new EmptyBorder(spacing, spacing, spacing, spacing));
    //
    //Create sorted set of names and iterate over it.
    //
    SortedSet keys=new TreeSet();
    String key=null;
    String value=null;

    for(Enumeration keyNames=properties.getKeys() ; keyNames.hasMoreElements() ;)
    {
      //
      //Dotted properties with a value are configuration and should not create driver buttons.
      //
      if(((key=(String)keyNames.nextElement()).indexOf('.')==-1)||(value=properties.getString(key))==null||value.equals(""))
      {
        keys.add(key);
      }
    }
    for(Iterator names=keys.iterator() ; names.hasNext() ;)
    {
      key=(String)names.next();
      String main=properties.getString(key);

      // An empty value means the key itself is the main class or command.
      if(main==null||main.equals(""))
      {
        main=key; // key doubles as main
      }
      String java=null;


      try
      {
        java=properties.getString(key+".java"); // special java
      }
      catch(MissingResourceException mre)
      {
      }
      List classpath=new ArrayList();


      try
      {
        classpath.add(properties.getString(key+".classpath")); // classpath override
      }
      catch(MissingResourceException mre)
      {
        // Without a .classpath override, the launcher's own classpath is used. The /p and /a
        // entries then wrap it, e.g. /p=a, default b, /a=c gives [a, b, c].
        classpath.add(System.getProperty("java.class.path"));
      }
      try
      {
        classpath.add(0, properties.getString(key+".classpath/p")); // prepend classpath
      }
      catch(MissingResourceException mre)
      {
      }
      try
      {
        classpath.add(properties.getString(key+".classpath/a")); // append classpath
      }
      catch(MissingResourceException mre)
      {
      }
      Map environment=new HashMap();


      for(Enumeration envNames=properties.getKeys() ; envNames.hasMoreElements() ;)
      {
        String ekey=null;


        if((ekey=(String)envNames.nextElement()).startsWith(key+".environment/"))
        {
          environment.put(ekey.substring((key+".environment/").length()), properties.getString(ekey));
        }
      }
      List options=new ArrayList();
      int optionIndex=0;


      try
      {
        // Options are read as .option0, .option1, and so on, stopping at the first missing index.
        // So option0 and option2 without option1 yields only option0.
        for(; true ; )
        {
          options.add(properties.getString(key+".option"+optionIndex++)); // jvm option
        }
      }
      catch(MissingResourceException mre)
      {
      }
      for(Enumeration propNames=properties.getKeys() ; propNames.hasMoreElements() ;)
      {
        String pkey=null;


        if((pkey=(String)propNames.nextElement()).startsWith(key+".property/"))
        {
          // System properties follow the numbered options, in the bundle's enumeration order.
          options.add("-D"+pkey.substring((key+".property/").length())+"="+properties.getString(pkey)); // set property
        }
      }
      List parameters=new ArrayList();
      int index=0;


      try
      {
        for(; true ; )
        {
          parameters.add(properties.getString(key+".parameter"+index++)); // pass on
        }
      }
      catch(MissingResourceException mre)
      {
      }
      // A .java value of "false" becomes "", which runs main directly with no JVM. A missing .java
      // stays null, which means the running JVM.
      putCommand(key, new ExecWrapper(main, !"false".equals(java)?java:"", classpath, options, parameters, environment)); // tool
      String label;


      try
      {
        label=properties.getString(key+".label"); // label override
      }
      catch(MissingResourceException mre)
      {
        label=key;
      }
      JButton button=new JButton(label);


      try
      {
        button.setToolTipText(properties.getString(key+".tip")); // tooltip override
      }
      catch(MissingResourceException mre)
      {
        button.setToolTipText(main);
      }
      // The action command is the bundle key, which getCommand looks up at click time.
      button.setActionCommand(key);
      button.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent ae)
          {
            ExecWrapper.ProcessWrapper pw=getCommand(ae.getActionCommand()).execute();


            // The child's stdout and stderr are copied to this console on daemon threads, so the
            // click handler returns at once.
            ExecWrapper.Utilities.redirect(pw.getInputStream(), System.out);
            ExecWrapper.Utilities.redirect(pw.getErrorStream(), System.err);
          }
        });
      add(button);
    }
  }

  /**
   * Commands are keyed by bundle key; putCommand replaces any earlier entry for the same key.
   */
  protected Map commands_=new HashMap();

  protected void putCommand(String key, ExecWrapper command)
  {
    commands_.put(key, command);
  }

  protected ExecWrapper getCommand(String key)
  {
    return (ExecWrapper)commands_.get(key);
  }

  /**
   * @param argv[0]
   *          an optional (properties) configuration file (default:com.ge.med.ptk.DriverConfiguration).
   */
  public static void main(String[] argv)
  {
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)"); // answers version queries
    try
    {
      // A look-and-feel failure is only printed, and the default look and feel stays.
      javax.swing.UIManager.setLookAndFeel("com.ge.med.ptk.laf.CuiLookAndFeel"); // runtime look and feel management
    }
    catch(Throwable t)
    {
      t.printStackTrace();
    }
    for(int i=0 ; i<argv.length ; i++)
    {
      if(argv[i].equals("-help")||argv[i].equals("-help"))
      {
        JOptionPane.showMessageDialog(null, " \n \n \n \n \n \n ");
        System.exit(0);
      }
    }
    JFrame frame=new JFrame("ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|batbuild)"); // title


    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // The first argument is a bundle base name resolved by ResourceBundle, not a file path.
    JComponent driver=(argv.length>0?new Driver(argv[0]):new Driver());


    frame.getContentPane().add(driver);
    frame.pack();
    frame.setVisible(true);
  }
}
