/*
 * Full-screen canvas for one lookup: callers set the word and its translation, and each paint
 * clears the screen, draws the translation through the dictionary canvas's renderer, then lays the
 * title band and a Back button over it. Key -7 and touches drive that button, which returns to the
 * dictionary.
 */
package main;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.DictLine;
import unnamed.DictRenderer;
import unnamed.TextButton;

/**
 * The translation screen: the word as its title, its translation below it and
 * a Back soft key that returns to the dictionary.
 */
public final class ResultCanvas extends Canvas {

  private int width;
  private int height;
  private int lineHeight;
  private final Font font;

  private TextButton backButton;

  private DictRenderer textRenderer;

  /** The word, shown as the title */
  private String query = "";

  /** Its translation */
  private String result = "";

  public ResultCanvas(KarzanDict dict) {
    setFullScreenMode(true);
    this.width = getWidth();
    this.height = getHeight();
    // Shares the dictionary canvas's renderer, so KarzanDictCanvas must already exist when this is
    // built.
    this.textRenderer = dict.KarzanDictCanvas.getRenderer();
    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    // The title and bottom bars are one and a half font heights tall: a 12 px font gives 18.
    this.lineHeight = font.getHeight() + (font.getHeight() >> 1);

    this.backButton = new BackToMainCommand(this, dict);
    backButton.setColors(0x5A6C00, 0xC2D000);
    backButton.setCaption("Back");
    backButton.setAlignment(backButton.rightAlign);
    backButton.setFocused(true);
    backButton.setSelected(true);
  }

  public final void setQuery(String query) {
    this.query = query;
  }

  public final void setResult(String result) throws UnsupportedEncodingException {
    this.result = result;
  }

  public final void paint(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, width, height);
    // The translation starts just under the title band; the bars painted after it cover any text
    // that runs under them.
    textRenderer.drawText(g, result, width, lineHeight + 4, textRenderer.textStyle);

    /** Draws the title */
    g.setFont(font);
    DictLine.drawGradient(g, 0x666666, 0x000000, 0, 0, this.width, lineHeight, 0);
    DictLine.drawGradient(g, 0x5A6C00, 0xC2D000, 0, 0, this.width, lineHeight/6, 0);
    g.drawString(query, width / 2, (lineHeight/2) - (font.getHeight() / 2),
                 Graphics.HCENTER | Graphics.TOP);

    /** Draws the bottom button */
    DictLine.drawGradient(g, 0, 0x666666, 0, height - lineHeight, width, lineHeight, 0);
    // Placed on every paint so size changes take effect: with width 240 and lineHeight 18 the
    // button is 60 by 12 at x 177, 15 px above the bottom edge.
    this.backButton.setArea(this.width - (this.width/4) - 3, this.height - (lineHeight-6) - 3, this.width/4, lineHeight-6);
    backButton.paint(g);
  }

  protected final void keyPressed(int keyCode) {
    /** Work with the right softkey */
    if (keyCode == -7)
      backButton.press();
    // Repaints on every key so the pressed state shows.
    repaint();
  }

  protected final void keyReleased(int keyCode) {
    if (keyCode == -7)
      backButton.release();
    repaint();
  }

  protected final void pointerPressed(int x, int y) {
    this.backButton.handlePointer(x, y);
    repaint();
  }

  protected final void pointerReleased(int x, int y) {
    this.backButton.onPointerReleased(x, y);
    repaint();
  }

  protected final void sizeChanged(int w, int h) {
    this.width = w;
    this.height = h;
  }
}
