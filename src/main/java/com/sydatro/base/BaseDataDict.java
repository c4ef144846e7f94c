package com.sydatro.base;

/** Data dictionary of the base library
*/
public class BaseDataDict
{
  /** database login of the application */
  public static final String APP_ID = "sydatro";

  /** database password of the application */
  public static final String APP_PASSWORD = "sydatro";
}
