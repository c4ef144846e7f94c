/*
 * Upgrades an MHX install whose folder is the first argument. It appends a start line to
 * MHX_Update.log and rewrites mhx.ini with two fixed settings. For each Profile key, it treats the
 * value as a user profile path and sets SecuredURL to http in that file. With exactly one
 * argument, it then deletes every file listed in the folder's patchdel file and then patchdel
 * itself. Failures are printed and do not stop the run.
 */
package com.sydatro.mhx.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * This class handles the upgrading of mhx.ini and the user profiles it lists.
 */


public class UpdateMHX {
  static Properties mhxProfile = new Properties();
  static Properties mhxUserProfile = new Properties();
  static PrintWriter pw;
  public static String mhxHome;

  public static void main(String[] args)
  {
  	System.out.println("Hello World");
    try {
	    // Opened in append mode in the working directory, so each run adds a line to the same log.
	    FileOutputStream fos = new FileOutputStream ("." + File.separator + "MHX_Update.log", true);
      pw = new PrintWriter (fos, true);
	    
	    pw.println("UpdateMHX is called." + (new Date()));
	    fos.close();
	    pw.close();
    }
    catch (IOException e) {
      System.out.println("IOException is caught: " + e.getMessage());
    }

  	if (args.length == 0) {
  	    System.out.println("Usage: UpdateMHX <mhx folder>");
  	    return;
  	}
  	// Must run before readMhxIni, which builds the mhx.ini path from mhxHome. The profile loop
  	// then reads the keys that readMhxIni loaded.
  	setHome(args);
	readMhxIni();
    	Enumeration enumV = mhxProfile.propertyNames();
	String key;
	while (enumV.hasMoreElements()) {
	    key = (String)(enumV.nextElement());
	    // Matches any key with this prefix, for example Profile1 and Profile2, each handled once.
	    if (key.startsWith("Profile")) {
		            System.out.println("Processing User profile" + key);
		            updateUserProfile(key);
      		   }
	}

	// Remove the files to be removed
	if (args.length == 1) {
	    try {
		// The patch list sits in the same folder as mhx.ini.
		String patchHome = args[0].trim();
		String patchFileName = patchHome + File.separator + "patchdel";
		System.out.println("newing a FileInputStream: " + patchFileName);
		FileInputStream patchStream = new FileInputStream(patchFileName);
		Properties patch = new Properties();
	                //Load the file.  It will be a flat properties file
		patch.load(patchStream);
		patchStream.close();
                Enumeration enumt = patch.propertyNames();
		String keyt, valuet;
		while (enumt.hasMoreElements()) {
		    keyt = (String)(enumt.nextElement());
		    valuet = patch.getProperty(keyt);
		    System.out.println("Key: " + keyt);
		    System.out.println("Value: " + valuet);
		    try {
				// Each value is taken as a file path, and relative paths resolve against the
				// working directory.
				File thisFile = new File (valuet);
				thisFile.delete();
				System.out.println("Removing: " + valuet);
		    }
		    catch (Exception se) {
			System.out.println("Exception in removing file: " + valuet + se.getMessage());
		    }    
		}
		// Removed after its entries, so a later run on the same folder finds no list.
		File thisFile = new File (patchFileName);
		thisFile.delete();   //Remove the patchFileName after deleting all files
		System.out.println("Delete the patch file: " + patchFileName);
	    }
	    catch (Exception fte) {
		System.out.println("Exception in removing files: " + fte.getMessage());
	    }
	}
    }  
 
  // Set SecuredURL to http in the user profile file named by the given mhx.ini key
  private static void updateUserProfile(String key) {
    String sProf = null;

    FileInputStream fstUserProf = null;
    FileOutputStream fosUserProf = null;

    try {
      sProf = mhxProfile.getProperty(key);
      File userProfileFile = new File(sProf);

      if (!userProfileFile.exists()) {
        System.out.println("User profile file not found " + sProf);
        return;
      }

      fstUserProf = new FileInputStream(userProfileFile);
      // mhxUserProfile is shared by every profile, so it is cleared to keep one file's keys out of
      // the next.
      mhxUserProfile.clear();
      mhxUserProfile.load(fstUserProf);
      fstUserProf.close();

      //Now, add the additional parms to it
      mhxUserProfile.setProperty("SecuredURL", "http");

      // Overwrites the profile in Properties format, so the file keeps its keys but not its
      // original layout or comments.
      fosUserProf = new FileOutputStream(userProfileFile);
      mhxUserProfile.store(fosUserProf, "Updated");
      fosUserProf.close();
      fosUserProf = null;
    }
    catch(Exception e) {
      System.out.println("updateUserProfile exception " + e.toString());
    }

  }

  private static void readMhxIni() {
    FileInputStream fstMhxProf = null;
    FileOutputStream fosMhxProf = null;

    try {
      // If mhx.ini is missing, the exception is caught below, mhxProfile stays empty and main
      // finds no profiles.
      fstMhxProf = new FileInputStream(mhxHome + File.separator + "mhx.ini");
      mhxProfile.load(fstMhxProf);
      fstMhxProf.close();
      mhxProfile.setProperty("MaxNumberOfMsgs", "50");
      mhxProfile.setProperty("ZipfileParameter", "true");

      fosMhxProf = new FileOutputStream(new File(mhxHome + File.separator+ "mhx.ini"));
      mhxProfile.store(fosMhxProf, "Updated");
      fosMhxProf.close();
      fosMhxProf = null;
    }
    catch(Exception e) {
      System.out.println("readIni exception " + e.toString());
    }

  }

  /**
   * Needs at least one argument; main checks this before calling.
   */
  public static void setHome(String args[]) throws MissingResourceException {
      mhxHome = args[0];
      mhxHome = mhxHome.trim();
  }
}
