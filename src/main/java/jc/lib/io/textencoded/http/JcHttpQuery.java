/*
 * Sends a raw request over a plain socket and returns the response text that follows the header
 * block. queryHTTP_getBody builds a GET request with Host and Connection: close lines and hands it
 * to query_getBody. query_getBody connects, writes the request and an optional body, and then
 * reads until the server closes the connection.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.stream.JcUStream;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcUString;

public class JcHttpQuery {

	/**
	 * The '?' marks where the request path goes.
	 */
	public static final String DEFAULT_QUERY = "GET ? HTTP/1.1\r\nConnection: close\r\n\r\n";

	public static String queryHTTP_getBody(String pHost, int pPort, String pRequest, int pTimeout_ms, JcULambda.JcLambda_T<Long> pListener, InputStream pOptionalDataSource) throws IOException {
		String req = "GET ? HTTP/1.1\r\nHost: " + pHost + ":" + pPort + "\r\nConnection: close\r\n\r\n";
		// Every '?' is replaced, including any in pHost, because the host is already part of the
		// string.
		req = req.replace("?", pRequest);
		return query_getBody(pHost, pPort, req, pTimeout_ms, pListener, pOptionalDataSource);
	}

	public static String query_getBody(String pHost, int pPort, String pRequest, int pTimeout_ms, JcULambda.JcLambda_T<Long> pListener, InputStream pOptionalDataSource) throws IOException {
		final InetSocketAddress address = new InetSocketAddress(pHost, pPort);
		try (Socket s = new Socket()) {
			s.setSoLinger(true, pTimeout_ms);
			s.setSoTimeout(pTimeout_ms);
			s.connect(address, pTimeout_ms);

			try (OutputStream sos = s.getOutputStream();) {
				
				// getBytes encodes with the platform default charset.
				sos.write(pRequest.getBytes());
				if(pOptionalDataSource!=null) {
					// The optional body follows the request bytes directly, and pListener is
					// handed to the transfer.
					JcUStream.transfer(pOptionalDataSource, sos, pListener);
				}
				
				sos.flush();

				// The stream is read until it ends, which Connection: close lets the server signal
				// by closing. _right_first keeps what follows the first blank line, so "HTTP/1.1
				// 200 OK\r\nA: b\r\n\r\nbody" gives "body". Reading happens inside this try,
				// because closing a socket's output stream closes the socket.
				String data = JcUInputStream.readAllString(s.getInputStream());
				data = JcUString._right_first(data, "\r\n\r\n");
				return data;
			}
		}
	}
}
