package jc.lib.gui.output.robot;

import java.awt.AWTException;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import jc.lib.gui.input.mouse.JcEMouseButton;
import jc.lib.gui.util.JcUWindow;
import jc.lib.java.environment.JcEnvironmentGraphics;
import jc.lib.lang.thread.JcUThread;

public class JcURobot
{

	public static int ACTION_WAIT_MS = 50;

	private static final Robot sRobot;
	static
	{
		Robot r = null;
		try
		{
			r = new Robot();
		}
		catch (final AWTException e)
		{
			System.err.println("ERROR while loading Robot");
			e.printStackTrace();
			System.exit(1);
		}
		sRobot = r;
	}

	public static Robot getRobot()
	{
		return sRobot;
	}

	public static BufferedImage captureScreen(final Rectangle pRectangle)
	{
		final BufferedImage screen = sRobot.createScreenCapture(pRectangle);
		return screen;
	}

	public static BufferedImage captureScreen(final int pX, final int pY, final int pWidth, final int pHeight)
	{
		return JcURobot.captureScreen(new Rectangle(pX, pY, pWidth, pHeight));
	}

	public static BufferedImage captureScreen()
	{
		return JcURobot.captureScreen(new Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize()));
	}

	public static void moveMouse(final int pToX, final int pToY)
	{
		final Robot bot = getRobot();
		bot.mouseMove(pToX, pToY);
	}

	public static void moveMouse(final Point pTo)
	{
		if (pTo == null)
			return;
		moveMouse(pTo.x, pTo.y);
	}

	public static void pressMouse(final JcEMouseButton pButton)
	{
		final Robot bot = getRobot();
		bot.mousePress(pButton.getKeyMask());
	}

	public static void releaseMouse(final JcEMouseButton pButton)
	{
		final Robot bot = getRobot();
		bot.mouseRelease(pButton.getKeyMask());
	}

	public static void clickMouse(final JcEMouseButton pButton, final int pWaitMs)
	{
		pressMouse(pButton);
		JcUThread.sleep(pWaitMs);
		releaseMouse(pButton);
		JcUThread.sleep(pWaitMs);
	}

	public static void clickMouse(final int pX, final int pY, final JcEMouseButton pButton, final int pWaitMs)
	{
		moveMouse(pX, pY);
		JcUThread.sleep(pWaitMs);
		clickMouse(pButton, pWaitMs);
	}

	public static void clickMouse(final Point oPos, final JcEMouseButton pButton, final int pWaitMs)
	{
		moveMouse(oPos);
		JcUThread.sleep(pWaitMs);
		clickMouse(pButton, pWaitMs);
	}

	public static void clickMouse(final Rectangle pRect, final JcEMouseButton pButton, final int pWaitMs)
	{
		final int x = pRect.x + pRect.width / 2;
		final int y = pRect.y + pRect.height / 2;
		clickMouse(x, y, pButton, pWaitMs);
	}

	public static void dragMouse(final int pPressX, final int pPressY, final int pReleaseX, final int pReleaseY, final int pWaitMs, final JcEMouseButton oButton)
	{
		final JcEMouseButton button = oButton != null ? oButton : JcEMouseButton.LEFT_1_MAIN;
		moveMouse(pPressX, pPressY);
		JcUThread.sleep(pWaitMs);
		pressMouse(button);
		JcUThread.sleep(pWaitMs);
		moveMouse(pReleaseX, pReleaseY);
		JcUThread.sleep(pWaitMs);
		releaseMouse(button);
		JcUThread.sleep(pWaitMs);

	}

	public static void dragMouse(final Point pPressPos, final Point pReleasePos, final int pWaitMs, final JcEMouseButton oButton)
	{
		dragMouse(pPressPos.x, pPressPos.y, pReleasePos.x, pReleasePos.y, pWaitMs, oButton);
	}

	public static void sleep(final int pMS)
	{
		JcUThread.sleep(pMS);
	}

	public static void actionSleep()
	{
		sleep(ACTION_WAIT_MS);
	}

	public static void beep(final int pCount)
	{
		final Toolkit dtk = java.awt.Toolkit.getDefaultToolkit();
		for (int i = 0; i < pCount; i++)
		{
			dtk.beep();
			JcUThread.sleep(300);
		}
	}

	public static void beepInThread(final int pCount)
	{
		JcUThread.startDaemonThread("Beeper", () -> beep(pCount));
	}

	public static Point getMousePosition()
	{
		final PointerInfo pi = java.awt.MouseInfo.getPointerInfo();
		final Point p = pi.getLocation();
		return p;
	}

	public static Rectangle getScreenSize()
	{
		return JcEnvironmentGraphics.getScreenSize();
	}

	public static void main(final String[] args)
	{
		System.out.println("JcURobot.main()");
		final JFrame t = new JFrame("Test");
		final double rel = 0.33;
		t.setVisible(true);
		t.setSize(1000, 500);
		for (int i = 0; i < 100; i++)
		{
			JcUThread.sleep(100);
			final JcScreenLocationInfo info = getMousePositionOnScreen(rel);
			JcUWindow.positionOnCurrentScreen(t, info.Location, rel, false);
		}
		t.dispose();
	}

	public static void pressKey(final int pKeyRawCode, final int pWaitMsAfterDown, final int pWaitMsAfterUp)
	{
		try
		{
			final Robot bot = getRobot();
			bot.keyPress(pKeyRawCode);
			JcUThread.sleep(pWaitMsAfterDown);
			bot.keyRelease(pKeyRawCode);
			JcUThread.sleep(pWaitMsAfterUp);
		}
		catch (final IllegalArgumentException iae)
		{
			throw new IllegalArgumentException(iae.getLocalizedMessage() + ": " + pKeyRawCode);
		}
	}

	public static void pressKey(final int pKeyRawCode, final int pWaitMs)
	{
		try
		{
			final Robot bot = getRobot();
			bot.keyPress(pKeyRawCode);
			actionSleep();
			bot.keyRelease(pKeyRawCode);
			JcUThread.sleep(pWaitMs);
		}
		catch (final IllegalArgumentException iae)
		{
			throw new IllegalArgumentException(iae.getLocalizedMessage() + ": " + pKeyRawCode);
		}
	}

	public static void pressKey(final int pKeyRawCode)
	{
		JcURobot.pressKey(pKeyRawCode, JcURobot.ACTION_WAIT_MS);
	}

	public static void pressKey_down(final int pKeyRawCode, final int pWaitMs)
	{
		try
		{
			final Robot bot = getRobot();
			bot.keyPress(pKeyRawCode);
			JcUThread.sleep(pWaitMs);
		}
		catch (final IllegalArgumentException iae)
		{
			throw new IllegalArgumentException(iae.getLocalizedMessage() + ": " + pKeyRawCode);
		}
	}

	public static void pressKey_up(final int pKeyRawCode, final int pWaitMs)
	{
		try
		{
			final Robot bot = getRobot();
			bot.keyRelease(pKeyRawCode);
			JcUThread.sleep(pWaitMs);
		}
		catch (final IllegalArgumentException iae)
		{
			throw new IllegalArgumentException(iae.getLocalizedMessage() + ": " + pKeyRawCode);
		}
	}

	public static void typeChar(final char pChar, final int pWaitMsAfterDown, final int pWaitMsAfterUp)
	{
		final char ucChar = Character.toUpperCase(pChar);
		try
		{
			final Robot robot = getRobot();
			if (Character.isUpperCase(pChar))
			{
				robot.keyPress(KeyEvent.VK_SHIFT);
				pressKey(ucChar, pWaitMsAfterDown, pWaitMsAfterUp);
				robot.keyRelease(KeyEvent.VK_SHIFT);
			}
			else
			{
				pressKey(ucChar, pWaitMsAfterDown, pWaitMsAfterUp);
			}
		}
		catch (final IllegalArgumentException iae)
		{
			throw new IllegalArgumentException(iae.getLocalizedMessage() + " for char [" + pChar + "] UC:[" + ucChar + "]");
		}
	}

	public static void typeChar(final char pChar)
	{
		JcURobot.typeChar(pChar, JcURobot.ACTION_WAIT_MS, JcURobot.ACTION_WAIT_MS);
	}

	public static void typeString(final String pString, final int pWaitMsAfterDown, final int pWaitMsAfterUp)
	{
		for (final char ch : pString.toCharArray())
			typeChar(ch, pWaitMsAfterDown, pWaitMsAfterUp);
	}

	public static void typeString(final String pString)
	{
		JcURobot.typeString(pString, JcURobot.ACTION_WAIT_MS, JcURobot.ACTION_WAIT_MS);
	}

	/** Pastes the text via the system clipboard and Ctrl+V, then restores the previous clipboard contents. */
	public static void typeString_clipboardInsertion(final String pString, final int pTimeoutMS)
	{
		final Toolkit kit = Toolkit.getDefaultToolkit();
		final Clipboard systemClipboard = kit.getSystemClipboard();
		final Transferable systemClipboardContents = systemClipboard.getContents(null);
		try
		{
			final StringSelection stringSelection = new StringSelection(pString);
			systemClipboard.setContents(stringSelection, stringSelection);
			sleep(pTimeoutMS);
			final Robot instance = JcURobot.getRobot();
			instance.keyPress(KeyEvent.VK_CONTROL);
			JcURobot.pressKey(KeyEvent.VK_V);
			instance.keyRelease(KeyEvent.VK_CONTROL);
			sleep(pTimeoutMS);
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
		systemClipboard.setContents(systemClipboardContents, null);
	}

	public static void typeString_clipboardInsertion(final String pString)
	{
		JcURobot.typeString_clipboardInsertion(pString, JcURobot.ACTION_WAIT_MS);
	}

	public static class ClipboardAccess implements AutoCloseable
	{
		private final Transferable mOldSystemClipboardContents;

		public ClipboardAccess()
		{
			final Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			this.mOldSystemClipboardContents = systemClipboard.getContents(null);
		}

		@Override
		public void close()
		{
			final Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			systemClipboard.setContents(this.mOldSystemClipboardContents, null);
		}


		/** Pastes the text via the clipboard; the old contents are restored on {@link #close()}. */
		public void typeString_clipboardInsertion(final String pString, final int pTimeoutMS)
		{
			try
			{
				final StringSelection stringSelection = new StringSelection(pString);
				final Toolkit kit = Toolkit.getDefaultToolkit();
				final Clipboard systemClipboard = kit.getSystemClipboard();
				systemClipboard.setContents(stringSelection, stringSelection);
				sleep(pTimeoutMS);
				final Robot instance = JcURobot.getRobot();
				instance.keyPress(KeyEvent.VK_CONTROL);
				JcURobot.actionSleep();
				JcURobot.pressKey(KeyEvent.VK_V);
				JcURobot.actionSleep();
				instance.keyRelease(KeyEvent.VK_CONTROL);
				sleep(pTimeoutMS);
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}
		}

	}

	public static ClipboardAccess getClipboardAccess()
	{
		return new ClipboardAccess();
	}

	public static boolean isMouseInCenterOfScreen(final float pRelativeRange)
	{
		final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		final GraphicsDevice[] screens = ge.getScreenDevices();
		final Point mp = getMousePosition();
		for (final GraphicsDevice screen : screens)
		{
			final DisplayMode dm = screen.getDisplayMode();
			final int x = dm.getWidth() / 2;
			final int y = dm.getHeight() / 2;
			final int dx = (int) (pRelativeRange * (x));
			final int dy = (int) (pRelativeRange * (y));
			final boolean xInside = x - dx <= mp.x && mp.x <= x + dx;
			final boolean yInside = y - dy <= mp.y && mp.y <= y + dy;
			if (xInside && yInside)
				return true;
		}
		return false;
	}

	public static boolean isMouseInCenterOfScreen()
	{
		return JcURobot.isMouseInCenterOfScreen(0.5f);
	}

	public static class JcScreenLocationInfo
	{
		public final GraphicsDevice			Screen;
		public final JcECardinalDirection	Location;

		public JcScreenLocationInfo(final GraphicsDevice pScreen, final JcECardinalDirection pLocation)
		{
			super();
			this.Screen = pScreen;
			this.Location = pLocation;
		}

		@Override
		public String toString()
		{
			return this.Location + " on " + this.Screen;
		}

	}

	public static JcECardinalDirection getMousePositionOnScreen(final GraphicsDevice pScreen, final double pRelativeRange, final Point pMousePos)
	{
		return JcECardinalDirection.getDirection(pMousePos, pScreen.getDefaultConfiguration().getBounds(), pRelativeRange);
	}

	public static JcScreenLocationInfo getMousePositionOnScreen(final double pRelativeRange)
	{
		final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		final GraphicsDevice[] screens = ge.getScreenDevices();
		final Point mp = getMousePosition();
		for (final GraphicsDevice screen : screens)
		{
			final JcECardinalDirection loc = getMousePositionOnScreen(screen, pRelativeRange, mp);
			if (loc != null)
				return new JcScreenLocationInfo(screen, loc);
		}
		return null;
	}


}
