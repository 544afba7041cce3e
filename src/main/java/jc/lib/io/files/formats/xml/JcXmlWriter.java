/*
 * Builds an XML document in memory, with a data root holding row elements that contain one element
 * per column. The constructor writes the declaration and opens the root, and addItem opens a row
 * lazily on the first item after newLine. newLine closes a row only when items were written.
 * toString appends any open row close and the root close without changing the buffer, so writing
 * can continue afterwards.
 */
package jc.lib.io.files.formats.xml;

import java.text.NumberFormat;

import jc.lib.io.files.formats.TitleDef;
import jc.lib.io.files.formats.TitleType;
import jc.lib.io.textencoded.html.JcUHtml;
import jc.lib.lang.string.JcUString;

/*<data>
<row>
	<firm>85319320</firm>
	<allocated>1388739599</allocated>
	<payed>0</payed>
	<success>0</success>
</row>
</data>*/
public class JcXmlWriter {
	public static final String NL   = "\r\n";
	public static final String T    = "\t";
	public static final String OPEN_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n";
	public static final String CLOSE_XML = "";
	public static final String OPEN_BODY = "<data>\r\n";
	public static final String CLOSE_BODY= "</data>\r\n";
	public static final String OPEN_ROW = "\t<row>\r\n";
	public static final String CLOSE_ROW = "\t</row>\r\n";
	
	private final StringBuilder mSB = new StringBuilder();
	boolean isNewRow = true;
	boolean rowsWritten = false;
	private NumberFormat mNumerFormat;
	
	public JcXmlWriter() {
		mSB.append(OPEN_XML);
		mSB.append(OPEN_BODY);
	}
	
	public JcXmlWriter setNumerFormatter(NumberFormat pDF) {
		mNumerFormat = pDF;
		return this; // for quick format init after constructor
	}
	
	public void addItem(TitleDef pColTitle, String pValue) {
		if (isNewRow) {
			isNewRow = false;
			openRow();
		}
		// Element names keep only the characters that JcUString._toAlphaNum lets through, and
		// values are HTML-escaped so markup characters in values are written escaped.
		final String name = JcUString._toAlphaNum(pColTitle.Title);
		final String value = JcUHtml.escapeHTML(pValue);
		mSB.append(
			T+T+"<"+name+">"+value+"</"+name+">"+NL
		);
		rowsWritten = true;
	}
	public void addItem(TitleDef pColTitle, long pItem) {
		System.out.println("JcXmlWriter.addItem("+pColTitle+"/"+pItem+")");
		System.out.println(T+(mNumerFormat == null));
		System.out.println(T+(pColTitle.TitleType == TitleType.RAW_INT));
		// Columns typed RAW_INT bypass the number formatter and are written with plain string
		// conversion, as is every value when no formatter is set.
		String s = mNumerFormat != null && pColTitle.TitleType != TitleType.RAW_INT ? mNumerFormat.format(pItem) : pItem + "";
		addItem(pColTitle, s);
	}
	public void addItem(TitleDef pColTitle, double pItem) {
		String s = mNumerFormat != null && pColTitle.TitleType != TitleType.RAW_INT ? mNumerFormat.format(pItem) : pItem + ""; 
		addItem(pColTitle, s);
	}
	public void newLine() {
		if (rowsWritten) {
			closeRow();
		}
		isNewRow = true;
	}

	private void openRow() {
		mSB.append(OPEN_ROW);
	}
	private void closeRow() {
		mSB.append(CLOSE_ROW);
		rowsWritten = false;
	}
	
	@Override
	public String toString() {
		return mSB.toString()+ (rowsWritten?CLOSE_ROW:"")+CLOSE_BODY;
	}
	
	public static void main(String[] args) {
		JcXmlWriter w = new JcXmlWriter();
		System.out.println(w.toString());
	}
}
