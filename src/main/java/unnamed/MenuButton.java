/*
 * Menu key: a completed press calls showMenu on the dictionary's canvas, and unlike most other
 * keys it does not mark the keyboard as shown.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class MenuButton extends SpriteButton {
   private final OnScreenKeyboard owner;

   MenuButton(OnScreenKeyboard owner, Sprite layer, Image inImg) {
      super(layer, null);
      this.owner = owner;
   }

   public final void onPress() {
      OnScreenKeyboard.getDictionary(this.owner).KarzanDictCanvas.showMenu();
   }
}
