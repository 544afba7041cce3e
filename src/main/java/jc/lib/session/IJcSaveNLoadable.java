package jc.lib.session;

/** A component that both saves and restores its state through a {@link JcSettings}. */
public interface IJcSaveNLoadable extends IJcSaveable, IJcLoadable {
	// combination only
}
