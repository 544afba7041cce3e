/*
 * Collects functional interfaces that differ by argument count, return type and whether they
 * declare Exception or Throwable, plus static iteration helpers, two null-aware toString
 * resolvers, BiPredicate factories and two wrapper classes. The forEach helpers each walk an
 * Iterable once and hand every element to a callback. The abortable variants stop at the first
 * false result, and the counting variants also pass a zero-based position. The wrappers let a
 * lambda decide how an item hashes or compares, so the item can be used as a hash key. No member
 * keeps shared mutable state.
 */
package jc.lib.lang.lambdas;

import java.util.Objects;
import java.util.function.BiPredicate;

public class JcULambda {
	/**
	 * wie Consumer<T> action<br>
	 *
	 * @param <T>
	 */
	@FunctionalInterface
	public static interface JcLambda_T<T> {
		public void run(final T pItem);
	}

	/**
	 * Declares Throwable, so callers can pass code that throws any checked exception or an Error
	 * without wrapping it.
	 */
	@FunctionalInterface
	public static interface JcLambda_T_Err<T> {
		public void run(final T pItem) throws Throwable;
	}

	@FunctionalInterface
	public static interface JcLambda_T_Ex<T> {
		public void run(final T pItem) throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_TU<T, U> {
		public void run(final T pItem, final U pOther);
	}

	@FunctionalInterface
	public static interface JcLambda_TUV<T, U, V> {
		public void run(final T pItem, final U pOther, final V pThird);
	}

	@FunctionalInterface
	public static interface JcLambda_TUV_Ex<T, U, V> {
		public void run(final T pItem, final U pOther, final V pThird) throws Exception;
	}

	/**
	 * Receives the item together with a current progress count and its maximum, both as plain
	 * ints.
	 */
	@FunctionalInterface
	public static interface JcProgressParam<T> {
		public void run(final T pItem, final int pProgress, final int pMax);
	}

	/**
	 * wie BiConsumer<T, U> action<br>
	 *
	 * @param <T>
	 */
	@FunctionalInterface
	public static interface JcSourceParam<T, U> {
		public void run(final T pSource, final U pParam);
	}

	@FunctionalInterface
	public static interface JcLambda_TUVW<T, U, V, W> {
		public void run(final T pItem, final U pOther, final V pThird, final W pFour);
	}

	@FunctionalInterface
	public static interface JcLambda_rT<T> {
		public T run();
	}

	@FunctionalInterface
	public static interface JcLambda_rT_Err<T> {
		public T run() throws Throwable;
	}

	@FunctionalInterface
	public static interface JcLambda_rT_Ex<T> {
		public T run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcGenericLambdaTest<T> {
		public boolean run(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_TUrBool<T, U> {
		public boolean run(T pItem, U pOther);
	}

	@FunctionalInterface
	public static interface JcLambda_TUVrW<T, U, V, W> {
		public W run(final T pItem, final U pOther, final V pThird);
	}

	@FunctionalInterface
	public static interface JcLambda_TUVrBool_Ex<T, U, V> {
		public boolean run(final T pItem, final U pOther, final V pThird) throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_TrBool<T> {
		public boolean run(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_rInt {
		public int run();
	}

	@FunctionalInterface
	public static interface JcLambda_rInt_Ex {
		public int run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rLong {
		public long run();
	}

	@FunctionalInterface
	public static interface JcLambda_rLong_Ex {
		public long run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rDouble {
		public double run();
	}

	@FunctionalInterface
	public static interface JcLambda_rDouble_Ex {
		public double run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rFloat {
		public float run();
	}

	@FunctionalInterface
	public static interface JcLambda_rFloat_Ex {
		public float run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rByte {
		public byte run();
	}

	@FunctionalInterface
	public static interface JcLambda_rByte_Ex {
		public byte run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rShort {
		public short run();
	}

	@FunctionalInterface
	public static interface JcLambda_rShort_Ex {
		public short run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rBool {
		public boolean run();
	}

	@FunctionalInterface
	public static interface JcLambda_rBool_Ex {
		public boolean run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_rChar_Ex {
		public boolean run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_TTrLong<T> {
		public long run(T pItem1, T pItem2);
	}

	@FunctionalInterface
	public static interface JcLambda_TrLong<T> {
		public long run(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_TrInt<T> {
		public int run(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_TrDouble<T> {
		public double run(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_TrU<T, U> {
		public U run(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_TrU_Ex<T, U> {
		public U run(T pItem) throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_TTrU<T, U> {
		public U run(final T pItem1, final T pItem2);
	}

	@FunctionalInterface
	public static interface JcLambda_TUrV<T, U, V> {
		public V run(final T pItem, final U pOther);
	}

	@FunctionalInterface
	public static interface JcLambda_TUrV_Ex<T, U, V> {
		public V run(final T pItem, final U pOther) throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_TrT<T> {
		public T run(final T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_TTrT<T> {
		public T run(final T pItem, final T pOther);
	}

	@FunctionalInterface
	public static interface JcLambda_TTrBool<T> {
		public boolean run(T pItem1, T pItem2);
	}

	/**
	 * Same shape as JcLambda_TrInt, but the method is named get instead of run, so the two are not
	 * interchangeable at call sites.
	 */
	@FunctionalInterface
	public static interface JcLambda_Generic2Int<T> {
		public int get(T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda {
		public void run();
	}

	@FunctionalInterface
	public static interface JcLambda_Ex {
		public void run() throws Exception;
	}

	@FunctionalInterface
	public static interface JcLambda_Err {
		public void run() throws Throwable;
	}

	@FunctionalInterface
	public static interface JcLambda_bool {
		public void run(boolean pArg);
	}

	@FunctionalInterface
	public static interface JcLambda_longRbool {
		public boolean run(long pArg);
	}

	/**
	 * Takes the index first and the item second, the reverse of JcIndexedPredicate below, so
	 * lambdas written for one do not fit the other.
	 */
	@FunctionalInterface
	public static interface JcLambda_intTrbool<T> {
		public boolean run(int pIndex, T pItem);
	}

	@FunctionalInterface
	public static interface JcLambda_long {
		public void run(long pArg);
	}

	@FunctionalInterface
	public static interface JcLambda_doubleRDouble {
		public double run(double pArg);
	}

	@FunctionalInterface
	public static interface JcIndexedPredicate<T> {
		public boolean run(T pItem, int pIndex);
	}

	/**
	 * Turns an item into text, mapping null to the visible marker "[ null ]" instead of throwing.
	 */
	public static class JcDefaultResolver<T> implements JcLambda_TrU<T, String> {
		@Override
		public String run(final T pItem) {
			if (pItem == null) {
				return "[ null ]";
			}//else
			return pItem.toString();
		}
	}

	/**
	 * Like JcDefaultResolver, but null becomes the empty string, so null elements leave no text
	 * when results are joined.
	 */
	public static class JcArrayResolver<T> implements JcLambda_TrU<T, String> {
		@Override
		public String run(final T pItem) {
			if (pItem == null) {
				return "";
			}
			return pItem.toString();
		}
	}

	@FunctionalInterface
	public static interface ForEachIf<T> {
		void run(final T pItem);
	}

	/**
	 * Inherits run(T) returning boolean from JcGenericLambdaTest, which is what forEachAbortable
	 * reads to decide whether to continue.
	 */
	@FunctionalInterface
	public static interface ForEachAbortableIf<T> extends JcGenericLambdaTest<T> {
		// Run code for each item, if false return, then break loop
	}

	@FunctionalInterface
	public static interface ForEachCountingIf<T> {
		void run(final T pItem, final int pIndex);
	}

	/**
	 * A null iterable is a no-op. A null callback only fails, with NullPointerException, once
	 * there is a first element to pass.
	 */
	public static <T> void forEach(final Iterable<T> pIterable, final ForEachIf<T> pLambdaCode) {
		if (pIterable == null) { return; }
		for (final T t : pIterable) {
			pLambdaCode.run(t);
		}
	}

	/**
	 * Stops at the first false: for items a, b, c with a callback returning false on b, c is never
	 * visited.
	 */
	public static <T> void forEachAbortable(final Iterable<T> pIterable, final ForEachAbortableIf<T> pLambdaCode) {
		if (pIterable == null) { return; }
		for (final T t : pIterable) {
			final boolean ok = pLambdaCode.run(t);
			if (!ok) break;
		}
	}

	/**
	 * The index starts at 0 and is post-incremented, so the first element gets 0, the second 1,
	 * and so on.
	 */
	public static <T> void forEachCounting(final Iterable<T> pIterable, final ForEachCountingIf<T> pLambdaCode) {
		if (pIterable == null) { return; }
		int index = 0;
		for (final T t : pIterable) {
			pLambdaCode.run(t, index++);
		}
	}

	@FunctionalInterface
	public interface ForEachCountingAbortableIf<T> {
		boolean run(final T pItem, final int pIndex);
	}

	/**
	 * The element that returns false still gets its index before the loop breaks. For a, b, c
	 * stopping at b, the callback sees (a,0) and (b,1).
	 */
	public static <T> void forEachCountingAbortable(final Iterable<T> pIterable, final ForEachCountingAbortableIf<T> pLambdaCode) {
		if (pIterable == null) { return; }
		int index = 0;
		for (final T t : pIterable) {
			final boolean ok = pLambdaCode.run(t, index++);
			if (!ok) break;
		}
	}

	/**
	 * Compares references only, so two separate new String("a") instances fail this test but pass
	 * EQUALITY.
	 */
	public static final <T> BiPredicate<T,T> IDENTITY(){
		return (p,q) -> p == q; // zB sind 2x new Object() nicht identity gleich, null ist identity gleich zu null
	}

	/**
	 * Objects.equals gives true for two nulls and false for one null; otherwise it defers to the
	 * first argument's equals.
	 */
	public static final <T> BiPredicate<T,T> EQUALITY(){
		return Objects::equals;
	}

	/**********************************************************/

	public static class JcLambdaHashcodeWrapper<T> {

		/**
		 * Public so callers can get the wrapped item back out after lookup in a hash collection.
		 */
		public final T mItem;
		/**
		 * Despite its name, this holds the hash lambda passed to the constructor; equals does not
		 * use it.
		 */
		private final JcLambda_TrU<T, Long> mEqualsLambda;

		public JcLambdaHashcodeWrapper(final T pItem, final JcLambda_TrU<T,Long> pHashcodeLambda) {
			this.mItem = pItem;
			this.mEqualsLambda = pHashcodeLambda;
		}

		@Override
		public boolean equals(final Object pObj) {
			// Object.equals is identity, so two wrappers around the same item are different keys
			// unless they are the same wrapper instance.
			return super.equals(pObj);
		}

		@Override
		public int hashCode() {
			// Runs the lambda on every call and narrows its Long with intValue, keeping the low 32
			// bits: 0x1_0000_0005L yields 5. A null result throws NullPointerException on
			// unboxing.
			return this.mEqualsLambda.run(mItem).intValue();
		}
	}

	/**********************************************************/

	public static class JcLambdaEqualsWrapper<T> {

		public final T mItem;
		private final JcLambda_TTrBool<T> mEqualsLambda;

		public JcLambdaEqualsWrapper(final T pItem, final JcLambda_TTrBool<T> pEqualsLambda) {
			this.mItem = pItem;
			this.mEqualsLambda = pEqualsLambda;
		}

		@Override
		public boolean equals(final Object pObj) {
			if (this == pObj) return true;
			if (pObj == null) return false;
			// Requires the exact same runtime class, so a subclass instance never equals a
			// base-class wrapper.
			if (getClass() != pObj.getClass()) return false;
			@SuppressWarnings("unchecked")
			final T other = ((JcLambdaEqualsWrapper<T>) pObj).mItem;
			// Only this wrapper's lambda is consulted, so a.equals(b) and b.equals(a) agree only
			// when both wrappers carry equivalent lambdas.
			return mEqualsLambda.run(this.mItem, other);
		}

		@Override
		public int hashCode() {
			// With a constant hash every wrapper lands in one bucket of a HashMap or HashSet, so
			// lookups fall back to calling equals on each entry in turn.
			return 0; // equality lambda is arbitrary, so all wrappers share one hash to stay consistent with equals
		}
	}

}
