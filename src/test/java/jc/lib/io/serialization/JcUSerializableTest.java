package jc.lib.io.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcUSerializableTest {

	@Test void roundTripsObjectsAndRejectsOthers() throws Exception {
		final ArrayList<Object> list = new ArrayList<>(List.of("Hallo Welt!", 42, List.of(1.5)));
		assertEquals(list, JcUSerializable.deserialize(JcUSerializable.serialize(list)));
		assertNull(JcUSerializable.deserialize(JcUSerializable.serialize(null)));

		final ArrayList<Object> bad = new ArrayList<>(List.of(new Object()));
		assertThrows(NotSerializableException.class, () -> JcUSerializable.serialize(bad));
		assertThrows(IOException.class, () -> JcUSerializable.deserialize(new byte[] { 1, 2, 3 }));
		final Serializable s = "x";
		assertEquals(s, JcUSerializable.deserialize(JcUSerializable.serialize(s)));
	}

}
