package jc.lib.io.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.array.bucketed.JcBucketedArray;
import jc.lib.lang.variable.primitives.recoder.JcERecoderType;

class JcURecoderTest {

	/** Recoder.main reads the generic source this way (working directory = project root) */
	@Test void findsSourceInMavenLayout() throws Exception {
		final File f = JcURecoder.getSourceFile(JcBucketedArray.class);
		assertTrue(f.getPath().replace('\\', '/').endsWith("src/main/java/jc/lib/container/collection/list/array/bucketed/JcBucketedArray.java"), f.getPath());
		assertTrue(JcURecoder.readSourceFile(JcBucketedArray.class).contains("class JcBucketedArray<T>"));
	}

	@Test void appliesMarkers() {
		final String code = "/*remove:*/import x;/*:remove*/ /:PN:/ v = /*:default-null:*/; /:PS:/ /*insert:int k;:insert*/ /*remove:*/a/*:remove*/b";
		assertEquals(" int v = 0; int int k; b", JcURecoder.doDefaultReplacements(code, JcERecoderType.T_INT));
		assertEquals(" byte v = (byte)0; byte int k; b", JcURecoder.doDefaultReplacements(code, JcERecoderType.T_BYTE));
		assertEquals(" boolean v = false; bool int k; b", JcURecoder.doDefaultReplacements(code, JcERecoderType.T_BOOLEAN));
	}

}
