package jc.lib.lang.app;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class JcUAppTest {

	/** Registers itself the way JcAppLauncher does: static initialiser calling JcUApp.init(), found by the stack walk. */
	@JcAppInfo(aTitle = "JC Demo App", bVMjr = 1, cVMnr = 2, dVSec = 6, eVState = JcEAppReleaseState.BETA, fRelYr = 2023, gRelMth = 6, hRelDy = 2, description = "demo")
	static class Carrier {
		static {
			JcUApp.init();
		}
		public static void main(final String[] args) {
			System.out.println(JcUApp.getDefaultDialogTitle());
			System.out.println(JcUApp.getDefaultCommandLine());
			System.out.println(JcUApp.getRegisteredApp().mDescription);
		}
	}

	@Test void registersAnnotatedClassOnStartup() throws Exception {
		// own JVM: the registration is once per JVM
		final String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		final String cp = new File(Carrier.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator + new File(JcUApp.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		final Process p = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", cp, Carrier.class.getName()).redirectErrorStream(true).start();
		final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals("JC Demo App v1.2.6 BETA (2023-06-02)\njava -jar JcDemoApp.jar\ndemo\n", out.replace("\r", ""));
	}

	@JcAppInfo(aTitle = "Quiet", bVMjr = 0, cVMnr = 1, dVSec = 0, eVState = JcEAppReleaseState.TEST, fRelYr = 2020, gRelMth = 1, hRelDy = 1, defaultInit = JcAppDefaultInit.DO_NOT_INITIALIZE)
	static class QuietCarrier {}

	@Test void annotationReadingAndOptOut() {
		final JcApp app = JcUApp.createAppInfo(Carrier.class);
		assertEquals("JC Demo App", app.getTitle());
		assertEquals(java.time.LocalDate.of(2023, 6, 2), app.getPatchDate());
		assertNull(app.mNotes, "empty notes become null");
		assertNull(JcUApp.createAppInfo(String.class), "no annotation, no app");
		assertNull(JcUApp.init(QuietCarrier.class), "DO_NOT_INITIALIZE is skipped");
	}

	@Test void versionOrderAndText() {
		final JcAppVersion v = new JcAppVersion(1, 2, 3, JcEAppReleaseState.BETA);
		assertTrue(v.compareTo(new JcAppVersion(2, 0, 0, JcEAppReleaseState.ALPHA)) < 0);
		assertTrue(v.compareTo(new JcAppVersion(1, 1, 9, JcEAppReleaseState.STABLE_RELEASE)) > 0);
		assertTrue(v.compareTo(new JcAppVersion(1, 2, 3, JcEAppReleaseState.ALPHA)) > 0);
		assertTrue(v.compareTo(new JcAppVersion(1, 2, 3, JcEAppReleaseState.RELEASE_CANDIDATE)) < 0);
		assertEquals(0, v.compareTo(new JcAppVersion(1, 2, 3, JcEAppReleaseState.BETA)));
		assertTrue(new JcAppVersion(1, 2, 3, null).compareTo(new JcAppVersion(1, 2, 3, JcEAppReleaseState.TEST)) < 0);

		assertEquals("1.2.3 BETA", v.toString());
		assertEquals("1.2.3", new JcAppVersion(1, 2, 3, null).toString());
		assertEquals(JcEAppReleaseState.RELEASE_CANDIDATE, JcEAppReleaseState.resolve("release_candidate"));
		assertNull(JcEAppReleaseState.resolve("GAMMA"));
	}

	@Test void dialogParentIsFetchedOnceLazily() {
		final int[] calls = { 0 };
		final java.awt.Component c = new java.awt.Label("x");
		final JcApp app = new JcApp("T", new JcAppVersion(1, 0, 0, null), null, java.time.LocalDate.of(2024, 1, 2), null, null, null, new jc.lib.lang.variable.JcLazyInit<>(() -> {
			calls[0]++;
			return c;
		}), false);
		assertSame(c, app.getDialogParent());
		assertSame(c, app.getDialogParent());
		assertEquals(1, calls[0]);
		assertEquals("T v1.0.0 (2024-01-02)", app.getDialogTitle());
	}

	@Test void versionLogRendersHtmlNewestFirst() {
		final JcSimpleAppVersionLog log = new JcSimpleAppVersionLog().append(2024, 1, 5, "first").append(2024, 3, 1, "second", "first");
		assertEquals(java.time.LocalDate.of(2024, 3, 1), log.getVersion());
		final String html = log.toString();
		assertTrue(html.indexOf("2024-03-01") < html.indexOf("2024-01-05"), html);
		assertTrue(html.contains("<font color='red'>") && html.contains("first<br>"), "duplicate notes are flagged");
		assertEquals("2024-01-05", log.getLogs(jc.lib.lang.enums.JcESortBehavior.ASCENDING).get(0).Date.toString());
	}
}
