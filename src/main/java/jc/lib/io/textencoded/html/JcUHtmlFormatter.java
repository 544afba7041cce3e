/*
 * Rewrites head-style HTML into a canonical, sorted list of elements. Multi-line meta, link and
 * script elements are first joined onto single lines and space runs collapsed. Each non-blank line
 * except title lines is then parsed into an HtmlElement of tag type plus attribute map,
 * re-rendered with its primary attribute first, and the lines are sorted by rendered text and
 * joined with "\n". format also prints each input line with its parsed form, and main runs it on
 * the clipboard contents.
 */
package jc.lib.io.textencoded.html;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.JcUClipboard;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;

public class JcUHtmlFormatter {
	public static final String DEFAULT_KEY = "[DEFAULT-KEY]";

	private static class HtmlElement implements Comparable<HtmlElement> {
		/**
		 * A TreeMap keeps attribute names in sorted order, so rendering is stable regardless of
		 * input order; attributes without a value are stored with "".
		 */
		private final TreeMap<String, String> mKey2Value = new TreeMap<>();
		private final String mType;

		public HtmlElement ( final String pLine ) {
			String line = pLine.trim();
			line = JcUString._removeEnclosing( line, "<", ">", 1 );
			// The first split part is the tag name. A part ending in "=" is a lower-cased key
			// whose value is the next part, consumed by the extra i++. Any other part is a flag
			// kept as written, including a trailing "/".
			final ArrayList<String> parts = JcUString._splitEscaped( line );
			this.mType = parts.get( 0 );
			for ( int i = 1; i < parts.size(); i++ ) {
				final String cur = parts.get( i );
				if ( cur.endsWith( "=" ) ) {
					this.mKey2Value.put( JcUString._removeEnd( cur, "=", 1 ).toLowerCase(), parts.get( i + 1 ) );
					i++;
				} else {
					this.mKey2Value.put( cur, "" );
				}
			}
		}

		/**
		 * Names the attribute rendered first for each known tag type; other types throw, which
		 * toString treats as having no primary attribute.
		 */
		public String getPrimaryTag () {
			switch ( this.mType.toLowerCase() ) {
			case "meta":
				return "name";
			case "link":
				return "href";
			case "script":
				return "src";
			case "base":
				return "href";
			}
			throw new JcXNotImplementedCaseException( this.mType.toLowerCase() );
		}

		@Override
		public String toString () {
			final StringBuilder sb = new StringBuilder();
			sb.append( "<" + this.mType );

			String primaryTag;
			try {
				primaryTag = getPrimaryTag();
			} catch ( final JcXNotImplementedCaseException e ) {
				primaryTag = null;
			}
			String primaryValue = primaryTag == null ? null : this.mKey2Value.get( primaryTag );
			if ( primaryValue != null ) {
				sb.append( " " + primaryTag + "=" + primaryValue );
			}

			for ( Map.Entry<String, String> e : this.mKey2Value.entrySet() ) {
				if ( e.getKey().equals( primaryTag ) || e.getKey().equals( "/" ) ) continue;
				if ( e.getValue().length() < 1 ) continue;
				sb.append( " " + e.getKey() + "=" + e.getValue() );
			}
			for ( Map.Entry<String, String> e : this.mKey2Value.entrySet() ) {
				if ( e.getKey().equals( primaryTag ) || e.getKey().equals( "/" ) ) continue;
				if ( e.getValue().length() >= 1 ) continue;
				sb.append( " " + e.getKey() );
			}

			if ( this.mKey2Value.containsKey( "/" ) ) {
				sb.append( " /" );
			}
			sb.append( ">" );
			return sb.toString();
		}

		@Override
		public int compareTo ( final HtmlElement pOther ) {
			return toString().compareTo( pOther.toString() );
		}

	}

	public static String format ( String pHTML ) {
		pHTML = JcUString._toNLineBreak( pHTML );
		// Flattening must run before the split into lines, so an element spread over several lines
		// becomes one line and one HtmlElement; script regions extend to "</script>".
		pHTML = flatten( pHTML, "<meta", ">" );
		pHTML = flatten( pHTML, "<link", ">" );
		pHTML = flatten( pHTML, "<script", "</script>" );
		pHTML = pHTML.replaceAll( " +", " " );
		final String[] lines = JcUString._toLines( pHTML );
		final ArrayList<HtmlElement> elements = new ArrayList<>();
		for ( String line : lines ) {
			if ( line == null || line.trim().length() < 1 ) continue;
			// Title lines are skipped and so do not appear in the output.
			if ( line.trim().startsWith( "<title>" ) ) continue;
			final HtmlElement element = new HtmlElement( line );
			elements.add( element );
			System.out.println();
			System.out.println( line );
			System.out.println( element );
		}
		elements.sort( ( p, q ) -> p.compareTo( q ) );

		String ret = JcUStringBuilder.buildFromIterable( "\n", elements );

		// Removes the space left before '>' after a closing quote.
		ret = ret.replace( "\" >", "\">" );

		return ret;
	}

	/** Replaces line breaks and tabs with spaces in every region from pStart to pEnd */
	private static String flatten ( String pHtml, final String pStart, final String pEnd ) {
		String html = pHtml;
		int startPos;
		int currentPos = 0;

		while ( true ) {
			startPos = html.indexOf( pStart, currentPos );
			if ( startPos < 0 ) return html;
			final int pos2 = html.indexOf( pEnd, startPos + pStart.length() );
			// An unmatched start marker ends the scan and leaves the rest of the text unchanged.
			if ( pos2 < 0 ) break;
			int endPos = pos2 + pEnd.length();

			final String between = html.substring( startPos, endPos );
			final String clearedBetween = between.replace( "\n", " " ).replace( "\t", " " );

			// String.replace changes every occurrence of this exact region text, not only the one
			// at startPos.
			html = html.replace( between, clearedBetween );
			// Each line break or tab becomes one space, so the region keeps its length and
			// scanning resumes just past it.
			currentPos = startPos + clearedBetween.length();
		}
		return html;
	}

	public static void main ( final String[] args ) {
		String html = JcUClipboard.getContents();

		String newHtml = format( html );

		System.out.println( "\n\nOUTPUT:" );
		System.out.println( newHtml );
	}

}
