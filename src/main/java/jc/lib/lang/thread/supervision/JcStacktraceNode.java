/*
 * Builds a tree of stack frames in which each node holds one frame and the distinct frames called
 * from it, and renders the tree as indented text. Children stay sorted by frame text.
 */
package jc.lib.lang.thread.supervision;

import java.util.Arrays;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUArray;

class JcStacktraceNode {
	private final StackTraceElement mSTE;
	private JcStacktraceNode[] mChildren;

	JcStacktraceNode(StackTraceElement pSTE) {
		mSTE = pSTE;
	}

	/**
	 * Returns the node the next frame should be added under. A frame equal to this node's own
	 * frame is merged into this node, so repeated consecutive frames collapse into one level.
	 */
	JcStacktraceNode checkAddChild(StackTraceElement pSTE) {
		if (mSTE.equals(pSTE)) return this;
		final JcStacktraceNode child = getChild(pSTE);
		if (child!=null) return child;

		JcStacktraceNode niu = new JcStacktraceNode(pSTE);
		JcStacktraceNode[] children = JcUArray._add(mChildren, niu);
		// Sorting after every insert keeps children in frame-text order, so the printed tree does
		// not depend on the order in which paths were first seen.
		Arrays.sort(children, (p,q) -> (p==null? -1 : p.mSTE.toString().compareTo(q.mSTE+"")));
		mChildren = children;
		return niu;
	}

	StackTraceElement getElement() { return mSTE; }
	JcStacktraceNode[] getChildren() { return mChildren;}

	/**
	 * Linear search by frame equality; returns null when the frame is absent or the node has no
	 * children yet.
	 */
	JcStacktraceNode getChild(StackTraceElement pSTE) {
		JcStacktraceNode[] cs = mChildren;
		if (cs == null) return null;

		for (int i = 0; i < cs.length; i++) {
			final JcStacktraceNode cn = cs[i];
			if (cn.mSTE.equals(pSTE)) return cn;
		}
		return null;
	}

	boolean hasChild(StackTraceElement pSTE) {
		if (getChild(pSTE) != null) return true;
		return false;
	}

	/**
	 * Each level is indented by one more copy of the prefix. For example, prefix tab and depth 1
	 * gives the root one tab and its children two.
	 */
	public void addToString(String pPrefix, final int pDepth, StringBuilder pSB) {
		pSB.append( JcUString._repeat(pPrefix, pDepth)+mSTE.toString()+"\n");
		JcStacktraceNode[] cs = mChildren;
		if (cs !=null)
			for (final JcStacktraceNode c : cs)
				c.addToString(pPrefix, pDepth+1, pSB);
	}

	public String toString(String pPrefix, final int pDepth) {
		StringBuilder sb = new StringBuilder();
		addToString(pPrefix, pDepth, sb);
		return sb.toString();
	}

	@Override
	public String toString() {
		return toString("\t", 1);
	}
	
	/**
	 * Same depth-first order as addToString, but writes straight to standard out and always
	 * indents with tabs.
	 */
	public void print(final int pDepth) {
		System.out.println(JcUString._repeat("\t", pDepth)+this.mSTE);
		JcStacktraceNode[] cs = mChildren;
		if (cs !=null)
			for (final JcStacktraceNode c : cs)
				c.print(pDepth+1);
	}
}
