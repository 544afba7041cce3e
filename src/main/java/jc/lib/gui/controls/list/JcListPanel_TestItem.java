package jc.lib.gui.controls.list;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import jc.lib.container.collection.JcObservableListListenerIf;

/** Demo item of {@link JcListPanel_Test}: a label with the text, highlighted while selected. */
public class JcListPanel_TestItem implements JcListDisplayableIf<JcListPanel_TestItem> {
	private final String	mText;
	private JLabel			gLabel;

	public JcListPanel_TestItem(final String pText) {
		mText = pText;
	}

	@Override public boolean isUiPanelCreated() {
		return gLabel != null;
	}

	@Override public JComponent getUiPanel(final JcObservableListListenerIf<JcListPanel_TestItem> pListener) {
		if (gLabel == null) {
			gLabel = new JLabel(mText);
			gLabel.setOpaque(true);
			gLabel.setBackground(Color.WHITE);
			gLabel.addMouseListener(new MouseAdapter() {
				@Override public void mouseClicked(final MouseEvent pE) {
					if (pListener != null) pListener.componentSelected(JcListPanel_TestItem.this, gLabel, pE);
				}
			});
		}
		return gLabel;
	}

	@Override public void setSelected(final boolean pSelected) {
		if (gLabel != null) gLabel.setBackground(pSelected ? Color.ORANGE : Color.WHITE);
	}

	@Override public String toString() {
		return mText;
	}
}
