package jc.lib.io.textencoded.http.filesystem;

/**
 * A server and the directory on it that holds the sys_*.php scripts (files live below its "repository/").
 * Addresses and directories come from system properties, so they can point at a server on this machine.
 */
public enum JcHttpFileSystemRepository {
	/** the author's repository; -Djc.httpfs.server=host[:port] and -Djc.httpfs.subdir=dir/ (default "") locate it */
	CBSOFT_VBA(Server.CBSOFT, "jc.httpfs.subdir"),
	;

	/** servers that host repositories; the address is host[:port] and goes after "https://" */
	public enum Server {
		CBSOFT("jc.httpfs.server"),
		;

		private final String mProperty;

		Server(final String pProperty) {
			mProperty = pProperty;
		}

		public String getServerAddress() {
			final String ret = System.getProperty(mProperty);
			if (ret == null) throw new IllegalStateException("No address for server " + this + ": set -D" + mProperty + "=host[:port]");
			return ret;
		}
	}

	private final Server	mServer;
	private final String	mSubdirectoryProperty;

	JcHttpFileSystemRepository(final Server pServer, final String pSubdirectoryProperty) {
		mServer = pServer;
		mSubdirectoryProperty = pSubdirectoryProperty;
	}

	public Server getServer() {
		return mServer;
	}

	/** @return the directory of the scripts below the server root, e.g. "vba/", or "" for the root */
	public String getSubdirectory() {
		return System.getProperty(mSubdirectoryProperty, "");
	}
}
