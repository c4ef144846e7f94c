/*
 * Checks StringUtil's padding, pick-by-index on delimited text, centring, ordering comparison,
 * escaping, null handling and replacement, including which inputs are refused with
 * IllegalArgException.
 */
package com.sydatro.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringUtilTest {

  @Test
  public void padsAtFrontAndRear() throws Exception {
    assertEquals("  ab", StringUtil.getPaddedString("ab", 4, StringUtil.PAD_FRONT));
    assertEquals("ab00", StringUtil.getPaddedString("ab", 4, StringUtil.PAD_REAR, "0"));
    // Each row is refused for a different reason: too long for width 4, empty, or a pad mode that
    // is neither front nor rear. The mode is stored as text only so that all rows fit in one
    // String array.
    String[][] refused = {{"abcde", "0"}, {"", "0"}, {"ab", "7"}};
    for (String[] r : refused) {
      try {
        StringUtil.getPaddedString(r[0], 4, Integer.parseInt(r[1]));
        fail("padded " + r[0]);
      } catch (IllegalArgException expected) {
      }
    }
  }

  @Test
  public void picksDelimitedStrings() throws Exception {
    // Indexes start at 0, so index 2 of two fields is past the end and throws.
    assertEquals("two", StringUtil.getStringOfIndex("one,two,three,four", ",", 1));
    assertArrayEquals(new String[] {"two", "four"}, StringUtil.getStringOfIndex("one,two,three,four", ",", new int[] {1, 3}));
    // A leading delimiter is skipped, so the first field of "/etx/etxMain.jsp" is "etx".
    assertEquals("etx", StringUtil.getFirstString("/etx/etxMain.jsp", "/"));
    try {
      StringUtil.getStringOfIndex("one,two", ",", 2);
      fail("indexed past the end");
    } catch (IllegalArgException expected) {
    }
  }

  @Test
  public void centresAndCompares() throws Exception {
    // 12 minus 4 characters leaves 8 spaces, split as 4 on each side.
    assertEquals("    text    ", StringUtil.centerString("text", 12));
    // True only when the first string sorts before the second. A null value or two empty strings
    // give false.
    assertTrue(StringUtil.compareString("abc", "abd"));
    assertFalse(StringUtil.compareString("abd", "abc"));
    assertFalse(StringUtil.compareString(null, "abc"));
    assertFalse(StringUtil.compareString("", ""));
  }

  @Test
  public void escapesChecksAndReplaces() {
    assertEquals("\\\\a\\\"b\\\"", StringUtil.insertEscapeChar("\\a\"b\""));
    assertEquals("", StringUtil.insertEscapeChar(null));
    assertEquals("", StringUtil.checkNullString(null));
    assertEquals("x", StringUtil.checkNullString("x"));
    assertEquals("defdefghijdefdefghij", StringUtil.replaceString("abcdefghijabcdefghij", "abc", "def"));
    assertEquals("none", StringUtil.replaceString("none", "abc", "def"));
  }
}
