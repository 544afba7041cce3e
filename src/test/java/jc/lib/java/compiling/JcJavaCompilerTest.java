package jc.lib.java.compiling;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.java.compiling.test.DoStuff;
import jc.lib.java.compiling.test.FuckParam;

class JcJavaCompilerTest {

	@Test void compilesLoadsAndRunsPlugin(@TempDir final Path pDir) throws Exception {
		final File src = pDir.resolve("testcompile/HelloWorld.java").toFile();
		src.getParentFile().mkdirs();
		Files.writeString(src.toPath(), "package testcompile;\n/* comment; */\nimport jc.lib.java.compiling.test.FuckParam;\n" //
				+ "public class HelloWorld implements jc.lib.java.compiling.test.DoStuff {\n" //
				+ "  public void doStuff(FuckParam p) { System.out.println(\"Hello world \" + p); }\n}\n");
		final String cp = new File(DoStuff.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		assertNull(JcJavaCompiler.compileFile(src, cp), "compiles without diagnostics");
		assertEquals("testcompile.HelloWorld", JcJavaCompiler.getClassNameFromJavaCode(src));

		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (URLClassLoader cl = new URLClassLoader(new URL[] { pDir.toUri().toURL() }, DoStuff.class.getClassLoader())) {
			final Object o = cl.loadClass("testcompile.HelloWorld").getDeclaredConstructor().newInstance();
			System.setOut(new PrintStream(out, true));
			((DoStuff) o).doStuff(new FuckParam("Hehe"));
		} finally {
			System.setOut(old);
		}
		assertEquals("Hello world Hehe", out.toString().trim());
	}

	@Test void mainDemoRunsOnItsOwnClassPath(@TempDir final Path pDir) throws Exception {
		final String cp = new File(DoStuff.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		final Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", cp, JcJavaCompiler.class.getName()).directory(pDir.toFile()).redirectErrorStream(true).start();
		final String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		assertTrue(out.contains("Hello world Hehe WTF Bullshit!"), out);
	}

	@Test void libraryPathsAndErrors(@TempDir final Path pDir) throws Exception {
		final File lib = pDir.resolve("lib").toFile();
		final File libSrc = new File(lib, "p/Lib.java");
		libSrc.getParentFile().mkdirs();
		Files.writeString(libSrc.toPath(), "package p; public class Lib { public static int v() { return 1; } }");
		assertNull(JcJavaCompiler.compileFile(libSrc));

		final File user = pDir.resolve("User.java").toFile();
		Files.writeString(user.toPath(), "public class User { int x = p.Lib.v(); }");
		assertNotNull(JcJavaCompiler.compileFile(user), "library not given");
		assertNull(JcJavaCompiler.compileFile(user, "", lib.getPath()), "library given as an extra classpath entry");

		final String err = JcJavaCompiler.compileCode("public class Broken { int x = ; }");
		assertNotNull(err);
		assertTrue(err.contains("error"), err);
		assertThrows(java.io.FileNotFoundException.class, () -> JcJavaCompiler.compileFile(new File(pDir.toFile(), "missing.java")));
	}

	@Test void compileCodeNamesTheFileAfterThePublicType() throws Exception {
		assertNull(JcJavaCompiler.compileCode("/* public class Not {} */ public final class Named { }"));
		assertNull(JcJavaCompiler.compileCode("public record Point(int x) { }"));
	}
}
