/*
 * Holds a growing in-memory byte store made of fixed-size byte-array frames that are appended as
 * writes cross frame boundaries. Writes come through the package-private write method, normally
 * via the shared output stream. Each reader keeps its own read position and passes it to read or
 * getByte, so several input streams can read the same data independently. With
 * setBlockReadOnEmpty, a reader that reaches the write position waits until more bytes are written
 * or setReadCompleted or close is called. Each write also fires EVENT_BYTES_AVAILABLE.
 */
package jc.lib.io.bytes.buffer;

import java.io.IOException;
import java.io.InputStream;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.java.lang.exceptions.io.stream.JcXStreamClosedException;
import jc.lib.lang.thread.JcThreadSyncObject;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.JcUMath;

public class JcByteBuffer implements AutoCloseable {

	public final JcEvent<JcByteBuffer> EVENT_BYTES_AVAILABLE = new JcEvent<>();

	/**
	 * Frames are only ever appended. Frame i holds the bytes from i * mFrameSize up to but not
	 * including (i + 1) * mFrameSize.
	 */
	private final JcArrayList<byte[]> mFrameList			= new JcArrayList<>();
	private final JcByteBufferOutputStream mOutputStream	= new JcByteBufferOutputStream(this);
	private final int mFrameSize;
	/**
	 * The total number of bytes written. It is also the exclusive upper bound for every read
	 * position.
	 */
	private volatile int mWritePosition						= 0;
	private boolean mClosed									= false;
	private final JcThreadSyncObject mReadBlockSync			= new JcThreadSyncObject();
	private boolean mReadCompleted							= false;
	private boolean mBlockOnEmpty							= false;

	public JcByteBuffer(int pFrameSize) {
		if (pFrameSize < 1)
			throw new IllegalArgumentException("Frame size must be > 0!");
		mFrameSize = pFrameSize;
	}

	public JcByteBuffer() {
		this(20480);
	}

	public void resetWritePosition() {
		// Frames are kept, so later writes overwrite the old data from the start. A reader whose
		// position lies beyond the new write position then sees a negative available count.
		mWritePosition = 0;
	}

	public JcByteBufferInputStream createInputStream() {
		return new JcByteBufferInputStream(this);
	}

	public JcByteBufferOutputStream getOutputStream() {
		return mOutputStream;
	}

	public int getTotalBytes() {
		return mWritePosition;
	}

	public int getAvailableBytes(int pReadPosition) {
		return mWritePosition - pReadPosition;
	}

	public boolean isClosed() {
		return mClosed;
	}

	public void ensureNotClosed() throws JcXStreamClosedException {
		if (mClosed)
			throw new JcXStreamClosedException("JcByteBuffer is closed!");
	}

	public void setBlockReadOnEmpty() {
		mBlockOnEmpty = true;
	}

	public void setReadCompleted() {
		mReadCompleted = true;
		mReadBlockSync.notifyAllThreads();
	}

	public boolean isReadCompleted() {
		return mReadCompleted;
	}

	public boolean waitForAvailableData(int pReadPosition) {
		// Returns false at once when blocking is off or the producer has finished. The 300 ms
		// timed wait means the condition is rechecked even if a notify arrives before the wait
		// starts.
		while (getAvailableBytes(pReadPosition) <= 0) // continue waiting until there are bytes available
			if (!mBlockOnEmpty || mReadCompleted ) return false;
			else mReadBlockSync.waitForNotify(300);
		return true;
	}

	void write(byte[] pBuffer, int pOffset, int pLength) {
		JcUArray._ensureValidAccess(pBuffer, pOffset, pLength);
		ensureNotClosed();
		// Splits the copy at frame boundaries. For example, with a frame size of 4, write position
		// 6 and a length of 5: frame 1 gets 2 bytes at offset 2, giving position 8, then a new
		// frame 2 gets 3 bytes, giving 11.
		int done = 0;
		do {
			////////////////////////////////////////////////////////////////////////////////////////////////////
			// next pool byte array under write position
			final int frameIndex = mWritePosition / mFrameSize;
			byte[] frame;
			// Because the write position only moves forward by the bytes copied, the needed frame
			// is either existing or exactly the next one to append. A zero-length write at a frame
			// boundary therefore still appends an empty frame.
			if (mFrameList.getItemCount() <= frameIndex) {
				final byte[] newFrame;
				mFrameList.addItem(newFrame = new byte[mFrameSize]);
				frame = newFrame;
			} else {
				frame = mFrameList.getItem(frameIndex);
			}
			////////////////////////////////////////////////////////////////////////////////////////////////////
			// frame-param calculation
			final int posInFrame = mWritePosition % mFrameSize;
			final int bytesLeftInFrame = mFrameSize - posInFrame;
			final int toDo = Math.min(pLength - done, bytesLeftInFrame);
			////////////////////////////////////////////////////////////////////////////////////////////////////
			// move data
			System.arraycopy(pBuffer, pOffset + done, frame, posInFrame, toDo);
			done += toDo;
			mWritePosition += toDo;
		} while (done < pLength);
		////////////////////////////////////////////////////////////////////////////////////////////////////
		// handle blocking
		mReadBlockSync.notifyAllThreads();
		EVENT_BYTES_AVAILABLE.triggerInOwnThread(this);
	}

	/**
	 * 
	 * @return The amount of bytes read
	 */
	public int read(int pReadPosition, byte[] pBuffer, int pOffset, int pLength) {
		if (pLength < 0)
			throw new IllegalArgumentException("Length must be > 0!");
		if (pLength == 0)
			return 0;
		// Returns -1, like an input stream end, when there is nothing to read and no waiting
		// applies. The closed check comes after the wait, so a reader woken by close gets an
		// exception or -1 rather than data.
		if (!waitForAvailableData(pReadPosition))
			return -1;
		ensureNotClosed();
		int done = 0;
		int readPos = pReadPosition;
		int bytesLeftToRead = mWritePosition - readPos;
		// Copies at most what is available, not what was asked. For example, with a frame size of
		// 4, write position 7, read position 2 and a length of 10, it copies 2 bytes from frame 0,
		// then 3 from frame 1, and returns 5. The caller must advance its own position by the
		// returned count.
		int bytesToCopy = Math.min(pLength, mWritePosition - readPos);
		do {
			////////////////////////////////////////////////////////////////////////////////////////////////////
			// frame-index calculation
			final byte[] frame = mFrameList.getItem(readPos / mFrameSize);
			////////////////////////////////////////////////////////////////////////////////////////////////////
			// frame-param calculation
			final int posInFrame = readPos % mFrameSize;
			final int bytesLeftInFrame = mFrameSize - posInFrame;
			final int bytesLeftToCopy = pLength - done;
			final int toDo = JcUMath.minInt(bytesLeftToCopy, bytesLeftInFrame, mWritePosition - readPos);
			////////////////////////////////////////////////////////////////////////////////////////////////////
			// move data
			System.arraycopy(frame, posInFrame, pBuffer, pOffset + done, toDo);
			done += toDo;
			readPos += toDo;
		} while (done < bytesToCopy);
		return done;
	}

	public int getByte(int pReadPosition) {
		if (!waitForAvailableData(pReadPosition))
			return -1;
		////////////////////////////////////////////////////////////////////////////////////////////////////
		// frame-index calculation
		final byte[] frame = mFrameList.getItem(pReadPosition / mFrameSize);
		////////////////////////////////////////////////////////////////////////////////////////////////////
		// frame-param calculation
		final int posInFrame = pReadPosition % mFrameSize;
		// Masking gives 0 to 255, so a data byte can never be confused with the -1 end marker.
		return frame[posInFrame] & 0xFF;
	}

	public byte[] getFrame(int pFrameIndex) {
		final byte[] frame = mFrameList.getItem(pFrameIndex);
		return frame;
	}

	/**
	 * reads all of all available data in the given inputstream into this bytebuffer
	 * @return the amount of bytes read
	 */
	public int readFromStream(InputStream pIs, int pMaxBytes) throws IOException {
		final byte[] buf = new byte[mFrameSize];
		int done = 0;
		do {
			// pMaxBytes of -1 means no limit. Otherwise each chunk is capped so the total never
			// exceeds pMaxBytes.
			final int readBytes = pMaxBytes == -1 ? mFrameSize : Math.min(mFrameSize, pMaxBytes - done);
			final int bytes = pIs.read(buf, 0, readBytes);
			if (bytes == -1)
				break;
			// Each chunk is written as soon as it arrives, so blocked readers can consume data
			// while the stream is still loading.
			write(buf, 0, bytes);
			done += bytes;
		} while (true && (pMaxBytes == -1 || done < pMaxBytes));
		// Marks the buffer complete even when the loop stopped at pMaxBytes rather than at end of
		// stream, which releases all waiting readers.
		setReadCompleted();
		return done;
	}

	/**
	 * reads all of all available data in the given inputstream into this bytebuffer
	 * @return the amount of bytes read
	 */
	public int readFromStream(InputStream pIs) throws IOException {
		return readFromStream(pIs, -1);
	}

	/**
	 * @return a byte array containing all written data of content
	 */
	public byte[] getAllData() {
		final byte[] ret = new byte[getTotalBytes()];
		int done = 0;
		int frameIndex = 0;
		final int maxPos = mWritePosition;
		if (maxPos == 0) return ret; // no frame exists yet
		do {
			final byte[] frame = mFrameList.getItem(frameIndex);
			// Every frame is full except possibly the last one. For example, with a frame size of
			// 4 and write position 10, it copies 4, 4 and then 2 bytes.
			final int totalLeft = maxPos - frameIndex * mFrameSize;
			final int maxBytes = Math.min(totalLeft, mFrameSize);
			System.arraycopy(frame, 0, ret, done, maxBytes);
			done += maxBytes;
			frameIndex++;
		} while (done < maxPos);
		return ret;
	}

	@Override
	public void close() {
		// Blocking is switched off and the buffer is marked complete, so every reader waiting in
		// waitForAvailableData returns instead of waiting forever.
		mClosed = true;
		mBlockOnEmpty = false;
		setReadCompleted();
	}

	@Override
	public String toString() {
		final byte[] buf = mFrameList.getItem(0);
		String msg = buf == null ? "[null]" : new String();
		return "JcByteBuffer wp=" + mWritePosition + "<" + msg + ">";
	}
}
