package jc.lib.gui.itemselection.windows;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import jc.lib.container.collection.list.array.JcArrayList;

/** Modal dialog with one checkbox per item plus OK/Cancel. */
public class JcGItemMultiSelectDialog<T> extends JDialog {
	private static final long serialVersionUID = -2745210349012743612L;

	/**
	 * @param pOwner may be null
	 * @param pPreselected items checked at start, may be null
	 * @return the checked items in the order of pItems, or null on cancel
	 */
	public static <T> JcArrayList<T> getItems(final Window pOwner, final String pTitle, final Iterable<T> pItems, final Iterable<T> pPreselected) {
		final JcGItemMultiSelectDialog<T> d = new JcGItemMultiSelectDialog<>(pOwner, pTitle, pItems, pPreselected);
		d.setVisible(true);
		d.dispose();
		return d.mResult;
	}



	private final ArrayList<T>			mItems		= new ArrayList<>();
	private final ArrayList<JCheckBox>	gChecks		= new ArrayList<>();
	private JcArrayList<T>				mResult		= null;

	private JcGItemMultiSelectDialog(final Window pOwner, final String pTitle, final Iterable<T> pItems, final Iterable<T> pPreselected) {
		super(pOwner, pTitle, Dialog.ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());

		final ArrayList<T> pre = new ArrayList<>();
		if (pPreselected != null) for (final T t : pPreselected) pre.add(t);

		final Box box = Box.createVerticalBox();
		for (final T t : pItems) {
			final JCheckBox chk = new JCheckBox(String.valueOf(t), pre.contains(t));
			mItems.add(t);
			gChecks.add(chk);
			box.add(chk);
		}
		add(new JScrollPane(box), BorderLayout.CENTER);

		JcGItemSelectionDialog.addOkCancel(this, this::ok);

		pack();
		setSize(Math.max(getWidth(), 300), Math.min(getHeight(), 600));
		setLocationRelativeTo(pOwner);
	}

	private void ok() {
		final JcArrayList<T> ret = new JcArrayList<>();
		for (int i = 0; i < mItems.size(); i++) {
			if (gChecks.get(i).isSelected()) ret.addItem(mItems.get(i));
		}
		mResult = ret;
		dispose();
	}
}
