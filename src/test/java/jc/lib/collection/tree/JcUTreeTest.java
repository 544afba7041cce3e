package jc.lib.collection.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jc.lib.lang.lambdas.JcULambda;

class JcUTreeTest {

	@Test
	void flattensParentsBeforeChildren() {
		final Map<String, String> parents = Map.of("a1", "a", "a2", "a", "a1x", "a1", "b1", "b");
		final List<String> items = List.of("a1x", "b1", "a2", "b", "a1", "a");
		final JcULambda.JcLambda_TrT<String> parentOf = p -> parents.get(p);
		final ArrayList<JcTreeListItem<String>> tree = JcUTree.toList_tree(items, null, parentOf);
		assertEquals("[1:b, 2:b1, 1:a, 2:a2, 2:a1, 3:a1x]", tree.toString());

		final JcUTree.JcTreeParentResolver<String> resolver = p -> parents.get(p);
		assertEquals("[1:a1x]", JcUTree.toList_tree(items, "a1", resolver).toString());
	}
}
