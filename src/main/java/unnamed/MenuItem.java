package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One menu row drawn at x, y with the given width and height; the highlighted flag marks the selected row.
 */
public final class MenuItem extends Widget {

    /**
     * Font.
     */
    private Font font;
    
    /**
     * Popisek položky.
     */
    private String label;
    
    /**
     * Indikace výběru položky.
     */
    private boolean highlighted;
    
    /**
     * Barva pozadí nevybrané položky.
     */
    private int color = 0xffffffff;
    
    /**
     * Tag položky.
     */
    private int tag;
    
    /**
     * Velikost písma.
     */
    private int fontSize = 0;
    
    /**
     * Metoda nastaví malou velikost písma; parametr se nepoužívá.
     * @param fontSize nepoužitý parametr
     */
    public final void setFontSize(int fontSize) {
        // The argument is ignored; fontSize is always Font.SIZE_SMALL.
        this.fontSize = Font.SIZE_SMALL;
    }

    public MenuItem() {
    }
    
    /**
     * Metoda nastaví popisek položky menu.
     * @param label popisek položky
     */
    public final void setLabel( String label) {
        this.label = label;
    }

    /**
     * Metoda vracá popisek položky menu.
     * @return popisek položky
     */
    public final String getLabel() {
        return this.label;
    }

    /**
     * Metoda nastaví tag položky menu.
     * @param tag nový tag položky menu
     */
    public final void setTag(int tag) {
        this.tag = tag;
    }
    
    /**
     * Metoda vrátí tag položky menu.
     * @return tag položky menu
     */
    public final int getTag() {
        return this.tag;
    }
    
    /**
     * Nastavení rozměrů položky menu.
     * @param width šířka položky
     * @param height výška položky
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    /**
     * Nastavení pozice.
     * @param x horizontální souřadnice
     * @param y vertikální souřadnice
     */
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Metoda vrátí výšku položky menu.
     * @return výška položky menu
     */
    public final int getItemHeight() {
        return this.height;
    }

    /**
     * Metoda vrátí indikaci výběru položky.
     * @return <CODE>true</CODE> pokud je položka vybrána, jinak <CODE>false</CODE>
     */
    public final boolean isHighlighted() {
        return this.highlighted;
    }

    /**
     * Metoda nastaví indikaci výběru položky.
     * @param highlighted <CODE>true</CODE> pokud je položka vybrána, jinak <CODE>false</CODE>
     */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
    
    /**
     * Metoda nastaví barvu položky před vykreslením.
     * @param color barva položky menu
     */
    public final void setColor(int color) {
        this.color = color;
    }
    
    /**
     * Metoda vykreslí položku menu do grafického kontextu.
     * @param graphics grafický kontext
     */
    public final void paint(Graphics graphics) {

        // Nothing is drawn unless isSelected() holds; MenuPanel.addItem sets it for every item.
        if (this.isSelected()) {
            // The font is fetched on every paint, since the label centring below needs its height.
            this.font = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, this.fontSize);
            graphics.setFont(font);
            
            if (this.highlighted) {
                DictLine.drawGradient( graphics, 0, 0x666666, this.x, this.y, this.width, this.height, 0);
                // The accent bar is a twenty-fourth of the width, 2 pixels in, and the label
                // starts just past it.
                DictLine.drawGradient( graphics, 0x5A6C00, 0xC2D000, this.x+2, this.y+1, this.width/24, this.height-2, 0);
                // Graphics.setColor ignores the top byte, so 0xffffffff draws white; the default
                // background uses the same value.
                graphics.setColor(0xffffffff);
                // Centres the label vertically, e.g. a height of 20 and a 12 pixel font shift it
                // down 4. The translate after drawing undoes both offsets, so following items draw
                // at their own coordinates.
                graphics.translate( 2, this.height/2 - this.font.getHeight()/2);
                graphics.drawString( this.label, this.x + 2 + this.width/24, this.y, Graphics.TOP|Graphics.LEFT);
                graphics.translate( -2, -this.height/2 + this.font.getHeight()/2);
            }
            else {

                graphics.setColor(this.color);
                graphics.fillRect( this.x, this.y, this.width, this.height);
                graphics.setColor(0);
                graphics.translate( 2, this.height/2 - this.font.getHeight()/2);
                graphics.drawString( this.label, this.x, this.y, Graphics.TOP|Graphics.LEFT);
                graphics.translate( -2, -this.height/2 + this.font.getHeight()/2);
            }
        }
    }
    
    /**
     * Metoda nastaví výběr položky podle toho, zda dotyk leží v její oblasti.
     * @param x dotyková souřadnice horizontální osy
     * @param y dotyková souřadnice vertikální osy
     * @return <CODE>true</CODE> pokud se dotyk nachází v oblasti položky, jinak <CODE>false</CODE>
     */
    public final boolean trackPointer(int x, int y) {

        // A miss clears the highlight, so calling this on every item leaves highlighted only the items
        // under the touch.
        if (contains( x, y, this.x, this.y, this.width, this.height)) {
            
            this.setHighlighted(true);
        }
        else {

            this.setHighlighted(false);
        }
        return contains( x, y, this.x, this.y, this.width, this.height);
    }
    
    /**
     * Metoda zjistí, zda bod leží v zadané obdélníkové oblasti.
     * @param x pozice dotyku na ose x
     * @param y pozice dotyku na ose y
     * @param left pozice rohu na ose x
     * @param top pozice rohu na ose y
     * @param width šířka oblasti
     * @param height výška oblasti
     * @return <CODE>true</CODE> pokud se dotyk nachází v dané oblasti, jinak <CODE>false</CODE>
     */
    private static boolean contains( int x, int y, int left, int top, int width, int height) {
        
        // Same edges as in MenuPanel: the right edge counts as a hit, the bottom edge does not.
        if (x >= left && x <= left+width && y >= top && y < top+height) {
            return true;
        }
        return false;
    }
}
// end
