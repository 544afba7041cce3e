package jc.lib.io.files.nio;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import jc.lib.collection.map.JcMultiMap;
import jc.lib.lang.thread.JcUThread;

/**
 * Problem: Das Programm nutzt mehrere Threads. Es ist wichtig, daß Files niemals von einem anderen Thread gelesen oder beschrieben werden, während sie von einem ganderen Thread bereits genutzt werden.
 * Lösung: Bevor auf ein File zugegriffen wird, muß Access() en holen werden. Wenn das ausgeführte Program nicht mehr auf das File zugreifen möchte, muß close() ausgeführt werden.
 * Ergebnis: Solange Access() vom Calling Thread gehalten wird, hat kein anderer Thread Zugriff auf das Objekt.
 * Gesperrt wird pro Wurzel (root) des realen Pfades.
 */
public class JcUFileAccessManager {

	/**
	 * Hands out the lock for one root: holding an Access with a queue means this thread took the
	 * root's single token, and close() puts it back.
	 */
	public static class Access implements Closeable {
		/**
		 * The one token per root: a queue holding it means the root is free, an empty queue means
		 * a holder has it.
		 */
		static final Object QO = new Object();
		private final LinkedBlockingQueue<Object> mQ;

		public Access(LinkedBlockingQueue<Object> pQ) {
			this.mQ = pQ;
		}

		@Override
		public void close() throws IOException {
			// An invalid Access has no queue, so closing it returns no token.
			if (this.mQ != null)
				this.mQ.add(QO);
		}

		public boolean isValid() {
			if (this.mQ != null) return true;
			else return false;
		}
	}

	public static boolean																	SUPRESS_ERRORS			= false;
	private static final HashMap<Path /* rootPath */, LinkedBlockingQueue<Object>>			sRoots					= new HashMap<>();
	private static final JcMultiMap<Path/* resource */, Thread/* accessing */>				sResource2Threads		= new JcMultiMap<>();	// threads waiting for access to a resource
	private static final HashSet<Thread>													sWaitingThreads			= new HashSet<>(); // threads currently waiting inside getAccess()
	private static final HashMap<Thread/* Thread */, Path /* Resource */>					sThread2Resource		= new HashMap<>(); // resource each waiting thread asked for

	/**
	 * Blocks until the lock for the root of the given path is acquired.
	 *
	 * @param pPath
	 *            path of the resource
	 * @return never returns null; if Access::isValid() of the returned object is false, the access was NOT acquired
	 */
	public static Access getAccess(final Path pPath) {
		if (pPath == null) return new Access(null); // no path: return invalid object
		final Thread ct = Thread.currentThread();
		try {
			synchronized (sResource2Threads) {
				// Registered before toRealPath and take() so cancelAccess(Path) can reach this
				// thread while it waits; the key is the Path as passed, so cancelling must use an
				// equal Path.
				sResource2Threads.put(pPath, ct);
				sWaitingThreads.add(ct);
				sThread2Resource.put(ct, pPath); // zum testen
			}
			// toRealPath needs the file to exist; a missing file throws IOException and yields an
			// invalid Access. Locking by root makes every file on one drive share a lock, e.g.
			// C:\a and C:\b wait for each other.
			final Path rootPath = pPath.toRealPath();
			final Path root = rootPath.getRoot();
			LinkedBlockingQueue<Object> q;
			synchronized (sRoots) {
				q = sRoots.get(root);
				if (q == null) {
					q = new LinkedBlockingQueue<>();
					sRoots.put(root, q); // synchronized else concurrent threads might put their own copyies of roots
					// A new queue starts with one token so the first caller gets through at once.
					q.add(Access.QO); // fill the lock object
				}
			}
			try {
				// Blocks until the current holder calls close().
				q.take();
				return new Access(q);
			} catch (final InterruptedException e) {
				return new Access(null); // interrupted while waiting, e.g. by cancelAccess(): return invalid object
			}
		} catch (final IOException e) {
			System.err.println("Error while getting access for file " + pPath + ": " + e);
			return new Access(null);
		} finally {
			// Runs on every exit, success included, so these maps only ever list threads still
			// waiting, never holders.
			synchronized (sResource2Threads) {
				sResource2Threads.removeItem(pPath, ct);
				sWaitingThreads.remove(ct); // this thread is no longer waiting
				sThread2Resource.remove(ct, pPath); // ONLY REMOVE IF VALUE MATCHES
			}
		}
	}

	/**
	 * pFile must not be null.
	 */
	public static Access getAccess(final File pFile) {
		return getAccess(pFile.toPath());
	}

	/**
	 * Interrupts only threads still waiting on this exact path; a thread already holding access is
	 * not listed and keeps it.
	 */
	public static void cancelAccess(final Path pPath) {
		synchronized (sResource2Threads) {
			final Collection<Thread> threads = sResource2Threads.getValues(pPath);
			if (threads == null) return;
			for (final Thread t : new java.util.ArrayList<>(threads)) // copy: interrupted threads remove themselves
				t.interrupt();
		}
	}

	public static void cancelAccess(final File pFile) {
		if (pFile != null) cancelAccess(pFile.toPath());
	}

	/**
	 * Threads not waiting in getAccess() are left alone, so a holder is never interrupted here.
	 */
	public static void cancelAccess(final Thread pThread) {
		synchronized (sResource2Threads) {
			if (pThread != null && sWaitingThreads.contains(pThread)) pThread.interrupt();
		}
	}

	public static int getNumberOfWaitingThreads() {
		synchronized (sResource2Threads) {
			return sWaitingThreads.size();
		}
	}

	/**
	 * The two D: files share one lock and run one after the other, while the C: file can overlap
	 * with them.
	 */
	public static void main(final String[] args) {
		final String fileNames[] = { "C:\\Windows\\bfsvc.exe", "D:\\Eberron_Map_32x20.jpg", "D:\\jc\\lib\\Jc.class" };
		final long startMS = System.currentTimeMillis();
		for (final String fileName : fileNames) {
			JcUThread.start(() -> {
				final File f = new File(fileName);

				System.out.println(System.currentTimeMillis() - startMS + "\t" + "Trying to get access for " + f);
				JcUThread.sleep(500);
				System.out.println();
				try (Access access = getAccess(f);) {
					System.out.println(System.currentTimeMillis() - startMS + "\t" + "Got access for " + f);
					JcUThread.sleep((int) (2000 + Math.random() * 3000));
					System.out.println(System.currentTimeMillis() - startMS + "\t" + "Releasing access for " + f);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			});
		}
		System.out.println("App Main Thread ends here.");
	}

	public static String toString_() {
		final StringBuilder sb = new StringBuilder();
		synchronized (sResource2Threads) {
			for (Map.Entry<Thread, Path> e : sThread2Resource.entrySet()) {
				sb.append("	" + e.getKey() + "	=> " + e.getValue() + "\n");
			}
		}
		return sb.toString();
	}

}
// eof
