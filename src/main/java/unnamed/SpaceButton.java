/*
 * Space key: on a completed press it marks the keyboard as shown and appends a single space to its
 * text.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class SpaceButton extends SpriteButton {
   private final OnScreenKeyboard owner;

   SpaceButton(OnScreenKeyboard owner, Sprite layer, Image inImg) {
      super(layer, null);
      this.owner = owner;
   }

   public final void onPress() {
      this.owner.setShown(true);
      OnScreenKeyboard.appendChar(this.owner, ' ');
   }
}
