package jc.lib.lang.variable.primitives.recoder;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcTPrimitiveReCoderTest {

	/** Runs the generator on a copy of the template only: it overwrites the JcU&lt;primitive&gt; files beside it. */
	@Test void writesOneClassPerPrimitiveFromTemplate(@TempDir final Path pDir) throws Exception {
		final Path template = pDir.resolve("JcUTPrimitive.java");
		Files.copy(Paths.get("src/main/java/jc/lib/lang/variable/primitives/JcUTPrimitive.java"), template);
		final Method handle = JcTPrimitiveReCoder.class.getDeclaredMethod("handleFile", File.class);
		handle.setAccessible(true);
		handle.invoke(null, template.toFile());

		for (final String n : new String[] { "Bool", "Byte", "Short", "Int", "Long", "Float", "Double", "Char" })
			assertTrue(Files.exists(pDir.resolve("JcU" + n + ".java")), n);
		final String i = Files.readString(pDir.resolve("JcUInt.java"));
		assertTrue(i.contains("public final class JcUInt {"), i);
		assertTrue(i.contains("public static int _toRange (final int pValue, final int pMinValue, final int pSupremum) {"));
		assertTrue(i.contains("int range = pSupremum-(pMinValue);"));
		assertTrue(i.contains("_toIntR(String pString) {") && i.contains("return Integer.valueOf(_to(pString));"));
		assertFalse(i.contains("TPrimitive"));
		assertTrue(Files.readString(pDir.resolve("JcUDouble.java")).contains("if (range == 0) return pMinValue;"));
	}

	/** Started from a project folder, the generator finds the template in its src/main/java layout. */
	@Test void mainRecodesTheProjectItIsStartedIn(@TempDir final Path pDir) throws Exception {
		final Path primitives = Files.createDirectories(pDir.resolve("src/main/java/jc/lib/lang/variable/primitives"));
		Files.copy(Paths.get("src/main/java/jc/lib/lang/variable/primitives/JcUTPrimitive.java"), primitives.resolve("JcUTPrimitive.java"));
		final String classes = Paths.get(JcTPrimitiveReCoder.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		final Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classes, JcTPrimitiveReCoder.class.getName())
				.directory(pDir.toFile()).redirectErrorStream(true).redirectOutput(pDir.resolve("out.txt").toFile()).start();
		assertEquals(0, p.waitFor());
		assertTrue(Files.exists(primitives.resolve("JcUInt.java")), Files.readString(pDir.resolve("out.txt")));
	}
}
