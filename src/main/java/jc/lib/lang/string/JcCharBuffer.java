/*
 * Accumulates chars in a growable array that reset() rewinds without clearing, so one buffer can
 * build several strings; toString() only uses the first mWriteIndex chars.
 */
package jc.lib.lang.string;

import java.util.Arrays;

public class JcCharBuffer {
  private char[] mChars;
  int mWriteIndex = 0;
  
  public JcCharBuffer(int pInitialSize) {
    mChars = new char[pInitialSize];
  }
  
  public void append(char pChar) {
    // Grows one slot before the array is full: with length 3 the third append sees index 2 and
    // doubles to 6.
    if (mWriteIndex+1 == mChars.length) {
      mChars = Arrays.copyOf(mChars, mChars.length*2);
    }
    mChars[mWriteIndex++] = pChar;
  }
  
  public void reset() {
    mWriteIndex = 0;
  }
  
  @Override
  public String toString() {
    return JcUStringCache.get(new String(mChars, 0, mWriteIndex));
  }
}
