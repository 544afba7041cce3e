package jc.lib.io.stream.data;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.io.stream.data.interfaces.JcIDataInput;
import jc.lib.io.stream.data.util.JcDataInput2Stream;
import jc.lib.math.conversion.byteorder.JcEByteOrder;

@Deprecated
public class JcDataInput extends InputStream implements JcIDataInput {

	private long mPosition = 0;
	private final InputStream in;
	private JcEByteOrder mEndian;

	public JcDataInput(final InputStream pIS, final JcEByteOrder pEndian) {
		this.in = pIS;
		this.setByteOrder(pEndian);
	}

	public JcDataInput(final InputStream pIS) {
		// Defaults to big-endian, matching java.io.DataInput.
		this(pIS, JcEByteOrder.BIG_ENDIAN);
	}

	public JcDataInput(final DataInput pDI, final JcEByteOrder pEndian) {
		this(new JcDataInput2Stream(pDI), pEndian);
	}

	public JcDataInput(final DataInput pDI) {
		this(pDI, JcEByteOrder.BIG_ENDIAN);
	}

	public long getPosition() {
		return this.mPosition;
	}

	public void setByteOrder(final JcEByteOrder pEndian) {
		this.mEndian = pEndian;
	}

	public JcEByteOrder getByteOrder() {
		return this.mEndian;
	}

	@Override
	public final int read(final byte[] b, final int off, final int len) throws IOException {
		// The position grows only by bytes actually read, so -1 at end of stream and zero-length
		// reads leave it unchanged.
		final int read = this.in.read(b, off, len);
		if (read > 0) this.mPosition += read;
		return read;
	}

	@Override
	public final int read(final byte[] b) throws IOException {
		// Delegates straight to the wrapped stream rather than through read(b, off, len), so each
		// byte is counted once.
		final int read = this.in.read(b);
		if (read > 0) this.mPosition += read;
		return read;
	}

	@Override
	public int read() throws IOException {
		final int value = this.in.read();
		if (value >= 0) this.mPosition++;
		return value;
	}
}
