package unnamed;

/**
 * Reusable char array with a logical length. The array may be longer than that length, so callers
 * of getChars must also use getLength.
 */
public final class CharBuffer {

    /**
     * Pole znaků.
     */
    private char[] chars;
    
    /**
     * Vnitřní délka.
     */
    private int length;
        
    /**
     * Konstruktor třídy
     */
    public CharBuffer() {
    }
    
    /**
     * Konstruktor třídy
     *
     * @param string text uložen ve struktuře pole
     */
    public CharBuffer( String string) {
        
        this.setString(string);
    }
    
    /**
     * Getter pole znaků.
     * @return pole znaků
     */
    public final char[] getChars() {
        
        // Returns the internal array itself, so later changes show through.
        return this.chars;
        
    }
    
    /**
     * Metoda vrátí délku.
     * @return délka řetězce
     */
    public final int getLength() {
        return this.length;
    }

    private void ensureCapacity( int size) {
        
        // Reallocates without copying and never shrinks; callers overwrite the contents right
        // after.
        if (this.chars == null || this.chars.length < size) {
            this.chars = new char[size];
        }
    }
    
    /**
     * Metoda nastaví obsah zadaného textového řetězce.
     * @param string textový řetězec
     */
    public final void setString( String string) {
        
        this.length = string.length();
        this.ensureCapacity(this.length);
        string.getChars( 0, this.length, this.chars, 0);
    }
    
    /**
     * Metoda nastaví obsah zadaného pole bytů.
     * @param bs - instance pole bytů 
     * @param pos - offset v poli bytů
     * @param len - počet bytů zpracovávaných
     */
    public final void setBytes( byte[] bs, int pos, int len) {
        
        this.ensureCapacity( len);
        
        int p = 0;
        while (p < len) {
            
            // Each byte becomes one char from 0 to 255, with no multi-byte decoding, e.g. byte
            // 0xE9 becomes char 233.
            this.chars[p] = (char) (bs[pos] & 0xff);
            p++;
            pos++;
        }
        this.length = len;
    }

    /**
     * Metoda porovná obsah s obsahem zadaného bufferu.
     * @param a - buffer pro porovnání
     * @return rozdíl prvních odlišných znaků, jinak rozdíl délek
     */
    public final int compareTo( CharBuffer a) {
        
        // Compares by char value first, then by length, so "ab" sorts before "abc" with the result
        // -1.
        int minC = Math.min( this.length, a.length);
        char[] c0v = this.chars;
        char[] c1v = a.chars;
        
        for (int i = 0; i < minC; i++) {
            
            char c0 = c0v[i];
            char c1 = c1v[i];
            if (c0 != c1) {
                return c0 - c1;
            }
        }
        return this.length - a.length;
    }

    /**
     * Metoda vrátí pracovní pole znaků převedená na standardní řetězec.
     * @return převedený řetězec
     */
    public final String toString() {
        return new String( this.chars, 0, this.length);
    }
}
// end
