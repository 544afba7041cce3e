/*
 * Holds one application's title, version, patch date, notes, description and dialog parent, and
 * derives a dialog title from them. The main constructor sets every field first and only then, if
 * asked, hands the instance to JcUApp.tryRegisterDefaultApp, which keeps it only when no app is
 * registered yet. The dialog parent is found lazily: a component given up front wins, otherwise
 * the getter's value is fetched on the first call and cached in the field.
 */
package jc.lib.lang.app;

import java.awt.Component;
import java.time.LocalDate;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcLazyInit;

public class JcApp {

	public final String mTitle;
	public final JcAppVersion mVersion;
	public final String mDefaultDialogTitle;
	public final LocalDate mPatchDate;
	public final String mNotes;
	public final String mDescription;
	private Component mDefaultDialogParent;
	private final JcLazyInit<Component> mDefaultDialogParentGetter;

	public JcApp(String pTitle, JcAppVersion pVersion, String pCustomDialogTitle, LocalDate pPatchDate, String pNotes, String pDescription, Component pDefaultDialogParent, JcLazyInit<Component> pDefaultDialogParentGetter, boolean pRegisterApp) {
		mTitle = pTitle;
		mVersion = pVersion;
		mDefaultDialogTitle = pCustomDialogTitle;
		mPatchDate = pPatchDate;
		mNotes = JcUString._toNullStr(pNotes);
		mDescription = JcUString._toNullStr(pDescription);
		mDefaultDialogParent = pDefaultDialogParent;
		mDefaultDialogParentGetter = pDefaultDialogParentGetter;
		// Registration comes last, so the registry never sees a half-built instance.
		if (pRegisterApp)
			JcUApp.tryRegisterDefaultApp(this);
	}
	/**
	 * Same as the main constructor with registration turned on.
	 */
	public JcApp(String pTitle, JcAppVersion pVersion, String pCustomDialogTitle, LocalDate pPatchDate, String pNotes, String pDescription, Component pDefaultDialogParent, JcLazyInit<Component> pDefaultDialogParentGetter) {
		this(pTitle, pVersion, pCustomDialogTitle, pPatchDate, pNotes, pDescription, pDefaultDialogParent, pDefaultDialogParentGetter, true);
	}

	public String getTitle() {
		return mTitle;
	}
	public JcAppVersion getVersion() {
		return mVersion;
	}
	public String getDialogTitle() {
		if (mDefaultDialogTitle != null)
			return mDefaultDialogTitle;
		// For example, title "Tool", with no custom title, becomes "Tool v" plus the version's
		// toString, then the patch date in parentheses; a null title turns into the text "null"
		// through String.valueOf.
		return new StringBuilder(String.valueOf(mTitle)).append(" v").append(mVersion).append(" (").append(mPatchDate).append(")").toString();
	}
	public LocalDate getPatchDate() {
		return mPatchDate;
	}
	public Component getDialogParent() {
		if (mDefaultDialogParent != null)
			return mDefaultDialogParent;
		if (mDefaultDialogParentGetter != null) {
			// The fetched value is stored, so later calls skip the getter; if the getter yields
			// null, it is asked again on the next call.
			mDefaultDialogParent = mDefaultDialogParentGetter.getValue();
			return mDefaultDialogParent;
		}
		return null;
	}

	@Override
	public String toString() {
		return new StringBuilder("JcApp [").append(getDialogTitle()).append("]").toString();
	}

}
