/*
 * Static helpers that turn dates into strings and back with SimpleDateFormat, compare dates, check
 * ranges and calendar validity, shift dates and measure the gap between them. Overloads without a
 * Locale pass Locale.getDefault() to the fuller overload. A failed parse prints a message and
 * returns null or an empty string instead of throwing. Each call builds its own formatter, so no
 * formatter state is shared between calls. A time zone ID that TimeZone.getTimeZone does not
 * recognise is looked up in TimeZoneList.
 */
package com.sydatro.base.util;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Date manipulator Utility class
*/
public class DateUtil
{
	/** Date format = ddMMyyyyHHmmssSS	*/
	public static final String DATE_TIME_STAMP = "ddMMyyyyHHmmssSS";
	
	/** SQL time stamp = yyyy-MM-dd HH:mm:ss	*/
	public static final String SQL_TIME_STAMP = "yyyy-MM-dd HH:mm:ss";
	
	/** Earlier date	*/
	public static final int EARLIER_DATE = 1;

	/** Equal date	*/
	public static final int EQUAL_DATE = 0;

	/** Later date	*/
	public static final int LATER_DATE = -1;

	/**
	 * Package-private, and every member is static, so callers outside the package use the class
	 * without instances.
	 */
	DateUtil()
	{
	}

	/**
	 * Null in gives null out; otherwise the SQL date carries the same millisecond value.
	 */
	public static Date convertToSQLDate(java.util.Date date)
	{
		if (date == null)
			return null;
		else
			return new Date(date.getTime());
	}

	public static Date convertToSQLDate(String dateString, String pattern, Locale locale)
	{
		if (dateString == null)
			return null;

		// A pattern mismatch comes back as null and is passed on as null.
		java.util.Date date = convertToUtilDate(dateString, pattern, locale);

		if (date == null)
			return null;

		return new Date(date.getTime());
	}

	public static Date convertToSQLDate(String dateString, String pattern)
	{
		return convertToSQLDate(dateString, pattern, Locale.getDefault());
	}

	/**
	 * parse with a ParsePosition returns null rather than throwing. Text after the match is
	 * ignored, and the default lenient mode rolls dates over: "32/01/2021" with dd/MM/yyyy becomes
	 * 1 Feb 2021.
	 */
	public static java.util.Date convertToUtilDate(String dateString, String pattern, Locale locale)
	{
		ParsePosition succeed = new ParsePosition(0);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);

		java.util.Date date = sdf.parse(dateString, succeed);

		if (date == null)
		{
			System.out.println("DateUtil::Format [" + pattern
				+ "] does not match with date string [" + dateString + "]");

			return null;
		}

		return date;
	}

	public static java.util.Date convertToUtilDate(String dateString, String pattern)
	{
		return convertToUtilDate(dateString, pattern, Locale.getDefault());
	}

	public static String convertDateFormat(String dateString, String inPattern, String outPattern)
	{
		return convertDateFormat(dateString, inPattern, outPattern, 
			Locale.getDefault(), Locale.getDefault());
	}

	public static String convertDateFormat(String dateString, String inPattern, String outPattern,
		Locale newLocale)
	{
		return convertDateFormat(dateString, inPattern, outPattern, Locale.getDefault(),
			newLocale);
	}

	/**
	 * The input is parsed with oldLocale and formatted with newLocale. For example, "05/03/2021"
	 * with dd/MM/yyyy and yyyy-MM-dd gives "2021-03-05". Input that does not parse gives "".
	 */
	public static String convertDateFormat(String dateString, String inPattern, String outPattern,
		Locale oldLocale, Locale newLocale)
	{
		SimpleDateFormat inSDF = new SimpleDateFormat(inPattern, oldLocale);
		SimpleDateFormat outSDF = new SimpleDateFormat(outPattern, newLocale);

		java.util.Date newDate = inSDF.parse(dateString, new ParsePosition(0));

		if (newDate == null)
		{
			System.out.println("DateUtil::Format [" + inPattern
				+ "] does not match with date string [" + dateString + "]");

			return "";
		}

		return outSDF.format(newDate);
	}

	public static String convertToDateString(Date date, String pattern)
	{
	  String dateString = null;
    if (date != null)
    {
      // The copy into a java.util.Date picks the java.util.Date overload; passing the
      // java.sql.Date on would pick this method again.
      java.util.Date newDate = new java.util.Date(date.getTime());
      return convertToDateString(newDate, pattern, Locale.getDefault());
    }
    else
      return dateString;
	}

	public static String convertToDateString(Date date, String pattern, Locale Locale)
	{
		String dateString = null;
		
		if (date != null)
		{
			java.util.Date newDate = new java.util.Date(date.getTime());
			return convertToDateString(newDate, pattern, Locale);
		}
		else
			return dateString;
	}

	public static String convertToDateString(java.util.Date date, String pattern)
	{
		return convertToDateString(date, pattern, Locale.getDefault());
	}

	/**
	 * TimeZone.getTimeZone returns GMT for an unknown ID, so an ID mismatch means the property was
	 * not recognised. TimeZoneList is then tried, and GMT is kept if it has no entry.
	 */
	private static TimeZone getDefaultTimeZone()
	{
		String tz = System.getProperty("user.timezone");
		TimeZone now = TimeZone.getTimeZone(tz);
		
		if (tz.equals(now.getID()))
			return now;

		TimeZone snsTz = TimeZoneList.get(tz);
		
		if (snsTz != null)
			now = snsTz;


		return now;
	}

  /**
  *Formats the current time in the given time zone
  */
  private static String dateString(TimeZone tz)
  {
	// Formats the current instant in tz, with the weekday and the full zone name.
	String dateStr = "EE MMM dd yyyy HH:mm:ss zzzz";

	SimpleDateFormat sdf = new SimpleDateFormat(dateStr);
	sdf.setTimeZone( tz );

	Calendar now = Calendar.getInstance();
	now.setTimeZone(tz);

	return( sdf.format( now.getTime() ) );
   }

	public static String convertToDateString(java.util.Date date, String pattern, Locale Locale)
	{
		String dateString = null;
		
		if (date != null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale);
			dateString = sdf.format(date);
		}

		return dateString;
	}

	public static String getCurrentDateTime(String pattern)
	{
		return getCurrentDateTime(pattern, Locale.getDefault());
	}

	public static String getCurrentDateTime(String pattern, Locale locale)
	{
		java.util.Date currentUtilDate = new java.util.Date();
		DateFormat dateFormat = new SimpleDateFormat(pattern, locale);
		// The current time is shown in the zone from getDefaultTimeZone, which may differ from the
		// JVM's default zone when the user.timezone name needs TimeZoneList.
		dateFormat.setTimeZone(DateUtil.getDefaultTimeZone());

		return dateFormat.format(currentUtilDate);
	}

	/**
	 * The sign is the reverse of Date.compareTo. With toDate 1 Jan and fromDate 2 Jan, the result
	 * is EARLIER_DATE (1); a later toDate gives -1.
	 */
	public static int compareDates(java.util.Date toDate, java.util.Date fromDate)
		throws IllegalArgException
	{
		if (toDate == null || fromDate == null)
		{
			throw new IllegalArgException("The TO Date or FROM Date cannot be null!");
		}
		else if (toDate.before(fromDate))
		{
			return EARLIER_DATE;
		}
		else if (toDate.equals(fromDate))
		{
			return EQUAL_DATE;
		}
		else
			return LATER_DATE;
	}

	public static int compareDates(Date toDate, Date fromDate) throws IllegalArgException
	{
		if (toDate == null || fromDate == null)
		{
			throw new IllegalArgException("The TO Date or FROM Date cannot be null!");
		}
		else if (toDate.before(fromDate))
		{
			return EARLIER_DATE;
		}
		else if (toDate.equals(fromDate))
		{
			return EQUAL_DATE;
		}
		else
			return LATER_DATE;
	}

	public static boolean isInRange(java.util.Date dateToChk, java.util.Date fromDate,
		java.util.Date toDate)
	{
		// Both bounds are inclusive. An inverted range prints a message and returns false.
		if (toDate.before(fromDate))
		{
			System.out.println("DateUtil::isInRange toDate cannot be earlier than fromDate");
			return false;
		}
		else if ((dateToChk.before(fromDate)) || (dateToChk.after(toDate)))
		{
			return false;
		}
		else
			return true;
	}

	public static boolean isInRange(String dateToChk, String fromDate, String toDate)
	{
		//Date in String YYYYMMDD
		if (fromDate != null && toDate != null && toDate.compareTo(fromDate) < 0)
		{
			System.out.println("DateUtil:: isInRange toDate cannot be earlier than fromDate");
			return false;
		} 
		
		if (fromDate == null || toDate == null)
		{
			System.out.println("DateUtil:: isInRange fromDate or toDate cannot be null");
			return false;
		}
		else
		{
			// The strings are compared lexicographically, which matches date order only for
			// fixed-width, year-first strings. For example, "20240315" lies within "20240301" to
			// "20240331", both ends included.
			if (dateToChk.compareTo(fromDate) >= 0 &&
				dateToChk.compareTo(toDate) <= 0)
				return true;
			else
				return false;
		}
	}

	public static boolean isValidFormat(String dateString, String newFormat)
	{
		boolean result = false;

		 try
		 {
		 	// The string is parsed and formatted back with the same pattern, and it is valid only
		 	// if it comes back unchanged. This rejects lenient rollovers ("31/02/2021" returns as
		 	// "03/03/2021") and trailing text; a string that does not parse returns "". A bad
		 	// pattern makes the constructor throw, which is caught as false.
		 	String newDate = DateUtil.convertDateFormat(dateString,
		 		newFormat, newFormat);

		 	if (dateString.equals(newDate))
		 		result = true;
		 }
		 catch (Exception e)
		 {
		 	result = false;
		 }

		return result;
	}

	public static java.util.Date computeDate(java.util.Date fromDate, int field,
		int intervalLength, Locale Locale)
	{
		Calendar cal = Calendar.getInstance(Locale);
	 	cal.setTime(fromDate);
	 	// Calendar.add clamps to the end of the month: 31 Jan plus 1 MONTH gives 28 or 29 Feb. A
	 	// negative interval goes backwards.
	 	cal.add(field, intervalLength);

	 	return cal.getTime();
	}

	public static long computeDifference(java.util.Date toDate, java.util.Date fromDate,
		int field) throws IllegalArgException
	{
		long dateDiff = toDate.getTime() - fromDate.getTime();
		long result = 0;
		final long INTERVAL_SECOND = 1000;
		final long INTERVAL_MINUTE = 1000 * 60;
		final long INTERVAL_HOUR = 1000 * 60 * 60;
		final long INTERVAL_DAY = 1000 * 60 * 60 * 24;

		// Integer division truncates toward zero: 90 minutes is 1 for HOUR and -1 when toDate is
		// earlier. DATE assumes 24-hour days. Any other field, such as MONTH, throws.
		switch (field)
		{
			case Calendar.SECOND:
				result = dateDiff / INTERVAL_SECOND;
				break;

			case Calendar.MINUTE:
				result = dateDiff / INTERVAL_MINUTE;
				break;

			case Calendar.HOUR:
				result = dateDiff / INTERVAL_HOUR;
				break;

			case Calendar.DATE:
				result = dateDiff / INTERVAL_DAY;
				break;

			default:
				throw new IllegalArgException("Illegal argument supplied");
		}

	 	return result;
	}

  public static String convertTimeZone(java.util.Date varDate,
  	String varFormat, String timeZone,  Locale Locale)
  {
		TimeZone tz = TimeZone.getTimeZone(timeZone);
	
		// An ID that getTimeZone does not recognise comes back as GMT, so the ID check detects the
		// miss before TimeZoneList is tried.
		if (!tz.getID().equals(timeZone))
		{
			// fails to get corresponding time zone, get it from the list
			tz = TimeZoneList.get(timeZone);
			
		if (tz == null)
		// time zone not found in list, use current system time instead
			return convertToDateString(varDate, varFormat, Locale);
		}
	
			// Reached with either the recognised zone or the one from TimeZoneList.
			SimpleDateFormat sdf = new SimpleDateFormat( varFormat, Locale );
			sdf.setTimeZone( tz );
		
			return (sdf.format( varDate ));
  }

  public static boolean isValidDate(String strDay, String strMonth, String strYear)
  {
    int day=0,month=0,year=0;
    try
    {
        day = Integer.parseInt(strDay);
        year = Integer.parseInt(strYear);
        month = Integer.parseInt(strMonth);
    }
    catch(NumberFormatException nfe)
    {
        // it was not a valid day/month/year
        return false;
    }
    if (month < 1 || month > 12)
        return false;

    // Index 0 is unused so that the month number indexes the array directly.
    int[] daysInMonths =  {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not, so "29","2","1900" is
    // rejected.
    if (((year%4 == 0) && (year%100 != 0)) || (year%400 == 0))
        daysInMonths[2] = 29;
    else
        daysInMonths[2] = 28;

    // Zero and negative days are rejected along with days past the month's length.
    if (day > daysInMonths[month] || day <= 0)
        return false;
    else
        return true;
  }

	/**
	 * Each pattern is printed once as the literal pattern and once as today's date formatted with
	 * it.
	 */
	public static void main(String[] args)
	{
		  //testing date conversion
      java.util.Date today = Calendar.getInstance().getTime();
      System.out.println("Convert date to string test. current date:  " + today);

      String format = "MM/yyyy";
      System.out.println("Converting to " + format +" will be               " + format);
      System.out.println("Converting to " + format +" will be               " +
		  			convertToDateString(today,format));

      format = "HH/yyyy";
      System.out.println("Converting to " +format +" will be               " + format);
      System.out.println("Converting to " + format +" will be               " +
		  			convertToDateString(today,format));

      format = "yyyyMMddhhmmssS";
      System.out.println("Convert " +format +"                     " + format);
      System.out.println("Convert " +format +"                     " +
		  			convertToDateString(today,format));
 	}
}
