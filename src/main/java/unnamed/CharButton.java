/*
 * Letter key that, when a press is completed, marks the owning keyboard as shown and appends its
 * own letter to the keyboard's text.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class CharButton extends SpriteButton {
   /**
    * The whole letter array is shared by all letter keys, and index picks this key's letter, which
    * is read at press time.
    */
   private final char[] chars;
   private final int index;
   private final OnScreenKeyboard owner;

   CharButton(OnScreenKeyboard owner, Sprite layer, Image inImg, char[] chars, int index) {
      super(layer, inImg);
      this.owner = owner;
      this.chars = chars;
      this.index = index;
   }

   public final void onPress() {
      this.owner.setShown(true);
      OnScreenKeyboard.appendChar(this.owner, this.chars[this.index]);
   }
}
