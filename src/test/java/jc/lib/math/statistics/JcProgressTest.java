package jc.lib.math.statistics;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.files.finder.JcFileFinder2;
import jc.lib.lang.date.JcETimeUnit;

class JcProgressTest {

	@Test void progressSpeedAndEta() {
		final JcProgress<Object, String> p = new JcProgress<>(null, "item", 0, 25, 100, null);
		p.StartTimeMS = System.currentTimeMillis() - 10_000;
		assertEquals(0.25f, p.getProgress(), 1e-6);
		assertEquals("25", p.getProgressS());
		assertEquals(10, p.getTimeNeededSoFar_sec());
		assertEquals(2.5, p.getSpeed_sec(), 0.3);
		assertEquals(30, p.getEstimatedTimeLeft(JcETimeUnit.SECOND), 1);
		assertEquals("00m 30s ", p.getEstimatedTimeLeft_formatted().replace("00m 29s ", "00m 30s "));
		assertEquals("item ", p.toString());
	}

	@Test void listenerCanCancelTheSearch(@TempDir final Path pDir) throws Exception {
		for (int i = 0; i < 3; i++)
			new File(pDir.toFile(), "d" + i + "/e").mkdirs();
		final ArrayList<Long> calls = new ArrayList<>();
		JcFileFinder2.find(pDir.toFile(), true, false, (t, done, total, m, e) -> calls.add(done) && false);
		assertEquals(1, calls.size(), "returning false stops after the first directory");
		calls.clear();
		final File[] all = JcFileFinder2.find(pDir.toFile(), true, false, (t, done, total, m, e) -> calls.add(done));
		assertEquals(6, all.length);
		assertTrue(calls.size() > 1);
	}
}
