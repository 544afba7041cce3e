package jc.lib.lang.reflect;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.math.permutation.JcPermutation;

class JcUClassTest {

	public static class Target {
		public String take(final Number pN, final Object pO) { return "no"; }
		public String take(final Integer pN, final CharSequence pO) { return "never: interfaces are not walked"; }
	}

	public static class Bean {
		public String getColour() { return "teal"; }
	}

	@Test void objectInfoListsGetterResults() {
		assertEquals("Bean.getColour() => teal\r\n", JcUClass.getObjectInfoString(new Bean()));
		final java.util.ArrayDeque<String> queue = new java.util.ArrayDeque<>(List.of("a", "b"));
		JcUClass.getObjectInfoString(queue);
		assertEquals(List.of("a", "b"), List.copyOf(queue), "polling or popping would drain it");
	}

	@Test void getMethodTriesSuperclassCombinations() throws Exception {
		final Method m = JcUClass.getMethod(Target.class, "take", Integer.class, String.class);
		assertEquals(Target.class.getMethod("take", Number.class, Object.class), m);
		assertSame(m, JcUClass.getMethod(Target.class, "take", Integer.class, String.class), "cached");
		assertNull(JcUClass.getMethod(Target.class, "take", String.class));
	}

	@Test void permutationWalksTheWholeProduct() {
		final JcPermutation<String> p = new JcPermutation<>();
		p.addItemToRow("a");
		p.addItemToRow("b");
		p.incrementRowIndex();
		p.addItemToRow("1");
		p.addItemToRow("2");
		p.addItemToRow("3");
		final StringBuilder sb = new StringBuilder();
		do {
			final String[] s = p.getPermutation().toArray(String.class);
			sb.append(s[0]).append(s[1]).append(' ');
		} while (p.permutate());
		assertEquals("a1 b1 a2 b2 a3 b3 ", sb.toString());
	}

	static class Holder extends JPanel {
		private static final long	serialVersionUID	= 1L;
		private final JButton		gOk					= new JButton();
		private final JLabel		gInfo				= new JLabel();
		List<Date>					mDates;
		Holder() {
			add(gOk);
			add(gInfo);
		}
	}

	@SuppressWarnings("deprecation")
	@Test void fieldsOfValuesAndSelfNames() throws Exception {
		final Holder h = new Holder();
		final Field f = JcUClass.getMatchingField(h, h.gInfo);
		assertEquals("gInfo", f.getName());
		assertFalse(f.isAccessible(), "accessibility restored after the scope");
		JcUClass.applySelfnamesToComponents(h, false);
		assertEquals("gOk", h.gOk.getName());
		assertEquals(Date.class, JcUField.getGenericType(Holder.class.getDeclaredField("mDates"), 0));
		assertNull(JcUField.getGenericType(Holder.class.getDeclaredField("gOk"), 0));
		assertTrue(JcUClass.getClasses(JcPermutation.class).contains(JcPermutation.class));
	}

	@Test void implementsInterfaceThroughSuperclassAndSuperInterface() {
		assertTrue(JcUClass.implementsInterface(Holder.class, java.io.Serializable.class));
		assertTrue(JcUClass.implementsInterface(java.util.ArrayList.class, java.util.Collection.class));
	}

	@Test void getClassesInDirectoryWithSpaceAndPlus(@TempDir final Path pDir) throws Exception {
		final Path pkg = Files.createDirectories(pDir.resolve("a b+c/jc/lib/lang/reflect"));
		try (InputStream in = JcUClass.class.getResourceAsStream("JcUClass.class")) {
			Files.copy(in, pkg.resolve("JcUClass.class"));
		}
		final ClassLoader old = Thread.currentThread().getContextClassLoader();
		try (URLClassLoader cl = new URLClassLoader(new URL[] { pDir.resolve("a b+c").toUri().toURL() }, null)) {
			Thread.currentThread().setContextClassLoader(cl);
			assertEquals(List.of(JcUClass.class), JcUClass.getClasses("jc.lib.lang.reflect"));
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}
}
