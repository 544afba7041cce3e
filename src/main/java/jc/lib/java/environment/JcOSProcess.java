package jc.lib.java.environment;

/** One row of the OS process list (tasklist / ps). */
public class JcOSProcess {

	public final int	mPid;
	public final String	mName;
	public final String	mCommand;

	public JcOSProcess(final int pPid, final String pName, final String pCommand) {
		mPid = pPid;
		mName = pName;
		mCommand = pCommand;
	}

	@Override public String toString() {
		return mPid + "\t" + mName + "\t" + mCommand;
	}
}
