package jc.lib.format.email;

import java.util.ArrayList;

import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringPlain;
import jc.lib.lang.string.search.JcEStringSearchDirection;

public class JcEmailAddress {

	private final String mAddress;
	private final String mTitle;

	/** returns null where the input is no valid string; splits at ',' and ';' */
	public static ArrayList<JcEmailAddress> of(final String pString) {
		if (!JcUString._isValidStr(pString))
			return null;
		final String s = JcUString._replace(pString, ";", ",");
		final String[] ss = s.split(",");
		final ArrayList<JcEmailAddress> ret = new ArrayList<>(ss.length);
		for (int i=0; i<ss.length; ++i) {
			ret.add(new JcEmailAddress(ss[i]));
		}
		return ret;
	}

	public JcEmailAddress(final String pFullString) {
		// The address is the text between '<' and '>' when present, otherwise the whole input,
		// then trimmed and lowercased.
		mAddress = JcUString._toLower(
				JcUString._trim(
						JcUObject._toString(
								JcUObject._or(
										JcUString._between(pFullString, "<", ">"),
										pFullString
										)
								)
						)
				);
		mTitle   = JcUString._trim(JcUString._left(pFullString, "<", JcEStringSearchDirection.RIGHT, true)); // null for a bare address
	}

	public String getEmail() {
		return mAddress;
	}

	public String getTitle() {
		return mTitle;
	}

	public boolean isValid() {
		// Valid when either the address or the title passes _isValidString, so a bare title like
		// 'XYZ' counts; email syntax is not checked.
		if (!JcUString._isValidString(getEmail()) && !JcUString._isValidString(getTitle())) return false;

		return true;
	}

	/** @return hostname or null if there is none */
	public String getHostname() {
		if (!mAddress.contains("@")) return null;
		// The split yields at most two parts, so everything after the first '@' is the host.
		return JcUString._split(mAddress, "@", 2)[1];
	}

	/** @return full username in address space or all of address space */
	public String getFullUsername() {
		if (!mAddress.contains("@")) return mAddress;
		return JcUString._split(mAddress, "@", 2)[0];
	}

	/** @return username without modifiers */
	public String getCanonicalUsername() {
		final String us = JcUString._toLower(getFullUsername());
		if (!JcUStringPlain._containsPlain(us, "+")) return us;

		// Drops everything from the first '+', e.g. 'jane+news' gives 'jane'.
		return JcUString._splitAt(us, "+")[0];
	}

	/** @return canonical username and hostname, either one alone if the other is missing, or null if both are */
	public String getCanonicalAddress() {
		final String user = getCanonicalUsername(), host = getHostname();
		if (user == null && host == null) return null;
		if (host == null) return user;
		if (user == null) return host;
		return user+"@"+host;
	}

	public String getNameAndAddress() {
		return toString();
	}


	@Override
	public String toString() {
		if (JcUString._isValidString(mAddress) && JcUString._isValidString(mTitle))
			return mTitle + " <"+mAddress+">";
		else if (JcUString._isValidString(mAddress))
			return mAddress;
		else if (JcUString._isValidString(mTitle))
			return mTitle;
		return null;
	}

	public boolean equals(String pObj) {
		return JcUEMail.equals(mAddress, pObj);
	}

	@Override
	public boolean equals(Object pObj) {
		if (pObj instanceof String) {
			return JcUEMail.equals(mAddress, (String) pObj);
		}
		if (pObj instanceof JcEmailAddress) {
			return JcUObject._equals(mAddress, ((JcEmailAddress) pObj).mAddress);
		}
		return JcUObject._equals(mAddress, pObj);
	}

	@Override
	public int hashCode() {
		return mAddress.hashCode();
	}


	public static void main(String[] args) {
		test("Sample User <user@mail.example>");
		test("XYZ");
		test("<ABcdef>");
	}

	private static void test(String pEmail) {
		System.out.println("Checking: " + pEmail);
		System.out.println(new JcEmailAddress(pEmail));
		System.out.println();
	}
}
