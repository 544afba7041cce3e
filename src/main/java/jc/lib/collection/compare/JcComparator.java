/*
 * Comparators and an equality predicate that work on a key derived from each object.
 * Files_Directories_First chains three file comparisons, Name compares extracted strings in either
 * direction, NameToString extracts with toString, and Equals compares extracted keys. main sorts
 * and prints one directory listing.
 */
package jc.lib.collection.compare;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Function;

import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUObject;
import jc.lib.lang.interfaces.tagging.JcITag;
import jc.lib.lang.string.JcUString;

public class JcComparator {

	public static class Files_Directories_First implements Comparator<File> {

		/**
		 * Tries the null-aware object comparison, then the directory comparison, then the name
		 * comparison, and returns the first non-zero result, printing each step to standard
		 * output.
		 */
		@Override
		public int compare(File pF1, File pF2) {
			System.out.println("Comparing " + pF1 + " vs " + pF2);
			final int cObj = JcUObject.compareNullsLast(pF1, pF2);
			System.out.println("\tcObj\t" + cObj);
			if (cObj != 0) {
				return cObj;
			}

			final int cDir = JcUFile.compareIsDir(pF1, pF2);
			System.out.println("\tcDir\t" + cDir);
			if (cDir != 0) {
				return cDir;
			}

			final int cName = JcUFile.compareNames(pF1, pF2);
			System.out.println("\tcName\t" + cName);
			return cName;
		}

	}

	public static void main(String[] args) {
		final File[] files = new File("D:\\apps-jc").listFiles();
		Arrays.sort(files, new Files_Directories_First());
		for (File file : files) {
			System.out.println("\t" + file);
		}
		System.exit(0);

		final ArrayList<JcITag.HasName> ret = new ArrayList<>();
		Collections.sort(ret, new Name<JcITag.HasName>(d -> d.getName()));
	}

	public static class Name<T> implements Comparator<T> {
		private final Function<T, String>	mLambda;
		private int							mDesc;	// for descending

		public Name(Function<T, String> pLambda, boolean pDescending) {
			mLambda = pLambda;
			// The factor multiplies each comparison result, so -1 turns a negative result for "a"
			// versus "b" into a positive one and sorts "b" first.
			mDesc = pDescending ? -1 : 1;
		}

		public Name(Function<T, String> pLambda) {
			this(pLambda, false);
		}

		@Override
		public int compare(T pO1, T pO2) {
			final String s1 = mLambda.apply(pO1);
			final String s2 = mLambda.apply(pO2);
			return mDesc * stringCompare(s1, s2);
		}

		public int stringCompare(String pS1, String pS2) {
			return JcUString._compareTo(pS1, pS2, false);
		}
	}

	public static class NameToString<T> extends Name<T> {
		public NameToString() {
			super(p -> p.toString());
		}
	}

	public static class Equals<T, U> implements BiPredicate<T, T> {
		private final Function<T, U> mLambda;

		public Equals(Function<T, U> pLambda) {
			mLambda = pLambda;
		}

		@Override
		public boolean test(T p1, T p2) {
			// A null item yields a null key without calling the function, so two nulls, or a null
			// and an item whose key is null, test equal.
			final U v1 = p1 == null ? null : mLambda.apply(p1);
			final U v2 = p2 == null ? null : mLambda.apply(p2);
			return Objects.equals(v1, v2);
		}
	}

}
