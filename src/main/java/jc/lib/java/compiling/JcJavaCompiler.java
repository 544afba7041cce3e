/*
 * Compiles Java source at run time with the JDK's system compiler and loads classes through a
 * URLClassLoader rooted at the working directory. compileCode writes a string to a temporary file,
 * named after the first public type when there is one, then hands it to compileFile, which returns
 * null on success or the diagnostics as text. Helper methods build a fully qualified name from a
 * source file and load a class by name. main and tryLoadingClass walk through the generate,
 * compile, load and invoke sequence with a HelloWorld that implements DoStuff.
 */
package jc.lib.java.compiling;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import jc.lib.java.compiling.test.DoStuff;
import jc.lib.java.compiling.test.FuckParam;
import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;

public class JcJavaCompiler {
    public static String compileCode(final String pCode) throws IOException {
        final String publicName = findPublicTypeName(pCode);
        final File temp;
        // Without a public type, the file name does not matter to the compiler, so a random
        // temporary name is used.
        if (publicName == null) temp = File.createTempFile("jccompiler_", ".java");
        else {
            // A public type must sit in a file named after it, so a fresh directory lets the file
            // take that exact name without clashes.
            final File dir = Files.createTempDirectory("jccompiler_").toFile();
            // Entries marked with deleteOnExit are removed in reverse order of registration, so
            // the file registered later is deleted before this directory.
            dir.deleteOnExit();
            temp = new File(dir, publicName + ".java");
        }
        try {
            JcUFileIO.writeString(pCode, temp);
            return compileFile(temp);
        } finally {
            // The file is marked for deletion even when writing or compiling throws.
            temp.deleteOnExit();
        }
    }

    private static String findPublicTypeName(final String pCode) {
        // Comments are stripped first so that a commented-out declaration is not matched, and the
        // first match wins; for example, "public final class Foo" yields "Foo".
        final Matcher m = Pattern.compile("\\bpublic\\s+(?:(?:abstract|final|strictfp)\\s+)*(?:class|interface|enum|record|@interface)\\s+(\\w+)").matcher(JcUString._removeJavaComments(pCode));
        return m.find() ? m.group(1) : null;
    }

    public static String compileFile(final File pFile, final String... pBindingLibraries) throws IOException {
        if (!pFile.exists()) throw new FileNotFoundException(pFile.getAbsolutePath());

        // saves java compiler errors
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();

        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();

        // This is null when the program runs on a runtime without a compiler.
        if (compiler == null) throw new NoClassDefFoundError("ToolProvider.getSystemJavaCompiler() cannot find a compiler! Make sure you're running on JDK or have linked tools.jar in the classpath!");

        try (StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, null);) {
            String addLibs = "";
            // Null and empty entries are skipped, and each remaining entry is prefixed with the
            // path separator; on Unix, ("a.jar", "") adds ":a.jar".
            for (final String p : pBindingLibraries) if (p != null && p.length() >= 1) addLibs += File.pathSeparator + p;

            final ArrayList<String> optionList = new ArrayList<>();
            optionList.add("-classpath");
            // Using the running classpath lets the compiled code refer to the program's own
            // classes.
            optionList.add(System.getProperty("java.class.path") + addLibs);

            Iterable<? extends JavaFileObject> compilationUnit = fileManager.getJavaFileObjectsFromFiles(Arrays.asList(pFile));
            JavaCompiler.CompilationTask task = compiler.getTask(null, fileManager, diagnostics, optionList, null, compilationUnit);
            // On success, null is returned even if warnings were collected.
            if (task.call()) return null;

            //collect and return errors
            StringBuilder sb = new StringBuilder();
            // On failure, every collected diagnostic, warnings included, is joined with "\n" into
            // the returned text.
            for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
                System.out.println(diagnostic);
                sb.append(diagnostic + "\n");
            }
            return sb.toString();
        } catch (final IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    public static String getClassNameFromJavaCode(final File pJavaFile) throws IOException {
        String canonicalClassName = JcUFileIO.readString(pJavaFile);
        canonicalClassName = JcUString._removeJavaComments(canonicalClassName);
        // The package name is the text between the first "package " and the next ";" once comments
        // are removed. It is then joined with a dot to the name that JcUFile.toString returns for
        // these flags.
        final String packageName = JcUString._between(canonicalClassName, "package ", ";");
        final String fileName = JcUFile.toString(pJavaFile, false, true, false, false);
        final String className = packageName + "." + fileName;
        return className;
    }

    public static Class<?> getClass(final String pFullClassName) throws ClassNotFoundException, IOException {
        // URLClassLoader asks its parent first, so the working directory is searched only for
        // classes that the running classpath does not already provide.
        final URLClassLoader classLoader = new URLClassLoader(new URL[] { new File("./").toURI().toURL() });
        return classLoader.loadClass(pFullClassName);
    }

    /**
     * Demo: writes a test class, compiles it and runs it.
     */
    public static void main(final String[] args) {
        {//generate dummy class and save
            final StringBuilder sb = new StringBuilder(64);

            sb.append("package testcompile;\n");
            sb.append("import jc.lib.java.compiling.test.FuckParam;\n");
            sb.append("public class HelloWorld implements jc.lib.java.compiling.test.DoStuff {\n");
            sb.append("    public void doStuff(FuckParam plol) {\n");
            sb.append("        System.out.println(\"Hello world \" + plol);\n");
            sb.append("    }\n");
            sb.append("}\n");

            final File filename = new File("testcompile/HelloWorld.java");
            // If the directory cannot be created, the demo returns without any message.
            if (!filename.getParentFile().exists() && !filename.getParentFile().mkdirs()) return;

            try (FileWriter fos = new FileWriter(filename);) {
                fos.write(sb.toString());
                fos.flush();
            } catch (final IOException exp) {
                exp.printStackTrace();
                return;
            }
        }

        final File fclass = new File("testcompile/HelloWorld.java");

        // now start compilation process
        final DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, null);) {
            final ArrayList<String> optionList = new ArrayList<>();
            optionList.add("-classpath");
            // The demo adds one extra jar path to the running classpath.
            optionList.add(System.getProperty("java.class.path") + File.pathSeparator + "dist/InlineCompiler.jar");

            Iterable<? extends JavaFileObject> compilationUnit = fileManager.getJavaFileObjectsFromFiles(Arrays.asList(fclass));
            JavaCompiler.CompilationTask task = compiler.getTask(null, fileManager, diagnostics, optionList, null, compilationUnit);
            if (!task.call()) {
                for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
                    System.out.format("Error on line %d in %s%n", diagnostic.getLineNumber(), diagnostic.getSource().toUri());
                    System.out.println(diagnostic);
                }
                return;
            }
            System.out.println("Yipe");
            // loads generated class
            try (URLClassLoader classLoader = new URLClassLoader(new URL[] { new File("./").toURI().toURL() });) {
                final Class<?> c = classLoader.loadClass("testcompile.HelloWorld");
                // newInstance relies on the implicit public no-argument constructor of the
                // generated class.
                final Object o = c.newInstance();
                final FuckParam p = new FuckParam("Hehe WTF Bullshit!");
                // Because the loader asks its parent first, DoStuff here is the same class the
                // generated code implemented, so the check and the cast succeed.
                if (o instanceof DoStuff) {
                    final DoStuff stuffToDo = (DoStuff) o;
                    stuffToDo.doStuff(p);
                }
            }
        } catch (final IOException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            ex.printStackTrace();
            return;
        }
    }

    public static void tryLoadingClass() throws MalformedURLException, IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // loads generated class
        try (URLClassLoader classLoader = new URLClassLoader(new URL[] { new File("./").toURI().toURL() });) {
            Class<?> c = classLoader.loadClass("testcompile.HelloWorld");
            final Object o = c.newInstance();
            final FuckParam p = new FuckParam("Hehe WTF Bullshit!");
            if (o instanceof DoStuff) {
                final DoStuff stuffToDo = (DoStuff) o;
                stuffToDo.doStuff(p);
            }
            // getResources("") prints the root URLs visible through this loader and its parents.
            Enumeration<URL> res = classLoader.getResources("");
            while (res.hasMoreElements()) {
                final URL el = res.nextElement();
                System.out.println(el);
            }
        }
    }
}
