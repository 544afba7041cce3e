/*
 * Walks a fixed array of text lines with one cursor shared by its Iterable, Iterator and
 * Enumeration views; text, files and bytes are first split into lines by _toLines.
 */
package jc.lib.io.files.formats;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;

public class JcLineBuffer implements Iterable<String>, Iterator<String>, Enumeration<String>{

	private final String[]	mLines;
	private int		mIndex;

	/**
	 * The array is stored as given, not copied, so later changes to it show through.
	 */
	public JcLineBuffer(final String[] pLines) {
		this.mLines = pLines;
		this.mIndex = 0;
	}

	public JcLineBuffer(final String pText) {
		this( JcUString._toLines( pText ) );
	}
	public JcLineBuffer(final File pFile) throws IOException {
		this( JcUFileIO.readString( pFile ) );
	}
	public JcLineBuffer(final byte[] pBytes) {
		// new String(byte[]) decodes with the platform default charset.
		this( new String( pBytes ) );
	}
	public JcLineBuffer(final byte[] pBytes, final Charset pCharset) {
		this( new String( pBytes, pCharset ) );
	}

	@Override
	public Iterator<String> iterator()					{ return this; }

	@Override
	public boolean hasNext()							{ if (this.mLines == null || this.mIndex>=this.mLines.length) return false; else return true; }

	@Override
	public String next()								{ return this.mIndex >= this.mLines.length ? null : this.mLines[this.mIndex++]; }

	@Override
	public boolean hasMoreElements()					{ if (this.mLines == null || this.mIndex>=this.mLines.length) return false; else return true; }

	@Override
	public String nextElement()							{ return this.mLines[this.mIndex++]; }

	/**
	 * Gives -1 when there are no lines.
	 */
	public int getMaxIndex()							{ return getMaxCount()-1; }

	public int getMaxCount()							{ return this.mLines == null ? 0 : this.mLines.length; }

	public int getCurrentIndex()						{ return this.mIndex; }

	public String[] getLines_copy()						{ return this.mLines == null ? null : Arrays.copyOf( this.mLines, this.mLines.length ); }

	public void reset()									{ this.mIndex = 0; }

}
