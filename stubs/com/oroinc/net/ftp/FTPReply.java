/* Stand-in for NetComponents (com.oroinc.net.ftp), which no registry serves: a thin
 * layer over its descendant, Apache Commons Net, with only the members that
 * com.sydatro.comms.FTPClient uses. */
package com.oroinc.net.ftp;

/** FTP reply code checks. */
public final class FTPReply {

  private FTPReply() {
  }

  public static boolean isPositiveCompletion(int reply) {
    return org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(reply);
  }
}
