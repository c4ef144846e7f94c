/*
 * A checked exception that carries an optional detail message.
 */
package com.sydatro.comms;

public class FTPException extends Exception {
	
	public FTPException() {
		super();
	}
	
	/**************************************************************************
	 * @param s java.lang.String
	 */
	public FTPException(String s) {
		super(s);
	}
}
