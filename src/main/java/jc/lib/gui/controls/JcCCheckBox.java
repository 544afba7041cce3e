/*
 * A checkbox that stores its selected state as a boolean in JcSettings under the given component
 * name, and restores it from there on load.
 */
package jc.lib.gui.controls;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import jc.lib.lang.variable.primitives.JcUBool;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

/**
 * JCheckBox that implements JcSettings load/save
 */
public class JcCCheckBox extends JCheckBox implements IJcSaveNLoadable {
	private static final long serialVersionUID = 8190874772381435948L;

	public JcCCheckBox( String pTitle, ActionListener pActionListener ) {
		super( pTitle );
		addActionListener( pActionListener );
	}

	@Override
	public void save( JcSettings pSettings, String pComponentName ) {
		pSettings.saveBoolean( pComponentName, isSelected() );
	}

	@Override
	public void load( JcSettings pSettings, String pComponentName, Object pDefault ) {
		// pDefault is turned into a boolean by JcUBool._toBoolean, with false as its second
		// argument, and the result is passed as the default for loadBoolean.
		setSelected( pSettings.loadBoolean( pComponentName, JcUBool._toBoolean( pDefault, false ) ) );
	}

}
