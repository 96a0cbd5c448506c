/*
 * Exit key: on a completed press it marks the keyboard as shown and calls exitMIDlet on the
 * keyboard's dictionary object.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class ExitButton extends SpriteButton {
   private final OnScreenKeyboard owner;

   ExitButton(OnScreenKeyboard owner, Sprite layer, Image inImg) {
      super(layer, null);
      this.owner = owner;
   }

   public final void onPress() {
      this.owner.setShown(true);
      OnScreenKeyboard.getDictionary(this.owner).exitMIDlet();
   }
}
