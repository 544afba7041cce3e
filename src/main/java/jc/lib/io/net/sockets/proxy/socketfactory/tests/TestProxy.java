/*
 * Runs a small listening server on port 8091 that shows whatever clients send in a Swing text
 * area. Each accepted socket is read on its own daemon thread, which appends incoming chunks to
 * the shared text area and brings the window to the front. The accept loop never ends, so the
 * program stops only when the window is closed (EXIT_ON_CLOSE).
 */
package jc.lib.io.net.sockets.proxy.socketfactory.tests;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.lang.thread.JcUThread;

public class TestProxy {
	public static void main(String[] args) throws IOException {
		{	// setup out frame
			final JcGSavingFrame f = new JcGSavingFrame();
			f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			f.setLayout(new BorderLayout());
			f.setTitle("Test Proxy");
			final JTextArea t = new JTextArea();
			final JScrollPane sp = new JScrollPane(t);
			f.add(sp, BorderLayout.CENTER);
			f.setVisible(true);

			final int port = 8091;
			try(ServerSocket ss = new ServerSocket(port)) {
				System.out.println("Waiting on port " + port + "\n");
				while (true) {
					final Socket sock = ss.accept();	// one thread per connection, no pooling
					// Daemon threads do not keep the JVM alive, and every handler thread gets the
					// same name, "x".
					JcUThread.startDaemonThread("x", () -> handleSocket(sock, f, t));
				}
			}
		}
	}

	/**
	 * Reads the socket until the client closes its side; closing the socket's input stream also
	 * closes the socket itself.
	 */
	private static void handleSocket(Socket pSock, JcGSavingFrame f, JTextArea t) {
		try {
			try(InputStream is = pSock.getInputStream()) {
				System.out.println("\n");
				final String s = Test_HttpUrConnection.readResponseIntoTextarea(is, f, t);
				f.toFront();
				t.setText(t.getText() + "\n\n" + s);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
