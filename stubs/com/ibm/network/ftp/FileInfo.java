/* Stand-in for IBM's FTP bean (com.ibm.network.ftp), which no registry serves: a small
 * synchronous replacement doing the FTP work through Apache Commons Net, with only
 * the members that com.sydatro.comms.FTPClient uses. */
package com.ibm.network.ftp;

/** Name and size in bytes of a listed file. */
public class FileInfo {
  private final String name;
  private final String size;

  public FileInfo(String name, String size) {
    this.name = name;
    this.size = size;
  }

  public String getName() {
    return name;
  }

  public String getSize() {
    return size;
  }
}
