package jc.lib.session;

/** A component that restores its state from a {@link JcSettings} under a component name. */
public interface IJcLoadable {
	void load(JcSettings pSettings, String pComponentName, Object pDefault);
}
