/*
 * Checks the one-call transfers of FTPClient against the local FTP server. These cover upload,
 * download, download by wildcard, server-to-server transfer and main. Each call logs in and out on
 * its own, and results are read straight from the server root and the local temporary folder. The
 * tests also check which failures come back as false and which as FTPException, and that no
 * session stays open afterwards.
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
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Transfers of FTPClient over com.oroinc.net.ftp against an FTP server on 127.0.0.1. */
public class FTPClientTest {
  @ClassRule
  public static LocalFtpServer ftp = new LocalFtpServer();

  @Rule
  public TemporaryFolder local = new TemporaryFolder();

  @Test
  public void uploadStoresUnderNewOrOwnName() throws Exception {
    File file = write(local.getRoot(), "report.txt", "report");
    new File(ftp.root, "up").mkdir();
    // With a new name the file is stored under it; with a null name it keeps its own name.
    assertTrue(new FTPClient().upload(HOST, USER, PASSWORD, file.getPath(), "/up", "renamed.txt", true));
    assertTrue(new FTPClient().upload(HOST, USER, PASSWORD, file.getPath(), "/up", null, false));
    assertEquals("report", read(new File(ftp.root, "up/renamed.txt")));
    assertEquals("report", read(new File(ftp.root, "up/report.txt")));
  }

  @Test
  public void uploadRefusesMissingFileOrRemoteDirectory() throws Exception {
    File file = write(local.getRoot(), "a.txt", "a");
    // A missing local file and a missing remote directory are both expected to throw rather than
    // return false.
    String[][] cases = {{local.getRoot() + "/missing.txt", "/"}, {file.getPath(), "/no/such/dir"}};
    for (String[] c : cases) {
      try {
        new FTPClient().upload(HOST, USER, PASSWORD, c[0], c[1], null, false);
        fail("no FTPException for " + c[0] + " to " + c[1]);
      } catch (FTPException expected) {
      }
    }
    try {
      new FTPClient().upload(HOST, USER, "wrong", file.getPath(), "/", null, false);
      fail("no FTPException for a wrong password");
    } catch (FTPException expected) {
      // A wrong password is reported with the server's login error text.
      assertTrue(expected.getMessage(), expected.getMessage().contains("Invalid userID or password"));
    }
  }

  @Test
  public void uploadOfFileInTheWorkingFolder() throws Exception {
    // A bare file name is resolved against the JVM's working directory. The file is deleted in
    // finally so no copy is left behind.
    File file = write(new File("."), "upload-here.txt", "here");
    try {
      assertTrue(new FTPClient().upload(HOST, USER, PASSWORD, file.getName(), "/", null, false));
    } finally {
      file.delete();
    }
    assertEquals("here", read(new File(ftp.root, "upload-here.txt")));
  }

  @Test
  public void downloadFetchesToFileOrFolderAndRemoves() throws Exception {
    write(ftp.root, "down/data.txt", "data");
    File target = new File(local.getRoot(), "copy.txt");
    // The target can be a file path.
    assertTrue(new FTPClient().download(HOST, USER, PASSWORD, target.getPath(), "/down", "data.txt", false));
    assertEquals("data", read(target));
    // A target ending in "/" keeps the remote name. This call, with two true flags, also removes
    // the remote file, as the last assertion checks.
    assertTrue(new FTPClient().download(HOST, USER, PASSWORD, local.getRoot() + "/", "/down", "data.txt", true, true));
    assertEquals("data", read(new File(local.getRoot(), "data.txt")));
    assertFalse(new File(ftp.root, "down/data.txt").exists());
  }

  @Test
  public void downloadOfMissingFileOrDirectory() throws Exception {
    new File(ftp.root, "empty").mkdir();
    write(ftp.root, "empty/other.txt", "other");
    // A missing remote file gives false.
    assertFalse(new FTPClient().download(HOST, USER, PASSWORD, local.getRoot() + "/", "/empty", "none.txt", false));
    write(ftp.root, "empty/sub/kept.txt", "kept");
    // A failed download does not remove the remote file, even when removal is asked for.
    assertFalse(new FTPClient().download(HOST, USER, PASSWORD, local.getRoot() + "/", "/empty", "sub/kept.txt", false, true));
    assertTrue(new File(ftp.root, "empty/sub/kept.txt").exists());
    try {
      // A missing remote directory throws rather than returning false.
      new FTPClient().download(HOST, USER, PASSWORD, local.getRoot() + "/", "/no/such/dir", "none.txt", false);
      fail("no FTPException for a missing remote directory");
    } catch (FTPException expected) {
    }
  }

  @Test
  public void wildCardDownloadFetchesMatchingFiles() throws Exception {
    for (String name : new String[] {"config.ini", "configure.sh", "run.sh", "notes.txt", "run.sh.bak"}) {
      write(ftp.root, "wild/" + name, name);
    }
    new File(ftp.root, "wild/configdir").mkdir();
    String dir = local.getRoot() + "/";
    FTPClient client = new FTPClient();
    // "config*" matches both config files but not the configdir directory.
    assertEquals(Arrays.asList("config.ini", "configure.sh"), sorted(client.downloadFilesByWildCards(HOST, USER, PASSWORD, dir, "/wild", "config*", false)));
    // "*.sh" matches whole names ending in .sh, so run.sh.bak is left out. The matched files are
    // removed from the server afterwards.
    assertEquals(Arrays.asList("configure.sh", "run.sh"), sorted(client.downloadFilesByWildCards(HOST, USER, PASSWORD, dir, "/wild", "*.sh", true, true)));
    assertEquals("run.sh", read(new File(dir, "run.sh")));
    assertFalse(new File(ftp.root, "wild/run.sh").exists());
    // Only regular files remain for "*": configure.sh and run.sh were removed by the call above,
    // and the directory is skipped.
    assertEquals(Arrays.asList("config.ini", "notes.txt", "run.sh.bak"), sorted(client.downloadFilesByWildCards(HOST, USER, PASSWORD, dir, "/wild", "*", false)));
    File flat = local.newFolder("flat");
    // A target folder without a trailing separator is accepted too.
    assertEquals(3, client.downloadFilesByWildCards(HOST, USER, PASSWORD, flat.getPath(), "/wild", "*", false).size());
    assertEquals("notes.txt", read(new File(flat, "notes.txt")));
  }

  @Test
  public void wildCardDownloadWithoutMatchesLogsOut() throws Exception {
    write(ftp.root, "nomatch/notes.txt", "notes");
    // No match gives an empty result, and the server then shows no open session.
    assertEquals(0, new FTPClient().downloadFilesByWildCards(HOST, USER, PASSWORD, local.getRoot() + "/", "/nomatch", "*.sh", false).size());
    assertEquals(0, ftp.connections());
  }

  @Test
  public void remoteServersTransferSendsServerToServer() throws Exception {
    write(ftp.root, "from/fxp.txt", "fxp");
    new File(ftp.root, "to").mkdir();
    FTPClient client = new FTPClient();
    // Directories and names apply to the source and target servers in that order. Both servers are
    // the same local server here.
    client.setWorkingDirectory("/from", "/to");
    client.setRemoteFileName("fxp.txt", "sent.txt");
    client.setOverwrite(true);
    client.setRemove(false);
    assertTrue(client.remoteServersFTP(HOST, USER, PASSWORD, HOST, USER, PASSWORD));
    assertEquals("fxp", read(new File(ftp.root, "to/sent.txt")));
    client.setOverwrite(false);
    client.setRemove(true);
    // With overwrite off, the transfer is expected to add a second entry beside sent.txt rather
    // than replace it. With removal on, the source file is then deleted.
    assertTrue(client.remoteServersFTP(HOST, USER, PASSWORD, HOST, USER, PASSWORD));
    assertEquals(2, new File(ftp.root, "to").list().length);
    assertFalse(new File(ftp.root, "from/fxp.txt").exists());
  }

  @Test
  public void remoteServersTransferReportsFailure() throws Exception {
    write(ftp.root, "from2/keep.txt", "keep");
    // The target name is taken by a directory, so the transfer fails, and the source is not
    // removed.
    new File(ftp.root, "to2/keep.txt").mkdirs();
    FTPClient client = new FTPClient();
    client.setWorkingDirectory("/from2", "/to2");
    client.setRemoteFileName("keep.txt", "keep.txt");
    client.setOverwrite(true);
    client.setRemove(true);
    assertFalse(client.remoteServersFTP(HOST, USER, PASSWORD, HOST, USER, PASSWORD));
    assertTrue(new File(ftp.root, "from2/keep.txt").exists());
    // A missing directory on the second server throws. After both failures no session stays open.
    client.setWorkingDirectory("/from2", "/no/such/dir");
    try {
      client.remoteServersFTP(HOST, USER, PASSWORD, HOST, USER, PASSWORD);
      fail("no FTPException for a missing directory on server2");
    } catch (FTPException expected) {
    }
    assertEquals(0, ftp.connections());
  }

  @Test
  public void mainUploadsWithTheSettingsLogin() throws Exception {
    // main with argument "1" is expected to upload test.txt from this fixed local folder to
    // others/testing.txt under the same path on the server, using the login from its settings.
    File file = write(new File("/srv/infrastructure/comms"), "test.txt", "main");
    new File(ftp.root, "srv/infrastructure/comms/others").mkdirs();
    try {
      FTPClient.main(new String[] {"1"});
    } finally {
      file.delete();
    }
    assertEquals("main", read(new File(ftp.root, "srv/infrastructure/comms/others/testing.txt")));
  }

  /**
   * Sorts in place, so the assertions do not depend on the order in which the server lists names.
   */
  static Vector sorted(Vector names) {
    java.util.Collections.sort(names);
    return names;
  }
}
