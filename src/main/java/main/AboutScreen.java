package main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ArabicTransliterator;
import unnamed.DictLine;
import unnamed.DictRenderer;
import unnamed.Rc4Codec;
import unnamed.Scrollbar;
import unnamed.TextButton;

/**
 * Full-screen canvas that shows the about text, a title bar, a back button in a bottom bar and a
 * scrollbar. loadPages must run before the first paint, because paint reads pages without a null
 * check.
 */
public final class AboutScreen extends Canvas {

    /**
     * Převod textu načtených řádků.
     */
    private ArabicTransliterator transliterator = new ArabicTransliterator();
    
    /**
     * Řádky textu o aplikaci.
     */
    private String[] pages;
    
    /**
     * Celková výška obsahu.
     */
    private int contentHeight = 0;
    
    /**
     * Pozice pro rolování.
     */
    protected int scrollOffset = 0;
    
    /**
     * Šířka obrazovky.
     */
    private int screenWidth;
    
    /**
     * Výška obrazovky.
     */
    private int screenHeight;
    
    /**
     * Poslední svislá pozice ukazatele.
     */
    private int lastPointerY = -1;
    
    /**
     * Posuvník.
     */
    private Scrollbar scrollbar;
    
    /**
     * Font pro text
     */
    private final Font font;
    
    /**
     * Tlačítko pro návrat.
     */
    private TextButton backButton;
    
    /**
     * Vykreslovač textu.
     */
    private DictRenderer renderer;
    
    /**
     * Počet řádků textu o aplikaci.
     */
    private int lineCount;

    /**
     * Výška jednoho řádku
     */
    private int lineHeight;

    /**
     * Čtečka souboru s textem o aplikaci.
     */
    private LineReader aboutReader;

    /**
     * Krok posunu při rolování.
     */
    private int scrollStep;

    /**
     * Konstruktor třídy <CODE>AboutScreen</CODE>. 
     * @param dict instance hlavní aplikace
     */
    public AboutScreen(KarzanDict dict) {
        // Full-screen mode is switched on first, so the width and height read next cover the whole
        // display.
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.renderer = dict.KarzanDictCanvas.getRenderer(); 
        // A key scroll moves one renderer text line. The scrollbar step below uses the same value,
        // so the two stay in step.
        this.scrollStep = this.renderer.getLineHeight();
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // The bar height is one and a half font heights, e.g. a 12 pixel font gives 12 + 6 = 18.
        // It must be set before getContentBottom is called below.
        this.lineHeight = this.font.getHeight() + this.font.getHeight()/2;        
        this.backButton = new AboutBackCommand(this, dict);
        this.backButton.setColors(0x5A6C00, 0xC2D000);
        this.backButton.setCaption("Back");
        this.backButton.setAlignment(this.backButton.rightAlign);
        this.backButton.setFocused(true);
        this.backButton.setSelected(true);
        
        // načtení textu o aplikaci
        this.aboutReader = new LineReader(this.getClass().getResourceAsStream("/DATA/about"), 50);
        // The first line of the resource holds the count of text lines that follow. It is kept in
        // lineCount and sizes the pages array.
        try {
            this.lineCount = Integer.parseInt( Rc4Codec.decodeBase64(this.aboutReader.readLine()));
        } catch (IOException exception) {
            // On an IOException lineCount stays 0, so loadPages creates an empty array and only the
            // footer lines are drawn.
            exception.printStackTrace();
        }
        this.scrollbar = new Scrollbar();
        // The track spans the space between the title bar and the bottom bar, that is, the screen
        // height minus two bar heights.
        this.scrollbar.setSize(8, this.getContentBottom() - this.lineHeight);
        this.scrollbar.setStep( this.scrollStep );
    }
    
    /**
     * Reads the counted lines only once. The null check stops a second call from reading further,
     * since the reader has already moved past them.
     */
    public final void loadPages() throws IOException {
        
        if ( this.pages == null) {
            this.pages = new String[ this.lineCount ];
            for ( int i = 0; i < this.lineCount; i++) {
                this.pages[i] = transliterator.transliterate( Rc4Codec.decodeBase64(aboutReader.readLine()));
            }
            aboutReader.close();
        }
    }
    
    /**
     * Metoda vykreslí text na obrazovce.
     * @param graphics grafický kontext
     */
    public final void paint(Graphics graphics) {
        
        int y = 0;

        // vymazání obrazovky bílou barvou
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);

        // vykreslení obsahu stránky
        graphics.setFont(this.font);
        for (int i = 0; i < this.pages.length; i++) {
            // The values drawText returns are summed into y, so y is the unscrolled content
            // height. Text starts 4 pixels below the title bar and moves up by scrollOffset.
            y += renderer.drawText(graphics,  this.pages[i], this.getWidth(), y + 4 + this.lineHeight - this.scrollOffset, this.renderer.textStyle);
        }
                
        // Content height is fixed on the first paint only, as the text height plus four bar
        // heights. E.g. y = 300 with 18 pixel bars gives 372, and the scrollbar gets 336.
        if (this.contentHeight <= 0) {
          this.contentHeight = y + this.lineHeight*4;
          this.scrollbar.setContentHeight( this.contentHeight - this.lineHeight*2);
        }

        graphics.setColor(0);
        graphics.drawString( "www.lexicon-app.example", this.getWidth()/2, y+this.lineHeight*2 - this.scrollOffset, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.drawString( "www.studio-home.example", this.getWidth()/2, y+this.lineHeight*3 - this.scrollOffset, Graphics.BOTTOM | Graphics.HCENTER);
        
        // vykreslení titulku
        DictLine.drawGradient( graphics, 0x666666, 0, 0, 0, this.screenWidth, this.lineHeight, 0);
        // The title bar is painted after the content, so it covers text scrolled under it. This
        // accent strip is a sixth of the bar height.
        DictLine.drawGradient( graphics, 0x5A6C00, 0xC2D000, 0, 0, this.screenWidth, this.lineHeight/6, 0);
        // The title text takes the colour the gradient above left set, the colour of its last row.
        // It is centred in the bar, e.g. 18/2 - 12/2 = 3 pixels from the top.
        graphics.drawString("About", this.screenWidth/2, this.lineHeight/2 - this.font.getHeight()/2, Graphics.TOP | Graphics.HCENTER);

        // vykreslení softkeys
        int commandHeight = this.lineHeight - 6;
        DictLine.drawGradient( graphics, 0, 0x666666, 0, this.screenHeight - this.lineHeight, this.screenWidth, this.lineHeight, 0);
        // The area is set on every paint so it follows sizeChanged. It is a quarter of the width,
        // 3 pixels in from the right and bottom, e.g. a width of 240 gives x 177 and width 60.
        this.backButton.setArea(this.screenWidth - this.screenWidth/4 - 3, this.screenHeight -  commandHeight - 3, this.screenWidth/4, commandHeight);
        this.backButton.paint(graphics);
        
        // posunutí oblasti zobrazení pod nadpis
        graphics.translate( 0, this.lineHeight);

        // This is painted after the translation, so the scrollbar's coordinates start just below
        // the title bar.
        this.scrollbar.paint(graphics);
        
    }

    /**
     * Metoda vrátí výšku obrazovky zmenšenou o výšku popisků softkeys.
     * @return výška obrazovky se softkeys
     */
    private int getContentBottom() {
        return this.getHeight() - this.lineHeight;
    }

    /**
     * Metoda zpracovává stisk klávesy.
     * @param key kód stisknuté klávesy
     */
    protected final void keyPressed(int key) {
        
        // Key code -7 presses the back button; keyReleased releases it.
        if (key == -7) {
            this.backButton.press();
        } 
        this.repaint();
    }
    
    /**
     * Metoda zpracovává uvolnění klávesy.
     * @param key kód uvolněné klávesy
     */
    protected final void keyReleased(int key) {
        
        if (key == -7) {
            this.backButton.release();
        } 
        
        // Scrolling happens only on release, and keyRepeated does nothing, so a held key scrolls
        // one step.
        if (this.getGameAction(key) == DOWN) {
            if (this.scrollOffset <= this.contentHeight - this.getContentBottom() - this.lineHeight) {
                this.scrollbar.scrollUp();
                this.scrollOffset+= this.scrollStep;
            }
        }
        if (this.getGameAction(key) == UP) {
            // Up moves only while a full step remains, so key scrolling never takes scrollOffset
            // below zero.
            if (this.scrollOffset >= this.scrollStep) {
                this.scrollbar.scrollDown();
                this.scrollOffset-= this.scrollStep;
            }
        }
        this.repaint();
    }

    /**
     * Metoda zpracovává dlouhé podržení klávesy.
     * @param key kód podržené klávesy
     */
    protected final void keyRepeated(int key) {
    }

    /**
     * Metoda zpracovává tažení po obrazovce.
     */
    protected final void pointerDragged(int x, int y) {

        // Only drags between the title bar and the bottom bar count.
        if (y >= this.lineHeight) {    
            if (y <= this.getContentBottom()) {     
                this.scrollbar.scrollBy(this.lastPointerY - y);
                // Moving the pointer up gives a positive delta and scrolls the content down, e.g.
                // going from y 200 to 180 adds 20.
                int delta = this.lastPointerY - y;

                // posouvání vlastního obsahu
                if (this.contentHeight > this.getHeight()) {
                    this.scrollOffset += delta;

                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                    }
                    else if (this.scrollOffset + this.getHeight() > this.contentHeight) {
                        // E.g. content of 372 on a 320 pixel screen allows offsets 0 to 52.
                        this.scrollOffset = this.contentHeight - this.getHeight();
                    }
                }
                this.repaint();
                this.lastPointerY = y;
            }
        }
        this.repaint();
    }

    /**
     * Metoda zpracovává stisk tlačítka na dotykové obrazovce.
     * @param x pozice stisknutí na ose X
     * @param y pozice stisknutí na ose Y
     */
    protected final void pointerPressed(int x, int y) {

        this.backButton.handlePointer(x, y);
        // Drag deltas are measured from here; pointerReleased resets this to -1.
        this.lastPointerY = y;
        this.repaint();
    }

    /**
     * Metoda zpracovává uvolnění tlačítka na dotykové obrazovce.
     * @param x pozice uvolnění na ose X
     * @param y pozice uvolnění na ose Y
     */
    protected final void pointerReleased(int x, int y) {

        this.backButton.onPointerReleased(x, y);
        this.lastPointerY = -1;
        this.repaint();
    }

    /**
     * Metoda je volána v případě změny parametrů obrazovky.
     * @param width nová šířka obrazovky
     * @param height nová výška obrazovky
     */
    protected final void sizeChanged(int width, int height) {
        // Only the sizes paint uses are updated. Bar height, content height and scrollbar size
        // keep their earlier values.
        this.screenWidth = width;
        this.screenHeight = height;
    }

    static int resetContentHeight(AboutScreen canvas, int value) {
        canvas.contentHeight = 0;
        return 0;
    }
}
// end
