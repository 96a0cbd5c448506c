/*
 * Converts Latin-letter text to Arabic-script letters by replacing each entry of a decoded
 * replacement list with the letter at the same index in letters. The constructor builds the list
 * once, and transliterate can then be called any number of times.
 */
package unnamed;

public final class ArabicTransliterator {

	private String[] letters = { "\u0621", "\u0627", "\u0623", "\u0622", "\u0625", "\u0628", "\u062a", "\u062b",
			"\u062c", "\u062d", "\u062e", "\u062f", "\u0630", "\u0698", "\u0631", "\u0632", "\u0648", "\u0634",
			"\u0635", "\u0636", "\u0637", "\u0638", "\u0639", "\u063a", "\u0624", "\u0633", "\u0643", "\u06a9",
			"\u0644", "\u0645", "\u06b5", "\u0646", "\u0647", "\u06d5", "\u0629", "\u062c", "\u0649", "\u064a",
			"\u0626", "\u06af", "\u0686", "\u06a4", "\u0629", "\u067e", "\u06ce", "\u0695", "\u06c6", "\u06cc",
			"\u0641", "\u0642"};

	private String[] replacements;
	private String encodedPairs =
			"cTEsdzEsZTEscjEsdDEseTEsdTEsaTEsbzEscDEsYTEsczEsZDEsZjEsZzEsaDEsajEsazEsbDEsejEseDEsYzEsdjEsYjEsbixtLHEsdyxlLHIsdCx5LHUsaSxvLHAsYSxzLGQsZixnLGgsaixrLGwseix4LGMsdixi";
	private int count = letters.length;

	public ArabicTransliterator() {
		// The decoded list must have at least count entries, or transliterate indexes past its
		// end.
		replacements = StringSplitter.split(Rc4Codec.decodeBase64(encodedPairs), ",", 0);
	}

	public final String transliterate(String source) {
		String ret = source;
		// Each pass works on the output of the one before, so pairs earlier in the arrays are
		// applied before later ones.
		for (int i = 0; i < count; i++) {
			ret = ArabicShaper.replaceSubstring(ret, replacements[i],
					letters[i]);
		}
		return ret;
	}
}
