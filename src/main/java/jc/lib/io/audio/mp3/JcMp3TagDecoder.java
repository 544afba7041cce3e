/*
 * Reads the ID3 tags of an MP3 file and returns them as one result, plus a console run over a
 * folder of files. getTag opens the file read-only and asks the version 2 reader first, then the
 * version 1 reader, on the same file handle. It returns null, the single tag found, or a MultiTag
 * holding both.
 */
package jc.lib.io.audio.mp3;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import jc.lib.io.audio.mp3.tagimpl.MultiTag;
import jc.lib.io.audio.mp3.tagimpl.v1.ID3v1_Tag;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_Tag;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;
import jc.lib.math.conversion.HEX;

public class JcMp3TagDecoder {

	public static TagIf getTag(File pFile) throws IOException {
		final ArrayList<TagIf> tags = new ArrayList<>();
		// Try-with-resources closes the file before the result is built, so the returned tags must
		// already hold their data.
		try (JcRandomAccessFile raf = new JcRandomAccessFile(pFile, "r");) {
			{
				final ID3v2_Tag tag = ID3v2_Tag.readTag(raf, pFile);
				if (tag != null) tags.add(tag);
			}
			{
				final TagIf tag = ID3v1_Tag.readTag(raf);
				if (tag != null) tags.add(tag);
			}
		}
		// Returns no tag as null rather than an empty MultiTag, so callers test for null.
		if (tags.size() == 0) return null;
		if (tags.size() == 1) return tags.get(0);
		return new MultiTag(tags);
	}

	public static void main(String[] args) throws IOException {
		String dirName = "";
		dirName = "E:\\test\\mp3\\";

		final File dir = new File(dirName);
		final File[] files = dir.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File pDir, String pName) {
				return pName.endsWith(".mp3");
			}
		});
		System.out.println("Starting...");
		final long startMs = System.currentTimeMillis();
		int counter = 0;
		for (final File file : files) {
			counter++;

			// Pauses 300 ms per file, so the reported duration and rate include this wait.
			JcUThread.sleep(300);

			System.out.println("File: " + file);
			final TagIf tag = getTag(file);
			if (tag != null) {
				System.out.println("\t" + tag);
				System.out.println("\tTITLE: " + tag.getTitle());
				System.out.println("\tARTIST: " + tag.getArtist());

				final String title = tag.getTitle();
				if (JcUString._isValidStr(title)) for (int i = 0; i < 0; i++)
					System.out.println("\t\tidx=" + i + "\tchar=" + title.charAt(i) + "\tbyte=" + (byte) title.charAt(i) + "\thex=" + HEX.byte2hex((byte) title.charAt(i)));
			} else {
				System.out.println("\t[ NO TAG FOUND ]");
			}
		}
		final long endMs = System.currentTimeMillis();
		// The rate is files per second: 1000 * counter / elapsed ms. For example, 12 files in 3000
		// ms gives 4. Math.max keeps the divisor at 1 or more when the run takes under 1 ms.
		System.out.println("Duration: " + (endMs - startMs) + " ms, FPS: " + (1000 * counter / Math.max(endMs - startMs, 1L)));
	}
}
