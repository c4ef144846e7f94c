/*
 * Drives a session-style FTPClient against the local FTP server: connect, upload, download, raw
 * commands and disconnect. Results are checked in the server's root folder and in a temporary
 * local folder. The server is shared by all tests of the class, so each test works in its own
 * remote directory.
 */
package com.sydatro.comms;

import static com.sydatro.comms.LocalFtpServer.HOST;
import static com.sydatro.comms.LocalFtpServer.PASSWORD;
import static com.sydatro.comms.LocalFtpServer.USER;
import static com.sydatro.comms.LocalFtpServer.read;
import static com.sydatro.comms.LocalFtpServer.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The FTP session of FTPClient over the FTP bean against an FTP server on 127.0.0.1. */
public class FTPClientSessionTest {
  @ClassRule
  public static LocalFtpServer ftp = new LocalFtpServer();

  @Rule
  public TemporaryFolder local = new TemporaryFolder();

  /**
   * Creates the remote directory under the server root first, then connects with the local
   * temporary folder and that remote directory as working folders. The "host:21" form is expected
   * to be accepted.
   */
  FTPClient connect(String dir) {
    new File(ftp.root, dir).mkdirs();
    FTPClient client = new FTPClient();
    assertTrue(client.getConnection(HOST + ":21", USER, PASSWORD, local.getRoot().getPath(), "/" + dir));
    return client;
  }

  @Test
  public void getConnectionFailsOnBadLoginOrDirectory() {
    // A wrong password, a missing remote directory and a missing local folder each give false.
    assertFalse(new FTPClient().getConnection(HOST, USER, "wrong", local.getRoot().getPath(), null));
    assertFalse(new FTPClient().getConnection(HOST, USER, PASSWORD, local.getRoot().getPath(), "/no/such/dir"));
    assertFalse(new FTPClient().getConnection(HOST, USER, PASSWORD, local.getRoot() + "/none", null));
  }

  @Test
  public void putFileUploadsAndRenamesWithSizeCheck() throws Exception {
    File file = write(local.getRoot(), "put.txt", "line\r\nline\r\n");
    FTPClient client = connect("put");
    // In the default binary mode the CRLF line ends arrive unchanged.
    assertTrue(client.putFile(file.getPath(), "done.txt"));
    assertEquals("line\r\nline\r\n", read(new File(ftp.root, "put/done.txt")));
    client.disconnect();
    client = new FTPClient();
    client.setAscii(true);
    client.getConnection(HOST, USER, PASSWORD, local.getRoot().getPath(), "/put");
    // In ASCII mode the same CRLF file is expected to fail the upload.
    assertFalse(client.putFile(file.getPath(), "ascii.txt"));
    client.disconnect();
  }

  @Test
  public void putFilesUploadsSeveral() throws Exception {
    write(local.getRoot(), "one.txt", "1");
    write(local.getRoot(), "two.txt", "2");
    FTPClient client = connect("many");
    // Names are relative to the local folder given at connect time.
    assertTrue(client.putFile(new Vector(Arrays.asList("one.txt", "two.txt"))));
    client.disconnect();
    assertEquals("1", read(new File(ftp.root, "many/one.txt")));
    assertEquals("2", read(new File(ftp.root, "many/two.txt")));
  }

  @Test
  public void getFileDownloadsAndRenames() throws Exception {
    write(ftp.root, "get/remote.txt", "remote");
    FTPClient client = connect("get");
    assertTrue(client.getFile("remote.txt", "local.txt"));
    client.disconnect();
    assertEquals("remote", read(new File(local.getRoot(), "local.txt")));
  }

  @Test
  public void quoteGivesTheStatusAndDisconnectEndsTheSession() {
    FTPClient client = connect("quote");
    // A rejected command is expected to carry "ERR" and the server's 502 reply, and any command
    // after disconnect to carry "ERR".
    assertEquals("QUOTE command successful", client.quote("NOOP"));
    String refused = client.quote("BOGUS");
    assertTrue(refused, refused.contains("ERR") && refused.contains("502"));
    assertTrue(client.disconnect());
    assertTrue(client.quote("NOOP").contains("ERR"));
  }

  @Test
  public void uploadReportsEachFileSize() throws Exception {
    write(local.getRoot(), "plain.txt", "plain\n");
    write(local.getRoot(), "crlf.txt", "dos\r\n");
    FTPClient client = new FTPClient();
    client.setAscii(true);
    new File(ftp.root, "table").mkdir();
    // Maps each file name to either its size as text or an error code. The 6-byte LF file succeeds
    // in ASCII mode, while the CRLF file and the missing file each get a distinct error code.
    Hashtable sizes = client.upload(HOST, USER, PASSWORD, local.getRoot().getPath(), new Vector(Arrays.asList("plain.txt", "crlf.txt", "gone.txt")), "/table");
    assertEquals("6", sizes.get("plain.txt"));
    assertEquals("ERR010", sizes.get("crlf.txt"));
    assertEquals("ERR005", sizes.get("gone.txt"));
  }
}
