package jc.lib.io.files.finder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcFileFinderTest {

	@TempDir Path mDir;

	@BeforeEach void makeTree() throws IOException {
		write("a.txt", "Hello World");
		write("sub/b.jar", "binary");
		write("sub/deeper/c.txt", "nothing here");
		write("sub/$temp.txt", "temp hello");
		write(".git/config.txt", "hello git");
	}

	private void write(final String pName, final String pContent) throws IOException {
		final Path p = mDir.resolve(pName);
		Files.createDirectories(p.getParent());
		Files.write(p, pContent.getBytes(StandardCharsets.UTF_8));
	}

	private Set<String> names(final Iterable<File> pFiles) {
		final TreeSet<String> ret = new TreeSet<>();
		for (final File f : pFiles) ret.add(mDir.relativize(f.toPath()).toString());
		return ret;
	}

	@Test void findsRecursivelyAndByContent() throws IOException {
		assertEquals(Set.of("a.txt", "sub/b.jar", "sub/deeper/c.txt", "sub/$temp.txt", ".git/config.txt"), names(JcFileFinder.findInDir(mDir.toFile(), true)));
		assertEquals(Set.of("a.txt", "sub", "sub/deeper", ".git", "sub/b.jar", "sub/deeper/c.txt", "sub/$temp.txt", ".git/config.txt"), names(JcFileFinder.findInDir(mDir.toFile(), false)));
		assertEquals(Set.of("a.txt", "sub/$temp.txt", ".git/config.txt"), names(JcFileFinder.findContentInDir(mDir.toFile(), "HELLO", false)));
		assertEquals(Set.of("a.txt"), names(JcFileFinder.findContentInDir(mDir.toFile(), "Hello", true)));
	}

	@Test void finder2FiltersAndCancels() {
		final File[] txt = JcFileFinder2.find(mDir.toFile(), false, true, null, ".txt");
		assertEquals(Set.of("a.txt", "sub/deeper/c.txt"), names(Set.of(txt)));

		final File[] all = JcFileFinder2.find(mDir.toFile(), true, false, null);
		assertEquals(8, all.length);

		// a listener returning false stops after the first directory
		final File[] first = JcFileFinder2.find(mDir.toFile(), false, true, (t, d, a, m, e) -> false);
		assertEquals(Set.of("a.txt"), names(Set.of(first)));
	}

}
