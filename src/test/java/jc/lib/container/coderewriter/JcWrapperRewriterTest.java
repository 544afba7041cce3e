package jc.lib.container.coderewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class JcWrapperRewriterTest {

	@Test
	void rewritesStubsFromClipboard() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display for the system clipboard");
		final String stubs = "@Override\npublic int getItemCount() {\n\t" + JcWrapperRewriter.TODO + "\n\treturn 0;\n}\n" //
				+ "@Override\npublic T getItem(final int pIndex, String pName) {\n\t" + JcWrapperRewriter.TODO + "\n\treturn null;\n}\n";
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(stubs), null);
		final PrintStream old = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			JcWrapperRewriter.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		final String expected = "@Override\npublic int getItemCount() {\n" + JcWrapperRewriter.PREFIX + "getItemCount();\n}\n" //
				+ "@Override\npublic T getItem(final int pIndex, String pName) {\n" + JcWrapperRewriter.PREFIX + "getItem(pIndex,   pName);\n}\n// Done.";
		assertEquals(expected, bytes.toString().replace("\r", "").replaceAll("\n+", "\n").trim());
	}
}
