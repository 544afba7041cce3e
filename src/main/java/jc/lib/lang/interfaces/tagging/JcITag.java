package jc.lib.lang.interfaces.tagging;

/** Namespace for tag interfaces that give a display caption, name or description. */
public interface JcITag {

	@FunctionalInterface
	interface HasCaption {
		String getCaption();
	}

	@FunctionalInterface
	interface HasName {
		String getName();
	}

	@FunctionalInterface
	interface HasDescription {
		String getDescription();
	}
}
