/*
 * Builds one message with a sender, a recipient, a subject and a multi-line body, sends it through
 * JcEMail.send, and prints any warnings and errors found in the returned JcEMailSendProcess.
 */
package jc.lib.format.email;

import java.util.ArrayList;

class TestJcEMailSendProcess {

	public static void main(final String... aArgs) {

		final 	JcEMail mail = new JcEMail();

		mail.setFrom(		new JcEmailAddress("library@mail.example"																					));
		mail.addTo(			new JcEmailAddress("receiver@mail.example"																						));
		mail.setSubject(	"Test Email #X"																											);
		mail.setBody(		"Hallo\nMeine erste Nachricht an mich selbst!\nCiao!"																	);
		// Both result lists are checked for null and emptiness before printing, so nothing is
		// printed for an absent list.
		final JcEMailSendProcess proto = mail.send();
		final ArrayList<String> warnings = proto.getWarnings();
		if ((warnings != null) && (warnings.size()>0)) {
			System.out.println("WARNINGS:"); 
			for (final String w : warnings) System.out.println("\t"+w); 
		} 
		final ArrayList<String> errors = proto.getErrors();
		if ((errors != null) && (errors.size()>0)) {
			System.out.println("ERRORS:"); 
			for (final String w : errors) System.out.println("\t"+w); 
		} 
		System.out.println("All done.");
	}

}
