/*
 * Static color helpers that pick from a fixed twelve-color palette, convert to and from "r;g;b"
 * text and "#rrggbb" hex, lighten or darken, look up java.awt.Color constants by name, blend two
 * colors and extract HSB values. There are two ways to lighten or darken: mixing toward white or
 * black with a float weight, or shifting every channel by an int amount. Both end in the int
 * clamp, which keeps each channel in 0..255 as the Color constructor requires. The only shared
 * state is the constant palette.
 */
package jc.lib.gui.colors;

import java.awt.Color;
import java.lang.reflect.Field;

import jc.lib.math.JcUMath;

public class JcUColor {
	public static final int	  DEFAULT_ALPHA	= 255;
	public static final Color TRANSPARENT	= new Color( 0, 0, 0, 0 );

	public final static Color COLORS[] = { Color.RED, Color.BLUE, Color.CYAN, Color.GRAY, Color.GREEN, Color.MAGENTA, Color.ORANGE, Color.PINK, Color.YELLOW, Color.DARK_GRAY, Color.BLACK, Color.LIGHT_GRAY };

	/**
	 * Math.random() lies in [0,1), so the index runs from 0 to 11 and never reaches COLORS.length.
	 */
	public static Color getRandomColor() { return COLORS[(int) ( Math.random() * COLORS.length )]; }

	public static Color getColor( int pI ) {
		// Wraps around the palette, so 13 gives index 1 (BLUE); a negative pI gives a negative
		// remainder and throws ArrayIndexOutOfBoundsException.
		return COLORS[pI % COLORS.length];
	}

	public static Color fromRgbString( String pText, Color pDefault ) {
		// Any failure of the strict parser falls back to pDefault, including a null pText, fewer
		// than three parts, non-numeric text or a channel outside 0..255.
		try { return fromRgbString( pText ); } catch ( Exception e ) {}
		return pDefault;
	}

	public static Color fromRgbString( String pText ) throws ArrayIndexOutOfBoundsException, NumberFormatException, IllegalArgumentException {
		// Expects "r;g;b", for example "255;128;0"; parts after the third are ignored, and the
		// result always has alpha 255.
		String[] parts = pText.split( ";" );
		int r = Integer.parseInt( parts[0] );
		int g = Integer.parseInt( parts[1] );
		int b = Integer.parseInt( parts[2] );
		return new Color( r, g, b );
	}

	public static String toRgbString( Color pColor ) {
		// Produces the format that fromRgbString reads, and alpha is dropped.
		return new StringBuilder().append( pColor.getRed() ).append( ";" ).append( pColor.getGreen() ).append( ";" ).append( pColor.getBlue() ).toString();
	}

	/**
	 * Erzeugt eine hellere Farbe durch Beimischen von Weiß.
	 */
	public static Color brighter( Color pColor, double pFactor ) {
		return brighterDarker( pColor, Color.WHITE, (float) pFactor );
	}

	/**
	 * Erzeugt eine dunklere Farbe durch Beimischen von Schwarz.
	 */
	public static Color darker( Color pColor, double pFactor ) {
		return brighterDarker( pColor, Color.BLACK, (float) pFactor );
	}

	/**
	 * Erzeugt eine hellere Farbe durch Beimischen von Weiß.
	 */
	public static Color brighter( Color pColor, float pFactor ) {
		return brighterDarker( pColor, Color.WHITE, pFactor );
	}

	/**
	 * Erzeugt eine dunklere Farbe durch Beimischen von Schwarz.
	 */
	public static Color darker( Color pColor, float pFactor ) {
		return brighterDarker( pColor, Color.BLACK, pFactor );
	}

	/**
	 * Mischt die Zielfarbe mit dem Anteil pFactor in die Quellfarbe; Alpha bleibt erhalten.
	 */
	private static Color brighterDarker( Color pSourceColor, Color pTargetColor, float pFactor ) {
		if ( pSourceColor == null ) return null;
		if ( pTargetColor == null ) return pSourceColor;
		final int alpha = pSourceColor.getAlpha();
		// Linear mix per channel: red 100 with factor 0.25 toward white gives 100*0.75 + 255*0.25
		// = 138.75, which becomes 138. A factor outside 0..1 can overshoot, so the result is
		// clamped.
		final int r = normalizeColorValue( pSourceColor.getRed() * ( 1 - pFactor ) + pTargetColor.getRed() * pFactor );
		final int g = normalizeColorValue( pSourceColor.getGreen() * ( 1 - pFactor ) + pTargetColor.getGreen() * pFactor );
		final int b = normalizeColorValue( pSourceColor.getBlue() * ( 1 - pFactor ) + pTargetColor.getBlue() * pFactor );
		return new Color( r, g, b, alpha );
	}

	private static int normalizeColorValue( float pColorValue ) {
		// The cast truncates toward zero before clamping, so -0.9 becomes 0 and 255.9 becomes 255.
		return normalizeColorValue( (int) pColorValue );
	}

	/**
	 * Erzeugt eine hellere Farbe durch Addieren von pDifference zu jedem Farbkanal.
	 */
	@SuppressWarnings ( "unused" )
	public static Color brighter( Color pColor, int pDifference ) {
		return brighterDarker( pColor, pDifference );
	}

	/**
	 * Erzeugt eine dunklere Farbe durch Subtrahieren von pDifference von jedem Farbkanal.
	 */
	@SuppressWarnings ( "unused" )
	public static Color darker( Color pColor, int pDifference ) {
		return brighterDarker( pColor, -pDifference );
	}

	private static Color brighterDarker( Color pColor, int pDifference ) {
		if ( pColor == null ) return null;
		final int alpha = pColor.getAlpha();
		int r = pColor.getRed();
		int g = pColor.getGreen();
		int b = pColor.getBlue();
		// Prints the channels before and after the shift to standard output on every call.
		System.out.print( new StringBuilder().append( r ).append( "\t" ).append( g ).append( "\t" ).append( b ).append( "\t=>\t" ).toString() );
		// Each channel is clamped on its own: 200 + 80 = 280 becomes 255 and 30 - 50 = -20 becomes
		// 0, so the hue can change once a channel saturates.
		r = normalizeColorValue( r + pDifference );
		g = normalizeColorValue( g + pDifference );
		b = normalizeColorValue( b + pDifference );
		System.out.println( new StringBuilder().append( r ).append( "\t" ).append( g ).append( "\t" ).append( b ).toString() );
		return new Color( r, g, b, alpha );
	}

	private static int normalizeColorValue( int pColorValue ) {
		int ret = pColorValue;
		if ( 255 < ret ) ret = 255;
		if ( ret < 0 ) ret = 0;
		return ret;
	}

	public static Color of( String pColorName ) {
		try {
			// Looks up a public static field of java.awt.Color by its exact name, such as "RED" or
			// "red". Any lookup or cast failure, including a null name, gives null.
			final Field f = Class.forName( "java.awt.Color" ).getField( pColorName );
			final Color color = (Color) f.get( null );
			return color;
		} catch ( Exception e ) {} // Color not found
		return null;
	}

	public static String toHtmlColorString( Color color ) {
		final String red = Integer.toHexString( color.getRed() );
		final String green = Integer.toHexString( color.getGreen() );
		final String blue = Integer.toHexString( color.getBlue() );
		// toHexString adds no leading zero, so single-digit values are padded: 10 gives "a" and
		// then "0a", and white gives "#ffffff".
		return new StringBuilder().append( "#" ).append( red.length() == 1 ? "0" + red : red ).append( green.length() == 1 ? "0" + green : green ).append( blue.length() == 1 ? "0" + blue : blue ).toString();
	}

	/**
	 * 
	 * @param pFromColor
	 * @param pPercent   0..1
	 * @param pToColor
	 * @return a new color that represents the steady blending from color 1 to color 2 at below value
	 */
	public static Color blend( Color pFromColor, float pPercent, Color pToColor ) {
		// pPercent is passed through JcUMath.minMax with bounds 0 and 1 before interpolating. For
		// example, red from 0 to 255 at 0.5 gives 0 + 255*0.5 = 127.5, which becomes 127. Alpha is
		// interpolated the same way.
		final float normalizedPercent = JcUMath.minMax( pPercent, 0, 1 );
		final int r = (int) ( pFromColor.getRed() + ( pToColor.getRed() - pFromColor.getRed() ) * normalizedPercent );
		final int g = (int) ( pFromColor.getGreen() + ( pToColor.getGreen() - pFromColor.getGreen() ) * normalizedPercent );
		final int b = (int) ( pFromColor.getBlue() + ( pToColor.getBlue() - pFromColor.getBlue() ) * normalizedPercent );
		final int alpha = (int) ( pFromColor.getAlpha() + ( pToColor.getAlpha() - pFromColor.getAlpha() ) * normalizedPercent );
		final Color ret = new Color( r, g, b, alpha );
		return ret;
	}

	/**
	 * Alpha is ignored here. Each of the three getters below repeats the full conversion and keeps
	 * one entry of the result.
	 */
	public static float[] getHSB( Color pColor ) { return Color.RGBtoHSB( pColor.getRed(), pColor.getGreen(), pColor.getBlue(), null ); } // float[3] { Hue, Saturation, Brightness }
	public static float getHue( Color pColor ) { return getHSB( pColor )[0]; }
	public static float getSaturation( Color pColor ) { return getHSB( pColor )[1]; }
	public static float getBrightness( Color pColor ) { return getHSB( pColor )[2]; }

}
