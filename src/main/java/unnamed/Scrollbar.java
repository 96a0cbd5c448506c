/*
 * Draws a vertical scroll thumb whose size and offset reflect a scroll position over content
 * taller than the view. setSize must run before setContentHeight, because the thumb height is
 * derived from viewHeight. setContentHeight resets the position to the top, and scrollBy moves it
 * in clamped steps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Scrollbar {

  private int step = 25;
  private int barWidth = 4;
  private int thumbHeight = 0;
  private int thumbOffset = 0;
  private int borderWidth = 1;
  private int padding = 1;
  private int trackWidth = 0;
  private int viewHeight = 0;
  private int scrollPos = 0;
  private int contentHeight = 0;

  public final void setSize(int scrollbarWidth, int height) {
    // The x position is derived from a fixed 8-pixel width, so scrollbarWidth is not used; with
    // the defaults it is 8 - 2 - 2 - 4 = 0.
    trackWidth = 8 - 2 * borderWidth - 2 * padding - barWidth;
    viewHeight = height - 2 * borderWidth - 2 * padding;
  }

  public final void paint(Graphics g) {
    g.translate(0, borderWidth + padding);
    DictLine.drawGradient(g,
        ColorPalette.primaryColor, 0x000000, trackWidth, thumbOffset, barWidth, thumbHeight, 1);
    g.translate(0, -(borderWidth + padding));
  }

  public final void setStep(int size) {
    step = size;
  }

  public final void scrollUp() {
    scrollBy(step);
  }

  public final void scrollDown() {
    scrollBy( - step);
  }

  public final void scrollBy(int value) {
    scrollPos += value;
    // scrollPos is kept between 0 and contentHeight - viewHeight, or at 0 when the content fits in
    // the view.
    if (scrollPos < 0)
      scrollPos = 0;
    else if (scrollPos > contentHeight - viewHeight)
      scrollPos = Math.max(0, contentHeight - viewHeight);
    // contentHeight must be non-zero. Example: viewHeight 100, contentHeight 400 and scrollPos 150
    // give an offset of 37.
    thumbOffset = viewHeight * scrollPos / contentHeight;
  }

  public final void setContentHeight(int value) {
    contentHeight = value;
    // The thumb is the visible fraction of the view, capped at the full view: view 100 and content
    // 400 give 25.
    thumbHeight = Math.min(
        viewHeight, viewHeight * viewHeight / contentHeight);
    thumbOffset = 0;
    scrollPos = 0;
  }
}
