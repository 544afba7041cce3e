package jc.lib.java.compiling.test;

/** Demo plug-in interface implemented by classes compiled at runtime (see JcJavaCompiler.main). */
public interface DoStuff {
	void doStuff(FuckParam pParam);
}
