/*
 * Holds one hyperlink as a target and visible text, given directly or parsed from an anchor-tag
 * snippet, and renders it back as an anchor tag with single-quoted href.
 */
package jc.lib.io.textencoded.html;

import jc.lib.lang.string.JcUString;

public class JcHtmlLink {

	public final String HREF;
	public final String Text;

	public JcHtmlLink ( String pHREF, String pText ) {
		this.HREF = pHREF;
		this.Text = pText;
	}

	public JcHtmlLink ( String pHtmlText ) {
		String htmlPart = JcUString._between( pHtmlText, /* pLeft= */"<a", /* pRight= */"</a>" );
		// When the input has no complete "<a" … "</a>" pair, the whole input is parsed instead, so
		// a bare fragment without those tags still yields HREF and Text.
		if ( htmlPart == null ) htmlPart = pHtmlText;
		this.HREF = JcUString._between( htmlPart, /* pLeft= */"href=\"", /* pRight= */"\"" );
		this.Text = JcUString._right( htmlPart, /* pSeparator= */">" );
	}

	@Override
	public String toString () {
		return new StringBuilder( "<a href='" ).append( this.HREF ).append( "'>" ).append( this.Text ).append( "</a>" ).toString();
	}

}
