/*
 * Backspace key: on a completed press it marks the owning keyboard as shown and drops the last
 * character of that keyboard's text buffer.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class BackspaceButton extends SpriteButton {
   private final OnScreenKeyboard owner;

   BackspaceButton(OnScreenKeyboard owner, Sprite layer, Image inImg) {
      super(layer, null);
      this.owner = owner;
   }

   public final void onPress() {
      this.owner.setShown(true);
      OnScreenKeyboard.deleteLast(this.owner);
   }
}
