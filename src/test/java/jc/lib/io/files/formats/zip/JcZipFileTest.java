package jc.lib.io.files.formats.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.files.ram.JcRamFile;
import jc.lib.io.files.ram.JcRamFileSystem;

class JcZipFileTest {

	@TempDir Path mDir;

	@Test void loadsZipEntriesWithFiltersAndGzip() throws IOException {
		final Path zip = mDir.resolve("a.zip");
		try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(zip))) {
			for (final String n : List.of("data/one.txt", "data/two.txt", "readme.md")) {
				zos.putNextEntry(new ZipEntry(n));
				zos.write(("content of " + n).getBytes(StandardCharsets.UTF_8));
				zos.closeEntry();
			}
		}
		final JcRamFileSystem all = JcZipFile.loadZipFile(zip);
		assertEquals(Set.of("data/one.txt", "data/two.txt", "readme.md"), all.getFileNames());
		assertArrayEquals("content of readme.md".getBytes(StandardCharsets.UTF_8), all.getFile("readme.md").getData());

		final JcRamFileSystem some = JcZipFile.loadZipFile(zip, "data/*");
		assertEquals(Set.of("data/one.txt", "data/two.txt"), some.getFileNames());
		assertEquals(Set.of("readme.md"), JcZipFile.loadZipFile(zip, "readme.md").getFileNames());

		final Path gz = mDir.resolve("b.txt.gz");
		try (OutputStream os = new GZIPOutputStream(Files.newOutputStream(gz))) {
			os.write("gzipped".getBytes(StandardCharsets.UTF_8));
		}
		final JcRamFile f = JcZipFile.loadGZipFile(gz.toString());
		assertEquals(mDir.resolve("b.txt").toString(), f.getName());
		assertArrayEquals("gzipped".getBytes(StandardCharsets.UTF_8), f.getData());
	}

}
