/* Stand-in for IBM's FTP bean (com.ibm.network.ftp), which no registry serves: a small
 * synchronous replacement doing the FTP work through Apache Commons Net, with only
 * the members that com.sydatro.comms.FTPClient uses. */
package com.ibm.network.ftp.event;

import java.util.EventListener;

public interface RemoteFileListListener extends EventListener {
  void remoteFileListReceived(RemoteFileListEvent e);
}
