/*
 * Splits a text into parameters at separator chars, keeping separators that lie inside delimited
 * strings. A delimiter directly preceded by an escaping char neither opens nor closes a string.
 * parse() walks the chars once, collecting them in mWordAcc and flushing the word to mWords at
 * each separator outside a string; afterwards it can strip a matching delimiter pair from each
 * word. Setters configure an instance before parse(); the static helpers use a fresh parser with
 * the defaults: backslash escape, double quote delimiter, space separator and trimming on.
 */
package jc.lib.lang.string;

import java.util.ArrayList;

import jc.lib.lang.variable.JcUArray;

public class JcParamParser {
	public static void main(String[] args) {
		// Runs the sample line three ways: double quotes untrimmed, double quotes trimmed, and
		// both quote kinds as delimiters.
		String paramString = "Hello \"my sweet little\" world! And what's the end o'ff ye? And \" spacing \"? value7=\"test\"";
		test(paramString, new char[] {'\\'}, new char[] {' '}, false, '"');
		test(paramString, new char[] {'\\'}, new char[] {' '}, true, '"');
		test(paramString, new char[] {'\\'}, new char[] {' '}, false, '\"', '\'');
		
		
	}
  private static void test(String paramString, char[] pEscapingChars, char[] pSeparatingChars, boolean pTrimDelimiters, char... pStringDelimiters) {
    JcParamParser pp = new JcParamParser();
    pp.setEscapingChars(pEscapingChars);
    pp.setSeparators(pSeparatingChars);
    pp.setStringDelimiters(pStringDelimiters);
    pp.setTrimDelimiters(pTrimDelimiters);
    ArrayList<String> params = pp.parse(paramString);
    for (int i = 0; i < params.size(); i++) {
      String param = params.get(i);
      System.out.println("Param #"+i+":\t"+param);
    }
    System.out.println();
  }
  /**
   * Uses the default configuration; null or empty input yields null from parse().
   */
  public static ArrayList<String> splitParamsRegardStringliteralQuotes(String pCommandLine) {
    JcParamParser pp  = new JcParamParser();
    return pp.parse(pCommandLine);
  }
    
  /**Splits parameters in an array with contingent whitespaces, except for quoted string literals
  * Removes quotation marks for Strings
  * Returns null for empty or null String
  * @param pText Arguments string
  * @return Fully parsed ArrayList
  */
  public static ArrayList<String> parseParameters(String pText) {
    if (pText == null || pText.length() == 0)
      return null;
    JcParamParser p = new JcParamParser();
    ArrayList<String> ret = p.parse(pText);
    return ret;
 }
 
   /**
    * Only the immediately preceding char is checked, so in a\\"b the backslash before the quote
    * still escapes it. A delimiter at position 0 always counts.
    */
   private static boolean isDelimiter(char pC, char[] pEscapingChars, char[] pChars, int pPos, char... pStringDelimiters) {
     if (pStringDelimiters == null || pStringDelimiters.length < 1)
       return false;
     boolean delimiter = JcUArray._contains(pC, pStringDelimiters);
     if (!delimiter)
       return false;
     if (pPos < 1)
       return true;// nothing before the first position can escape it
     // check whether the delimiter is escaped by the preceding char
     boolean escaped = JcUArray._contains(pChars[pPos-1], pEscapingChars);
     if (escaped)
       return false;
     return true;
   }

   /**
    * Reused by every parse() call and returned directly, so a later parse clears the list an
    * earlier caller holds.
    */
   private final ArrayList<String>   mWords   = new ArrayList<>();
   private final StringBuilder       mWordAcc = new StringBuilder();
   private char[]                    mEscapingChars  = {'\\'}; // an escaping char right before a delimiter makes the delimiter part of the text
   private char[]                    mStringDelimiters  = {'"'},
		                                 mSeparators = {' '};
   private boolean                   mTrimDelimiters = true;

	public char[] getEscapingChars() {
		return mEscapingChars;
	}

	public void setEscapingChars(char[] pEscapingChars) {
		mEscapingChars = pEscapingChars;
	}

	public char[] getStringDelimiters() {
		return mStringDelimiters;
	}

	public void setStringDelimiters(char[] pStringDelimiters) {
		mStringDelimiters = pStringDelimiters;
	}

	public char[] getSeparators() {
		return mSeparators;
	}

	public void setSeparators(char[] pSeparators) {
		mSeparators = pSeparators;
	}

	public boolean isTrimDelimiters() {
		return mTrimDelimiters;
	}

	public void setTrimDelimiters(boolean pTrimDelimiters) {
		mTrimDelimiters = pTrimDelimiters;
	}

	/**
	 * Returns null for null or empty text. Escaping chars stay in the words; only their effect on
	 * delimiters applies.
	 */
	@Deprecated
  public ArrayList<String> parse(String pText){
  	if (pText == null || pText.length() == 0)
  		return null;
    this.mWords.clear();
    this.mWordAcc.setLength(0);
    String text = pText;
    char[] chars = text.toCharArray();
    int len = chars.length;
    // Holds the char that opened the current string, or null outside one, so only that same char
    // can close it.
    Character inStringDelimiter = null;
    for (int pos = 0 ; pos < len ; pos++) {
      char c = chars[pos];
      if (inStringDelimiter == null) { // not in a string
        boolean delimiter = isDelimiter(c, this.mEscapingChars, chars, pos, getStringDelimiters());
        if (delimiter) {
          inStringDelimiter = c;
          // The opening delimiter is kept in the word so the trimming pass can recognise it later.
          this.mWordAcc.append(c);
        }
        else if (JcUArray._contains(c, this.mSeparators)) {
          // Consecutive separators produce empty words: "a  b" gives "a", "", "b".
          this.mWords.add(this.mWordAcc.toString());
          this.mWordAcc.setLength(0);
        } else {
          this.mWordAcc.append(c);
        }
      } else { // in a string
        // Only the opening char is passed, so inside "..." a single quote is ordinary text.
        boolean delimiter = isDelimiter(c, this.mEscapingChars, chars, pos, inStringDelimiter);
        if (delimiter) {
          inStringDelimiter = null;
          this.mWordAcc.append(c);
        } else {
          this.mWordAcc.append(c);
        }
      }
    }
    // A trailing separator adds no empty last word, and an unclosed string stays one word up to
    // the end of the text.
    if (this.mWordAcc.length() > 0)
      this.mWords.add(this.mWordAcc.toString());
    if (this.mTrimDelimiters) {
      for (int i = 0 ; i < this.mWords.size() ; i++) {
        String word = this.mWords.get(i);
        if (word == null)
          continue;
        // A lone delimiter such as " is left as is.
        if (word.length() < 2)
          continue;
        char start = word.charAt(0);
        if (!JcUArray._contains(start, this.mStringDelimiters))
          continue;
        // Strips only when both ends hold the same delimiter: "\"ab\"" becomes ab, while
        // value7="test" keeps its quotes because it starts with v.
        boolean isInStringParameter = word.endsWith(start+"");
        if (!isInStringParameter)
          continue;
        String newWord = word.substring(1, word.length() - 1);
        this.mWords.set(i, newWord);
      }
    }
    return this.mWords;
  }

	
}
