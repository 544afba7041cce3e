package jc.lib.gui.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** Test glue: runs modal calls on a side thread, finds the windows they open and presses their buttons. */
public final class JcGuiTestDriver {

	private JcGuiTestDriver() {}

	public static <T> CompletableFuture<T> async(final Supplier<T> pCall) {
		return CompletableFuture.supplyAsync(pCall);
	}

	public static <T> T get(final CompletableFuture<T> pFuture) throws Exception {
		return pFuture.get(10, TimeUnit.SECONDS);
	}

	/** waits until a showing window matching pFilter appears */
	public static Window waitForWindow(final Predicate<Window> pFilter) throws InterruptedException {
		final long end = System.currentTimeMillis() + 10_000;
		while (System.currentTimeMillis() < end) {
			for (final Window w : Window.getWindows()) {
				if (w.isShowing() && pFilter.test(w)) {
					Thread.sleep(150); // let it finish layout and focus
					return w;
				}
			}
			Thread.sleep(30);
		}
		throw new AssertionError("no window appeared");
	}

	public static Window waitForWindow(final Class<? extends Window> pClass) throws InterruptedException {
		return waitForWindow(pClass::isInstance);
	}

	public static <T extends Component> List<T> findAll(final Container pParent, final Class<T> pClass) {
		final ArrayList<T> ret = new ArrayList<>();
		for (final Component c : pParent.getComponents()) {
			if (pClass.isInstance(c)) ret.add(pClass.cast(c));
			if (c instanceof Container) ret.addAll(findAll((Container) c, pClass));
		}
		return ret;
	}

	public static <T extends Component> T find(final Container pParent, final Class<T> pClass) {
		final List<T> all = findAll(pParent, pClass);
		if (all.isEmpty()) throw new AssertionError("no " + pClass.getSimpleName() + " in " + pParent);
		return all.get(0);
	}

	public static AbstractButton findButton(final Container pParent, final String pText) {
		for (final AbstractButton b : findAll(pParent, AbstractButton.class))
			if (pText.equals(b.getText())) return b;
		throw new AssertionError("no button '" + pText + "' in " + pParent);
	}

	/** clicks the button with the given text, as the user would */
	public static void press(final Container pParent, final String pText) throws Exception {
		final AbstractButton b = findButton(pParent, pText);
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/** text of a JOptionPane button, e.g. "OptionPane.yesButtonText" */
	public static String optionText(final String pKey) {
		return UIManager.getString(pKey);
	}

	/** polls until pCondition holds (at most 5 s); the caller asserts afterwards */
	public static void waitFor(final java.util.function.BooleanSupplier pCondition) throws Exception {
		final long end = System.currentTimeMillis() + 5_000;
		while (!pCondition.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		edt(() -> {});
	}

	public static void edt(final Runnable pCode) throws Exception {
		SwingUtilities.invokeAndWait(pCode);
	}

	public static void disposeAll() throws Exception {
		edt(() -> {
			for (final Window w : Window.getWindows())
				w.dispose();
		});
	}
}
