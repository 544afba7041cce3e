package jc.apps.autolauncher.gui;

import static jc.lib.gui.window.JcGuiTestDriver.edt;
import static jc.lib.gui.window.JcGuiTestDriver.press;
import static jc.lib.gui.window.JcGuiTestDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AppPanelTest {

	@Test
	void shutDownOrKillOfAnAppThatEndedByItselfFreesTheRow() throws Exception {
		final AppPanel p = new AppPanel(null);
		for (final String b : new String[] { "Shut Down Proc", "Kill Proc" }) {
			final Process proc = new ProcessBuilder("true").start();
			proc.waitFor();
			edt(() -> p.setProcess(proc));
			press(p, b);
			waitFor(() -> p.getProcess() == null);
			assertNull(p.getProcess(), b);
		}
	}
}
