/*
 * Four replacement modes; the constants carry no fields or behaviour.
 */
package jc.lib.collection.enums;

public enum JcECollectionReplacementMode {
	THROW_EXCEPTION, WARN_REPLACE, REPLACE, IGNORE
}
