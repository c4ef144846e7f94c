package com.sydatro.base.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

/** Database connection with the given login, to the database named by
URL in the com.sydatro.base.util.db bundle
*/
public class DBConnection
{
  public static final String PROP_FILE = "com.sydatro.base.util.db";

  private String user = null;
  private String password = null;

  public DBConnection(String user, String password)
  {
    this.user = user;
    this.password = password;
  }

  /** open a connection to the database
  @return the connection
  @exception SQLException if the database cannot be reached
  */
  public Connection getConnection() throws SQLException
  {
    String url = ResourceBundle.getBundle(PROP_FILE).getString("URL");
    return DriverManager.getConnection(url, user, password);
  }
}
