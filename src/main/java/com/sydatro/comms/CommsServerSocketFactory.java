/*
 * Supplies RMI with plain client and server sockets and logs each creation at debug level.
 * IOExceptions from either socket constructor are printed with a stack trace and then rethrown to
 * RMI.
 */
package com.sydatro.comms;

import com.sydatro.base.util.logging.LogPrinter;
import com.sydatro.comms.prop.Property;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

public class CommsServerSocketFactory extends RMISocketFactory {
	private ServerSocket serverSocket;
	private Socket socket;
	private int port;
	/**
	 * Set when the class loads, so the comms resource bundle must hold LOG_CONF_FILE or the class
	 * fails to load.
	 */
	static LogPrinter LOG = LogPrinter.getInstance(CommsServerSocketFactory.class.getName(), Property.getProperty(Property.LOG_CONF_FILE));
	
	public CommsServerSocketFactory() {
		LOG.info("************************** CommsServerSocketFactory***************************");
	}
	public ServerSocket createServerSocket(int port) throws IOException {
		try {
			LOG.debug("Creating ServerSocket ........"+port);
			LOG.debug("port is "+this.port);
			// The field is 0 if setPort was never called, and port 0 makes ServerSocket bind to
			// any free port.
			ServerSocket serverSocket = new ServerSocket(this.port);
			return serverSocket;
		} catch (IOException e) {
			System.out.println("IOException in create ServerSocket");
			e.printStackTrace();
			throw e;
		}
	}
	public Socket createSocket(String host, int port) throws IOException {
		LOG.debug("Creating Socket ........"+host+":"+port);
		try {
			Socket socket = new Socket(host,port);
			LOG.debug("Socket created");
			return socket;
		} catch (IOException e) {
			System.out.println("IOException in createSocket");
			e.printStackTrace();
			throw e;
		}
		
		
	}

public void setPort(int x) {
	LOG.debug("setting port number....."+x);
	this.port = x;
}
}
