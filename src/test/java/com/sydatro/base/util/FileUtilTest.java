/*
 * Checks FileUtil's file writing, deleting and copying, its join and padding helpers, and its
 * reading of key=value settings by section. Each test works inside a fresh temporary folder.
 * Failures such as a missing directory are expected as a false return, not an exception.
 */
package com.sydatro.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Decodes with the platform default charset, matching how the test files are written with
   * getBytes().
   */
  String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()));
  }

  @Test
  public void writesAppendsAndDeletes() throws Exception {
    File file = new File(dir.getRoot(), "out.txt");
    // True starts the file and false appends. The expected content shows the two texts joined by
    // the platform line separator with none at the end.
    assertTrue(FileUtil.writeFile(file.getPath(), "one", true));
    assertTrue(FileUtil.writeFile(file.getPath(), "two", false));
    assertEquals("one" + System.lineSeparator() + "two", read(file));
    // A parent directory that does not exist gives false.
    assertFalse(FileUtil.writeFile(dir.getRoot() + "/none/out.txt", "x", true));
    assertTrue(FileUtil.deleteFile(file.getPath()));
    assertFalse(file.exists());
  }

  @Test
  public void joinsAndJustifies() {
    // The delimiter goes between elements and the terminator after the last. A single element gets
    // only the terminator, and a null delimiter joins with nothing.
    assertEquals("a|b|c;", FileUtil.appendDelim(new String[] {"a", "b", "c"}, "|", ";"));
    assertEquals("a;", FileUtil.appendDelim(new String[] {"a"}, "|", ";"));
    assertEquals("a;", FileUtil.appendDelim("a", "|", ";"));
    assertEquals("abc;", FileUtil.appendDelim(new String[] {"a", "b", "c"}, null, ";"));
    assertEquals("ab   ", FileUtil.leftJustify("ab", 5));
    // Null is padded as if empty, to the full width of spaces.
    assertEquals("     ", FileUtil.leftJustify(null, 5));
    assertEquals("   ab", FileUtil.rightJustify("ab", 5));
  }

  @Test
  public void copiesOneFileAndRefuses() throws Exception {
    File source = dir.newFile("source.txt");
    Files.write(source.toPath(), "copy".getBytes());
    File target = dir.newFolder("target");
    // The copy keeps the source's file name inside the target directory.
    assertTrue(FileUtil.copyOneFile(source.getPath(), target.getPath()));
    assertEquals("copy", read(new File(target, "source.txt")));
    // Refused in turn: a missing source, a directory as source, a missing target directory, and a
    // file instead of a directory as target.
    assertFalse(FileUtil.copyOneFile(dir.getRoot() + "/missing.txt", target.getPath()));
    assertFalse(FileUtil.copyOneFile(target.getPath(), dir.getRoot().getPath()));
    assertFalse(FileUtil.copyOneFile(source.getPath(), dir.getRoot() + "/none"));
    assertFalse(FileUtil.copyOneFile(source.getPath(), source.getPath()));
  }

  /**
   * The timeout ends the test if a copy never returns.
   */
  @Test(timeout = 20000)
  public void copiesPathsWithSpacesAndReportsFailedCopy() throws Exception {
    File from = dir.newFolder("my files");
    File source = new File(from, "a b.txt");
    Files.write(source.toPath(), "spaced".getBytes());
    File target = dir.newFolder("my target");
    assertTrue(FileUtil.copyOneFile(source.getPath(), target.getPath()));
    assertEquals("spaced", read(new File(target, "a b.txt")));
    File folderCopy = dir.newFolder("folder copy");
    assertTrue(FileUtil.copyFile(from.getPath(), folderCopy.getPath()));
    assertEquals("spaced", read(new File(folderCopy, "a b.txt")));
    File blocked = dir.newFolder("blocked");
    // A directory already holding the target name makes the copy fail.
    new File(blocked, "a b.txt").mkdir();
    assertFalse(FileUtil.copyOneFile(source.getPath(), blocked.getPath()));
  }

  @Test
  public void copiesFolder() throws Exception {
    File from = dir.newFolder("from");
    Files.write(new File(from, "a.txt").toPath(), "a".getBytes());
    Files.write(new File(from, "b.txt").toPath(), "b".getBytes());
    File to = dir.newFolder("to");
    assertTrue(FileUtil.copyFile(from.getPath(), to.getPath()));
    // Waits up to about 5 seconds, 100 polls of 50 ms, for both files to appear before checking
    // them.
    for (int i = 0; i < 100 && to.list().length < 2; i++) {
      Thread.sleep(50);
    }
    assertEquals("b", read(new File(to, "b.txt")));
    assertEquals(2, to.list().length);
  }

  @Test
  public void readsParamValues() throws Exception {
    File file = dir.newFile("params.ini");
    // Only keys after the section line count, so host and port come from [backup]. A key that is
    // not found comes back as its own name, as "user" shows.
    Files.write(file.toPath(), "host=one\nport=21\n[backup]\nhost=two\nport=2121\n".getBytes());
    assertArrayEquals(new String[] {"two", "2121", "user"}, FileUtil.readParamValue(file.getPath(), "[backup]", new String[] {"host", "port", "user"}));
    Files.write(file.toPath(), "host=one\nport=21\n".getBytes());
    assertArrayEquals(new String[] {"one", "21"}, FileUtil.readParamValue(file.getPath(), null, new String[] {"host", "port"}));
    // Blank lines, comments and keys that only start or end with the wanted name, such as ftphost
    // and port21, do not match. An empty value is returned as "".
    Files.write(file.toPath(), "[backup]\n\n# comment\nftphost=x\nhost=21\nport21=9\nport=\n".getBytes());
    assertArrayEquals(new String[] {"21", ""}, FileUtil.readParamValue(file.getPath(), "[backup]", new String[] {"host", "port"}));
    Files.write(file.toPath(), "host=one\n[end]\n".getBytes());
    // A key that appears only before the section is not found, so its name is returned.
    assertArrayEquals(new String[] {"host"}, FileUtil.readParamValue(file.getPath(), "[end]", new String[] {"host"}));
  }
}
