/*
 * Declares the operations and constants that generic sources call on TPrimitive so they compile.
 * Comparisons here return false, while arithmetic, parse and valueOf return null.
 * JcTPrimitiveReCoder rewrites these calls into operators and wrapper-class calls per primitive
 * type.
 */
package jc.lib.lang.variable.primitives.recoder;

/**
 * Defines a generic type of primitive data type.
 */
public class TPrimitive {
	
	/**
	 * The recoder rewrites "a._lt_(b)" into "a<(b)", and likewise for the other eight operator
	 * methods.
	 */
	public boolean _lt_(final TPrimitive pRet) {return false;}
	public boolean _gt_(final TPrimitive pRet) {return false;}
	public boolean _geq_(final TPrimitive pPivot) {return false;}
	public boolean _leq_(final TPrimitive pPivot) {return false;}
	public TPrimitive _plus_(final TPrimitive pItem) {return null;}
	public TPrimitive _minus_(final TPrimitive pMinValue) {return null;}
	public Object _times_(final TPrimitive pRange) {return null;}
	public Object _div_(final int pItems) {return null;}
	public TPrimitive _mod_(final TPrimitive pRange) {return null;}
	
	/**
	 * Become, for example, "Integer.MIN_VALUE" in generated sources.
	 */
	public final static TPrimitive MIN_VALUE = new TPrimitive();
	public final static TPrimitive MAX_VALUE = new TPrimitive();
	/**
	 * Replaced in output by the type's literal such as "0" or "false".
	 */
	public static final TPrimitive NULL = null;
	public static TPrimitive parseTPrimitive(final String pString) {return null;}
	public static TPrimitive parse(final String pString) {return null;}
	public static TPrimitive valueOf(final TPrimitive pTPrimitive) {return null;}
	public TPrimitive toValue() {return null;}


}
