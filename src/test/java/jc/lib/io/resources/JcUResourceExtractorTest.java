package jc.lib.io.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcUResourceExtractorTest {

	/** loaded again from a jar, as the class that owns the jar's resources */
	public static class Anchor {}

	private static String read(final File pFile) throws IOException {
		return new String(Files.readAllBytes(pFile.toPath()), StandardCharsets.UTF_8);
	}

	/** resources under src/test/resources/jc/lib/io/resources/data */
	@Test void extractsFolderResourcesIntoTempDir() throws Exception {
		final File dir = JcUResourceExtractor.extractData(JcUResourceExtractorTest.class, "data/", "jc/lib/io/resources/", "jc test extract", false);
		try {
			assertEquals("alpha\n", read(new File(dir, "data/a.txt")));
			assertEquals("beta\n", read(new File(dir, "data/sub/b.txt")));
		} finally {
			try (Stream<Path> s = Files.walk(dir.toPath())) {
				s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	@Test void extractsFromJar(@TempDir final Path pDir) throws Exception {
		final Path jar = pDir.resolve("res.jar");
		final String anchor = Anchor.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream jos = new JarOutputStream(Files.newOutputStream(jar)); InputStream cls = Anchor.class.getResourceAsStream("/" + anchor)) {
			jos.putNextEntry(new JarEntry(anchor));
			cls.transferTo(jos);
			for (final String n : new String[] { "jc/lib/io/resources/jdata/x.bin", "jc/lib/io/resources/jdata/deep/y.bin", "jc/lib/io/resources/other.bin" }) {
				jos.putNextEntry(new JarEntry(n));
				jos.write(n.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (URLClassLoader cl = new URLClassLoader(new URL[] { jar.toUri().toURL() }, null)) {
			final Class<?> fromJar = cl.loadClass(Anchor.class.getName());
			final Path target = pDir.resolve("out");
			JcUResourceManager.extractResources(fromJar, "jdata/", "jc/lib/io/resources/jdata", target.toFile());
			try (Stream<Path> s = Files.walk(target)) {
				assertEquals(2, s.filter(Files::isRegularFile).count());
			}
			assertEquals("jc/lib/io/resources/jdata/deep/y.bin", read(target.resolve("deep/y.bin").toFile()));
		}
	}

}
