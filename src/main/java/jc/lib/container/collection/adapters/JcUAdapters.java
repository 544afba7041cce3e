/*
 * Static factories that wrap a Collection, an Iterable or an array in this package's adapter types
 * or in a JcArrayList.
 */
package jc.lib.container.collection.adapters;

import java.util.Collection;

import jc.lib.container.collection.list.array.JcArrayList;

public final class JcUAdapters {
  private JcUAdapters() {}

  public static <T> JcCollection2JcListAdapter<T> toJcList(Collection<T> pCollection) {
    // The collection is wrapped, not copied, so changes show through in both directions.
    return new JcCollection2JcListAdapter<>(pCollection);
  }
  public static <T> JcArrayList<T> toJcArrayList(Iterable<T> pItems){
    return new JcArrayList<T>(pItems);
  }
  public static <T> JcArrayCollectionAdapter<T> toCollection(T... pItems) {
    return new JcArrayCollectionAdapter<T>(pItems);
  }
}
