/*
 * Persists application settings in the user's Java Preferences node for a given class's package.
 * Every key is prefixed with a settings tag, lowercased and cut to the Preferences key limit.
 * Typed save/load pairs build on this for strings, numbers, fonts, files, colors, rectangles, byte
 * arrays, serialized objects and common Swing controls. saveLoadContainer walks a container's
 * fields and picks a matching save or load overload of this class by reflection, recursing into
 * nested containers. The object is Externalizable: only the class name and tag are written, and
 * the Preferences node is rebuilt from them when read back.
 */
package jc.lib.session;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.text.JTextComponent;

import jc.lib.gui.JcComponentTreeExplorer;
import jc.lib.gui.controls.tagged.TaggedControl;
import jc.lib.io.serialization.JcUSerializable;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.JcUObject;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.logging.JcLogger;
import lombok.SneakyThrows;

@SuppressWarnings("unused")
public class JcSettings implements Externalizable {
	private static final long serialVersionUID = 5153466002842805814L;

	/**
	 * Prints the four name forms of this class to the console.
	 */
	public static void main(String[] args) {
		System.out.println(JcSettings.class);
		System.out.println(JcSettings.class.getName());
		System.out.println(JcSettings.class.getCanonicalName());
		System.out.println(JcSettings.class.getSimpleName());
	}

	/**
	 * Class whose package selects the Preferences node; kept so clone can build a sibling on the
	 * same node.
	 */
	private final Class<?>	mProjectClass;
	private final String	mClassName;
	/**cannot be serialized so has to be reloaded in readExternal()*/
	private final transient Preferences	mPrefs;

	/**
	 * Prefix put before every key; defaults to the project class's simple name.
	 */
	private final String mSettingsTag;
	
	public JcSettings(Class<?> pProjectClass, String pTag) {
		mProjectClass = pProjectClass;
		mClassName = pProjectClass.getName() + "";
		mPrefs = Preferences.userNodeForPackage(pProjectClass);
		mSettingsTag = (pTag == null ? pProjectClass.getSimpleName() : pTag);
	}
	public JcSettings(Class<?> pProjectClass) {
		this (pProjectClass, null);
	}
	public JcSettings(Object pObject) {
		this (pObject.getClass());
	}
	/**
	 * Needed by Externalizable deserialization, which calls a public no-arg constructor; all
	 * fields stay null until readExternal fills them, so save/load calls before that have no
	 * Preferences node.
	 */
	public JcSettings() {
		mProjectClass = null;
		mSettingsTag = null;
		mPrefs = null;
		mClassName = null;
	}
	/**
	 * Tag precedence: explicit name, then the component's own name, then the name of a field
	 * holding the component somewhere up the parent chain, and finally the component's package
	 * name, which many components share.
	 */
	public static String getComponentTag(Component c, String pComponentName) {
		if (pComponentName != null) return pComponentName;
		if (c.getName() != null) return c.getName();		

		final Field matchingField = JcUClass.getMatchingFieldRecursive(c.getParent(), c, p -> p.getParent());
		if (matchingField != null) return matchingField.getName();
		
		return c.getClass().getPackage().getName();
	}

	/**
	 * Passing c.getName() as the explicit name gives the same result as the two-argument form with
	 * null for any component that has a name.
	 */
	public static String getComponentTag(Component c) {
		return getComponentTag(c, c.getName());
	}

	/**
	 * Same Preferences node with a nested tag, e.g. tag "Main" and sub-tag "dlg" give keys
	 * starting "main->dlg_"; this overloads rather than overrides Object.clone.
	 */
	public JcSettings clone(String pSubTag) {
		return new JcSettings(mProjectClass, mSettingsTag+"->"+pSubTag);
	}

	/**
	 * Only the class name and tag are written; the Preferences node is rebuilt from the class name
	 * on read.
	 */
	@Override
	public final void writeExternal(ObjectOutput pOut) throws IOException {
		pOut.writeUTF(mClassName);
		pOut.writeUTF(mSettingsTag);
	}
	@Override
	public final void readExternal(ObjectInput pIn) throws IOException, ClassNotFoundException {		
		final String className = pIn.readUTF();
		final String tag = pIn.readUTF();

		System.out.println("Loading class name: "+className);
		// The class is resolved through the system class loader, so it must be reachable from
		// there.
		final Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass(className);
		System.out.println("Class: "+clazz);

		@SuppressWarnings("rawtypes")
		Preferences prefs = Preferences.userNodeForPackage(clazz);
		
		// The fields are final and were set to null by the no-arg constructor, so they are
		// assigned by reflection; each assignment that fails is printed and skipped, leaving that
		// field null.
		try { Field f = this.getClass().getDeclaredField("mPrefs"); f.setAccessible(true); f.set(this, prefs); } catch (Exception e) { e.printStackTrace(); }
		try { Field f = this.getClass().getDeclaredField("mClassName"); f.setAccessible(true); f.set(this, className); } catch (Exception e) { e.printStackTrace(); }
		try { Field f = this.getClass().getDeclaredField("mSettingsTag"); f.setAccessible(true); f.set(this, tag); } catch (Exception e) { e.printStackTrace(); }
		try { Field f = this.getClass().getDeclaredField("mProjectClass"); f.setAccessible(true); f.set(this, clazz); } catch (Exception e) { e.printStackTrace(); }
	}
	
	public void remove(String pTag) {
		mPrefs.remove(getKey(pTag));
	}
	
	/**
	 * A key counts as present when it holds any string, including the "[NULL]" marker written for
	 * null strings.
	 */
	public boolean exists(String pTag) {
		String key = getKey(pTag);
		boolean exists = mPrefs.get(key, null) != null;
		return exists;
	}

	/**
	 * Lowercasing makes tags that differ only in case share one entry.
	 */
	private String getKey(String pTag) {
		return getKey_(pTag).toLowerCase();
	}
	/**
	 * Keeps the last 80 characters, the Preferences key length limit, so the specific end of the
	 * tag survives; e.g. a 100-character key becomes substring(20), characters 20 to 99.
	 */
	private String getKey_ (String pTag) {
		String key = mSettingsTag + "_" + pTag;
		final int MAX_SIZE = 80;
		if (key.length() <= MAX_SIZE) return key;
		final String keyShortened = key.substring(key.length() - MAX_SIZE);
		return keyShortened;
	}
	
	/**
	 * Preferences cannot store null, so null is written as the "[NULL]" marker and turned back
	 * into null by loadString.
	 */
	public void saveString(String pTag, String pValue) {
		String value = pValue == null ? "[NULL]" : pValue;
		mPrefs.put(getKey(pTag), value);
	}
	private static final String NULL_STRING = "[NULL]";
	/**
	 * The default is returned only when the key is absent; a stored marker yields null.
	 */
	public String loadString(String pTag, String pDefault) {
		String val = mPrefs.get(getKey(pTag), pDefault);
		return val == null || val.equals(NULL_STRING) ? null : val;
	}
	public void saveBoolean(String pTag, boolean pValue) {
		mPrefs.putBoolean(getKey(pTag), pValue);
	}
	public boolean loadBoolean(String pTag, boolean pDefault) {
		return mPrefs.getBoolean(getKey(pTag), pDefault);
	}
	public void saveInt(String pTag, int pValue) {
		mPrefs.putInt(getKey(pTag), pValue);
	}
	public int loadInt(String pTag, int pDefault) {
		return mPrefs.getInt(getKey(pTag), pDefault);
	}
	public void saveLong(String pTag, long pValue) {
		mPrefs.putLong(getKey(pTag), pValue);
	}
	public long loadLong(String pTag, long pDefault) {
		return mPrefs.getLong(getKey(pTag), pDefault);
	}
	public void saveFloat(String pTag, float pValue) {
		mPrefs.putFloat(getKey(pTag), pValue);
	}
	public float loadFloat(String pTag, float pDefault) {
		return mPrefs.getFloat(getKey(pTag), pDefault);
	}
	public void saveDouble(String pTag, double pValue) {
		mPrefs.putDouble(getKey(pTag), pValue);
	}
	public double loadDouble(String pTag, double pDefault) {
		return mPrefs.getDouble(getKey(pTag), pDefault);
	}
	/**
	 * The tag is the name of the parent's field that holds the control; without one the parent's
	 * own tag is used. Exceptions are printed and not rethrown.
	 */
	public void save(Component pParent, IJcSaveable pControl) {
		try {
			final Field field = JcUClass.getMatchingField(pParent, pControl);
			if (field != null) {
				pControl.save(this, field.getName());
			} else {
				pControl.save(this, getComponentTag(pParent));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Tag lookup as in save; returns true when the control's load finished and false when it
	 * threw.
	 */
	public boolean load(Component pParent, IJcLoadable pControl, Object pDefault) {
		try {
			final Field field = JcUClass.getMatchingField(pParent, pControl);
			if (field != null) {
				pControl.load(this, field.getName(), pDefault);
			} else {
				pControl.load(this, getComponentTag(pParent), pDefault);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Stored as three keys with "-name", "-style" and "-size" suffixes; a null font leaves the
	 * keys unchanged.
	 */
	public void saveFont(String pString, Font pFont) {
		if (pFont == null) return;
		saveString(pString + "-name", pFont.getName());
		saveInt   (pString + "-style", pFont.getStyle());
		saveInt   (pString + "-size", pFont.getSize());
	}
	/**
	 * The name key decides presence; if only the name is found, style falls back to 0 (plain) and
	 * size to 11.
	 */
	public Font loadFont(String pString, Font pDefaultFont) {
		String name = loadString(pString + "-name", null);
		if (name == null)
			return pDefaultFont;
		int style = loadInt(pString + "-style", 0);
		int size = loadInt(pString + "-size", 11);
		return new Font(name, style, size);
	}
	/**
	 * Stores the absolute path, so a null file is stored as the "[NULL]" marker through
	 * saveString.
	 */
	public void saveFile(String pString, File pFile) {
		final String filename = pFile == null ? null : pFile.getAbsolutePath();
		saveString(pString, filename);
	}
	/**
	 * Returns null when nothing is stored, or when pMustExist is set and the path no longer exists
	 * on disk.
	 */
	public File loadFile(String pString, boolean pMustExist) {
		final String fileName = loadString(pString, null);
		if (fileName == null) return null;
		final File ret = new File(fileName);
		if (pMustExist && !ret.exists()) {
			System.out.println("File to load: " + fileName + " does not exist!");
			return null;
		}
		return ret;
	}
	// JTextComponent
	public void save(JTextComponent pComponent) {
		System.out.println("JcSettings.save()\t" + pComponent + "\tas " + getComponentTag(pComponent));
		saveString(getComponentTag(pComponent), pComponent.getText());
	}
	public void save(JTextComponent pComponent, String pComponentName) {
		saveString(getComponentTag(pComponent, pComponentName), pComponent.getText());
	}
	public void load(JTextComponent pComponent, String pDefault) {
		System.out.println("JcSettings.load()\t" + pComponent + "\tas " + getComponentTag(pComponent));
		pComponent.setText(loadString(getComponentTag(pComponent), pDefault));
	}
	public void load(JTextComponent pComponent, String pComponentName, String pDefault) {
		pComponent.setText(loadString(getComponentTag(pComponent, pComponentName), pDefault));
	}
	/**
	 * The tag comes from the TaggedControl wrapper, not the inner control; only JTextComponent
	 * controls are handled, any other type throws.
	 */
	public void load(TaggedControl<?> pParentControl, Object pDefault) {
		Component control = pParentControl.getControl();
		if (control instanceof JTextComponent) {
			load ((JTextComponent)control, getComponentTag(pParentControl), JcUObject._toValidString(pDefault));
			return;
		}
		throw new JcXNotImplementedCaseException("Control type not implemented: " + control.getClass().getName());
	}
	public void save(TaggedControl<?> pParentControl) {
		Component control = pParentControl.getControl();
		if (control instanceof JTextComponent) {
			save ((JTextComponent)control, getComponentTag(pParentControl));
			return;
		}
		throw new JcXNotImplementedCaseException("Control type not implemented: " + control.getClass().getName());
	}
	// JLabel 
	public void save(JLabel pComponent) {
		saveString(getComponentTag(pComponent), pComponent.getText());
	}
	public void load(JLabel pComponent, String pDefault) {
		pComponent.setText(loadString(getComponentTag(pComponent), pDefault));
	}
	// JCheckBox
	public void save(JCheckBox pComponent) {
		saveBoolean(getComponentTag(pComponent), pComponent.isSelected());
	}
	/**
	 * The inverse of the stored value is set first, and doClick then toggles it back, so the box
	 * ends in the loaded state and its action listeners fire as if clicked.
	 */
	public void load(JCheckBox pComponent, boolean pDefault) {
		pComponent.setSelected(!loadBoolean(getComponentTag(pComponent), pDefault));
		pComponent.doClick();
	}
	// JComboBox
	public void save(JComboBox<?> pComponent) {
		saveInt(getComponentTag(pComponent), pComponent.getSelectedIndex());
	}
	/**
	 * The stored index is applied as is, so it must still be valid for the combo box's current
	 * items.
	 */
	public void load(JComboBox<?> pComponent, int pDefaultIndex) {
		pComponent.setSelectedIndex(loadInt(getComponentTag(pComponent), pDefaultIndex));
	}
	// JSlider
	public void save(JSlider pSlider) {
		saveInt(getComponentTag(pSlider), pSlider.getValue());
	}
	public void load(JSlider pSlider, int pDefault) {
		pSlider.setValue(loadInt(getComponentTag(pSlider), pDefault));
	}
	// Frame
	public void saveFrame(Frame c) {
		saveInt(c.getName() + "-X", c.getX()); // screen pos
		saveInt(c.getName() + "-Y", c.getY());
		saveInt(c.getName() + "-W", c.getWidth()); // frame size
		saveInt(c.getName() + "-H", c.getHeight());
		saveInt(c.getName() + "-ES", c.getExtendedState());
	}
	/**
	 * Defaults are 0,0 with size 400x300; the extended state falls back to the frame's current
	 * state. Bounds are set before the extended state so a maximized state is applied on top of
	 * the restored normal bounds.
	 */
	public void loadFrame(Frame c) {
		final int
		x = loadInt(c.getName() + "-X", 0),
		y = loadInt(c.getName() + "-Y", 0),
		w = loadInt(c.getName() + "-W", 400),
		h = loadInt(c.getName() + "-H", 300),
		es = loadInt(c.getName() + "-ES", c.getExtendedState());
		
		c.setBounds(x, y, w, h);
		c.setExtendedState(es);
	}
	//crossplatform color as int
	public void saveColor(String pTag, Color pColor) {
		String key = getKey(pTag);
		if (pColor == null) {
			mPrefs.remove(key);
		} else { 
			mPrefs.putInt(key, pColor.getRGB());
		}
	}
	/**
	 * The exists check makes the default color returned when the key is absent; otherwise the
	 * stored packed RGB int is used.
	 */
	public Color loadColor(String pTag, Color pDefaultColor) {
		if (!exists(pTag))
			return pDefaultColor;
		String key = getKey(pTag);
		int code = mPrefs.getInt(key, pDefaultColor.getRGB());
		return new Color(code);
	}
	//rect
	public void saveRectangle(String pAlias, Rectangle pRect) {
		saveInt(pAlias+"-x", pRect.x);
		saveInt(pAlias+"-y", pRect.y);
		saveInt(pAlias+"-w", pRect.width);
		saveInt(pAlias+"-h", pRect.height);
	}
	public Rectangle loadRectangle(String pAlias, int pDefX, int pDefY, int pDefW, int pDefH) {
		int x = loadInt(pAlias+"-x", pDefX);
		int y = loadInt(pAlias+"-y", pDefY);
		int w = loadInt(pAlias+"-w", pDefW);
		int h = loadInt(pAlias+"-h", pDefH);
		Rectangle ret = new Rectangle(x, y, w, h);
		return ret;
	}
	public Rectangle loadRectangle(String pAlias, Rectangle pDefault) {
		return loadRectangle(pAlias, pDefault.x, pDefault.y, pDefault.width, pDefault.height);
	}

	/**
	 * Chooses the direction of saveLoadContainer; the lowercased name ("load" or "save") is also
	 * the method name looked up by reflection.
	 */
	public static enum JcESettingsAction { LOAD, SAVE };

	//JcComponentTreeExplorer
	private JcComponentTreeExplorer mComponentTreeExplorer;
	/**
	 * Path names come from mComponentTreeExplorer, created on first use and reused, and
	 * re-explored from pContainer on each call, recursive ones included. For each non-null
	 * Component field of the container's class, a component implementing IJcSaveNLoadable handles
	 * itself under its lowercased path; every such field then also goes through saveLoadComponent.
	 */
	@SneakyThrows
	public void saveLoadContainer(final JcESettingsAction pAction, final Container pContainer) throws IllegalArgumentException, IllegalAccessException, SecurityException, InvocationTargetException {
	    if (pAction == null) throw new IllegalArgumentException("pAction must not be null!");
	    if (mComponentTreeExplorer == null) {
	    	mComponentTreeExplorer = new JcComponentTreeExplorer();
	    }

	    mComponentTreeExplorer.explore(pContainer);
		final HashSet<Field> fields = JcUClass.getFields(pContainer.getClass());
		for (Field f : fields) {
			// The try-with-resources scope is the time the field is made accessible; fields that
			// cannot be opened are skipped.
			try (final JcFieldAccess fa = new JcFieldAccess(f)) {
				Object fc 								= f.get(pContainer);
				if (fc == null) {
					continue; //empty
				}
				if (fc instanceof Component) {
					if (fc instanceof IJcSaveNLoadable) {
						IJcSaveNLoadable v = (IJcSaveNLoadable)fc;
						final String fullComponentPathName = mComponentTreeExplorer.getPath((Component)v).toLowerCase();
						switch (pAction) {
							case LOAD: v.load(this, fullComponentPathName, null); break;
							case SAVE:v.save(this, fullComponentPathName); break;
							default: throw new JcXNotImplementedCaseException(pAction);
						}
					}
					// Custom gui components
					this.saveLoadComponent(pAction, (Component)fc);
				}
			} catch (JcFieldAccess.JcXInaccessibleObject e) {
				// inaccessible fields are skipped
			}
		}
	}
	
	/**
	 * Looks for an overload of this class named "load" taking (component type, String, String) or
	 * "save" taking (component type, String). LOAD passes null as the default, so an overload's
	 * own fallback value is what a missing key yields.
	 */
	private void saveLoadComponent (final JcESettingsAction pAction, final Component pComponent) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		final String fullComponentPathName = mComponentTreeExplorer.getPath(pComponent).toLowerCase();
		final String methodName = pAction.name() != null ? pAction.name().toLowerCase() : null;
		final Method callMethod = getCallMethod(pAction, methodName, pComponent.getClass());
		boolean handled = false;
		// handled stays false when no overload matches, which is the condition for descending into
		// the component's children.
		if (callMethod != null) {
			switch (pAction) {
			case LOAD: 
				JcLogger.logFinest("JcSettings.saveLoadContainer( LOAD "+this+", " + pComponent.getClass().getSimpleName() + ", PATH="+ fullComponentPathName+")");
				callMethod.invoke(this, pComponent, fullComponentPathName, null);
				handled = true;
				break;
			case SAVE: 
				JcLogger.logFinest("JcSettings.saveLoadContainer( SAVE "+this+", " + pComponent.getClass().getSimpleName() + ", PATH="+ fullComponentPathName+")");
				callMethod.invoke(this, pComponent, fullComponentPathName);
				handled = true;
				break;
			default: throw new JcXNotImplementedCaseException(pAction);
			}
		} else {
			JcLogger.logFinest("JcSettings.saveLoadContainer() ERROR: No "+methodName+" action method found matching " + this.getClass().getSimpleName()+"."+methodName+"("+pComponent.getClass().getSimpleName()+", "+String.class.getSimpleName()+", "+String.class.getSimpleName()+")");
		}
		// containers without their own save/load method are searched recursively
		if (!handled && pComponent instanceof Container) {
			this.saveLoadContainer(pAction, (Container)pComponent);
		}
	}
	/**
	 * For example, a JSlider in SAVE mode is looked up as save(JSlider, String) on this class.
	 */
	private Method getCallMethod(final JcESettingsAction pAction, final String pMethodName, final Class<?> pType) {
		if (pMethodName == null) return null;
		switch (pAction) {
		case LOAD: return JcUClass.getMethod(this.getClass(), pMethodName, pType, String.class, String.class);
		case SAVE: return JcUClass.getMethod(this.getClass(), pMethodName, pType, String.class);
		default: throw new JcXNotImplementedCaseException(pAction);
		}
	}
	/**
	 * Same walk with every exception passed to the handler according to pExceptionHandling instead
	 * of thrown.
	 */
	public void saveLoadContainer(final JcESettingsAction pAction, final Container pContainer, final JcEExceptionHandling pExceptionHandling) {
		try {
		saveLoadContainer(pAction, pContainer);
		
		}catch (Exception e) {
			JcUExceptionHandler.handleException(e, pExceptionHandling);
		}
	}
	// BYTES
	public void saveBytes(String pTag, byte[] pBytes) {
		if (pTag == null) {
			throw new IllegalArgumentException("Invalid tag: " + pTag);
		}
		mPrefs.putByteArray(getKey(pTag), pBytes);
	}

	/**
	 * pDefault is returned when no entry exists.
	 */
	public byte[] loadBytes(String pTag, byte[] pDefault) {
		if (pTag == null) {
			throw new IllegalArgumentException("Invalid tag: " + pTag);
		}
		return mPrefs.getByteArray(getKey(pTag), pDefault);
	}
	@Override
	public String toString() {
		return "JcSettings[" + mClassName + "_" + mSettingsTag + "]";
	}
	/**
	 * The value is serialized to bytes and stored like any byte array, so it must fit the
	 * Preferences value length after encoding.
	 */
	public void saveSerializable(String pTag, Serializable pValue) throws IOException {
		if (pTag == null) {
			throw new IllegalArgumentException("Invalid tag: " + pTag);
		}
		final byte[] bytes = JcUSerializable.serialize(pValue);
		saveBytes(pTag, bytes);
	}
	/**
	 * Uses the component's name-based tag, falling back to a field name or package name as in
	 * getComponentTag.
	 */
	public void saveSerializable(Component pComponent, Serializable pValue) throws IOException {
		String name = getComponentTag(pComponent, null);
		saveSerializable(name, pValue);
	}
	/**
	 * Returns null when no entry is stored; otherwise the bytes are deserialized, which throws if
	 * the stored class cannot be found.
	 */
	public Serializable loadSerializable(String pTag) throws IOException, ClassNotFoundException {
		if (pTag == null) {
			throw new IllegalArgumentException("Invalid tag: " + pTag);
		}
		final byte[] bytes = loadBytes(pTag, null);
		if (bytes == null)
			return null;
		return JcUSerializable.deserialize(bytes);
	}

	public Serializable loadSerializable(Component pComponent) throws IOException, ClassNotFoundException {
		String name = getComponentTag(pComponent, null);
		return loadSerializable(name);
	}

}
