package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the Kurdish text of the screens. The bitmap-font art and its glyph
 * tables are missing, so the text is drawn with the MIDP Font, which shapes
 * Arabic script; the skin image's height is the line height. Lines are broken
 * at spaces to fit the width and right-aligned, as the script runs right to left.
 */
public final class DictRenderer {
   public boolean textStyle = false;
   private int lineHeight;

   public final void setSkin(Image skin, int[] layout) {
      this.lineHeight = skin.getHeight();
   }

   public final int getLineHeight() {
      return this.lineHeight;
   }

   /** Draws the text in lines that fit the width and returns the height used. */
   public final int drawText(Graphics g, String text, int width, int y, boolean bold) {
      Font old = g.getFont();
      Font font = Font.getFont(Font.FACE_PROPORTIONAL, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
      g.setFont(font);
      g.setColor(0x000000);
      int used = 0;
      int start = 0;
      while (start < text.length()) {
         int end = text.length();
         while (font.substringWidth(text, start, end - start) > width - 4) {
            int space = text.lastIndexOf(' ', end - 1);
            if (space <= start)
               break;
            end = space;
         }
         g.drawString(text.substring(start, end), width - 2, y + used, Graphics.TOP | Graphics.RIGHT);
         used += this.lineHeight;
         start = end + 1;
      }
      g.setFont(old);
      return used;
   }

   /** Draws the text on one line, right-aligned; what does not fit is clipped by the caller. */
   public final void render(Graphics g, String text, int width, int y) throws UnsupportedEncodingException {
      Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
      g.setFont(font);
      g.setColor(0x000000);
      g.drawString(text, width, y + 2 + (this.lineHeight - font.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
   }
}
