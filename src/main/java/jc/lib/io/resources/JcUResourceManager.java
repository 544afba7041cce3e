package jc.lib.io.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** Lists and copies classpath resources, from a class folder or a jar. */
public final class JcUResourceManager {
	private JcUResourceManager() {}

	/**
	 * Copies every resource whose path starts with pResourcePrefix to pTargetDir.
	 * @param pResourceClass the class whose code source (folder or jar) holds the resources
	 * @param pResourcePrefix resource path prefix, relative to the package of pResourceClass, or absolute if it starts with "/"
	 * @param pRemovePathFromFront is cut from the front of each resource path (without leading "/") to get the target path
	 * @return the written files
	 */
	public static ArrayList<File> extractResources(final Class<?> pResourceClass, final String pResourcePrefix, final String pRemovePathFromFront, final File pTargetDir) throws IOException, URISyntaxException {
		final String prefix = resolveName(pResourceClass, pResourcePrefix);
		final ArrayList<File> ret = new ArrayList<>();
		for (final String name : listResources(pResourceClass, prefix)) {
			String targetName = name;
			final String remove = pRemovePathFromFront == null ? "" : stripSlash(pRemovePathFromFront);
			if (!remove.isEmpty() && targetName.startsWith(remove)) targetName = stripSlash(targetName.substring(remove.length()));
			final File target = new File(pTargetDir, targetName);
			final File parent = target.getParentFile();
			if (parent != null) parent.mkdirs();
			try (InputStream is = pResourceClass.getResourceAsStream("/" + name)) {
				if (is == null) throw new IOException("Resource not found: /" + name);
				Files.copy(is, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			ret.add(target);
		}
		return ret;
	}

	/**
	 * @return the absolute paths (without leading "/") of all resources (no directories) that start with pPrefix:
	 *         in every class folder or jar that holds the prefix' folder, else in the code source of pResourceClass
	 */
	private static ArrayList<String> listResources(final Class<?> pResourceClass, final String pPrefix) throws IOException, URISyntaxException {
		final TreeSet<String> ret = new TreeSet<>();
		final String dir = pPrefix.contains("/") ? pPrefix.substring(0, pPrefix.lastIndexOf('/') + 1) : "";
		final ClassLoader cl = pResourceClass.getClassLoader() != null ? pResourceClass.getClassLoader() : ClassLoader.getSystemClassLoader();
		final ArrayList<URL> roots = Collections.list(cl.getResources(dir));
		final boolean codeSourceOnly = roots.isEmpty();
		if (codeSourceOnly) {
			final CodeSource cs = pResourceClass.getProtectionDomain().getCodeSource();
			if (cs == null || cs.getLocation() == null) throw new IOException("No code source for " + pResourceClass);
			roots.add(cs.getLocation());
		}
		for (final URL root : roots) {
			if ("jar".equals(root.getProtocol())) {
				final JarURLConnection con = (JarURLConnection) root.openConnection();
				con.setUseCaches(false);
				try (JarFile jar = con.getJarFile()) {
					addJarEntries(jar, pPrefix, ret);
				}
				continue;
			}
			final Path path = Paths.get(root.toURI());
			if (Files.isDirectory(path)) {
				final Path base = codeSourceOnly ? path : pathUp(path, dir); // class path root
				try (Stream<Path> files = Files.walk(path)) {
					files.filter(Files::isRegularFile).forEach(p -> {
						final String name = base.relativize(p).toString().replace(File.separatorChar, '/');
						if (name.startsWith(pPrefix)) ret.add(name);
					});
				}
			} else if (Files.isRegularFile(path)) {
				try (JarFile jar = new JarFile(path.toFile())) {
					addJarEntries(jar, pPrefix, ret);
				}
			}
		}
		return new ArrayList<>(ret);
	}

	private static void addJarEntries(final JarFile pJar, final String pPrefix, final TreeSet<String> pTarget) {
		final Enumeration<JarEntry> entries = pJar.entries();
		while (entries.hasMoreElements()) {
			final JarEntry e = entries.nextElement();
			if (!e.isDirectory() && e.getName().startsWith(pPrefix)) pTarget.add(e.getName());
		}
	}

	/** @return the class path root that holds pDir ("a/b/") at pPath */
	private static Path pathUp(final Path pPath, final String pDir) {
		Path ret = pPath;
		for (final String part : pDir.split("/")) {
			if (!part.isEmpty()) ret = ret.getParent();
		}
		return ret;
	}

	private static String resolveName(final Class<?> pClass, final String pName) {
		if (pName.startsWith("/")) return stripSlash(pName);
		final String pkg = pClass.getPackageName();
		return pkg.isEmpty() ? pName : pkg.replace('.', '/') + "/" + pName;
	}

	private static String stripSlash(final String pName) {
		String ret = pName;
		while (ret.startsWith("/")) ret = ret.substring(1);
		return ret;
	}

}
