package jc.lib.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.tuples.JcPair;

class JcFileCopyListTest {

	@Test void plansCopiesBelowTheSinkAndSkipsIdenticalFiles(@TempDir final Path pDir) throws Exception {
		final File src = pDir.resolve("src").toFile(), sink = pDir.resolve("sink").toFile();
		new File(src, "sub").mkdirs();
		sink.mkdirs();
		JcUFileIO.writeString("same", new File(src, "a.txt"));
		JcUFileIO.writeString("new", new File(src, "sub/b.txt"));
		JcUFile.copy(new File(src, "a.txt"), new File(sink, "a.txt"));

		final ArrayList<JcPair<File, File>> all = JcFileCopyList.createList(src, sink, false);
		assertEquals(2, all.size());
		final ArrayList<JcPair<File, File>> changed = JcFileCopyList.createList(src, sink, true);
		assertEquals(1, changed.size());
		assertEquals(new File(sink, "sub" + File.separator + "b.txt"), changed.get(0).Second);
		assertThrows(IllegalArgumentException.class, () -> JcFileCopyList.createList(new File(src, "a.txt"), sink, true));
	}

	@Test void readWriteAndNaming(@TempDir final Path pDir) throws Exception {
		final File cfg = JcUFile.toValidlyNamedFile(pDir.toFile(), "my:app?<1>.applauncher.config");
		assertEquals("myapp1.applauncher.config", cfg.getName());
		JcUFileIO.writeLines(new String[] { "# c", "key=v=1", "", "flag" }, cfg);
		assertArrayEquals(new String[] { "key=v=1", "flag" }, JcUFileIO.readLinesFromIniFile(cfg));
		assertEquals("v=1", JcUFileIO.readSettings(cfg, "=").getFirstValue("key"));
		assertEquals("# c", readStart(cfg));

		assertEquals("Main", JcUFile.toString(new File("a/b/Main.java"), false, true, false, false));
		assertEquals("Main.java", JcUFile.toString(new File("a/b/Main.java"), false, true, true, true));
		assertEquals("a" + File.separator + "b" + File.separator + "Main", JcUFile.toString(new File("a/b/Main.java"), true, true, false, false));
		assertTrue(JcUFile.compareIsDir(pDir.toFile(), cfg) < 0, "directories first");
		assertTrue(JcUFile.exists(cfg.getPath()));
		assertFalse(JcUFile.exists(null));
		assertTrue(JcUFile.isHidden(new File(pDir.toFile(), ".x")));
		assertTrue(JcUFileType.isJavaSourceFile(new File("X.java")));
		Files.delete(cfg.toPath());
	}

	private static String readStart(final File pFile) throws Exception {
		final java.nio.ByteBuffer bb = JcUFileIO.readBytes_ByteBuffer(pFile.toPath());
		final byte[] b = new byte[3];
		bb.get(b);
		return new String(b);
	}
}
