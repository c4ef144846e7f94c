/* Stand-in for NetComponents (com.oroinc.net.ftp), which no registry serves: a thin
 * layer over its descendant, Apache Commons Net, with only the members that
 * com.sydatro.comms.FTPClient uses. */
package com.oroinc.net.ftp;

/** A file of a remote listing. */
public class FTPFile extends org.apache.commons.net.ftp.FTPFile {

  FTPFile(org.apache.commons.net.ftp.FTPFile file) {
    setName(file.getName());
    setType(file.getType());
    setSize(file.getSize());
  }
}
