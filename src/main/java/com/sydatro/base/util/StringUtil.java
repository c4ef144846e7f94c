package com.sydatro.base.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static string helpers. The constructor is package-private, so code outside this package cannot
 * create instances.
 */
public class StringUtil {
  /**
   * Only PAD_FRONT and PAD_REAR are accepted by getPaddedString. Any other padMethod value makes
   * it throw IllegalArgException.
   */
  public static final int PAD_FRONT = 0;
  public static final int PAD_REAR = 1;

/**********************************************************************************
// Constructor is not public, use only static methods
**********************************************************************************/
  StringUtil() {
  }

/**********************************************************************************
// This method pads a specified strIn to a specific length.
**********************************************************************************/
  public static String getPaddedString(String strIn, int length, int padMethod) throws IllegalArgException {
    return getPaddedString(strIn, length, padMethod, " ");
  }

/**********************************************************************************
// This method pads a specified strIn to a specific length using a
// specified padding string.
**********************************************************************************/
  public static String getPaddedString(String strIn, int length, int padMethod, String padChar) throws IllegalArgException {
    String strRet = "";
    int needPadding = 0;

    // A null or empty strIn throws. It is never turned into a string made only of padding.
    if ((strIn == null) || (strIn.length() == 0)) throw new IllegalArgException("The specified string is empty");
    // A strIn exactly as long as length gets no padding. Example: "ab", length 5, PAD_FRONT,
    // padChar "*" gives "***ab".
    if (strIn.length() > length) throw new IllegalArgException("The specified string is longer than the max length");

    // Calculate whether we need padding at all
    needPadding = length - strIn.length();
    for (int i = 0; i < needPadding; i++) {
      // padChar is appended once per missing character. A two-character padChar such as "xy" with
      // "ab" and length 5 gives 3 copies, so the result is 8 characters long.
      strRet += padChar;
    }
    if (padMethod == PAD_FRONT) {
      strRet = strRet.concat(strIn);
    } else if (padMethod == PAD_REAR) {
      strRet = strIn.concat(strRet);
    } else {
      throw new IllegalArgException("Unrecognizable padType constant use");
    }

    return strRet;
  }

/**********************************************************************************
// This method is used to extract delimited string of a certain position.
// For instance, "one,two,three,four" with "," Delimiter and the 2nd Index
// returned string will be two.
**********************************************************************************/
  public static String getStringOfIndex(String delmitedStr, String delimiter, int index) throws IllegalArgException {
    String[] strArray = null;

    try {
      int indexArray[] = new int[1];
      indexArray[0] = index;
      // The index is zero-based. On "one,two,three,four" with ",", index 1 gives "two".
      strArray = getStringOfIndex(delmitedStr, delimiter,indexArray);
      return strArray[0];

    } catch (IllegalArgException ex) {
      throw ex;
    }
  }

/**********************************************************************************
// This method is used to extract an array of delimited string of certain position.
// For instance, "one,two,three,four" with "," Delimiter and the 2nd Index
// returned string will be two. Positional Array: {1, 3} will return String Array
// {two,four}
**********************************************************************************/
	public static String[] getStringOfIndex(String delmitedStr, String delimiter, int[] positionalArray) throws IllegalArgException {
    if ((positionalArray == null) || (positionalArray.length == 0)) throw new IllegalArgException("Array indexes cannot be null or empty");
    if ((delimiter == null) || (delimiter.length() == 0)) throw new IllegalArgException("Delimiter string cannot be null or empty");
    if ((delmitedStr == null) || (delmitedStr.length() == 0)) throw new IllegalArgException("Delimited string cannot be null or empty");

    // StringTokenizer treats every character of delimiter as a separate delimiter and skips empty
    // tokens. "a,,b" yields two tokens, so positions count only non-empty pieces.
    StringTokenizer st = new StringTokenizer(delmitedStr, delimiter);
    Vector vecTokens = new Vector();

    while (st.hasMoreTokens()) {
	    vecTokens.addElement(st.nextToken());
    }
    
    String[] strRetArray = new String[positionalArray.length];

    for (int i = 0; i < positionalArray.length; i++) {  /** Cater for Index of String that cannot be found */
      try {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or
        // past the token count. That becomes an IllegalArgException naming the position.
        strRetArray[i] = (String)(vecTokens.elementAt(positionalArray[i]));
      } catch (ArrayIndexOutOfBoundsException ex) {
        throw new IllegalArgException("StringUtil::getStringOfIndex - Delimited string cannot be indexed at position " + positionalArray[i]);
      }
    }

    return strRetArray;
  }

/**********************************************************************************
// This method is used to get the first string within a delimited string
// For example "/etx/etxMain.jsp" will return "etx"
**********************************************************************************/
  public static String getFirstString(String delmitedStr, String delimiter) throws IllegalArgException {
    if ((delimiter == null) || (delimiter.length() == 0)) throw new IllegalArgException("Delimiter string cannot be null or empty");
    if ((delmitedStr == null) || (delmitedStr.length() == 0)) throw new IllegalArgException("Delimited string cannot be null or empty");

    // Construct the string tokenizer
    StringTokenizer st = new StringTokenizer(delmitedStr, delimiter);
    // An input such as "///" has no tokens.
    if (!st.hasMoreTokens()) throw new IllegalArgException("Delimited string holds only delimiters");

    // Leading delimiters are skipped, so "/etx/etxMain.jsp" with "/" gives "etx".
    return st.nextToken();
  }

/**********************************************************************************
// This method centres the string within a specified maximum length.
// For instance, "text" with a maxlength of 12, will produce "    text    ".
**********************************************************************************/
  public static String centerString(String strIn, int maxLen) throws IllegalArgException {
    // A null strIn throws NullPointerException here, before the length check.
    String strResult = new String(strIn);
    int noOfSpace = 0;
    
    if (strIn.length() > maxLen) throw new IllegalArgException("Length of string cannot be longer than maxLen");
    
    noOfSpace = maxLen - strResult.length();
    
    // Even steps pad the front, odd steps pad the rear.
    for (int i = 0; i < noOfSpace; i++) {
      // When the space count is odd, the extra space goes to the front. "text" with maxLen 7 adds
      // 3 spaces (front, rear, front), giving "  text ".
      if (i % 2 == 0) {
        strResult = " " + strResult;
      } else {
        strResult = strResult + " ";
      }
    }
    
    return strResult;
  }

/**********************************************************************************
// This method compares the two strings.
// Return true if "from" <= "to"
//        false if "from" > "to", if either is null, or if both are zero length
*********************************************************************************/
  public static boolean compareString(String from, String to) {

    //Check for the validity of arguments
    if ((from == null) || (to == null)) {
      System.out.println("StringUtil::compareString - The TO or FROM fields cannot be null!");
      return false;
    } else if (from.length() == 0 && to.length() == 0){
	    System.out.println("StringUtil::compareString - Both fields are zero length!");
    	return false;
    }

		// compareTo orders by UTF-16 code units and is case-sensitive, so "B" <= "a" is true. An
		// empty from with a non-empty to also returns true.
		if (from.compareTo(to) <= 0)
			return true;
		else
			return false;

	}

/**********************************************************************************
// This method is used to insert a "\" in front of \ and " characters so that this 
// escape character will be stored in the database field as it is.
**********************************************************************************/	
	public static String insertEscapeChar(String strIn) {
		// A null strIn returns an empty string.
		StringBuffer strBuf = new StringBuffer();

		if (strIn != null) {
			strBuf = new StringBuffer();
			// Replace the \ character with \\
			String temp = strIn;
			String firstStr = "";
			int index = 0;
			// Backslashes are doubled before quotes are escaped. Otherwise the backslashes added
			// for quotes would be doubled again. Example: a"b\ becomes a\"b\\.
			index = temp.indexOf("\\");
			while (index >= 0) {
				firstStr = temp.substring(0, index);
				strBuf.append(firstStr).append("\\\\"); //Replace the TWO \
				temp = temp.substring(index+1);
				index = temp.indexOf("\\");
			}
			strBuf.append(temp); //Append the rest of the string
			
			// Replace the " character
			temp = strBuf.toString();
			strBuf = new StringBuffer();
			index = 0;
			index = temp.indexOf("\"");
			while (index >= 0) {
				firstStr = temp.substring(0, index);
				strBuf.append(firstStr).append("\\\""); //Replace the " with \"
				temp = temp.substring(index+1);
				index = temp.indexOf("\"");
			}
			strBuf.append(temp); //Append the rest of the string
		}
		
		return strBuf.toString();
	}

/*********************************************************************************
// This method is used to check if the given String is null.
// If yes, return a zero length String. Else return the same String.
*********************************************************************************/
  public static String checkNullString(String srcStr) {
  	
    // A null srcStr returns a new empty string. Any other value is returned unchanged.
    String result = new String();
    
    if (srcStr == null)
      return result;
    else
      return srcStr; 
  }

	
  /**
   * Replaces non-overlapping matches from left to right. The search resumes after each match, so
   * text inside paramTo is never replaced again. "abcXabc", "abc", "d" gives "dXd". A source
   * without a match is returned unchanged.
   */
  public static String replaceString (String source, String paramFrom, String paramTo) { 
      String result = null; 
      int i = source.indexOf(paramFrom); 

      int j = paramFrom.length();

      if (i != -1) { 
          result = source.substring(0,i); 

          while (i != -1 ) { 
              int k = source.indexOf(paramFrom, i + j); 

              if (k != -1) { 
                  result += paramTo + source.substring(i + j,k); 
              } else { 
                  result += paramTo + source.substring(i + j,source.length()); 
              } 
              i = k; 
              // Each partial result is also written to standard output.
              System.out.println(result);
          } 
      } else { 
          return source; 
      } 

      return result; 
  } 	

/*********************************************************
// Temporary test function
*********************************************************/
  public static void main(String[] args) {
    System.out.println(replaceString("abcdefghijabcdefghij", "abc", "def"));

    try {
      System.out.println("first delimited string /etx/etxMain.jsp: " + getFirstString("/etx/etxMain.jsp", "/"));
    } catch (Exception e) {
      System.out.println("Error StringUtil::getFirstString");
    }
    
    String in = "\\abc\"\"''def\\ghi\"";
    System.out.println("before " + in  );
    System.out.println("after  " + insertEscapeChar(in));
  }
}
