package jc.lib.gui.itemselection.windows;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/** Modal dialog with a list of items (single or multiple selection) plus OK/Cancel; a double-click on an item means OK. */
public class JcGItemSelectionDialog<T> extends JDialog {
	private static final long serialVersionUID = 8215932106398760271L;

	/** @return the chosen item, or null on cancel */
	public static <T> T getItem(final Iterable<T> pItems, final String pTitle, final Window pOwner, final T pPreselected) {
		final ArrayList<T> pre = new ArrayList<>();
		if (pPreselected != null) pre.add(pPreselected);
		final List<T> ret = show(pItems, pTitle, pOwner, pre, false);
		return ret == null || ret.isEmpty() ? null : ret.get(0);
	}

	/** @return the chosen items, or null on cancel */
	public static <T> List<T> getItems(final Collection<T> pItems, final String pTitle, final Window pOwner, final Collection<T> pPreselected) {
		return show(pItems, pTitle, pOwner, pPreselected, true);
	}

	private static <T> List<T> show(final Iterable<T> pItems, final String pTitle, final Window pOwner, final Collection<T> pPreselected, final boolean pMultiple) {
		final JcGItemSelectionDialog<T> d = new JcGItemSelectionDialog<>(pOwner, pTitle, pItems, pPreselected, pMultiple);
		d.setVisible(true);
		d.dispose();
		return d.mResult;
	}



	private final DefaultListModel<T>	mModel	= new DefaultListModel<>();
	private final JList<T>				gList	= new JList<>(mModel);
	private List<T>						mResult	= null;

	private JcGItemSelectionDialog(final Window pOwner, final String pTitle, final Iterable<T> pItems, final Collection<T> pPreselected, final boolean pMultiple) {
		super(pOwner, pTitle, Dialog.ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());

		for (final T t : pItems) {
			mModel.addElement(t);
		}
		gList.setName("gList");
		gList.setSelectionMode(pMultiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		if (pPreselected != null) {
			final ArrayList<Integer> indices = new ArrayList<>();
			for (int i = 0; i < mModel.size(); i++) {
				if (pPreselected.contains(mModel.get(i))) indices.add(Integer.valueOf(i));
			}
			gList.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
		}
		gList.addMouseListener(new MouseAdapter() {
			@Override public void mouseClicked(final MouseEvent pE) {
				if (pE.getClickCount() == 2 && gList.getSelectedIndex() >= 0) ok();
			}
		});
		add(new JScrollPane(gList), BorderLayout.CENTER);

		addOkCancel(this, this::ok);

		pack();
		setSize(Math.max(getWidth(), 300), Math.min(Math.max(getHeight(), 200), 600));
		setLocationRelativeTo(pOwner);
	}

	/** the OK (default) and Cancel buttons at the bottom of an item dialog; Cancel just closes it */
	static void addOkCancel(final JDialog pDialog, final Runnable pOk) {
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		final JButton ok = new JButton("OK");
		ok.setName("gBtnOk");
		ok.addActionListener(e -> pOk.run());
		final JButton cancel = new JButton("Cancel");
		cancel.setName("gBtnCancel");
		cancel.addActionListener(e -> pDialog.dispose());
		buttons.add(ok);
		buttons.add(cancel);
		pDialog.add(buttons, BorderLayout.SOUTH);
		pDialog.getRootPane().setDefaultButton(ok);
	}

	private void ok() {
		mResult = new ArrayList<>(gList.getSelectedValuesList());
		dispose();
	}
}
