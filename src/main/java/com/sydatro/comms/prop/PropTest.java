package com.sydatro.comms.prop;

import com.sydatro.base.util.logging.LogPrinter;

public class PropTest {

  static LogPrinter log = LogPrinter.getInstance((PropTest.propTestClass == null ? PropTest.propTestClass = classForName("com.sydatro.comms.prop.PropTest") : PropTest.propTestClass).getName(), Property.getProperty(Property.LOG_CONF_FILE));
  static Class propTestClass;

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

	static Class classForName(String className) {
	  try {
		  return Class.forName(className);
		} catch (ClassNotFoundException exc) {
		  throw new NoClassDefFoundError(exc.getMessage());
		}
	}

}
