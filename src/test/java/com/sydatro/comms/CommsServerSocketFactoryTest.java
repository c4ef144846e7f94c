/*
 * Checks that CommsServerSocketFactory opens RMI server sockets on the port set with setPort,
 * whatever port the caller asks for. It also checks that socket errors from both the server and
 * client side reach the caller as IOException.
 */
package com.sydatro.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;
import org.junit.Test;

public class CommsServerSocketFactoryTest {
  public interface Echo extends Remote {
    String echo(String text) throws RemoteException;
  }

  static class EchoImpl implements Echo {
    public String echo(String text) {
      return text;
    }
  }

  @Test
  public void servesRmiOnTheSetPort() throws Exception {
    int port;
    // Binding port 0 yields a free port, which is released at once so that the factory can bind
    // it.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    // Makes the exported stub point at the loopback address.
    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    CommsServerSocketFactory factory = new CommsServerSocketFactory();
    factory.setPort(port);
    // The RMI socket factory can be set only once per JVM.
    RMISocketFactory.setSocketFactory(factory);
    EchoImpl impl = new EchoImpl();
    // Port 0 is requested, yet the call below expects a listener on the port set in the factory.
    Echo stub = (Echo) UnicastRemoteObject.exportObject(impl, 0);
    try {
      assertEquals("hello", stub.echo("hello"));
      new Socket("127.0.0.1", port).close();
    } finally {
      UnicastRemoteObject.unexportObject(impl, true);
    }
  }

  @Test
  public void socketErrorsReachTheCaller() throws Exception {
    try (ServerSocket taken = new ServerSocket(0)) {
      CommsServerSocketFactory factory = new CommsServerSocketFactory();
      factory.setPort(taken.getLocalPort());
      try {
        // The argument 0 is ignored in favour of the set port, which is already bound here.
        factory.createServerSocket(0);
        fail("no IOException for a port in use");
      } catch (IOException expected) {
      }
      int closed = taken.getLocalPort();
      taken.close();
      try {
        // The port was just closed, so the connection is refused.
        factory.createSocket("127.0.0.1", closed);
        fail("no IOException for a refused connection");
      } catch (IOException expected) {
      }
    }
  }
}
