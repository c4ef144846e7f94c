package com.sydatro.comms.prop;

import java.util.ResourceBundle;

public class Property {

  /**
   * Base name of the resource bundle. It resolves on the classpath, for example to
   * comms.properties in this package.
   */
  public static String PROP_FILE      = "com.sydatro.comms.prop.comms";
  
  /**
   * These constants are keys to look up in the bundle, not the values themselves.
   */
  public static String LOG_CONF_FILE   = "LOG_CONF_FILE";
	
	public static String USERID          = "USERID";
	public static String USERPASSWORD    = "USERPASSWORD";
	public static String RFHOST         = "RFHOST";
	public static String RFOUTGOING     = "RFOUTGOING";
	public static String PORT            = "PORT";

	public Property() {
	}

  
  /**************************************************************************
	 * Looks up a value in the comms resource bundle.
	 *
	 * @param name  key of the property.
	 * @return  the property value.
	 */
	 public static String getProperty(String name) {
	  
	  // getBundle throws MissingResourceException if the bundle is absent. getString throws the
	  // same exception for an unknown key.
	  ResourceBundle rb = ResourceBundle.getBundle(PROP_FILE);
	  
	  return rb.getString(name);
	 }
	 
	  public static void main(String[] args) {
    	
    	String result = getProperty(LOG_CONF_FILE);
    	
    	System.out.println("Log Config File = "+result);

	  }
}
