package jc.lib.io.textencoded.javamanifest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JcUJavaManifestTest {

	@Test void joinsContinuationLines() {
		final String raw = "Manifest-Version: 1.0\r\nClass-Path: lib/a.jar lib/b\r\n .jar lib/c.j\r\n ar\r\nMain-Class: x.Y\r\n";
		assertEquals("Manifest-Version: 1.0\nClass-Path: lib/a.jar lib/b.jar lib/c.jar\nMain-Class: x.Y", JcUJavaManifest.manifest2String(raw));
		assertEquals(" lone\nA: b", JcUJavaManifest.manifest2String(" lone\nA: b")); // nothing to join onto
	}

}
