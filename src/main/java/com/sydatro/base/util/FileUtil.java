package com.sydatro.base.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/** File manilulator package
*/
public class FileUtil
{

  /**
  writeFile appends the given text to the file
  * @param    fileName the name of the file to write to
  * @param    text the text that should be written to the file
  * @param    is_new true to write a line separator after the text
  * @return   true if write successful, false otherwise
  */
  public static boolean writeFile(String fileName,String text, boolean is_new)
  {
          BufferedWriter bufWriter = null;
              // we need a filewriter

          try
          {
          	// FileWriter in append mode creates the file if it is missing and otherwise writes at
          	// its end.
          	bufWriter = new BufferedWriter(new FileWriter(fileName,true));
          		// and can do the actual writing with the data
          	bufWriter.write(text);
          	// write the new line
          	if(is_new)
          	{
          		bufWriter.newLine();
          	}
          	bufWriter.flush();
          	bufWriter.close();
        }
	    catch (IOException e)
	    {
	      	System.out.println("error in closing Error File" +
	      	    e.getMessage());
	      	return false;
	    }
	    finally
	    {
	      	// Closing an already closed BufferedWriter again has no effect.
	      	if (bufWriter != null)
	      	  try { bufWriter.close(); } catch (IOException e) {}
	    }
	return true;
  }


  /**
  deleteFile deltes the given file.
  * @param    fileName the name of the file that should be removed
  * @return   false if the file exists and cannot be removed
  */
  public static boolean deleteFile(String fileName)
  {
  	// A file that does not exist counts as deleted.
  	File f = new File(fileName);
  	if (f.exists())
  	{
  		return f.delete();
  	}
  	return true;
  }


  /**
  appendDelim joins the given strings with the delimeter and appends the terminator string.
  * @param    introduction the strings to be joined.
  * @param    delim the delimeter string that will separate the sections and line. There is no appendage if null is passed as param.
  * @param    terminator the string appended at the end.
  */
  public static String appendDelim(String[] introduction, String delim, String terminator)
  {
    String tempString;
    // The array must hold at least one element. Example: {"a","b","c"} with "," and ";" gives
    // "a,b,c;", and a null delimiter gives "abc;".
    if(introduction.length == 1) return (introduction[introduction.length - 1] + terminator);
    if(delim == null) delim = "";
		
		tempString = introduction[0] + delim;
    if(delim != null)
    {
      for(int i = 1; i < introduction.length - 1; i++)
      {
        tempString += introduction[i] + delim;
      }
    }
    return (tempString + introduction[introduction.length - 1] + terminator);
  }

  //appends the terminator only; the delimiter is ignored
  public static String appendDelim(String introduction, String delim, String terminator)
  {
	return (introduction + terminator);
  }

  /**
  leftJustify appends spaces to the string up to the given length.
  * @param    text the string to be left justfied.
  * @param    length the length of the line
  */
  public static String leftJustify(String text, int length)
  {
    // Null text is padded starting from a single space. Text already at or past the length is
    // returned unchanged, e.g. ("ab", 5) gives "ab   ".
    int textLength = length;
    String tempString = null;

    if(text==null)
    {
      tempString = " ";
      textLength = tempString.length();
    }//end if
    else
    {
      textLength = text.length();
      tempString = text;
    }//end else
    for(int i = textLength; i < length; i++)
      tempString = tempString + " ";
    return tempString;
  }


  /**
  rightJustify prepends spaces to the string up to the given length.
  * @param    text the string to be right justfied.
  * @param    length the length of the line.
  */
  public static String rightJustify(String text, int length)
  {
    // text must not be null; text at or past the length is returned unchanged.
    String tempString = "";
    for(int i = 1; i <= length - text.length(); i++)
      tempString = tempString + " ";
    return tempString + text;
  }


  /**
  copyFile copies the files of a directory to other locations. Sorry only directories, not individual files.
  * @param    existingPath the name of the directory in existance.
  * @param    newPath the name of the new location of the file.
  * @return   true if the copy command succeeded
  */
  public static boolean copyFile(String existingPath, String newPath)
  {
    // The trailing separator and * select the files of the directory; outside Windows, copy
    // expands the * itself.
    return copy(existingPath + File.separator + "*", newPath);
  }

  /**
  copyOneFile copies a file into another directory.
  * @param    existingFile the path of the file in existance.
  * @param    targetPath the directory to copy the file into.
  * @return   true if copy operation is completed and check whether the destination file already exists or not
  */
  public static boolean copyOneFile(String existingFile, String targetPath)
  {
  	File exFile = new File(existingFile);

	// Checked in order: the source exists and is a file, and the target exists as a writable
	// directory. Each failure prints a message and returns false.
	if ( !exFile.exists() )
	{
		System.out.println("ERROR:source does not exist");
		return false;
	}

	if ( exFile.isDirectory() )
	{
		System.out.println("ERROR:source cannot be a directory, it must be a file");
		return false;
	}

  	File target = new File(targetPath);

	if ( target.exists() && !target.isDirectory()  )
	{
		System.out.println("ERROR:destination exist as a file, not a directory");
		return false;
	}

	if ( !target.exists() )
	{
		System.out.println("ERROR:destination does not exist, please create");
		return false;
	}

	if ( !target.canWrite() )
	{
		System.out.println("ERROR:no permission to write into destination, please grant");
		return false;
	}


	boolean isCopied = copy(existingFile, targetPath);

	if (isCopied)
	{

		//check whether the copied file exists or not.

		String destPath = targetPath;

		if ( !targetPath.endsWith(File.separator) )
			destPath = destPath.concat(File.separator);

		// When the path has no separator, lastIndexOf gives -1 and the whole string is taken as
		// the file name.
		String existingFileName = existingFile.substring( existingFile.lastIndexOf(File.separator)+1 );

		destPath = destPath.concat( existingFileName );

		// The loop below returns only once this file is visible, so the method waits until the
		// copy has appeared.
		File targetFile = new File( destPath );

		while ( !targetFile.exists() ) ;
	}

	return isCopied;
  }


  /**
  copy runs the platform copy command.
  * @param    existingPath the source path
  * @param    newPath the destination path
  * @return   true if the copy command succeeded
  */
  private static boolean copy(String existingPath, String newPath)
  {
  	String fSep = File.separator;
  	String[] cmdArray;

  	try
  	{
  		// An os.name containing "Win" selects the Windows copy command; only the exact name
  		// "Windows NT" uses cmd, and other names use command.com with /y.
  		if (System.getProperty("os.name").indexOf("Win") > -1)
        	{
  		if (System.getProperty("os.name").equals("Windows NT")) // NT
	  			cmdArray = new String[] {"cmd", "/c", "copy", existingPath, newPath};
	  		else // other Windows versions
	  			cmdArray = new String[] {"command.com", "/c", "copy",
	  			existingPath, newPath, "/y"};
  		}
  		else
  		{
  			Vector cmd = new Vector();

  			cmd.addElement("cp");
			// No shell runs the command, so the trailing * must be expanded here; the last two
			// characters are the separator and the *.
			if (existingPath.endsWith(fSep + "*"))
			{
				//the files of the directory, as the shell lists them for *
				File dir = new File(existingPath.substring(0, existingPath.length() - 2));
				String[] names = dir.list();
				for (int i = 0; names != null && i < names.length; i++)
					if (!names[i].startsWith("."))
						cmd.addElement(dir.getPath() + fSep + names[i]);
				if (cmd.size() == 1) //no files: the path as given, as the shell leaves it
					cmd.addElement(existingPath);
			}
			else
				cmd.addElement(existingPath);
  			cmd.addElement(newPath);

  			cmdArray = new String[cmd.size()];
  			cmd.copyInto(cmdArray);
	    }
	    //the paths go as arguments, not through a shell; wait for the copy to end
	    return new ProcessBuilder(cmdArray).inheritIO().start().waitFor() == 0;
	}
	catch (IOException e) {
	  	System.out.println("IO Error on copying files: ");
	  	e.printStackTrace();
	  	return false;
  	}catch (SecurityException e) {
	  	System.out.println("Security Error on copying files: ");
	  	e.printStackTrace();
	  	return false;
  	}catch (Exception e) {
	  	// This is also reached when waitFor is interrupted; every failure returns false.
	  	System.out.println("Disk Error on copying files: ");
	  	e.printStackTrace();
	  	return false;
  	}
  }


  /**
  readParamValue
  * @param   fileName
  * @param marker # text to be searched to reduce the iteration number# if is null, search the whole file
  * @param   params parameters to read value; entries not found are left unchanged
  * @return   the params array, with each found parameter replaced by its value
  */
  public static String[] readParamValue(String fileName, String marker,  String[] params)
  {
  	// params is filled in place and also returned. A line matches when the text before its first
  	// '=', once trimmed, equals a parameter, and each parameter takes only the first matching
  	// line.
  	BufferedReader ins = null;
  	String line = "";
  	int numFound = 0;
  	boolean isMarker = false ;
  	boolean[] found = new boolean[params.length];

  	try{
		ins = new BufferedReader(new FileReader(fileName));

 		line = ins.readLine();

		//looping for parameters
 		while (line != null)
 		{
 			//to reduce the iterating looping #
 			if ( marker == null )
 				isMarker = true;
 			else
 			{
 				// The marker line itself is skipped; matching starts on the next line and stays on
 				// for the rest of the file.
 				if (line.indexOf(marker) != -1)
 				{
 					isMarker = true;
 					line = ins.readLine(); //skip line #
 				}
 			}

			// line can be null here when the marker is on the last line. Once every parameter is
			// found, the rest of the file is still read but not matched.
			if (isMarker && line != null && numFound < params.length )
			{

	 			//compare the lkup key
	 			for (int j = 0; j < params.length && isMarker; j++)
	 			{

					if (!found[j] && line.indexOf("=") != -1
						&& line.substring(0, line.indexOf("=")).trim().equals( params[j] ))
					{
						numFound++;
						found[j] = true;
						params[j] = findString(line);
					}
			    }

			}

			line = ins.readLine();
		}
		ins.close();
	} catch (IOException e) {
    	// A missing or unreadable file leaves params unchanged, apart from entries already found.
    	System.out.println("File IO Error : " + e.getMessage());
  	} finally {
  		if (ins != null)
  			try { ins.close(); } catch (IOException e) {}
  	}

	return  params;
  }

	/*
	 * change permission mode of the given path
	 * */
	private static void changeFileMode(String path, String mode)
	{
		if ( !System.getProperty("os.arch").equals("x86") )
	    {
			String[] cmdArray = new String[3];

  			cmdArray[0] = "chmod";
			cmdArray[1] = mode;
  			cmdArray[2] = path;

			try
			{
  				Runtime.getRuntime().exec(cmdArray);
  			}
  			catch (Exception e)
  			{
  				System.out.println("IO Error on copying files: ");
	  			e.printStackTrace();
  			}
  		}
	}

	//to find the string that starts after the '='
  private static String findString( String readLine)
  {
    // Everything after the first '=' is returned untrimmed: "port = 80" gives " 80", and "a=b=c"
    // gives "b=c".
    return (readLine.substring(readLine.indexOf("=")+1, readLine.length() ));
  }


  /**
   * testing main method
   */
  public static void main( String[] args)
  {
	if ( System.getProperty("os.arch").equals("x86") )
  	{
  		String sourceFile = "c:\\autoexec.bat";
  		String toDir = "c:\\temp";

     	boolean isCopied = copyOneFile(sourceFile, toDir);
  	}

  	else
  	{
  		String sourceFile = "/sns/infrastructure/event/test/EvtTest.java";
  		String toDir = "/sns/infrastructure/base/temp/test";

     	boolean isCopied = copyOneFile(sourceFile, toDir);

     	sourceFile = "/sns/infrastructure/event/test";
  		toDir = "/sns/infrastructure/base/temp/test/filetest";

     	isCopied = copyFile(sourceFile, toDir);
  	}
	}

}
