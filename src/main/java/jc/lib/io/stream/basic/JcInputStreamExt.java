package jc.lib.io.stream.basic;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.nio.charset.Charset;
import java.util.HashSet;

import jc.lib.io.encoding.JcEEncoding;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.string.JcUString;

/** Automatically delegate calls to JcUInputStream */
public interface JcInputStreamExt extends JcInputStreamIf, DataInput {

	/**
	 * Prints delegating default methods for this interface by parsing the source text of
	 * JcUInputStream, not by reflection. The .java file is looked for under the working directory,
	 * first without and then with a "src" prefix. If neither exists, the last candidate is read
	 * anyway.
	 */
	static void main(String[] pArgs) throws UnsupportedEncodingException, FileNotFoundException, IOException {

		final String ps = JcEnvironmentOS.getPathSeparator();
		final File dir = new File("");
		String javaFileName = dir.getAbsolutePath() + ps + JcUInputStream.class.getPackage().getName().replace(".", ps) + ps + JcUInputStream.class.getSimpleName() + ".java";
		File file = new File(javaFileName);
		final String[] inFixes = { "", "src" + ps };
		for (final String inFix : inFixes) {
			javaFileName = dir.getAbsolutePath() + ps + inFix + JcUInputStream.class.getPackage().getName().replace(".", ps) + ps + JcUInputStream.class.getSimpleName() + ".java";
			file = new File(javaFileName);
			if (file.exists()) {
				break;
			}
		}
		final String[] lines = JcUFileIO.readLines(file);
		for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
			String line = lines[lineIndex];
			// Only lines whose trimmed text starts with "static public" are candidates; the other
			// modifier order is only stripped once a line has passed this check.
			if (!line.trim().startsWith("static public")) {
				continue;
			}
			line = line.replace("static public", "");
			line = line.replace("public static", "");
			line = line.replace("( ", "(");
			// Relies on one leading indent token and every parameter being declared final with a
			// single-token type. For example, "\tstatic public byte[] readBytes(final InputStream
			// pIS, final int pBytes) throws IOException {" splits into [indent, "byte[]",
			// "readBytes", "final", "InputStream", "pIS,", "final", "int", "pBytes", "throws",
			// ...].
			final String[] parts = line.replace("(", " ").replace(")", " ").replaceAll("  ", " ").split(" ");
			// Index 4 is the type of the first parameter, so only helpers taking an InputStream
			// first are wrapped.
			if (!"InputStream".equals(parts[4])) {
				continue;
			}
			final String retType = parts[1];
			final String mname = parts[2];
			if ("main".equals(mname)) {
				continue;
			}
			String out = retType + " " + mname + "(";
			final JcStringBuilder sb = new JcStringBuilder(", ");

			// Starts at 8, the name of the second parameter, and steps 3 tokens (final, type,
			// name). The loop stops at "{" or "throws", so the InputStream parameter itself is
			// never redeclared.
			for (int pi = 8; pi < parts.length; pi += 3) {
				final String part = parts[pi].replace(",", "");
				if ("{".equals(part) || "throws".equals(part)) {
					break;
				}
				sb.appendItem(parts[pi - 1] + " " + part);
			}

			out += sb.toString() + ") ";
			// Carries over the throws clause that sits between the closing parenthesis and the
			// opening brace.
			out += JcUString._between(line, ")", "{");
			out += " {";
			if (!"void".equals(retType)) {
				out += "return ";
			}
			out += "JcUInputStream." + mname + "(";

			final JcStringBuilder sb2 = new JcStringBuilder(", ");
			// The stream argument is always supplied by getInputStream(), so generated methods
			// take one parameter fewer than the helper.
			sb2.appendItem("getInputStream()");
			for (int pi = 8; pi < parts.length; pi += 3) {
				final String part = parts[pi].replace(",", "");
				if ("{".equals(part) || "throws".equals(part)) {
					break;
				}
				// Array brackets on a parameter name are dropped so the call passes the bare name.
				sb2.appendItem(part.replace("[]", ""));
			}

			out += sb2.toString();
			out += ");}";

			System.out.println("default " + out);
			continue;
		}
		System.exit(0);
		final HashSet<Method> methods = JcUClass.getMethods(JcUInputStream.class);
		for (final Method m : methods) {
			final JcStringBuilder sb = new JcStringBuilder(", ");
			sb.appendText(m.getReturnType().getSimpleName() + " " + m.getName() + "(");
			for (final Parameter param : m.getParameters()) {
				sb.appendItem(param.getType().getSimpleName() + " " + param.getName());
			}
			sb.appendText(");");

			System.out.println(sb);
		}

	}

	/**
	 * Each default method forwards to the static JcUInputStream helper of the same name, passing
	 * getInputStream() as the first argument. main prints methods of this shape.
	 */
	default byte[] readBytes(final int pBytes) throws IOException {
		return JcUInputStream.readBytes(getInputStream(), pBytes);
	}

	default String readString(final int pBytes, final JcEEncoding pCharset) throws IOException {
		return JcUInputStream.readString(getInputStream(), pBytes, pCharset);
	}

	default String readString(final int pBytes) throws IOException {
		return JcUInputStream.readString(getInputStream(), pBytes);
	}

	default byte[] readAllBytes() throws IOException {
		return JcUInputStream.readAllBytes(getInputStream());
	}

	default String readAllString(final Charset pCharset) throws IOException {
		return JcUInputStream.readAllString(getInputStream(), pCharset);
	}

	default String readAllString(final JcEEncoding pCharset) throws IOException {
		return JcUInputStream.readAllString(getInputStream(), pCharset);
	}

	default String readAllString() throws IOException {
		return JcUInputStream.readAllString(getInputStream());
	}

	default void readBytesFully(final byte[] b, final int off, final int len) throws IOException {
		JcUInputStream.readBytesFully(getInputStream(), b, off, len);
	}

	default void readBytesFully(final byte[] b) throws IOException {
		JcUInputStream.readBytesFully(getInputStream(), b);
	}

	/**
	 * These overrides fulfil DataInput, so any DataInput consumer reads through the same helpers
	 * as the extension methods.
	 */
	@Override
	default int skipBytes(final int n) throws IOException {
		return JcUInputStream.skipBytes(getInputStream(), n);
	}

	@Override
	default boolean readBoolean() throws IOException {
		return JcUInputStream.readBoolean(getInputStream());
	}

	@Override
	default byte readByte() throws IOException {
		return JcUInputStream.readByte(getInputStream());
	}

	@Override
	default int readUnsignedByte() throws IOException {
		return JcUInputStream.readUnsignedByte(getInputStream());
	}

	@Override
	default short readShort() throws IOException {
		return JcUInputStream.readShort(getInputStream());
	}

	@Override
	default int readUnsignedShort() throws IOException {
		return JcUInputStream.readUnsignedShort(getInputStream());
	}

	@Override
	default char readChar() throws IOException {
		return JcUInputStream.readChar(getInputStream());
	}

	@Override
	default int readInt() throws IOException {
		return JcUInputStream.readInt(getInputStream());
	}

	@Override
	default long readLong() throws IOException {
		return JcUInputStream.readLong(getInputStream());
	}

	@Override
	default float readFloat() throws IOException {
		return JcUInputStream.readFloat(getInputStream());
	}

	@Override
	default double readDouble() throws IOException {
		return JcUInputStream.readDouble(getInputStream());
	}

	default String readWString() throws IOException {
		return JcUInputStream.readWString(getInputStream());
	}

	default String[] readWStrings(final int pCount) throws IOException {
		return JcUInputStream.readWStrings(getInputStream(), pCount);
	}

	default byte[] readBytesFully(final int pBytes) throws IOException {
		return JcUInputStream.readBytesFully(getInputStream(), pBytes);
	}

	default int[] readInts(final int pCount) throws IOException {
		return JcUInputStream.readInts(getInputStream(), pCount);
	}

}
