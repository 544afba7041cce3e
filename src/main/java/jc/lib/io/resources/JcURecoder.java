/*
 * Finds a class's source file under the working directory and rewrites source text that carries
 * marker comments into code for the primitive type described by a JcERecoderType.
 */
package jc.lib.io.resources;

import java.io.File;
import java.io.IOException;

import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.primitives.recoder.JcERecoderType;

public class JcURecoder {

	public static final String REMOVE_PREFIX = "/*remove:*/";
	public static final String REMOVE_SUFFIX = "/*:remove*/";
	public static final String INSERT_PREFIX = "/*insert:";
	public static final String INSERT_SUFFIX = ":insert*/";
	public static final String REPLACE_PRIMITIVE_NAME = "/:PN:/";
	public static final String REPLACE_PRIMITIVE_SHORT = "/:PS:/";
	public static final String INSERT_DEFAULT_NULL = "/*:default-null:*/";

	/**
	 * The path is resolved against the working directory, trying the Maven layout first and then
	 * plain src/. The File is returned even if it does not exist.
	 */
	public static File getSourceFile( Class<?> pClass ) {
		final File current = new File("");
		final String packageName = pClass.getPackage().getName().replace(".", "/");
		File packageDir = new File(current.getAbsoluteFile(), "src/main/java/" + packageName); // maven layout
		if (!packageDir.isDirectory()) packageDir = new File(current.getAbsoluteFile(), "src/" + packageName);
		final File sourceFile = new File(packageDir, pClass.getSimpleName() + ".java");
		return sourceFile;

	}

	public static String readSourceFile( Class<?> pClass ) throws IOException {
		final File sourceFile = getSourceFile(pClass);
		System.out.println("File:\t" + sourceFile.getAbsolutePath());
		return JcUFileIO.readString(sourceFile);

	}

	public static String doDefaultReplacements( String pCode, JcERecoderType toType ) {
		String between;
		String input = pCode;
		while ( ( between = JcUString._between(input, JcURecoder.REMOVE_PREFIX, JcURecoder.REMOVE_SUFFIX) ) != null ) {
			// Every occurrence of that exact block is removed at once, and the loop continues
			// until _between finds no pair.
			input = input.replace(JcURecoder.REMOVE_PREFIX + between + JcURecoder.REMOVE_SUFFIX, "");
		}
		input = input.replace(JcURecoder.REPLACE_PRIMITIVE_NAME, toType.mPrimitiveName);
		input = input.replace(JcURecoder.REPLACE_PRIMITIVE_SHORT, toType.mShortClassName);
		input = input.replace(JcURecoder.INSERT_PREFIX, "");
		input = input.replace(JcURecoder.INSERT_SUFFIX, "");
		input = input.replace(JcURecoder.INSERT_DEFAULT_NULL, toType.getCastedNull());
		return input;
	}
}
