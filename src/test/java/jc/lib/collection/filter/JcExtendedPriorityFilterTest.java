package jc.lib.collection.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.array.JcArrayList;

class JcExtendedPriorityFilterTest {

	private static List<String> list(final JcArrayList<String> pItems) {
		final ArrayList<String> ret = new ArrayList<>();
		for (final String s : pItems) ret.add(s);
		return ret;
	}

	@Test
	void demoRanksByMatchPosition() {
		assertEquals(List.of("Welta", "Halloe"), list(new JcExtendedPriorityFilter<String>("e").filter(List.of("Halloe", "Welta"))));
	}

	@Test
	void orPartsAndCaseInsensitivity() {
		final List<String> items = List.of("Banana", "apple", "Cherry", "grape");
		assertEquals(List.of("apple", "Cherry", "grape"), list(new JcExtendedPriorityFilter<String>("CHE OR ap").filter(items)));
		assertEquals(List.of(), list(new JcExtendedPriorityFilter<String>("xyz").filter(items)));
	}

	@Test
	void otherFiltersRankTheirWay() {
		final List<String> items = List.of("xab", "abc", "Abd", "zzz");
		assertEquals(List.of("abc", "Abd", "xab"), list(new JcPriorityFilter<String>("ab").filter(items)));
		assertEquals(List.of("abc", "xab"), list(new JcPriorityFilter<String>("ab", false).filter(items)));
		assertEquals(List.of("apple", "apricot", "apex", "grape", "map"), list(new JcPriorityFilter<String>("ap").filter(List.of("apple", "apricot", "grape", "apex", "map"))));
		assertEquals(List.of("ab", "ab", "cab"), list(new JcPriorityFilter<String>("ab").filter(List.of("ab", "x", "ab", "cab"))));
		final List<String> byPos = list(new JcPriorityFilter2<String>("AB").filter(items));
		assertEquals("xab", byPos.get(2));
		assertEquals(3, byPos.size());
		assertEquals(List.of("zzz"), list(new JcRegexFilter<String>("z{2}").filter(items)));
		assertEquals(List.of("abc"), list(new JcRegexFilter<String>("^ab", false).filter(items)));
		assertEquals(List.of("abc"), list(new JcSimpleRegexFilter<String>("a c").filter(items)));
	}

	@Test
	void nullItemsDoNotBreakFiltering() {
		final List<String> items = Arrays.asList("xab", null, "abc");
		assertEquals(List.of("abc", "xab"), list(new JcPriorityFilter<String>("ab").filter(items)));
		assertEquals(List.of("abc", "xab"), list(new JcPriorityFilter2<String>("ab").filter(items)));
		assertEquals(List.of("xab"), list(new JcExtendedPriorityFilter<String>("x").filter(items)));
		assertEquals(List.of("xab"), list(new JcRegexFilter<String>("x").filter(items)));
	}
}
