/*
 * Enumerates preset sets of HTTP request headers that imitate a browser, and copies them onto a
 * URLConnection before it connects. getConnection opens a connection from a URL and applies the
 * constant's headers, and openStream then reads from that connection. setRequestProperty changes
 * the constant's own array, so every later use of that constant anywhere in the program sees the
 * change. A static default is set at class load to the last declared constant and can be swapped
 * with setDefaultUserAgent.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import jc.lib.container.pair.StringPair;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUArray;

public enum JcEHttpUserAgentType {
	/**call setRequestProperty first*/
	NONE,
	MOZILLA_4(//
			new StringPair("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)")//
	),
	FIREFOX_37(//
			new StringPair("User-Agent", "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:37.0) Gecko/20100101 Firefox/37.0")//
	),
	FIREFOX_44(//
			new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0") //
			, new StringPair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")//
			, new StringPair("Accept-Language", "en-US,en;q=0.5")//
			, new StringPair("Accept-Encoding", "gzip, deflate")//
			, new StringPair("Connection", "close")//
	),
	FIREFOX_44_NOZIP(//
			new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0") //
			, new StringPair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")//
			, new StringPair("Accept-Language", "en-US,en;q=0.5")//
			, new StringPair("Connection", "close")//
	),
	FIREFOX_72_NOZIP(//
			new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:72.0) Gecko/20100101 Firefox/72.0") //
			, new StringPair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")//
			, new StringPair("Accept-Language", "en-US,en;q=0.5")//
			, new StringPair("Connection", "close")//
	),
	FIREFOX_84_NOZIP(//
			new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:84.0) Gecko/20100101 Firefox/84.0") //
			, new StringPair("Accept", "*/*")//
			, new StringPair("Accept-Language", "en-US,en;q=0.5")//
			, new StringPair("Cache-Control", "no-cache")//
			, new StringPair("Connection", "keep-alive")//
			, new StringPair("Pragma", "no-cache")//
			, new StringPair("Upgrade-Insecure-Requests", "1")//
	),

	FIREFOX_124_0_2_NOZIP(//
			new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:124.0) Gecko/20100101 Firefox/124.0") //
			, new StringPair("Accept", "*/*")//
			, new StringPair("Accept-Language", "en-US,en;q=0.5")//
			, new StringPair("Cache-Control", "no-cache")//
			, new StringPair("Connection", "keep-alive")//
			, new StringPair("Pragma", "no-cache")//
			, new StringPair("Upgrade-Insecure-Requests", "1")//
	),

	;

	/**
	 * The array is shared by every user of the constant and is the same one getRequestProperties
	 * hands out.
	 */
	private StringPair[] mRequestProperties;

	JcEHttpUserAgentType(StringPair... pRequestProperties) {
		mRequestProperties = pRequestProperties;
	}

	public StringPair[] getRequestProperties() {
		return mRequestProperties;
	}

	/**
	 * Searches the pairs in order and returns the index of the first key that JcUString._equals
	 * matches with its third flag false, or -1 when none does.
	 */
	private int getRequestPropertyIndex(String pKey) {
		for(int i=0; i<mRequestProperties.length;i++) {
			final StringPair p = mRequestProperties[i];
			if(JcUString._equals(pKey, p.FIRST, false)) 
				return i;
		}
		return -1;
	}	
	
	public void setRequestProperty(String pKey, String pValue) {
		final int index = getRequestPropertyIndex(pKey);
		// A new key extends the array by one pair, and an existing key has its pair replaced in
		// place, so keys that were unique at construction stay unique.
		if(index==-1)
			mRequestProperties = JcUArray._extend(mRequestProperties, new StringPair[] { new StringPair(pKey, pValue) }); //add
		else
			mRequestProperties[index]= new StringPair(pKey,pValue); //replace
	}

	public void applyRequestProperties(URLConnection pToConnection) {
		// Guards against a null or empty array. In this file the array is empty only for NONE
		// before anything is added.
		if(mRequestProperties==null || mRequestProperties.length<1) return;
		for(final StringPair rp:mRequestProperties) {
			// addRequestProperty adds values rather than replacing them, and URLConnection accepts
			// request properties only before it connects, so this must run before any call that
			// opens the connection.
			pToConnection.addRequestProperty(rp.getFirst(), rp.getSecond());
		}
	}

	public URLConnection getConnection(URL pUrl) throws IOException  {
		final URLConnection conn = pUrl.openConnection();
		applyRequestProperties(conn);
		return conn;
	}

	public InputStream openStream(URL pUrl) throws IOException  {
		return getConnection(pUrl).getInputStream();
	}

	private static JcEHttpUserAgentType sDefaultUserAgent = null;

	static {
		// Enum static blocks run after all constants exist, so values() is complete here.
		// FIREFOX_124_0_2_NOZIP, the last constant, becomes the default, and appending a new
		// constant changes which one that is.
		final JcEHttpUserAgentType[] vals = JcEHttpUserAgentType.values();
		setDefaultUserAgent(vals[vals.length - 1]);
	}

	public static void setDefaultUserAgent(JcEHttpUserAgentType pAgent) {
		JcXParameterNullException.ensureNotNull("pAgent",pAgent);
		sDefaultUserAgent = pAgent;
	}

	public static JcEHttpUserAgentType getDefaultUserAgent() {
		return sDefaultUserAgent;
	}


}
