/*
 * Base for keyboard buttons drawn from a two-frame Sprite, showing frame 0 when released and frame
 * 1 when pressed. Subclasses supply onPress. The keyboard calls press, release and hitTest, and
 * paint draws the sprite, an optional centred character label and, while pressed, a badge image
 * above the button that repeats the label.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class SpriteButton extends LayerWrapper {
   private char label;
   private Image badge;
   /**
    * Used only for its height, to center the label vertically; drawChar draws with whatever font g
    * already has.
    */
   private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
   private boolean pressed = false;

   public SpriteButton(Sprite layer, Image badge) {
      this.layer = layer;
      this.badge = badge;
   }

   public abstract void onPress();

   /**
    * Places a 1x1 sprite at the point and tests it against the button's frame rectangle; false
    * requests rectangle collision, so transparent pixels still count as hits.
    */
   public final boolean hitTest(int x, int y) {
      Sprite sprite = new Sprite(Image.createImage(1, 1));
      sprite.setPosition(x, y);
      return ((Sprite)this.layer).collidesWith(sprite, false);
   }

   public final void press() {
      ((Sprite)this.layer).setFrame(1);
      this.pressed = true;
   }

   public final void release() {
      ((Sprite)this.layer).setFrame(0);
      this.pressed = false;
   }

   public final void paint(Graphics g) {
      ((Sprite)this.layer).paint(g);
      g.setColor(16777215);
      // A label of 0 means no label; only letter keys get one, through setLabel.
      if (this.label != 0) {
         g.drawChar(this.label, this.layer.getX() + this.layer.getWidth() / 2, this.layer.getY() + this.layer.getHeight() / 2 - this.font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
      }

      // While pressed, show the key's character enlarged in a bubble above it
      if (this.badge != null && this.pressed) {
         g.drawImage(this.badge, this.layer.getX(), this.layer.getY() - this.badge.getHeight(), Graphics.TOP | Graphics.LEFT);
         g.drawChar(this.label, this.layer.getX() + this.layer.getWidth() / 2, this.layer.getY() + this.layer.getHeight() / 2 - this.font.getHeight() / 2 - this.badge.getHeight(), Graphics.TOP | Graphics.HCENTER);
      }

   }

   public final void setLabel(char value) {
      this.label = value;
   }

   public int hashCode() {
      return 100 + Math.abs(super.hashCode());
   }
}
