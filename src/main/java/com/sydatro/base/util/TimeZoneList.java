package com.sydatro.base.util;

import java.util.TimeZone;

/** Time zone names that Java does not know by that ID, each mapped to its zone
*/
public class TimeZoneList
{
  private static final String[][] ZONES = {
    {"SGT", "Asia/Singapore"},
    {"MYT", "Asia/Kuala_Lumpur"},
    {"HKT", "Asia/Hong_Kong"},
    {"PHT", "Asia/Manila"},
    {"ICT", "Asia/Bangkok"},
    {"WIB", "Asia/Jakarta"},
    {"KST", "Asia/Seoul"},
    {"AEST", "Australia/Sydney"},
    {"NZST", "Pacific/Auckland"},
    {"GST", "Asia/Dubai"},
    {"CEST", "Europe/Paris"},
    {"EDT", "America/New_York"},
    {"CDT", "America/Chicago"},
    {"MDT", "America/Denver"},
    {"PDT", "America/Los_Angeles"}
  };

  TimeZoneList()
  {
  }

  /** look up a time zone by name
  @param name time zone name
  @return the time zone, null if the name is not listed
  */
  public static TimeZone get(String name)
  {
    for (int i = 0; i < ZONES.length; i++)
    {
      if (ZONES[i][0].equals(name))
        return TimeZone.getTimeZone(ZONES[i][1]);
    }

    return null;
  }
}
