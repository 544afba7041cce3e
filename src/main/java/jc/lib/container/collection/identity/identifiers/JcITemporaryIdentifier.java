package jc.lib.container.collection.identity.identifiers;

import jc.lib.container.collection.identity.collection.JcITemporarilyIdentifiableCollection;

/**
 * An identifier that installs itself on a holder collection.
 */
public interface JcITemporaryIdentifier<T> extends JcIIdentifier {
	void setIdentifiableHolder(final JcITemporarilyIdentifiableCollection<T> pHolder);
}
