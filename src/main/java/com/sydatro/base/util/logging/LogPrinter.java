/*
 * Subclasses log4j Category so that named loggers come back as LogPrinter objects. getInstance
 * configures log4j from a property file and then asks Category for the named category through the
 * shared LoggerFactory, which builds a LogPrinter for each new name. Every level method forwards
 * its message and throwable to Category unchanged.
 */
package com.sydatro.base.util.logging;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.CategoryFactory;

public class LogPrinter extends Category {

  private static CategoryFactory factory = new LoggerFactory();

	public LogPrinter(String name) {
		super(name);
	}
	
	public void debug(Object msg) {
		super.debug(msg);
	}
	
	public void debug(Object msg, Throwable t) {
		super.debug(msg, t);
	}
	
	public void error(Object msg) {
		super.error(msg);
	}
	
	public void error(Object msg, Throwable t) {
		super.error(msg, t);
	}
	
	public void fatal(Object msg) {
		super.fatal(msg);
	}
	
	public void fatal(Object msg, Throwable t) {
		super.fatal(msg, t);
	}
	
	/**************************************************************************
	 * Configures log4j from the given property file and returns the
	 * LogPrinter for the given name.
	 */
	public static LogPrinter getInstance(String name, String propertyFile) {

    // Runs on every call, so each lookup reapplies the property file to the whole log4j setup.
    PropertyConfigurator.configure(propertyFile);
		return (LogPrinter)getInstance(name, factory);
	}
	
	public void info(Object msg) {
		super.info(msg);
	}
	
	public void info(Object msg, Throwable t) {
		super.info(msg, t);
	}
	
	public void warn(Object msg) {
		super.warn(msg);
	}
	
	public void warn(Object msg, Throwable t) {
		super.warn(msg, t);
	}
}
