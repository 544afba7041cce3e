package jc.lib.io.encoding;

/** Direction in which a code table entry (e.g. a HTML entity) is applied. */
public enum EncodingDirection {
	TO_CODE_ONLY, FROM_CODE_ONLY, BOTH
}
