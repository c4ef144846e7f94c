/*
 * JUnit rule that starts an embedded Apache FtpServer before each test and stops it after. The
 * server listens at the Property host on port 21 and has one user with write permission whose home
 * is a fresh temporary folder. Tests seed and check that folder with write and read, which use
 * ISO-8859-1. connections waits for the server to drop control connections, so a test can check
 * that a client closed its session.
 */
package com.sydatro.comms;

import com.sydatro.comms.prop.Property;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpStatistics;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.rules.ExternalResource;

/** Embedded FTP server on 127.0.0.1 port 21 serving a temporary folder to the comms.properties login. */
class LocalFtpServer extends ExternalResource {
  /**
   * Read once when the class loads, so the server takes the same host and login that Property
   * gives every other caller.
   */
  static final String HOST = Property.getProperty(Property.RFHOST);
  static final String USER = Property.getProperty(Property.USERID);
  static final String PASSWORD = Property.getProperty(Property.USERPASSWORD);

  File root;
  private FtpServer server;

  protected void before() throws Exception {
    // A new directory for each run of the rule, so one test never sees another's files.
    root = Files.createTempDirectory("ftproot").toFile();
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress(HOST);
    listener.setPort(21);
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName(USER);
    user.setPassword(PASSWORD);
    user.setHomeDirectory(root.getAbsolutePath());
    user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
    factory.getUserManager().save(user);
    server = factory.createServer();
    server.start();
  }

  /** Creates a file under the served folder, or the given folder, with its parents. */
  static File write(File dir, String path, String text) throws Exception {
    File file = new File(dir, path);
    // Creates any missing parent folders, so a nested path such as "a/b.txt" can be written.
    file.getParentFile().mkdirs();
    // ISO-8859-1 maps each char to one byte, so read returns the same text for chars in that
    // range.
    Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
    return file;
  }

  static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
  }

  /** The control connections the server holds open now, once those closing have gone. */
  int connections() throws Exception {
    // Relies on createServer returning a DefaultFtpServer; the cast fails otherwise.
    FtpStatistics stats = ((DefaultFtpServer) server).getServerContext().getFtpStatistics();
    // Polls up to 50 times at 100 ms, about 5 seconds in all, and stops early at zero; a count
    // still above zero is returned as it is.
    for (int i = 0; i < 50 && stats.getCurrentConnectionNumber() > 0; i++) {
      Thread.sleep(100);
    }
    return stats.getCurrentConnectionNumber();
  }

  protected void after() {
    // Releases port 21 so the next test's before can bind it again.
    server.stop();
  }
}
