/*
 * Static helpers convert between plain text and HTML. They turn line breaks and tabs into br and
 * nbsp markup, and convert between characters and entities using the JcHtmlCodes table, filtered
 * by conversion type and direction. They also escape or strip tags, cut a marked div out of raw
 * page bytes, and parse anchors into JcHtmlLink objects. Tabbed text can be built into a table.
 * The page templates keep literal placeholders (%body%, %%content%%) for callers to substitute,
 * and main demonstrates the table builder on a two-row sample with one header row.
 */
package jc.lib.io.textencoded.html;

import java.awt.SystemColor;
import java.util.ArrayList;

import jc.lib.io.encoding.EncodingDirection;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUArray;

public class JcUHtml {
	public static final String NON_BREAKING_SPACE = "&nbsp;";
	public static final String LINEBREAK = "<br />\n";

	public static void main ( String[] args ) {
		final String tabbedText = "Index\tValue" + "\n" + "0\tTest"
				+ "\n" + "1\tValid" + "\n";
		System.out.println( tabbedText );
		System.out.println();

		final String htmlTable = tabbedText2HtmlTable( tabbedText, /* pStyle= */null, /* pHeaderRows= */1 );
		System.out.println( htmlTable );
	}

	/**
	 * Runs three passes: every character that is not a digit, an ASCII letter or a space becomes
	 * "_", then each whitespace run becomes "_", then runs of "_" collapse to one. For example,
	 * "Hello, World!" becomes "Hello_ World_", then "Hello__World_", then "Hello_World_".
	 */
	public static String toValidLink ( final String pLinkText ) {
		return pLinkText.replaceAll( "[^\\dA-Za-z ]", "_" ).replaceAll( "\\s+", "_" ).replaceAll( "\\_+", "_" );
	}

	public static String javaToHtml ( final String pLinkText, final boolean pEMail ) {
		String s = pLinkText;

		s = JcUString._toNLineBreak( s );
		s = s.replace( "\n", LINEBREAK );
		// In e-mail mode, tabs are left as they are; otherwise each tab becomes four non-breaking
		// spaces.
		if ( !pEMail ) {
			s = s.replace( "\t", NON_BREAKING_SPACE + NON_BREAKING_SPACE + NON_BREAKING_SPACE + NON_BREAKING_SPACE );
		}
		return s;
	}

	public static String javaToHtml ( final String pLinkText ) {
		return javaToHtml( pLinkText, /* pEMail= */false );
	}

	/**
	 * The title reads "pTitle - pAppTitle", and the body holds the literal %body% marker for the
	 * caller to replace; neither input is escaped.
	 */
	public static String createStdPage ( final String pTitle, final String pAppTitle ) {
		final String resp = new StringBuilder( "<html><head><title>" ).append( pTitle ).append( " - " ).append( pAppTitle )
				.append( "</title></head><body>%body%</body></html>" ).toString();
		return resp;
	}

	public static String addHtmlBodyTags ( final String pOriginal ) {
		return new StringBuilder( "<html><body>" ).append( pOriginal ).append( "</body></html>" ).toString();
	}

	/**
	 * Applies each code whose TYPE ordinal is at or below the given type, so the declaration order
	 * of JcEHtmlConversionType defines cumulative levels. Replacements run in JcHtmlCodes
	 * declaration order on the already-converted string, so a later code can match text an earlier
	 * code produced.
	 */
	public static String convertUtf8ToHtml ( final String pOriginal, final JcEHtmlConversionType pMaxConversioNType ) {
		String s = pOriginal;
		for ( JcHtmlCodes c : JcHtmlCodes.values() )
			if ( c.TYPE.ordinal() <= pMaxConversioNType.ordinal() )
				if ( c.DIRECTION == EncodingDirection.TO_CODE_ONLY || c.DIRECTION == EncodingDirection.BOTH )
					s = s.replace( c.UTF8, c.HTML );

		return s;
	}

	/**
	 * Ignores conversion types and applies only those to-code entries whose UTF8 text occurs
	 * somewhere in pLimitTo.
	 */
	public static String convertUtf8ToHtml_limitTo ( final String pOriginal, final String pLimitTo ) {
		String s = pOriginal;
		for ( JcHtmlCodes c : JcHtmlCodes.values() )
			if ( c.DIRECTION == EncodingDirection.TO_CODE_ONLY || c.DIRECTION == EncodingDirection.BOTH )
				if ( pLimitTo.contains( c.UTF8 ) )
					s = s.replace( c.UTF8, c.HTML );

		return s;
	}

	public static String convertHtmlToUtf8 ( final String pOriginal ) {
		// Passing every conversion type enables every code usable in the from-code direction.
		return convertHtmlToUtf8Extended( pOriginal, JcEHtmlConversionType.values() );
	}

	/**
	 * A null input is returned as null, and an empty pUseTypes leaves the string unchanged, since
	 * no code's TYPE can match.
	 */
	public static String convertHtmlToUtf8Extended ( final String pOriginal, JcEHtmlConversionType... pUseTypes ) {
		if ( pOriginal == null ) return null;
		String s = pOriginal;
		for ( JcHtmlCodes c : JcHtmlCodes.values() )
			if ( contains( pUseTypes, c.TYPE ) )
				if ( c.DIRECTION == EncodingDirection.FROM_CODE_ONLY || c.DIRECTION == EncodingDirection.BOTH )
					s = s.replace( c.HTML, c.UTF8 );

		return s;
	}

	/**
	 * Uses identity comparison, which is enough because the items are enum constants.
	 */
	private static boolean contains ( final JcEHtmlConversionType[] pList, final JcEHtmlConversionType pItem ) {
		for ( JcEHtmlConversionType type : pList )
			if ( type == pItem )
				return true;
		return false;
	}

	/** Removes everything but the tagged region @ div.bodyTxt */
	public static byte[] getTagContents ( final byte[] pHtmlBytesUnclean ) {
		// When the marker is absent or no end is found, the same input array is returned rather
		// than a new one.
		final int startPos = JcUArray._findStringInByteArray( pHtmlBytesUnclean, "<div class=\"bodyTxt\">" );

		if ( startPos == -1 ) return pHtmlBytesUnclean;

		// Nesting depth counter. A '<' not followed by '/' adds one, "</" subtracts one, and a '>'
		// preceded by '/' subtracts one for a self-closing tag. The scan starts at the div's own
		// '<', so depth becomes 1 at once. For `<div class="bodyTxt"><br/>x</div>`, the depth goes
		// 1, 2, back to 1 at "/>", and reaches 0 at the '<' of "</div>", where endPos stops.
		int endPos = -1;
		int subCounter = 0;
		for ( int i = startPos; i < pHtmlBytesUnclean.length; i++ ) {
			final byte b = pHtmlBytesUnclean[ i ];
			switch ( b ) {
			case '<':
				if ( pHtmlBytesUnclean[ i + 1 ] == '/' )
					subCounter--;
				else
					subCounter++;
				break;
			case '>':
				if ( pHtmlBytesUnclean[ i - 1 ] == '/' ) subCounter--;
				break;
			default:
				break;
			}
			if ( subCounter <= 0 ) {
				endPos = i;
				break;
			}
		}
		if ( endPos == -1 ) return pHtmlBytesUnclean;

		// delete till end of open tag
		for ( int i = endPos; i < pHtmlBytesUnclean.length; i++ ) {
			final byte b = pHtmlBytesUnclean[ i ];
			if ( b == '>' ) {
				endPos = i;
				break;
			}
		}

		// Both startPos and endPos are inclusive, hence the +1.
		final int len = endPos - startPos + 1;
		final byte[] cleanBytes = new byte[ len ];
		System.arraycopy( pHtmlBytesUnclean, startPos, cleanBytes, 0, len );

		return cleanBytes;
	}

	/** Escapes quotes, angle brackets, ampersands and non-ASCII characters as numeric entities */
	public static String escapeHTML ( final String pString ) {
		// The capacity is a starting size only; each escaped character grows to several
		// characters, for example 'é' becomes "&#233;" and '<' becomes "&#60;".
		final StringBuilder out = new StringBuilder( Math.max( 16, pString.length() ) );
		for ( int i = 0; i < pString.length(); i++ ) {
			final char c = pString.charAt( i );
			if ( c > 127 || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' ) {
				out.append( "&#" );
				out.append( (int) c );
				out.append( ';' );
			} else {
				out.append( c );
			}
		}
		return out.toString();
	}

	/** Removes everything between '<' and '>', keeping the text outside of tags */
	public static String stripHtmlTagsLeaveText ( final String pString ) {
		// Returns null for any input rejected by _isValidStr.
		if ( !JcUString._isValidStr( pString ) ) return null;
		final char[] chars = pString.toCharArray();
		// The output can never be longer than the input, so an array of the input's length is
		// enough and only its first validCharCounter chars are used.
		final char[] ret = new char[ chars.length ];
		boolean insideTag = false;
		int validCharCounter = 0;
		char c;
		for ( int i = 0; i < chars.length; i++ ) {
			c = chars[ i ];
			switch ( c ) {
			case '<':
				insideTag = true;
				break;
			// The brackets themselves are never copied, and a stray '>' outside a tag is also
			// dropped; "a<b>c" yields "ac".
			case '>':
				insideTag = false;
				break;
			default:
				if ( !insideTag ) {
					ret[ validCharCounter++ ] = c;
				}
			}
		}
		return new String( ret, 0, validCharCounter );
	}

	public static ArrayList<JcHtmlLink> extractLinks ( final String pHTML ) {
		final ArrayList<JcHtmlLink> ret = new ArrayList<>();
		// Each extracted anchor chunk is parsed by the JcHtmlLink(String) constructor, and the
		// list keeps the order returned by _extract.
		final ArrayList<String> links = JcUString._extract( pHTML, "<a", "</a>" );
		for ( String l : links ) {
			final JcHtmlLink link = new JcHtmlLink( l );
			ret.add( link );
		}
		return ret;
	}

	public static String tabbedText2HtmlTable ( final String pText, final String pStyle, final int pHeaderRows ) {
		final StringBuilder sb = new StringBuilder();
		final String[] lines = JcUString._toLines( pText );

		// pStyle is inserted raw after "<table ", so null gives "<table >"; cell texts are not
		// escaped either.
		sb.append( "<table " + ( pStyle == null ? "" : pStyle ) + ">" + "\n" );
		for ( int i = 0; i < lines.length; i++ ) {
			String line = lines[ i ];
			// String.split drops trailing empty strings, so trailing tabs on a line produce no
			// extra cells.
			final String[] tabs = line.split( "\t" );
			sb.append( "\t<tr>" + "\n" );
			for ( String tab : tabs ) {
				// Rows with index below pHeaderRows use th cells. In main's sample, only
				// "Index\tValue" becomes header cells.
				sb.append( "\t\t" + ( i < pHeaderRows ? "<th>" : "<td>" ) );
				sb.append( tab );
				sb.append( ( i < pHeaderRows ? "</th>" : "</td>" ) + "\n" );
			}
			sb.append( "\t</tr>" + "\n" );
		}
		sb.append( "</table>" + "\n" );
		return sb.toString();
	}

	public static String tabbedText2HtmlTable ( final String pText, final int pHeaderRows ) {
		return tabbedText2HtmlTable( pText, "border='1' cellspacing='0' style='border-collapse: collapse;'", pHeaderRows );
	}

	public static String getTable1pxBorderHtml () {
		// getRGB returns ARGB. For an opaque colour, the hex string has eight digits, e.g.
		// "fff0f0f0", and substring(2) drops the alpha pair to leave "f0f0f0" for the CSS colour.
		String rgb = Integer.toHexString( SystemColor.window.getRGB() );
		String backgroundColor = rgb.substring( 2, rgb.length() );
		// The black div shows through the one-pixel cell spacing around the cells, which have the
		// window background colour, drawing the borders. %%content%% is left for the caller to
		// replace with rows.
		final String html = new StringBuilder( //
				"<html>\n" + //
						"\t<head>\n" + //
						"\t\t<style type='text/css'>\n" + //
						"\t\t\ttable {\n" + //
						"width: 100%\n" + //
						"}\n" + //
						"\t\t\ttd, th {\n" + //
						"background-color: #" + backgroundColor + "}\n" + //
						"\t\t</style>\n" + //
						"\t</head>\n" + //
						"\t<body>\n" + //
						"\t\tHTML table test:\n" + //
						"\t\t<div style='background-color: black'>\n" + //
						"\t\t\t<table border='0' cellpadding='2' cellspacing='1'>\n" + //
						"\t\t\t%%content%%\n" + //
						"\t\t\t</table>\n" + //
						"\t\t</div>\n" + //
						"\t</body>\n" + //
						"</html>" ).toString();
		return html;
	}
}
