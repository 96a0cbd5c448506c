/*
 * Abstract button that draws a gradient box with a caption and a rounded border, and reports
 * clicks to subclasses through onClick. Painting happens only while isSelected() holds, and input
 * is taken only while isFocused() holds. Key input calls press then release, and pointer input
 * calls handlePointer then onPointerReleased. The released flag links each pair: it flips the
 * gradient while held, and release fires onClick only after a matching press.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class TextButton extends Widget
{
  private int primaryColor;
  private int secondaryColor;
  private String caption;
  public int leftAlign = Graphics.LEFT;
  public int rightAlign = Graphics.RIGHT;
  public int centerAlign = Graphics.HCENTER;

  /**
   * Stays 0 until setAlignment is called, and 0 matches none of LEFT, RIGHT or HCENTER, so paint
   * draws no caption until then.
   */
  private int alignment;
  private boolean released = true;
  private Font font;

  public final void setArea(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public final void setColors(int primaryColor, int secondaryColor)
  {
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
  }

  public final void setCaption(String caption)
  {
    this.caption = caption;
  }

  public final void paint(Graphics g)
  {
    if (isSelected())
    {
      this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      g.setFont(this.font);
      // Swapping the two colors reverses the gradient while the button is held down.
      if (this.released)
        DictLine.drawGradient(g, this.primaryColor, this.secondaryColor, this.x, this.y, this.width, this.height, 0);
      else
        DictLine.drawGradient(g, this.secondaryColor, this.primaryColor, this.x, this.y, this.width, this.height, 0);
      g.setColor(0);
      // The caption top is placed so the text is vertically centered: with y=10, height=20 and
      // font height 12, the top is 10+10-6 = 14. Left and right captions are inset 2 pixels from
      // the edge.
      if (this.alignment == Graphics.LEFT) {
        g.drawString(this.caption, this.x + 2, this.y + this.height / 2 - this.font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      }
      else if (this.alignment == Graphics.RIGHT) {
        g.drawString(this.caption, this.x + this.width - 2, this.y + this.height / 2 - this.font.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
      }
      else if (this.alignment == Graphics.HCENTER) {
        g.drawString(this.caption, this.x + this.width / 2, this.y + this.height / 2 - this.font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
      }
      g.setColor(this.secondaryColor);
      g.drawRoundRect(this.x, this.y, this.width, this.height, 7, 7);
    }
  }

  public final void setAlignment(int alignment)
  {
    this.alignment = alignment;
  }

  protected void onClick()
  {
  }

  public final void press() {
    if (isFocused()) {
      this.released = false;
    }
  }

  public final void release() {
    // Requiring a prior press means a lone release, or a second release, does not click.
    if (isFocused() && !this.released) {
      this.released = true;
      onClick();
    }
  }

  public final void handlePointer(int x, int y) {
    if ((isFocused()) && (contains(x, y, this.x, this.y, this.width, this.height)))
      this.released = false;
  }

  /**
   * The click fires only if the pointer is still inside the button. released is reset even when it
   * is outside, which abandons the press.
   */
  public final void onPointerReleased(int x, int y)
  {
    if (isFocused()) {
      if (contains(x, y, this.x, this.y, this.width, this.height)) {
        onClick();
      }
      this.released = true;
    }
  }

  /**
   * Left and right edges are inclusive, but the bottom edge is exclusive: x = left+width counts as
   * inside, while y = top+height does not.
   */
  private static boolean contains(int x, int y, int left, int top, int width, int height)
  {
    if ((x >= left) && (x <= left + width) && (y >= top) && (y < top + height))
      return true;
    return false;
  }
}
