/*
 * A static collection of constants and helpers: buffer sizes, shared -1 sentinels, power-of-two
 * unsigned ranges, null-and-empty checks, lambda runners that swallow failures, and a delayed JVM
 * exit.
 */
package jc.lib;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;

import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.JcUThread;

public class Jc {
	/**
	 * Stays eight below Integer.MAX_VALUE, because some JVMs reserve header words and refuse array
	 * lengths right at the limit.
	 */
	public static final int MAX_ARRAY_LENGTH = Integer.MAX_VALUE - 8;

	/**
	 * 200 * 1024 = 204800 bytes; the network buffer is 20 * 1024 = 20480 bytes.
	 */
	public static final int BUFFER_SIZE = 200 * 1024;
	public static final int BUFFER_SIZE_NET = 20 * 1024;

	/**
	 * All six sentinels equal -1, so a result cannot tell them apart by value.
	 */
	public static final int FALSE = -1;
	public static final int INVALID = -1;
	public static final int NOT_FOUND = -1;
	public static final int UNUSED = -1;
	public static final int END_OF_STREAM = -1;
	public static final int NO_LIMIT = -1;

	/**
	 * Each holds 2 to the power of the bit width, for example 256 for 8 bits and 65536 for 16;
	 * Math.pow is exact for these powers before the cast.
	 */
	public static final short UINT8_MAX_VALUE = (short) Math.pow(2, 8);
	public static final int UINT16_MAX_VALUE = (int) Math.pow(2, 16);
	public static final long UINT32_MAX_VALUE = (long) Math.pow(2, 32);
	/**
	 * A BigInteger is needed because 2^64 = 18446744073709551616 does not fit in a long.
	 */
	public static final BigInteger UINT64_MAX_VALUE = BigInteger.valueOf(2).pow(64);

	public static final int NULL_LENGTH = -1;
	public static final String NULL_STRING = "[null]";
	public static final Object NULL_VALUE = null;
	public static final String NULL_STRINGVALUE = null;

	/**
	 * Returns true.
	 */
	public static boolean getTrue() { return true; }

	/**
	 * Returns true if given pObject is not null.
	 */
	public static boolean isValid(Object pObject) { return pObject != null ? true : false; }

	/**
	 * Null and empty collections or maps both count as invalid, and the same rule holds for every
	 * array overload below.
	 */
	public static boolean isValid(Collection<?> pCollection) { return pCollection != null && !pCollection.isEmpty() ? true : false; }

	public static boolean isValid(Map<?, ?> pMap) { return pMap != null && !pMap.isEmpty() ? true : false; }

	public static boolean isValid(Object[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(boolean[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(byte[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(short[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(int[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(long[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(float[] pArray) { return pArray != null && pArray.length > 0; }

	public static boolean isValid(double[] pArray) { return pArray != null && pArray.length > 0; }

	public static void doNothing() {}

	/**
	 * Discards any Throwable, Errors included, and reports nothing.
	 */
	public static void run(JcULambda.JcLambda_Err pLambda) { try { pLambda.run(); } catch (Throwable e) {} }

	/**
	 * Returns the failure instead of throwing it: null on success, or the caught Exception. A null
	 * item or null lambda yields an IllegalArgumentException without running anything, and
	 * throwables that are not Exceptions still propagate.
	 */
	public static <T> Exception run(T pItem, JcULambda.JcLambda_T_Ex<T> pLamda) {
		if (pItem == null) return new IllegalArgumentException("Given item for Jc.run(item, lambda) is null!");
		if (pLamda == null) return new IllegalArgumentException("Given lambda for Jc.run(item, lambda) is null!");
		try {
			pLamda.run(pItem);
			return null;
		} catch (Exception e) { return e; }
	}

	/**
	 * Each func overload returns the lambda's value, or pDefault when it throws anything; for
	 * example, func(() -> Integer.parseInt("x"), 0) returns 0.
	 */
	public static boolean func(JcULambda.JcLambda_rBool_Ex pLambda, boolean pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static byte func(JcULambda.JcLambda_rByte_Ex pLambda, byte pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static short func(JcULambda.JcLambda_rShort_Ex pLambda, short pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static int func(JcULambda.JcLambda_rInt_Ex pLambda, int pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static long func(JcULambda.JcLambda_rLong_Ex pLambda, long pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static float func(JcULambda.JcLambda_rFloat_Ex pLambda, float pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static double func(JcULambda.JcLambda_rDouble_Ex pLambda, double pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	public static <T> T func(JcULambda.JcLambda_rT_Ex<T> pLambda, T pDefault) { try { return pLambda.run(); } catch (Throwable e) { return pDefault; } }
	/**
	 * Uses null as the fallback value.
	 */
	public static <T> T func(JcULambda.JcLambda_rT_Ex<T> pLambda) { return func(pLambda, null); }

	/**
	 * Runs the consumer only for a non-null item; a null item is silently skipped.
	 */
	public static <T> void withValid(T pItem, Consumer<T> pConsumer) {
		if (pItem != null)
			pConsumer.accept(pItem);
	}

	/**
	 * If pAsDaemon, thread will be a daemon thread
	 */
	public static void exitLater(int pMS, boolean pAsDaemon, int pExitCode) {
		// Sleeps pMS milliseconds and then ends the whole JVM with pExitCode.
		Runnable lambda = () -> { JcUThread.sleep(pMS); System.exit(pExitCode); };
		// A daemon thread does not keep the JVM alive, so the program may end by itself before the
		// delay runs out; a non-daemon thread holds the JVM until the exit happens.
		if (pAsDaemon)
			JcUThread.startDaemonThread("JC Exit Thread", lambda);
		else
			JcUThread.start("JC Exit Thread", lambda);
	}

	/**
	 * The shorter overloads default to exit code 0, a daemon thread and a delay of 1000 ms.
	 */
	public static void exitLater(int pMS, boolean pAsDaemon) {	exitLater(pMS, pAsDaemon, 0); }
	public static void exitLater(int pMS) { exitLater(pMS, true); }
	public static void exitLater() { exitLater(1000); }


	public static Object getNull() { return null; }


}
