package jc.lib.lang.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jc.lib.lang.JcUObject;

/**
 * helpers for SimpleDateFormat class
 */
public class JcUSimpleDateFormat {

	// Method shorthands
	public static Date _parseSafe(SimpleDateFormat pSDF, String pText) {
		JcUObject._ensureValid(pSDF, "SimpleDateFormat");
		Date _retVal;
		// Only ParseException is turned into null; any other exception from parse reaches the
		// caller.
		try {
			_retVal = pSDF.parse(pText);
		}
		catch (ParseException e) { _retVal = null; } // parsing failed - like for empty input text
		return _retVal;
	}

}
