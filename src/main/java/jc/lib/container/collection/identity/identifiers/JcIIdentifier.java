package jc.lib.container.collection.identity.identifiers;

import java.util.Objects;

/**
 * Decides whether two items are "the same" for search, remove and retain. Must be symmetric.
 */
@FunctionalInterface
public interface JcIIdentifier {
	boolean test(final Object p, final Object q);

	static JcIIdentifier EQUALITY() {
		return Objects::equals;
	}
}
