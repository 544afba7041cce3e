package jc.lib.lang.variable.injection;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcInjectableRegisterTest {

	static class Service {
		final String mName;
		Service(final String pName) { mName = pName; }
	}
	static class Client {
		@JcInject Service	mService;
		Service				mNotMarked;
		@JcInject static Service sShared;
	}

	@Test void fillsMarkedNullFieldsByTypeAndPriority() throws Exception {
		JcInjectableRegister.registerInjectable(new Service("low"), JcEInjectablePriority.LOW);
		JcInjectableRegister.registerInjectable(new Service("none"));
		final Client c1 = new Client();
		assertEquals(1, JcInjectableRegister.injectInstancesInto(c1));
		assertEquals("low", c1.mService.mName, "a lower priority does not replace");
		assertNull(c1.mNotMarked);

		JcInjectableRegister.registerInjectable(new Service("high"), JcEInjectablePriority.HIGH);
		final Client c2 = new Client();
		JcInjectableRegister.injectInstancesInto(c2);
		assertEquals("high", c2.mService.mName);
		assertEquals(0, JcInjectableRegister.injectInstancesInto(c2), "set fields are kept");

		assertEquals(1, JcInjectableRegister.injectInstancesIntoClassStatics(Client.class));
		assertEquals("high", Client.sShared.mName);
	}
}
