/*
 * Delivers one email separately to each BCC, CC and TO recipient by talking SMTP directly to the
 * servers that JcESmtpServers resolves for each recipient's host. send walks the three lists,
 * checkSendTo skips canonical addresses already delivered, sendTo1 tries each resolved server in
 * turn, sendTo2 tries each SSL choice for that server, and sentToPort runs the SMTP dialogue on a
 * socket from connectSocket. Warnings and errors pile up in two lists that callers read
 * afterwards; nothing clears them, so repeated send calls add to the same lists.
 */
package jc.lib.format.email;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import jc.lib.container.iterable.JcUIterable;
import jc.lib.lang.JcETriState;
import jc.lib.lang.string.JcUString;

public class JcEMailSendProcess {
	/**
	 * Both lists are handed out by reference from the getters, so callers see later additions and
	 * can change the lists.
	 */
	private final ArrayList<String> mWarnings = new ArrayList<String>(),
								    mErrors   = new ArrayList<String>();
	private final JcEMail 			mEMail;

	public JcEMailSendProcess(JcEMail pEMail) {
		mEMail = pEMail;
	}


	public ArrayList<String> getWarnings() {
		return mWarnings;
	}
	public ArrayList<String> getErrors() {
		return mErrors;
	}



	public void send() {
		final HashSet<String> sent = new HashSet<String>();
		// The TO and CC lists are merged into one map keyed by canonical address, so a recipient
		// listed in both appears only once in the map's values.
		final HashMap<String, JcEmailAddress> publicReceiverList = createPublicReceiverList(mEMail.getTO(), mEMail.getCC());
		final Collection<JcEmailAddress> publicReceivers = publicReceiverList.values();

		System.out.println("Sending...");

		// first send BCCs (they get no list of other receivers)
		for (JcEmailAddress a : mEMail.getBCC()) {
			System.out.println("\tBCC " + a);
			checkSendTo(a, null, sent);
		}

		// next CCs (publicly visible)
		for (JcEmailAddress a : mEMail.getCC()) {
			System.out.println("\tCC " + a);
			checkSendTo(a, publicReceivers, sent);
		}

		// finally TOs
		for (JcEmailAddress a : mEMail.getTO()) {
			System.out.println("\tTO " + a);
			checkSendTo(a, publicReceivers, sent);
		}
	}

	public HashMap<String, JcEmailAddress> createPublicReceiverList(ArrayList<JcEmailAddress>... pReveicerLists) {
		final HashMap<String, JcEmailAddress> publicReceiverList = new HashMap<String, JcEmailAddress>();
		// Lists are merged in argument order, and within each list in list order, so the first
		// occurrence of a canonical address decides which JcEmailAddress object is kept.
		for (ArrayList<JcEmailAddress> receiverList : pReveicerLists) {
			for (JcEmailAddress a : receiverList) {
				tryAddPublicReveiver(a, publicReceiverList);
			}
		}
		return publicReceiverList;
	}

	/**
	 * try to add a public reveiver while checking for duplicates
	 * @param pAddress
	 * @param pPublicReceiverList
	 */
	public void tryAddPublicReveiver(JcEmailAddress pAddress, HashMap<String, JcEmailAddress> pPublicReceiverList) {
		final String canonicalAddress = pAddress.getCanonicalAddress();
		// A duplicate is not stored, only reported, so the first entry stays in the map.
		if (pPublicReceiverList.containsKey(canonicalAddress)) {
			mWarnings.add("Canonical email address [" + canonicalAddress + "] for [" + pAddress.toString() + "] already present!");
			return;
		}
		pPublicReceiverList.put(canonicalAddress, pAddress);
	}



	private boolean checkSendTo(JcEmailAddress pAddress, Iterable<JcEmailAddress> pOtherReceivers, HashSet<String> pSent) {
		final String canonicalAddress = pAddress.getCanonicalAddress();
		// Only successful deliveries are recorded below, so a failed address that appears again in
		// a later list gets another attempt.
		if (pSent.contains(canonicalAddress))
			return false;
		final boolean ok = sendTo1(pAddress, pOtherReceivers);
		if (ok)
			pSent.add(canonicalAddress);
		return ok;
	}

	private boolean sendTo1(JcEmailAddress pAddress, Iterable<JcEmailAddress> pOtherReceivers) {
		final String hostName = pAddress.getHostname();
		final JcESmtpServers.Info[] hosts = JcESmtpServers.resolve(hostName);
		// An exception or a false result from one server moves on to the next server. An empty
		// host array goes straight to the error entry.
		for (JcESmtpServers.Info host : hosts) {
			try {
				final boolean done = sendTo2(pAddress, pOtherReceivers, host.Host, host.Port, host.SSL);
				if (!done)
					continue;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mErrors.add("Could not reach [" + pAddress + "] on any of its servers!");
		return false;
	}

	private boolean sendTo2(JcEmailAddress pAddress, Iterable<JcEmailAddress> pOtherReceivers, String pHost, int pPort, JcETriState pUseSSL) {
		// Each Boolean that the tri-state yields is tried in order. The first attempt that does
		// not throw ends the loop with its result.
		for (Boolean ssl : pUseSSL) {
			try {
				return sendTo3(pAddress, pOtherReceivers, pHost, pPort, ssl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private boolean sendTo3(JcEmailAddress pAddress, Iterable<JcEmailAddress> pOtherReceivers, String pHost, int pPort, boolean pUseSSL) throws UnknownHostException, IOException {
		System.out.println("\t\tConnecting to [" + pHost + "] on [" + pPort + "] " + (pUseSSL ? "with" : "without") + " SSL...");
		// sentToPort either finishes the whole dialogue or throws, so reaching the return means
		// the message was accepted.
		sentToPort(pAddress, pOtherReceivers, pHost, pPort, pUseSSL);
		return true;
	}

	private void sentToPort(JcEmailAddress pAddress, Iterable<JcEmailAddress> pOtherReceivers, String pHost, int pPort, boolean pUseSSL) throws UnknownHostException, IOException {
		try (Socket s = connectSocket(pHost, pPort, pUseSSL)) {
			try (OutputStreamWriter osw = new OutputStreamWriter(s.getOutputStream())) {
				try (BufferedWriter bw = new BufferedWriter(osw)) {
					try (InputStreamReader isr = new InputStreamReader(s.getInputStream())) {
						try (BufferedReader br = new BufferedReader(isr)) {
							
							// Each command waits for a reply of the expected class: 2xx for
							// success, and 3xx after DATA meaning the body may follow.
							expectReply(br, '2');	// receive greeting "<IP> <mailserver> ESMPT service..."

							sendLine(bw, "HELO smtp.sender.example");
							expectReply(br, '2');

							sendLine(bw, "MAIL FROM:<"+mEMail.getFrom().getEmail()+">");
							expectReply(br, '2');

							sendLine(bw, "RCPT TO:<"+pAddress.getEmail()+">");
							expectReply(br, '2');

							sendLine(bw, "DATA");
							expectReply(br, '3');

							sendLine(bw, "From: " + mEMail.getFrom());
							sendLine(bw, "To: " + JcUIterable._toString(mEMail.getTO(), ", "));
							sendLine(bw, "Cc: " + JcUIterable._toString(mEMail.getCC(), ", "));
							sendLine(bw, "Subject: " + mEMail.getSubject());
							sendLine(bw, "");
							for (String line : JcUString._toLines(mEMail.getBody()))
								sendLine(bw, line != null && line.startsWith(".") ? "." + line : line);
							sendLine(bw, ".");
							expectReply(br, '2');

							sendLine(bw, "QUIT");
							// Reading continues until the server closes the stream, which also
							// logs the server's reply to QUIT.
							while (readLine(br) != null)
								;

						}
					}
				}

			}
		}
	}

	private static Socket connectSocket(String pHost, int pPort, boolean pUseSSL) throws IOException {
		final Socket s;
		if (pUseSSL) {
			SSLSocketFactory sslsocketfactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
			SSLSocket sslsocket = (SSLSocket) sslsocketfactory.createSocket();
			SSLParameters sslParams = sslsocket.getSSLParameters();
			// Setting the "HTTPS" endpoint identification makes the TLS handshake check the server
			// certificate against the host name given to connect.
			sslParams.setEndpointIdentificationAlgorithm("HTTPS");
			sslsocket.setSSLParameters(sslParams);
			s = sslsocket;
			System.out.println("\t\t\tSSL Socket created");
		} else {
			s = new Socket();
			System.out.println("\t\t\tNormal Socket created");
		}

		InetSocketAddress sockAdr = new InetSocketAddress(pHost, pPort);
		System.out.println("\t\t\tConnecting...");
		// Connecting may take up to 1000 ms. After that, each read blocks for at most 10,000 ms
		// before a timeout exception.
		s.connect(sockAdr, 1000);
		s.setSoTimeout(10_000);
		System.out.println("\t\t\tConnected");

		return s;
	}

	private static void expectReply(BufferedReader pBR, char pExpectedClass) throws IOException {
		String line;
		do {
			line = readLine(pBR);
			if (line == null || line.length() < 3 || line.charAt(0) != pExpectedClass)
				throw new IOException("Unexpected server reply: " + line);
		} while (line.length() > 3 && line.charAt(3) == '-');
	}

	private static String readLine(BufferedReader pBR) throws IOException {
		String line = pBR.readLine();
		System.out.println("\t\t\t\tS:\t" + line);
		return line;
	}

	private static void sendLine(BufferedWriter pBW, String pString) throws IOException {
		final String line = toSingleLine(pString);
		System.out.println("\t\t\t\tC:\t" + line);
		pBW.write(line + "\r\n");
		// Flushing after every line sends each command before the matching expectReply blocks
		// waiting for the server.
		pBW.flush();		
	}

	private static String toSingleLine(String pString) {
		if (pString == null)
			return null;
		// Replacing CR and LF with spaces keeps a subject or address value from splitting into
		// extra protocol lines.
		return pString.replace('\r', ' ').replace('\n', ' ');
	}


}
