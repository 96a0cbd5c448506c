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
 * A canvas that displays the usage guide from a resource file
 */
public final class HelpCanvas extends Canvas {
  
  private int width;
  private int height;
  private int lineHeight;
  private final Font font; 
  
  private TextButton backButton;
  
  /** Lines of text */
  private String[] lines;
  
  private int lineCount;
  
  private DictRenderer textRenderer;
  
  private ArabicTransliterator transliterator = new ArabicTransliterator(); 
  
  private LineReader helpReader;
  
  private int contentHeight = 0;
  protected int scrollOffset = 0;
  
  private int lastPointerY = -1;
  
  private int scrollStep;
  
  private Scrollbar scrollBar;
  
  public HelpCanvas(KarzanDict dict){
    setFullScreenMode(true);
    this.width = getWidth();
    this.height = getHeight();
    this.textRenderer = dict.KarzanDictCanvas.getRenderer();
  
    this.scrollStep = this.textRenderer.getLineHeight();
    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    this.lineHeight = font.getHeight() + (font.getHeight() >> 1);
    
    this.backButton = new BackCommand(this, dict);
    backButton.setColors(0x5A6C00, 0xC2D000);
    backButton.setCaption("Back");
    backButton.setAlignment(backButton.rightAlign); 
    backButton.setFocused(true);
    backButton.setSelected(true);
    
    //read in the items.
    helpReader = new LineReader(this.getClass().getResourceAsStream("/DATA/help"), 50);
    try {
        /** The first line gives the number of lines */
      lineCount = Integer.parseInt(Rc4Codec.decodeBase64(helpReader.readLine()));
    } catch (IOException e) {
      e.printStackTrace();
    }
    
    this.scrollBar = new Scrollbar();
    this.scrollBar.setSize(8, getVisibleHeight()-lineHeight);
    this.scrollBar.setStep(this.scrollStep);
  }
  
    /** Loads and formats the help lines once */    
  public final void loadLines() throws IOException {
    if (lines == null) {
      lines = new String[lineCount];
      for (int i = 0; i < lineCount; i++) {
        String line = Rc4Codec.decodeBase64(helpReader.readLine());
        /** If the : at the beginning, should be on the right */
        if (line.charAt(0) == ':') {
          lines[i] = line;
        } else {
          lines[i] = transliterator.transliterate(line);
        }
      }
      helpReader.close();
    }
  }
  
  public final void
    paint(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, width, height);
    g.setFont(font);
    int offset = 0;
    g.setColor(0x000000);
    for (int i = 0; i < lines.length; i++){
      if (lines[i].charAt(0) == ':'){
        g.drawString(lines[i].substring(1), getWidth() - 2,this. lineHeight + offset - scrollOffset, Graphics.TOP | Graphics.RIGHT);
        offset += (font.getHeight());
      } else {
        offset += textRenderer.drawText(g, lines[i], getWidth(), lineHeight + offset - scrollOffset, false);
      }
    }
     if (this.contentHeight <= 0) {
      this.contentHeight = offset + (lineHeight << 2);
      this.scrollBar.setContentHeight(this.contentHeight - (lineHeight << 1));
    }
    
    /** Draws the title */
    DictLine.drawGradient(g, 0x666666, 0x000000, 0, 0, this.width, lineHeight, 0);
    DictLine.drawGradient(g, 0x5A6C00, 0xC2D000, 0, 0,this.width, lineHeight/6, 0);
    g.drawString("help", width / 2, (lineHeight/2)  - (font.getHeight() / 2),
                 Graphics.HCENTER | Graphics.TOP);
    
    /** Draws bottom buttons */
    DictLine.drawGradient(g, 0, 0x666666, 0,  height - lineHeight,  width, lineHeight, 0);
    this.backButton.setArea( this.width - (this.width/4) - 3, this.height - (lineHeight-6) - 3,  this.width/4, lineHeight-6);
    backButton.paint(g);
    
    
    g.translate(0, lineHeight);
    this.scrollBar.paint(g);
    
  }
  /**
   * Returns the canvas height minus the height of the title bar.
   */
  private int getVisibleHeight() {
    return getHeight() - lineHeight;
  }
  
  
  protected final void keyPressed(int keyCode) {
   /** Work with the right softkey */
    if (keyCode == -7)
      backButton.press();
    repaint();
  }
  
  protected final void keyReleased(int keyCode) {
  /** Work with the right softkey */
    if (keyCode == -7)
      backButton.release();
    /** If pressed, scroll down */
    if (getGameAction(keyCode) == DOWN && scrollOffset <= (contentHeight - 
        getVisibleHeight()) - lineHeight) {
         this.scrollBar.scrollUp();
         scrollOffset += this.scrollStep;
    }
    /** if pressed, scroll up. */
    if (getGameAction(keyCode) == UP && scrollOffset >= this.scrollStep) {
      this.scrollBar.scrollDown();
      scrollOffset -= this.scrollStep;
    }

    repaint();
  }

  
  protected final void keyRepeated(int keyCode) {
  }

  /**
   * Scrolls the text while the pointer is dragged inside the text area.
   *
   * @param x The x position of the drag
   * @param y The y position of the drag
   */
  protected final void pointerDragged(int x, int y) {
    if (y >= lineHeight && y <= this.getVisibleHeight()) {
      this.scrollBar.scrollBy(this.lastPointerY - y);
      /** Update the scroll-offset */
      int delta = this.lastPointerY - y;
      if (contentHeight > getHeight()) {
        this.scrollOffset += delta;
        /** If the scroll offset falls below 0, set it to 0 */
        if (this.scrollOffset < 0) {
          this.scrollOffset = 0;
        }
        /** Likewise, if it has exceeded content
         * height, reset it to maximum allowed value
         */
        else if ((this.scrollOffset + getHeight()) > this.contentHeight) {
          this.scrollOffset = this.contentHeight - getHeight();
        }
      }
      this.repaint();
      this.lastPointerY = y;
    }
    repaint();
  }
  
  protected final void pointerPressed(int x, int y) {
    this.backButton.handlePointer(x, y);
    lastPointerY = y;
    repaint();
  }
 
  protected final void pointerReleased(int x, int y) {
    this.backButton.onPointerReleased(x, y);
    lastPointerY = -1;
    repaint();
  }
 
  protected final void sizeChanged(int w, int h) {
    this.width = w;
    this.height = h;
  }

  static int resetContentHeight(HelpCanvas canvas, int value) {
    canvas.contentHeight = 0;
    return 0;
  }
}
