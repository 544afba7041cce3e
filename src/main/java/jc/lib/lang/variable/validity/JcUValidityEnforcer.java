/*
 * Checks named arguments against a JcEValidityRule and throws IllegalArgumentException naming the
 * variable when the value is null. A non-null value goes to a handler for arrays, primitives or
 * other objects, chosen by its runtime class. The four ensure* shortcuts each pass one fixed rule.
 * The handlers only print a trace line, so a non-null value passes under every rule.
 */
package jc.lib.lang.variable.validity;

public class JcUValidityEnforcer {

	public static void ensureValid(String pVarName, Object pObject, JcEValidityRule pValidityRule) {

		// Null is rejected before the rule is looked at, so even NOT_EMPTY or ALL_VALID fail with,
		// for name "x", the message "[x] cannot be null!".
		if(pObject == null) throw new IllegalArgumentException("["+pVarName+"] cannot be null!");
		
		if(pObject.getClass().isArray()) {
			ensureValidArray(pVarName, pObject, pValidityRule);
		} else
		if(pObject.getClass().isPrimitive()) {
			ensureValidPrimitive(pVarName, pObject, pValidityRule);
		} else {
			ensureValidObject(pVarName, pObject, pValidityRule);
		}		
		
	}

	public static void ensureNotNull(String pVarName, Object pObject) {
		ensureValid(pVarName, pObject, JcEValidityRule.NOT_NULL);
	}
	public static void ensureNotEmpty(String pVarName, Object pObject) {
		ensureValid(pVarName, pObject, JcEValidityRule.NOT_EMPTY);		
	}

	public static void ensureOneValid(String pVarName, Object pObject) {
		ensureValid(pVarName, pObject, JcEValidityRule.ONE_VALID);
	}

	public static void ensureAllValid(String pVarName, Object pObject) {
		ensureValid(pVarName, pObject, JcEValidityRule.ALL_VALID);
	}

	
	private static void ensureValidArray(String pVarName, Object pObject, JcEValidityRule pValidityRule) {
		// Prints a fixed line to standard output and returns without looking at the name, value or
		// rule.
		System.out.println("JcUValidityChecker.ensureValidArray()");
	}

	private static void ensureValidPrimitive(String pVarName, Object pObject, JcEValidityRule pValidityRule) {
		System.out.println("JcUValidityChecker.ensureValidObject()");
	}

	private static void ensureValidObject(String pVarName, Object pObject, JcEValidityRule pValidityRule) {
		System.out.println("JcUValidityChecker.enclosing_method()");		
	}

}
