package jc.lib.io.textencoded.javascript;

import java.util.ArrayList;

/** Collects a page's scripts and inserts them at the "&lt;!-- scripts --&gt;" marker that JcHtmlBuilder writes into &lt;head&gt;. */
public class JcJavaScriptManager {
	public static final String MARKER = "<!-- scripts -->";

	private final ArrayList<String> mScripts = new ArrayList<>();

	/** adds a script body (without the &lt;script&gt; tags) */
	public void add(final String pScript) {
		mScripts.add(pScript);
	}

	/** @return pHtml with the scripts inserted after the marker (or appended if there is none); pHtml itself if there are no scripts */
	public String insertInto(final String pHtml) {
		if (mScripts.isEmpty() || pHtml == null) return pHtml;
		final StringBuilder sb = new StringBuilder();
		for (final String s : mScripts) sb.append("\t\t<script>").append(s).append("</script>\n");
		final int pos = pHtml.indexOf(MARKER);
		if (pos < 0) return pHtml + sb;
		int end = pos + MARKER.length();
		if (end < pHtml.length() && pHtml.charAt(end) == '\n') ++end;
		return pHtml.substring(0, end) + sb + pHtml.substring(end);
	}
}
