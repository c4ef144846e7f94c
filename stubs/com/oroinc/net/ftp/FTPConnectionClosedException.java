/* Stand-in for NetComponents (com.oroinc.net.ftp), which no registry serves: a thin
 * layer over its descendant, Apache Commons Net, with only the members that
 * com.sydatro.comms.FTPClient uses. */
package com.oroinc.net.ftp;

import java.io.IOException;

/** Thrown when the server closes the connection. */
public class FTPConnectionClosedException extends IOException {

  public FTPConnectionClosedException(String message) {
    super(message);
  }
}
