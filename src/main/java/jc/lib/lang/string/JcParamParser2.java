package jc.lib.lang.string;

import java.util.ArrayList;
import java.util.Stack;

import jc.lib.lang.variable.JcUArray;

public class JcParamParser2 {
	public static void main(String[] args) {
		String paramString2 = "Hello \"my sweet little\" world! And what's the end o'ff ye? And \" spacing \"? value7=\"test\"";
		test(paramString2, new char[] {'\\'}, new char[] {' '}, false, JcDelimiterPair.QUOTES);
		test(paramString2, new char[] {'\\'}, new char[] {' '}, true, JcDelimiterPair.QUOTES);
		
		String paramString = "TAGS(A;B;C);KILL;DIE;REPEAT(Bier;Schnaps)";
		// Semicolons inside the brackets don't split, so TAGS(A;B;C) and REPEAT(Bier;Schnaps) each
		// stay one parameter.
		test(paramString, new char[] {'\\'}, new char[] {';'}, false, JcDelimiterPair.ROUND_BRACKETS);
		
	}
  private static void test(String paramString, char[] pEscapingChars, char[] pSeparatingChars, boolean pTrimDelimiters, JcDelimiterPair... pStringDelimiters) {
  	System.out.println("TESTING "+paramString);
  	ArrayList<String> params = parseParameters(paramString, pEscapingChars, pSeparatingChars, pTrimDelimiters, pStringDelimiters);
    for (int i = 0; i < params.size(); i++) {
      String param = params.get(i);
      System.out.println("Param #"+i+":\t"+param);
    }
    System.out.println();
  }
  
  public static ArrayList<String> splitParamsRegardStringliteralQuotes(String pCommandLine) {
    JcParamParser2 pp  = new JcParamParser2();
    return pp.parse(pCommandLine);
  }
    
  /**Splits parameters in an array with contingent whitespaces, except for delimited Strings<br>
  * Removes delimiters<br>
  * Returns null for empty or null String<br>
  * 
  * @param pText Argument string<br>
  * @return Fully parsed ArrayList<br>
  */
  public static ArrayList<String> parseParameters(String pText) {
    if (pText == null || pText.length() == 0)
      return null;
    JcParamParser2 p = new JcParamParser2();
    ArrayList<String> ret = p.parse(pText);
    return ret;
 }
  
  /**
  * Escaping chars: '\' single backslash<br>
  * Delimiters are trimmed from the results<br>
  * @param pText Argument string<br>
  * @param pSeparators Chars separating the parameters<br>
  * @param pDelimiters Delimiter pairs enclosing areas that are not split<br>
  * @return Fully parsed ArrayList, or null for empty or null String
  */
  public static ArrayList<String> parseParameters(String pText, char[] pSeparators, JcDelimiterPair... pDelimiters) {
    // Escaping stays backslash and trimming stays on, which are the instance defaults.
    JcParamParser2 p = new JcParamParser2();
    p.setSeparators(pSeparators);
    p.setDelimiters(pDelimiters);
    ArrayList<String> ret = p.parse(pText);
    return ret;
  }
  
  /**
   * @param pText Argument string<br>
   * @param pEscapingChars Chars that make a following delimiter part of the text<br>
   * @param pSeparatingChars Chars separating the parameters<br>
   * @param pTrimDelimiters Whether enclosing delimiters are removed from the results<br>
   * @param pStringDelimiters Delimiter pairs enclosing areas that are not split<br>
   * @return Fully parsed ArrayList, or null for empty or null String
   */
  public static ArrayList<String> parseParameters(String pText, char[] pEscapingChars, char[] pSeparatingChars, boolean pTrimDelimiters, JcDelimiterPair... pStringDelimiters) {
    JcParamParser2 pp = new JcParamParser2();
    pp.setEscapingChars(pEscapingChars);
    pp.setSeparators(pSeparatingChars);
    pp.setDelimiters(pStringDelimiters);
    pp.setTrimDelimiters(pTrimDelimiters);
    ArrayList<String> params = pp.parse(pText);
    return params;
  }

   private final ArrayList<String>   mWords   = new ArrayList<>();
   private final StringBuilder       mWordAcc = new StringBuilder();
   private char[]                    mEscapingChars  = {'\\'};
   private JcDelimiterPair[] 				 mDelimiters  = {new JcDelimiterPair('"', '"')};
   private char[]                    mSeparators = {' '};
   private boolean                   mTrimDelimiters = true;

	public char[] getEscapingChars() {
		return mEscapingChars;
	}

	public void setEscapingChars(char... pEscapingChars) {
		mEscapingChars = pEscapingChars;
	}

	public JcDelimiterPair[] getDelimiters() {
		return mDelimiters;
	}

	public void setDelimiters(JcDelimiterPair... pDelimiters) {
		mDelimiters = pDelimiters;
	}

	public char[] getSeparators() {
		return mSeparators;
	}

	public void setSeparators(char... pSeparators) {
		mSeparators = pSeparators;
	}

	public boolean isTrimDelimiters() {
		return mTrimDelimiters;
	}

	public void setTrimDelimiters(boolean pTrimDelimiters) {
		mTrimDelimiters = pTrimDelimiters;
	}

	public ArrayList<String> parse(String pText){
  	if (pText == null || pText.length() == 0)
  		return null;
    // The returned list is this field, so another parse on this instance clears a list a caller
    // may still hold.
    this.mWords.clear();
    this.mWordAcc.setLength(0);
    String text = pText;
    char[] chars = text.toCharArray();
    int len = chars.length;
  	// Pairs opened but not yet closed, innermost on top. Separators only split while this is
  	// empty.
  	Stack<JcDelimiterPair> openedDelimiters = new Stack<>();
    for (int pos = 0 ; pos < len ; pos++) {
      char c = chars[pos];
      JcDelimiterPair delimiter = getDelimiter(c, chars, pos);//null if c is no unescaped delimiter
      // Checked before delimiters, so at depth zero a separator char always splits. Inside a
      // delimited area, separators fall through as plain text.
      if (openedDelimiters.size() < 1 && JcUArray._contains(c, this.mSeparators)) {//Detect word separator
        this.mWords.add(this.mWordAcc.toString());
        this.mWordAcc.setLength(0);
      } else if (delimiter == null) {//not a delimiter
        this.mWordAcc.append(c);
      } else if (c == delimiter.Closing && openedDelimiters.size() > 0 && openedDelimiters.lastElement() != null && openedDelimiters.lastElement().Closing == c) {// End of delimited area
        this.mWordAcc.append(c);
        openedDelimiters.pop();
      } else if (c==delimiter.Opening) {// Start of delimited area
        this.mWordAcc.append(c);
        openedDelimiters.add(delimiter);
      } else {
      	// Reached by a closing char that does not match the innermost open pair, e.g. a closing
      	// bracket with nothing open.
      	throw new RuntimeException("Bad config!");
      }
    }
    // Unlike JcParamParser, an unclosed area is an error here. The words parsed so far are printed
    // first.
    if (openedDelimiters.size() > 0) {
    	System.out.println("Words:\n\t"+JcUStringBuilder.buildFromIterable("\n\t", mWords));
    	System.out.println("WordAcc: "+mWordAcc);
			throw new RuntimeException("Unclosed delimiters "+JcUStringBuilder.buildFromIterable(",", openedDelimiters)+" in text: " + pText);
    }
    if (this.mWordAcc.length() > 0)
      this.mWords.add(this.mWordAcc.toString());
    if (this.mTrimDelimiters) {
      // Every pair's trim runs on every word in array order, empty words included.
      for (int i = 0 ; i < this.mWords.size() ; i++) {//remove enclosing delimiters
      	for (JcDelimiterPair dp: mDelimiters) {
	        this.mWords.set(i, dp.trim(this.mWords.get(i)));
      	}
      }
    }
    return this.mWords;
  }
  /**@return The found JcDelimiterPair if pChar is an unescaped delimiter, otherwise null*/
  private JcDelimiterPair getDelimiter(char pChar, char[] pChars, int pPos) {
    // Without delimiter pairs no char is ever a delimiter, so only separators split.
    if (this.mDelimiters == null || this.mDelimiters.length < 1)
      return null;
    // Any delimiter char, opening or closing, right after an escaping char is plain text. The
    // escape char itself stays in the word.
    if (pPos > 0)
    	if (JcUArray._contains(pChars[pPos-1], this.mEscapingChars))//escaped by the preceding char
    		return null;
    for (JcDelimiterPair dp: mDelimiters)
    	if (dp.is(pChar))
    		return dp;//Found match
    return null;
  }

	
}
