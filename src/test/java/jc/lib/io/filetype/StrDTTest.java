package jc.lib.io.filetype;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StrDTTest {

	@Test void detectsSignatureWithinRange() {
		final JcFileTypeContentDetector html = new StrDT("<HTML", 64);
		assertTrue(html.matches("<!DOCTYPE html>\n<html lang=en>".getBytes(StandardCharsets.US_ASCII))); // ignores case
		assertFalse(html.matches("plain text without markup".getBytes(StandardCharsets.US_ASCII)));
		assertFalse(html.matches("<ht".getBytes(StandardCharsets.US_ASCII))); // fewer bytes than needed

		final JcFileTypeContentDetector near = new StrDT("PK", 4);
		assertTrue(near.matches("xxPKyyyy".getBytes(StandardCharsets.US_ASCII)));
		assertFalse(near.matches("xxxxPKyy".getBytes(StandardCharsets.US_ASCII))); // beyond the check range
	}

}
