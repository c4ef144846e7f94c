/* Stand-in for IBM's FTP bean (com.ibm.network.ftp), which no registry serves: a small
 * synchronous replacement doing the FTP work through Apache Commons Net, with only
 * the members that com.sydatro.comms.FTPClient uses. */
package com.ibm.network.ftp.event;

import java.util.EventObject;

/** A command sent by the bean. */
public class CommandEvent extends EventObject {
  private final String command;

  public CommandEvent(Object source, String command) {
    super(source);
    this.command = command;
  }

  public String getCommand() {
    return command;
  }
}
