package jc.lib.lang.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the main class of an app with its title, version and patch date; read by {@link JcUApp}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JcAppInfo {

	String aTitle();
	int bVMjr();
	int cVMnr();
	int dVSec();
	JcEAppReleaseState eVState();
	int fRelYr();
	int gRelMth();
	int hRelDy();

	String notes() default "";
	String description() default "";
	JcAppDefaultInit defaultInit() default JcAppDefaultInit.INITIALIZE;
}
