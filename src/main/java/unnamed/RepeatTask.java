/*
 * Timer task for a held backspace: until the keyboard's repeating flag clears, it deletes one
 * character about every 50 ms, passes the new text to the canvas's result list, and repaints.
 */
package unnamed;

import java.util.TimerTask;

final class RepeatTask extends TimerTask {
   private final OnScreenKeyboard owner;

   RepeatTask(OnScreenKeyboard owner) {
      this.owner = owner;
   }

   public final void run() {
      while(OnScreenKeyboard.isRepeating(this.owner)) {
         OnScreenKeyboard.sleepQuietly(this.owner, 50);
         OnScreenKeyboard.deleteLast(this.owner);
         OnScreenKeyboard.getDictionary(this.owner).KarzanDictCanvas.resultList.setWord(this.owner.getText());
         OnScreenKeyboard.getDictionary(this.owner).KarzanDictCanvas.repaint();
      }

   }
}
