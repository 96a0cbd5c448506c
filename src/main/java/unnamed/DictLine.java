package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Třída uchovává aktuální řádek slovníku.
 */
public class DictLine {
    
    public DictLine() {
    }
    /**
     * Metoda vykreslí rozdělený barevný přechod do grafického kontextu.
     * @param graphics grafický kontext
     * @param color1 zdrojová barva
     * @param color2 cílová barva
     * @param width Šířka oblasti vykreslení 
     * @param height Výška oblasti vykreslení 
     * @param direction směr přechodu (nepoužívá se)
     */
    public static void drawSplitGradient( Graphics graphics, int color1, int color2, int x, int y, int width, int height, int direction) {
        
        // The top half runs from color1 to color2 and the bottom half back again. An odd height
        // loses a row, e.g. 11 gives two halves of 5. direction is not passed on.
        drawGradient( graphics, color1, color2, x, y, width, height/2, 0);
        drawGradient( graphics, color2, color1, x, y+height/2, width, height/2, 0);
    }

    /**
     * Metoda vykreslí barevný přechod do grafického kontextu.
     * @param graphics grafický kontext
     * @param color1 zdrojová barva
     * @param color2 cílová barva
     * @param width Šířka oblasti vykreslení 
     * @param height Výška oblasti vykreslení 
     * @param direction směr přechodu
     */
    public static void drawGradient( Graphics graphics, int color1, int color2, int x, int y, int width, int height, int direction) {
        
        int r1 = (color1 >> 16) & 0xff;
        int r2 = (color2 >> 16) & 0xff;
        
        int g1 = (color1 >>  8) & 0xff;
        int g2 = (color2 >>  8) & 0xff;
        
        int b1 = (color1      ) & 0xff;
        int b2 = (color2      ) & 0xff;
        
        int t;
        // Direction 0 draws one horizontal line per row down the height; any other value draws one
        // column per pixel across the width.
        if (direction == 0) {
            t = height;
        }
        else {

            t = width;
        }
        for (int i = 0; i < t; i++) {
            
            // The weight of color1 falls from t to 0 while s = t - r rises, so the first line is
            // color1 and the last is color2. E.g. t = 4 gives r = 4, 2, 1, 0. t must be at least
            // 2, since t - 1 is a divisor; with t of 0 nothing is drawn.
            int r = t*(t - 1 -i)/(t - 1);
            int s = t - r;
            
            // Because r + s = t, each channel stays within 0..255.
            int f = (r1*r + r2*s)/(t);
            int g = (g1*r + g2*s)/(t);
            int b = (b1*r + b2*s)/(t);
            graphics.setColor( (f << 16) | (g << 8) | b);
            if (direction == 0) {
                graphics.drawLine( x, y + i, x + width - 1, y + i);
            }
            else {

                graphics.drawLine( x + i, y, x + i, y + height - 1);
            }
        }
    }
        
    /**
     * Pole s obsahem řádku, které může být nahrazeno větším polem.
     */
    private byte[] bytes;
    
    /**
     * Pozice tabulátoru.
     */
    private int tabPos;
    
    /**
     * Pozice zpětného lomítka.
     */
    private int slashPos;
    
    /**
     * Text řádku před tabulátorem.
     */
    private CharBuffer keyBuffer;
    
    /**
     * Indikace, zda je text před tabulátorem již převeden.
     */
    private boolean keyLoaded;
    
    /**
     * Skutečná délka pole řádků.
     */
    private int len;
    
    /**
     * Číslo řádku v rámci slovníku
     */
    int lineNumber;

    /**
     * Konstruktor třídy se vstupní velikostí pole.
     *
     * @param size vstupní velikost pole 
     */
    public DictLine(int size) {
        
        this.tabPos = -1;
        this.slashPos = -1;
        this.keyBuffer = new CharBuffer();
        // size must be above zero, because readLine grows the array by doubling.
        this.bytes = new byte[size];
    }
    
    /**
     * Metoda porovnává text před tabulátorem s polem znaků. 
     * @param param porovnávané pole znaků 
     * @param i délka porovnávaného pole znaků 
     * @return rozdíl prvních odlišných znaků, jinak rozdíl délek
     */
    public int compareChars( char[] param, int i) {
        
        // Only the key before the tab is compared, as unsigned byte values. With no tab, tabPos is
        // -1, nothing is compared and the result -1 - i is negative.
        int j = Math.min(this.tabPos, i);
        byte[] array = this.bytes;
        
        for (int k = 0; k < j; k++) {
            
            int lv = array[k] & 0xff;
            char value = param[k];
            if (lv != value) {
                return lv - value;
            }
        }
        return this.tabPos - i;
    }

    /**
     * Metoda čte jeden řádek ze vstupního proudu.
     * @param in Instance vstupního proudu
     * @throws java.io.IOException
     * @return <CODE>true</CODE> pokud je řádek načten, jinak <CODE>false</CODE>
     */
    public synchronized boolean readLine(InputStream in) throws IOException {
        
        byte[] array = this.bytes;
        int i = 0;
        this.tabPos = -1;
        this.slashPos = -1;
        this.keyLoaded = false;
        // Reads one byte at a time. The newline is not stored; tabs, backslashes and any carriage
        // return are.
        do {
            int j = in.read();
            switch (j) {
                // konec souboru (eof)
                case -1:
                    this.len = i;
                    // Hitting the end of the stream after some bytes still yields a line; false
                    // comes back only when nothing was read.
                    return i > 0;
                 case 10:
                    this.len = i;
                    return true;
                 case 9:
                    if (this.tabPos == -1) {
                        this.tabPos = i;
                    }
                    break;
                 case 92:
                    if (this.slashPos == -1) {
                        this.slashPos = i;
                    }
                    break;
                 default:
                    break;
            }
            // A full array is doubled and replaces bytes, e.g. 50 grows to 100.
            if (i == array.length) {
                byte[] newArray = new byte[i << 1];
                System.arraycopy(array, 0, newArray, 0, i);
                array = newArray;
                this.bytes = newArray;
            }
            array[i++] = (byte) j;
        } while (true);
    }
    
    /**
     * Metoda vrátí část pole od začátku do výskytu tabulátoru.
     * @return text řádku před tabulátorem
     */
    public synchronized CharBuffer getText() {
        
        // The key is converted once per line read. The returned buffer belongs to this line and is
        // overwritten after the next readLine. A line with no tab has an empty key, as copyValueTo
        // takes the whole line for the value.
        if (!this.keyLoaded) {
            this.keyBuffer.setBytes(this.bytes, 0, Math.max(this.tabPos, 0));
            this.keyLoaded = true;
        }
        return this.keyBuffer;
    }
    
    /**
     * Metoda zkopíruje část pole za tabulátorem do zadaného bufferu. Začátek 
     * datové oblasti je pozice tabulátoru zvýšená o jedničku, aby datová 
     * oblast nezačínala tabulátorem.
     * @param item buffer pro uložení textu za tabulátorem
     */
    public synchronized void copyValueTo( CharBuffer item) {
        
        // The value starts after the tab, e.g. "abc", a tab, then "def" gives offset 4 and length
        // 3. With no tab, tabPos is -1 and the whole line is copied.
        item.setBytes( this.bytes, this.tabPos + 1, this.len - this.tabPos - 1);
    }
}
// end
