/*
 * Holds one outgoing message (TO, CC and BCC recipient lists, sender, subject and body) and sends
 * it by handing itself to a JcEMailSendProcess. The three add methods check each recipient with
 * JcUEMail.ensureValidAddress, which throws IllegalArgumentException for a null or invalid
 * address; the sender is stored without any check.
 */
package jc.lib.format.email;

import java.util.ArrayList;

public class JcEMail {

	private enum EType {
		PLAINTEXT,
		HTML
	}

	private final ArrayList<JcEmailAddress> mTO = new ArrayList<JcEmailAddress>(),
											mCC = new ArrayList<JcEmailAddress>(),
											mBCC = new ArrayList<JcEmailAddress>();
	private       JcEmailAddress mFrom;
	private       String mSubject = null,
						 mBody    = null;

	public void addTo(JcEmailAddress pAddress) {
		JcUEMail.ensureValidAddress(pAddress);
		mTO.add(pAddress);
	}
	public void addCC(JcEmailAddress pAddress) {
		JcUEMail.ensureValidAddress(pAddress);
		mCC.add(pAddress);
	}
	public void addBCC(JcEmailAddress pAddress) {
		JcUEMail.ensureValidAddress(pAddress);
		mBCC.add(pAddress);
	}

	public ArrayList<JcEmailAddress> getTO() {
		return mTO;
	}
	public ArrayList<JcEmailAddress> getCC() {
		return mCC;
	}
	public ArrayList<JcEmailAddress> getBCC() {
		return mBCC;
	}

	/**
	 * No check here, but each delivery reads the sender's address for MAIL FROM, so a null sender
	 * makes every attempt fail.
	 */
	public void setFrom(JcEmailAddress pFrom) {
		mFrom = pFrom;
	}
	public JcEmailAddress getFrom() {
		return mFrom;
	}


	public void setSubject(String pSubject) {
		mSubject = pSubject;
	}
	public String getSubject() {
		return mSubject;
	}

	public void setBody(String pBody) {
		mBody = pBody;
	}
	public String getBody() {
		return mBody;
	}


	/**
	 * sends the email synchronously
	 * @return JcEMailSendProcess holding the warnings and errors of the sending
	 */
	public JcEMailSendProcess send() {
		// Runs on the calling thread and returns the process even when every recipient failed, so
		// callers must inspect its warnings and errors.
		JcEMailSendProcess sp = new JcEMailSendProcess(this);
		sp.send();
		return sp;
	}
	
}
