package jc.lib.format.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

/** SMTP against GreenMail on this machine; receivers @localhost, so the process connects to localhost. */
class JcEMailSendProcessTest {

	@Test
	void mailGoesToEachReceiverOnTheFirstPortThatAnswers() throws Exception {
		// nothing listens on 25, so the process falls back to 587 (and plain after its SSL try)
		final GreenMail gm = new GreenMail(new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		gm.start();
		try {
			final JcEMail mail = new JcEMail(); // TestJcEMailSendProcess.main's path, with local receivers
			mail.setFrom(new JcEmailAddress("Library <library@localhost>"));
			mail.addTo(new JcEmailAddress("someone@localhost"));
			mail.addCC(new JcEmailAddress("Other <other@localhost>"));
			mail.addBCC(new JcEmailAddress("hidden@localhost"));
			mail.addTo(new JcEmailAddress("Someone+Tag@localhost")); // the same canonical receiver: sent once
			mail.setSubject("Test Email #X");
			mail.setBody("Hallo\n.dot line\nCiao!");
			JcEMailSendProcess p = mail.send();
			assertEquals(1, p.getWarnings().size());
			assertEquals("[]", p.getErrors().toString());

			final MimeMessage[] got = gm.getReceivedMessages();
			for (final MimeMessage m : got) {
				assertEquals("Test Email #X", m.getSubject());
				assertEquals("Hallo\r\n.dot line\r\nCiao!", GreenMailUtil.getBody(m).trim());
				assertEquals("Library <library@localhost>", m.getFrom()[0].toString());
				assertNull(m.getRecipients(Message.RecipientType.BCC)); // the BCC receiver is in no header
			}
			assertEquals(3, got.length);
			assertEquals("[hidden@localhost, other@localhost, someone@localhost]", new TreeSet<>(gm.getUserManager().listUser().stream().map(u -> u.getEmail()).toList()).toString());

			final JcEMail lost = new JcEMail(); // a receiver none of whose servers answers is named in the errors
			lost.setFrom(new JcEmailAddress("library@localhost"));
			lost.addTo(new JcEmailAddress("carla@nowhere.invalid"));
			p = lost.send();
			assertEquals(1, p.getErrors().size());
			assertTrue(p.getErrors().get(0).contains("carla@nowhere.invalid"), p.getErrors().toString());
		} finally {
			gm.stop();
		}
	}

	@Test
	void aServerThatRefusesOrStopsAnsweringIsNamedInTheErrors() throws Exception {
		final AtomicBoolean silent = new AtomicBoolean();
		try (ServerSocket ss = new ServerSocket(587, 5, InetAddress.getByName("127.0.0.1"))) {
			final Thread server = new Thread(() -> { // answers every line with 554, or, once silent, greets and then never answers
				while (!ss.isClosed()) {
					try (Socket s = ss.accept(); BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream())); Writer w = new OutputStreamWriter(s.getOutputStream())) {
						for (String l = ""; l != null && !l.equals("QUIT"); l = r.readLine()) {
							if (silent.get() && !l.isEmpty()) continue;
							w.write(silent.get() ? "220 hello\r\n" : "554 no service\r\n");
							w.flush();
						}
					} catch (final IOException e) {
						// next connection
					}
				}
			});
			server.setDaemon(true);
			server.start();
			final JcEMail mail = new JcEMail();
			mail.setFrom(new JcEmailAddress("library@localhost"));
			mail.addTo(new JcEmailAddress("someone@localhost"));
			mail.setBody("Hallo");
			JcEMailSendProcess p = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> mail.send());
			assertEquals(1, p.getErrors().size(), p.getErrors().toString());
			silent.set(true);
			p = assertTimeoutPreemptively(Duration.ofSeconds(40), () -> mail.send());
			assertEquals(1, p.getErrors().size(), p.getErrors().toString());
		}
	}

	@Test
	void smtpSimpleTalksImplicitTlsOn465() throws Exception {
		final GreenMail gm = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
		gm.start();
		final SSLContext old = SSLContext.getDefault();
		try {
			final SSLContext trustAll = SSLContext.getInstance("TLS"); // GreenMail's certificate is self-signed
			trustAll.init(null, new TrustManager[] { new X509ExtendedTrustManager() { // also for its name, 127.0.0.1
				@Override public void checkClientTrusted(final X509Certificate[] c, final String a) {/**/}
				@Override public void checkServerTrusted(final X509Certificate[] c, final String a) {/**/}
				@Override public void checkClientTrusted(final X509Certificate[] c, final String a, final Socket s) {/**/}
				@Override public void checkServerTrusted(final X509Certificate[] c, final String a, final Socket s) {/**/}
				@Override public void checkClientTrusted(final X509Certificate[] c, final String a, final SSLEngine e) {/**/}
				@Override public void checkServerTrusted(final X509Certificate[] c, final String a, final SSLEngine e) {/**/}
				@Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
			} }, null);
			SSLContext.setDefault(trustAll);
			final String log = new SmtpSimple().sendEmail("127.0.0.1", "sender@localhost", "\"Sender\"", "receiver@localhost", null, "TheSubject", "TheBody");
			assertTrue(log.startsWith("220 "), log);
			assertTrue(log.endsWith("QUIT\n221 " + log.substring(log.lastIndexOf("221 ") + 4)), log);
			assertTrue(gm.waitForIncomingEmail(2000, 1));
			final MimeMessage m = gm.getReceivedMessages()[0];
			assertEquals("TheSubject", m.getSubject());
			assertEquals("receiver@localhost", m.getAllRecipients()[0].toString().replaceAll(".*<|>", ""));
			new SmtpSimple().sendEmail("127.0.0.1", "sender@localhost", null, "receiver@localhost", null, "Dots", "a\n.\nb"); // a line of just a dot
			assertTrue(gm.waitForIncomingEmail(2000, 2));
			assertEquals("a\r\n.\r\nb", GreenMailUtil.getBody(gm.getReceivedMessages()[1]).trim());
			assertThrows(Exception.class, () -> new SmtpSimple().sendEmail("127.0.0.1", "", null, "r@localhost", null, "s", "t"));
		} finally {
			SSLContext.setDefault(old);
			gm.stop();
		}
	}

	@Test
	void addressParsing() { // JcEmailAddress.main and JcUEMail.main
		final JcEmailAddress a = new JcEmailAddress("Sample User <User+Box@Mail.Example>");
		assertEquals("user+box@mail.example", a.getEmail());
		assertEquals("Sample User", a.getTitle());
		assertEquals("mail.example", a.getHostname());
		assertEquals("user@mail.example", a.getCanonicalAddress());
		assertEquals("Sample User <user+box@mail.example>", a.toString());
		assertEquals("abcdef", new JcEmailAddress("<ABcdef>").toString());
		assertNull(new JcEmailAddress("carla@mail.example").getTitle()); // a bare address has no title
		assertEquals("carla@mail.example", new JcEmailAddress("carla@mail.example").toString());
		assertNull(new JcEmailAddress("<ABcdef>").getHostname());
		assertEquals(2, JcEmailAddress.of("a@x.example; b@y.example").size());
		assertNull(JcEmailAddress.of(""));

		assertTrue(JcUEMail.equals("jane.q.doe@mail.example", "Jane.Q.Doe+testlala@mail.example"));
		assertFalse(JcUEMail.equals("jane@mail.example", "john@mail.example"));
		assertTrue(JcUEMail.isValidEmail("jane.doe@mail.example"));
		assertFalse(JcUEMail.isValidEmail("no address"));
		assertThrows(IllegalArgumentException.class, () -> new JcEMail().addTo(null));
	}
}
