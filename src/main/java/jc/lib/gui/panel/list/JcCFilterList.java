/*
 * Shows a list filtered live by a text field above it. setListData keeps the full item set, and
 * each change of the filter text or of the data reruns the filter and hands the matching items to
 * the base list.
 */
package jc.lib.gui.panel.list;

import java.awt.BorderLayout;
import java.util.ArrayList;

import jc.lib.gui.controls.JcCFilterField;
import jc.lib.gui.itemselection.panels.JcCList;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcUString;

public class JcCFilterList<T> extends JcCList<T> {
	
	private static final long			serialVersionUID	= -241828933686463200L;
	
	private final JcCFilterField		cFilterText			= new JcCFilterField();
	
	private Iterable<? extends T>		mData;
	/**
	 * Default match is a case-insensitive substring test on toString(); for example, item "Apple"
	 * matches the filter "pP".
	 */
	private JcULambda.JcLambda_TUrBool<T, String>	mFilterLambda		= (t, s) -> t.toString().toLowerCase().contains(s.toLowerCase());
	
	
	
	public JcCFilterList() {
		super();
		cFilterText.EVENT_FILTER_CHANGED.addListener(s -> filter());
		add(cFilterText, BorderLayout.NORTH);
	}
	
	
	
	
	
	/** By default, String.contains() will be used with the strings lower cased
	 * @param pFilterLambda
	 */
	public void setFilterLambda(JcULambda.JcLambda_TUrBool<T, String> pFilterLambda) {
		mFilterLambda = pFilterLambda;
	}
	
	
	
	
	private void filter() {
		final String filterString = cFilterText.getText();
		final ArrayList<T> visData = new ArrayList<>();
		
		// When JcUString._isValidStr rejects the text, every item is shown unfiltered.
		if (!JcUString._isValidStr(filterString)) for (T t : mData) visData.add(t);
		else for (T t : mData) {
			final boolean ok = mFilterLambda.run(t, filterString);
			if (ok) visData.add(t);
		}
		
		// Calls the superclass version directly, because this class's override would replace mData
		// with the filtered subset.
		super.setListData(visData);
	}
	
	
	
	
	@Override public void setListData(Iterable<? extends T> pItems) {
		mData = pItems;
		filter();
	}
	
	
}
