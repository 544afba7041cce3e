package jc.lib.io.net.sockets;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

/** Socket helpers. */
public class JcUSocket {
	private JcUSocket() {}

	/** @return true if the address is this machine: loopback, any-local, or one of its own interface addresses */
	public static boolean isSocketLocal(final InetSocketAddress pAddress) {
		if (pAddress == null) return false;
		final InetAddress a = pAddress.getAddress();
		if (a == null) return false; // unresolved
		if (a.isLoopbackAddress() || a.isAnyLocalAddress()) return true;
		try {
			return NetworkInterface.getByInetAddress(a) != null;
		} catch (final SocketException e) {
			return false;
		}
	}
}
