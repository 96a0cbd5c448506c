/*
 * Hide key: on a completed press it deselects and unfocuses the keyboard, runs its onClose hook,
 * and then clears the keyboard's record of the pressed button.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class HideButton extends SpriteButton {
   private final OnScreenKeyboard owner;

   HideButton(OnScreenKeyboard owner, Sprite layer, Image inImg) {
      super(layer, null);
      this.owner = owner;
   }

   public final void onPress() {
      this.owner.setSelected(false);
      this.owner.setFocused(false);
      this.owner.onClose();
      OnScreenKeyboard.clearFocus(this.owner, null);
   }
}
