package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Vertical list of MenuItem rows. height is the height of one row and y the position for the next
 * row, so after n items y = top + n × height.
 */
public final class MenuPanel extends Widget {

    /**
     * Current Item.
     */
    private MenuItem currentItem;
    
    /**
     * Horní pozice.
     */
    private int top;
    
    /**
     * Indikace lichého čísla položky.
     */
    private boolean odd = false;
    
    /**
     * Seznam položek menu.
     */
    private ObjectList items;
    
    /**
     * Vybraná položka.
     */
    private int selectedIndex = 0;
    
    /**
     * Konstruktor třídy.
     */
    public MenuPanel() {
        this.items = new ObjectList();
    }
    
    /**
     * Nastavení pozice a velikosti položky menu.
     * @param x horizontální souřadnice
     * @param y vertikální souřadnice
     * @param width šířka
     * @param height výška
     */
    public final void setBounds(int x, int y, int width, int height) {
        
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // top keeps the first row position, because addItem advances y.
        this.top = y;
    }
    
    /**
     * Metoda přidá novou položku menu 
     * @param item nová položka menu
     */
    public final void addItem( String item) {
        
        this.currentItem = new MenuItem();
        this.currentItem.setLabel(item);
        this.currentItem.setSize(this.width, this.height);
        this.currentItem.setPosition(this.x, this.y);
        this.y+= this.currentItem.getItemHeight();
        // MenuItem.paint draws only while isSelected() holds; the highlight uses isHighlighted()
        // instead.
        this.currentItem.setSelected(true);
        // The tag is the item's index in the list.
        this.currentItem.setTag(this.items.size());
        // The argument is ignored; MenuItem always uses the small font.
        this.currentItem.setFontSize(Font.SIZE_SMALL);
        
        // Backgrounds alternate: the first, third and so on keep the default, while the second,
        // fourth and so on get grey.
        if (this.odd) {
            this.currentItem.setColor( 0xcccccc);
            this.odd = false;
        }
        else {
            this.odd = true;
        }
        this.items.add(this.currentItem);
    }
    
    /**
     * Metoda nastaví položku do seznamu položek menu..
     * @param index číslo položky menu
     * @param item text položky menu
     */
    public final void setItem( int index, String item) {
        
        MenuItem mi = (MenuItem) this.items.get(index);
        mi.setLabel(item);
        this.items.set(index, mi);
    }
    
    /**
     * Metoda vrátí popisek vybrané položky.
     * @return popisek vybrané položky, nebo <CODE>null</CODE>
     */
    public final String getSelectedText() {
        
        // Returns the label of the first item that is highlighted, or null when none is.
        for (int i = 0; i < this.items.size(); i++) {
            
            if (((MenuItem) this.items.get(i)).isHighlighted()) {
                return ((MenuItem) this.items.get(i)).getLabel();
            }
        }
        return null;
    }

    /**
     * Metoda vrátí číslo vybrané položky.
     * @return číslo vybrané položky
     */
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Metoda označí první položku v menu.
     * @param skip nepoužitý parametr
     */
    public final void focusFirst( int skip) {
        
        // The selected item is unmarked and item 0 becomes the selected one.
        if ( 0 < this.items.size()) {
            
            ((MenuItem) this.items.get(this.selectedIndex)).setHighlighted(false);
            this.selectedIndex = 0;
            ((MenuItem) this.items.get(0)).setHighlighted(true);
        }
    }
    
    /**
     * Metoda vrátí počet položek v seznamu položek menu.
     * @return počet položek menu
     */
    public final int getItemCount() {
        
        return this.items.size();
    }
    
    /**
     * Metoda vykreslí komponentu menu se všemi položkami.
     * @param graphics grafický kontext
     */
    public final void paint(Graphics graphics) {
        
        graphics.setColor(0x666666);
        // clipRect narrows the current clip and is not reset here, so later drawing on this
        // Graphics stays clipped.
        graphics.clipRect( this.x - 1,  this.top - 1,  this.width + 2,  this.y - this.top + 2); 
        for ( int i = 0; i < this.items.size(); i ++) {
            
            ((MenuItem) this.items.get(i)).paint(graphics);
        }
    }
    
    /**
     * Metoda zjistí, zda bod leží v zadané obdélníkové oblasti.
     * @param x pozice dotyku na ose x
     * @param y pozice dotyku na ose y
     * @param left pozice rohu na ose x
     * @param top pozice rohu na ose y
     * @param width šířka oblasti
     * @param height výška oblasti
     * @return <CODE>true</CODE> pokud se dotknutí nachází v dané oblasti, jinak <CODE>false</CODE>
     */
    private static boolean contains( int x, int y, int left, int top, int width, int height) {
        
        // The left and right edges both count as hits, the bottom edge does not. E.g. left 10 and
        // width 50 accept x 60; top 0 and height 20 reject y 20.
        if (x >= left && x <= left + width && y >= top && y < top + height) {
            return true;
        }
        return false;
    }
    
    /**
     * Metoda zpracovává stisk klávesy.
     * @param key kód stisknuté klávesy
     */
    public final void handleKey(int key) {
        
        // při posunu dolů nebo nahoru se zruší výběr aktuální položky
        if (key == Canvas.DOWN || key == Canvas.UP) {
            ((MenuItem) this.items.get(this.selectedIndex)).setHighlighted(false);
        }
        
        // posun výběru dolů
        if (key == Canvas.DOWN) {
            this.selectedIndex++;
        }
        
        // posun výběru nahoru
        else if (key == Canvas.UP) {
            this.selectedIndex--;
        }
        
        // před začátkem seznamu se výběr přesune na poslední položku
        if (this.selectedIndex < 0) {
            // Selection wraps round in both directions; other keys only re-check the bounds.
            this.selectedIndex = this.items.size() - 1;
        }
        
        // za koncem seznamu se výběr přesune na první položku
        else if (this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = 0;
        }
        
        // označení nově vybrané položky
        if (key == Canvas.DOWN || key == Canvas.UP) {
            ((MenuItem) this.items.get(this.selectedIndex)).setHighlighted(true);
        }
    }

    /**
     * Metoda zpracovává stisk na dotykové obrazovce pro vybranou položku menu.
     * @param x vodorovná souřadnice
     * @param y svislá souřadnice
     * @return <CODE>true</CODE> pokud stisk zasáhl vybranou položku, jinak <CODE>false</CODE>
     */
    public final boolean handlePress(int x, int y) {
        
        if (contains(x, y, this.x, this.top, this.width, this.y - this.top)) {
            
            // Only the item at selectedIndex is tested, and trackPointer also sets or clears its
            // highlight.
            if (((MenuItem) this.items.get(this.selectedIndex)).trackPointer(x, y)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Metoda zpracovává stisky tlačítek na dotykové obrazovce.
     * @param x pozice stisku na ose X
     * @param y pozice stisku na ose Y
     */
    public final void handlePointer(int x, int y) {
        
        if (contains( x, y,  this.x,  this.top,  this.width,  this.y - this.top)) {
            
            // Every item takes its highlight from its own hit test. A touch outside all items clears
            // them all, while selectedIndex keeps its value.
            for (int i = 0; i < this.items.size(); i++) {
                
                ((MenuItem) this.items.get(i)).trackPointer(x, y);
                if (((MenuItem) this.items.get(i)).isHighlighted()) {
                    this.selectedIndex = i;
                }
            }
        }
    }
}
// end
