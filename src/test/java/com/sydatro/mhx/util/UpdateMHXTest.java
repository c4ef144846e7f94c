/*
 * Runs UpdateMHX.main on a temporary home holding an mhx.ini and a patchdel file. The ini lists
 * three profiles, one of which does not exist, and patchdel lists a file to remove. The test then
 * checks the rewritten ini, both profiles, the removed files, and that MHX_Update.log grew.
 */
package com.sydatro.mhx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateMHXTest {
  @Rule
  public TemporaryFolder home = new TemporaryFolder();

  /**
   * pairs alternate key and value; with none, as for old.jar, an empty properties file is written.
   */
  File write(String name, String... pairs) throws Exception {
    Properties p = new Properties();
    for (int i = 0; i < pairs.length; i += 2) {
      p.setProperty(pairs[i], pairs[i + 1]);
    }
    File file = new File(home.getRoot(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      p.store(out, null);
    }
    return file;
  }

  Properties read(File file) throws Exception {
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(file)) {
      p.load(in);
    }
    return p;
  }

  @Test
  public void upgradesIniProfilesAndRemovesPatchFiles() throws Exception {
    File alice = write("alice.prf", "User", "alice", "Theme", "dark");
    File bob = write("bob.prf", "User", "bob", "Lang", "en");
    File old = write("old.jar");
    // Profile3 names a file that is never created; the check on gone.prf confirms the update does
    // not create it.
    write("mhx.ini", "Profile1", alice.getPath(), "Profile2", bob.getPath(), "Profile3", home.getRoot() + "/gone.prf", "MaxNumberOfMsgs", "10", "Server", "mhx1");
    write("patchdel", "file1", old.getPath());
    // A relative path, so the log sits in the process working directory, not the temp home; length
    // is 0 when it is absent.
    File log = new File("MHX_Update.log");
    long logged = log.length();

    UpdateMHX.main(new String[] {home.getRoot().getPath()});

    assertTrue(log.length() > logged);
    Properties ini = read(new File(home.getRoot(), "mhx.ini"));
    // 10 becomes 50, ZipfileParameter is added and an unrelated key such as Server is kept.
    assertEquals("50", ini.getProperty("MaxNumberOfMsgs"));
    assertEquals("true", ini.getProperty("ZipfileParameter"));
    assertEquals("mhx1", ini.getProperty("Server"));
    Properties a = read(alice);
    Properties b = read(bob);
    // Three keys: User, the profile's own key and the added SecuredURL.
    assertEquals(3, a.size());
    assertEquals("http", a.getProperty("SecuredURL"));
    assertEquals("dark", a.getProperty("Theme"));
    assertEquals(3, b.size());
    assertEquals("en", b.getProperty("Lang"));
    assertEquals("http", b.getProperty("SecuredURL"));
    assertFalse(new File(home.getRoot(), "gone.prf").exists());
    assertFalse(old.exists());
    assertFalse(new File(home.getRoot(), "patchdel").exists());
  }
}
