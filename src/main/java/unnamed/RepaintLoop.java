/*
 * Repaints the dictionary canvas about every 50 ms while the keyboard's animating flag is set,
 * then clears drawAnimated so later paints skip the slide.
 */
package unnamed;

final class RepaintLoop implements Runnable {
   private final OnScreenKeyboard owner;

   RepaintLoop(OnScreenKeyboard owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         while(this.owner.animating) {
            OnScreenKeyboard.getDictionary(this.owner).KarzanDictCanvas.repaint();
            synchronized(this) {
               this.wait(50L);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.owner.drawAnimated = false;
   }
}
