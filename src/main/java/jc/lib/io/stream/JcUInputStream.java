/*
 * Static helpers that read bytes, strings and big-endian primitives from an InputStream. Most of
 * them loop on InputStream.read, because one read may return fewer bytes than asked. They differ
 * in what happens when the stream ends early: readBytesFully and the primitive readers throw
 * EOFException, readBytesIntoBuffer and readExactlyNBytes return the short count, and readBytes
 * with a ReadByteStragtegy either trims the result or throws. readAllBytes collects 1 MB chunks
 * into packets and joins them once the stream ends. Apart from the big-endian decoder used by
 * readWString, the class keeps no shared state.
 */
package jc.lib.io.stream;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedList;

import jc.lib.io.JcDataPacket;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.io.textencoded.utf.JcUUtf;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.conversion.byteorder.impl.JcBigEndianImpl;

/**<pre>
 * @Usage
 * JcUInputStream.readX(..)
 * Use me for reading bytes from streams.
 *
 * @Features
 * V - Functionality:
 * F readBytes
 * F readStringS
 * F readInt
 *
 *
 * @TODOs
 * T - Provide more utility functions.
 * T - Expose more functionality like de-compression.
 *
 * </pre>*/

public final class JcUInputStream
 {
	/**
	 * Value InputStream.read returns at end of stream; the methods below compare against the
	 * literal -1.
	 */
	public static final int END_OF_STREAM = -1;
    /** Decoder for big endian byte arrays*/
    private static JcBigEndianImpl  sBigEndianDecoder  = new JcBigEndianImpl();

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private JcUInputStream() {}

	public static void main(String[] args) {
	    final String filepath = "D:\\log.log.txt";
		System.out.println("JcInputStreamS.main("+filepath+")");
	}


	/**@param pIS
	 * @param pBytes int, number of bytes to read
	 * @param pStrategy what to do if fewer bytes were read
	 * @return
	 * @throws IOException
	 */
	public static byte[] readBytes(InputStream pIS, int pBytes, ReadByteStragtegy pStrategy) throws IOException {
	    // The buffer is sized for the full request; with pAbortOn0BytesRead false,
	    // readExactlyNBytes keeps reading until pBytes bytes arrive or read returns -1.
	    final byte[] buf = new byte[pBytes];
	    final int bytes = readExactlyNBytes(pIS, pBytes, buf, false);
	    if (bytes == pBytes)
	    {
            return buf;
	    }

	    // Short read: DOWNSIZE returns a copy holding only the bytes that arrived (asking for 10
	    // with 4 left gives a 4-byte array), and EXCEPTION throws EOFException; any other constant
	    // reaches the default branch.
	    switch (pStrategy) {
	        case DOWNSIZE:
	            final byte[] ret = new byte[bytes];
	            System.arraycopy(buf, 0, ret, 0, bytes);
	            return ret;
	        case EXCEPTION:
	            //Read not enough bytes, throw exception.
	            throw new EOFException();
            default:
                throw new JcXNotImplementedCaseException(pStrategy);
	    }
	}

	public static String  readString(InputStream pIS, int pBytes, JcEEncoding pCharset) throws IOException
	{
	    // The EXCEPTION strategy means fewer than pBytes bytes ends in EOFException, never in a
	    // shorter string.
	    final byte[] bytes = readBytes(pIS, pBytes, ReadByteStragtegy.EXCEPTION);
	    if (bytes==null) return null;
	    return new String(bytes, pCharset.to());
	}
	public static String  readString(InputStream pIS, int pBytes) throws IOException
	{
	    return readString(pIS,pBytes,JcEEncoding.DEFAULT);
	}

	public static String readString(InputStream pIS) throws IOException
	{
	    // Decodes with the platform default charset, whereas readAllString decodes with
	    // JcEEncoding.DEFAULT.
	    final byte[] all = readAllBytes(pIS);
	    return new String(all);
	}

	public static int getNextBufferSize(final InputStream pIS) throws IOException
	{
		// available() only estimates what can be read without blocking; when it reports 0 or less,
		// a 20 KB size is used instead.
		final int available = pIS.available();
		if (available > 0) return available;
		return 20 * 1024; //20 kb default
	}

	public static byte[] getNextBuffer(final InputStream pIS) throws IOException
	{
		// Only sizes and allocates the array; nothing is read from the stream.
		final int size = getNextBufferSize(pIS);
		final byte[] ret = new byte[size];
		return ret;
	}

	/**
	 * @param pIS
	 * @param pMaxBytes int, if -1 readAllBytes of the stream
	 * @return
	 * @throws IOException
	 */
	public static byte[] readAllBytes(InputStream pIS, int pMaxBytes) throws IOException
	{
		int totalBytesRead = 0;
		final LinkedList<JcDataPacket> packets = new LinkedList<>();
		while(true) {
			// A new 1 MB array is allocated on every pass and stored in that pass's packet.
			final byte[] buffer = new byte[1024*1024]; //1 MB max buffer size.
			// With pMaxBytes -1 the cap is Integer.MAX_VALUE; otherwise it is the rest of the
			// budget, e.g. pMaxBytes 2500000 after two full passes (2097152 bytes) leaves 402848.
			final int maxRestBytes = pMaxBytes == -1 ? Integer.MAX_VALUE : pMaxBytes - totalBytesRead;
			// Budget used up, or pMaxBytes 0: stop without reading again.
			if (maxRestBytes <=0) break;
			final int maxToRead = Math.min(maxRestBytes, buffer.length);
			// readBytesIntoBuffer fills up to maxToRead, so a chunk comes back partial only when
			// the stream ends.
			final int bytesRead = readBytesIntoBuffer(pIS, buffer, 0, maxToRead);
			// A count of 0 means the stream ended right at the start of this chunk.
			if (bytesRead <1) break;
			packets.add(new JcDataPacket(buffer,bytesRead));
			totalBytesRead += bytesRead;
		}
		// The second pass copies the packets in order into one array of exactly totalBytesRead
		// bytes; an empty stream gives an empty array.
		final byte[] ret = new byte[totalBytesRead];
		int totalBytesPacked = 0;
		for (final JcDataPacket pack : packets)
		{
		    System.arraycopy(pack.mBytes, 0, ret, totalBytesPacked, pack.mLength);
            totalBytesPacked += pack.mLength;
		}
		if (totalBytesRead!=totalBytesPacked)
		{
		    throw new IllegalStateException("Coding error!");
		}
		return ret;
	}
	/**
	 * @param pIS
	 * @return all bytes of the stream
	 * @throws IOException
	 */
	public static byte[] readAllBytes(InputStream pIS) throws IOException
	{
		// -1 removes the byte limit.
		return readAllBytes(pIS, -1);
	}

	/**
	 * @param pIS
	 * @param pDefault returned if reading fails
	 * @return
	 */
	public static byte[] readAllBytes(InputStream pIS, byte[] pDefault) {
		try
		{
			return readAllBytes(pIS, -1);
		}
		catch (final IOException e)
		{
			// Any IOException, even one thrown after some chunks were read, drops those bytes and
			// returns pDefault.
			return pDefault;
		}
	}

	public static byte[] readAllBytesFinal(final InputStream pIS, final int pReadExactlyBytes) throws IOException
	{
	    // A request for 0 bytes returns an empty array without touching the stream; -1 reads the
	    // whole stream.
	    if (pReadExactlyBytes==0) {
                    return new byte[0];
	    }
	    if (pReadExactlyBytes==-1) {
	        return readAllBytes(pIS);
	    }
	    final byte[] buffer = new byte[pReadExactlyBytes];
	    // Loops until the requested count arrives or the stream ends; a short result is then
	    // trimmed to the bytes actually read.
	    final int bytesRead = readBytesIntoBuffer(pIS, buffer, 0, pReadExactlyBytes);
	    if (bytesRead == pReadExactlyBytes) {
	        return buffer;
	    }
	    if (bytesRead<0) {
                    return null;
	    }
	    if (bytesRead == 0) {
                    return new byte[0];
	    }
	    final byte[] ret = new byte[bytesRead];
	    System.arraycopy(buffer, 0, ret, 0, bytesRead);
	    return ret;
	}



	//#################################################### string/text handling


	public static String readAllString(final InputStream pIS, final Charset pCharset) throws IOException
	{
		final byte[] buf = readAllBytes(pIS);
		if (buf==null) return null;

		return new String (buf, pCharset);
	}
	public static String readAllString(final InputStream pIS, final JcEEncoding pCharset) throws IOException
	{
		// The JcEEncoding is turned into a Charset through to().
		return readAllString(pIS, pCharset.to());
	}
	public static String readAllString(final InputStream pIS) throws IOException
	{
		return readAllString(pIS, JcEEncoding.DEFAULT);
	}
	public static String readAllString(final InputStream pIS, final String pDefault)
	{
		// Same as the overload above, but any IOException yields pDefault.
		try {
			return readAllString(pIS, JcEEncoding.DEFAULT);
		} catch (final IOException e) {
			return pDefault;
		}
	}

	public static void readBytesFully (final InputStream pInputStream, final byte[] pBuffer, final int pOffset, final int pLength) throws IOException {
	    // A negative length is rejected before anything is read.
	    if (pLength<0)
	    {
	        throw new IndexOutOfBoundsException();
	    }
	    int n = 0;
	    while (n < pLength) {
	        // Each read continues at pOffset + n and may return fewer bytes than asked, so the
	        // loop repeats until pLength bytes are in.
	        final int count = pInputStream.read(pBuffer, pOffset + n, pLength - n);
	        // Here the stream ending before pLength bytes is an error, unlike in
	        // readBytesIntoBuffer.
	        if (count < 0)
	        {
	            throw new EOFException();
	        }
	        n += count;
	    }
	}
	public static void readBytesFully (final InputStream pInputStream, final byte[] pBuffer) throws IOException {
	    readBytesFully(pInputStream, pBuffer, 0, pBuffer.length);
	}

	public static byte[] readBytesFully (final InputStream pInputStream, final int pBytes) throws IOException {
	    // The returned array is either filled completely or EOFException is thrown.
	    final byte[] ret = new byte[pBytes];
	    readBytesFully(pInputStream, ret);
	    return ret;
	}

	public static int readBytesIntoBuffer(final InputStream pIS, final byte[] pBuffer, final int pOffset, int pLength) throws IOException
	{
	    JcXParameterNullException.ensureNotNull("InputStream", pIS);
	    // Stream and buffer range are checked before the first read.
	    JcUArray._ensureValidAccess(pBuffer, pOffset, pLength);
	    int n = 0;
	    while (n < pLength)
	    {
	        final int count = pIS.read(pBuffer, pOffset + n, pLength - n);
	        // End of stream ends the loop; the count so far, possibly 0, is returned.
	        if (count < 0)
	        {
	            break;
	        }
	        n += count;
	    }
	    return n;
	}

	public static int skipBytes(InputStream pIS, int n) throws IOException {
		int total = 0;

		while (total<n) {
			// skip may skip fewer bytes than asked, so it is called again until n bytes are
			// skipped or it reports nothing; the caller gets the total actually skipped.
			final long skipped = pIS.skip(n-total);
			if (skipped <= 0) break; // nothing more to skip, e.g. end of stream
			total = (int) (total + skipped);
		}

		return total;
	}






	//#######################################################  text streams

	/******************************************************************************
	 * Might not work in all encodings! Reads a line of text from the input stream.
	 *************************************************************************/
	@Deprecated //careful - use it only if you have no other choice !
	public static String readLine(final InputStream pIS) throws IOException
	{
		return JcUUtf.readLine(pIS);
	}
	public static String readUTF(final DataInput pIS) throws IOException
	{
	    return JcUUtf.readUTF(pIS);
	}

	public static String readWString(final InputStream pIS) throws IOException
	{
	    // A two-byte big-endian signed length prefix comes first: negative gives null, 0 gives "",
	    // otherwise that many bytes follow and are decoded as Windows-1252, e.g. 0x00 0x03
	    // followed by three bytes.
	    final short len = sBigEndianDecoder.toShort(readBytes(pIS, 2, ReadByteStragtegy.EXCEPTION));
	    if (len<0) return null;
	    if (len==0) return "";
	    final byte[] buf = new byte[len];
	    readBytesFully(pIS, buf);
	    return new String(buf, JcEEncoding.WINDOWS_1252_WESTERN.to());
	}
	//#################################################### text/byte template impl

    public static String[] readWStrings(InputStream pIS, int pCount) throws IOException
    {
        final String[] ret = new String[pCount];
        for (int i=0;i<pCount;i++)
        {
            // Strings are read one after another, and each must arrive completely.
            ret[i] = readWString(pIS);
        }
        return ret;
    }

	//#######################################################  misc primitives
    /** Native impl from DataInputStream*/
    public static byte readByte(InputStream pIS) throws IOException
    {
        // read gives 0..255 or -1; the cast keeps the low 8 bits, so 200 becomes -56.
        int ch = pIS.read();
        if (ch < 0)
            throw new EOFException();
        return (byte)(ch);
    }
    /** Native impl from DataInputStream*/
    public static short readUnsignedByte(InputStream pIS) throws IOException
    {
        int ch = pIS.read();
        if (ch < 0)
            throw new EOFException();
        // The value stays 0..255, which a short holds without a sign change.
        return (short)ch; //Makes no difference .. :) .. we still need the one bit as is.
    }
    /** Native impl from DataInputStream*/
    public static short readShort(InputStream pIS) throws IOException
    {
        int ch1 = pIS.read();
        int ch2 = pIS.read();
        // Both reads run before the check; the OR is negative only if one of them returned -1,
        // since valid values are 0..255.
        if ((ch1 | ch2) < 0)
        {
            throw new EOFException();
        }
        // The first byte is the high byte, e.g. 0x12 0x34 gives 0x1234; the cast to short makes
        // 0xFF 0xFE give -2.
        return (short)((ch1 << 8) + (ch2 << 0));
    }
    /** Native impl from DataInputStream*/
    public static int readUnsignedShort(InputStream pIS) throws IOException
    {
        int ch1 = pIS.read();
        int ch2 = pIS.read();
        if ((ch1 | ch2) < 0)
        {
            throw new EOFException();
        }
        // Kept as an int, so the result ranges over 0..65535.
        return (ch1 << 8) + (ch2 << 0);
    }

    /** Native impl from DataInputStream*/
    public static int readInt(InputStream pIS) throws IOException
    {
        int ch1 = pIS.read();
        int ch2 = pIS.read();
        int ch3 = pIS.read();
        int ch4 = pIS.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0)
        {
            throw new EOFException();
        }
        // Big-endian over four bytes; a first byte of 128 or more sets the sign bit and gives a
        // negative int.
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }
    /** Native impl from DataInputStream*/
    public static long readUnsignedInt(InputStream pIS) throws IOException
    {
        int ch1 = pIS.read();
        int ch2 = pIS.read();
        int ch3 = pIS.read();
        int ch4 = pIS.read();

        if ((ch1 | ch2 | ch3 | ch4) < 0)
        {
            throw new EOFException();
        }
        // Shifting as long keeps the result in 0..4294967295, e.g. FF FF FF FF gives 4294967295.
        return ((long)ch1 << 24) + ((long)ch2 << 16) + ((long)ch3 << 8) + ((long)ch4 << 0);
    }


    /** Native impl from DataInputStream*/
    public static long readLong(InputStream pIS) throws IOException
    {
        final byte[] readBuffer = new byte[8];
        readBytesFully(pIS, readBuffer, 0, 8);
        // The first byte keeps its sign while the others are masked with 255; the last three terms
        // stay int but fit in 24 bits, so the sum is correct.
        return (((long)readBuffer[0] << 56) +
                ((long)(readBuffer[1] & 255) << 48) +
                ((long)(readBuffer[2] & 255) << 40) +
                ((long)(readBuffer[3] & 255) << 32) +
                ((long)(readBuffer[4] & 255) << 24) +
                ((readBuffer[5] & 255) << 16) +
                ((readBuffer[6] & 255) <<  8) +
                ((readBuffer[7] & 255) <<  0));
    }

    /** Native impl from DataInputStream*/
    public static float  readFloat(InputStream pIS) throws IOException
    {
        // Reinterprets the four big-endian bytes as IEEE 754 float bits.
        return Float.intBitsToFloat(readInt(pIS));
    }/** Native impl from DataInputStream*/
    public static double readDouble(InputStream pIS) throws IOException
    {
        return Double.longBitsToDouble(readLong(pIS));
    }

    /** Native impl from DataInputStream*/
    public static boolean readBoolean(InputStream pIS) throws IOException
    {
        final int ch = pIS.read();
        if (ch < 0)
        {
            throw new EOFException();
        }
        // Any non-zero byte reads as true.
        return (ch != 0);
    }

    /** Native impl from DataInputStream*/
    public static char readChar(InputStream pIS) throws IOException
    {
        final int ch1 = pIS.read();
        final int ch2 = pIS.read();
        if ((ch1 | ch2) < 0)
        {
            throw new EOFException();
        }
        // Two big-endian bytes form one UTF-16 code unit.
        return (char)((ch1 << 8) + (ch2 << 0));
    }


    //#######################################################  more byte[] concerned

    public static byte[] readBytes (InputStream pIS, int pBytes) throws IOException
    {
        final byte[] buf = new byte[pBytes];
        // A single read call, so fewer than pBytes bytes may come back even if more are on their
        // way; -1 on the first read gives null.
        final int bytes = pIS.read(buf);
        if (bytes==-1) return null;
        if (bytes == pBytes)
        {
            return buf;
        }

        final byte[] ret = new byte[bytes];
        System.arraycopy(buf, 0, ret, 0, bytes);
        return ret;
    }


    /**
     * Each int takes four big-endian bytes; a short stream throws EOFException partway through.
     */
    public static int[] readInts(InputStream pIS, int pCount) throws IOException
    {
        final int[] ret = new int[pCount];
        for (int i=0;i<pCount;i++)
        {
            ret[i] = readInt(pIS);
        }
        return ret;
    }

	public static JcDataPacket  readNBytes(final InputStream pIS, final int pBytes) throws IOException
	{
		// Uses the single-read readBytes, so the packet may hold fewer than pBytes bytes.
		return new JcDataPacket(readBytes(pIS, pBytes));
	}


    //#######################################################  psuedo readString* impl of primitives (non saves to buffer)


    public static short readUInt8(InputStream pIS) throws IOException
    {
        return readUnsignedByte(pIS);
    }

    public static int readUInt16(InputStream pIS) throws IOException
    {
        return readUnsignedShort(pIS);
    }
    public static long readUInt32(InputStream pIS) throws IOException
    {
        return readUnsignedInt(pIS);
    }
    public static float readFloat32(InputStream pIS) throws IOException
    {
        return readFloat(pIS);
    }

    public static long  readFiletime(final InputStream pIS) throws IOException
    {
        // Read as a plain big-endian long, with no conversion.
        return readLong(pIS);
    }

	//#######################################################  fill buffers


    /**@param pIS
     * @param pBytesToRead
     * @param pBuffer
     * @param pAbortOn0BytesRead read 0 bytes and abort (return). Should be only used for streams which we know will cease command within stream.
     * @return read bytes
     * @throws IOException
     */
    public static int readExactlyNBytes(InputStream pIS, int pBytesToRead, byte[] pBuffer, boolean pAbortOn0BytesRead) throws IOException
    {
        // loop until the desired count has been read into the buffer
        int bytesReadTotal = 0;
        while (bytesReadTotal<pBytesToRead)
        {
                final int remaining = pBytesToRead - bytesReadTotal;
                // Each read continues in pBuffer at the offset bytesReadTotal, so the data always
                // starts at index 0.
                final int amountRead = pIS.read(pBuffer, bytesReadTotal, remaining);
                if (amountRead==-1) break;
                // With the flag, a 0-byte read stops the loop; without it, the loop simply calls
                // read again.
                if (pAbortOn0BytesRead && (amountRead==0)) break;
                bytesReadTotal += amountRead;
        }
        return bytesReadTotal;
    }

    /**
     * Chooses what readBytes with a strategy does when the stream ends before the requested count.
     */
    public enum ReadByteStragtegy {
        DOWNSIZE,
        EXCEPTION,

    }
}
