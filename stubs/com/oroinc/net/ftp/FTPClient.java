/* Stand-in for NetComponents (com.oroinc.net.ftp), which no registry serves: a thin
 * layer over its descendant, Apache Commons Net, with only the members that
 * com.sydatro.comms.FTPClient uses. */
package com.oroinc.net.ftp;

import java.io.IOException;

/** FTP client: Commons Net's, giving listings as com.oroinc.net.ftp.FTPFile and
 * a closed connection as com.oroinc.net.ftp.FTPConnectionClosedException. */
public class FTPClient extends org.apache.commons.net.ftp.FTPClient {

  public int getReply() throws IOException {
    try {
      return super.getReply();
    } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
      throw new FTPConnectionClosedException(e.getMessage());
    }
  }

  public FTPFile[] listFiles() throws IOException {
    org.apache.commons.net.ftp.FTPFile[] files = super.listFiles();
    FTPFile[] result = new FTPFile[files.length];
    for (int i = 0; i < files.length; i++) {
      result[i] = new FTPFile(files[i]);
    }
    return result;
  }
}
