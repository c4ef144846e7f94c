package com.sydatro.base;

import com.sydatro.base.util.DBConnection;

import java.util.ResourceBundle;

/** Data dictionary of the base library
*/
public class BaseDataDict
{
  /** database login of the application */
  public static final String APP_ID = "sydatro";

  /** database password of the application, PASSWORD in the com.sydatro.base.util.db bundle */
  public static final String APP_PASSWORD = ResourceBundle.getBundle(DBConnection.PROP_FILE).getString("PASSWORD");
}
