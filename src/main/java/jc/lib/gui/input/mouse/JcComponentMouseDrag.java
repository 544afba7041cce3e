package jc.lib.gui.input.mouse;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Lets the user move a component (or window) by dragging it with the mouse, and optionally resize it at its right/bottom edges. */
public class JcComponentMouseDrag extends MouseAdapter {
	public static final int RESIZE_BORDER = 6;

	private final Component	mComponent;
	private final boolean	mEnableResize;
	private final Runnable	mCallback;

	private Point	mPressScreen;
	private Point	mPressLocation;
	private int		mPressWidth;
	private int		mPressHeight;
	private boolean	mResizeX;
	private boolean	mResizeY;

	public JcComponentMouseDrag(final Component pComponent, final boolean pEnableResize, final Runnable pCallback) {
		mComponent = pComponent;
		mEnableResize = pEnableResize;
		mCallback = pCallback;
		mComponent.addMouseListener(this);
		mComponent.addMouseMotionListener(this);
	}

	@Override public void mousePressed(final MouseEvent pE) {
		mPressScreen = pE.getLocationOnScreen();
		mPressLocation = mComponent.getLocation();
		mPressWidth = mComponent.getWidth();
		mPressHeight = mComponent.getHeight();
		mResizeX = isResizeX(pE);
		mResizeY = isResizeY(pE);
	}

	@Override public void mouseReleased(final MouseEvent pE) {
		mPressScreen = null;
	}

	@Override public void mouseDragged(final MouseEvent pE) {
		if (mPressScreen == null) return;
		final Point now = pE.getLocationOnScreen();
		final int dx = now.x - mPressScreen.x;
		final int dy = now.y - mPressScreen.y;
		if (mResizeX || mResizeY) {
			final int w = mResizeX ? Math.max(RESIZE_BORDER * 2, mPressWidth + dx) : mPressWidth;
			final int h = mResizeY ? Math.max(RESIZE_BORDER * 2, mPressHeight + dy) : mPressHeight;
			mComponent.setSize(w, h);
		} else {
			mComponent.setLocation(mPressLocation.x + dx, mPressLocation.y + dy);
		}
		mComponent.revalidate();
		if (mCallback != null) mCallback.run();
	}

	@Override public void mouseMoved(final MouseEvent pE) {
		if (!mEnableResize) return;
		final boolean x = isResizeX(pE);
		final boolean y = isResizeY(pE);
		final int cursor = x && y ? Cursor.SE_RESIZE_CURSOR : x ? Cursor.E_RESIZE_CURSOR : y ? Cursor.S_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR;
		mComponent.setCursor(Cursor.getPredefinedCursor(cursor));
	}

	private boolean isResizeX(final MouseEvent pE) {
		return mEnableResize && pE.getX() >= mComponent.getWidth() - RESIZE_BORDER;
	}
	private boolean isResizeY(final MouseEvent pE) {
		return mEnableResize && pE.getY() >= mComponent.getHeight() - RESIZE_BORDER;
	}
}
