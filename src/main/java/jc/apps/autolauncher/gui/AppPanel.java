/*
 * A Swing row that edits and controls one launchable app: its name, start command, startup delay
 * in milliseconds and duplication behavior, with buttons to start, shut down, kill or remove it.
 * Start and Remove hand the panel to the parent launcher. setProcess records the running process
 * and switches which buttons are enabled. Shut Down and Kill end that process on a background
 * thread and then clear it. Settings go to a key=value file through saveTo and come back through
 * the file constructor.
 */
package jc.apps.autolauncher.gui;

import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jc.apps.autolauncher.JcAppLauncher;
import jc.apps.autolauncher.enums.EAppDuplicationBehavior;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.controls.combobox.JcCComboBox;
import jc.lib.gui.listeners.JcDocumentListener;
import jc.lib.gui.panel.JcCPanel;
import jc.lib.gui.panel.fileselection.JcCFileSelectionPanel;
import jc.lib.gui.panel.status.JcCStatusPanel;
import jc.lib.gui.panel.status.JcEStatusSymbol;
import jc.lib.gui.util.JcUComponent;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.io.files.formats.ini.JcIniFileParser;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

public class AppPanel extends JcCPanel {
	private static final long serialVersionUID = -2730115154948928849L;
	
	/**
	 * EVENT_APP_EDITED fires on each document change of the name, start-call and startup fields;
	 * EVENT_APP_USED fires at the start of each button action, before it does anything else.
	 */
	public final JcEvent<AppPanel> EVENT_APP_EDITED = new JcEvent<>();
	public final JcEvent<AppPanel> EVENT_APP_USED = new JcEvent<>();
	
	private final JcCStatusPanel gPanStatusCheck = new JcCStatusPanel();
	private final JTextField gTxtAppName = new JTextField(10);
	private final JcCButton gBtnStart = new JcCButton("Start", e -> startProc());
	private final JcCButton gBtnShutdown = new JcCButton("Shut Down Proc", e -> shutdownProc());
	private final JcCButton gBtnKill = new JcCButton("Kill Proc", e -> killProc());
	private final JTextField gTxtStartCall = new JTextField(30);
	/**
	 * File chooser with its label and control hidden, so only its button shows; a chosen file's
	 * absolute path replaces the start-call text.
	 */
	private final JcCFileSelectionPanel gPanStartCall = new JcCFileSelectionPanel(true);
	private final JTextField gTxtStartupMS = new JTextField(6);
	private final JcCComboBox<EAppDuplicationBehavior> gCmbDuplicationBehavior = new JcCComboBox<>();
	private final JcCButton gBtnRemove = new JcCButton("Remove App", e -> removeThisPanel());
	private final JcAppLauncher mParent;
	/**
	 * Process currently tied to this row, or null when none; changed only through setProcess.
	 */
	private Process mProcess;
	
	public AppPanel(JcAppLauncher pParent) {
		mParent = pParent;
		setBorder(new TitledBorder(""));
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(gPanStatusCheck);
		add(new JLabel("App Name: "));
		gTxtAppName.getDocument().addDocumentListener(new JcDocumentListener(e -> appEdited()));
		add(gTxtAppName);
		gBtnStart.setEnabled(true);
		add(gBtnStart);
		gBtnShutdown.setEnabled(false);
		add(gBtnShutdown);
		gBtnKill.setEnabled(false);
		add(gBtnKill);
		add(new JLabel("Start Call: "));
		gTxtStartCall.getDocument().addDocumentListener(new JcDocumentListener(e -> appEdited()));
		add(gTxtStartCall);
		gPanStartCall.getLabelComponent().setVisible(false);
		gPanStartCall.getControlComponent().setVisible(false);
		gPanStartCall.EVENT_FILE_SELECTED.addListener(e -> gTxtStartCall.setText(gPanStartCall.getFile().getAbsolutePath()));
		add(gPanStartCall);
		add(new JLabel("Startup MS: "));
		gTxtStartupMS.getDocument().addDocumentListener(new JcDocumentListener(e -> appEdited()));
		add(gTxtStartupMS);
		for (EAppDuplicationBehavior e : EAppDuplicationBehavior.values())
			gCmbDuplicationBehavior.addItem(e);
		// SKIP_START is preselected, matching the fallback used by
		// EAppDuplicationBehavior.resolve.
		gCmbDuplicationBehavior.setSelectedItem2(EAppDuplicationBehavior.SKIP_START);
		add(gCmbDuplicationBehavior);
		add(gBtnRemove);
		// Keeps the status icon square and as tall as the Start button each time the button is
		// resized.
		gBtnStart.addComponentListener(new ComponentAdapter() { @Override public void componentResized(final ComponentEvent pE) { gBtnStart_resized(); } });
	}
	
	protected void gBtnStart_resized() {
		int h = gBtnStart.getHeight();
		JcUComponent.setAllSizes(gPanStatusCheck, h, h);
	}

	/**
	 * Builds the empty row first, then fills it from the INI keys AppName, StartCall, StartupMS
	 * and DuplicationBehavior; a behavior name that matches no constant becomes SKIP_START.
	 */
	public AppPanel(JcAppLauncher pParent, File pFile) throws IOException {
		this(pParent);
		JcIniFileParser p = new JcIniFileParser(pFile);
		gTxtAppName.setText(p.getString("AppName"));
		gTxtStartCall.setText(p.getString("StartCall"));
		gTxtStartupMS.setText(p.getString("StartupMS"));
		gCmbDuplicationBehavior.setSelectedItem2(EAppDuplicationBehavior.resolve(p.getString("DuplicationBehavior")));
	}
	
	/**
	 * Writes one line per field, using the same keys the file constructor reads back, with the
	 * field texts as typed.
	 */
	public void saveTo(File pFile) throws FileNotFoundException, IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("AppName=" + gTxtAppName.getText() + "\n");
		sb.append("StartCall=" + gTxtStartCall.getText() + "\n");
		sb.append("StartupMS=" + gTxtStartupMS.getText() + "\n");
		sb.append("DuplicationBehavior=" + gCmbDuplicationBehavior.getSelectedItem().name() + "\n");
		JcUFileIO.writeString(sb.toString(), pFile);
	}
	
	public String getAppName() { return gTxtAppName.getText(); }
	/**
	 * Returns null instead of throwing when the field is empty or not a whole number: "1500" gives
	 * 1500, while "1.5s" gives null.
	 */
	public Long getAppStartMS() {
		try { return Long.valueOf(gTxtStartupMS.getText()); }
		catch (Exception e) { return null; }
	}
	public String getAppStartCommand() { return gTxtStartCall.getText(); }
	/**
	 * Pass null once the process has ended. A non-null process enables Shut Down and Kill and
	 * disables Remove, so the row cannot be removed while it holds a process.
	 */
	public void setProcess(Process pProcess) {
		mProcess = pProcess;
		gBtnShutdown.setEnabled(pProcess != null);
		gBtnKill.setEnabled(pProcess != null);
		gBtnRemove.setEnabled(pProcess == null);
	}
	public Process getProcess() { return mProcess; }
	public EAppDuplicationBehavior getDuplicationBehavior() { return gCmbDuplicationBehavior.getSelectedItem(); }
	public void setStatus(JcEStatusSymbol pStatus) { gPanStatusCheck.setStatus(pStatus); }
	public void setStatusError(Throwable pThrowable) { gPanStatusCheck.logError(pThrowable); }
	
	private void removeThisPanel() {
		appUsed();
		mParent.removeAppPanel(this);
	}
	
	/**
	 * Errors from the launcher are shown in a dialog, so they do not reach the Swing event thread.
	 */
	private void startProc() {
		try	{
			appUsed();
			mParent.launchApp(this);
		}
		catch (Exception e) { JcUDialog.showError(e); }
	}
	
	/**
	 * Does nothing when no process is held. Otherwise it asks the process to end, waits for it to
	 * exit on a daemon thread so the GUI does not block, and then clears it, which enables Remove
	 * again.
	 */
	private void shutdownProc() {
		appUsed();
		Process proc = getProcess();
		if (proc==null) return;
		JcUThread.startDaemonThread("AppPanel.shutdownProc", () -> {
				System.out.println("shutdown " + proc);
				proc.destroy();
				try { proc.waitFor(); } catch (InterruptedException e) { e.printStackTrace(); }
				setProcess(null);
		});
	}
	
	/**
	 * Same sequence as shutdownProc, but it uses destroyForcibly instead of a normal destroy
	 * request.
	 */
	private void killProc() {
		appUsed();
		Process proc = getProcess();
		if (proc==null) return;
		JcUThread.startDaemonThread("AppPanel.killProc", () -> {
				System.out.println("kill " + proc);
				proc.destroyForcibly();
				try { proc.waitFor(); } catch (InterruptedException e) { e.printStackTrace(); }
				setProcess(null);
		});
	}
	
	private void appEdited() { EVENT_APP_EDITED.trigger(this); }
	private void appUsed() { EVENT_APP_USED.trigger(this); }
}
