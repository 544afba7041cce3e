/*
 * Keeps a type's JcEAppCategory at runtime, so the category can be read by reflection.
 */
package jc.lib.lang.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JcAppCategory {

	JcEAppCategory category();
}
