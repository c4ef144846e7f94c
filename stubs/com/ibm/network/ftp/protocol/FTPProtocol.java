/* Stand-in for IBM's FTP bean (com.ibm.network.ftp), which no registry serves: a small
 * synchronous replacement doing the FTP work through Apache Commons Net, with only
 * the members that com.sydatro.comms.FTPClient uses. */
package com.ibm.network.ftp.protocol;

import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListListener;
import com.ibm.network.ftp.event.StatusEvent;
import com.ibm.network.ftp.event.StatusListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * An FTP session. Each call is done when it returns; then each StatusListener is
 * told its outcome: "&lt;COMMAND&gt; command successful", or "ERROR: ..." with the
 * server's answer. Transfers read from and write into the local directory; an
 * absolute path is taken as it is, and a file is stored remotely under its name.
 */
public class FTPProtocol {
  private interface Call {
    boolean run() throws IOException;
  }

  private final FTPClient ftp = new FTPClient();
  private final Vector remoteFileListListeners = new Vector();
  private final Vector statusListeners = new Vector();
  private File localDir = new File(".");
  private String status = "";

  public void addRemoteFileListListener(RemoteFileListListener listener) {
    remoteFileListListeners.addElement(listener);
  }

  public void addStatusListener(StatusListener listener) {
    statusListeners.addElement(listener);
  }

  /** @return the last status text */
  public String getStatus() {
    return status;
  }

  public void connect(String host) {
    connect(host, String.valueOf(FTP.DEFAULT_PORT));
  }

  public void connect(String host, String port) {
    perform("CONNECT", () -> {
      ftp.connect(host, Integer.parseInt(port));
      ftp.enterLocalPassiveMode();
      return FTPReply.isPositiveCompletion(ftp.getReplyCode());
    });
  }

  public void login(String user, String password) {
    perform("LOGIN", () -> ftp.login(user, password));
  }

  public void status() {
    perform("STATUS", () -> FTPReply.isPositiveCompletion(ftp.stat()));
  }

  /** @param type "ASCII" or "BINARY" */
  public void setType(String type) {
    perform("TYPE", () -> ftp.setFileType("ASCII".equalsIgnoreCase(type) ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE));
  }

  /** @param remote true for the remote directory, false for the local one */
  public void changeDir(String dir, boolean remote) {
    perform("CHDIR", () -> {
      if (remote) {
        return ftp.changeWorkingDirectory(dir);
      }
      File newDir = local(dir);
      if (!newDir.isDirectory()) {
        throw new FileNotFoundException("no local directory " + dir);
      }
      localDir = newDir;
      return true;
    });
  }

  /** Lists the remote directory to each RemoteFileListListener. */
  public void list(boolean remote) {
    String[] dir = new String[1];
    Vector files = new Vector();
    perform("LIST", () -> {
      String pwd = ftp.printWorkingDirectory();
      if (pwd == null) {
        return false;
      }
      for (FTPFile file : ftp.listFiles()) {
        files.addElement(new FileInfo(file.getName(), String.valueOf(file.getSize())));
      }
      dir[0] = FTPReply.isPositiveCompletion(ftp.getReplyCode()) ? pwd : null;
      return dir[0] != null;
    });
    RemoteFileListEvent event = new RemoteFileListEvent(this, dir[0], files);
    for (Object listener : remoteFileListListeners) {
      ((RemoteFileListListener) listener).remoteFileListReceived(event);
    }
  }

  public void putFile(String name) {
    perform("PUT", () -> store(name));
  }

  public void putFile(Vector names) {
    perform("PUT", () -> {
      boolean stored = true;
      for (Object name : names) {
        stored &= store((String) name);
      }
      return stored;
    });
  }

  public void getFile(String name) {
    perform("GET", () -> {
      File file = local(new File(name).getName());
      boolean retrieved;
      try (OutputStream out = new FileOutputStream(file)) {
        retrieved = ftp.retrieveFile(name, out);
      }
      if (!retrieved) {
        file.delete();
      }
      return retrieved;
    });
  }

  /** Renames a remote file stored from the local path from, or a local file. */
  public void rename(String from, String to, boolean remote) {
    perform("RENAME", () -> remote ? ftp.rename(new File(from).getName(), to) : local(from).renameTo(local(to)));
  }

  /** Sends a raw command; a reply below 400 is taken as accepted. */
  public void quote(String command) {
    perform("QUOTE", () -> ftp.sendCommand(command) < 400);
  }

  public void disconnect() {
    perform("DISCONNECT", () -> {
      try {
        return ftp.logout();
      } finally {
        ftp.disconnect();
      }
    });
  }

  private boolean store(String name) throws IOException {
    File file = local(name);
    if (!file.isFile()) {
      return false;
    }
    try (InputStream in = new FileInputStream(file)) {
      return ftp.storeFile(file.getName(), in);
    }
  }

  private File local(String name) {
    File file = new File(name);
    return file.isAbsolute() ? file : new File(localDir, name);
  }

  private void perform(String command, Call call) {
    String answer;
    try {
      if (call.run()) {
        tell(command + " command successful");
        return;
      }
      answer = ftp.getReplyString();
    } catch (IOException | RuntimeException e) {
      answer = e.toString();
    }
    tell("ERROR: " + command + " command failed: " + String.valueOf(answer).trim());
  }

  private void tell(String message) {
    status = message;
    StatusEvent event = new StatusEvent(this, message);
    for (Object listener : statusListeners) {
      ((StatusListener) listener).statusReceived(event);
    }
  }
}
