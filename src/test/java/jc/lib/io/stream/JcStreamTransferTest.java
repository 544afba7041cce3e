package jc.lib.io.stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

import jc.lib.io.stream.JcStreamTransfer.JcEStreamTransferStatus;

class JcStreamTransferTest {

	private static byte[] data(final int pSize) {
		final byte[] ret = new byte[pSize];
		new Random(7).nextBytes(ret);
		return ret;
	}

	/** as JcSmallUpdateChecker.downloadJarFile uses it */
	@Test void copiesWithProgressAndStaysCompletedAfterStop() throws Exception {
		final byte[] in = data(1_234_567);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final JcStreamTransfer t = new JcStreamTransfer(new ByteArrayInputStream(in), out, 500_000, false, false, false);
		final List<Long> progress = Collections.synchronizedList(new ArrayList<>());
		t.EVENT.addListener(l -> progress.add(Long.valueOf(l.bytesTransferred)));
		assertEquals(JcEStreamTransferStatus.CREATED, t.getStatus());

		t.start().join();
		t.stop(); // the progress window's close() may do this after join(): the result must stay
		assertEquals(JcEStreamTransferStatus.COMPLETED, t.getStatus());
		assertArrayEquals(in, out.toByteArray());
		assertTrue(progress.size() >= 3, "events per 500 kB chunk and at the end: " + progress);
		assertEquals(in.length, progress.get(progress.size() - 1).longValue());
	}

	@Test void stopAndFailure() throws Exception {
		final CountDownLatch firstChunk = new CountDownLatch(1);
		final CountDownLatch stopped = new CountDownLatch(1);
		final InputStream endless = new InputStream() {
			@Override public int read() {
				return 1;
			}
			@Override public int read(final byte[] b, final int off, final int len) {
				return len;
			}
		};
		final JcStreamTransfer t = new JcStreamTransfer(endless, new ByteArrayOutputStream() {
			@Override public synchronized void write(final byte[] b, final int off, final int len) {
				firstChunk.countDown();
				try {
					stopped.await();
				} catch (final InterruptedException e) { /* end */ }
			}
		}, 1000, false, false, false);
		final Thread th = t.start();
		firstChunk.await();
		t.stop();
		stopped.countDown();
		th.join(5000);
		assertEquals(JcEStreamTransferStatus.STOPPED, t.getStatus());

		final JcStreamTransfer f = new JcStreamTransfer(new InputStream() {
			@Override public int read() throws IOException {
				throw new IOException("line lost");
			}
		}, new ByteArrayOutputStream(), 1000, true, true, true); // auto start
		f.start().join(5000);
		assertEquals(JcEStreamTransferStatus.FAILED, f.getStatus());
	}

	@Test void utilityTransferCountsWithoutClosing() throws IOException {
		final byte[] in = data(20_000);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final List<Long> counts = new ArrayList<>();
		final ByteArrayInputStream is = new ByteArrayInputStream(in);
		assertEquals(in.length, JcUStream.transfer(is, out, c -> counts.add(c)));
		assertArrayEquals(in, out.toByteArray());
		assertEquals(in.length, counts.get(counts.size() - 1).longValue());
		assertEquals(0, JcUStream.runTransfer(is, out)); // still open, at EOF
	}

}
