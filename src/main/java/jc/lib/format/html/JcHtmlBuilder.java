/*
 * Builds an HTML page as text in one StringBuilder. Chained methods append head metadata, body
 * markup, tables, forms, inputs and lists, and static helpers return markup strings without
 * touching any builder. With location control on, a private section state moves only forward
 * through doctype, html, head, body and end. Head methods call startHead, body methods call
 * startBody, and toString closes the page, so every head call must come before the first body
 * call. Most attribute lists go through compileOptions, which merges repeated attributes and
 * re-quotes values, and toString passes the finished text through the SCRIPT manager.
 */
package jc.lib.format.html;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import jc.lib.collection.tree.JcTreeListItem;
import jc.lib.collection.tree.JcUTree;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.format.html.enums.TableCellAlign;
import jc.lib.io.textencoded.javascript.JcJavaScriptManager;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.JcUObject;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUArray;

/**
 * With location control on, an instance serves one page: after toString has reached the end
 * section, any later method that calls startHead or startBody throws. With control off, no
 * skeleton is written and every method simply appends its markup.
 */
@SuppressWarnings({"nls","unused","static-method"})
public class JcHtmlBuilder{
	public static void main(String[] args) {
		// compileOptions here yields href, one style attribute whose value is the second style
		// value, then "; ", then the first, and the bare flag tagonly (name lowercased, no value);
		// HashMap order decides the attribute order.
		System.out.println(JcHtmlBuilder.compileOptions("href='xx'", "style='1'", "style='2'", "tagOnly"));
		System.exit(0);
		// Location control is off, so no doctype, head or body markup is written around the added
		// text.
		final JcHtmlBuilder html = new JcHtmlBuilder(false);
		html.add("Bier und Schnaps und Wein!");
		// replace changes only the first match, so the text becomes "Bier bevorzugt Schnaps und
		// Wein!".
		html.replace("und", "bevorzugt");
		System.out.println(html.toString());
	}

	// Public so callers can reach it; toString applies its insertInto to the complete page text
	// after the closing tags are written.
	public final JcJavaScriptManager SCRIPT = new JcJavaScriptManager();

	// Returns "" for input that JcUString._isValidStr rejects, otherwise the trimmed text with one
	// leading space, so it can follow a tag name directly; e.g. "  color='red' " becomes "
	// color='red'".
	public static String trimOptions (final String pOptions) {
		return JcUString._isValidStr(pOptions) ? new StringBuilder(" ").append(pOptions.trim()).toString() : "";
	}

	// Each constant carries the literal value that addAnchor writes into the target attribute.
	public enum EAnchorTargetType {
		SELF("_self"), BLANK("_blank"), PARENT("_parent"), TOP("_top");
		public final String HtmlString;
		EAnchorTargetType (final String pHtmlString) {
			this.HtmlString = pHtmlString;
		}
	}

	public enum EButtonType {
		button, submit, reset
	}

	public enum EFormSubmitType {
		GET, POST
	};

	public enum EInputType {
		button, checkbox, color, date, datetime_local, email, file, hidden, image, month, number, password, radio, range, reset, search, submit, tel, text, time, url, week;

		@Override
		public String toString() {
			// Constant names cannot contain '-', so the underscore is swapped on output;
			// datetime_local prints as datetime-local, which getInput and addButtonStart write as
			// the type value.
			return super.toString().replace('_', '-');
		}
	}

	// Sections in output order. completeDocumentTo steps to the next constant by ordinal, so
	// declaration order is emission order and reordering the constants would reorder the generated
	// skeleton. $INVALID$ is the state before anything has been written.
	private enum ELocation {
		$INVALID$, DOCTYPE, HTML, HEAD, BODY, END
	}

	// Markers for addTableRow: COLSPAN and ROWSPAN take the next value as the attribute value, RAW
	// takes the next value as raw row content.
	public enum ETdOption {
		COLSPAN, ROWSPAN, RAW
	}

	// The whole page text; every append method writes here and toString reads it.
	private final StringBuilder mSB = new StringBuilder();
	// Fixed at construction; when false, completeDocumentTo returns at once, so no skeleton is
	// written and no order is checked.
	private final boolean mLocationControl;
	// Last section entered; it only moves forward and is changed only in enterLocation.
	private ELocation mLocation = ELocation.$INVALID$;
	// Set only by addMetaCharset_utf8. If it is still false when the body is entered, a utf-8
	// charset meta is added automatically; addMetaCharset with another charset leaves it false, so
	// the utf-8 meta is added as well.
	private boolean mHasEncodingSet = false;

	// Location control on by default, so the page skeleton is generated.
	public JcHtmlBuilder() {
		this(true);
	}

	public JcHtmlBuilder(final boolean pLocationControl) {
		this.mLocationControl = pLocationControl;
	}

	// METADATA

	public JcHtmlBuilder add(final String pString) {
		// Null is skipped silently, which lets callers such as addLine(null) and addTableCell()
		// pass null content without writing the text "null".
		if (pString != null) {
			this.mSB.append(pString);
		}
		return this;
	}

	public JcHtmlBuilder addText(String pString) {
		// There is no startBody call, so the text lands in whatever section is current. A null
		// argument throws NullPointerException here, before add's null check. Each newline gets a
		// break tag before it, e.g. "a\nb" becomes "a<br />\nb".
		pString = pString.replace("\n", "<br />\n");
		this.add(pString);
		return this;
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public JcHtmlBuilder addMetaCharset(final String pCharset) {
		// startHead throws IllegalStateException if the body is already open, which enforces the
		// head-only rule for all head methods.
		startHead();
		this.add(new StringBuilder("\t\t<meta charset='").append(pCharset).append("' />\n").toString());
		return this;
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public JcHtmlBuilder addMetaCharset_utf8() {
		startHead();
		this.addMetaCharset("utf-8");
		// Set after the meta is written, so entering the body later skips the automatic utf-8
		// charset.
		mHasEncodingSet = true;
		return this;
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public JcHtmlBuilder addMetaViewport(final Float pInitialScale, final Float pMinimumScale, final Float pMaximumScale, final Boolean pUserScalable) {
		startHead();
		// Each given value is appended with a trailing comma and null values are left out; with
		// the defaults of addMetaViewport() the content becomes "width=device-width,
		// initial-scale=1.0, user-scalable=true,".
		this.add("\t\t<meta content='width=device-width, ");
		if (pInitialScale != null) {
			this.add(new StringBuilder(" initial-scale=").append(pInitialScale).append(",").toString());
		}
		if (pMinimumScale != null) {
			this.add(new StringBuilder(" minimum-scale=").append(pMinimumScale).append(",").toString());
		}
		if (pMaximumScale != null) {
			this.add(new StringBuilder(" maximum-scale=").append(pMaximumScale).append(",").toString());
		}
		if (pUserScalable != null) {
			this.add(new StringBuilder(" user-scalable=").append(pUserScalable).append(",").toString());
		}
		this.add("' name='viewport' />\n");
		return this;
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public JcHtmlBuilder addMetaViewport() {
		startHead();
		// Initial scale 1 and user scaling allowed; minimum and maximum scale are omitted.
		return this.addMetaViewport(1f, null, null, true);
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public JcHtmlBuilder addMetaTitle(final String pTitle) {
		startHead();
		this.add(new StringBuilder("\t\t<title>").append(pTitle).append("</title>\n").toString());
		return this;
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public void addMetaStyle(final String pStlyes) {
		startHead();
		this.add(new StringBuilder("\t\t<style>\n").append(pStlyes).append("\n").append("\t\t</style>\n").toString());
	}

	/**
	 * TO BE CALLED IN HEAD!
	 */
	public void addMetaScriptRef(final String pScriptRefURL) {
		startHead();
		this.add(new StringBuilder("\t\t<script src='").append(pScriptRefURL).append("'></script>").append("\n").toString());
	}

	public void addMetaStyle_borderCollapse() {
		// Goes through addMetaStyle, so it must also come before the body starts.
		this.addMetaStyle("table {border:1px solid black; border-collapse:collapse; }");
	}

	public void addMetaRedirect(final String pURL, final int pWaitSeconds) {
		this.startHead();
		// The pause comes before the URL in the content value, e.g. ("next.html", 5) gives
		// content='5; url=next.html'.
		this.add(new StringBuilder("<meta http-equiv='refresh' content='").append(pWaitSeconds).append("; url=").append(pURL).append("' />").toString());
	}

	public void addMetaFavicon(final String pFaviconFilename) {
		this.startHead();
		this.add(new StringBuilder("<link rel='icon' type='image/x-icon' href='").append(pFaviconFilename).append("'>").toString());
	}

	public void addMetaFavicon() {
		this.addMetaFavicon("favicon.ico");
	}

	// BODY

	public JcHtmlBuilder addAnchor(final String pLink, final String pText, final EAnchorTargetType pTarget) {
		startBody();
		// A null target is passed on as a one-element option array holding null, which
		// compileOptions skips, so no target attribute is written; BLANK becomes target='_blank'.
		final String target = pTarget == null ? null : new StringBuilder("target='").append(pTarget.HtmlString).append("'").toString();
		this.add(new StringBuilder(getAnchor(pLink, pText, target)).append("\n").toString());
		return this;
	}

	public JcHtmlBuilder addAnchor(final String pLink, final String pText) {
		startBody();
		this.add(new StringBuilder(getAnchor(pLink, pText)).append("\n").toString());
		return this;
	}

	public static String getAnchor(final String pLink, final String pText, final String... pOptions) {
		// href is written directly and the options are added after it; an href inside pOptions is
		// not merged with it and appears as a second attribute.
		return new StringBuilder("<a href='").append(pLink).append("'").append(compileOptions(pOptions)).append(">").append(pText).append("</a>").toString();
	}

	public static String getAnchor(final String pLink, final String pText, final boolean pNewWindow) {
		// true adds target='_blank'; false passes an empty option string.
		final String target = pNewWindow ? "target='_blank'" : "";
		return getAnchor(pLink, pText, target);
	}

	public static String getAnchor(final String pLink, final String pText) {
		return getAnchor(pLink, pText, false);
	}

	// Shared by addB, addI, addU and addS: wraps the text in the given tag with no attributes and
	// ends with a newline.
	private JcHtmlBuilder addX(final String pString, final String pTag) {
		startBody();
		this.add(new StringBuilder("<").append(pTag).append(">").append(pString).append("</").append(pTag).append(">\n").toString());
		return this;
	}

	public JcHtmlBuilder addB(final String pString) {
		return this.addX(pString, "b");
	}

	public JcHtmlBuilder addI(final String pString) {
		return this.addX(pString, "i");
	}

	public JcHtmlBuilder addU(final String pString) {
		return this.addX(pString, "u");
	}

	public JcHtmlBuilder addS(final String pString) {
		return this.addX(pString, "s");
	}

	public JcHtmlBuilder addBR() {
		startBody();
		this.add("<br />\n");
		return this;
	}

	public JcHtmlBuilder addH1(final String pString, final String... pOptions) {
		startBody();
		// Options go through compileOptions into the opening tag; addH2 to addH4 follow the same
		// pattern.
		this.add(new StringBuilder("<h1").append(compileOptions(pOptions)).append(">").append(pString).append("</h1>\n").toString());
		return this;
	}

	public JcHtmlBuilder addH2(final String pString, final String... pOptions) {
		startBody();
		this.add(new StringBuilder("<h2").append(compileOptions(pOptions)).append(">").append(pString).append("</h2>\n").toString());
		return this;
	}

	public JcHtmlBuilder addH3(final String pString, final String... pOptions) {
		startBody();
		this.add(new StringBuilder("<h3").append(compileOptions(pOptions)).append(">").append(pString).append("</h3>\n").toString());
		return this;
	}

	public JcHtmlBuilder addH4(final String pString, final String... pOptions) {
		startBody();
		this.add(new StringBuilder("<h4").append(compileOptions(pOptions)).append(">").append(pString).append("</h4>\n").toString());
		return this;
	}

	// Text followed by a line break; with null only the break is written, since add skips null.
	public JcHtmlBuilder addLine(final String pString) {
		startBody();
		this.add(pString);
		this.addBR();
		return this;
	}

	public JcHtmlBuilder addLine() {
		return addLine(null);
	}

	public JcHtmlBuilder addRed(final String pString) {
		startBody();
		// The color methods delegate to addFont with a fixed color attribute; addOrange, addGreen
		// and addBlue differ only in the color.
		this.addFont(pString, "color='red'");
		return this;
	}

	public JcHtmlBuilder addOrange(final String pString) {
		startBody();
		this.addFont(pString, "color='orange'");
		return this;
	}

	public JcHtmlBuilder addGreen(final String pString) {
		startBody();
		this.addFont(pString, "color='green'");
		return this;
	}

	public JcHtmlBuilder addBlue(final String pString) {
		startBody();
		this.addFont(pString, "color='blue'");
		return this;
	}

	public JcHtmlBuilder addNBSP() {
		startBody();
		this.add("&nbsp");
		return this;
	}

	public JcHtmlBuilder addNBSP(final int pTimes) {
		// A count of zero or less writes nothing.
		for (int i = 0; i < pTimes; ++i) {
			this.addNBSP();
		}
		return this;
	}

	// Split into start, content and end so callers can also open a paragraph with addPStart, add
	// mixed content and close it with addPEnd; addPEnd does not call startBody.
	public JcHtmlBuilder addP(final String pString, final String... pOptions) {
		startBody();
		this.addPStart(pOptions);
		this.add(pString);
		this.addPEnd();
		return this;
	}

	public JcHtmlBuilder addPStart(final String... pOptions) {
		startBody();
		this.add(new StringBuilder("<p").append(compileOptions(pOptions)).append(">").toString());
		return this;
	}

	public JcHtmlBuilder addPEnd() {
		this.add("</p>\n");
		return this;
	}

	public JcHtmlBuilder addFont(final String pText, final String pOptions) {
		startBody();
		// Options here are one raw string passed through trimOptions instead of compileOptions, so
		// no merging or re-quoting happens.
		this.add(new StringBuilder("<font").append(trimOptions(pOptions)).append(">").append(pText).append("</font>\n").toString());
		return this;
	}

	public JcHtmlBuilder addCode(final String pString) {
		startBody();
		this.add(new StringBuilder("<code>").append(pString).append("</code>\n").toString());
		return this;
	}

	public JcHtmlBuilder addCode_oInline(final String pString) {
		startBody();
		// addCode_oInline and addCode_oBlock differ from addCode only in the class attribute;
		// addCode_noWrap also wraps the code in pre.
		this.add(new StringBuilder("<code class='inlinecode'>").append(pString).append("</code>\n").toString());
		return this;
	}

	public JcHtmlBuilder addCode_oBlock(final String pString) {
		startBody();
		this.add(new StringBuilder("<code class='codeblock'>").append(pString).append("</code>\n").toString());
		return this;
	}

	public JcHtmlBuilder addCode_noWrap(final String pString) {
		startBody();
		this.add(new StringBuilder("<pre><code>").append(pString).append("</code></pre>\n").toString());
		return this;
	}

	/**
	 * white space, menus and code will be preserved in html, even word-wrapping of Strings. MOnospaced font (like courier) is used instead
	 */
	public JcHtmlBuilder addPre(final String pString, final String... pOptions) {
		startBody();
		this.add(new StringBuilder("<pre ").append(compileOptions(pOptions)).append(">").append(pString).append("</pre>\n").toString());
		return this;
	}

	public JcHtmlBuilder addSamp(final String pString) {
		startBody();
		this.add(new StringBuilder("<samp>").append(pString).append("</samp>\n").toString());
		return this;
	}

	public JcHtmlBuilder addTableStart(final String... pOptions) {
		startBody();
		// Rows, cells and headers written by the methods below go between this and addTableEnd.
		this.add(new StringBuilder("<table ").append(compileOptions(pOptions)).append(">\n").toString());
		return this;
	}

	public JcHtmlBuilder addTableStart_thinBorders(final String... pOptions) {
		// The caller's options and the two fixed attributes are combined by JcUArray._mergeInto
		// and then merged by compileOptions, so a style from the caller is joined with the fixed
		// style instead of replacing it.
		return this.addTableStart(merge(pOptions, "style='border: 0px; border-collapse: collapse;'", "border='1'"));
	}

	public JcHtmlBuilder addTableStart_Border1() {
		// The value has no quotes here; compileOptions writes it inside quotes.
		return this.addTableStart("border=1");
	}

	public JcHtmlBuilder addTableEnd() {
		startBody();
		this.add("</table>\n");
		return this;
	}

	/**
	 * Convenience Method
	 */
	public JcHtmlBuilder addTableHeader(final String... pTitles) {
		// Writes one header row with one centered bold cell per title; an empty call writes an
		// empty row.
		this.addTableHeaderStart();
		for (final String title : pTitles) {
			this.addTableHeaderCell(title);
		}
		this.addTableHeaderEnd();
		return this;
	}

	public JcHtmlBuilder addTableHeaderStart(final String... pOptions) {
		startBody();
		this.add(new StringBuilder("\t<tr").append(compileOptions(pOptions)).append(">\n").toString());
		return this;
	}

	public JcHtmlBuilder addTableHeaderCell(final String pText, final String... pCellOptions) {
		// The fixed align='center' is written outside compileOptions, so an align in pCellOptions
		// is not merged with it and ends up as a second attribute. The text is always wrapped in
		// b.
		this.add(new StringBuilder("\t\t<th align='center' ").append(compileOptions(pCellOptions)).append("><b>").append(pText).append("</b></th>\n").toString());
		return this;
	}

	public JcHtmlBuilder addTableHeaderEnd() {
		// Neither this method nor addTableHeaderCell calls startBody, so the row must be opened
		// with addTableHeaderStart to move into the body first.
		this.add("\t</tr>\n");
		return this;
	}

	/** Convenience Method, pValues may contain optional TableCellAlign, ETdOption */
	public JcHtmlBuilder addTableRow(final String[] pOptions, final Object... pValues) {
		// Values are read left to right. A TableCellAlign or an ETdOption pair adds an attribute
		// to a pending buffer, and each other value becomes a cell that takes the pending
		// attributes and clears them. Each pending attribute ends with a newline so the buffer can
		// be split back into separate options.
		this.addTableRowStart(pOptions);
		final StringBuilder options = new StringBuilder();
		for (int i = 0; i < pValues.length; i++) {
			final Object o = pValues[i];
			if (o instanceof TableCellAlign) {
				// Uses the align constant's toString as the attribute value.
				options.append(new StringBuilder("align='").append(o).append("'\n").toString());
			} else if (o instanceof ETdOption) {
				final ETdOption tdo = (ETdOption) o;
				switch (tdo) {
				case ROWSPAN:
				case COLSPAN:
					// The enum name is used as the attribute, e.g. COLSPAN then 2 gives
					// COLSPAN='2', which compileOptions lowercases to colspan. The value after a
					// marker is consumed by i++, so a marker given as the last value throws
					// ArrayIndexOutOfBoundsException.
					options.append(o + "='" + pValues[i + 1] + "'\n");
					i++;
					continue;
				case RAW:
					// RAW writes the next value as its own line inside the row, not as a cell, and
					// keeps the pending attributes for the next cell.
					this.add(new StringBuilder("\t\t").append(pValues[i + 1]).append("\n").toString());
					i++;
					continue;
				default:
					throw new JcXNotImplementedCaseException(tdo);
				}
			} else {
				// Any other value, including null, becomes text through StringBuilder.append, so
				// null shows as "null". Example: (COLSPAN, 2, "a", "b") gives cell "a" with
				// colspan='2' and cell "b" without it.
				this.addTableCell(new StringBuilder().append(o).toString(), options.toString().split("\n"));
				options.setLength(0);
			}
		}
		this.addTableRowEnd();
		return this;
	}

	/** Convenience Method, pValues may contain optional TableCellAlign, ETdOption */
	public JcHtmlBuilder addTableRow(final Object... pValues) {
		// The null option array reaches compileOptions, which returns "" for null, so the row tag
		// gets no attributes.
		return this.addTableRow(null, pValues);
	}

	// Writes a row with exactly one cell; the row options and cell options are each passed as one
	// raw option string.
	public JcHtmlBuilder addTableRow_(final String pRowOptions, final String pCellOptions, final String pContent) {
		this.addTableRowStart(pRowOptions);
		this.addTableCell(pContent, pCellOptions);
		this.addTableRowEnd();
		return this;
	}

	public JcHtmlBuilder addTableRowStart(final String... pOptions) {
		startBody();
		final String o = compileOptions(pOptions);
		this.add(new StringBuilder("\t<tr").append(o).append(">\n").toString());
		return this;
	}

	public JcHtmlBuilder addTableRowEnd() {
		startBody();
		this.add("\t</tr>\n");
		return this;
	}

	public JcHtmlBuilder addTableCellStart(final String... pOptions) {
		startBody();
		final String o = compileOptions(pOptions);
		this.add(new StringBuilder("\t\t<td").append(o).append(">").toString());
		return this;
	}

	public JcHtmlBuilder addTableCellEnd() {
		startBody();
		this.add("</td>\n");
		return this;
	}

	public JcHtmlBuilder addTableCell(final String pContent, final String... pOptions) {
		// Null content gives an empty cell because add skips null, which addTableCell() relies on.
		this.addTableCellStart(pOptions);
		this.add(pContent);
		this.addTableCellEnd();
		return this;
	}

	public JcHtmlBuilder addTableCell() {
		return this.addTableCell(null);
	}

	public JcHtmlBuilder addTableCell_title(final String pContent) {
		// A centered bold cell, like a header cell but written as td.
		final String cont = new StringBuilder("<b>").append(pContent).append("</b>").toString();
		final String opt = "align='center'";
		this.addTableCell(cont, "align='center'");
		return this;
	}

	public JcHtmlBuilder addTableCell_centered(final String pContent) {
		this.addTableCell(pContent, "align='center'");
		return this;
	}

	// Turns attribute strings such as "href='x'" or bare flags such as "checked" into one
	// attribute string that starts with a space, or "" when there is nothing to write. Null
	// entries are skipped and names are lowercased. A repeated name keeps only its last value,
	// except style, whose values are joined.
	public static String compileOptions(final String... pOptions) {
		if (pOptions == null || pOptions.length < 1)
			return "";

		final HashMap<String, String> map = new HashMap<>(pOptions.length);

		for (String o : pOptions) {
			if (o == null)
				continue;
			// Splitting at the first '=' keeps any later '=' in the value, e.g. "onclick=a=b"
			// gives name onclick and value a=b. An entry without '=' gets a null value and is
			// written as a bare flag.
			final String[] parts = o.split("=", 2);
			final String tag = parts[0].trim().toLowerCase();
			String value = parts.length > 1 ? JcUString._removeEnclosing(parts[1].trim(), 1, "'", "\"") : null;
			final String prevValue = map.get(tag);
			// Values are joined only when both the earlier and the new value are non-null;
			// otherwise the new entry simply replaces the old one, so a later bare flag drops an
			// earlier value.
			if (prevValue != null && value != null) {
				switch (tag) {
				case "style":
					// For a repeated style, the new value goes first, then "; ", then the older
					// one, and a doubled semicolon is collapsed: "a;" after "b" gives "a;; b",
					// then "a; b".
					value = value.trim() + "; " + prevValue.trim();
					value = value.replace(";;", ";");
					break;
				default:
				}
			}
			map.put(tag, value);
		}

		final JcStringBuilder link = new JcStringBuilder(" ");
		// HashMap iteration order is not insertion order, so the attribute order in the output can
		// differ from the order given.
		for (Map.Entry<String, String> e : map.entrySet()) {
			final String val = e.getValue();
			if (val == null) {
				link.appendItem(e.getKey());
			} else {
				// Values containing a single quote are wrapped in double quotes and all others in
				// single quotes, so the inner quotes are kept as they are.
				final String quotes = val.contains("'") ? "\"" : "'";
				link.appendItem(e.getKey() + "=" + quotes + val + quotes);
			}
		}
		final String ret = link.toString();
		// The leading space lets callers append the result right after the tag name, e.g. "<p"
		// followed by " class='x'".
		return ret.length() < 1 ? "" : new StringBuilder(" ").append(ret).toString();
	}

	public static String[] merge(final String[] pOptions1, final String... pOptions2) {
		// Lets callers combine option arrays before passing them to compileOptions.
		return JcUArray._mergeInto(pOptions1, pOptions2);
	}

	public static String getInput(final EInputType pType, final String pName, final String pValue, final String... pOptions) {
		// Type, name and value are each written only when non-null; the extra options follow
		// through compileOptions.
		final String type = pType == null ? "" : new StringBuilder(" type='").append(pType).append("'").toString();
		final String name = pName == null ? "" : new StringBuilder(" name='").append(pName).append("'").toString();
		final String value = pValue == null ? "" : new StringBuilder(" value='").append(pValue).append("'").toString();
		return new StringBuilder("<input").append(type).append(name).append(value).append(compileOptions(pOptions)).append(">").toString();
	}

	/** WARNING: Important Checkboxes are ignored from form result until they are actually selected! */
	public static String getInput_Checkbox(final String pName, final boolean pChecked) {
		// The value is always "true". When unchecked, the option is null and compileOptions skips
		// it, so no checked attribute is written.
		return getInput(EInputType.checkbox, pName, "true", pChecked ? "checked" : null);
	}

	public static String getInput_Hidden(final String pName, final String pValue, final String... pOptions) {
		return getInput(EInputType.hidden, pName, pValue, pOptions);
	}

	public static String getInput_Text(final String pName, final String pValue, final String... pOptions) {
		return getInput(EInputType.text, pName, pValue, pOptions);
	}

	public static String getInput_Text_Multiline(final String pName, final String pValue, final String... pOptions) {
		return new StringBuilder("<textarea name='").append(pName).append("'").append(compileOptions(pOptions)).append(">").append(JcUString._toValidString(pValue)).append("</textarea>").toString();
	}

	public static String getInput_Text_Locked(final String pName, final String pValue, final String... pOptions) {
		// Adds the bare readonly flag to the caller's options.
		return getInput(EInputType.text, pName, pValue, JcUArray._mergeInto(pOptions, new String[] { "readonly" }));
	}

	public static String getInput_Text_AutoFocus(final String pName, final String pValue, final String... pOptions) {
		// Besides autofocus, a click and a focus both select the whole current value through
		// setSelectionRange.
		final String[] options = JcUArray._mergeInto(pOptions, new String[] { "autofocus", "onClick='this.setSelectionRange(0, this.value.length)'", "onFocus='this.setSelectionRange(0, this.value.length)'" });
		return getInput(EInputType.text, pName, pValue, options);
	}

	public static String getInput_Password(final String pName, final String pValue, final String... pOptions) {
		return getInput(EInputType.password, pName, pValue, pOptions);
	}

	public static String getInput_Text_Date(final String pName, final Date pDate, final String... pOptions) {
		// A null date gives a null value, so getInput omits the value attribute; otherwise the
		// date uses JcUDate's local date format, and the datetime variant uses its date-time
		// format.
		final String value = pDate == null ? null : JcUDate.createDateLocalFormat().format(pDate);
		return getInput(EInputType.date, pName, value, pOptions);
	}

	public static String getInput_Text_DateTime(final String pName, final Date pDate, final String... pOptions) {
		final String value = pDate == null ? null : JcUDate.createDateTimeLocalFormat().format(pDate);
		return getInput(EInputType.datetime_local, pName, value, pOptions);
	}

	public static String getInput_Submit(final String pName, final String pValue, final String... pOptions) {
		return getInput(EInputType.submit, pName, pValue, pOptions);
	}

	public static String getInput_Submit(final String pNameAndValue) {
		// Uses the same text as both name and value.
		return getInput(EInputType.submit, pNameAndValue, pNameAndValue);
	}

	public static String getInput_Radio(final String pName, final String pValue, final boolean pChecked, final String... pOptions) {
		final String[] options = JcUArray._mergeInto(pOptions, new String[] { pChecked ? "checked" : "" });
		return getInput(EInputType.radio, pName, pValue, options);
	}

	/**
	 * LIST BOX
	 */
	public static <T> String getInput_List(final String pName, final int pVerticalSize, final Iterable<T> pItems, final JcULambda.JcLambda_TrU<T, String> pValueResolver, final JcULambda.JcLambda_TrU<T, String> pTitleResolver, final T pSelectedItem) {
		// Each item becomes one option whose value and text come from the two resolvers. Every
		// item equal to pSelectedItem by JcUObject._equals gets the selected flag.
		final StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder("<select name='").append(pName).append("' size='").append(pVerticalSize).append("'>\n").toString());
		for (final T item : pItems) {
			final String value = pValueResolver.run(item);
			final String title = pTitleResolver.run(item);
			final String selected = JcUObject._equals(item, pSelectedItem) ? " selected" : "";
			sb.append(new StringBuilder("\t<option value='").append(value).append("'").append(selected).append(">").append(title).append("</option>\n").toString());
		}
		sb.append("</select>\n");
		return sb.toString();
	}

	/**
	 * LIST BOX
	 */
	public static <T> String getInput_List(final String pName, final int pVerticalSize, final T[] pItems, final JcULambda.JcLambda_TrU<T, String> pValueResolver, final JcULambda.JcLambda_TrU<T, String> pTitleResolver, final T pSelectedItem) {
		// Wraps the array in a JcArrayList and reuses the Iterable version.
		return getInput_List(pName, pVerticalSize, new JcArrayList<>(pItems), pValueResolver, pTitleResolver, pSelectedItem);
	}

	/**
	 * TREE
	 *
	 * @param pParentResolver
	 *          resolver for a parent of a given node
	 * @param pDepthFiller
	 *          html element that will be used to fill to depth (example <code>"&#8645;"</code>)
	 * @param pDepthOffset
	 *          offset to reduce the generated depth (the calculated depth will be lowered by that number) (example: 1 element children will be depth 0/no depth)
	 */
	public static <T> String getInput_Tree(final String pName, final int pVerticalSize, final Iterable<T> pItems, final JcULambda.JcLambda_TrU<T, String> pValueResolver, final JcULambda.JcLambda_TrU<T, String> pTitleResolver, final T pSelectedItem,
			final JcUTree.JcTreeParentResolver<T> pParentResolver, final String pDepthFiller, final int pDepthOffset) {
		// JcUTree.toList_tree returns the items in list order, each with a depth derived through
		// pParentResolver.
		final ArrayList<JcTreeListItem<T>> treeList = JcUTree.toList_tree(pItems, null, pParentResolver);

		final StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder("<select name='").append(pName).append("' size='").append(pVerticalSize).append("'>\n").toString());
		for (final JcTreeListItem<T> i : treeList) {
			final T item = i.mItem;
			final String value = pValueResolver.run(item);
			// The title is prefixed with pDepthFiller repeated mDepth minus pDepthOffset times
			// through _createString, e.g. depth 3 with offset 1 puts the filler twice before the
			// title.
			final String title = new StringBuilder().append(JcUString._createString(pDepthFiller, i.mDepth - pDepthOffset)).append(pTitleResolver.run(item)).toString();
			final String selected = JcUObject._equals(item, pSelectedItem) ? " selected" : "";
			sb.append(new StringBuilder("\t<option value='").append(value).append("'").append(selected).append(">").append(title).append("</option>\n").toString());
		}
		sb.append("</select>\n");
		return sb.toString();
	}

	/**
	 * TREE<br>
	 * ( <code>getInput_Tree(Etc. )}</code> )
	 */
	public static <T> String getInput_Tree(final String pName, final int pVerticalSize, final Iterable<T> pItems, final JcULambda.JcLambda_TrU<T, String> pValueResolver, final JcULambda.JcLambda_TrU<T, String> pTitleResolver, final T pSelectedItem,
			final JcULambda.JcLambda_TrT<T> pParentResolver, final String pDepthFiller, final int pDepthOffset) {
		// Same as the overload above, but with a JcLambda_TrT parent resolver and selection
		// checked with Objects.equals, which treats two nulls as equal.
		final ArrayList<JcTreeListItem<T>> treeList = JcUTree.toList_tree(pItems, null, pParentResolver);

		final StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder("<select name='").append(pName).append("' size='").append(pVerticalSize).append("'>\n").toString());
		for (final JcTreeListItem<T> i : treeList) {
			final T item = i.mItem;
			final String value = pValueResolver.run(item);
			final String title = new StringBuilder().append(JcUString._createString(pDepthFiller, i.mDepth - pDepthOffset)).append(pTitleResolver.run(item)).toString();
			final String selected = Objects.equals(item, pSelectedItem) ? " selected" : "";
			sb.append(new StringBuilder("\t<option value='").append(value).append("'").append(selected).append(">").append(title).append("</option>\n").toString());
		}
		sb.append("</select>\n");
		return sb.toString();
	}

	// The caption is written between the opening and closing tag, so it can hold markup; a null
	// caption leaves the button empty.
	public JcHtmlBuilder addButton(final EInputType pType, final String pName, final String pValue, final String pCaption, final String... pOptions) {
		this.addButtonStart(pType, pName, pValue, pOptions);
		this.add(pCaption);
		this.addButtonEnd();
		return this;
	}

	public JcHtmlBuilder addButtonStart(final EInputType pType, final String pName, final String pValue, final String... pOptions) {
		this.startBody();
		// Type, name and value are each written only when non-null, as in getInput.
		final String type = pType == null ? "" : new StringBuilder(" type='").append(pType).append("'").toString();
		final String name = pName == null ? "" : new StringBuilder(" name='").append(pName).append("'").toString();
		final String value = pValue == null ? "" : new StringBuilder(" value='").append(pValue).append("'").toString();
		this.add(new StringBuilder("<button").append(type).append(name).append(value).append(compileOptions(pOptions)).append(">").toString());
		return this;
	}

	public JcHtmlBuilder addButtonEnd() {
		this.startBody();
		this.add("</button>\n");
		return this;
	}

	public JcHtmlBuilder addInput_Hidden(final String pName, final String pValue, final String... pOptions) {
		// The addInput methods move into the body, then wrap the matching static helper's tag with
		// a tab before it and a newline after it.
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Hidden(pName, pValue, pOptions)).append("\n").toString());
	}

	public JcHtmlBuilder addInput_Text(final String pName, final String pValue, final String... pOptions) {
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Text(pName, pValue, pOptions)).append("\n").toString());
	}

	public JcHtmlBuilder addInput_Text_MultiLine(final String pName, final String pValue, final String... pOptions) {
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Text_Multiline(pName, pValue, pOptions)).append("\n").toString());
	}

	public JcHtmlBuilder addInput_Password(final String pName, final String pValue, final String... pOptions) {
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Password(pName, pValue, pOptions)).append("\n").toString());
	}

	public JcHtmlBuilder addInput_Submit(final String pName, final String pValue, final String... pOptions) {
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Submit(pName, pValue, pOptions)).append("\n").toString());
	}

	public JcHtmlBuilder addInput_Submit(final String pNameAndValue) {
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Submit(pNameAndValue, pNameAndValue)).append("\n").toString());
	}

	public JcHtmlBuilder addInput_Radio(final String pName, final String pValue, final boolean pChecked, final String... pOptions) {
		startBody();
		return this.add(new StringBuilder("\t").append(getInput_Radio(pName, pValue, pChecked, pOptions)).append("\n").toString());
	}

	/**
	 * Convenience Method
	 *
	 * @see JcHtmlBuilder#getInput(EInputType, String, String, String[])
	 */
	public JcHtmlBuilder addHiddenParameter(final String pParamName, final String pValue, final String... pOptions) {
		startBody();
		// Unlike addInput_Hidden, no tab or newline is added around the tag.
		return this.add(getInput_Hidden(pParamName, pValue, pOptions));
	}

	/**
	 * Convenience Method
	 *
	 * @param pLinkTo
	 *          target form page
	 * @param pType
	 *          GET or POST
	 * @see JcHtmlBuilder#getInput(EInputType, String, String, String[])
	 */
	public JcHtmlBuilder addFormStart(final String pLinkTo, final EFormSubmitType pType, final String... pOptions) {
		startBody();
		// The method attribute is the enum name, GET or POST.
		this.add(new StringBuilder("<form action='").append(pLinkTo).append("' method='").append(pType).append("'").append(compileOptions(pOptions)).append(">\n").toString());
		return this;
	}

	/**
	 * Convenience Method
	 *
	 * @param pLinkTo
	 *          target form page
	 * @see JcHtmlBuilder#getInput(EInputType, String, String, String[])
	 */
	public JcHtmlBuilder addFormStart(final String pLinkTo) {
		// Defaults to POST with no extra options.
		this.addFormStart(pLinkTo, EFormSubmitType.POST);
		return this;
	}

	/**
	 * Convenience Method
	 *
	 * @see JcHtmlBuilder#getInput(EInputType, String, String, String[])
	 */
	public JcHtmlBuilder addFormEnd() {
		startBody();
		this.add("</form>\n");
		return this;
	}

	// STRUCTURE
	/**
	 * finishes all open tags up to the given location, pTo will be the last location that was entered
	 *
	 * @see JcHtmlBuilder#startBody()
	 * @see JcHtmlBuilder#startHead()
	 * @see JcHtmlBuilder#toString()
	 */
	public JcHtmlBuilder completeDocumentTo(final ELocation pTo) {
		// With location control off this returns at once, so the structure methods have no effect.
		if (!mLocationControl)
			return this;

		// Sections only move forward; asking for an earlier one, such as startHead after the body
		// was opened or startBody after toString, throws IllegalStateException.
		if (mLocation.ordinal() > pTo.ordinal())
			throw new IllegalStateException("Cannot step back in location! Current='" + mLocation + "' Target='" + pTo + "'");
		// Steps through every section between the current one and pTo. A fresh builder asked for
		// BODY writes the doctype, html, head and body openings in that order; asking for the
		// current section writes nothing.
		while (mLocation.ordinal() < pTo.ordinal()) {

			final ELocation[] values = ELocation.values();
			final ELocation nextLocation = values[mLocation.ordinal() + 1];
			this.enterLocation(nextLocation);

		}
		return this;
	}

	/**
	 * Appends the markup that opens the given location and makes it the current one.
	 *
	 * @see JcHtmlBuilder#completeDocumentTo(ELocation)
	 */
	private void enterLocation(final ELocation pLocation) {
		switch (pLocation) {
		case $INVALID$:
			break;
		case DOCTYPE:
			this.add("<!DOCTYPE html>\n");
			break;
		case HTML:
			this.add("<html>\n");
			break;
		case HEAD:
			this.add("\t<head>\n");
			break;
		case BODY:
			// This runs while mLocation is still HEAD, because it is updated only after the
			// switch. The startHead inside addMetaCharset_utf8 is then a no-op instead of
			// throwing, and the charset lands in the head.
			if (!mHasEncodingSet) {
				this.addMetaCharset_utf8();
			}
			// Marker comment written at the end of the head, just before it closes.
			this.add("\t\t<!-- scripts -->\n");
			this.add("\t</head>\n");
			this.add("\t<body>\n\n");
			break;
		case END:
			this.add("\n\t</body>\n");
			this.add("</html>\n");
			break;
		default:
			throw new JcXNotImplementedCaseException(pLocation);
		}
		// Updated last, after the section's markup has been written; the BODY case depends on this
		// order.
		mLocation = pLocation;
	}

	public JcHtmlBuilder startHead() {
		// Called by each head method; moves forward no further than the head and throws if the
		// body is already open.
		return this.completeDocumentTo(ELocation.HEAD);
	}

	public JcHtmlBuilder startBody() {
		return this.completeDocumentTo(ELocation.BODY);
	}

	@Override
	public String toString() {
		// Closes body and html if that has not been done yet; a second call writes nothing more,
		// because the builder is already at the end.
		this.completeDocumentTo(ELocation.END);
		final String ret1 = this.mSB.toString();
		// insertInto receives a String snapshot, so it cannot change the buffer, and each call to
		// toString starts from the same text.
		final String ret2 = SCRIPT.insertInto(ret1);
		return ret2;
	}

	public JcHtmlBuilder replace(final String pFind, final String pInsert) {
		// Only the first occurrence is replaced; if pFind is absent nothing changes.
		final int start = mSB.indexOf(pFind);
		if (start < 0)
			return this;
		final int end = start + pFind.length();
		mSB.replace(start, end, pInsert);
		return this;
	}

	public StringBuilder getStringBuilder() {
		// Returns the live buffer, not a copy; edits made through it bypass the section tracking.
		return mSB;
	}

	// LISTS

	/** ordered switch */
	public JcHtmlBuilder startList(final boolean pOrdered, final String... pOptions) {
		// The same flag must be passed to endList so the matching closing tag is written.
		return pOrdered ? this.startOL(pOptions) : this.startUL(pOptions);
	}

	public JcHtmlBuilder startOL(final String... pOptions) {
		startBody();
		// No newline follows the opening tag; each list item starts with its own tab.
		this.add(new StringBuilder("<ol").append(compileOptions(pOptions)).append(">").toString());
		return this;
	}

	public JcHtmlBuilder startUL(final String... pOptions) {
		startBody();
		this.add(new StringBuilder("<ul").append(compileOptions(pOptions)).append(">").toString());
		return this;
	}

	/** ordered switch */
	public JcHtmlBuilder endList(final boolean pOrdered) {
		return pOrdered ? this.endOL() : this.endUL();
	}

	public JcHtmlBuilder endOL() {
		startBody();
		this.add("</ol>\n");
		return this;
	}

	public JcHtmlBuilder endUL() {
		startBody();
		this.add("</ul>\n");
		return this;
	}

	public JcHtmlBuilder addListItem(final String pItem, final String... pOptions) {
		startBody();
		this.add(new StringBuilder("\t<li").append(compileOptions(pOptions)).append(">").append(pItem).append("</li>\n").toString());
		return this;
	}

	/** Alias for addListItem<br> */
	public JcHtmlBuilder addLI(final String pItem, final String... pOptions) {
		return this.addListItem(pItem, pOptions);
	}

	/** if oToStringLambda is null, items are converted with toString() and null items become empty elements */
	public <T> JcHtmlBuilder addList(final boolean pOrdered, final Iterable<T> pItems, final Function<T, String> oToStringLambda, final String... pOptions) {
		// With no converter, null items become empty list items and all others use toString.
		// pOptions go only to the list element; items are written without options.
		final Function<T, String> lambda = oToStringLambda != null ? oToStringLambda : p -> p == null ? "" : p.toString();
		this.startList(pOrdered, pOptions);
		for (final T t : pItems) {
			final String title = lambda.apply(t);
			this.addListItem(title);
		}
		this.endList(pOrdered);
		return this;
	}

	/**
	 * creates a clickable button embedded in a form - WARNINGS: dont forget additional options for submit button, onClick etc.
	 * This methodcall will not modify the stringbuilder, use resulting string to add
	 */
	public static Object createButton(final String pCaption, final EButtonType pType, final String... pOptions) {
		// Returns the markup as a String typed as Object and leaves the buffer untouched; the
		// button type is the enum name, e.g. submit.
		return new StringBuilder("<button type='").append(pType).append("'").append(compileOptions(pOptions)).append(">").append(pCaption).append("</button>").toString(); // end button
	}

	public void addScript(final String pScript) {
		// No startBody call, so the script lands in whatever section is current at the time.
		add(new StringBuilder("\t<script>").append(pScript).append("</script>\n").toString());
	}

}
