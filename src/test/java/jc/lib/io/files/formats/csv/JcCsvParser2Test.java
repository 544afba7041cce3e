package jc.lib.io.files.formats.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.array.JcAutoArray2D;

class JcCsvParser2Test {

	@Test void parsesFileWithQuotesAndBothSeparators(@TempDir final Path pDir) throws IOException {
		final Path f = pDir.resolve("t.csv");
		Files.write(f, "name;city,note\r\n\"Doe, John\";Köln,\"say \"\"hi\"\"\"\r\n\"multi\nline\",,last".getBytes(StandardCharsets.ISO_8859_1));
		final JcAutoArray2D<String> t = JcCsvParser2.parseFile(f.toString(), StandardCharsets.ISO_8859_1);
		assertEquals("name", t.get(0, 0));
		assertEquals("note", t.get(2, 0));
		assertEquals("Doe, John", t.get(0, 1));
		assertEquals("Köln", t.get(1, 1));
		assertEquals("say \"hi\"", t.get(2, 1));
		assertEquals("multi\nline", t.get(0, 2));
		assertEquals("", t.get(1, 2));
		assertEquals("last", t.get(2, 2));
	}

}
