package jc.lib.io.stream.basic;

import java.io.InputStream;

/** Something that reads from an InputStream. */
public interface JcInputStreamIf {

	InputStream getInputStream();

}
