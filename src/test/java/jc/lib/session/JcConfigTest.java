package jc.lib.session;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.variable.resolver.variables.JcVariableInt;

class JcConfigTest {

	@Test void readsAndWritesKeyValueFile(@TempDir final Path pDir) throws Exception {
		final File f = pDir.resolve("app.cfg").toFile();
		Files.writeString(f.toPath(), "# comment\nname=Jay=C\n\nport=80\n");
		final JcConfig cfg = new JcConfig(f);
		assertEquals("Jay=C", cfg.getValue("name"));
		assertNull(cfg.getValue("# comment"));
		cfg.setValue("port", new JcVariableInt(8080));
		assertEquals("8080", new JcConfig(f).getValue("port"));
		assertEquals("Jay=C", new JcConfig(f).getValue("name"));
		assertEquals("b", new JcConfig(new String[] { "a=b" }).getValue("a"));
		assertEquals("b", new JcConfig("no separator\na=b").getValue("a"));
	}
}
