/*
 * Models a three-valued logic value (TRUE, DEFAULT, FALSE) with a signed byte code, and offers
 * connectives, ordering by that code, conversions from primitives, wrappers, arrays and iterables,
 * and ways to resolve a state into a boolean or some other value. Each binary connective has a
 * JcETriState core plus boolean, Boolean and varargs overloads. The scalar overloads convert their
 * argument through of(...), so a null Boolean counts as DEFAULT. The varargs overloads fold left
 * through run and operation, starting from this. Resolution methods such as applyTo treat DEFAULT
 * as "keep the existing value", while TRUE and FALSE override it.
 */
package jc.lib.lang;

import java.util.ArrayList;
import java.util.Iterator;

import jc.lib.container.iterable.JcBooleanIterator;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;
import jc.lib.java.lang.exceptions.implementation.JcXImplementationError;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.variable.primitives.JcUDouble;
import jc.lib.lang.variable.primitives.JcUFloat;

/**
 * The constants carry codes that rise from FALSE (-1) through DEFAULT (0) to TRUE (+1), which is
 * the order min and max rely on. Iterating a state yields the plain booleans it admits.
 */
public enum JcETriState implements Iterable<Boolean> { //NOPMD for enumspattern
	TRUE(		(byte) +1),
	DEFAULT(	(byte)  0),
	FALSE(		(byte) -1);

	/**
	 * Signed code of the state. of(long) maps it back: 0 gives DEFAULT, 1 gives TRUE and -1 gives
	 * FALSE, so a round trip through getValue is exact for all three constants.
	 */
	public final byte mValue;

	JcETriState(final byte pValue) { mValue = pValue; }

	public JcETriState not()	{	if (this==TRUE)							return FALSE;	else if (this==FALSE)					return TRUE;				return DEFAULT;}
	public JcETriState inc()	{	if (this==TRUE)							return FALSE;	else if (this==FALSE)					return TRUE;				return DEFAULT;}
	public JcETriState dec()	{	if (this==TRUE)							return FALSE;	else if (this==FALSE)					return TRUE;				return DEFAULT;}
	public JcETriState pos()	{	if (this==TRUE)							return TRUE;	else if (this==FALSE)					return TRUE;				return DEFAULT;}
	public JcETriState neg()	{	if (this==TRUE)							return FALSE;	else if (this==FALSE)					return FALSE;				return DEFAULT;}
	public byte getValue()		{	return mValue;	}
	/**
	 * Strong Kleene conjunction: TRUE only when both sides are TRUE, FALSE as soon as either side
	 * is FALSE, and DEFAULT otherwise. For example, TRUE.and(DEFAULT) gives DEFAULT and
	 * DEFAULT.and(FALSE) gives FALSE.
	 */
	public JcETriState and(final JcETriState    pOther) 	{	if(this==TRUE			&& pOther==TRUE		) return TRUE		;	if(this==FALSE			|| pOther==FALSE		) return FALSE;	return DEFAULT;}
	public JcETriState and(final boolean 		pOther) 	{	return and(of(pOther));	}
	public JcETriState and(final Boolean 		pOther) 	{	return and(of(pOther));	}
	/**
	 * Folds this with each element from left to right. An empty or null array returns this
	 * unchanged, and null elements are handed to the lambda as they are.
	 */
	public JcETriState and(final JcETriState... pOthers)  	{	return run((p,q) -> p.and(q), pOthers);	}
	/**
	 * Negated conjunction: both TRUE gives FALSE, any FALSE gives TRUE, and any other pair gives
	 * DEFAULT.
	 */
	public JcETriState nand(final JcETriState    pOther) 	{	if(this==TRUE			&& pOther==TRUE		) return FALSE		;	if(this==FALSE			|| pOther==FALSE		) return TRUE;	return DEFAULT;}
	public JcETriState nand(final boolean 		pOther) 	{	return nand(of(pOther));	}
	public JcETriState nand(final Boolean 		pOther) 	{	return nand(of(pOther));	}
	public JcETriState nand(final JcETriState... pOthers)  	{	return run((p,q) -> p.nand(q), pOthers);	}
	/**
	 * TRUE on either side wins. Failing that, any DEFAULT gives DEFAULT, so FALSE results only
	 * when both sides are FALSE; FALSE.or(DEFAULT) therefore gives DEFAULT.
	 */
	public JcETriState or(final JcETriState    pOther)  {	if(this==TRUE			|| pOther==TRUE		) return TRUE		;	if((this==DEFAULT		|| pOther==DEFAULT	)) return DEFAULT;	return FALSE;}
	public JcETriState or(final boolean 	   pOther)  {	return or(of(pOther));	}
	public JcETriState or(final Boolean 	   pOther)  {	return or(of(pOther));	}
	public JcETriState or(final JcETriState... pOthers) {	return run((p,q) -> p.or(q), pOthers);	}
	/**
	 * Negated disjunction: any TRUE gives FALSE, any remaining DEFAULT gives DEFAULT, and only
	 * FALSE with FALSE gives TRUE.
	 */
	public JcETriState nor(final JcETriState    pOther) 	{	if(this==TRUE			|| pOther==TRUE		) return FALSE		;	if((this==DEFAULT		|| pOther==DEFAULT	)) return DEFAULT;	return TRUE;}
	public JcETriState nor(final boolean 		pOther) 	{	return nor(of(pOther));	}
	public JcETriState nor(final Boolean 		pOther) 	{	return nor(of(pOther));	}
	public JcETriState nor(final JcETriState... pOthers)  	{	return run((p,q) -> p.nor(q), pOthers);	}
	/**
	 * Two cases are handled before falling through to or(): TRUE with TRUE and DEFAULT with
	 * DEFAULT both give FALSE. Otherwise or() decides, so TRUE with FALSE gives TRUE, TRUE with
	 * DEFAULT gives TRUE, and FALSE with DEFAULT gives DEFAULT.
	 */
	public JcETriState xor(final JcETriState    pOther) 	{	if(this==TRUE			&& pOther==TRUE		) return FALSE		;	if(this==DEFAULT		&& pOther==DEFAULT	) return FALSE		;	return or(pOther);}
	public JcETriState xor(final boolean 		pOther) 	{	return xor(of(pOther));	}
	public JcETriState xor(final Boolean 		pOther) 	{	return xor(of(pOther));	}
	public JcETriState xor(final JcETriState... pOthers)  	{	return run((p,q) -> p.xor(q), pOthers);	}
	/**
	 * Equality holds only between explicit states: equal explicit states give TRUE, differing
	 * explicit states give FALSE, and any DEFAULT operand gives DEFAULT, including DEFAULT with
	 * DEFAULT.
	 */
	public JcETriState eq(final JcETriState    pOther) 		{	if(this==TRUE			&& pOther==TRUE		) return TRUE		;	if(this==FALSE			&& pOther==FALSE	) return TRUE		;	if((this==TRUE && pOther==FALSE) || (this==FALSE && pOther==TRUE)) return FALSE;	return DEFAULT;}
	public JcETriState eq(final boolean		   pOther) 		{	return eq(of(pOther));	}
	public JcETriState eq(final Boolean		   pOther) 		{	return eq(of(pOther));	}
	public JcETriState eq(final JcETriState... pOthers)  	{	return run((p,q) -> p.eq(q), pOthers);	}
	/**
	 * Mirror of eq: differing explicit states give TRUE, equal explicit states give FALSE, and any
	 * DEFAULT operand gives DEFAULT.
	 */
	public JcETriState neq(final JcETriState    pOther)  	{	if(this==TRUE			&& pOther==TRUE		) return FALSE		;	if(this==FALSE			&& pOther==FALSE	) return FALSE		;	if((this==TRUE && pOther==FALSE) || (this==FALSE && pOther==TRUE)) return TRUE;	return DEFAULT;}
	public JcETriState neq(final boolean 	   pOther)  	{	return neq(of(pOther));	}
	public JcETriState neq(final Boolean 	   pOther)  	{	return neq(of(pOther));	}
	public JcETriState neq(final JcETriState... pOthers)  	{	return run((p,q) -> p.neq(q), pOthers);	}
	/**
	 * Compares the byte codes and maps the smaller one back through of(long). For example,
	 * TRUE.min(DEFAULT) is min(1,0)=0, which gives DEFAULT. pOther must not be null, because its
	 * code is read directly.
	 */
	public JcETriState min(final JcETriState    pOther)		{	return of(Math.min(getValue(),pOther.getValue()));	}
	public JcETriState min(final boolean 	   pOther)  	{	return min(of(pOther));	}
	public JcETriState min(final Boolean 	   pOther)  	{	return min(of(pOther));	}
	public JcETriState min(final JcETriState... pOthers)  	{	return run((p,q) -> p.min(q), pOthers);	}
	/**
	 * Same mapping as min but keeps the larger code, so FALSE.max(DEFAULT) is max(-1,0)=0, which
	 * gives DEFAULT.
	 */
	public JcETriState max(final JcETriState    pOther)		{	return of(Math.max(getValue(),pOther.getValue()));	}
	public JcETriState max(final boolean 	   pOther)  	{	return max(of(pOther));	}
	public JcETriState max(final Boolean 	   pOther)  	{	return max(of(pOther));	}
	public JcETriState max(final JcETriState... pOthers)  	{	return run((p,q) -> p.max(q), pOthers);	}
	/**
	 * Kleene implication with this as premise: a FALSE premise or a TRUE conclusion gives TRUE,
	 * TRUE implying FALSE gives FALSE, and every other pair, including DEFAULT implying DEFAULT,
	 * gives DEFAULT.
	 */
	public JcETriState impKP(final JcETriState    pOther) 	{	if(this==FALSE			|| pOther==TRUE		) return TRUE;	if(this==TRUE		&& pOther==FALSE	) return FALSE;	return DEFAULT;}
	public JcETriState impKP(final JcETriState... pOthers)  {	return run((p,q) -> p.impKP(q), pOthers);	}
	/**
	 * Like impKP except that DEFAULT implying DEFAULT gives TRUE; every other pair gives the same
	 * result as impKP.
	 */
	public JcETriState impLuk(final JcETriState    pOther) 	{	if(this==FALSE			|| pOther==TRUE		) return TRUE;	if(this==DEFAULT	&& pOther==DEFAULT	) return TRUE;	if(this==TRUE	&& pOther==FALSE	) return FALSE;	return DEFAULT;}
	public JcETriState impLuk(final JcETriState... pOthers)	{	return run((p,q) -> p.impLuk(q), pOthers);	}
	/**
	 * Passes start index 0, so this is the seed and every element of pOthers is folded in.
	 */
	public JcETriState run(final JcULambda.JcLambda_TTrT<JcETriState> pLambda, final JcETriState... pOthers) { return operation(pLambda, this, 0, pOthers); }
	/**
	 * Argument order is true, default, false, which is the reverse of
	 * toString(String,String,String). The final throw is only reached if a state matches none of
	 * the three constants.
	 */
	public <T> T cond(final T pTrue, final T pDefault, final T pFalse) {
		if(this==TRUE) return pTrue;
		if(this==DEFAULT) return pDefault;
		if(this==FALSE) return pFalse;
		throw new JcXImplementationError();//TODO should be compiler-proofed
	}
	/**
	 * DEFAULT leaves pOldState untouched, so a chain of calls lets only explicit states override
	 * an existing flag.
	 */
	public boolean applyTo(final boolean pOldState) {
		switch (this) {
		case TRUE:		return true;
		case DEFAULT:	return pOldState;
		case FALSE:		return false;
		default: throw new JcXNotImplementedCaseException(this);
		}
	}
	/**
	 * Generic form of applyTo: TRUE and FALSE pick their supplied value, and DEFAULT passes
	 * pOldState through.
	 */
	public <T> T applyTo(final T pOldState, final T pTrueState, final T pFalseState) {
		switch (this) {
		case TRUE:		return pTrueState;
		case DEFAULT:	return pOldState;
		case FALSE:		return pFalseState;
		default: throw new JcXNotImplementedCaseException(this);
		}
	}
	/**
	 * Returns true if any element is TRUE. Null elements are skipped and an empty array gives
	 * false; the array itself must be non-null, because the enhanced for loop reads its length.
	 */
	public static boolean apply(final JcETriState... pStates) {
		for(final JcETriState s : pStates)
			if(s != null && s==TRUE)
				return true;
		return false;
	}
	/**
	 * Left fold: the accumulator starts at pStartItem, or at DEFAULT if that is null, and each
	 * element from pFirstOtherIndex on is combined as lambda(acc, item). A negative index is
	 * clamped to 0, and an index at or past the array length leaves the seed as the result. Only
	 * pLambda is checked for null.
	 */
	public static JcETriState operation(final JcULambda.JcLambda_TTrT<JcETriState> pLambda, final JcETriState pStartItem, final int pFirstOtherIndex, final JcETriState... pOtherItems) {
		JcXParameterNullException.ensureNotNull("Lambda", pLambda);
		JcETriState tmp = (pStartItem == null) ? JcETriState.DEFAULT : pStartItem;
		if(pOtherItems != null && pOtherItems.length >= 1) {
			final int startIndex = Math.max(0, pFirstOtherIndex);
			if(startIndex >= 0 && pOtherItems.length > startIndex) {
				for(int i=startIndex; i < pOtherItems.length; i++)
					tmp = pLambda.run(tmp, pOtherItems[i]);
			}
		}
		return tmp;
	}
	/**
	 * Uses the first element as seed and folds from index 1. For {TRUE, DEFAULT, FALSE} with and,
	 * the fold gives TRUE&DEFAULT=DEFAULT, then DEFAULT&FALSE=FALSE. An empty or null array gives
	 * DEFAULT.
	 */
	public static JcETriState operation(final JcULambda.JcLambda_TTrT<JcETriState> pLambda, final JcETriState... pItems) {
		if(pItems != null && pItems.length >= 1)
			return operation(pLambda, pItems[0], 1, pItems);
		else
			return DEFAULT;
	}
	public static JcETriState  of(final boolean pValue) {if(pValue) return TRUE;else return FALSE;}//TODO automatisieren!!!
	/**
	 * The array converters share one pattern: a null array gives null, and any other array gives a
	 * same-length array converted element by element.
	 */
	public static JcETriState[]of(final boolean...pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	/**
	 * Only 0 and 1 are special: 0 gives DEFAULT and 1 gives TRUE, while every other value, such as
	 * -1, 2 or Long.MIN_VALUE, gives FALSE.
	 */
	public static JcETriState  of(final long pValue) 				{if(pValue==0)return DEFAULT;if(pValue==1)return TRUE;else return FALSE;}//TODO automatisieren!!!
	public static JcETriState[]of(final long...pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	/**
	 * Widens to long, so ints follow the same 0/1/other rule.
	 */
	public static JcETriState  of(final int pValue) 				{return JcETriState.of((long)pValue);}//TODO automatisieren!!!
	public static JcETriState[]of(final int...pValues)				{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final short pValue) 				{return JcETriState.of((long)pValue);}//TODO automatisieren!!!
	public static JcETriState[]of(final short...pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final byte pValue) 				{return JcETriState.of((long)pValue);}//TODO automatisieren!!!
	public static JcETriState[]of(final byte...pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	/**
	 * NaN and values that JcUDouble._equalsThr treats as equal to 0 give DEFAULT, values it treats
	 * as equal to 1 give TRUE, and everything else gives FALSE.
	 */
	public static JcETriState  of(final double pValue) 				{if(Double.isNaN(pValue)) return DEFAULT;if(JcUDouble._equalsThr(pValue,0)) return DEFAULT;	if(JcUDouble._equalsThr(pValue,1)) return TRUE;	return FALSE;}
	public static JcETriState[]of(final double... pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	/**
	 * Float counterpart of of(double), using JcUFloat._equalsThr for the comparisons.
	 */
	public static JcETriState  of(final float pValue) 				{if(Float.isNaN(pValue)) return DEFAULT;if(JcUFloat._equalsThr(pValue,0)) return DEFAULT;	if(JcUFloat._equalsThr(pValue,1)) return TRUE;	return FALSE;}
	public static JcETriState[]of(final float... pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	/**
	 * A null wrapper gives DEFAULT rather than throwing. The other wrapper overloads below follow
	 * the same rule before unboxing.
	 */
	public static JcETriState  of(final Boolean		pValue) 		{if (pValue==null) return DEFAULT;	 return JcETriState.of(pValue.booleanValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Boolean... pValues) 		{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	/**
	 * Collects into a list first because the size of an Iterable is not known up front. Null
	 * elements become DEFAULT through of(Boolean).
	 */
	public static JcETriState[]of(final Iterable<Boolean> pValues) 	{if(pValues==null) return null;	final ArrayList<JcETriState> ret = new ArrayList<>();	for(final Boolean i : pValues) ret.add(JcETriState.of(i));	return ret.toArray(new JcETriState[ret.size()]);}
	/**
	 * Each element goes through doubleValue() and of(double), so Integer 1 and Double 1.0 both
	 * give TRUE. Elements must be non-null, since doubleValue() is called on each one.
	 */
	public static JcETriState[] ofNumbers(final Iterable<Number> pValues) { if (pValues == null) return null;	final ArrayList<JcETriState> ret = new ArrayList<>();	for (final Number i : pValues) ret.add(JcETriState.of(i.doubleValue()));	return ret.toArray(new JcETriState[ret.size()]);}
	public static JcETriState  of(final Long	pValue) 			{if (pValue==null) return DEFAULT;	return JcETriState.of(pValue.longValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Long...	pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final Integer pValue) 			{if (pValue==null) return DEFAULT;	return JcETriState.of(pValue.intValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Integer... pValues) 		{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final Short pValue) 				{if (pValue==null) return DEFAULT;	return JcETriState.of(pValue.shortValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Short... pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final Byte pValue) 				{if (pValue==null) return DEFAULT;	return JcETriState.of(pValue.byteValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Byte... pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final Double pValue) 				{if (pValue==null) return DEFAULT;	return JcETriState.of(pValue.doubleValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Double... pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}
	public static JcETriState  of(final Float pValue) 				{if (pValue==null) return DEFAULT;	return JcETriState.of(pValue.floatValue());}//TODO automatisieren!!!
	public static JcETriState[]of(final Float... pValues) 			{if(pValues==null) return null;	final JcETriState ret[] = new JcETriState[pValues.length];	for(int i=0;i<ret.length;i++) ret[i]=JcETriState.of(pValues[i]);	return ret;}

    /**
     * Cycles DEFAULT to TRUE to FALSE and back to DEFAULT, so three calls return the starting
     * state.
     */
    public JcETriState next() {
		switch (this) {
		case TRUE:		return JcETriState.FALSE;
		case DEFAULT:	return JcETriState.TRUE;
		case FALSE:		return JcETriState.DEFAULT;
		default: throw new JcXNotImplementedCaseException(this);
		}
    }

    /**
     * Inverse of next(): it walks the same cycle backwards, so previous().next() is the identity.
     */
    public JcETriState previous() {
		switch (this) {
		case TRUE:		return JcETriState.DEFAULT;
		case DEFAULT:	return JcETriState.FALSE;
		case FALSE:		return JcETriState.TRUE;
		default: throw new JcXNotImplementedCaseException(this);
		}
    }

	public JcETriState flip() { return this == FALSE ? TRUE : FALSE; }

	public boolean isNotTrue() { return this != TRUE; }
	public boolean isNotFalse() { return this != FALSE; }
	/**
	 * True for TRUE and FALSE, meaning the state was set explicitly rather than left at DEFAULT.
	 */
	public boolean isExplicit() { return this != DEFAULT; }

	/**
	 * Prints sample conjunctions. The expected results in order are TRUE, DEFAULT and FALSE, then
	 * for the folds TRUE, DEFAULT, DEFAULT, FALSE and FALSE.
	 */
	public static void main(final String[] args) {
		System.out.println("T&T\t"+TRUE.and(TRUE));
		System.out.println("T&D\t"+TRUE.and(DEFAULT));
		System.out.println("T&F\t"+TRUE.and(FALSE));
		System.out.println();
		System.out.println("T&T&T\t"+JcETriState.operation((p,q) -> p.and(q), new JcETriState[] {TRUE,TRUE,TRUE}));
		System.out.println("T&T&D\t"+JcETriState.operation((p,q) -> p.and(q), new JcETriState[] {TRUE,TRUE,DEFAULT}));
		System.out.println("T&D&T\t"+JcETriState.operation((p,q) -> p.and(q), new JcETriState[] {TRUE,DEFAULT,TRUE}));
		System.out.println("T&D&F\t"+JcETriState.operation((p,q) -> p.and(q), new JcETriState[] {TRUE,DEFAULT,FALSE}));
		System.out.println("T&F&T\t"+JcETriState.operation((p,q) -> p.and(q), new JcETriState[] {TRUE,FALSE,TRUE}));
	}
	/**
	 * These static checks are null-tolerant: a null state is reported as none of TRUE, FALSE or
	 * DEFAULT.
	 */
	public static boolean isTrue(final JcETriState pState) {
		if(pState == null) return false;
		if(pState == TRUE) return true;
		else return false;
	}
	public static boolean isFalse(final JcETriState pState) {
		if(pState == null) return false;
		if(pState == FALSE) return true;
		else return false;
	}
	public static boolean isDefault(final JcETriState pState) {
		if(pState == null) return false;
		if(pState == DEFAULT) return true;
		else return false;
	}
	/*
	 * Iterator when DEFAULT: return FALSE first, then TRUE
	 */
	@Override
	public Iterator<Boolean> iterator() {
		// TRUE and FALSE each yield their single boolean. Looping over a state in a for-each loop
		// therefore visits every boolean value it admits.
		switch(this) {
		case TRUE: 		return new JcBooleanIterator(Boolean.TRUE);
		case DEFAULT: 	return new JcBooleanIterator(Boolean.FALSE, Boolean.TRUE);
		case FALSE:		return new JcBooleanIterator(Boolean.FALSE);
		default: 		throw new JcXNotImplementedCaseException(this);
		}
	}
	/**
	 * Parameters are ordered false, default, true, which is the reverse of cond.
	 */
	public String toString(final String pFalse, final String pDefault, final String pTrue) {
		switch(this) {
		case TRUE: 		return pTrue;
		case DEFAULT: 	return pDefault;
		case FALSE: 	return pFalse;
		default:		throw new JcXNotImplementedCaseException(this);
		}
	}
	/**
	 * Maps FALSE to "No", DEFAULT to "Optional" and TRUE to "Yes".
	 */
	public String toString_noOptionalYes() {
		return toString("No", "Optional", "Yes");
	}
}
