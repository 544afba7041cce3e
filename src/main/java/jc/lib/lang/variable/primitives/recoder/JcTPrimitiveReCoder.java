/*
 * Generates one Java source file per JcERecoderType from each template file whose name contains
 * TPrimitive, purely by text substitution. main resolves the package directory under
 * src/main/java, checkDir walks it recursively and passes each matching template to handleFile.
 * For every type, handleFile strips the regions that do not apply to that type, then applies an
 * ordered chain of string replacements and writes a sibling file. The order matters because
 * specific TAG patterns must be rewritten before the final bare TAG replacement consumes them.
 */
package jc.lib.lang.variable.primitives.recoder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.primitives.JcUTPrimitive;

class JcTPrimitiveReCoder {
	public static final String TAG = "TPrimitive";
	public static final String FILE_EXTENSION = ".java";
	public static final String EXCLUDE_TAG = "ReCoder"; // this is already recoded so don't re-re-code this file recursively

	/**
	 * Marker lines look like "// region non-" followed by a primitive name, for example "// region
	 * non-int" for a type whose mPrimitiveName is int.
	 */
	public final static String REGION_NON_START = "//" + " region non-";
	public final static String REGION_NON_END = "//" + " endregion non-";
	public final static String REGION_EXCLUDES_START = "//" + " region excludes ";
	public final static String REGION_EXCLUDES_END = "//" + " endregion excludes ";
	public final static String UNSHACKLE_START = "/*unshackle[";
	public final static String UNSHACKLE_END = "]unshackle*/";

	public static void main(final String[] pArgs) throws IOException {

		File here = new File(".");
		// getAbsoluteFile of "." ends in "/.", so its parent is the working directory itself,
		// giving workingDir/src/main/java.
		here = new File(here.getAbsoluteFile().getParentFile(), "src/main/java");
		final Package pkg = JcUTPrimitive.class.getPackage();
		System.out.println("ppkg=" + pkg);
		// Dots in the package name become path separators, turning the package into the nested
		// directory that holds the templates.
		here = new File(here, pkg.getName().replace(".", JcEnvironmentOS.getPathSeparator()));
		System.out.println("Checking " + here.getAbsolutePath());
		System.out.println("Exists: " + here.exists());

		checkDir(here);

		System.out.println("\n\nAll done; Make sure to refresh your IDE's resources view!");
	}
	private static void checkDir(final File pHere) throws IOException {
		System.out.println("JcTPrimitiveReCoder.checkDir(" + pHere + ")");

		final File[] files = pHere.listFiles();
		// listFiles yields null for a non-directory or a listing failure, and then nothing is
		// processed.
		if (files != null && files.length >= 1)
			for (final File f : files) {
				// Only *.java files containing the tag qualify, excluding TPrimitive.java itself
				// and any already generated ReCoder file.
				if (f.isFile() && f.getName().contains(TAG) && f.getName().endsWith(FILE_EXTENSION) && !f.getName().equals("TPrimitive.java") && !f.getName().contains(EXCLUDE_TAG)) {
					handleFile(f);
				}
				if (f.isDirectory())
					checkDir(f);
			}
	}
	private static void handleFile(final File pFile) throws IOException {
		if (pFile == null)
			return;
		if (pFile.isDirectory())
			return;
		System.out.println("File: " + pFile.getCanonicalPath());
		final String name = pFile.getName();
		if (name.contains(EXCLUDE_TAG))
			return;
		final String oldClassName = JcUString._left(name, ".");
		final String placeholdedClassName = oldClassName.replace(TAG, "%");
		final String content = JcUFileIO.readString(pFile);
		for (final JcERecoderType type : JcERecoderType.values()) {
			final String shortPrimName = JcUString._toCamelCase(type.mShortClassName);
			// If shortPrimName were Int, TPrimitiveList.java would become IntList.java in the same
			// directory.
			final String newName = name.replace(TAG, shortPrimName);
			final File newFile = new File(pFile.getParentFile(), newName);
			final String newClassName = placeholdedClassName.replace("%", shortPrimName);
			String newContent = content;
			newContent = removeInvalidRegions(newContent, type);

			// The accumulator pattern is handled first, because the later bare TAG replacement
			// would otherwise turn it into the primitive name.
			if (type.mAccumulatoType != null)
				newContent = newContent.replace(TAG + " /*acc*/", type.mAccumulatoType);

			newContent = newContent.replace(UNSHACKLE_START, "");
			newContent = newContent.replace(UNSHACKLE_END, "");

			newContent = newContent.replace(TAG + ".NULL", type.mNullValue);
			newContent = newContent.replace("import " + TPrimitive.class.getCanonicalName() + ";", "");
			newContent = newContent.replace(TAG + ";", shortPrimName + ";");
			newContent = newContent.replace(oldClassName, newClassName);
			newContent = newContent.replace("<" + TAG + ">", "");
			newContent = newContent.replace("/*cast:primitive*/", "(" + type.mPrimitiveName + ") (");
			newContent = newContent.replace("/*cast:close*/", ")");
			newContent = newContent.replace("/*prim:CC*/", JcUString._toCamelCase(type.mPrimitiveName, true));
			newContent = newContent.replace("to_RPrimitive_", "to" + JcUString._toCamelCase(shortPrimName, true) + "R");
			newContent = newContent.replace("to_RPrimitiveArr_", "to" + JcUString._toCamelCase(shortPrimName, true) + "Arr");
			newContent = newContent.replace(TAG + "/*CN*/", type.mClassName);
			newContent = newContent.replace(TAG + "/*PN*/", shortPrimName);
			// Operator-named calls become operator text, so "a._lt_(b)" becomes "a<(b)".
			newContent = newContent.replace("._lt_(", "<(");
			newContent = newContent.replace("._gt_(", ">(");
			newContent = newContent.replace("._geq_(", ">=(");
			newContent = newContent.replace("._leq_(", "<=(");
			newContent = newContent.replace("._plus_(", "+(");
			newContent = newContent.replace("._minus_(", "-(");
			newContent = newContent.replace("._times_(", "*(");
			newContent = newContent.replace("._div_(", "/(");
			newContent = newContent.replace("._mod_(", "%(");
			newContent = newContent.replace(".toValue()", "."+type.mPrimitiveName + "Value()");
			newContent = newContent.replace(TAG+".", type.mClassName + ".");
			newContent = newContent.replace(TAG, type.mPrimitiveName);
			newContent = newContent.replace("__spacer__", "");

			// getBytes uses the platform default charset, so the output encoding follows the
			// running JVM.
			if (newFile.exists())
				newFile.delete();
			Files.write(newFile.toPath(), newContent.getBytes());
			System.out.println("\twrote " + type + ": " + newFile.getCanonicalPath());
		}
	}

	private static String removeInvalidRegions(final String pNewContent, final JcERecoderType pType) {

		// remove all regions for non-$type
		final String find1 = REGION_NON_START + pType.mPrimitiveName;
		final String find2 = REGION_NON_END + pType.mPrimitiveName;
		// Whole blocks bracketed by the non-type start and end markers for this primitive are
		// removed first, before the line-based pass.
		final String ret = JcUString._stripBetween(pNewContent, find1, find2);

		// remove all partially excluded regions
		final String[] lines = JcUString._toLines(ret);
		boolean insideUnwantedRegion = false;
		for (int i = 0 ; i < lines.length ; i++) {
			final String line = lines[i];
			if (!insideUnwantedRegion) {
				final int regionMarkerIndex = line.indexOf(REGION_EXCLUDES_START);
				if (regionMarkerIndex < 0)
					continue;// that line has nothing to say to me

				// test start-type part
				final int regionNameIndex = line.indexOf(pType.mPrimitiveName, regionMarkerIndex);
				if (regionNameIndex < 0)
					continue; // that regions does not contain me

				// line is for me, so check start-tag
				final boolean wantedStart = lineMatches(line, REGION_EXCLUDES_START, pType.mPrimitiveName);
				if (wantedStart) {
					insideUnwantedRegion = true;
				}
			}
			if (insideUnwantedRegion) {
				// The start line is nulled in the same iteration that set the flag, so the marker
				// line itself disappears.
				lines[i] = null; // remove lines between region, including the region indication lines themselves
				// Any excludes-end marker closes the region, whatever type it names, and that end
				// line is nulled as well.
				final boolean wantedEnd = line.trim().contains(REGION_EXCLUDES_END.trim());
				if (wantedEnd) {
					insideUnwantedRegion = false;
				}
			}
		}
		// Rejoining with "\n" gives every kept line a trailing newline and replaces the original
		// line separators.
		final StringBuilder sb = new StringBuilder();
		for (final String line : lines) {
			if (line != null)
				sb.append(line + "\n");
		}
		return sb.toString();
	}
	/**
	 * Returns true only when the marker occurs and pTypeName appears somewhere after it on the
	 * same line.
	 */
	private static boolean lineMatches(final String pLine, final String pRegionMarker, final String pTypeName) {
		final int regionMarkerIndex = pLine.indexOf(pRegionMarker);
		if (regionMarkerIndex < 0)
			return false;// that line has nothing to say to me;

		// test start-type part
		final int regionNameIndex = pLine.indexOf(pTypeName, regionMarkerIndex);
		if (regionNameIndex < 0)
			return false; // that regions does not contain me
		return true;
	}
}
