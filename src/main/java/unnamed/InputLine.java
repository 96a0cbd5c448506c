/*
 * Widget that, while selected, paints one boxed text line showing its WordListView's result text
 * through a DictRenderer. The row height is taken from the renderer, so setRenderer must be called
 * before the first paint.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Graphics;

public final class InputLine extends Widget {
   private WordListView source;
   private DictRenderer renderer;
   private int lineHeight;

   public InputLine(WordListView source) {
      this.source = source;
   }

   public final void setBounds(int x, int y, int w, int h) {
      this.x = 0;
      this.y = y;
      this.width = w;
      this.height = h;
   }

   public final void setRenderer(DictRenderer r) {
      this.renderer = r;
      // The line height is cached here, so it follows whichever renderer was set last.
      this.lineHeight = this.renderer.getLineHeight();
   }

   public final void paint(Graphics g) {
      if (this.isSelected()) {
         int ytxt = this.y;
         g.setColor(16777215);
         g.fillRect(this.x, ytxt, this.width, this.lineHeight);
         g.setColor(13421772);
         g.drawRect(this.x + 1, ytxt, this.width - 3, this.lineHeight);
         // The clip keeps the rendered text inside a 2-pixel inset of the box, so long text is cut
         // off at the border.
         g.setClip(this.x + 2, ytxt + 2, this.width - 4, this.lineHeight - 2);

         try {
            this.renderer.render(g, this.source.getResultText(), this.width - 4, this.y - 2);
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

      }
   }
}
