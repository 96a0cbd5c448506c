package unnamed;

import java.io.IOException;
import java.io.InputStream;

import main.LineReader;

/**
 * Třída reprezentuje index odkazů slovníku.
 */
public final class DictionaryIndex {
    
    /**
     * Cesta k adresáři s daty slovníku.
     */
    private String path = "/DATA/";
    
    /**
     * Počet řádků v cyklickém bufferu.
     */
    private int b_size;
    
    /**
     * Počáteční velikost pole pro jeden řádek slovníku.
     */
    private int lineCapacity;
    
    /**
     * Počet řádků ve viditelném okně.
     */
    private int w_size;
    
    /**
     * Poslední slovo indexu.
     */
    private CharBuffer lastWord;
    
    /**
     * První slova jednotlivých datových souborů.
     */
    private CharBuffer[] words;
    
    /**
     * Čísla prvních řádků jednotlivých datových souborů.
     */
    private int[] ranges;
    
    /**
     * Počet datových souborů.
     */
    private int fileCount;
    
    /**
     * Celkový počet řádků slovníku.
     */
    private int i_size;
    
    /**
     * InputStream pro aktuální datový soubor.
     */
    private InputStream in;
    
    /**
     * Číslo aktuálního datového souboru.
     */
    private int fileIndex;
    
    /**
     * Číslo posledního načteného řádku.
     */
    private int currentLine;
    
    /**
     * Cyklický seznam řádků slovníku.
     */
    private Holder ring;
    
    /**
     * Pozice začátku viditelného okna.
     */
    private int windowPosition;
    
    /**
     * Pozice aktuálního řádku.
     */
    private int h_position;
    
    /**
     * První řádek viditelného okna.
     */
    private StringSplitter w_head;
    
    /**
     * Aktuální řádek.
     */
    private StringSplitter current;
    
    /**
     * Metoda načte data ze souboru databáze indexů.
     * @param vdsize počet řádků ve viditelném okně
     */
    public final void initialize(int vdsize) {
        
        // Lines are numbered 1 to i_size across the files "/DATA/0", "/DATA/1" and so on.
        // ranges[i] is the first line number of file i and words[i] its first key. The ring holds
        // b_size = 2 × w_size lines: look-behind lines, then the visible window.
        try {
            int ibsize = vdsize*2;
            // The second test catches overflow of vdsize * 2.
            if (vdsize <= 0 || ibsize <= vdsize) {
                throw new IllegalArgumentException();
            }
            
            this.b_size = ibsize;
            this.w_size = vdsize;
            
            // při inicializaci se načte celý seznam slov z indexů
            LineReader bufferedReader = new LineReader(this.getClass().getResourceAsStream(this.path + "index"), 50);
       
            // The index resource holds, one decoded line each: the line count, the initial line
            // capacity, the file count, one entry of word, tab and first line per file, and then
            // the last word.
            this.i_size = Integer.parseInt(Rc4Codec.decodeBase64(bufferedReader.readLine()));
            this.lineCapacity = Integer.parseInt(Rc4Codec.decodeBase64(bufferedReader.readLine()));
            this.fileCount = Integer.parseInt(Rc4Codec.decodeBase64(bufferedReader.readLine()));
            
            this.words = new CharBuffer[this.fileCount];
            this.ranges = new int[this.fileCount];
            
            // nahrání indexu
            for (int i = 0; i < this.fileCount; i++) {
                
                String line = Rc4Codec.decodeBase64(bufferedReader.readLine());
                
                // Every entry must contain a tab. words and ranges must be ascending for the
                // binary searches in seek and seekToLine.
                int tabPos = line.indexOf("\t");
                this.words[i] = new CharBuffer(line.substring(0, tabPos));
                this.ranges[i] = Integer.parseInt(line.substring(tabPos + 1));
            }

            this.lastWord = new CharBuffer(Rc4Codec.decodeBase64(bufferedReader.readLine()));
            
            // uvolní některé zdroje
            bufferedReader.close();

            // vytvoření cyklického seznamu řádků slovníku
            this.ring = new Holder();
            // Each node is inserted after ring.current and then becomes current. The ring keeps
            // creation order and ends with current on the last node, whose next is the first.
            for (int i = 0; i < this.b_size; i++) {
                
                StringSplitter node = new StringSplitter( this.ring, new DictLine( this.lineCapacity));
                if (this.ring.current == null) {
                    node.next = node;
                    node.previous = node;
                }
                else {
                    this.ring.current.next.previous = node;
                    node.next = this.ring.current.next;
                    this.ring.current.next = node;
                    node.previous = this.ring.current;
                }
                this.ring.current = node;
            }
            
            // načte první řádek slovníku
            this.seekToLine(1);
            
        }
        catch (IOException exception) {
            throw new WrappedException(exception);
        }
    }
    
    /**
     * Metoda načte zadaný počet řádků z datových souborů.
     * @param i_length počet načtených řádků
     * @return poslední načtený řádek
     */
    private DictLine refill(int i_length) {
        
        try {
            DictLine ds = null;
            while (i_length > 0) {
                
                // Filling starts at ring.current, which points at the oldest slot, the next one to
                // be overwritten.
                ds = this.ring.current.line;
                if (!ds.readLine(this.in)) {
                    
                    // At the end of a file, reading continues in the next one and wraps from the
                    // last file to file 0, so the dictionary is circular.
                    this.openDataFile((this.fileIndex + 1)%this.fileCount);
                    ds.readLine(this.in);
                }
                ds.lineNumber = ++this.currentLine;
                
                this.ring.current = this.ring.current.next;
                i_length -= 1;
            }
            // Returns the last line read, or null when i_length is not positive.
            return ds;
        }
        catch (IOException exception) {
            throw new WrappedException(exception);
        }
    }
    
    /**
     * Metoda otevře zadaný datový soubor.
     * @param i_index Číslo datového souboru
     */
    private void openDataFile( int i_index) {
        
        try {
            if (this.in != null) {
                this.in.close();
            }
            this.in = this.getClass().getResourceAsStream( this.path + Integer.toString( i_index));
            this.fileIndex = i_index;
            // Numbering restarts just before the file's first line, e.g. ranges[2] = 501 gives
            // 500, so the next line read is numbered 501.
            this.currentLine = this.ranges[i_index] - 1;
        }
        catch (IOException exception) {
            throw new WrappedException(exception);
        }
    }
    
    /**
     * Metoda převine pozici aktuálního odkazu slovníku na předem zadané slovo.
     * @param param zadané slovo
     */
    public final void seek( CharBuffer param) {
        
        // A word after the last index word leaves the position unchanged.
        if (param.compareTo(this.lastWord) > 0) {
            return;
        }
        
        // binární vyhledání datového souboru, do kterého slovo patří
        int i;
        int low = 0;
        int high = this.words.length - 1;
        while (true) {
            if (low > high) {
                i = -(low + 1);
                break;
            }
            int mid = (low + high) >> 1;
            int cmp = param.compareTo(this.words[mid]);
            if (cmp > 0) {
                low = mid + 1;
            }
            else if (cmp < 0) {
                high = mid - 1;
            }
            else {
                i = mid;
                break;
            }
        }
        // A miss gives i = -(insertion point + 1). A word before the first one uses file 0.
        // Otherwise the file whose first word precedes param is used, e.g. words {a, f, m} and "h"
        // give insertion point 2, i = -3, file 1.
        if (i < 0) {
            if (i == -1) {
                i = 0;
            }
            else {
                i = -i - 2;
            }
        }

        this.openDataFile(i);

        int j = param.getLength();
        char[] char_array = param.getChars();
        // Reads until the first line whose key is not below param. The lines passed over stay in
        // the ring.
        while (this.refill(1).compareChars(char_array, j) < 0) {
        }
        
        // If fewer than b_size - 1 lines were scanned in this file, the ring lacks enough lines
        // before the match and the window is rebuilt by line number. This includes a scan that
        // crossed into the next file.
        if (this.currentLine - this.ranges[this.fileIndex] < this.b_size - 1) {
            this.seekToLine(this.currentLine);
            return;
        }
            
        // okno začíná naposledy načteným řádkem
        this.w_head = this.current = this.ring.current.previous;
        // The match becomes both the window head and the current line; w_size - 1 more lines
        // complete the window.
        this.windowPosition = this.b_size - this.w_size;
        this.h_position = this.b_size - this.w_size;
        this.refill(this.w_size - 1);
    }
    
    /**
     * Metoda převine pozici aktuálního odkazu slovníku.
     * @param line Číslo řádku slovníku
     */
    private void seekToLine(int line) {
        
        try {
            // Reading starts b_size - w_size lines early so those lines sit behind the window.
            // Non-positive values wrap, e.g. line 1 with b_size 20, w_size 10 and 1000 lines
            // starts at 991, and the window then continues from file 0.
            int ds_position = line - (this.b_size - this.w_size);
            if (ds_position <= 0) {
                
                ds_position += this.i_size;
            }
            
            // binární vyhledání datového souboru, který obsahuje daný řádek
            int i;
            int low = 0;
            int high = this.ranges.length - 1;
            while (true) {
                if (low > high) {
                    i = -(low + 1);
                    break;
                }
                int mid = (low + high) >> 1;
                int cmp = ds_position - this.ranges[mid];
                if (cmp > 0) {
                    low = mid + 1;
                }
                else if (cmp < 0) {
                    high = mid - 1;
                }
                else {
                    i = mid;
                    break;
                }
            }
            if (i < 0) {
                // A miss selects the file just before the insertion point, whose range holds
                // ds_position.
                i = -i - 2;
            }
            this.openDataFile(i);

            InputStream input = this.in;
            int j = ds_position - this.ranges[i];
            
            // přeskočení řádků před požadovaným řádkem
            if (j > 0) {
                // Skips j lines that end in a newline; the end of the stream stops it early.
                while (true) {
                    int ch = input.read();
                    if (ch == -1) {
                        break;
                    }
                    if (ch == '\n' && --j == 0) {
                        break;
                    }
                }
            }
            // Set one below so that refill numbers the first line ds_position.
            this.currentLine = ds_position - 1;
            this.refill(this.b_size - this.w_size);
            
            // okno začíná prvním řádkem za načteným předstihem
            this.w_head = this.current = this.ring.current;
            this.windowPosition = this.b_size - this.w_size;
            // The view offset is 0, so current is the head.
            this.h_position = this.b_size - this.w_size;
            this.refill(this.w_size);
        }
        catch (IOException exception) {
            throw new WrappedException(exception);
        }
    }

    /**
     * Metoda posunuje čtecí okno v databázi.
     * @param direction směr a počet řádků posunu
     */
    public final void move(int direction) {
        
        if (direction < 0) {
            
            int i = -direction;
            
            // A backward move first shifts current within the window, at most down to the head.
            int nl_left = Math.min(this.getViewOffset(), i);
            this.h_position -= nl_left;
            for (int j = 0; j < nl_left; j++) {
                
                this.current = this.current.previous;
            }
            if (i > nl_left) {
                
                i -= nl_left;
                // When not enough lines are held behind the head, the window is reloaded with its
                // head i lines earlier, wrapping below line 1.
                if (this.windowPosition < i) {
                    
                    int view_len = this.getViewOffset();
                    
                    // načtení řádků z databáze se seekem postoupení
                    int ds_position = this.w_head.line.lineNumber - i;
                    if (ds_position <= 0) {
                        ds_position += this.i_size;
                    }
                    this.seekToLine(ds_position);
                    
                    this.h_position += view_len;
                    for (int j = 0; j < view_len; j++) {
                        
                        this.current = this.current.next;
                    }
                    return;
                }
                    
                // Otherwise the head and current step back over lines already in the ring.
                this.windowPosition -= i;
                this.h_position -= i;
                    
                for (int j = 0; j < i; j++) {
                        
                    this.w_head = this.w_head.previous;
                    this.current = this.current.previous;
                }
            }
        }
        else {
            
            int nl_right;
            
            // A forward move first takes current toward the last visible row.
            nl_right = Math.min(this.w_size - this.getViewOffset() - 1, direction);
            this.h_position += nl_right;
            for (int j = 0; j < nl_right; j++) {
                
                this.current = this.current.next;
            }
            
            if (direction > nl_right) {
                
                direction -= nl_right;
                // v is how far the move reaches past the lines already loaded ahead of the window.
                // E.g. b_size 20, w_size 10, windowPosition 8 and 3 more lines give v = 1: one
                // line is read and windowPosition becomes 10.
                int v = this.windowPosition + direction + this.w_size - this.b_size;
                if (v > 0) {
                    this.refill(v);
                    
                    int k = direction - v;
                    this.windowPosition += k;
                    this.h_position += k;
                }
                else {
                    this.windowPosition += direction;
                    this.h_position += direction;
                }
                
                for (int j = 0; j < direction; j++) {
                    
                    this.w_head = this.w_head.next;
                    this.current = this.current.next;
                }
            }
        }
    }

    /**
     * Metoda zkopíruje texty řádků viditelného okna do pole.
     * @param w_result uloží výstup 
     * @return pozice aktuálního řádku ve viditelném okně
     */
    public final int copyWords(CharBuffer[] w_result) {
        
        StringSplitter node = this.w_head; 
        // w_result needs at least w_size slots. It receives each line's own key buffer, so an
        // entry changes when its ring slot is refilled.
        for (int i = 0; i < this.w_size; i++) {
            
            w_result[i] = node.line.getText();
            node = node.next;
        }
        return this.getViewOffset();
    }

    /**
     * Metoda zkopíruje do výstupního parametru obsah aktuálního odkazu.
     * @param result řetězec pro uložení obsahu odkazu
     */
    public final void readCurrent( CharBuffer result) {
        
        this.current.line.copyValueTo( result);
    }
    
    /**
     * Metoda vypočte pozici aktuálního řádku vůči začátku viditelného okna.
     * @return pozice ve viditelném okně
     */
    private int getViewOffset() {
        
        // This is the offset of current within the window, 0 to w_size - 1. windowPosition counts
        // loaded lines behind the head and never exceeds b_size - w_size.
        return this.h_position - this.windowPosition;
    }

    /**
     * Metoda vrátí slovo aktuálního řádku slovníku.
     * @return řetězec zviditelněného odkazu
     */
    public final CharBuffer getCurrentWord() {
        
        return this.current.line.getText();
    }
}
// end
