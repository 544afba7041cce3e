/*
 * Runs a Swing window that loads saved app configs from the repository's "configs" directory on a
 * daemon thread and shows one AppPanel per config, ordered by start offset. After the first load
 * it starts a background launch loop that starts each app once its offset in milliseconds since
 * the loop began has passed. An integrated control code is handled first, a command containing
 * "://" is opened through Desktop.browse, and anything else is run as a process kept on the panel.
 * The callback given to the mouse-position checker calls runShutdownThread, which exits at once if
 * apps are not loaded yet and otherwise counts down about a minute before disposing the window.
 * Static flags shared by that callback, the loader, the launch loop and the buttons let any of
 * them cut the others short, and editing, using or adding an app, or the Abort Shutdown button,
 * cancels the countdown for good.
 */
package jc.apps.autolauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jc.apps.autolauncher.enums.EAppDuplicationBehavior;
import jc.apps.autolauncher.enums.EControlCodes;
import jc.apps.autolauncher.gui.AppPanel;
import jc.apps.autolauncher.util.UMouseChecker;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.input.mouse.JcEMouseButton;
import jc.lib.gui.layouts.GL;
import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.output.robot.JcURobot;
import jc.lib.gui.panel.JcCPanel;
import jc.lib.gui.panel.status.JcEStatusSymbol;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.io.files.JcRepository;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.JcUEnum;
import jc.lib.lang.JcUFile;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.variable.primitives.JcULong;

@SuppressWarnings("nls")
@JcAppInfo( aTitle = "JC App Launcher", bVMjr = 1, cVMnr = 10, dVSec = 15, eVState = JcEAppReleaseState.STABLE_RELEASE, fRelYr = 2024, gRelMth = 10, hRelDy = 7 )
public class JcAppLauncher extends JcGSavingFrame {

	private static final long	serialVersionUID	= -7803115508813051704L;
	public static final String	FILE_EXT			= ".applauncher.config";
	public static final String	BACKUP_FILE_EXT		= ".applauncher.backup";
	/**
	 * Assigned in main only after the constructor returns, so log and logAdd must tolerate null
	 * while the first load may already be running.
	 */
	private static JcAppLauncher sInstance				= null;
	/**
	 * Set by runShutdownThread and cleared by disableAutoShutdown; the loader and launch loop poll
	 * it between steps and return early when it is set.
	 */
	private static boolean		sShutdownStarted	= false;
	/**
	 * Never reset once set, so after the first edit, app use, button press or save, no later
	 * shutdown trigger has any effect.
	 */
	private static boolean		sAutoShutdownDisabled = false;
	/**
	 * Opened lazily by the first log call and kept open; stays null, and is retried on the next
	 * call, if no drive could be opened.
	 */
	private static FileOutputStream sLogFOS	= null;
	/**
	 * Thread running the countdown, kept so disableAutoShutdown can interrupt its sleeps.
	 */
	private static Thread sShutdownThread = null;
	/**
	 * True only while getLocationDir runs, during which shutdown triggers are ignored.
	 */
	private static boolean sRepositoryLoading = false;

	static {
		JcUGui.setSystemLookAndFeel();
		JcUApp.init();
	}

	/** to run this as an application */
	public static void main(String[] pArgs) {
		// Registered before the window exists; a trigger before sInstance is set takes the
		// early-exit path in runShutdownThread.
		UMouseChecker.startMousePosChecker(()-> runShutdownThread());
		JcSmallUpdateChecker.checkForUpdate();
		sInstance = new JcAppLauncher();
		sInstance.setVisible(true);

	}

	private final JcCButton	gBtnAddApp								= new JcCButton("Add App", e -> gBtnAddApp_clicked());

	private final JcCButton	gBtnTestRun								= new JcCButton("Test Run", e -> gBtnTestRun_clicked());
	private final JTextField gTxtIntegratedCommands					= new JTextField();
	private final JcCButton	gBtnStopAll								= new JcCButton("Stop All", e -> gBtnStopAll_clicked());
	private final JcCButton	gBtnSaveAll								= new JcCButton("Save All", e -> gBtnSaveAll_clicked());

	private final Component	gPanAppsPanelGlue						= GL.yGlue();
	private final JPanel	gPanAppsPanel							= new JPanel();

	private final JcCPanel	gPanStatus								= new JcCPanel(JcELayout.JAVA_BORDER);
	private final JTextField gTxtStatus								= new JTextField();
	private final JcCButton	gBtnStopAutoShutdown					= new JcCButton("Abort Shutdown", e -> disableAutoShutdown());

	private final JcRepository mRepo								= new JcRepository(this.getClass());
	/**
	 * The launch loop keeps running only while this still refers to its own thread, so nulling or
	 * replacing it makes the loop stop at its next check.
	 */
	private Thread mWorkingThread;
	/**
	 * Once true it stays true; it turns off the mouse-abort check and the final three-second wait
	 * of the launch loop.
	 */
	private boolean				mTestRun;

	/**
	 * Loading the apps is asynchronous. Until they are loaded, a triggered shutdown exits the app immediately.
	 */
	private boolean mAppsLoaded										= false;
	
	/**
	 * Tries the drives in order and keeps the first file that opens; exception is reset on success
	 * so a stack trace prints only when all three fail. Each line goes to stdout, the log file and
	 * the status field.
	 */
	public static void log(String pText) {
		if(sLogFOS == null) {
			final String[] DRIVES = {"X:\\", "D:\\", "C:\\"};
			FileNotFoundException exception = null;
			for(String drive : DRIVES) {
				try {
					sLogFOS = new FileOutputStream(drive+"JcAppLauncher_log.txt");
					exception = null;
					break;
				} catch (FileNotFoundException e) {
					exception = e;
					
				}
			}
			if(exception != null)
				exception.printStackTrace();
		}
		System.out.println(pText);
		if(sLogFOS != null) {
			try {
				sLogFOS.write((pText+"\n").getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			
		// Called from whichever thread logs, including the loader, launch and countdown threads.
		if(sInstance != null)
			sInstance.gTxtStatus.setText(pText);

	}

	public static void logAdd(String pText) {
		// Appends to the current status text, e.g. status "Waiting" plus " 1 minute" gives
		// "Waiting 1 minute", which log then shows and writes as one line.
		String preText = sInstance == null ? "" : sInstance.gTxtStatus.getText();
		log(preText+pText);
	}

	/**
	 * Shutdown path run on the mouse checker's callback thread; returns at once while the
	 * repository is loading or after auto-shutdown was disabled.
	 */
	private static void runShutdownThread() {
		if(sRepositoryLoading)
			return;
		if(sAutoShutdownDisabled)
			return;
		sShutdownStarted = true;

		// Before the first load finishes there is nothing to wait for, so the process ends right
		// away.
		if(sInstance == null || !sInstance.mAppsLoaded) {
			log("Early exit!");
			final java.awt.Point mp = JcURobot.getMousePosition();
			java.awt.GraphicsEnvironment ge = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
			java.awt.GraphicsDevice[] screens = ge.getScreenDevices();
			java.awt.GraphicsDevice screen = screens[0];
			java.awt.DisplayMode dm = screen.getDisplayMode();

			// Logs the mouse offset from the centre of the first screen, e.g. a pointer at
			// 1000/600 on 1920x1080 logs 40/60.
			log("delta Mouse pos: " + (mp.x-dm.getWidth()/2) + "/" + (mp.y-dm.getHeight()/2));
			System.exit(0);
		}



		sShutdownThread = Thread.currentThread();
		logAdd("Waiting 1 minute for shutdown...");
		// Interrupting the launch thread ends its loop at the next interrupted check, so no
		// further apps start during the countdown.
		if(sInstance != null)
			sInstance.interruptLauncherThread();
		// Five seconds plus 55 one-second steps make the minute announced above; the flag is
		// checked once per second so an abort takes effect within about a second.
		JcUThread.sleep(5_000);

		for(int i = 0; i < 55; ++i) {
			if(sAutoShutdownDisabled) {
				log("App edit detected, shutdown aborted.");
				return;
			}

			log((55-i)+" seconds until app shutdown...");

			JcUThread.sleep(1000);
		}
		// Only the window is disposed here; no System.exit is called on this path.
		if(sInstance != null) {
			sInstance.dispose();
		}

	}

	/**
	 * Clears the started flag so the loader and launch loop continue, and interrupts the countdown
	 * thread to cut its current sleep short.
	 */
	private static void disableAutoShutdown() {
		sAutoShutdownDisabled = true;
		sShutdownStarted = false;
		Thread sdt = sShutdownThread;
		if(sdt != null) {
			sdt.interrupt();
		}
	}

	public JcAppLauncher() {
		this.setLayout(new BorderLayout());
		this.setTitle(JcUApp.getDefaultDialogTitle());

		{//north
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			p.setBorder(new TitledBorder("Control"));
			{
				this.gBtnStopAll.setEnabled(false);
				p.add(this.gBtnStopAll);
				p.add(this.gBtnTestRun);
				p.add(Box.createHorizontalStrut(10));
				p.add(new JLabel("Integrated Commands: "));
				this.gTxtIntegratedCommands.setEditable(false);
				// Lists every control code joined by ", " so the user can see which start commands
				// are handled internally.
				this.gTxtIntegratedCommands.setText(JcUStringBuilder.buildFromArray(", ", EControlCodes.values()));
				p.add(this.gTxtIntegratedCommands);
				p.add(Box.createHorizontalGlue());
				p.add(this.gBtnSaveAll);
				p.add(this.gBtnAddApp);

			}
			this.add(p, BorderLayout.NORTH);
		}
		{//center
			this.gPanAppsPanelGlue.setBackground(Color.YELLOW);
			this.gPanAppsPanel.setLayout(new BoxLayout(this.gPanAppsPanel, BoxLayout.Y_AXIS));
			this.gPanAppsPanel.setBorder(new TitledBorder("Apps"));
			this.add(this.gPanAppsPanel, BorderLayout.CENTER);
		}
		{//south
			this.gPanStatus.setBorder(new TitledBorder("Status"));
			this.gPanStatus.add(new JLabel("Status: "), BorderLayout.WEST);

			this.gTxtStatus.setEditable(false);
			this.gPanStatus.add(this.gTxtStatus, BorderLayout.CENTER);
			
			this.gPanStatus.add(this.gBtnStopAutoShutdown, BorderLayout.EAST);
			this.add(this.gPanStatus, BorderLayout.SOUTH);
		}

		// Loading runs on a daemon thread so the constructor returns and the window can show while
		// config files are read.
		JcUThread.startDaemonThread("loadApps()", ()->this.loadApps());
	}

	public JcRepository getRepo() {
		return this.mRepo;
	}

	public File getConfigsDir() throws FileNotFoundException {
		// The flag brackets only the repository lookup, which keeps the shutdown callback from
		// acting during it.
		sRepositoryLoading = true;
		File repoDir = getRepo().getLocationDir();
		sRepositoryLoading = false;
		// Returns null when the repository yields no directory; otherwise the "configs"
		// subdirectory is created on demand and checked to be a directory.
		if(repoDir == null)
			return null;
		if(!repoDir.exists())
			throw new FileNotFoundException("Repo Dir ["+repoDir.getAbsolutePath()+"] does not exist!");

		final File configsDir = new File(repoDir, "configs");
		if(!configsDir.exists()) {
			final boolean done = configsDir.mkdirs();
			if(!done)
				throw new FileNotFoundException("Config Dir ["+configsDir.getAbsolutePath()+"] not found!");
		}
		if(!configsDir.isDirectory())
			throw new FileNotFoundException("Config Dir ["+configsDir.getAbsolutePath()+"] is not a directory!");

		return configsDir;
	}

	public void addAppPanel(AppPanel pAppPanel) {
		// The glue must stay the last child so panels stack at the top; it is removed, the panel
		// added, then the glue re-added.
		this.removeAllGlues();
		this.gPanAppsPanel.add(pAppPanel);
		pAppPanel.EVENT_APP_EDITED.addListener(e -> disableAutoShutdown());
		pAppPanel.EVENT_APP_USED.addListener(e -> disableAutoShutdown());
		this.gPanAppsPanel.add(this.gPanAppsPanelGlue);
	}

	public void removeAppPanel(AppPanel pAppPanel) {
		this.gPanAppsPanel.remove(pAppPanel);
	}

	public void revalidateAppPanels() {
		gPanAppsPanel.revalidate();
	}

	private void removeAllGlues() {
		this.gPanAppsPanel.remove(this.gPanAppsPanelGlue);
	}

	/**
	 * Filters out the glue and any other non-AppPanel child, keeping display order.
	 */
	public ArrayList<AppPanel> getAppPanels() {
		final Component[] comps = this.gPanAppsPanel.getComponents();
		final ArrayList<AppPanel> ret = new ArrayList<>(comps.length);
		for (final Component comp : comps) {
			if(comp instanceof AppPanel)
				ret.add((AppPanel)comp);
		}
		return ret;
	}

	private void loadApps() {
		try {
			this.loadApps_();
		} catch (IOException e) {
			JcUDialog.showError(e);
		}
	}

	/**
	 * Clears existing panels, reads files ending in FILE_EXT sorted by file, builds a panel per
	 * file, then adds them sorted by start offset. Each shutdown check stops the load before the
	 * launch loop can start.
	 */
	private void loadApps_() throws IOException {
		if(sShutdownStarted)
			return;
		for (AppPanel ap : getAppPanels())
			removeAppPanel(ap);

		log("Loading files...");
		File[] files;
		final File configsDir = getConfigsDir();
		files = configsDir.listFiles((e -> e.getName().endsWith(FILE_EXT)));
		Arrays.sort(files);
		
		if(sShutdownStarted)
			return;

		final ArrayList<AppPanel> panels = new ArrayList<>();
		for(File file : files) {
			log("\tFile "+file);
			AppPanel ap = new AppPanel(this, file);
			panels.add(ap);
			if(sShutdownStarted)
				return;
		}

		Collections.sort(panels, (AppPanel p, AppPanel q)->JcULong._compare(p.getAppStartMS(), q.getAppStartMS()));
		for(AppPanel ap : panels) {
			addAppPanel(ap);
		}
		this.revalidateAppPanels();
		if(sShutdownStarted)
			return;

		// Only the first successful load starts the launch loop; reloads after Save All just
		// rebuild the panels.
		final boolean firstLoad = !mAppsLoaded;
		mAppsLoaded = true;
		if(firstLoad)
			this.startLaunchLoop();
	}

	private void gBtnAddApp_clicked() {
		this.addAppPanel(new AppPanel (this));
		this.revalidateAppPanels();
		disableAutoShutdown();
	}

	private void gBtnTestRun_clicked() {
		// Stops any running loop first so the new test-run loop does not compete with it for
		// mWorkingThread.
		disableAutoShutdown();
		gBtnStopAll_clicked();
		mTestRun = true;
		this.startLaunchLoop();
	}

	private void gBtnStopAll_clicked() {
		Thread wt = mWorkingThread;
		if(wt != null)
			wt.interrupt();
		mWorkingThread = null;
		disableAutoShutdown();
	}

	private void gBtnSaveAll_clicked() {
		try {
			final File configsDir = getConfigsDir();
			// Every file in the configs directory is deleted, not only config files, before all
			// panels are written again.
			final File[] files = configsDir.listFiles();
			for(File file : files)
				file.delete();

			for(final AppPanel ap : getAppPanels()) {
				String name = ap.getAppName();
				if(!JcUString._isValidStr(name))
					name = (int) (Math.random()*100_000_000)+"";
				
				ap.saveTo(JcUFile.toValidlyNamedFile(configsDir, name+ FILE_EXT));
			}
			System.out.println("All panels saved.");
			
			// Reloading rebuilds the panels from the files just written; because mAppsLoaded is
			// already true, no new launch loop starts.
			loadApps();
			
		} catch (Exception e) {
			JcUDialog.showError(this, e);
		} finally {
			disableAutoShutdown();
		}
	}

	private void startLaunchLoop() {
		final Thread t = new Thread(()->this.runLaunchLoop(), this.getClass().getSimpleName());
		t.setDaemon(true);
		t.setPriority(2);
		// Assigned before start so the loop's identity check passes from its first iteration.
		mWorkingThread = t;
		t.start();
	}

	private void runLaunchLoop() {
		log("JcAppLauncher.runStartLoop()");
		try {
			if(sShutdownStarted)
				return;
			
			this.setAlwaysOnTop(true);
			this.gBtnTestRun.setEnabled(false);
			this.gBtnStopAll.setEnabled(true);

			// Offsets are relative to this moment, e.g. a loop start of 10,000 ms and an offset of
			// 5,000 ms give a target of 15,000 ms.
			long loopStartMS = System.currentTimeMillis();
			final ArrayList<Map.Entry<Long, AppPanel>> list = new ArrayList<>();
			for (AppPanel ap : getAppPanels()) {
				if(sShutdownStarted)
					return;
				
				final Long appStartMS = ap.getAppStartMS();
				// A null start offset marks the config invalid; the panel is flagged FAIL and left
				// out of the schedule.
				if(appStartMS == null) {
					log("\tConfig for ["+ap.getAppName()+"] is invalid, skipping.");
					ap.setStatus(JcEStatusSymbol.FAIL);
					ap.setToolTipText("\tConfig for ["+ap.getAppName()+"] is invalid, skipping.");
					continue;
				}
				list.add(Map.entry(appStartMS, ap));
				ap.setStatus(JcEStatusSymbol.NONE);
			}
			list.sort(Map.Entry.comparingByKey());
			log("x");
			
			// Entries are taken in ascending offset order, one app per pass, until the list is
			// empty or this thread is no longer the current worker.
			l1:while(Thread.currentThread() == mWorkingThread && !list.isEmpty()) {
				try {
					final Map.Entry<Long, AppPanel> next = list.remove(0);
					Long appStartMS = next.getKey();
					final AppPanel app = next.getValue();
					app.setStatus(JcEStatusSymbol.WORKING);
					
					if(sShutdownStarted)
						return;

					try {
						final long targetWaitMS = loopStartMS+appStartMS;
						// Polls every 300 ms; once the target time has passed the app is launched
						// and continue l1 moves straight on to the next entry.
						do {
							long waitMS = targetWaitMS-System.currentTimeMillis();
							if(waitMS < 0) {
								log("Launching ["+app.getAppName()+"]");
								boolean skipStart = checkStopOldApp(app);
								// SKIP_START leaves the running instance alone and goes on to the
								// next app.
								if(skipStart)
									continue l1;
								launchApp(app);
								continue l1;
							}
							log("Waiting "+waitMS+"ms for ["+app.getAppName()+"]");

							JcUThread.sleep(300);
							if(sShutdownStarted)
								return;
							
							// Thread.interrupted also clears the flag; an interrupt from Stop All
							// or the countdown ends the whole schedule, not just this app.
							if(Thread.interrupted())
								break l1;
							if(!mTestRun) {
								if(sShutdownStarted) {
									log("Mouse movement detected, start aborted.");
									app.setStatus(JcEStatusSymbol.FAIL);
									app.setToolTipText("Mouse movement detected, start aborted.");
									return;
								}
							}
						}while(Thread.currentThread() == mWorkingThread);
						log("Test aborted, start aborted.");
						app.setStatus(JcEStatusSymbol.FAIL);
						app.setToolTipText("Test aborted, start aborted.");
						return;
					} catch (final Exception e) {
						app.setStatusError(e);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if(!mTestRun) {
				log("All done, ending...");
				JcUThread.sleep(3_000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit path, including the early returns, so the buttons and
			// always-on-top state are always restored.
			this.setAlwaysOnTop(false);
			this.gBtnTestRun.setEnabled(true);
			this.gBtnStopAll.setEnabled(false);
		}
	}

	/** @return true, if the following app start should get skipped */
	private static boolean checkStopOldApp(final AppPanel pApp) {
		Process oldProc = pApp.getProcess();
		if(oldProc != null) { // 1+ instance of that app already running
			final EAppDuplicationBehavior restartMode = pApp.getDuplicationBehavior();
			switch (restartMode) {
			case KILL: oldProc.destroyForcibly(); break;
			case SOFT_SHUTDOWN: oldProc.destroy(); break;
			case SKIP_START: return true;
			case START_DUPLICATE: break;
			default: throw new RuntimeException("Not implemented: "+restartMode);
			}
		}
		return false;
	}

/**
 * The panel is marked OK after any handled path; only the exec path stores a process, so URIs and
 * control codes leave nothing for checkStopOldApp to stop later.
 */
public void launchApp(final AppPanel pApp) throws URISyntaxException, IOException {
    final String asc = pApp.getAppStartCommand();
    
    boolean done = checkIntegratedCommands(asc);
    if(!done) {
	    if(isURI(asc)) {
	    	System.out.println("Interpreted as URL: "+asc);
	        java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
	        java.net.URI steamProtocol = new java.net.URI(asc);
	        desktop.browse(steamProtocol);
	    } else {
	    	System.out.println("Interpreted as .exe: "+asc);
	    	final Process proc = Runtime.getRuntime().exec(asc);
	    	log("SETTING "+proc);
	    	pApp.setProcess(proc);
	    }
    }
    pApp.setStatus(JcEStatusSymbol.OK);
    pApp.setToolTipText(null);
}
	
private boolean checkIntegratedCommands(String pAsc) {
	// Resolves the whole command text to a control code, with null meaning an ordinary command.
	EControlCodes cc = JcUEnum.resolve(EControlCodes.class, pAsc, null);
	if(cc == null)
		return false;
	switch (cc) {
	// Clearing mWorkingThread makes the launch loop end after this call returns.
	case CLOSE_APP: mWorkingThread = null; this.dispose();															return true;
	case CLICK: 	JcURobot.clickMouse(JcEMouseButton.LEFT_1_MAIN, 500/*do press len time*/);						return true;
	case SHUTDOWN_OS:
		try { JcEnvironmentOS.shutDown(); return true; } catch (IOException e) { e.printStackTrace(); return false; }
	default: throw new JcXNotImplementedCaseException(cc);
	}
}

private void interruptLauncherThread() {
	Thread lt = mWorkingThread;
	if(lt != null)
		lt.interrupt();
}

/**
 * Any command containing "://", whatever the scheme, counts as a URI and is passed to
 * Desktop.browse.
 */
private static boolean isURI(String pAppStartCommand) {
    if (pAppStartCommand != null && pAppStartCommand.contains("://"))
    	return true;
    else
    	return false;
}

}
