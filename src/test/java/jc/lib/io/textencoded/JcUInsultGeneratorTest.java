package jc.lib.io.textencoded;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

class JcUInsultGeneratorTest {

	@Test void fillsAllTagsWithoutRepeatingWords() {
		final HashSet<String> attributes = new HashSet<>();
		for (final String w : JcUInsultGenerator.ATTRIBUTES) attributes.add(JcUInsultGenerator.toClean(w));
		for (final String[] templates : JcUInsultGenerator.SENTENCES)
			for (final String t : templates)
				for (final String w : t.toLowerCase().split("[^a-z]+")) attributes.remove(w); // only count filled-in words

		for (int i = 0; i < 300; i++) {
			final String s = i % 2 == 0 ? JcUInsultGenerator.getInsult() : JcUInsultGenerator.getGoodbye();
			for (final String tag : JcUInsultGenerator.ALL_TAGS) assertFalse(s.contains(tag), s);
			assertFalse(s.contains("\\"), s);
			// an attribute repeats only once the sentence has used up most of the list
			final HashSet<String> seen = new HashSet<>();
			int count = 0;
			boolean repeated = false;
			for (final String word : s.toLowerCase().split("[^a-z]+")) {
				if (!attributes.contains(word)) continue;
				++count;
				repeated |= !seen.add(word);
			}
			assertTrue(!repeated || count >= 10, s);
		}
	}

}
