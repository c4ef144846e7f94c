/*
 * log4j calls this factory to create each new named category as a LogPrinter.
 */
package com.sydatro.base.util.logging;

import org.apache.log4j.Category;
import org.apache.log4j.spi.CategoryFactory;

public class LoggerFactory implements CategoryFactory {
	
	public LoggerFactory() {
	}
  
  public Category makeNewCategoryInstance(String name) {
    return new LogPrinter(name);
  }
}
