package jc.lib.io.stream.data.interfaces;

import jc.lib.math.conversion.byteorder.JcEByteOrder;

/** A data input that counts its position and reads in a settable byte order. */
public interface JcIDataInput {

	long getPosition();

	JcEByteOrder getByteOrder();

	void setByteOrder(JcEByteOrder pByteOrder);

}
