package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class TextButton extends Widget
{
  private int primaryColor;
  private int secondaryColor;
  private String caption;
  public int leftAlign = 4;
  public int rightAlign = 8;
  public int centerAlign = 1;

  private int alignment;
  private boolean released = true;
  private Font font;

  public final void setArea(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.x = paramInt1;
    this.y = paramInt2;
    this.width = paramInt3;
    this.height = paramInt4;
  }

  public final void setColors(int paramInt1, int paramInt2)
  {
    this.primaryColor = paramInt1;
    this.secondaryColor = paramInt2;
  }

  public final void setCaption(String paramString)
  {
    this.caption = paramString;
  }

  public final void paint(Graphics paramGraphics)
  {
    if (isSelected())
    {
      this.font = Font.getFont(64, 0, 8);
      paramGraphics.setFont(this.font);
      if (this.released)
        DictLine.drawGradient(paramGraphics, this.primaryColor, this.secondaryColor, this.x, this.y, this.width, this.height, 0);
      else
        DictLine.drawGradient(paramGraphics, this.secondaryColor, this.primaryColor, this.x, this.y, this.width, this.height, 0);
      paramGraphics.setColor(0);
      if (this.alignment == 4) {
        paramGraphics.drawString(this.caption, this.x + 2, this.y + this.height / 2 - this.font.getHeight() / 2, 20);
      }
      else if (this.alignment == 8) {
        paramGraphics.drawString(this.caption, this.x + this.width - 2, this.y + this.height / 2 - this.font.getHeight() / 2, 24);
      }
      else if (this.alignment == 1) {
        paramGraphics.drawString(this.caption, this.x + this.width / 2, this.y + this.height / 2 - this.font.getHeight() / 2, 17);
      }
      paramGraphics.setColor(this.secondaryColor);
      paramGraphics.drawRoundRect(this.x, this.y, this.width, this.height, 7, 7);
    }
  }

  public final void setAlignment(int paramInt)
  {
    this.alignment = paramInt;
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
    if (isFocused() && !this.released) {
      this.released = true;
      onClick();
    }
  }

  public final void handlePointer(int paramInt1, int paramInt2) {
    if ((isFocused()) && (contains(paramInt1, paramInt2, this.x, this.y, this.width, this.height)))
      this.released = false;
  }

  public final void onPointerReleased(int paramInt1, int paramInt2)
  {
    if (isFocused()) {
      if (contains(paramInt1, paramInt2, this.x, this.y, this.width, this.height)) {
        onClick();
      }
      this.released = true;
    }
  }

  private static boolean contains(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
  {
    if ((paramInt1 >= paramInt3) && (paramInt1 <= paramInt3 + paramInt5) && (paramInt2 >= paramInt4) && (paramInt2 < paramInt4 + paramInt6))
      return true;
    return false;
  }
}
