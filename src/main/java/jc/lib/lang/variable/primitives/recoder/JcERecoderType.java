/*
 * Lists the eight primitive types that JcTPrimitiveReCoder generates sources for, each carrying
 * its keyword, wrapper class name, accumulator type, zero or false literal, and the short name
 * used in generated file names.
 */
package jc.lib.lang.variable.primitives.recoder;

public enum JcERecoderType {
	T_BOOLEAN("boolean", "Boolean", null, "false", "bool"),
	T_BYTE("byte", "Byte", "long", "0", "byte"),
	T_SHORT("short", "Short", "long", "0", "short"),
	T_INT("int", "Integer", "long", "0", "int"),
	T_LONG("long", "Long", "long", "0", "long"),
	T_FLOAT("float", "Float", "double", "0", "float"),
	T_DOUBLE("double", "Double", "double", "0", "double"),
	T_CHAR("char", "Character", "long", "0", "char"),
	;
	
	public final String mPrimitiveName;
	public final String mClassName;
	/**
	 * Null only for T_BOOLEAN, which makes the recoder skip its accumulator replacement for that
	 * type.
	 */
	public final String mAccumulatoType;
	public final String mNullValue;
	public final String mShortClassName;
	private JcERecoderType (final String pPrimitiveName,
			final String pClassName,
			final String pAccumulatoType,
			final String pNullValue,
			final String pShortClassName) {
		mPrimitiveName = pPrimitiveName;
		mClassName = pClassName;
		mAccumulatoType = pAccumulatoType;
		mNullValue = pNullValue;
		mShortClassName = pShortClassName;
	}
	/**
	 * Byte, short and char get an explicit cast because a bare 0 literal is typed int, giving for
	 * example "(byte)0".
	 */
	public CharSequence getCastedNull() {
		switch (this) {
		case T_BOOLEAN:
		case T_INT:
		case T_LONG:
		case T_FLOAT:
		case T_DOUBLE:
			return mNullValue;
		case T_BYTE:
		case T_SHORT:
		case T_CHAR:
			return new StringBuilder("(").append(mPrimitiveName).append(")").append(mNullValue).toString();
		default: throw new RuntimeException("Case not implemented: "+this);

		}
	}
}
