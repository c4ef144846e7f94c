/* Stand-in for IBM's FTP bean (com.ibm.network.ftp), which no registry serves: a small
 * synchronous replacement doing the FTP work through Apache Commons Net, with only
 * the members that com.sydatro.comms.FTPClient uses. */
package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/** A remote listing: the directory, null when the listing failed, and its FileInfo. */
public class RemoteFileListEvent extends EventObject {
  private final String remoteDir;
  private final Vector remoteFileInfo;

  public RemoteFileListEvent(Object source, String remoteDir, Vector remoteFileInfo) {
    super(source);
    this.remoteDir = remoteDir;
    this.remoteFileInfo = remoteFileInfo;
  }

  public String getRemoteDir() {
    return remoteDir;
  }

  public Vector getRemoteFileInfo() {
    return remoteFileInfo;
  }
}
