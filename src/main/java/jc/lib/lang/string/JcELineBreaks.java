package jc.lib.lang.string;

/**Known line break codes with their encoding and the systems that use them*/
public enum JcELineBreaks {
	  //@formatter:off
		CR_LF("\r\n", true, "Carriage Return + Line Feed", "ASCII", "Microsoft Windows, DOS (MS-DOS, PC DOS, etc.), Atari TOS, DEC TOPS-10, RT-11, CP/M, MP/M, OS/2, Symbian OS, Palm OS, Amstrad CPC, and most other early non-Unix and non-IBM operating systems"),
		//Acorn BBC and RISC OS spooled text output
    LF_CR("\n\r", true, "Line Feed + Carriage Return", "ASCII", "Acorn BBC[3] and RISC OS spooled text output[4]"),
		LF("\n", true, "Line Feed", "ASCII", "Unix and Unix-like systems (Linux, macOS, FreeBSD, AIX, Xenix, etc.), Multics, BeOS, Amiga, RISC OS, and others[2]"),
    CR("\r", true, "Carriage Return", "ASCII", "Commodore 8-bit machines (C64, C128), Acorn BBC, ZX Spectrum, TRS-80, Apple II series, Oberon, the classic Mac OS, MIT Lisp Machine and OS-9"),
    //The following line breaks are not used in the default conversion
    RS("\u001E", false, "Record Separator", "ASCII", "QNX pre-POSIX implementation (version < 4) "),
		ATASCII("\u009B", false, "Line Feed", "ATASCII", "Atari 8-bit machines"),
		NL("\u0015", false, "New Line", "EBCDIC", "IBM mainframe systems, including z/OS (OS/390) and i5/OS (OS/400)"),
		NEWLINE("v", false, "New Line", "non-ASCII", "ZX80 and ZX81 (Home computers from Sinclair Research Ltd)"),
		CR_LF_UNICODE("\r\n", false, "Carriage Return + Line Feed", "Unicode", "U+000D followed by U+000A"),
		LF_UNICODE("\n", false, "Line Feed", "Unicode", "U+000A"),
		VT("\u000B", false, "Vertical Tab", "Unicode", "U+000B"),
		FF("\u000C", false, "NP Form Feed, new page", "Unicode", "U+000C"),
		CR_UNICODE("\r", false, "Carriage Return", "Unicode", "U+000D"),
		NEL("\u0085", false, "Next Line", "Unicode", "U+0085"),
		LS("\u2028", false, "Line Separator", "Unicode", "U+2028"),
		PS("\u2029", false, "Paragraph Separator", "Unicode", "U+2029"),
		_LOCAL_SYSTEM(System.getProperty("line.separator"), true, "local line separator", "local OS", "local OS");
	  //@formatter:on
	  
	  public static final String //
		REGEX; //Regular expression "or" query of every line break code used in the default conversion
		
		static {
			String regex = "|";
			for (JcELineBreaks lb : JcELineBreaks.values())
				if (lb.UseInDefaultConversion && !regex.contains("|"+lb.Code+"|"))//add each code only once
					regex += lb.Code +"|";
			
			if (regex.length() > 0)
				regex = regex.substring(1);
			if (regex.length() > 0)
				regex = regex.substring(0, regex.length()-1);
			REGEX = regex;
		}

    public final String Code;
    public final boolean UseInDefaultConversion;
    public final String Description, Encoding, OperatingSystems;
    
    /**See enum constant definition for column semantics*/
    JcELineBreaks(String lbCode, boolean pUseInDefaultConversion, String description, String encoding, String operatingSystems) {
      this.Code = lbCode;
      UseInDefaultConversion = pUseInDefaultConversion;
      this.Description = description;
      this.Encoding = encoding;
      this.OperatingSystems = operatingSystems;
    }
    
    
    public static void main(String[] args) {
      System.out.println("Line breaks:");
      for (JcELineBreaks lb: values())
        System.out.println("->"+lb + "\n\n");
      System.out.println("\n\nDONE.");
    }
}
