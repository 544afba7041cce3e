package jc.lib.java;

/** Enums with a stable numeric id, resolved by JcUEnum.resolveIf. */
public interface JcResolvableEnumIf {
	int getId();
}
