package unnamed;

/**
 * Replaces character sequences with ligature glyphs. ligatureSequences[i] maps to
 * ligatureGlyphs[i], so both arrays must keep the same length and order.
 */
public final class ArabicShaper  {
    
    /**
     * Znaky ligatur, kterými se nahrazují sekvence.
     */
    private static String[] ligatureGlyphs = new String[] {
             "\uFEF5", "\uFEF7", "\uFEF9", "\uFEFB", "\uF2EE", "\uFC5E", "\uFC60", "\uFC61", "\uFC62", "\u0102", "\uFDF2 "
            };

    /**
     * Sekvence znaků nahrazované ligaturami.
     */
    private static String[] ligatureSequences = new String[] {
             "\u0644\u0622", "\u0644\u0623", "\u0644\u0625", "\u0644\u0627", "\u0651\u064B", "\u0651\u064C", "\u0651\u064E", "\u0651\u064F", "\u0651\u0650", "\u06B5\u0627", "\u0644\u0644\u0647 "
            };
    /**
     * Metoda nahradí v textu sekvence znaků ligaturami.
     * @param text neformátovaný text
     * @return text s ligaturami
     */
   public static String shape(String text) {
        
        String t = text;
        
        try {
            
            // Pairs apply in array order, each to the result of the previous ones. The last pair
            // both end in a space, so that match needs a following space and keeps it.
            for (int i = 0; i < ligatureSequences.length; i++) {
                
                t = replaceSubstring( t, ligatureSequences[i], ligatureGlyphs[i]);
            }
        }
        catch (Exception exception) {
        }
       // Any exception ends the loop with the replacements made so far; null text comes back as
       // null.
       return t;
    }
   
    /**
     * Metoda zamění podřetězec v řetězci.
     * @param text Zdrojový text s výskytem podřetězce
     * @param search Podřetězec hledaný v textu
     * @param replacement Text nahrazující každý výskyt podřetězce
     * @return text po nahrazení
     */
    public static String replaceSubstring(String text, String search, String replacement) {
        
        StringBuffer result = new StringBuffer();
        
        // první výskyt podřetězce
        int searchStringPos = text.indexOf( search);
        int startPos = 0;
        int searchStringLength = search.length();
        
        // nahrazení všech výskytů podřetězce
        while (searchStringPos != -1) {
            
            result.append(text.substring(startPos, searchStringPos)).append(replacement);
            // The search resumes after the match in the source, so matches never overlap and
            // replacements are not rescanned. E.g. "aaa" with "aa" replaced by "b" gives "ba".
            // search must be non-empty, or the position never advances.
            startPos = searchStringPos + searchStringLength;
            searchStringPos = text.indexOf(search, startPos);
        }
        
        // připojení zbývající části textu
        result.append(text.substring(startPos, text.length()));
        
        return result.toString();
    }
}
// end
