package com.sydatro.base.util;

/** Thrown by the utility classes when an argument cannot be used
*/
public class IllegalArgException extends Exception
{
  public IllegalArgException(String msg)
  {
    super(msg);
  }
}
