/*
 * Names three control actions: closing an app, a click, and shutting down the operating system.
 */
package jc.apps.autolauncher.enums;

public enum EControlCodes {
	CLOSE_APP,
	CLICK,
	SHUTDOWN_OS
	;
}
