package jc.lib.io.files.formats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcLineBufferTest {

	@Test void iteratesLinesThreeWays() {
		final JcLineBuffer lb = new JcLineBuffer("one\r\ntwo\nthree".getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
		final List<String> lines = new ArrayList<>();
		for (final String l : lb) lines.add(l);
		assertEquals(List.of("one", "two", "three"), lines);
		assertNull(lb.next());
		assertEquals(3, lb.getCurrentIndex());

		lb.reset();
		assertEquals("one", lb.nextElement());
		assertEquals("two", lb.nextElement());
		assertEquals("three", lb.nextElement());
		assertFalse(lb.hasMoreElements());
		assertEquals(2, lb.getMaxIndex());
	}

}
