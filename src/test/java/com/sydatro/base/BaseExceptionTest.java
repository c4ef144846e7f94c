/*
 * Checks BaseException against a live database, reached through DBConnection with the BaseDataDict
 * login. It covers message lookup by error code and language, the fallback text when no message is
 * found, and that a failed lookup leaves no extra session open. It also covers parsing a delimited
 * string into five fields and the message built from a cause. The two database tests write their
 * own TBAS_MESSAGE rows first and delete them in finally blocks, so the table is left as it was
 * even when an assertion fails.
 */
package com.sydatro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sydatro.base.util.DBConnection;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import org.junit.Test;

/** Messages come from TBAS_MESSAGE in the PostgreSQL that the README sets up. */
public class BaseExceptionTest {
  /**
   * Text every lookup is expected to return when no row matches or the lookup itself fails.
   */
  static final String NONE = "Message Not Available";

  /**
   * Deletes before inserting, so a rerun after an aborted test never adds a second row for the
   * same code and language. A null text only deletes, which leaves that pair with no message.
   */
  void message(Connection conn, int code, String language, String text) throws SQLException {
    PreparedStatement delete = conn.prepareStatement("DELETE FROM TBAS_MESSAGE WHERE ERRORCODE=? AND LANGUAGE=?");
    delete.setInt(1, code);
    delete.setString(2, language);
    delete.executeUpdate();
    if (text != null) {
      PreparedStatement insert = conn.prepareStatement("INSERT INTO TBAS_MESSAGE (ERRORCODE, LANGUAGE, MESSAGE) VALUES (?, ?, ?)");
      insert.setInt(1, code);
      insert.setString(2, language);
      insert.setString(3, text);
      insert.executeUpdate();
    }
  }

  @Test
  public void looksUpMessagesByCodeAndLanguage() throws Exception {
    String language = Locale.getDefault().getLanguage();
    // The second language must differ from the default one so that the two 9001 rows have distinct
    // keys. If the default is French, German is used, otherwise French.
    Locale other = language.equals("fr") ? Locale.GERMAN : Locale.FRENCH;
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try (Connection conn = new DBConnection(BaseDataDict.APP_ID, BaseDataDict.APP_PASSWORD).getConnection()) {
      message(conn, 9001, language, "Disk full");
      message(conn, 9001, other.getLanguage(), "Disque plein");
      // Removing any 9002 row forces the fallback asserted below.
      message(conn, 9002, language, null);
      // The code 0 row is what main is expected to print first; the final assertion checks that
      // the output starts with it.
      message(conn, 0, language, "No error");
      try {
        BaseException e = new BaseException("9001", "E1", "Cls", "method", null);
        assertEquals("Disk full", e.getMajorErrorMsg());
        assertEquals("Disque plein", e.getMajorErrorMsg(other));
        assertEquals(NONE, new BaseException("9002", "", "Cls", "method", null).getMajorErrorMsg());
        assertEquals(NONE, new BaseException("no code").getMajorErrorMsg());
        // Autoflush keeps the captured bytes complete, and the finally block restores the real
        // stream before the assertion reads them.
        System.setOut(new PrintStream(printed, true));
        BaseException.main(new String[0]);
      } finally {
        System.setOut(out);
        message(conn, 9001, language, null);
        message(conn, 9001, other.getLanguage(), null);
        message(conn, 0, language, null);
      }
    }
    assertTrue(printed.toString(), printed.toString().startsWith("No error"));
  }

  /**
   * Counts the server sessions of the current database user, this test's own connection included.
   */
  int connections(Connection conn) throws SQLException {
    ResultSet count = conn.createStatement().executeQuery("SELECT count(*) FROM pg_stat_activity WHERE usename = current_user");
    count.next();
    return count.getInt(1);
  }

  @Test
  public void failedLookupClosesItsConnection() throws Exception {
    try (Connection conn = new DBConnection(BaseDataDict.APP_ID, BaseDataDict.APP_PASSWORD).getConnection()) {
      int before = connections(conn);
      // Renaming the table makes the lookup fail, so the test can check that the lookup still
      // returns the fallback and closes the connection it opened.
      conn.createStatement().execute("ALTER TABLE TBAS_MESSAGE RENAME TO TBAS_MESSAGE_AWAY");
      try {
        assertEquals(NONE, new BaseException("9001", "", "Cls", "method", null).getMajorErrorMsg());
      } finally {
        conn.createStatement().execute("ALTER TABLE TBAS_MESSAGE_AWAY RENAME TO TBAS_MESSAGE");
      }
      // Polls up to 50 times at 100 ms, about 5 seconds, because a closed session can stay listed
      // for a moment.
      for (int i = 0; i < 50 && connections(conn) > before; i++) {
        Thread.sleep(100);
      }
      assertEquals(before, connections(conn));
    }
  }

  @Test
  public void parsesDelimitedString() {
    // Fields come in the order major code, minor code, class, method, message. An empty field
    // stays "", a missing message is null, and with only two fields the major code becomes "-1".
    BaseException e = new BaseException("100,E01,Cls,method,text", ",");
    assertEquals("100", e.getMajorErrorCode());
    assertEquals("E01", e.getMinorErrorCode());
    assertEquals("Cls", e.getClassName());
    assertEquals("method", e.getMethodName());
    assertEquals("text", e.getMessage());
    e = new BaseException("100,,Cls,method", ",");
    assertEquals("", e.getMinorErrorCode());
    assertEquals("method", e.getMethodName());
    assertNull(e.getMessage());
    assertEquals("-1", new BaseException("100,E01", ",").getMajorErrorCode());
  }

  @Test
  public void keepsTheCauseText() {
    // Each exception of the chain is expected as its own numbered part with message, SQLState and
    // error code. A cause that is not an SQLException gives its message unchanged.
    SQLException chain = new SQLException("first", "S1", 1);
    chain.setNextException(new SQLException("second", "S2", 2));
    String text = new BaseException("1", "", "Cls", "method", chain).getMessage();
    assertTrue(text, text.contains("SQLException 1: first,SQLState: S1,SQLErrorCode: 1."));
    assertTrue(text, text.contains("SQLException 2: second,SQLState: S2,SQLErrorCode: 2."));
    assertEquals("plain", new BaseException("1", "", "Cls", "method", new Exception("plain")).getMessage());
  }
}
