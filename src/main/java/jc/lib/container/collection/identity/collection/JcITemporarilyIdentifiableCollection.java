package jc.lib.container.collection.identity.collection;

import jc.lib.container.collection.JcICollection;
import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.identity.identifiers.JcITemporaryIdentifier;

/**
 * A collection whose equality test (its identifier) can be swapped, or set temporarily.
 */
public interface JcITemporarilyIdentifiableCollection<T> extends JcICollection<T> {
	void setIdentifier(final JcIIdentifier pIdentifier);
	JcIIdentifier getIdentifier();
	void setTemporaryIdentifier(final JcITemporaryIdentifier<T> pIdentifier);
}
