/* Stand-in for NetComponents (com.oroinc.net.ftp), which no registry serves: a thin
 * layer over its descendant, Apache Commons Net, with only the members that
 * com.sydatro.comms.FTPClient uses. */
package com.oroinc.net.ftp;

/** FTP constants such as BINARY_FILE_TYPE, as Commons Net defines them. */
public class FTP extends org.apache.commons.net.ftp.FTP {
}
