package jc.lib.gui.enums;

/** When to look up a component's parent window: now, or once the component is shown (warning or silently ignoring a missing parent). */
public enum JcEParentComponentAccessMethod {
	IMMEDIATELY, DELAYED_WARN, DELAYED_IGNORE;
}
