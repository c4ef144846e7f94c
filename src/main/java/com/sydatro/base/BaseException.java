package com.sydatro.base;

import com.sydatro.base.util.DBConnection;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Base exception class
*/
public class BaseException extends javax.ejb.EJBException
{
  //BaseData Error Code
  private int majorErrorCode = -1;
  private String majorErrorMsg = null;
  private java.util.Locale locale = null;

  //user define code, help to locate the error
  private String className = null;
  private String methodName =null;
  private String minorErrorCode = null;

  //store snapshot of existing exception
  private Exception eObj = null;
  //store the string text from the exception
  private String exceptionErrorMsg = null;

  /** construct to pass in your message
  @param exceptionErrorMsg exception message
  */
  public BaseException( String exceptionErrorMsg)
  {
    this.exceptionErrorMsg = exceptionErrorMsg;
    majorErrorCode = -1;

  }

  /** construct to pares the exception string
  @param exceptionString exception in string format
  @param delimiter string delimiter
  */
  public BaseException( String exceptionString, String delimiter)
  {
    //find the index of the delimiter, assume format as
    //majorCode,minorCode,className,MethodName,exceptionMsg
    int[] pos = new int[4];

    // Example with delimiter ",": "12,E1,Foo,bar,msg" gives pos {2,5,9,13}, so major 12, minor
    // "E1", class "Foo", method "bar" and message "msg". Positions step by one, so the delimiter
    // is taken to be a single character.
    pos[0] = exceptionString.indexOf(delimiter, 0);
    pos[1] = exceptionString.indexOf(delimiter, pos[0] + 1 );
    pos[2] = exceptionString.indexOf(delimiter, pos[1] + 1 );
    pos[3] = exceptionString.indexOf(delimiter, pos[2] + 1 );

    // With fewer than three delimiters every field keeps its default: major code -1 and a null
    // message.
    if (pos[0]==-1 || pos[1] == -1 || pos[2]== -1)
       return;

    // An empty major field leaves every field unset. A non-numeric major field throws before any
    // other field is assigned, so after the catch only the default -1 remains.
    try
    {
      //logical start at index = 0
      if (pos[0] > 0)
      { majorErrorCode = new Integer(exceptionString.substring(0, pos[0]));
        //logical start at index = immediate one after the last delimiter"
        if(pos[1] > pos[0] + 1)
           minorErrorCode = exceptionString.substring(pos[0] + 1 , pos[1]);

        // An empty class field leaves both the class and the method name unset.
        if (pos[2] > pos[1] + 1 )
        {
       		className = exceptionString.substring(pos[1] + 1 , pos[2]);
       		// With exactly three delimiters the method name runs to the end of the string and no
       		// message is kept.
       		if (pos[3] == -1)
       			methodName = exceptionString.substring(pos[2] + 1 );
       		else
       		{
       			// The message is kept only when the method field is non-empty and text follows the
       			// fourth delimiter; otherwise it stays null.
       			methodName = exceptionString.substring(pos[2] + 1 , pos[3]);
          	//logical end for exceptionMsg = pos[3] - 1
          	if ( pos[3] > pos[2] + 1 && pos[3] != exceptionString.length() - 1 )
          		exceptionErrorMsg = exceptionString.substring(pos[3] + 1);
       		}
        }


      }
    }
    catch (Exception e)
    {
        e.printStackTrace();
        majorErrorCode = -1;
    }

  }

  /** construct the exception object
  @param majorErrorCode error code defined in datadict
  @param minorErrorCode user defined error code
  @param className classname of the object
  @param methodName method name the generate the exception
  @param eObj snapshot of the existing exception
  */
  public BaseException(String majorErrorCode, String minorErrorCode,
      String className, String methodName, Exception eObj)
  {
    String msg = null;
    String errorCode = null;

    // The setters store an empty string as null, and turn a null or non-numeric major code into
    // -1.
    setMajorErrorCode(majorErrorCode);
    setMinorErrorCode(minorErrorCode);
    setClassName(className);
    setMethodName(methodName);

    if (eObj == null)
    {
      this.eObj = null;
      exceptionErrorMsg = null;
    }
    else
    {
      this.eObj = eObj;
      if(eObj instanceof java.sql.SQLException)
      {
        // Walks the whole chain of linked exceptions, writing one line per link in the form
        // "SQLException n: message,SQLState: state,SQLErrorCode: code."
        java.sql.SQLException eOBJ = (java.sql.SQLException) eObj;
        StringWriter sOut = new StringWriter();
        PrintWriter out = new PrintWriter(sOut);
        int errorCount = 0;
        String errorString = new String();
        while (eOBJ != null)
        {
          errorCount++;
          out.print("SQLException " + errorCount + ": " +  eOBJ.getMessage() );
          out.print(",SQLState: " +  eOBJ.getSQLState() );
          out.println(",SQLErrorCode: " + eOBJ.getErrorCode() +".");

          errorString = errorString + eOBJ.getErrorCode() + ",";

            eOBJ = eOBJ.getNextException();
        }

        exceptionErrorMsg = sOut.toString();
      }

      else
      {
        // This may be null when the wrapped exception carries no message.
        exceptionErrorMsg = eObj.getMessage();

      }



    }


  }


  /**
   * Returns the raw field, so this can be null, whereas getExceptionErrorMsg returns an empty
   * string instead.
   */
  public String getMessage()
  {
    return exceptionErrorMsg;
  }


  /** Retrieve the message for the java.util.Locale.getDefault
  @return corresponding error message default in english
  */
  public String getMajorErrorMsg()
  {
     return getMajorErrorMsg(java.util.Locale.getDefault());
  }


  /** Retrieve the message for the java.util.Locale
  @param Locale Locale format
  @return corresponding error message default in english
  */
  public String getMajorErrorMsg(java.util.Locale Locale)
  {
    // -1 marks an absent or unparsable code, and no database lookup is made for it.
    if (majorErrorCode == -1 )
      return "Message Not Available";

    Connection conn = null;
    try
    {
      // Each call opens a new connection, which retrieveMsg closes; nothing is cached between
      // calls.
      DBConnection dbConn = new DBConnection(BaseDataDict.APP_ID,
          BaseDataDict.APP_PASSWORD);
      conn = dbConn.getConnection();
      retrieveMsg(Locale, conn);
    }
    catch (Exception ex)
    {
      // A connection failure is only printed to standard error and then replaced by the fallback
      // text.
      ex.printStackTrace();
      majorErrorMsg = "Message Not Available";
      locale = java.util.Locale.US;
    }

    return majorErrorMsg;
  }

  /** Retrieve the major error code
  @return major error code
  */
  public final String getMajorErrorCode()
  {
    return String.valueOf(majorErrorCode);
  }

  /** set the major error code
  @param  majorErrorCode major error code in string format
  */
  public final void setMajorErrorCode(String majorErrorCode)
  {
    // Cleared first so that a message looked up for the previous code is not kept with the new
    // code.
    majorErrorMsg = null;
    locale = null;
    try
    {
    	this.majorErrorCode = new Integer(majorErrorCode).intValue();
    }
    catch(Exception e)
    {
    	e.printStackTrace();
        this.majorErrorCode = -1;
    }
  }


  /** Retrieve the minor error code
  @return major error code
  */
  public final String getMinorErrorCode()
  {
    if (minorErrorCode == null)
      return new String();

    return new String(minorErrorCode);
  }


  /** set the minor error code
  @param minorErrorCode minor error code in string format
  */
  public final void setMinorErrorCode(String minorErrorCode)
  {

    // An empty string is stored as null; the getters hand back an empty string for null.
    if ( minorErrorCode != null && minorErrorCode.length() == 0)
      this.minorErrorCode = null;
    else
      this.minorErrorCode = minorErrorCode;
  }


  /** Retrieve the classname
  @return classname
  */
  public final String getClassName()
  {
    if (className == null)
      return new String();

    return className;
  }


  /** Retrieve the method name
  @return method name
  */
  public final String getMethodName()
  {
    if (methodName == null)
      return new String();

    return methodName;
  }


  /** set the classname
  @param className classname
  */
  public final void setClassName(String className)
  {
    if ( className != null && className.length() == 0)
      this.className = null;
    else
      this.className = className;
  }


  /** set the method name
  @param methodName method name
  */
  public final void setMethodName(String methodName)
  {
    if ( methodName != null && methodName.length() == 0)
      this.methodName = null;
    else
      this.methodName = methodName;
  }


  /** Retrieve the exception error message
  @return exception error message
  */
  public final String getExceptionErrorMsg()
  {
    if (exceptionErrorMsg == null)
      return new String();

    return exceptionErrorMsg;
  }


  /** set the exception error message
  @param exceptionErrorMsg exception error message
  */
  public final void setExceptionErrorMsg(String exceptionErrorMsg)
  {
    if ( exceptionErrorMsg != null && exceptionErrorMsg.length() == 0)
      this.exceptionErrorMsg = null;
    else
      this.exceptionErrorMsg = exceptionErrorMsg;
  }


  /** Convert the object to string representation
  @return string representation of this object
  */
  public String toString()
  {
    String strValue = "BaseException: ClassName=" + className;
    strValue = strValue.concat(",MethodName=" + methodName);
    strValue = strValue.concat(",MajorCode=" + majorErrorCode);
    // Because of this call, toString opens a database connection whenever the major code is not
    // -1.
    strValue = strValue.concat(",MajorMsg=" + getMajorErrorMsg());
    strValue = strValue.concat(",MinorCode=" + minorErrorCode);
    strValue = strValue.concat(",ExceptionObjMsg=" + exceptionErrorMsg);

    return strValue;

  }


  /** format the error message
  @param Locale java.util.locale
  @exception Exception
  */
  private void retrieveMsg(java.util.Locale Locale, Connection connection)
    throws Exception
  {
    PreparedStatement pstmt = null;
    ResultSet resultSet = null;
    try
    {
      // Rows match on the integer code and the locale's language only, so en_US and en_GB read the
      // same row.
      String strSQL =  "SELECT MESSAGE" + " FROM " + "TBAS_MESSAGE" +
            " WHERE ERRORCODE=?"
            + " AND LANGUAGE=?";
      pstmt = connection.prepareStatement(strSQL);
      pstmt.setInt(1, this.majorErrorCode);
      pstmt.setString(2, Locale.getLanguage());

      resultSet = pstmt.executeQuery();

      // When several rows match, only the first one is used.
      if (resultSet.next())
        majorErrorMsg =  resultSet.getString("MESSAGE");
      else
      {
         majorErrorMsg = "Message Not Available";
         locale = new java.util.Locale("en", "US");
      }

    }
    catch (Exception e)
    {
      // Query failures end here and are not rethrown; only a failure while closing reaches the
      // caller.
      majorErrorMsg = "Message Not Available";
      locale = new java.util.Locale("en", "US");
    }
    finally
    {
      if (resultSet != null)
        resultSet.close();
      if (pstmt != null)
        pstmt.close();

      // The connection passed in is closed here, so the caller cannot reuse it.
      connection.close();
    }

  }


  /*** Testing main method ***/
  public static void main(String[] args)
  {

    try
    {
      throw new BaseException("0", "", "BaseException.java", "main", null);
    }
    catch (BaseException eObj)
    {
      System.out.println(eObj.getMajorErrorMsg());
      eObj.printStackTrace();
    }
  }

}
