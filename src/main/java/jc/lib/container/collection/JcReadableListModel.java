/*
 * Adapts a JcReadableList to Swing's ListModel, reading size and elements live from the list on
 * every call. Listeners are only stored and removed here; this class sends them no events.
 */
package jc.lib.container.collection;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import jc.lib.container.queue.simple.JcSimpleLinkedList;

/***
 * Implements the ListModel interface.
 */
public class JcReadableListModel<T> implements ListModel<T> {

  private final JcSimpleLinkedList<ListDataListener> mListeners = new JcSimpleLinkedList<>();

  private final JcReadableList<T> mList;

  JcReadableListModel(final JcReadableList<T> pOriginal) {
    mList = pOriginal;
  }
  @Override
  public void addListDataListener(ListDataListener pL) {
    mListeners.addItem(pL);
  }
  @Override
  public void removeListDataListener(ListDataListener pL) {
    mListeners.removeItem(pL);
  }
  @Override
  @Deprecated
  public T getElementAt(int pIndex) {
    // The bounds check runs first, so an invalid index fails with IndexOutOfBoundsException
    // regardless of how the list's getItem treats it.
    if (pIndex < 0 || mList.getItemCount() <= pIndex)
      throw new IndexOutOfBoundsException();
    return mList.getItem(pIndex);
  }
  @Override
  public int getSize() {
    return mList.getItemCount();
  }

}
