/*
 * Writes one message at each log4j level, so the output shows which levels the configured file
 * lets through.
 */
package com.sydatro.comms.prop;

import com.sydatro.base.util.logging.LogPrinter;

public class PropTest {

  /**
   * Built from the comms bundle's LOG_CONF_FILE entry when the class loads.
   */
  static LogPrinter log = LogPrinter.getInstance(PropTest.class.getName(), Property.getProperty(Property.LOG_CONF_FILE));

  public PropTest() {
  }

  public static void main(String[] args) {

    try {
      log.debug("DEBUG");
      log.info("INFO");
      log.warn("WARN");
      log.error("ERROR");
      log.fatal("FATAL");
    } catch (Exception e) {
      log.error("ERROR : ",e);
    }

  }

}
