package jc.lib.lang.string;

/**Scans for words (contiguous alphabet-only char sequences) in text*/
public class JcCharSequenceScanner {

  /**A word info object returned from {@link JcCharSequenceScanner#next()}*/
  public static class PosInfo {
    CharSequence    charSequence = null;
    public int      minIndex     = -1;
    public int      maxIndex     = -1;
    public boolean  ended        = false;
    
    /**
     * maxIndex is exclusive, so this is the word alone, without the char that ended it.
     */
    public String toString() {
      return this.charSequence.subSequence(this.minIndex, this.maxIndex).toString();
    }
  }
  
  /**Reused for every call of {@link #next()}; its values change with each call*/
  private final PosInfo mPosInfo = new PosInfo();
  private final CharSequence mCharSequence;
  
  public JcCharSequenceScanner(CharSequence pCharSequence) {
    this.mCharSequence = pCharSequence;
    this.mPosInfo.charSequence = this.mCharSequence;
  }

  /**Returns the following word, i.e. the next alphabet-only sequence of characters<br>
   * In case there is no word anymore, null is returned<br>
   * {@link PosInfo#ended} is true at any point after the last character of the CharSequence was read
   * @return A word info object or null if the scan has ended
   * */
  public PosInfo next() {
    if (this.mPosInfo.ended)
      return null;
    // maxIndex is the exclusive end of the last word, which is a non-alphabet char, or -1 on the
    // first call, so the search resumes one past it.
    this.mPosInfo.minIndex = JcUString._indexOfAlphabetChar(mCharSequence, this.mPosInfo.maxIndex+1);
    if (this.mPosInfo.minIndex < 0) {
      this.mPosInfo.ended = true;
      return null;
    }
    this.mPosInfo.maxIndex = JcUString._indexOfNonAlphabetChar(mCharSequence, this.mPosInfo.minIndex+1);
    // No non-alphabet char follows, so the word runs to the end of the text and the next call
    // returns null.
    if (-1 < mPosInfo.minIndex && mPosInfo.maxIndex < 0) {
      this.mPosInfo.maxIndex = this.mCharSequence.length();
      this.mPosInfo.ended = true;
    }
    return this.mPosInfo;
  }
}
