package main;

import javax.microedition.lcdui.Graphics;

import unnamed.DictLine;
import unnamed.MenuPanel;
import unnamed.Widget;

public final class MainMenu extends Widget {
  private MenuPanel list;
  private int highlightColor;
  private int textColor;
  private int screenWidth;
  private int screenHeight;
  private String title = "Menu";

  private int[] overlay;

  public MainMenu(KarzanDict dict) {
    this.list = new MenuPanel();
   
  }

  public final void setBounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public final void setSize(int width, int height) {
    this.screenWidth = width;
    this.screenHeight = height;
  }

  public final void setItems(String[] items) {
    for (int i = 0; i < items.length; i++) {
      this.list.addItem(items[i]);
    }
    this.list.focusFirst(0);
  }

  public final void setTitle(String value) {
    this.title = value;
  }

  public final void initOverlay() {
    this.overlay = new int[this.screenWidth * this.screenHeight];
    for (int i = 0; i < overlay.length; i++) {
      this.overlay[i] = 200 << 24 |
                        this.overlay[i] & 0xffffff;
    }
    this.list.setBounds(x, y, width, height);
  }

  public final void setItem(int position, String text) {
    this.list.setItem(position, text);
  }

  public final void paint(Graphics g) {
    if (isSelected()) {
      g.drawRGB(this.overlay, // rgbData - the color data for the pixels to be drawn
          0, // offset
          this.screenWidth, // scanlength
          0, // x - the X coordinate of the upper-left corner where the region is placed
          0, // y - the Y coordinate of the upper-left corner where the region is placed
          this.screenWidth, // width - the width in pixels of the region
          this.screenHeight, // height - the height in pixels of the region
          true); // processAlpha - a flag indicating that alpha masking should be applied

      DictLine.drawSplitGradient(g, this.highlightColor, this.textColor,
          x - 2, y - 2, width + 4, height * list.getItemCount() + 4, 0);
      int rowHeight = height - height / 3;
      DictLine.drawGradient(g, this.textColor, this.highlightColor,
          x - 2, y - rowHeight - 2, width + 4, rowHeight, 0);
      g.setColor(0x000000);
      g.drawString(this.title, this.x, y - rowHeight + 2, Graphics.LEFT
                   | Graphics.TOP);
      DictLine.drawGradient(g, this.highlightColor, this.textColor,
          x - 2, y + height * list.getItemCount(), width + 4, rowHeight,
                            0);
      this.list.paint(g);
    }
  }

  public final String getSelected() {
    return this.list.getSelectedText();
  }

  public final int getSelectedIndex() {
    return this.list.getSelectedIndex();
  }

  public final void setColors(int color1, int color2) {
    this.highlightColor = color1;
    this.textColor = color2;
  }

  public final boolean hitTest(int x, int y) {
    return this.list.handlePress(x, y);
  }

  public final void handleKey(int keyCode) {
    if (isFocused()) {
      this.list.handleKey(keyCode);
    }
  }

  public final void handlePointer(int x, int y) {
    if (isFocused()) {
      this.list.handlePointer(x, y);
    }
  }
}
