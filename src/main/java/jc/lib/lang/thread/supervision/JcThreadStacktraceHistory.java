package jc.lib.lang.thread.supervision;

/**
 * Fill with new stacktraces and then finally get a hierarchical view of the thread's history
 */
public class JcThreadStacktraceHistory {
	
	private JcStacktraceNode mRootNode;
	
	public void add(StackTraceElement[] pElements) {
		if (pElements==null) return;
		// Traces with fewer than two frames are ignored and leave the history unchanged.
		if (pElements.length < 2) return;
		if (mRootNode==null) mRootNode = new JcStacktraceNode(pElements[pElements.length-1]); // root = outermost frame, the loop below adds the rest
		JcStacktraceNode lastNode = mRootNode;
		// Index 0 is the innermost frame, so walking from the end down to 0 descends from callers
		// to callees. The root is fixed by the first accepted trace.
		for (int i = pElements.length-2; i>=0; i--) {
			final StackTraceElement ste = pElements[i];
			lastNode = lastNode.checkAddChild(ste);
		}
	}
	
	@Override
	public String toString() {
		return mRootNode==null? "Empty-JcThreadStacktraceHistory" : mRootNode.toString(); 
	}

	public void print() {
		if (this.mRootNode==null)
			System.out.println("RN IS NULL!!!");
		else
			this.mRootNode.print(0);
	}
}
