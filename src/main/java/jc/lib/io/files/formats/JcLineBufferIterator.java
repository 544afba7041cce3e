/*
 * Holds lines split by _toLines, taken from an array, a text, a file read as one string, or bytes
 * decoded with the platform default or a given charset.
 */
package jc.lib.io.files.formats;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;

@Deprecated
public class JcLineBufferIterator implements Iterable<String>{

	private final String[]	mLines;
	private final int		mIndex;

	public JcLineBufferIterator(final String[] pLines) {
		this.mLines = pLines;
		this.mIndex = 0;
	}

	public JcLineBufferIterator(final String pText) {
		this( JcUString._toLines( pText ) );
	}
	public JcLineBufferIterator(final File pFile) throws IOException {
		this( JcUFileIO.readString( pFile ) );
	}
	/**
	 * new String(byte[]) uses the platform default charset; the next constructor takes an explicit
	 * one.
	 */
	public JcLineBufferIterator(final byte[] pBytes) {
		this( new String( pBytes ) );
	}
	public JcLineBufferIterator(final byte[] pBytes, final Charset pCharset) {
		this( new String( pBytes, pCharset ) );
	}

	@Override
	public Iterator<String> iterator() {
		return null;
	}

}
