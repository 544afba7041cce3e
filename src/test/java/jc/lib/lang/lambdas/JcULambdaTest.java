package jc.lib.lang.lambdas;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

class JcULambdaTest {

	@Test void equalWrappersAreOneSetEntry() {
		final HashSet<JcULambda.JcLambdaEqualsWrapper<String>> set = new HashSet<>();
		set.add(new JcULambda.JcLambdaEqualsWrapper<>("a", (p, q) -> p.equalsIgnoreCase(q)));
		assertFalse(set.add(new JcULambda.JcLambdaEqualsWrapper<>("A", (p, q) -> p.equalsIgnoreCase(q))));
	}
}
