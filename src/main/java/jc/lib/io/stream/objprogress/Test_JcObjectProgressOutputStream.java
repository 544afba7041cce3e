package jc.lib.io.stream.objprogress;

/**
 * Package-private and empty; it declares no members.
 */
class Test_JcObjectProgressOutputStream {}
