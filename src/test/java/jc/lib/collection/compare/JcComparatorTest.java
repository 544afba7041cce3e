package jc.lib.collection.compare;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcComparatorTest {

	@Test
	void directoriesFirstThenByName(@TempDir final File pDir) throws IOException {
		for (final String d : new String[] { "zdir", "Adir" }) assertTrue(new File(pDir, d).mkdir());
		for (final String f : new String[] { "b.txt", "A.txt", "c.txt" }) assertTrue(new File(pDir, f).createNewFile());
		final File[] files = pDir.listFiles();
		final PrintStream old = System.out;
		System.setOut(new PrintStream(java.io.OutputStream.nullOutputStream()));
		try {
			Arrays.sort(files, new JcComparator.Files_Directories_First());
		} finally {
			System.setOut(old);
		}
		final ArrayList<String> names = new ArrayList<>();
		for (final File f : files) names.add(f.getName());
		assertEquals(List.of("Adir", "zdir", "A.txt", "b.txt", "c.txt"), names);
	}

	@Test
	void byExtractedNameAndKey() {
		final ArrayList<String> l = new ArrayList<>(List.of("b-2", "A-1", "c-3"));
		l.sort(new JcComparator.Name<>(p -> p.substring(0, 1)));
		assertEquals(List.of("A-1", "b-2", "c-3"), l);
		l.sort(new JcComparator.Name<>(p -> p.substring(2), true));
		assertEquals(List.of("c-3", "b-2", "A-1"), l);
		final JcComparator.Equals<String, String> eq = new JcComparator.Equals<>(p -> p.substring(2));
		assertTrue(eq.test("x-1", "y-1"));
		assertFalse(eq.test("x-1", "x-2"));
		assertTrue(eq.test(null, null));
	}
}
