package jc.lib.io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.lang.thread.event.JcEvent;

/** Copies an InputStream into an OutputStream in its own thread, reporting progress through {@link #EVENT}. */
public class JcStreamTransfer {

	public enum JcEStreamTransferStatus {
		CREATED, RUNNING, COMPLETED, STOPPED, FAILED
	}

	/** Fired after each chunk and once at the end; read {@link #bytesTransferred} and {@link #getStatus()}. */
	public final JcEvent<JcStreamTransfer> EVENT = new JcEvent<>();

	public volatile long bytesTransferred;

	private final InputStream	mIn;
	private final OutputStream	mOut;
	private final int			mChunkBytes;
	private final boolean		mCloseIn;
	private final boolean		mCloseOut;

	private volatile JcEStreamTransferStatus	mStatus	= JcEStreamTransferStatus.CREATED;
	private volatile boolean					mStopRequested;
	private volatile IOException				mError;
	private Thread								mThread;

	/**
	 * @param pChunkBytes size of the chunks copied between two {@link #EVENT}s
	 * @param pCloseIn close the InputStream when done
	 * @param pCloseOut close the OutputStream when done
	 * @param pAutoStart start the transfer thread right away
	 */
	public JcStreamTransfer(final InputStream pIn, final OutputStream pOut, final int pChunkBytes, final boolean pCloseIn, final boolean pCloseOut, final boolean pAutoStart) {
		mIn = pIn;
		mOut = pOut;
		mChunkBytes = pChunkBytes > 0 ? pChunkBytes : 8192;
		mCloseIn = pCloseIn;
		mCloseOut = pCloseOut;
		if (pAutoStart) start();
	}

	/** Starts the copy in a new daemon thread and returns it. */
	public synchronized Thread start() {
		if (mThread != null) return mThread;
		mStatus = JcEStreamTransferStatus.RUNNING;
		mThread = new Thread(this::run, getClass().getSimpleName());
		mThread.setDaemon(true);
		mThread.start();
		return mThread;
	}

	/** Asks a running transfer to stop after the current chunk. Does nothing once the transfer has ended. */
	public void stop() {
		mStopRequested = true;
	}

	public JcEStreamTransferStatus getStatus() {
		return mStatus;
	}

	/** @return the error that ended the transfer with {@link JcEStreamTransferStatus#FAILED}, or null */
	public IOException getError() {
		return mError;
	}

	private void run() {
		try {
			final boolean completed = copy(mIn, mOut, mChunkBytes, this);
			mStatus = completed ? JcEStreamTransferStatus.COMPLETED : JcEStreamTransferStatus.STOPPED;
		} catch (final IOException e) {
			mError = e;
			mStatus = JcEStreamTransferStatus.FAILED;
		} finally {
			try {
				if (mCloseIn) mIn.close();
			} catch (final IOException e) { /* ignore */ }
			try {
				if (mCloseOut) mOut.close();
			} catch (final IOException e) { /* ignore */ }
			EVENT.trigger(this);
		}
	}

	/**
	 * The copy loop: copies until EOF, or until pTransfer asks to stop; closes nothing.
	 * @param pTransfer if not null, its byte count is updated and its EVENT fired after each chunk
	 * @return true if EOF was reached, false if stopped
	 */
	static boolean copy(final InputStream pIn, final OutputStream pOut, final int pChunkBytes, final JcStreamTransfer pTransfer) throws IOException {
		final byte[] buffer = new byte[Math.min(pChunkBytes, 64 * 1024)];
		long total = 0;
		long sinceEvent = 0;
		while (true) {
			if (pTransfer != null && pTransfer.mStopRequested) return false;
			final int read = pIn.read(buffer);
			if (read < 0) break;
			pOut.write(buffer, 0, read);
			total += read;
			sinceEvent += read;
			if (pTransfer != null) {
				pTransfer.bytesTransferred = total;
				if (sinceEvent >= pChunkBytes) {
					sinceEvent = 0;
					pTransfer.EVENT.trigger(pTransfer);
				}
			}
		}
		pOut.flush();
		return true;
	}

}
