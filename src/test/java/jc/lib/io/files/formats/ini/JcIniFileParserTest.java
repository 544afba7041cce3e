package jc.lib.io.files.formats.ini;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcIniFileParserTest {

	/** the launcher's *.applauncher.config, as AppPanel reads it */
	@Test void readsLauncherConfigFile(@TempDir final Path pDir) throws IOException {
		final File f = pDir.resolve("x.applauncher.config").toFile();
		Files.write(f.toPath(), ("AppName=Editor\r\nStartCall=gedit --new-window a=b\r\nstartupms=1500\r\n# a comment\r\nDuplicationBehavior=IGNORE\r\n").getBytes(StandardCharsets.UTF_8));
		final JcIniFileParser p = new JcIniFileParser(f);
		assertEquals("Editor", p.getString("AppName"));
		assertEquals("gedit --new-window a=b", p.getString("StartCall")); // split at the first separator only
		assertEquals(1500, p.getInt("StartupMS", 0)); // names ignore case
		assertEquals(List.of("# a comment", "DuplicationBehavior=IGNORE"), p.getUnusedLines());
	}

	@Test void typedValuesDefaultsAndMissingKeys() {
		final JcIniFileParser p = new JcIniFileParser("a:1\nflag:true\nlist: x , y,z\nbig:12345678901", ":");
		assertEquals(1, p.getInt("a", 9));
		assertEquals(9, p.getInt("none", 9));
		assertEquals(true, p.getBoolean("flag", false));
		assertEquals(12345678901L, p.getLong("big"));
		assertArrayEquals(new String[] { "x", "y", "z" }, p.getStringArr("list", ",", true));
		assertNull(p.getString("none"));
		assertNull(p.ensureContent("a", "flag"));
		assertEquals("x:[value]\nq:[value]\n", p.ensureContent("a", "x", "q"));

		final JcIniFileParser spaced = new JcIniFileParser("n = 7\nok = true");
		assertEquals(7, spaced.getInt("n", 0));
		assertEquals(true, spaced.getBoolean("ok", false));
		assertEquals(" 7", spaced.getString("n")); // the value as stored
	}

}
