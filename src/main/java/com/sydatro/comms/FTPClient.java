/*
 * Moves files between this host and FTP servers in two styles. The first style covers upload,
 * download, downloadFilesByWildCards and remoteServersFTP: each call opens its own
 * com.oroinc.net.ftp client, does one job and logs out. The second style is a session on the
 * FTPProtocol bean held in ftpc. getConnection must run first, then putFile, getFile or quote,
 * then disconnect. This object listens to that bean, and its callbacks write the shared fields
 * command, result, error and filesizes, which the session methods read back. The command field
 * tells the callbacks which operation is under way.
 */
package com.sydatro.comms;

import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListListener;
import com.ibm.network.ftp.event.StatusEvent;
import com.ibm.network.ftp.event.StatusListener;
import com.ibm.network.ftp.protocol.FTPProtocol;
import com.oroinc.net.ftp.FTPConnectionClosedException;
import com.oroinc.net.ftp.FTPFile;
import com.oroinc.net.ftp.FTPReply;
import com.sydatro.base.util.logging.LogPrinter;
import com.sydatro.comms.prop.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * FTP client offering single file and wildcard transfers, server to server
 * transfers and multiple file uploads through the IBM FTP bean.
 */

public class FTPClient implements RemoteFileListListener, StatusListener{
	
	/**
	 * Session bean created by getConnection; putFile, getFile, quote, disconnect and the Hashtable
	 * upload all dereference it, so getConnection must have run on this object first.
	 */
	private FTPProtocol ftpc;
	/**
	 * Code of the session operation in progress ("LGI", "LST", "MLST", "UPF", "DLF", "QTE",
	 * "DSC"); remoteFileListReceived and statusReceived branch on this value to decide what an
	 * event means.
	 */
	private String command = "UNKNOWN";
	/**
	 * Name that checkFileInfo looks for in a remote listing; putFile and getFile set it when
	 * renaming, and extractFilename also overwrites it on every call.
	 */
	private String lclFile;
	/**
	 * Local file length as a decimal string, written by getFileSize and compared as text with the
	 * remote size in checkFileInfo.
	 */
	private String lclFileSize;
	/**
	 * Outcome code of the session transfers: checkFileInfo stores the matched size or "ERR010",
	 * and a failed MLST or LGI listing stores "ERR000". The shown code never resets it, so an
	 * "ERR" value stays until a later listing overwrites it.
	 */
	private String result = "000000";
	/**
	 * Last status text; getConnection fails when it contains "ERR", and quote returns it.
	 */
	private String error = "SUCCESS";
	/**
	 * Maps each name passed to the Hashtable upload to a size string, to "ERR005" (local file
	 * missing) or to "ERR010" (size mismatch or not found remotely); getFileSizes rebuilds it and
	 * the MLST callback updates it.
	 */
	private Hashtable filesizes;
	/**
	 * Platform separator that getFileSizes puts between localDir and each file name.
	 */
	private String s = File.separator;
	/**
	 * Directories that remoteServersFTP changes to on the source and target server; null skips the
	 * change for that server.
	 */
	public String server1workingDirectory;
	public String server2workingDirectory;
	/**
	 * Name read on the first server and name stored on the second by remoteServersFTP.
	 */
	public String remoteFileNameRetrieve;
	public String remoteFileNamePut;
	/**
	 * When true, remoteServersFTP deletes the source file after the second server reports a
	 * successful store.
	 */
	public boolean chkRemove;
	/**
	 * When true, remoteServersFTP sets binary type on both sessions.
	 */
	public boolean chkBinary;
	public boolean chkRemote;
	/**
	 * True makes remoteServersFTP store with remoteStore; false makes it use remoteStoreUnique, so
	 * the second server picks a unique name.
	 */
	public boolean chkOverwrite;
	/**
	 * Read only by getConnection: true sets type "ASCII" on the bean, false sets "BINARY";
	 * setAscii must therefore come before getConnection.
	 */
	boolean ascii = false;

	/**
	 * One logger shared by all instances, built at class load from the configuration file named by
	 * the LOG_CONF_FILE property.
	 */
	static LogPrinter LOG = LogPrinter.getInstance (FTPClient.class.getName (),Property.getProperty (Property.LOG_CONF_FILE));

	/**
	 * connect to the ftp server
	 * 
	 * @param ftpHost
	 *            IP/host name of the FTP server or the IP/server name and port
	 *            number
	 * @param user
	 *            the login username of the FTP server
	 * @param password
	 *            the login password of the FTP server
	 * @param isText
	 *            unused
	 * @return an object of FTPClient connected to the FTP server
	 */
	private com.oroinc.net.ftp.FTPClient doConnect(String ftpHost, String user,
													String password, boolean isText) throws FTPException {
		// A new client is built for every call; the caller receives it logged in and must log out
		// and disconnect it.
		com.oroinc.net.ftp.FTPClient ftp = new com.oroinc.net.ftp.FTPClient();
		int returnCode;

		LOG.info("**********At the doConnect Method...**********");

		try {
			//retrieve IP and port if provided
			int colonPos = ftpHost.indexOf (":");
			if (colonPos != -1) {
				LOG.info ("looking for IP and Port.Going to connect.");
				ftp.connect (ftpHost.substring (0, colonPos),
								 Integer.parseInt (ftpHost.substring (colonPos + 1, ftpHost.length ())));
				LOG.info ("after connecting.........");
			}
			else {
				LOG.info ("connecting for ip supplied only......");
				ftp.connect (ftpHost);
				LOG.info ("after connecting......");
			}
			// After connect the greeting reply decides acceptance; only a 2xx positive completion
			// goes on, anything else disconnects and throws.
			returnCode = ftp.getReplyCode ();
			if (FTPReply.isPositiveCompletion (returnCode)) {
				//success.No action
			}
			else {
				//No success
				ftp.disconnect ();
				LOG.error ("FTPException:FTP Server refused connection");
				throw new FTPException ("Exception : FTP Server refused connection");
			}
		}
		catch (IOException e) {
			if (ftp.isConnected ()) {
				try {
					ftp.disconnect ();
				}
				catch (IOException f) {
					//Do nothing
				}
			}
			LOG.info ("FTPException:Could not connect to FTP Server");
			throw new FTPException ("Exception : Could not connect to FTP Server");
		}

		try {
			// A rejected login is closed with logout and disconnect before the exception, so no
			// session is returned to the caller.
			if (!ftp.login (user, password)) {
				ftp.logout ();
				ftp.disconnect ();
				LOG.error ("Server returned Invalid userID or password");
				throw new FTPException ("Exception : Invalid userID or password");
			}

            // Passive mode is set after login, so each later data connection for list, store or
            // retrieve is opened from this side to the server.
            ftp.enterLocalPassiveMode();
			return ftp;	    
		}
		catch (FTPConnectionClosedException e) {
			LOG.error ("FTPException:FTP Server closed connection");
			throw new FTPException ("Exception : Connection closed - wrong username/password");
		}
		catch (IOException e) {
			if (ftp.isConnected ()) {
				try {
					ftp.disconnect ();
				}
				catch (IOException f) {
					// do nothing
				}
			}
			LOG.info ("FTPException:Could not connect to FTP Server");
			throw new FTPException ("Exception : Connection closed - wrong username/password");
		}
	}

	/**
	 * ---------------------------------------------- UPLOAD FILE----------------
	 * Transfer a single file
	 * 
	 * @param hostName
	 *            host name
	 * @param userName
	 *            username for login
	 * @param password
	 *            password for login
	 * @param localFile
	 *            name of the local file
	 * @param remoteDir
	 *            remote directory
	 * @param renameTo
	 *            name of the file on the remote server
	 * @param binary
	 *            is the transfer a binary transfer
	 */

	public boolean upload(String hostName, String userName, String password, String localFile, String remoteDir, String renameTo, boolean binary) throws FTPException {
		int returnCode = 0;
		boolean result = false;
		com.oroinc.net.ftp.FTPClient ftp;
		int lastPos = 0;
		int firstPos = 0;
		int slashCount = 0;
		int colonPos = -1;
		InputStream bufferedFile = null;

		LOG.info("**************At the Upload method*********");

		// Connect
		LOG.info("Logging in");
		// Connects and logs in before the local file is examined; every later remote step runs on
		// this one session.
		ftp = this.doConnect(hostName, userName, password, false);
		LOG.info ("The IP Address is:"+hostName);
		LOG.info ("The UserName is:"+userName);
		LOG.info ("Successfully Logged in");

		System.out.println ("The rename to is #####:"+renameTo);

		//try setting upload filename using localfile name by default
		String filename =extractFilename(localFile, java.io.File.separator);
		LOG.info ("The filename is :"+filename);
		// An empty extracted name, as for a path ending with the separator, means there is no file
		// name to upload and raises FTPException.
		if ((filename.equals (""))||(filename == null)) {
			System.out.println ("The local file does not exist");
			LOG.info ("The local file does not exist");
			throw new FTPException ("The local file does not exist");
		}
		else
		{
			//if no renaming of file, set the upload filename to the local filename.
			if ((renameTo == null)||(renameTo.equals (""))) {
				renameTo = filename;
				System.out.println ("rename file is: "+renameTo);
				LOG.info ("If no renaming of file, the new filename: "+renameTo);
			}

			try {
				// Checks that the local file exists before any remote directory change or transfer
				// takes place.
				File file = new File (localFile);
				boolean fileexists = file.exists ();
				if (!fileexists) {
					System.out.println (
						"The file name does not exists"+ fileexists);
					LOG.info ("After file check: The filename does not exist.");
					throw new FTPException ("File does not exist");
				}
					
				//Change Working Directory
				if (remoteDir != null) {
					boolean changewd =ftp.changeWorkingDirectory (remoteDir);
					LOG.info (
						"The result of changeWorkingDirectory is:"
							+ changewd);
					if (!changewd) {
						LOG.error ("no such directory");
						throw new FTPException (
								"Remote directory does not exist");
					}
				}

				// set the transfer mode
				if (binary) {					
					ftp.setFileType (com.oroinc.net.ftp.FTP.BINARY_FILE_TYPE);
					System.out.println ("The Localpath is :" + localFile);
					LOG.info ("The Localpath is :" + localFile);
					System.out.println (
						"The RemoteDirectory is :" + remoteDir);
					LOG.info ("The RemoteDirectory is :" + remoteDir);
				}

				// The extracted local directory is only logged; the stream below opens localFile
				// as given.
				String currentDir =extractDirectory(localFile, java.io.File.separator);
				LOG.info ("The extracted local Directory is:"+currentDir);

				try {

					LOG.info ("Going to create FileInputStream");
					// The stream is closed in the finally block whether storeFile returns or
					// throws.
					InputStream input = new FileInputStream (localFile);
					System.out.println (
						"the value of rename to is:" + renameTo);
					LOG.info ("the value of rename to is:" + renameTo);
					try {
						// storeFile reports a negative server reply by returning false rather than
						// throwing, and that boolean is what the caller gets back.
						result = ftp.storeFile(renameTo,input);
					} finally {
						input.close ();
					}
					System.out.println (
						"the result of Upload is:" + result);
					LOG.info ("The result of Upload is:" + result);
					//logout and disconnect
					ftp.logout ();
					ftp.disconnect ();
					return result;
				}catch (java.io.IOException e) {
						LOG.info ("IOException:Check for the File name or path ");
						System.out.println (
							"IOException:Check for the File name or path");
						throw new FTPException (
							"IOException:Check for the File name or path");
				}catch (Exception e){
						LOG.info ("Exception caught");
						System.out.println (
							"Exception:" + e.getMessage ());
						throw new FTPException (
							"Exception:" + e.getMessage ());
				}
			}
			catch (FTPConnectionClosedException e) {
				LOG.error (
					"FTPConnectionClosedException: Server closed connection");
				throw new FTPException (e.getMessage ());
			}
			catch (java.io.IOException e) {
				try {
					ftp.disconnect ();
				}
				catch (java.io.IOException f) { // do nothing
					}
				throw new FTPException (e.getMessage ());
			}
		}

	}
			

	/**
	 * Gets the specified file from the remote FTP server and stores it in the
	 * local file location
	 * 
	 * @param hostName
	 *            host name or IP address of the remote FTP server
	 * @param userName
	 *            username for login
	 * @param password
	 *            password for login
	 * @param localPath
	 *            the local file path, or the local directory ending with '/'
	 * @param remoteDir
	 *            the fully qualified name of the remote directory
	 * @param remoteFilename
	 *            name of the remote file
	 * @param binary
	 *            should the file be transferred using the binary or ASCII
	 *            format
	 * @return true if file is successfully retrieved
	 * @throw FTPException if the remote file does not exist or an error occurs
	 *        during the transfer
	 */

	public boolean download(String hostName, String userName, String password,
							String localPath, String remoteDir, String remoteFilename,
							boolean binary) throws FTPException {

		//Set remove_Remote to false for download
		return download(hostName, userName, password, localPath, remoteDir,
							remoteFilename, binary, false);
	}

	/**
	 * Finds remoteFilename in the listing of remoteDir, retrieves it into localPath and, if
	 * remove_Remote is set, deletes it after a successful transfer. Returns true only when a
	 * matching entry was retrieved.
	 */
	public boolean download(String hostName, String userName, String password,
							String localPath, String remoteDir, String remoteFilename,
							boolean binary, boolean remove_Remote) throws FTPException {

		int returnCode = 0;
		String filename[] = null;
		boolean result = false;
		com.oroinc.net.ftp.FTPClient ftp;
		int lastPos = 0;
		int firstPos = 0;
		int slashCount = 0;
		String testname = null;
		String newPath = null;

		LOG.info("**************At the Download method*********");

		// Connect
		LOG.info("Logging in.......");
		// Login and passive mode come from doConnect; a failure there propagates as FTPException
		// before anything else runs.
		ftp = doConnect(hostName, userName, password, false);
		LOG.info ("The IP Address is:"+hostName);
		LOG.info ("The User Name:"+userName);
		LOG.info ("Successfully logged in");
			
		try {
			//set to binary
			if (binary) {
				ftp.setFileType(com.oroinc.net.ftp.FTP.BINARY_FILE_TYPE);
				LOG.info("The Remote Directory is : " + remoteDir);
				System.out.println("The Remote Directory is : " + remoteDir);
			}
			// A null remoteDir skips the whole block and reaches the throw after it, so this
			// method needs a remote directory.
			if (remoteDir != null) {
				LOG.info ("Changing directory.......");
				boolean changewd = ftp.changeWorkingDirectory (remoteDir);
				LOG.info ("The result of change working directory: "+changewd);

				if (changewd) {
					//get file names in the directory.
					LOG.info ("Going to list file names in remote directory");
					// listNames is called with remoteDir, so entries may come back as full paths;
					// the loop below strips everything up to the last '/'.
					filename = ftp.listNames (remoteDir);
					LOG.info 	("After list file names, the number of elements in array is "+filename.length);
				}
				if (!changewd) {
					LOG.error ("FTPException:Remote directory does not exist");
					System.out.println ("FTPException:Remote directory does not exist");
						
					throw new FTPException ("Remote directory does not exist");
				}

				// An empty or null remoteFilename skips the transfer, and the method returns
				// false.
				if ((remoteFilename != null) && (!remoteFilename.equals (""))) {					
				 	
					LOG.info("The localPath : " + localPath);
					System.out.println("localPath : " + localPath);
					String listedName = null;

					for (int i = 0; i < filename.length; i++) {
						System.out.println ("filename read : "+ filename[i]);
						LOG.info("The files in remote Directory are:"+filename[i]);
						listedName = filename[i];
							
						String tmp = null;
						// Compares only the last path segment, exactly and case-sensitively: the
						// listed entry "/srv/in/test.txt" becomes "test.txt" before the
						// comparison.
						if(listedName.lastIndexOf("/")!= -1){
							LOG.info("Extracting the filename.....");
							tmp =listedName.substring (listedName.lastIndexOf ("/")+ 1);
							System.out.println ("This string: "+tmp);
						}else{
							tmp=listedName;
						}

						System.out.println ("RemoteFilename is: "+remoteFilename );
						LOG.info ("The remoteFilename is: "+remoteFilename);								
							
						boolean result_compare= remoteFilename.equals (tmp);
						LOG.info ("result of compare: "+result_compare);
							
						if(result_compare){
							LOG.info ("The file exits on the remote server......");
							try {
								String testlocalFilename = null; 
								// Picks the local target. For localPath "/srv/out/" the extracted
								// name is "", so newPath becomes "/srv/out/test.txt". For
								// "/srv/out/copy.txt" the second test applies and newPath is
								// localPath itself. The extraction uses the platform separator but
								// the test uses '/', so the two agree only where the platform
								// separator is '/'.
								testlocalFilename =extractFilename(localPath, java.io.File.separator);
								LOG.info ("The localFilename extracted is:" + testlocalFilename);		
								System.out.println ("The localFile to is #####:"+testlocalFilename);

								if (testlocalFilename.equals ("")){
									newPath = localPath+ remoteFilename;
								}

								//to check for directory without '/'!
								if(!localPath.endsWith ("/")){
									newPath = localPath;
									LOG.info ("The fullpath is " + newPath);
									System.out.println ("the full path is(inside if):"+newPath);
								}
								File file = new File (newPath);									
								LOG.info ("Creating a new file output stream......");
								// Opening the stream creates or truncates the local file before
								// any data arrives; the finally block closes it even if the
								// retrieve throws.
								OutputStream retrieveFile = new FileOutputStream(file);
								LOG.info ("retrieving file.......");
								try {
									// The remote name is resolved against the working directory
									// set above, not against the listed path.
									result = ftp.retrieveFile(remoteFilename, retrieveFile);
								} finally {
									retrieveFile.close ();
								}
									
								LOG.info ("The result of Download is :" + result);
							
							}catch (java.io.IOException e) {
									LOG.info ("IOException:Check for the File name or path");
									System.out.println ("IOException:Check for the File name or path");
									throw new FTPException ("IOException:Check for the File name or path");
							}									
					
							// A successful retrieve ends the scan; after a failed one the loop
							// goes on, and a later entry matches only if the same name is listed
							// again.
							if (result) {
								LOG.info ("File transferred successfully");
								System.out.println ("File transferred successfully");
								break;							
							}else {
								LOG.info (" Transferring file Failed");
								System.out.println (" transferring file Failed");
							}
						
						}else{
					 		//not matched so go on to the next file name in the list
					 		result =false;
					 		LOG.error ("File not found on remote server.");
					 	}
					}

					/***************delete the file from the remote server*****/
					if (remove_Remote && result) {
						LOG.info ("deleting file on server");
						boolean delete = ftp.deleteFile (remoteFilename);
						LOG.info ("The result of delete is:" +delete);
					}
					else{
						LOG.info ("File on remote server is not set to be deleted, or was not retrieved.");
					}
							
					//logout and disconnect
					LOG.info ("disconnecting.......");
					// Logout happens on this path, after a transfer attempt.
					ftp.logout ();
					ftp.disconnect ();					

					LOG.info ("Result of download : "+result);
			
				}else{
			
					LOG.info ("The remote File name is Null or Empty");
					System.out.println ("The remote File name is Null or Empty");
		
				}
				System.out.println ("Result of download : "+result);
				LOG.info ("Result of download : "+result);
				return result;
			}
			// Reached only when remoteDir was null.
			LOG.error ("FTPException:Remote directory does not exist");
			throw new FTPException ("Remote directory does not exist");
			
		}	catch (FTPConnectionClosedException e) {
			LOG.info (
				"FTPConnectionClosedException Messages: ");
			LOG.error ("Server closed connection");
			System.err.println ("Server closed connection");
			throw new FTPException (e.getMessage ());
		}
		catch (java.io.IOException e) {
			LOG.error ("IO Exception Messages: ");
			System.out.println ("IO Exception");
			e.printStackTrace ();
			LOG.error (e.getMessage ());
			if (ftp.isConnected ()) {
				try {
					ftp.disconnect ();
				}
				catch (java.io.IOException f) { // do nothing
				}
				return result;
			}
			LOG.info (
				"Could not connect to FTP Server");
			System.err.println (
				"Could not connect to FTP Server");
			throw new FTPException (e.getMessage ());
		}

	}

	// Downloads the remote files whose names match a pattern with '*' wildcards.

	public Vector downloadFilesByWildCards(String hostName, String userName, String password,
															String localDir, String remoteDir, String remoteFilename, boolean binary)
	throws FTPException {
			//set remove remote to 'false'
			return downloadFilesByWildCards(hostName, userName, password, localDir, remoteDir, remoteFilename, binary, false);
	}

	/**
	 * Lists remoteDir, keeps the plain files whose names fit the '*' pattern (or all of them for
	 * "*" and "*.*"), retrieves each into localDir and returns the names retrieved, deleting each
	 * remote copy when remove_Remote is set.
	 */
	public Vector downloadFilesByWildCards(String hostName, String userName, String password,
															String localDir, String remoteDir, String remoteFilename,
															boolean binary, boolean remove_Remote) throws FTPException {
			Vector returnFiles = new Vector ();	
			int returnCode = 0;
			FTPFile[] remoteFiles =null;
			com.oroinc.net.ftp.FTPClient ftp;
			String filename = null;
			String tmp = null;
			boolean result = false;
			int MATCHES = 0;
			java.util.Vector matchedarray = null;
			String[] matchedfiles=null;
			String[] filename_req =null;
			int beginPos = 0;
			int stringPos = 0;
			System.out.println ("*******At DownloadFilesByWildCards*********");
			LOG.info ("*******At DownloadFilesByWildCards*********");

			LOG.info ("Logging in......");
			// Session setup, with passive mode, comes from doConnect; a login failure ends the
			// call with FTPException.
			ftp = doConnect (hostName, userName, password, false);
			LOG.info ("User: "+userName);
			LOG.info ("IP :"+hostName);
			LOG.info ("The remote files requested are: "+remoteFilename);
			LOG.info ("Successfully logged in .....");

			stringPos = remoteFilename.indexOf ("*");
				
				
			LOG.info ("The local Directory is:"+localDir);
				
			try {

				//set to binary
				if (binary) {
					LOG.info ("Set for binary transfer.");
					ftp.setFileType (com.oroinc.net.ftp.FTP.BINARY_FILE_TYPE);

	 			}

				// As in download, a null remoteDir keeps the login directory, but here that is
				// allowed.
				if (remoteDir != null) {
					LOG.info ("Going to change remote working directory");
					boolean changewd = ftp.changeWorkingDirectory (remoteDir);
					LOG.info ("The remote Directory is" + remoteDir + "and the result of change directory is" + changewd);
					System.out.println (
						"The remote Directory is" + remoteDir +"and the result of change directory is" + changewd);
												
					if (!changewd) {
						LOG.info ("FTPExceptionRemote directory does not exist");
						throw new FTPException ("Remote directory does not exist");
					}
				}
					
				LOG.info ("Going to list files in remote directory......");
					
				// A null listing logs out and returns an empty vector. A non-null one is
				// discarded, and the next line lists again, so two LIST commands reach the server.
				if (ftp.listFiles ()==null) {				
					LOG.info ("NullPointerException. No files in this directory.");
					System.out.println ("No files in this directory.");
					Vector emptyvector = new Vector ();
					LOG.info ("the return vector shld be 0,check: "+ emptyvector.size ());
					ftp.logout ();
					ftp.disconnect ();
					return emptyvector;					
				}

				remoteFiles =ftp.listFiles ();
				//get names for the required file pattern;
				filename =remoteFilename;
					
				LOG.info ("The remoteFilename:"+filename);
				System.out.println ("remoteFilename:"+filename);
				// Any pattern other than exactly "*" or "*.*" goes through getRequiredFilenames;
				// those two take every non-directory entry in the else branch.
				if ((!filename.equals ("*.*"))&& (!filename.equals ("*"))) {	//1 c			
					LOG.info ("The filename is a file pattern with *.");
					System.out.println (
						"The filename is a file pattern with *.");
					try {

						LOG.info ("Going to get the required Files...");
						// Returns the names of the non-directory entries that fit the pattern, in
						// listing order.
						filename_req= getRequiredFilenames (remoteFilename, remoteFiles);
						LOG.info ("The number of files in the list is: "+filename_req.length);
						System.out.println ("The number of files in the list is: "+filename_req.length);
					

						// No match gives an empty vector after logout.
						if(filename_req.length == 0){//not in the directory

							returnFiles.removeAllElements ();
							LOG.info ("No Files in the directory");
							System.out.println (
										"No Files in the directory" +returnFiles.size ());
							ftp.logout ();
							ftp.disconnect ();
							return returnFiles;
								
						}else{
									
								for (int l=0; l<filename_req.length;l++){//2 d
				 					
									filename= filename_req[l];
									System.out.println ("The filename is:"+filename);
									LOG.info ("The filename is:"+filename);
									// Names that are empty, "." or "..", or that contain '/', '\\'
									// or the platform separator are skipped, so each target path
									// stays a direct child of localDir.
									if (!isPlainFileName (filename)) {
										LOG.error ("Skipping remote file with invalid name: "+filename);
										continue;
									}
									OutputStream outfile;
									// Adds the missing '/': localDir "/tmp/in" and name "a.sh"
									// give "/tmp/in/a.sh".
									if(!localDir.endsWith ("/")){
										String newDir= localDir +"/";
										System.out.println ("the new directory#########"+newDir);
										LOG.info ("Goingto file outputstream. the directory#########"+newDir);
										
										outfile = new FileOutputStream (newDir+filename);
											
									}else{
										LOG.info ("the full local path------------"+localDir+filename);
										System.out.println (
											"the local path------------" + localDir + filename);
										outfile = new FileOutputStream (localDir+filename);										
									}

									LOG.info ("before retrieve file.....");
									// Each file is fetched by its bare name from the current
									// remote directory, and a false return just leaves it out of
									// the result.
									result = ftp.retrieveFile (filename, outfile);
									LOG.info ("The result of download is:"+result);
														
									// close the local file
									outfile.close ();
									
									// A name is added only after a successful retrieve; with
									// remove_Remote it is added before the delete, so it stays in
									// the vector even if the delete fails.
									if (result) {	//3 e
										//delete remote file
										if (remove_Remote) {
											LOG.info (
												"File is to be removed.");
											returnFiles.addElement (filename);
											System.out.println (
												"Num of files in the Vector:"
													+ returnFiles.size ());
											LOG.info (
												"Num of files in the Vector:"
													+ returnFiles.size ());
												
												boolean delete = ftp.deleteFile (filename);
											LOG.info ("The result of delete is:"+delete);
										}
											else {	// 'false'
													returnFiles.addElement (filename);
													System.out.println (
														"Num of files in the Vector:"
														+ returnFiles.size ());
													LOG.info (
													"Num of files in the Vector:"
															+ returnFiles.size ());
												}
									}//3 e

								}//2 d
							} //end else!=0
				} catch (java.io.IOException e) { //1 c
					LOG.info (
						"IOException:Check for the file path");
					System.out.println (
						"IOException:Check for the file path");
					throw new FTPException (
						"IOException:Check for the file path");
				}
					
			}else{
				//in this case, the filename is '*' or '*.*'
				LOG.info ("The remotefilename set is *.* or *.");
				System.out.println ("The remotefilename set is *.* or *.");
				try { //1 c
					if ((remoteFiles != null) && (remoteFiles.length != 0)) {//2 d									
							for (int i = 0; i < remoteFiles.length; i++) { //3 e
									System.out.println (remoteFiles[i].getName ());

									// A listing of exactly two entries where the current one is
									// "." or ".." counts as an empty directory: the session is
									// closed and an empty vector is returned.
									if ((remoteFiles.length ==2) && ((remoteFiles[i].getName().equals (".")) || (remoteFiles[i].getName().equals ("..")))){
										LOG.info ("No files in this directory.");
										System.out.println ("No files in this directory...............");
										Vector emptyvector = new Vector ();
										LOG.info ("the return vector shld be 0,check: "+ emptyvector.size ());
										System.out.println ("the return vector shld be 0,check: "+ emptyvector.size ());
										ftp.logout ();
										ftp.disconnect ();
										return emptyvector;	
									}

									System.out.println (
										remoteFiles[i].getName ());

									// Directory entries are passed over, so only plain files are
									// fetched in the "*" case.
									if (!remoteFiles[i].isDirectory ()) { //4 f
											System.out.println("this is the " + i +"th file");
											String remote_File = remoteFiles[i].getName ();											
											LOG.info ("No: "+i+" The file in remote dir: "+remote_File);
											if (!isPlainFileName (remote_File)) {
												LOG.error ("Skipping remote file with invalid name: "+remote_File);
												continue;
											}
											
											LOG.info ("The filename is not . or .. "+remote_File);
											System.out.println (remote_File);
											LOG.info ("Going to create FileOutputStream....");
											// new File(localDir, name) supplies the separator
											// itself, so localDir works with or without a trailing
											// '/' here.
											OutputStream outfile = new FileOutputStream (new File (localDir, remote_File));
											if (outfile == null) {	//5 g								
												LOG.error (
													"FileNotFoundException:File not found");
													throw new FileNotFoundException (
														"File not found");
											}

											LOG.info ("Going to retrieve file.......");
											System.out.println (
												"Going to retrieve file.......");
											result = ftp.retrieveFile (remote_File, outfile);
											System.out.println (
												"Result is set to:"+result+"   File is retrieved");
											
											LOG.info ("Result of Download is : "+result+". File is retrieved");
											// close the local file
											outfile.close ();

											// The same bookkeeping as the pattern branch: only
											// successful retrieves are collected, and with
											// remove_Remote each is deleted after being added.
											if (result) {	//5 g
												if (remove_Remote) {
													returnFiles.addElement (remote_File);
													System.out.println (
														"Num of files in Vector:"
														+ returnFiles.size ());
													LOG.info (
														"Num of files in Vector:"
														+ returnFiles.size ());

													boolean delete =ftp.deleteFile (remote_File);
													LOG.info ("The result of delete is:"+delete+":The files are deleted");
												}else{
													returnFiles.addElement (remote_File);
													System.out.println (
														"Num of files in Vector:"
														+ returnFiles.size ());
													LOG.info (
														"Num of files in Vector:"
														+ returnFiles.size ());
												}
											}//5 end if-- the file is retrived

										}	//4 end if file is not a directory

								}///3 end for
						} //end if remoteFiles is not null.
				} catch (java.io.IOException e) {
					LOG.info (
						"IOException:Check for the file path");
					System.out.println (
						"IOException:Check for the file path");
				}

						LOG.info (
							"Vector returnFiles contains:"
								+ returnFiles.size ());
						System.out.println (
							"Vector returnFiles contains:"
								+ returnFiles.size ());

			}//end else--for * *
		
			//logout and disconnect
			ftp.logout ();
			ftp.disconnect ();			
	
		}
		catch (FTPConnectionClosedException e) {
			LOG.error ("Server closed connection");
			throw new FTPException (e.getMessage ());
		}
		catch (java.io.IOException e) {
			if (ftp.isConnected ()) {
				try {
					ftp.disconnect ();
				}
				catch (java.io.IOException f) {
					LOG.error (
						"downloadMultipleFiles():IOException: ");
					f.printStackTrace ();
				}

				return returnFiles;
			}
			LOG.error ("Could not connect to FTP Server");
			throw new FTPException (e.getMessage ());
		}

		return returnFiles;
	}

	/**
	 * These setters only store values that remoteServersFTP reads and echo them to standard
	 * output.
	 */
	public void setRemote(boolean folder){
		this.chkRemote = folder;
		System.out.println ("remote:"+chkRemote);
		}
	/**
	 * dir1 is the source server's directory and dir2 the target's.
	 */
	public void setWorkingDirectory (String dir1, String dir2) {
		this.server1workingDirectory = dir1;
		System.out.println ("dir1:"+server1workingDirectory);
		this.server2workingDirectory = dir2;
		System.out.println ("dir2:"+server2workingDirectory);
	}
	/**
	 * The first name is retrieved from server1 and the second is the name stored on server2.
	 */
	public void setRemoteFileName (String remotefileretrieve,String remotefileput) {
		this.remoteFileNameRetrieve = remotefileretrieve;
		System.out.println ("remotefile:"+remoteFileNameRetrieve);
		this.remoteFileNamePut = remotefileput;
		System.out.println ("remotefile:"+remoteFileNamePut);
	}
	public void setRemove (boolean remove) {
		this.chkRemove = remove;
		System.out.println ("remove:"+chkRemove);
	}
	public void setOverwrite (boolean over) {
		this.chkOverwrite = over;
		System.out.println ("overwrite:"+chkOverwrite);
	}
	
	/**
	 * Copies a file directly from server1 to server2. server2 is put in passive mode, server1 is
	 * pointed at server2's passive address, then RETR on server1 and STOR on server2 start the
	 * transfer between the two servers. Connect and login failures are logged, not thrown, and
	 * execution goes on; the return value is server2's final transfer reply.
	 */
	public boolean remoteServersFTP (String server1, String user1, String password1, 
									 String server2, String user2, String password2) throws FTPException {
		
		boolean result = false;
		boolean result1 = false;
		boolean result2 = false;
		String remoteDir;
		int returnCode = 0;
		int beginPos = 0;
		com.oroinc.net.ftp.FTPClient ftp;
		com.oroinc.net.ftp.FTPClient ftp1;
		LOG.info ("********At remoteServersFTP*************");
		ftp = new com.oroinc.net.ftp.FTPClient ();
		ftp1 = new com.oroinc.net.ftp.FTPClient ();
		// Connect
		System.out.println ("going to do connect");
		try {
			LOG.info ("user: "+user1);
			// Connects on the default port, with no "host:port" parsing as in doConnect.
			ftp.connect (server1);
			System.out.println ("Connected to " + server1 + ".");
			LOG.info ("Connected to " + server1 + ".");

			returnCode = ftp.getReplyCode ();
			if (!FTPReply.isPositiveCompletion (returnCode)) {
				ftp.disconnect ();
				System.out.println ("FTP server1 refused connection.");
				LOG.error ("FTP server1 refused connection.");			
			}
		} catch (java.io.IOException e) {
			if (ftp.isConnected ()) {
				try {
					LOG.info ("IO error: disconnecting from server1");
					ftp.disconnect ();
				} catch (java.io.IOException f) {
					// do nothing
				}
			}
			LOG.error ("Could not connect to server1.");
			System.out.println ("Could not connect to server1.");
			e.printStackTrace ();
		
		}

		try {
			LOG.info ("user: "+user2);
			ftp1.connect (server2);
			System.out.println ("Connected to " + server2 + ".");
			LOG.info ("Connected to " + server2 + ".");

			returnCode = ftp1.getReplyCode ();
			if (!FTPReply.isPositiveCompletion (returnCode)) {
				ftp1.disconnect ();
				System.out.println ("FTP server2 refused connection.");
				LOG.error ("FTP server1 refused connection.");
			}
		} catch (java.io.IOException e) {
			if (ftp1.isConnected ()) {
				try {
					LOG.info ("IO error: disconnecting from server2");
					ftp1.disconnect ();
				} catch (java.io.IOException f) {
					// do nothing
				}
			}
			System.err.println ("Could not connect to server2.");
			LOG.error ("Could not connect to server2.");
			e.printStackTrace ();
		}

		try {
			// A failed login is logged and the session logged out, but the method carries on to
			// the transfer setup.
			if (!ftp.login (user1, password1)) {
				ftp.logout ();
				LOG.error ("Server returned Invalid userID or password");
			}
			else{
				LOG.info ("User is:"+user1);
				System.out.println ("User is:"+user1);
			}

			if (!ftp1.login (user2, password2)) {
				ftp1.logout ();
				LOG.error ("Server returned Invalid userID or password");
			}
			else{
				LOG.info ("User is:"+user2);
				System.out.println ("User is:"+user2);
			}
		

			/*Set Remote Passive Mode for Server2*/
			LOG.info ("Going to enterRemotePassiveMode.....");
			// Sends PASV to server2 and keeps the host and port from its reply, which the next
			// calls read back.
			ftp1.enterRemotePassiveMode ();
			LOG.info ("Server 2 is in remote Passive mode");
				
			String s = ftp1.getPassiveHost ();
			LOG.info ("Passive host of server2: "+s);
			int i = ftp1.getPassivePort ();
  			LOG.info ("Passive port of server2: "+i);

			LOG.info ("Server1: Going to enterRemoteActiveMode");
			// Sends PORT to server1 with server2's passive address, so server1 opens the data
			// connection straight to server2.
			ftp.enterRemoteActiveMode (InetAddress.getByName (ftp1.getPassiveHost ()),ftp1.getPassivePort ());
			LOG.info ("ports connected");
			System.out.println ("ports connected");
			
			if(chkBinary){
				LOG.info ("Binary transfer has been set");
				ftp.setFileType (com.oroinc.net.ftp.FTP.BINARY_FILE_TYPE);
				ftp1.setFileType (com.oroinc.net.ftp.FTP.BINARY_FILE_TYPE);
			}
			// Either directory change failing throws FTPException; the finally block below still
			// closes both sessions.
			if (server1workingDirectory != null) {

				LOG.info ("Going to change server1 working directory.....");
				result1 = ftp.changeWorkingDirectory (server1workingDirectory);
				LOG.info ("Current working directory is: "+ server1workingDirectory);
					
				System.out.println ("Current working directory is: "+ server1workingDirectory);
				if (!result1) {
					LOG.error ("FTPException:Remote directory does not exist");
					throw new FTPException ("Remote directory does not exist");
				}
			}

			if (server2workingDirectory != null) {
				LOG.info ("Going to change server2 working directory.....");
				result2 = ftp1.changeWorkingDirectory (server2workingDirectory);
				LOG.info ("Current working directory is: "+ server2workingDirectory);
				
				System.out.println ("Current working directory is: "+ server2workingDirectory);
				if (!result2) {
					LOG.error ("FTPException:Remote directory does not exist");
					throw new FTPException ("Remote directory does not exist");
				}
			}
				
			LOG.info ("listing files on the directory.......");
					// A null listing is only logged; the transfer is attempted anyway.
					if( ftp.listFiles()==null){
						LOG.error ("No files in this directory.");
						
					}

			LOG.info ("retrieving and storing file.......");
			if(chkOverwrite){

					// RETR must start on server1 before STOR on server2; with && a failed
					// remoteRetrieve means remoteStore is never sent.
					if(ftp.remoteRetrieve (remoteFileNameRetrieve) && ftp1.remoteStore (remoteFileNamePut)){ //for retrieve file

						LOG.info ("Going to retrieve file on server 1.");
						// completePendingCommand reads the final reply of each started command
						// once the data has moved; only server2's reply becomes the result.
						boolean retrieved = ftp.completePendingCommand (); //need to do this to send the reply.
						LOG.info ("result of FTP retrieve is: "+retrieved);

						LOG.info ("Going to storing file on server 2.");
						result =ftp1.completePendingCommand (); //need to do this to send the reply.
						LOG.info ("the result of FTP store is : "+result);
						System.out.println ("result of ftp is: "+result);
					}
					else{
						LOG.error ("Couldn't initiate transfer.  Check that filenames are valid.");
					}
			}else{ // store file unique on server 2

					// Same order as above, but STOU lets server2 choose a unique name instead of
					// replacing remoteFileNamePut.
					if(ftp.remoteRetrieve (remoteFileNameRetrieve) && ftp1.remoteStoreUnique (remoteFileNamePut)){ 
					
							LOG.info ("Going to retrieve file on server 1.");
							boolean retrieved = ftp.completePendingCommand (); //need to do this to send the reply.
							LOG.info ("result of FTP retrieve is: "+retrieved);

							LOG.info ("Going to storing file unique on server 2.");
							result =ftp1.completePendingCommand (); //need to do this to send the reply.
							LOG.info ("the result of FTP store unique is : "+result);
							System.out.println ("result of ftp is: "+result);
					}
					else{
							LOG.error ("Couldn't initiate transfer.  Check that filenames are valid.");
					}

			}
				
			// The source file on server1 is deleted only when chkRemove is set and server2
			// confirmed the store.
			if(chkRemove && result){
					boolean deleted = ftp.deleteFile (remoteFileNameRetrieve);
					LOG.info ("File has been removed: "+deleted+" filename is "+remoteFileNameRetrieve);
					System.out.println ("deleted :"+remoteFileNameRetrieve);
			}
					
		}catch (java.io.IOException e){
			LOG.error ("There is an IO Exception.");
			e.printStackTrace ();
		}finally{
			try {
				if (ftp.isConnected ()) {
					ftp.logout ();
					ftp.disconnect ();
				}

			} catch (java.io.IOException f) {
				// do nothing
			}
			try {
				if (ftp1.isConnected ()) {
					ftp1.logout ();
					ftp1.disconnect ();
				}

			} catch (java.io.IOException f) {
				// do nothing
			}

		}
	
		return result;
	}

	/**
	 * Connects and logs in through the IBM FTP bean, sets the transfer type
	 * and changes the local and remote directories.
	 * 
	 * @param ftpHost
	 *            IP/host name of the FTP server, optionally followed by ":port"
	 * @param user
	 *            the login username
	 * @param password
	 *            the login password
	 * @param localDir
	 *            the local directory, or null
	 * @param remoteDir
	 *            the remote directory, or null
	 * @return false if an error status was received
	 */

	public boolean getConnection (String ftpHost,String user, String password, String localDir, String remoteDir){
			boolean result = true;
			String s = File.separator;

			// Each call builds a new bean and registers this object for its list and status
			// events, which is how command, result and error get their values.
			this.ftpc=new FTPProtocol ();
			// add this object as remote file listener
			ftpc.addRemoteFileListListener (this);
			// add this object as status listener
			ftpc.addStatusListener (this);
			// listen for any command status
			command = "LGI";
			error = "SUCCESS";

			LOG.info ("FTPClient : upload()");
			System.out.println (
				"FTPClient : upload()");
			LOG.info ("connecting to the server.......");
			System.out.println (
				"connecting to the server.......");

			//retrieve IP and port if provided
			int colonPos = ftpHost.indexOf (":");
			// The bean takes the port as a string, so "ftphost:2121" passes "ftphost" and "2121"
			// without parsing.
			if (colonPos != -1) {
				ftpc.connect (
					ftpHost.substring (0, colonPos),
					ftpHost.substring (colonPos + 1, ftpHost.length ()));
			}
			else {
				ftpc.connect (ftpHost);
			}

			wait (ftpc);
			LOG.info (ftpc.getStatus ());
			System.out.println (ftpc.getStatus ());

			command = "LGI";
			System.out.println (
				"FTPClient : upload()");
			LOG.info ("connecting to the server.......");
			System.out.println (
				"connecting to the server.......");
			// Login and a status request are sent, then the thread pauses one second before the
			// status is read.
			ftpc.login (user, password);
			ftpc.status ();
			
			try {
				Thread.sleep (1000);
			}catch (InterruptedException e) {}
			
			wait (ftpc);
			LOG.info (ftpc.getStatus ());
			System.out.println (ftpc.getStatus ());

			//set the transfer type according to whether the files are ASCII or not
			if (ascii) {
   				ftpc.setType ("ASCII");
			}else {
   				ftpc.setType ("BINARY");
			}
			
			
			//change local directory
			if (localDir != null) {
				LOG.info ("changing local directory .......");
				System.out.println (
					"changing local directory .......");
				// The second argument selects the side: false changes the local directory of the
				// bean, true the remote one.
				ftpc.changeDir (localDir, false);
				wait (ftpc);
				LOG.info (ftpc.getStatus ());
				System.out.println ("status of getting local dir: "+ftpc.getStatus ());
			}
			//change remote directory
			if (remoteDir != null) {
				LOG.info (
					"changing remote directory .......");
				System.out.println ("changing remote directory .......");
				ftpc.changeDir (remoteDir, true);
				wait (ftpc);
				LOG.info (ftpc.getStatus ());
				System.out.println ("Status of getting remote dir: "+ftpc.getStatus ());
			}
			//to obtain the file sizes in the directory
			LOG.info ("listing from the server.......");
			System.out.println ("listing from the server.......");
			// This listing is still made under "LGI", so a listing event with no remote directory
			// sets error to "ERR000" in remoteFileListReceived.
			ftpc.list (true);
			wait (ftpc);
			LOG.info (ftpc.getStatus ());
			System.out.println ("Status of listing from server: "+ftpc.getStatus ());
			

			// Any "ERR" text in error, from that callback or from a status message taken in LGI
			// mode, makes the call return false.
			if (error.indexOf ("ERR") != -1) {
				result = false;
			}
			
			System.out.println ("The return value is: "+result);
			return result;
	}
	/**
	 * Ends the bean session; it returns true whatever status arrives.
	 */
	public boolean disconnect () {
			boolean result = true;
			command = "DSC";
			
			LOG.info ("disconnecting from the server.......");
			ftpc.disconnect ();
			wait (ftpc);
			LOG.info (ftpc.getStatus ());
			return result;
	}
			
	/**
	 * Upload a single file to the FTP server.
	 * 
	 * @param filename
	 *            the fully qualified name of the file
	 * @param lclFile
	 *            the name the uploaded file is renamed to, or null
	 * @return false if an error result was recorded
	 */
	public boolean putFile(String filename, String lclFile) {
		boolean result = true;
		command = "UPF";
			
		if (ftpc != null) {
			LOG.info (
				"uploading file to the server......." + filename);
		}
		else
			LOG.error ("error");
		// Uploads through the bean; when lclFile is given, the rename with true works on the
		// remote side and the new name is kept for the size check.
		ftpc.putFile (filename);
		LOG.info ("file has been uploaded");
		wait (ftpc);
		LOG.info (ftpc.getStatus ());
		if (lclFile != null) {
			ftpc.rename (filename, lclFile, true);
			LOG.info ("file has been renamed");
			wait (ftpc);
			LOG.info (ftpc.getStatus ());
			this.lclFile = lclFile;
		}
		// The local size is recorded before the "LST" listing, because checkFileInfo compares it
		// with the size of the listed entry named lclFile.
		getFileSize (filename);
		command = "LST";
		ftpc.list (true);

		// this.result is read right after the listing is started, so the answer depends on whether
		// the listing callback has already set it.
		if (this.result.indexOf ("ERR") != -1) {
			result = false;
		}

		return result;
	}

	//extract the absolutepath
	private String extractDirectory(String input, String separator){
			int lastPos =0;
			int firstPos =0;
			String recursive= null;
			int slashCount = 0;
			int colonPos = -1;
			String mypath =input;
			firstPos =mypath.indexOf (separator,0);
				
			if (firstPos != -1)
				recursive =mypath.substring (0,firstPos);
			while (firstPos !=(-1)){

				recursive =mypath.substring (0,firstPos);//run the copy

				lastPos=firstPos;
				firstPos =mypath.indexOf (separator,lastPos+1);
				
			}

			LOG.info (recursive);
			return recursive;
	}

	/**
	 * Downloads through the bean; the rename with false acts on the local copy, and the new name
	 * is kept in lclFile.
	 */
	public boolean getFile(String filename, String lclFile) {
		boolean result = true;
		command = "DLF";
		if (ftpc != null) {
			LOG.info (
				"downloading file to the server......." + filename);
			System.out.println (
				"downloading file to the server......." + filename);
		}
			else{
				LOG.error ("error");
				System.out.println ("error");
			}
	
		
		// No listing is started here, so the "ERR" check below reads whatever this.result already
		// holds from earlier events.
		ftpc.getFile (filename);
		LOG.info ("file has been downloaded");
		System.out.println ("file has been downloaded");
		wait (ftpc);
		LOG.info (ftpc.getStatus ());
		System.out.println (ftpc.getStatus ());

		if (lclFile != null) {
			ftpc.rename (filename, lclFile, false);
			LOG.info ("file has been renamed");
			System.out.println ("file has been renamed");
			wait (ftpc);
			LOG.info (ftpc.getStatus ());
			System.out.println (ftpc.getStatus ());
			this.lclFile = lclFile;
		}

		if (this.result.indexOf ("ERR") != -1) {
			result = false;
		}

		return result;
	}

	/**
	 * get all the files within this list that matches the file pattern
	 *
	 */
	private java.util.Vector getRequiredFilenamesUsingIBM (
		String filename, java.util.Vector remoteFiles) {
		Vector fileVector = new Vector ();
		String aPhrase;
		int MATCHES = 0;
		java.util.Vector matchedarray = null;
		String[] matchedfiles = null;
		String[] filename_req = null;
		int endPos = filename.length ();
		int stringPos = 0;

		//Get elements into a Vector so that they can be matched with the file pattern to get the files involved.

		StringTokenizer st = new StringTokenizer (filename, "*");
		Vector tokenVector = new Vector ();
		String[] tokenArray = null;

		while (st.hasMoreTokens ()) {
			aPhrase = (String) st.nextElement ();
			tokenVector.addElement (aPhrase);
		}
		//vector to array
		tokenArray = toStringArray (tokenVector);
		for (int count = 0; count < remoteFiles.size (); count++) {
			aPhrase = (String) remoteFiles.elementAt (count);
			//comparing for each item of the array, in order, from where the last one ended;
			MATCHES = 1;
			int nextPos = 0;
			for (int i = 0; i < tokenArray.length; i++) {
				// Each token is searched from where the previous token ended, so the tokens must
				// appear in the name in pattern order and must not overlap.
				int firstPos = aPhrase.indexOf (tokenArray[i], nextPos);
				//without a '*' after it, the last item must end the name
				if (i == tokenArray.length - 1 && !filename.endsWith ("*"))
					firstPos = aPhrase.endsWith (tokenArray[i]) && aPhrase.length () - tokenArray[i].length () >= nextPos ? aPhrase.length () - tokenArray[i].length () : -1;
				//without a '*' before it, the first item must start the name
				if (firstPos == -1 || (i == 0 && !filename.startsWith ("*") && firstPos != 0)) {
					MATCHES = 0;
					break;
				}
				nextPos = firstPos + tokenArray[i].length ();
			}
			if (MATCHES != 0) {
				fileVector.addElement (aPhrase);
			}
		}
		return fileVector;
	}

	/**
	 * Method : extractFilename extracts the filename from a path.
	 *
	 * @param input
	 *            the path
	 * @param separator
	 *            the separator for the path, e.g.."/"
	 * @return the filename
	 */

	private String extractFilename(String input, String separator){
			// Returns the text after the last separator, or the whole input when there is none:
			// "/a/b/c.txt" gives "c.txt" and "c.txt" stays "c.txt". The result is also stored in
			// lclFile.
			int lastPos =0;
			int firstPos =0;
			String oFile= null;
			int slashCount = 0;
			int colonPos = -1;
			String mypath =input;
			firstPos =mypath.indexOf (separator,0);
	
			// When there is no separator, firstPos is -1, so substring(0) keeps the whole string.
			oFile = mypath.substring (firstPos+ 1, mypath.length ());

			while (firstPos!= (-1)){

					oFile =mypath.substring (firstPos+ 1, mypath.length ());

					lastPos=firstPos;
					firstPos =mypath.indexOf (separator,lastPos+1);
			}
								
			LOG.info (oFile);
			lclFile = oFile;
			return oFile;
	}

	/**
	 * Returns the names of non-directory entries that fit the pattern, in listing order. The
	 * pattern is split at '*', and each piece must follow the end of the one before. The first
	 * piece must start the name unless the pattern starts with '*', and the last must end it
	 * unless the pattern ends with '*'.
	 */
	private String[] getRequiredFilenames(String filename, FTPFile[] remoteFiles) {		
		java.util.Vector fileVector = new java.util.Vector ();		
		String aPhrase=null;
		int MATCHES = 0 ;					
		java.util.Vector matchedarray = null;
		String[] matchedfiles =null;
		String[] filename_req = null;
		
		int endPos = filename.length();
		int stringPos = 0;

		//Get elements into a Vector so that they can be matched with the file pattern to get the files involved.
		
		StringTokenizer st = new StringTokenizer(filename,"*");		
		java.util.Vector tokenVector = new java.util.Vector();
		String[] tokenArray =null;
		
		while (st.hasMoreTokens()){
			aPhrase= (String)st.nextElement();
			tokenVector.addElement(aPhrase);
		}
		//vector to array		
		tokenArray = toStringArray(tokenVector);				
	
		// Worked cases: "config*" matches "config.ini" (piece at 0) but not "myconfig" (piece at
		// 2). "*.sh" matches "run.sh" but not "a.sh.bak". "a*a" rejects "a", since the final "a"
		// would have to begin at or after position 1. A pattern without '*' must equal the name,
		// because both ends are anchored.
		for (int sizeOfRemoteFiles=0; sizeOfRemoteFiles<remoteFiles.length; sizeOfRemoteFiles++){
						
			if (!remoteFiles[sizeOfRemoteFiles].isDirectory()){	
				aPhrase = remoteFiles[sizeOfRemoteFiles].getName();							
			//comparing for each item of the array, in order, from where the last one ended;
				MATCHES = 1;
				int nextPos = 0;
				for (int i=0; i<tokenArray.length; i++){
					int firstPos = aPhrase.indexOf(tokenArray[i], nextPos);
					//without a '*' after it, the last item must end the name
					if (i == tokenArray.length - 1 && !filename.endsWith("*"))
						firstPos = aPhrase.endsWith(tokenArray[i]) && aPhrase.length() - tokenArray[i].length() >= nextPos ? aPhrase.length() - tokenArray[i].length() : -1;
					//without a '*' before it, the first item must start the name
					if (firstPos==-1 || (i == 0 && !filename.startsWith("*") && firstPos != 0)){
						MATCHES= 0 ;
						break;
					}
					nextPos = firstPos + tokenArray[i].length();
				}
				if (MATCHES !=0){	
					fileVector.addElement(aPhrase);
				}
		   }
		}
		
		return toStringArray(fileVector);
	}

	/**
	 * Accepts only a bare name: not null, not empty, not "." or "..", and with no '/', '\\' or
	 * platform separator, so joining it to a local directory cannot leave that directory.
	 */
	private boolean isPlainFileName(String name){
		return name != null && name.length () > 0
			&& !name.equals (".") && !name.equals ("..")
			&& name.indexOf ('/') == -1 && name.indexOf ('\\') == -1
			&& name.indexOf (File.separatorChar) == -1;
	}

	/**
	 * Copies the elements in enumeration order; an element that is not a String throws
	 * ClassCastException at the cast.
	 */
	private String[] toStringArray(java.util.Vector toConvert){
		
		String[] output = new String[toConvert.size()];
		int i =0;

		Enumeration value = toConvert.elements();		
		while(value.hasMoreElements()){
			output[i] = (String)value.nextElement();		
			i++;
		}		
		return output;		
	}

	//sets whether the upload type is ASCII or binary
	public void setAscii (boolean ascii) {
		// Only getConnection reads this flag, so a change affects sessions opened afterwards.
		this.ascii = ascii;
		LOG.info ("HashtableUpload | setAscii = " + this.ascii);
	}

	/**
	 * Runs a whole bean session: connect and change directories, record local sizes, upload the
	 * names, list under "MLST" so checkFilesInfo can compare sizes, then disconnect. Returns
	 * filesizes, where each name maps to the confirmed remote size or to an "ERR005" or "ERR010"
	 * code. getFileSizes joins each name to localDir, while putFile receives the names as given;
	 * the boolean from getConnection is not checked.
	 */
	public Hashtable upload (String ftpHost,String user,
						 String password, String localDir, Vector filenames,
						 String remoteDir) {
		getConnection (ftpHost,user,password, localDir, remoteDir);
		getFileSizes (localDir, filenames);
		putFile (filenames);
		command = "MLST";
		ftpc.list (true);
		disconnect ();
		return filesizes;
	}

	//sends a raw command and returns the last error status
	public String quote (String command) {
		String s = File.separator;
		LOG.info ("*********AT Quote command********");
		// Under "QTE", statusReceived replaces error with any status text other than the success
		// message.
		this.command = "QTE";
		// Set to the success text first, so that text is returned when no other status arrives.
		error = "QUOTE command successful";
		LOG.info ("execute quote command.......");
		ftpc.quote (command);
		wait (ftpc);
		LOG.info (ftpc.getStatus ());
		LOG.info ("return from ECX: "+error);
		return error;
	}
	/**
	 * uploading multiple files through the current connection
	 * 
	 * @param filenames
	 *            the file names of the files to be transferred
	 * @return false if an error result was recorded
	 */
	public boolean putFile (Vector filenames) {
		boolean result = true;
		command = "UPF";
		LOG.info ("**********uploading files to the server.......");
		// The bean uploads every name in the vector in one call.
		ftpc.putFile (filenames);
		wait (ftpc);

		LOG.info (ftpc.getStatus ());

		if (this.result.indexOf ("ERR") != -1) {
			result = false;
		}

		return result;
	}

	private void wait (FTPProtocol f) {
		LOG.info ("waiting.......");
	}

	/**
	 * Acts only on events from its own bean and interprets each one by the current command code.
	 */
	public void remoteFileListReceived(RemoteFileListEvent e) {
			// check if this event is coming from my ftp object
			if (e.getSource () == ftpc) {
				// match the command
				if (command.equals ("LST")) {
					// need to check if it is an error or success
					LOG.info ("remote file list: "+ e.getRemoteDir ());
					// In LST mode, a listing without a remote directory starts another listing, so
					// this repeats until a listing with a directory arrives.
					if (e.getRemoteDir () == null) {
						// list again
						ftpc.list (true);
					}
					else {
						// success
						checkFileInfo (e.getRemoteFileInfo ());
					}
				}
				if (command.equals ("MLST")) {
					// need to check if it is an error or success
					LOG.info ("remote file list: "+ e.getRemoteDir ());
					// In MLST mode, a failed listing sets result to "ERR000" and marks every entry
					// of filesizes "ERR010".
					if (e.getRemoteDir () == null) {
						// error
						result = "ERR000";
						resetFileTable ();
					}
					else {
						// success
						checkFilesInfo (e.getRemoteFileInfo ());
					}
				}
				if (command.equals ("LGI")) {
					// need to check if it is an error or success
					LOG.info ("remote file list: "+ e.getRemoteDir ());
					
						LOG.info ("logged in");
					
					// In LGI mode, a listing without a remote directory is how a failed login or
					// directory change shows up: both result and error become "ERR000".
					if (e.getRemoteDir () == null) {
						// error
						result = "ERR000";
						error = "ERR000";
						LOG.error ("error in logging");
					}
				}

			}
	}

	/**
	 * Overwrites every value with "ERR010", including "ERR005" entries; filesizes must already
	 * exist, so getFileSizes must have run first.
	 */
	private void resetFileTable () {
		String key = null, tmp = null;
		Enumeration e = filesizes.keys ();

		while (e.hasMoreElements ()) {
			key = (String) e.nextElement ();
			filesizes.put (key, "ERR010");
		}
	}

	/**
	 * Compares the local size with every listed entry whose name equals lclFile ignoring case; the
	 * last such entry decides result. For example, local "1024" and remote "1024" store "1024",
	 * while "1024" and "1000" store "ERR010".
	 */
	private void checkFileInfo (java.util.Vector remote) {
		System.out.println ("checkfileInfo:");
		String remoteFilename = null;
		String fileSize = null;
		FileInfo f = null;
		Enumeration e = remote.elements ();

		while (e.hasMoreElements ()) {
			f = (FileInfo) e.nextElement ();
			remoteFilename = f.getName ();

			if (remoteFilename.equalsIgnoreCase (lclFile)) {
				fileSize = f.getSize ();
				LOG.info ("name: "+ remoteFilename);
				LOG.info (
					"local file size:" + lclFileSize + ":");
				LOG.info (
					"remote file size:" + fileSize + ":");
				if (lclFileSize.equals (fileSize)) {
					LOG.info (
						" File size is: " + f.getSize ());
					result = fileSize;
				}
				else {
					//error
					
					result = "ERR010";
				}
			}
		}
	}

	/**
	 * For each name not marked "ERR005", looks for a listed entry with the same name ignoring
	 * case: equal size strings store the remote size, unequal ones or no such entry store
	 * "ERR010". For example, {"a.txt":"120","b.txt":"ERR005"} with remote a.txt of size 120 stays
	 * as it is. Only existing keys are written, so the key enumeration is not disturbed.
	 */
	private void checkFilesInfo (java.util.Vector remote) {
		String key = null;
		String remoteFilename = null;
		String fileSize = null;
		String remoteSize = null;
		FileInfo f = null;
		Enumeration e = null;
		boolean found = false;
		Enumeration v = filesizes.keys ();

		while (v.hasMoreElements ()) {
			found = false;
			key = (String) v.nextElement ();
			fileSize = (String) filesizes.get (key);

			if (!fileSize.equals ("ERR005")) {
				e = remote.elements ();
				while (e.hasMoreElements ()) {
					f = (FileInfo) e.nextElement ();
					remoteFilename = f.getName ();
					if (key.equalsIgnoreCase (remoteFilename)) {
						remoteSize = f.getSize ();
						if (remoteSize.equals (fileSize)) {
							filesizes.put (
								key,
								remoteSize);
							LOG.info (
								"transferred file size = " + remoteSize);
						}
						else
							filesizes.put (key, "ERR010");
						found = true;
						break;
					}
				}
				if (!found) {
					filesizes.put (key, "ERR010");
				}

			}
		}

	}

	private void getFileSize (String file) {
		// File.length gives 0 for a missing file, so lclFileSize becomes "0" in that case.
		long l = new File (file).length ();
		lclFileSize = String.valueOf (l);
	}

	/**
	 * Builds a new table on every call: each existing file under localDir maps to its length as a
	 * string, and each missing one maps to "ERR005", so checkFilesInfo leaves it alone.
	 */
	private void getFileSizes (String localDir, Vector filenames) {
		File f = null;
		String filename = null;
		filesizes = new Hashtable ();

		String size = null;
		Enumeration e = filenames.elements ();

		while (e.hasMoreElements ()) {
			filename = (String) e.nextElement ();
			f = new File (localDir + s + filename);
			if (f.exists ()) {
				size = String.valueOf (f.length ());
				filesizes.put (filename, size);
				LOG.info ("name : "+ filename + " size : "+ size);
			}
			else {
				filesizes.put (filename, "ERR005");
			}
		}

	}

	public void statusReceived(StatusEvent e) {
			String tmp = null;
			if (e.getMessage ().indexOf ("ERROR") != -1) {
				
			}
			tmp = e.getMessage ().trim ();
			// The bean's "BUSY" and "NOT_BUSY" messages are ignored. In LGI mode the message
			// replaces error only while error has no "ERR", so the first error is kept. In LST and
			// MLST modes every message replaces it.
			if (!tmp.equals ("BUSY") && !tmp.equals ("NOT_BUSY")) {
				if ((command.equals ("LGI") && error.indexOf ("ERR") == -1) || command.equals ("LST") || command.equals ("MLST")) {
					error=e.getMessage ();
				}
				if (command.equals ("QTE")&&(!tmp.equals ("QUOTE command successful"))) {
					error=e.getMessage ();
				}
			}
			LOG.info ("statusReceived: " + tmp);
	}

	/**
	 * Logs the command carried by the event.
	 */
	private void commandPerformed(CommandEvent e) {
			LOG.info ("commandReceived: " + e.getCommand ());
	}

	/**
	 * Reads host, user and password from Property, then runs the case chosen by args[0]: 1 and 5
	 * upload, 2 downloads into a directory, 3 and 7 wildcard downloads, 4 and 6 bean uploads, 9
	 * connects with the port from Property, 17 copies between servers. Calling with no argument
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void main (String args[]) {

			String s = File.separator;
			Vector files = new Vector ();
			FTPClient cli = new FTPClient ();
			boolean result = false;
			String host = Property.getProperty (Property.RFHOST);
			String user = Property.getProperty (Property.USERID);
			String password = Property.getProperty (Property.USERPASSWORD);
		try {
			if (args[0].equals ("1")) { // upload

				result = cli.upload (
					host,
					user,
					password,
					"/srv/infrastructure/comms/test.txt",
					"/srv/infrastructure/comms/others",
					"testing.txt",
					false); // not binary
			}

			if (args[0].equals ("2")) { // download
				result = cli.download (
					host,
					user,
					password,
					"/srv/infrastructure/comms/others/",
					"/srv/infrastructure/comms/",
					"test.txt",
					false, //binary transfer
					false);
			}
			if (args[0].equals ("3")) { // download

				files =
						cli.downloadFilesByWildCards (
							host,
							user,
							password,
							"/srv/infrastructure/comms/others/",
							"/srv/infrastructure/comms/incoming/",
							"*.sh",
							false,
							false);
			}

			if (args[0].equals ("4")) {
				Vector localFilename = new Vector ();
				localFilename.addElement ("test.txt");
				localFilename.addElement ("testDOWNload.txt");

				System.out.println (
					"the size of the vector is:"
						+ localFilename.size ());
				cli.getConnection (
					host,
					user,
					password,
					"/srv/infrastructure/comms/",
					"/srv/infrastructure/comms/data");
				result = cli.putFile (localFilename);
				System.out.println (
					"the result of putFile(Vector)is:" + result);
			}
			if (args[0].equals ("5")) { // upload
				result = cli.upload (
					host,
					user,
					password,
					"/srv/infrastructure/comms/src/" + "LICENSE.txt",
					"/srv/infrastructure/comms/src",
					"testing.txt",
					false); // not binary

			}

			if (args[0].equals ("6")) { // upload
				LOG.info ("Testing HashTable upload for ASCII upload");

				cli.setAscii (true);

				files.addElement (
					 "/srv/infrastructure/comms/others/abc.ini");
				files.addElement (
					"/srv/infrastructure/comms/others/testing.txt");
				files.addElement (
						"/srv/infrastructure/comms/others/testUpload.txt");
				
				Hashtable test = null;

				test =cli.upload (host,
												user,
												password,
												"/srv/infrastructure/comms/others/", //<--- this is a directory with MUST have a '/' at the end
												files,
												"/bin/"
												); //<- Set to null if no remote directory.
				Enumeration e = test.keys ();
				String myEle = null;
				String name = null;
				while (e.hasMoreElements ()) {
					myEle = (String) e.nextElement ();
					name = (String) test.get (myEle);
					LOG.info ("name : "+ myEle
						+ " size :"
						+ name);
				}

			}

			if (args[0].equals ("7")) { // download

				files =
						cli.downloadFilesByWildCards (
							host,
							user,
							password,
							"/srv/infrastructure/comms/src/test/",
							"/srv/infrastructure/comms/data/",
							"config*",
							false);
			}

			// Prints the names returned by a wildcard download; for other cases the vector holds
			// whatever that case put in it.
			if (files != null) {
				Enumeration names = files.elements ();
				while (names.hasMoreElements ()) {
					System.out.println ((String) names.nextElement ());
				}
			}

			if (args[0].equals ("9")) { // Connect
				
				// Passes "host:port", so getConnection splits it and hands the port to the bean as
				// a string.
				cli.getConnection (host + ":" + Property.getProperty (Property.PORT),user,password,"/export/home/demo/",null);
			}
	
			if (args[0].equals ("17")) {
				cli.setRemove (false);
				cli.setRemote (true);
				cli.setOverwrite (false);
				cli.setWorkingDirectory ("/srv/infrastructure/comms/", "/srv/infrastructure/comms/");
				cli.setRemoteFileName ("testnew.txt", "testnew.txt");

					// Uses the same host and account as source and target, with the directories
					// and names set just above.
					cli.remoteServersFTP (
					host,
					user,
					password,
					host,
					user,
					password);
			}

		}
		catch (FTPException e) {
			LOG.error ("FTPException" + e.getMessage ());
		}
		// Only cases 1, 2, 4 and 5 assign result, so the other cases log "error" even after a
		// successful run.
		if (result) {
			LOG.info ("OK");
		}
		else {
			LOG.info ("error");
		}

	}

}
