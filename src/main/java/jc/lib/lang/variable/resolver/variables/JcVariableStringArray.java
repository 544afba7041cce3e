/*
 * Holds an array of strings as one variable and turns it on request into typed primitive arrays,
 * wrapper arrays or ArrayLists. Every converter reads the current value and delegates to the
 * JcUArray helper with the matching name, so no parsing happens here and how bad elements or a
 * null array are treated is up to those helpers.
 */
package jc.lib.lang.variable.resolver.variables;

import java.util.ArrayList;
import java.util.Date;

import jc.lib.lang.variable.JcUArray;

public class JcVariableStringArray extends JcAVariable<String[]> {

	public JcVariableStringArray() {}
	/**
	 * The array reference goes straight to the superclass, so later changes to the caller's array
	 * can show up in what the converters read.
	 */
	public JcVariableStringArray(String[] pValue) { super(pValue); }
	
	
	/**
	 * These converters return primitive arrays, so each element has to become a plain value; the
	 * element rules belong to JcUArray.
	 */
	public boolean[] 		toBooleanArray() 		{ return JcUArray._toBooleanArray(mValue); }
	public byte[] 			toByteArray() 			{ return JcUArray._toByteArray   (mValue); }
	public short[] 			toShortArray() 			{ return JcUArray._toShortArray  (mValue); }
	public int[] 			toIntArray() 			{ return JcUArray._toIntArray    (mValue); }
	public long[] 			toLongArray() 			{ return JcUArray._toLongArray   (mValue); }
	public float[] 			toFloatArray() 			{ return JcUArray._toFloatArray  (mValue); }
	public double[] 		toDoubleArray() 		{ return JcUArray._toDoubleArray (mValue); }
	public Date[] 			toDateArray() 			{ return JcUArray._toDateArray   (mValue); }
	/**
	 * The R variants return wrapper arrays (Boolean[], Integer[] and so on), whose element type
	 * can carry null where the primitive forms cannot.
	 */
	public Boolean [] 		toBooleanRArray() 		{ return JcUArray._toBooleanRArray	(mValue); }
	public Byte [] 			toByteRArray() 			{ return JcUArray._toByteRArray   	(mValue); }
	public Short [] 		toShortRArray() 		{ return JcUArray._toShortRArray  	(mValue); }
	public Integer [] 		toIntegerRArray() 		{ return JcUArray._toIntegerRArray	(mValue); }
	public Long [] 			toLongRArray() 			{ return JcUArray._toLongRArray   	(mValue); }
	public Float [] 		toFloatRArray() 		{ return JcUArray._toFloatRArray  	(mValue); }
	public Double [] 		toDoubleRArray() 		{ return JcUArray._toDoubleRArray 	(mValue); }
	/**
	 * Passes the String[] through the same helper path as the other types, so the result comes
	 * from JcUArray and need not be the held array.
	 */
	public String [] 		toStringRArray() 		{ return JcUArray._toStringRArray	(mValue); }
	public Date[] 			toDateRArray() 			{ return JcUArray._toDateRArray   	(mValue); }
	/**
	 * These return ArrayLists of the wrapper types, built from the current value at call time;
	 * later changes to the variable do not reach an already returned list.
	 */
	public ArrayList<Boolean> 	toBooleanRArrayList() 	{ return JcUArray._toBooleanRArrayList	(mValue); }
	public ArrayList<Byte> 		toByteRArrayList() 		{ return JcUArray._toByteRArrayList   	(mValue); }
	public ArrayList<Short> 	toShortRArrayList() 	{ return JcUArray._toShortRArrayList  	(mValue); }
	public ArrayList<Integer> 	toIntegerRArrayList()	{ return JcUArray._toIntegerRArrayList	(mValue); }
	public ArrayList<Long> 		toLongRArrayList() 		{ return JcUArray._toLongRArrayList   	(mValue); }
	public ArrayList<Float> 	toFloatRArrayList() 	{ return JcUArray._toFloatRArrayList  	(mValue); }
	public ArrayList<Double> 	toDoubleRArrayList() 	{ return JcUArray._toDoubleRArrayList 	(mValue); }
	public ArrayList<String> 	toStringRArrayList() 	{ return JcUArray._toStringRArrayList	(mValue); }
	public ArrayList<Date> 		toDateRArrayList() 		{ return JcUArray._toDateRArrayList   	(mValue); }	
}
