package jc.lib.lang.app;

/** Whether {@link JcUApp} registers a class carrying {@link JcAppInfo} by itself. */
public enum JcAppDefaultInit {
	INITIALIZE, //
	DO_NOT_INITIALIZE, //
}
