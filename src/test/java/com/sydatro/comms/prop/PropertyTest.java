/*
 * Checks that Property reads the host and port from its bundle and that its main prints the log
 * config file name. Also checks that PropTest logs every level through a logger whose root already
 * has the "stdout" appender.
 */
package com.sydatro.comms.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import org.apache.log4j.Category;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class PropertyTest {

  @Test
  public void readsTheCommsBundle() {
    assertEquals("127.0.0.1", Property.getProperty(Property.RFHOST));
    assertEquals("21", Property.getProperty(Property.PORT));
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output is captured and restored in finally, so a throwing main cannot leave stdout
    // redirected for later tests.
    System.setOut(new PrintStream(printed, true));
    try {
      Property.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertEquals("Log Config File = log4j.properties", printed.toString().trim());
  }

  @Test
  public void propTestLogsThroughTheConfiguredLogPrinter() {
    Category log = PropTest.log;
    assertNotNull("configured from LOG_CONF_FILE", Category.getRoot().getAppender("stdout"));
    StringWriter written = new StringWriter();
    // The pattern turns each call into "LEVEL message;". contains tolerates other output, but all
    // five levels must appear, so the logger must let DEBUG through.
    log.addAppender(new WriterAppender(new PatternLayout("%p %m;"), written));
    PropTest.main(new String[0]);
    assertTrue(written.toString(), written.toString().contains("DEBUG DEBUG;INFO INFO;WARN WARN;ERROR ERROR;FATAL FATAL;"));
  }
}
