package jc.lib.format.email;

import java.util.HashMap;

import jc.lib.lang.JcETriState;

/**
 * most email accounts match a certain provider (yahoo,gmx etc) and domain complex (gmx.net/gmx.org etc). this maps those domains
 * to the SMTP servers of their provider
 */
public enum JcESmtpServers {
	/**
	 * Known mail domains and their SMTP endpoints, tried in the listed order.
	 */
	GOOGLE 						(new String[]{"gmail.com", "googlemail.com"},
																	new Info("smtp.gmail.com",  25, JcETriState.TRUE),
																	new Info("smtp.gmail.com", 465, JcETriState.TRUE),
																	new Info("smtp.gmail.com", 587, JcETriState.TRUE)),
	GMX							(new String[]{"gmx.de","gmx.net"},	new Info("mail.gmx.net", 587, JcETriState.TRUE)),
	;

	/** what name(s) does the email come from? */
	public final String[] EmailAddressHosts;
	public final Info[] PortInfos;


	public static final int SMTP_PORT_1 = 25;
	public static final int SMTP_PORT_2 = 587;
	public static final int SMTP_PORT_3 = 465;
	/**
	 * Fallback port order for unknown domains: 25, 587, then 465.
	 */
	public static final int[] SMTP_PORTS = new int[]{SMTP_PORT_1, SMTP_PORT_2, SMTP_PORT_3};
	

	private JcESmtpServers(String[] pEmailAddressHosts, Info... pPortInfos) {
		EmailAddressHosts = pEmailAddressHosts;
		PortInfos = pPortInfos;
	}

	public static class Info {
		/** the "name" part of the IP-address host  */
		public final String Host;
		public final int Port;
		public final JcETriState SSL;

		public Info(String pHost, int pPort, JcETriState pSSL) {
			Host = pHost;
			Port = pPort;
			SSL = pSSL;
		}

		@Override
		public String toString() {
			return Host + ":" + Port + " SSL:" + SSL.toString_noOptionalYes();
		}
	}


	private static HashMap<String, Info[]> sMap = null;

	/**
	 * Built lazily on first use. If two constants list the same domain, the first keeps it and a
	 * warning is printed.
	 */
	private static HashMap<String, Info[]> getMap() {
		if (sMap == null) {
			final HashMap<String, Info[]> map = new HashMap<String, Info[]>();
			for (final JcESmtpServers v : JcESmtpServers.values()) {
				final String[] hosts = v.EmailAddressHosts;
				if (hosts != null) {
					if (hosts.length >= 1) {
						for (final String host : hosts) {
							if (map.containsKey(host))
								new RuntimeException("WARNING: Double registry of host [" + host + "]!").printStackTrace();
							else
								map.put(host, v.PortInfos);
						}
					}
				}
			}
			sMap = map;
		}
		return sMap;
	}



	/**
	 * return a (internet)Host which serves as email server for the given email address hostname
	 *
	 * @return never null, though may be dummy SMTP hosts with ports 25, 587, 465
	 */
	public static Info[] resolve(String pHost) {
		// Lookup uses the exact host string. Unknown hosts fall back to the host itself on each of
		// SMTP_PORTS with DEFAULT SSL, e.g. "mail.example" gives :25, :587 and :465.
		final HashMap<String, Info[]> map = getMap();

		final Info[] infos = map.get(pHost);
		if (infos != null) {
			if (infos.length > 0)
				return infos;
		}

		new RuntimeException("WARNING: No defined SMTP server found for hostname ["+pHost+"]!" +
				" Returning ["+pHost + "].").printStackTrace();
		final Info[] ret = new Info[SMTP_PORTS.length];
		for (int i = 0; i < SMTP_PORTS.length; i++) {
			final int port = SMTP_PORTS[i];
			final Info dummy = new Info(pHost, port, JcETriState.DEFAULT);
			ret[i] = dummy;
		}
		return ret;
	}

}
