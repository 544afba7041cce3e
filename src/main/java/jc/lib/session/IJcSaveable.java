package jc.lib.session;

/** A component that saves its state into a {@link JcSettings} under a component name. */
public interface IJcSaveable {
	void save(JcSettings pSettings, String pComponentName);
}
