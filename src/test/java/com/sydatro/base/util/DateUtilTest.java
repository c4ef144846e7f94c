/*
 * Checks DateUtil's parsing, formatting, comparison, range, validation, date arithmetic and
 * time-zone conversion. The tests share one fixed instant, noon on 28 February 2024 in the default
 * time zone, so results such as adding 49 hours are exact day and hour counts across the 2024 leap
 * day. Unparseable input is expected to give null or an empty string rather than an exception,
 * while a null date or an unsupported field is expected to throw IllegalArgException.
 */
package com.sydatro.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;

public class DateUtilTest {
  /**
   * The SQL_TIME_STAMP pattern reads and writes the "yyyy-MM-dd HH:mm:ss" form, as the assertion
   * on the 49-hour result shows.
   */
  static final Date NOON = DateUtil.convertToUtilDate("2024-02-28 12:00:00", DateUtil.SQL_TIME_STAMP);

  @Test
  public void convertsStringsAndDates() {
    // 2024 is a leap year, so 29 February parses.
    java.sql.Date sqlDate = DateUtil.convertToSQLDate("29/02/2024", "dd/MM/yyyy");
    assertEquals("2024-02-29", sqlDate.toString());
    // Converting to a SQL date keeps the full milliseconds; the time of day is not dropped.
    assertEquals(NOON.getTime(), DateUtil.convertToSQLDate(NOON).getTime());
    assertEquals("29.02.2024", DateUtil.convertToDateString(sqlDate, "dd.MM.yyyy"));
    assertEquals("02/2024", DateUtil.convertToDateString(NOON, "MM/yyyy"));
    assertEquals("28.2.2024", DateUtil.convertToDateString(NOON, "d.M.yyyy"));
    assertEquals("12 h", DateUtil.convertToDateString(NOON, "HH 'h'"));
    assertEquals("28 February 2024", DateUtil.convertDateFormat("20240228", "yyyyMMdd", "d MMMM yyyy", Locale.ENGLISH, Locale.ENGLISH));
    // Unparseable text gives null from the parse and an empty string from the reformat.
    assertNull(DateUtil.convertToUtilDate("not a date", "yyyyMMdd"));
    assertEquals("", DateUtil.convertDateFormat("not a date", "yyyyMMdd", "dd"));
  }

  @Test
  public void comparesAndChecksRanges() throws Exception {
    Date later = DateUtil.computeDate(NOON, Calendar.DATE, 2, Locale.getDefault());
    // The compare result is one of the three DateUtil constants, and a null argument throws.
    assertEquals(DateUtil.EARLIER_DATE, DateUtil.compareDates(NOON, later));
    assertEquals(DateUtil.EQUAL_DATE, DateUtil.compareDates(NOON, new Date(NOON.getTime())));
    assertEquals(DateUtil.LATER_DATE, DateUtil.compareDates(new java.sql.Date(later.getTime()), new java.sql.Date(NOON.getTime())));
    try {
      DateUtil.compareDates(NOON, null);
      fail("compared with null");
    } catch (IllegalArgException expected) {
    }
    // Both bounds are inclusive: the start itself is in range, and a start after the end makes
    // every date out of range.
    assertTrue(DateUtil.isInRange(NOON, NOON, later));
    assertFalse(DateUtil.isInRange(later, NOON, NOON));
    assertFalse(DateUtil.isInRange(NOON, later, NOON));
    // The string form takes yyyyMMdd values. 20240301 equals the end and is inside, 20240302 is
    // past it, and a null bound gives false.
    assertTrue(DateUtil.isInRange("20240301", "20240228", "20240301"));
    assertFalse(DateUtil.isInRange("20240302", "20240228", "20240301"));
    assertFalse(DateUtil.isInRange("20240228", "20240301", "20240228"));
    assertFalse(DateUtil.isInRange("20240228", null, "20240301"));
  }

  @Test
  public void validatesFormatsAndDates() {
    assertTrue(DateUtil.isValidFormat("28/02/2024", "dd/MM/yyyy"));
    assertFalse(DateUtil.isValidFormat("2024-02-28", "dd/MM/yyyy"));
    // 2000 is divisible by 400 and so leap, while 1900 is divisible by 100 but not by 400 and so
    // is not.
    assertTrue(DateUtil.isValidDate("29", "2", "2024"));
    assertTrue(DateUtil.isValidDate("29", "2", "2000"));
    assertFalse(DateUtil.isValidDate("29", "2", "1900"));
    assertFalse(DateUtil.isValidDate("31", "4", "2024"));
    assertFalse(DateUtil.isValidDate("1", "13", "2024"));
    assertFalse(DateUtil.isValidDate("x", "1", "2024"));
  }

  @Test
  public void computesDatesAndDifferences() throws Exception {
    // 12:00 on 28 February plus 49 hours passes the leap day: 24 hours gives 29 February 12:00, 48
    // gives 1 March 12:00 and 49 gives 13:00.
    Date later = DateUtil.computeDate(NOON, Calendar.HOUR, 49, Locale.getDefault());
    assertEquals("2024-03-01 13:00:00", DateUtil.convertToDateString(later, DateUtil.SQL_TIME_STAMP));
    // Whole units are counted, so 49 hours is 2 days, 2940 minutes and 176400 seconds. A month
    // field is refused.
    assertEquals(2, DateUtil.computeDifference(later, NOON, Calendar.DATE));
    assertEquals(49, DateUtil.computeDifference(later, NOON, Calendar.HOUR));
    assertEquals(49 * 60, DateUtil.computeDifference(later, NOON, Calendar.MINUTE));
    assertEquals(49 * 3600, DateUtil.computeDifference(later, NOON, Calendar.SECOND));
    try {
      DateUtil.computeDifference(later, NOON, Calendar.MONTH);
      fail("difference in months");
    } catch (IllegalArgException expected) {
    }
  }

  @Test
  public void convertsTimeZones() {
    Date instant = new Date(0);
    // At the epoch, Tokyo is UTC+9, giving 09:00. "SGT" is resolved through TimeZoneList to
    // Singapore, which was UTC+7:30 in 1970.
    assertEquals("1970-01-01 09:00", DateUtil.convertTimeZone(instant, "yyyy-MM-dd HH:mm", "Asia/Tokyo", Locale.ENGLISH));
    assertEquals("1970-01-01 07:30", DateUtil.convertTimeZone(instant, "yyyy-MM-dd HH:mm", "SGT", Locale.ENGLISH));
    SimpleDateFormat system = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    // An unknown zone name is expected to fall back to formatting in the JVM's default zone.
    assertEquals(system.format(instant), DateUtil.convertTimeZone(instant, "yyyy-MM-dd HH:mm", "Nowhere/Zone", Locale.ENGLISH));
  }

  @Test
  public void givesCurrentDateTime() {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    format.setTimeZone(TimeZone.getDefault());
    String before = format.format(new Date());
    String now = DateUtil.getCurrentDateTime("yyyyMMdd");
    // The day is taken before and after the call, so the test still passes when midnight falls
    // between them.
    assertTrue(now.equals(before) || now.equals(format.format(new Date())));
  }
}
