package jc.lib.io.audio.mp3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.audio.mp3.tagimpl.MultiTag;
import jc.lib.io.audio.mp3.tagimpl.v1.ID3v1_Tag;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_Tag;

class JcMp3TagDecoderTest {

	@TempDir Path mDir;

	private static final byte[] AUDIO = new byte[300]; // stands in for the MPEG frames

	// === builders for tagged files ===

	private static byte[] syncSafe(final int pValue) {
		return new byte[] { (byte) (pValue >> 21 & 0x7F), (byte) (pValue >> 14 & 0x7F), (byte) (pValue >> 7 & 0x7F), (byte) (pValue & 0x7F) };
	}

	private static byte[] plain(final int pValue, final int pBytes) {
		final byte[] ret = new byte[pBytes];
		for (int i = 0; i < pBytes; i++) ret[i] = (byte) (pValue >> 8 * (pBytes - 1 - i));
		return ret;
	}

	private static byte[] text(final int pEncoding, final String pText, final Charset pCharset) {
		final byte[] t = pText.getBytes(pCharset);
		final byte[] ret = new byte[t.length + 1];
		ret[0] = (byte) pEncoding;
		System.arraycopy(t, 0, ret, 1, t.length);
		return ret;
	}

	/** frame of v2.3 (plain size) or v2.4 (sync-safe size) */
	private static byte[] frame(final int pMajor, final String pId, final byte[] pData) throws IOException {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(pId.getBytes(StandardCharsets.ISO_8859_1));
		if (pId.length() == 3) os.write(plain(pData.length, 3));
		else os.write(pMajor == 4 ? syncSafe(pData.length) : plain(pData.length, 4));
		if (pId.length() == 4) os.write(new byte[2]); // flags
		os.write(pData);
		return os.toByteArray();
	}

	private static byte[] v2Tag(final int pMajor, final byte[]... pFrames) throws IOException {
		final ByteArrayOutputStream frames = new ByteArrayOutputStream();
		for (final byte[] f : pFrames) frames.write(f);
		frames.write(new byte[20]); // padding
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write("ID3".getBytes(StandardCharsets.ISO_8859_1));
		os.write(new byte[] { (byte) pMajor, 0, 0 });
		os.write(syncSafe(frames.size()));
		os.write(frames.toByteArray());
		return os.toByteArray();
	}

	private static byte[] v1Tag(final String pTitle, final String pArtist, final String pAlbum, final int pTrack) {
		final byte[] ret = new byte[128];
		put(ret, 0, "TAG", 3);
		put(ret, 3, pTitle, 30);
		put(ret, 33, pArtist, 30);
		put(ret, 63, pAlbum, 30);
		put(ret, 93, "2001", 4);
		put(ret, 97, "comment", 28);
		ret[126] = (byte) pTrack;
		ret[127] = 17;
		return ret;
	}

	private static void put(final byte[] pTarget, final int pPos, final String pText, final int pMax) {
		final byte[] b = pText.getBytes(StandardCharsets.ISO_8859_1);
		System.arraycopy(b, 0, pTarget, pPos, Math.min(b.length, pMax));
	}

	private File write(final String pName, final byte[]... pParts) throws IOException {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		for (final byte[] p : pParts) os.write(p);
		final File f = mDir.resolve(pName).toFile();
		Files.write(f.toPath(), os.toByteArray());
		return f;
	}

	// === tests ===

	@Test void decoderMergesV2AndV1Tags() throws IOException {
		final byte[] comment = new byte[200]; // > 127 bytes: v2.3 stores it as a plain size
		Arrays.fill(comment, (byte) 'x');
		comment[0] = 0;
		final byte[] v2 = v2Tag(3, frame(3, "COMM", comment), frame(3, "TIT2", text(0, "Blue Title", StandardCharsets.ISO_8859_1)), frame(3, "TRCK", text(0, "3/12", StandardCharsets.ISO_8859_1)));
		final File f = write("both.mp3", v2, AUDIO, v1Tag("Old Title", "V1 Artist", "V1 Album", 7));

		final TagIf tag = JcMp3TagDecoder.getTag(f);
		assertInstanceOf(MultiTag.class, tag);
		assertEquals("Blue Title", tag.getTitle()); // v2 first
		assertEquals("V1 Artist", tag.getArtist()); // v2 lacks it
		assertEquals("V1 Album", tag.getAlbum());
		assertEquals(3, tag.getTrackNumber());
		assertEquals(2, tag.getVersionMajor());
		assertEquals(3, tag.getVersionMinor());
	}

	@Test void v24v22AndV1Layouts() throws IOException {
		final byte[] big = new byte[300]; // sync-safe size in v2.4
		big[0] = 3;
		Arrays.fill(big, 1, big.length, (byte) 'y');
		final File v24 = write("v24.mp3", v2Tag(4, frame(4, "TXXX", big), frame(4, "TPE1", text(3, "Ärtist\0", StandardCharsets.UTF_8)), frame(4, "TALB", text(3, "Album 4", StandardCharsets.UTF_8))), AUDIO);
		final TagIf t24 = JcMp3TagDecoder.getTag(v24);
		assertInstanceOf(ID3v2_Tag.class, t24);
		assertEquals("Ärtist", t24.getArtist());
		assertEquals("Album 4", t24.getAlbum());
		assertEquals(4, t24.getVersionMinor());

		final byte[] utf16 = text(1, "\uFEFFTïtle 2.2", StandardCharsets.UTF_16LE);
		final File v22 = write("v22.mp3", v2Tag(2, frame(2, "TT2", utf16), frame(2, "TRK", text(0, "5", StandardCharsets.ISO_8859_1))), AUDIO);
		final TagIf t22 = JcMp3TagDecoder.getTag(v22);
		assertEquals("Tïtle 2.2", t22.getTitle());
		assertEquals(5, t22.getTrackNumber());
		assertEquals(2, t22.getVersionMinor());

		final TagIf t1 = JcMp3TagDecoder.getTag(write("v1.mp3", AUDIO, v1Tag("Only V1", "A", "B", 9)));
		assertInstanceOf(ID3v1_Tag.class, t1);
		assertEquals("Only V1", t1.getTitle());
		assertEquals(9, t1.getTrackNumber()); // v1.1
		final byte[] v10 = v1Tag("V1.0", "A", "B", 'y');
		v10[125] = 'x'; // a 30-byte comment: v1.0 has no track
		assertEquals(0, JcMp3TagDecoder.getTag(write("v10.mp3", AUDIO, v10)).getTrackNumber());
		assertEquals(1, t1.getVersionMajor());
		assertEquals(0, t1.getVersionMinor());
	}

	@Test void noTagOrBrokenFrames() throws IOException {
		assertNull(JcMp3TagDecoder.getTag(write("none.mp3", AUDIO)));
		assertNull(JcMp3TagDecoder.getTag(write("tiny.mp3", new byte[] { 'I', 'D' })));

		// a frame size beyond the file ends the frames; what came before stays
		final byte[] bad = frame(3, "TALB", text(0, "lost", StandardCharsets.ISO_8859_1));
		bad[4] = 0x7F;
		final byte[] tag = v2Tag(3, frame(3, "TIT2", text(0, "Kept", StandardCharsets.ISO_8859_1)), bad);
		final TagIf t = JcMp3TagDecoder.getTag(write("bad.mp3", tag, AUDIO));
		assertEquals("Kept", t.getTitle());
		assertNull(t.getAlbum());

		// a v2.2 frame of unknown id is skipped, the frames after it are read
		final byte[] unknown22 = v2Tag(2, frame(2, "ZZZ", new byte[4]), frame(2, "TP1", text(0, "After", StandardCharsets.ISO_8859_1)));
		assertEquals("After", JcMp3TagDecoder.getTag(write("unknown22.mp3", unknown22, AUDIO)).getArtist());

		// a v2.3 frame of unknown id is skipped as well
		final byte[] unknown = v2Tag(3, frame(3, "TIT2", text(0, "First", StandardCharsets.ISO_8859_1)), frame(3, "ZZZZ", new byte[4]), frame(3, "TPE1", text(0, "After", StandardCharsets.ISO_8859_1)));
		final TagIf u = JcMp3TagDecoder.getTag(write("unknown.mp3", unknown, AUDIO));
		assertEquals("First", u.getTitle());
		assertEquals("After", u.getArtist());
	}

}
