/* Stand-in for IBM's FTP bean (com.ibm.network.ftp), which no registry serves: a small
 * synchronous replacement doing the FTP work through Apache Commons Net, with only
 * the members that com.sydatro.comms.FTPClient uses. */
package com.ibm.network.ftp.event;

import java.util.EventObject;

/** The outcome of a call: a failure's message contains "ERROR". */
public class StatusEvent extends EventObject {
  private final String message;

  public StatusEvent(Object source, String message) {
    super(source);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
