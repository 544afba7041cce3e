/*
 * Static helpers for email strings: regex validation and extraction, normalizing an address by
 * dropping its '+' tag and lowercasing it, comparison that ignores tags, and the null and validity
 * checks that JcEMail applies to every added recipient.
 */
package jc.lib.format.email;

import java.util.ArrayList;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.regex.JcURegEx;

public class JcUEMail {

	public static void main(String[] args) {
		System.out.println(equals("jane.q.doe@mail.example", "Jane.Q.Doe@mail.example"));
		System.out.println(equals("jane.q.doe@mail.example", "Jane.Q.Doe+testlala@mail.example"));
		System.out.println(equals("jane.q.doe+testxyz@mail.example", "Jane.Q.Doe+testlala@mail.example"));
		System.out.println(equals("jane.q.doe+testxyz+dsadas@mail.example", "Jane.Q.Doe+testlala@bla@mail.example"));
	}

    /**
     * Checks if the supplied String is a valid email address
     * @param pEmailAddress String to check
     * @return boolean
     */
    public static boolean isValidEmail(String pEmailAddress)
    {
        return JcURegEx.isValidEmail(pEmailAddress);
    }

    public static ArrayList<String> extractValidEmails(String pTextContainingEmailAddresses) {
    	// Matches dot-separated local parts of letters, digits, '_', '-' and '+', then an '@',
    	// domain labels, and a final label of at least two letters.
    	return JcURegEx.extract(pTextContainingEmailAddresses, "([_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,}))");
    }
    

    public static String extractPureEmailAddress(String pEmailAddress, boolean toLCase) {
    	if (pEmailAddress == null )
    		return null;
    	// A blank input comes back as the empty string, not null.
    	if (pEmailAddress.trim().length() < 1  )
    		return pEmailAddress.trim();
    	
    	String e = pEmailAddress;
    	e = e.trim();
    	
    	// check if there is a +<stuff> part in the email address and remove it in case
    	int plusIndex = e.indexOf("+");
    	if (plusIndex >= 0) {
    		int atIndex = e.lastIndexOf("@");
    		e = e.substring(0, plusIndex) + e.substring(atIndex);
    	}
    	
    	if (toLCase)
    		e = e.toLowerCase();
    	
    	return e;
    }
    
    public static boolean equals(String pEmail1, String pEmail2) {
    	String em1 = extractPureEmailAddress(pEmail1, true);
    	String em2 = extractPureEmailAddress(pEmail2, true);
    	
    	return JcUString._equals(em1, em2, false);
    }



    public static boolean isValidAddress(final JcEmailAddress pAddress) {
    	if (pAddress == null) return false;
    	return pAddress.isValid();
    }

	public static void ensureValidAddress(final JcEmailAddress pAddress) {
		if (pAddress == null)
			throw new IllegalArgumentException("Email address: cannot be null!");
		// A non-null address passes when isValid accepts its address or its title.
		if (! isValidAddress(pAddress))
			throw new IllegalArgumentException("Invalid email address: ["+pAddress+"]!");
	}


}
