/*
 * Sends one plain-text email over an SMTP connection that uses TLS from the start on port 465, and
 * returns the protocol transcript. sendEmail checks its arguments, opens the SSL socket and then
 * runs a fixed command sequence through writeRead. writeRead appends every line sent and received
 * to the shared log sRt, and it throws with that log when a reply has the wrong code. The streams
 * and the log are instance fields, so sendEmail is synchronized to keep calls on one instance from
 * interleaving.
 */
package jc.lib.format.email;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SmtpSimple {

	public static void main(final String[] args) throws IOException, Exception {
		final SmtpSimple smtp = new SmtpSimple();

		final String log = smtp.sendEmail("mail.gmx.net", "sender@mail.example", "\"ExampleSender\"", "receiver@mail.example", "\"ExampleReceiver\"", "TheSubject", "TheBody");
		System.out.println(("LOG:\n" + log));
		System.exit(0);
	}

	/**
	 * Set by sendEmail before writeRead runs, and closed, though not nulled, when sendEmail ends.
	 */
	private DataOutputStream os = null;
	private BufferedReader is = null;
	private String sRt = ""; // protocol log: everything sent to and received from the SMTP server
	@SuppressWarnings("resource")
	public final synchronized String sendEmail(final String sSmtpServer, final String sFromAdr, String sFromRealName, final String sToAdr, String sToRealName, final String sSubject, final String sText) throws IOException, Exception {
		Socket so = null;
		try {
			sRt = "";

			// checking parameters
			if ((sSmtpServer == null) || (sSmtpServer.length() <= 0) || (sFromAdr == null) || (sFromAdr.length() <= 0) || (sToAdr == null) || (sToAdr.length() <= 0) || (((sSubject == null) || (sSubject.length() <= 0)) && ((sText == null) || (sText.length() <= 0)))) throw new Exception("Invalid Parameters for SmtpSimple.sendEmail().");
			// An empty real name falls back to the address, so the header becomes "a@b <a@b>".
			if ((sFromRealName == null) || (sFromRealName.length() <= 0)) sFromRealName = sFromAdr;
			if ((sToRealName == null) || (sToRealName.length() <= 0)) sToRealName = sToAdr;

			// connecting to the smtp server (using SSL on port 465)
			final SSLSocketFactory sslsocketfactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
			so = sslsocketfactory.createSocket(sSmtpServer, 465);
			final SSLParameters sslParams = ((SSLSocket) so).getSSLParameters();
			// Makes the handshake verify that the server certificate's name matches sSmtpServer.
			sslParams.setEndpointIdentificationAlgorithm("HTTPS");
			((SSLSocket) so).setSSLParameters(sslParams);
			os = new DataOutputStream(so.getOutputStream());
			is = new BufferedReader(new InputStreamReader(so.getInputStream()));
			// A reply slower than 1000 ms makes readLine throw SocketTimeoutException.
			so.setSoTimeout(1000);

			// send and receive all required data
			writeRead(true, "220", null);
			// Reads only the server greeting and sends nothing.
			writeRead(true, "250", "HELO " + sSmtpServer + "\n");
			writeRead(true, "250", "RSET\n");
			writeRead(true, "250", "MAIL FROM:<"+sFromAdr+">\n");
			writeRead(true, "250", "RCPT TO:<"+sToAdr+">\n");
			writeRead(true, "354", "DATA\n");
			// Header and body lines get no reply; the server answers once the terminating dot is
			// sent.
			writeRead(false, null, "To: "+sToRealName+" <"+sToAdr+">\n");
			writeRead(false, null, "From: "+sFromRealName+" <"+sFromAdr+">\n");
			writeRead(false, null, "Subject: "+sSubject+"\n");

			// modifiers:
			// MIME, for emails with colors, etc.
			writeRead(false, null, "Mime-Version: 1.0\n");
			// plain text email
			writeRead(false, null, "Content-Type: text/plain; charset=\"iso-8859-1\"\n");
			// The second newline is the blank line that ends the headers.
			writeRead(false, null, "Content-Transfer-Encoding: quoted-printable\n\n");

			// email body
			writeRead(false, null, String.valueOf(sText).replaceAll("(?m)^\\.", "..")+"\n");
			writeRead(true, "250", ".\n");
			writeRead(true, "221", "QUIT\n");
			// email send procedure finished successfully!
			return sRt;
		} finally {
			// clean up:
			// flush and close the streams!
			if (is != null) try { is.close(); } catch (final Exception ex) {}
			if (os != null) try { os.close(); } catch (final Exception ex) {}
			// close the socket!
			if (so != null) try { so.close(); } catch (final Exception ex) {}
		}
	}
	private final void writeRead(final boolean bReadAnswer, final String sAnswerMustStartWith, final String sWrite) throws IOException, Exception {
		// write
		if ((sWrite != null) && (sWrite.length() > 0)) {
			sRt += sWrite;
			os.writeBytes(sWrite.replace("\n", "\r\n")); // SMTP lines end with CRLF
		}

		if (bReadAnswer) {
			// readLine strips the terminator, which is added back for the log; a closed stream
			// gives "null\n", which fails any prefix check.
			final String sRd = is.readLine()+"\n";
			sRt += sRd;
			// answer analysis
			if ((sAnswerMustStartWith != null) && (sAnswerMustStartWith.length() > 0))
				if (!sRd.startsWith(sAnswerMustStartWith)) throw new Exception(sRt);
		}
	}

}
