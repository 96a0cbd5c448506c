/*
 * Form screen for typing a word and its reading, checking the pair against the dictionary's
 * current entry and sending text through a Reporter. The constructor lays out two soft-key
 * buttons, two multi-tap text boxes and a five-item overlay menu, then fills the boxes from the
 * current entry. Key and pointer handlers pass each event to the buttons, the boxes and the menu.
 * A select while the menu is selected runs the chosen item. paint redraws everything in a fixed
 * order and draws the menu last, so its backdrop covers the form.
 */
package main;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ArabicShaper;
import unnamed.ColorPalette;
import unnamed.DictLine;
import unnamed.MultiTapTextBox;
import unnamed.PlatformProperties;
import unnamed.Reporter;
import unnamed.Rc4Codec;
import unnamed.TextButton;

public final class EntryCanvas extends Canvas {
  private int width;
  private int height;
  /**
   * Layout row unit of font height plus half of it, e.g. a 12-pixel font gives 18; the boxes sit 2
   * and 4 rows down and the count text 5 rows down.
   */
  private int lineHeight;
  private final Font font;
  private TextButton backButton;
  private TextButton listButton;
  private MainMenu menu;
  private KarzanDict dictionary;
  private MultiTapTextBox wordField;
  private MultiTapTextBox readingField;
  /**
   * Multi-tap characters of the keys 0 to 9 for the word field;
   * only keys 0 and 1 have their own characters.
   */
  private String[] levels = { " 0", ".?-1" , "","","","","","","","" }; 
  /**
   * Per-key character strings for the reading box, indexed by key digit like levels; key 1 also
   * carries the hyphen that the check step uses as separator.
   */
  private String[] digitLabels = { "0", "-1" , "2" , "3" , "4" , "5" , "6" , "7" , "8" , "9" };
  /**
   * Alerts are reused for every message, so their type, text and, for the warning one, title are
   * set again before each display.
   */
  private Alert infoAlert = new Alert(Rc4Codec.decodeBase64(""));
  private Alert warningAlert = new Alert(Rc4Codec.decodeBase64(""));
  /**
   * Copied from the current entry at the end of construction; wordValue also gates the
   * confirmation line in paint.
   */
  private String wordValue;
  private String readingValue;
  /**
   * Set only by a successful menu check and never cleared in this class; paint shows the
   * confirmation line only while it is true.
   */
  private boolean checked = false;
  /**
   * 0 - instructions, 1 - check the entry, 2 - send the word,
   * 3 - close the menu, 4 - back to the words' list
   */
  private String[] menuItems = { Rc4Codec.decodeBase64(""), Rc4Codec.decodeBase64(""), Rc4Codec.decodeBase64(""), Rc4Codec.decodeBase64(""), Rc4Codec.decodeBase64("") }; 
  private Reporter reporter;
  /**
   * Becomes true after the first successful send; after that the send item does nothing at all.
   */
  private boolean reported = false;

  /**
   * setFullScreenMode comes first so the width and height read next, which every bound below uses,
   * are the full-screen size.
   */
  public EntryCanvas(KarzanDict dict) {
    this.setFullScreenMode(true);
    this.dictionary = dict;

	width = getWidth();
    height = getHeight();

    font = Font.getFont(Font.FACE_PROPORTIONAL    ,Font.STYLE_BOLD   , Font.SIZE_SMALL);
    lineHeight = font.getHeight() + (font.getHeight() >> 1);

    
    // Both soft keys start focused and selected; their areas are not set here but recomputed on
    // every paint.
    this.listButton = new RegisterCanvasSetup(this);
    listButton.setColors(0x5A6C00, 0xC2D000);
    listButton.setCaption(Rc4Codec.decodeBase64(""));
    listButton.setAlignment(listButton.leftAlign);
    listButton.setFocused(true);
    listButton.setSelected(true);
 
   
    backButton = new BackToMainCommand(this, dict);
    backButton.setColors(0x5A6C00, 0xC2D000);
    backButton.setCaption("Back");
    backButton.setAlignment(backButton.rightAlign); 
    backButton.setFocused(true);
    backButton.setSelected(true);

 
    this.wordField = new MultiTapTextBox(Rc4Codec.decodeBase64(""), wordValue, 20 , 0, dict );
    wordField.setActive(true);
    // Two rows down and inset 3 pixels on each side; paint draws its label just above this row.
    wordField.setBounds(3, lineHeight<<1, width - 6, lineHeight);
    wordField.setKeyMap(levels); 
    

    this.readingField = new MultiTapTextBox(Rc4Codec.decodeBase64(""), readingValue, 20 , 0,dict);
    readingField.setActive(true);
    // Four rows down, leaving one row between the boxes for the second label.
    readingField.setBounds(3, lineHeight << 2, width - 6, lineHeight);
    readingField.setKeyMap(digitLabels);

    
    this.menu = new MainMenu(dict);
    // Menu rows are 1.25 layout rows; the block starts 3.5 rows above the screen centre and is
    // three quarters of the width with an eighth as left margin, e.g. width 240 gives x 30 and
    // width 180.
    int rowHeight = lineHeight + (lineHeight >> 2);
    menu.setBounds(width / 4/2, height / 2 - (7 * rowHeight / 2), width - width / 4, rowHeight);
    menu.setSize(width, height);
    menu.setColors(0xC2D000, 0x5A6C00);
    // Must follow setBounds and setSize: it sizes the translucent backdrop from the screen size
    // and hands the current bounds to the list.
    menu.initOverlay();
    // Item order fixes the indexes that onMenuSelect dispatches on.
    menu.setItems(menuItems);
    // Starts hidden; paint draws nothing for the menu until it is selected, and it ignores keys
    // while unfocused.
    menu.setFocused(false);
    menu.setSelected(false);
    menu.setTitle(Rc4Codec.decodeBase64(""));
 
    this.reporter = new Reporter();
    
    wordValue = dict.De.getWord();
    readingValue = dict.De.getReading();
    
    this.wordField.setText(wordValue);
    this.readingField.setText(readingValue);
  }

  /**
   * Performs the action of the menu item that is currently selected 
   */
  private void onMenuSelect() {
    // Items 1, 3 and 4 hide the menu and give focus back to the form; item 0 does so only when
    // help loads, and item 2 leaves the menu open.
    if (this.menu.getSelectedIndex() == 0) { /* Instructions */ 
      try {
        // The help canvas is created once and kept in the dictionary; its loadLines reads the file
        // only on the first call.
        if (this.dictionary.InfoCanvas == null) {
          this.dictionary.InfoCanvas = new HelpCanvas(dictionary);
        }
        this.dictionary.InfoCanvas.loadLines();
        this.dictionary.display.setCurrent(this.dictionary.InfoCanvas);
        this.menu.setFocused(false);
        this.menu.setSelected(false);
        this.wordField.setActive(true);
        this.readingField.setActive(true);
        this.listButton.setFocused(true);
        this.backButton.setFocused(true);
        return;
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else if (this.menu.getSelectedIndex() == 1) { /** Load and check the current entry */
      this.menu.setFocused(false);
      this.menu.setSelected(false);
      this.wordField.setActive(true);
      this.readingField.setActive(true);
      this.listButton.setFocused(true);
      this.backButton.setFocused(true);
      String s = this.readingField.getText();
      if (s != "") {
        // Spaces, underscores, dots and commas all become hyphens, e.g. "ab cd_ef" turns into
        // "ab-cd-ef", and the box is updated to show it.
        s = ArabicShaper.replaceSubstring(s, " ", "-");
        s = ArabicShaper.replaceSubstring(s,"_", "-");
        s = ArabicShaper.replaceSubstring(s,".", "-");
        s = ArabicShaper.replaceSubstring(s,",", "-");
        this.readingField.setText(s);
      }

      // On a match the info alert shows and checked lets paint add the confirmation line.
      if (this.dictionary.De.check(this.wordField.getText(), s)) {
        infoAlert.setType(AlertType.INFO);
        infoAlert.setString(Rc4Codec.decodeBase64(""));
        this.dictionary.display.setCurrent(infoAlert);
        infoAlert.setTimeout(Alert.FOREVER);
        checked = true;
      } else {
        infoAlert.setType(AlertType.ERROR);
        infoAlert.setString(Rc4Codec.decodeBase64(""));
        this.dictionary.display.setCurrent(infoAlert);
        infoAlert.setTimeout(Alert.FOREVER);
       
        // A mismatch is also sent with both box texts; a send exception is printed and the method
        // returns.
        try {
            reporter.send(Rc4Codec.decodeBase64("") + 
              "\n" + this.wordField.getText() +
              "\n" + this.readingField.getText(), Rc4Codec.decodeBase64(""));
        } catch (Exception e) {
          System.out.println(e.getMessage());
          return;
        }
      }
    } else if (this.menu.getSelectedIndex() == 2) {
    	// Sending needs a word that is not empty and not a single space; otherwise only a warning
    	// alert shows.
    	if( this.wordField.getText().compareTo("") == 0
                ||this.wordField.getText().compareTo(" ") == 0 || this.wordField.getText() == null)
    	{
    		warningAlert.setTitle(Rc4Codec.decodeBase64(""));
        warningAlert.setType(AlertType.WARNING);
        warningAlert.setString(Rc4Codec.decodeBase64(""));
        this.dictionary.display.setCurrent(warningAlert);
        warningAlert.setTimeout(Alert.FOREVER);
        
    	}
     else {
    	  // The message carries the word, the dictionary count and the PlatformProperties value.
    	  if(!reported)
    	 if (this.reporter.send(
           this.wordField.getText()+
           "\n" + this.dictionary.De.getCount() + "" + PlatformProperties.readPlatformProperty(), Rc4Codec.decodeBase64(""))) {
          reported = true;
    		  warningAlert.setTitle(Rc4Codec.decodeBase64(""));
          warningAlert.setType(AlertType.INFO);
          warningAlert.setString(Rc4Codec.decodeBase64(""));
          this.dictionary.display.setCurrent(warningAlert);
          warningAlert.setTimeout(Alert.FOREVER);
        } else {
    	  // A failed send leaves reported false, so choosing the item again retries it.
    	  warningAlert.setTitle(Rc4Codec.decodeBase64(""));
          warningAlert.setType(AlertType.WARNING);
          warningAlert.setString(Rc4Codec.decodeBase64(""));
          this.dictionary.display.setCurrent(warningAlert);
          warningAlert.setTimeout(Alert.FOREVER);
     
          return;
        }
    	}
    } else if (this.menu.getSelectedIndex() == 3) { /** Close the menu */
      this.menu.setFocused(false);
      this.menu.setSelected(false);
      this.wordField.setActive(true);
      this.readingField.setActive(true);
      this.listButton.setFocused(true);
      this.backButton.setFocused(true);
    } else if (this.menu.getSelectedIndex() == 4) {
      this.menu.setFocused(false);
      this.menu.setSelected(false);
      this.wordField.setActive(true);
      this.readingField.setActive(true);
      this.listButton.setFocused(true);
      this.backButton.setFocused(true);
      this.dictionary.display.setCurrent(this.dictionary.KarzanDictCanvas); /** Return to the words' list */
    }
  }

  /**
   * Each call repaints the whole screen, so the call order decides what ends up on top.
   */
  public final void paint(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, width, height);


  
    /** Draw the title */
    g.setFont(font);
    // Dark title bar one row high with an accent strip a sixth of a row tall on top, e.g. 3 pixels
    // for an 18-pixel row.
    DictLine.drawGradient(g, 0x666666, 0x000000, 0, 0, width, lineHeight, 0);
    DictLine.drawGradient(g, 0x5A6C00, 0xC2D000, 0, 0,
        width, lineHeight / 6, 0);
    g.drawString(Rc4Codec.decodeBase64(""), width / 2,
        (lineHeight/2  - (font.getHeight() / 2)), Graphics.HCENTER
        | Graphics.TOP);

    /** Draw the labels of text boxes */
    g.setFont(this.font);
    g.setColor(0x5A6C00);
    // Each label starts one default-font height above its box, so it ends about at the box's top
    // edge.
    g.drawString(Rc4Codec.decodeBase64(""), 3, (lineHeight<<1)
        - Font.getDefaultFont().getHeight(), Graphics.LEFT | Graphics.TOP);
    wordField.paint(g);
    g.setFont(this.font);
    g.setColor(0x5A6C00);
    g.drawString(Rc4Codec.decodeBase64(""), 3, (lineHeight << 2)
        - Font.getDefaultFont().getHeight(), Graphics.LEFT | Graphics.TOP);
    readingField.paint(g);
    
    try {
	    	  // A zero count makes paint load the entries first; a load or draw error is printed
	    	  // and the rest still draws.
	    	  if (dictionary.De.getCount() == 0)
	    		  dictionary.De.load();
	    	g.drawString(Rc4Codec.decodeBase64("") 
	    			+ this.dictionary.De.getCount() + "", 3 ,  lineHeight*5, Graphics.LEFT | Graphics.TOP);
        } catch (Exception ex) {
          System.out.println(ex.getMessage());
        }
    
    	g.setColor(ColorPalette.secondaryColor);
    	// The confirmation needs the boxes to match the entry, a word copied at construction and a
    	// successful menu check.
    	if(this.dictionary.De.check(wordField.getText(), readingField.getText()) == true & this.wordValue != null && checked)  {
    	 
  	  g.drawString(Rc4Codec.decodeBase64("") + 
    	this.dictionary.De.getWord(), 3, lineHeight*7, Graphics.LEFT | Graphics.TOP);
  	 
    	
    	}
   
    /** Draw the bottom buttons */
    DictLine.drawGradient(g, 0, 0x666666, 0, height - lineHeight,
        this.width, lineHeight, 0);
    // Soft-key areas follow the current size: a quarter of the width wide, six pixels shorter than
    // a row, 3 pixels above the bottom, with back at the right and list at the left.
    this.backButton.setArea(width - (width/4) - 3 , this.height - ((lineHeight-6 )
       ) - 3 , (width/4), lineHeight-6);
    backButton.paint(g);
    this.listButton.setArea(2 , this.height - (lineHeight-6 ) - 3, width/4, lineHeight-6);
    listButton.paint(g);

    /** Draw the menu */
    this.menu.paint(g);

  }

  /**
   * Makes necessary actions if a key is pressed
   * @param keyCode indicates the key code
   */
  protected final void keyPressed(int keyCode) {
    /** Work with text boxes */
	  
	 if ( wordField.isActive() & readingField.isActive())
      readingField.setActive(false);
	  
    // Only while the menu is hidden, key code -2 moves editing to the reading box and -1 back to
    // the word box.
    if (keyCode == -2 && !this.menu.isSelected()) {
      this.readingField.setActive(true);
      this.readingField.setPressed(true);
      this.wordField.setActive(false);
      this.wordField.setPressed(false);
    } else if (keyCode == -1 && !this.menu.isSelected()) {
      this.wordField.setActive(true);
      this.wordField.setPressed(true);
      this.readingField.setActive(false);
      this.readingField.setPressed(false);
    }
    /** Work with the right softkey */
    if (keyCode == -7 && !this.menu.isSelected()) {
      this.backButton.press();
    }
    /** Work with the left softkey */
    if (keyCode == -6 && !this.menu.isSelected()) {
      this.listButton.press();
    }
    /** Work with a key and text boxes */
    this.wordField.handleKey(keyCode);
    this.readingField.handleKey(keyCode);
    this.menu.handleKey(getGameAction(keyCode));
    repaint();
  }

  protected final void keyReleased(int keyCode) {
    /** Work with the right softkey */
    if (keyCode == -7 && !this.menu.isSelected()) {
      this.backButton.release();
    }
    /** Check the entry with the select key */
    if (keyCode == -5 && !this.menu.isSelected()) {
   
       dictionary.De.check(this.wordField.getText(), this.readingField.getText());
    }
    /** Work with the left softkey */
    if (keyCode == -6 && !this.menu.isSelected()) {
      this.listButton.release();
    }
    /** Work with the select key */
    if (keyCode == -5 && this.menu.isSelected()) {
      // Select on release runs the chosen item only while the menu is open; the soft-key and check
      // branches above are skipped then.
      onMenuSelect();
    }
    repaint();
  }

  protected final void keyRepeated(int keyCode) {
  }

  protected final void pointerDragged(int x, int y) {
  }

  /**
   * A tap while the menu is hidden reactivates both boxes before the tap reaches each widget.
   */
  protected final void pointerPressed(int x, int y) {
    if (!menu.isSelected()) {
      wordField.setActive(true);
      readingField.setActive(true);
    }
    this.backButton.handlePointer(x, y);
    this.listButton.handlePointer(x, y);
    wordField.pointerPressed(x, y);
    readingField.pointerPressed(x, y);
    this.menu.handlePointer(x, y);
    repaint();
 
  }

  protected final void pointerReleased(int x, int y) {
    this.backButton.onPointerReleased(x, y);
    this.listButton.onPointerReleased(x, y);
    this.wordField.pointerReleased(x, y);
    this.readingField.pointerReleased(x, y);
    // A release over the menu runs the selected item only while the menu is open.
    if ((this.menu.hitTest(x, y) && this.menu.isSelected())) {
      onMenuSelect();
    }
    repaint();
  }

  /**
   * Soft-key areas follow the new size on the next paint; the boxes and menu keep the bounds set
   * in the constructor.
   */
  protected final void sizeChanged(int w, int h) {
    this.width = w;
    this.height = h;
  }

  /**
   * Static accessors let other classes in this package reach the private widgets.
   */
  static MainMenu getMenu(EntryCanvas canvas) {
    return canvas.menu;
  }

  static MultiTapTextBox getWordField(EntryCanvas canvas) {
    return canvas.wordField;
  }

  static MultiTapTextBox getReadingField(EntryCanvas canvas) {
    return canvas.readingField;
  }

  static TextButton getListButton(EntryCanvas canvas) {
    return canvas.listButton;
  }

  static TextButton getBackButton(EntryCanvas canvas) {
    return canvas.backButton;
  }
}
