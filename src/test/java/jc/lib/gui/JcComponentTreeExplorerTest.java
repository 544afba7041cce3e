package jc.lib.gui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class JcComponentTreeExplorerTest {

	@SuppressWarnings("unused")
	static class Form extends JPanel {
		private static final long serialVersionUID = 1L;
		final JTextField	gName	= new JTextField();
		final JPanel		gInner	= new JPanel();
		final JButton		gOk		= new JButton("ok");
		Form() {
			add(gName);
			gInner.add(gOk);
			gInner.add(new JLabel("no field"));
			add(gInner);
		}
	}

	@Test
	void pathsFollowFieldAndChildNames() {
		final Form f = new Form();
		final JcComponentTreeExplorer e = new JcComponentTreeExplorer();
		e.explore(f);
		assertEquals("Form", e.getPath(f));
		assertEquals("Form.gName", e.getPath(f.gName));
		assertEquals("Form.gInner", e.getPath(f.gInner));
		assertEquals("Form.gOk", e.getPath(f.gOk)); // first found as a field of the form
		assertEquals("Form.gInner.JLabel#1", e.getPath(f.gInner.getComponent(1)));

		// exploring a nested container again keeps the known paths
		e.explore(f.gInner);
		assertEquals("Form.gInner", e.getPath(f.gInner));
		assertEquals("Form.gOk", e.getPath(f.gOk));

		// unexplored components get a path from their parent chain
		final JLabel late = new JLabel();
		late.setName("late");
		f.gInner.add(late);
		assertEquals("Form.gInner.late", e.getPath(late));
		assertEquals("JLabel", e.getPath(new JLabel()));

		// long paths are cut to 80 chars, keeping their tail and staying distinct
		JPanel deep = f.gInner;
		for (int i = 0; i < 12; i++) {
			final JPanel p = new JPanel();
			p.setName("level" + i);
			deep.add(p);
			deep = p;
		}
		final JLabel a = new JLabel(), b = new JLabel();
		a.setName("leafA");
		b.setName("leafB");
		deep.add(a);
		deep.add(b);
		assertEquals(80, e.getPath(a).length());
		assertTrue(e.getPath(a).endsWith("level11.leafA"));
		assertNotEquals(e.getPath(a).substring(0, 8), e.getPath(b).substring(0, 8));
	}
}
