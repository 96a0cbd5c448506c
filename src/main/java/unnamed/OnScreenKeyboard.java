/*
 * Abstract touch keyboard widget. layout loads the key images through ResourceLoader, builds the
 * 26 letter keys in QWERTY rows plus hide, backspace, menu, space and exit buttons, and places
 * them. A pointer press marks the button under it as pressed, and the release runs that button's
 * onPress only if the pointer is still over it; the buttons edit the shared text buffer through
 * the static helpers. Holding backspace starts a RepeatTask on the timer, and while the keyboard
 * is selected, paint slides it in over a fixed duration, with a RepaintLoop thread driving the
 * repaints.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.KarzanDict;

public abstract class OnScreenKeyboard extends Widget {
   private ResourceLoader resources;
   private SpriteButton[] keys;
   private int keyCount;
   private SpriteButton backspaceButton;
   private SpriteButton menuButton;
   private SpriteButton hideButton;
   private SpriteButton spaceButton;
   private SpriteButton exitButton;
   private Image keyImage;
   private Image backspaceImage;
   private Image menuImage;
   private Image hideImage;
   private Image exitImage;
   private Image spaceImage;
   private Image commentImage;
   /**
    * True while backspace is held; RepeatTask loops on this flag, and pointerReleased clears it.
    */
   private boolean repeating = false;
   private TimerTask repeatTask;
   /**
    * The typed text, edited by the key buttons through appendChar and deleteLast and also by
    * RepeatTask on the timer thread.
    */
   private StringBuffer text;
   private Timer timer;
   /**
    * The button hit by the last pointer press; only this button can fire when the pointer is
    * released.
    */
   private SpriteButton pressedButton;
   private int bgTopColor;
   private int bgBottomColor;
   /**
    * Set to true by the letter, space, backspace and exit keys when their press completes.
    */
   private boolean shown;
   private KarzanDict dictionary;
   /**
    * The slide starts at startTime and runs for duration milliseconds; paint records the start
    * time when it begins a slide.
    */
   private long startTime = 0L;
   private long duration = 200L;
   /**
    * True while a slide is running; RepaintLoop keeps repainting until paint clears this flag at
    * the end of the duration.
    */
   boolean animating = false;
   /**
    * Offset the keyboard slides in from: setOrigin sets slideY to the origin y, and hideSlide sets
    * it to minus the height.
    */
   private int slideX = 0;
   private int slideY = 0;
   /**
    * While true, a selected paint starts or continues a slide; RepaintLoop sets it to false when
    * the slide ends, and startShow sets it back to true.
    */
   boolean drawAnimated = true;

   public OnScreenKeyboard(KarzanDict dictionary) {
      this.dictionary = dictionary;
      this.text = new StringBuffer();
      this.timer = new Timer();
      this.resources = new ResourceLoader();
   }

   public final void layout() {
      String secret = Rc4Codec.decodeBase64("");
      int xStart = this.x;
      int yPos = this.y;
      byte[] res = this.resources.load("/keyboard/button", secret);
      // Each loaded resource must hold decodable image bytes, or Image.createImage throws.
      this.keyImage = Image.createImage(res, 0, res.length);
      res = this.resources.load("/keyboard/backsR", secret);
      this.backspaceImage = Image.createImage(res, 0, res.length);
      res = this.resources.load("/keyboard/hidekb", secret);
      this.hideImage = Image.createImage(res, 0, res.length);
      res = this.resources.load("/keyboard/menu", secret);
      this.menuImage = Image.createImage(res, 0, res.length);
      res = this.resources.load("/keyboard/space", secret);
      this.spaceImage = Image.createImage(res, 0, res.length);
      res = this.resources.load("/keyboard/exit", secret);
      this.exitImage = Image.createImage(res, 0, res.length);
      res = this.resources.load("/keyboard/comment", secret);
      this.commentImage = Image.createImage(res, 0, res.length);
      // Every button image holds two frames side by side, so the frame width is half the image
      // width; SpriteButton shows frame 0 when released and frame 1 when pressed.
      this.exitButton = new ExitButton(this, new Sprite(this.exitImage, this.exitImage.getWidth() / 2, this.exitImage.getHeight()), null);
      this.hideButton = new HideButton(this, new Sprite(this.hideImage, this.hideImage.getWidth() / 2, this.hideImage.getHeight()), null);
      this.spaceButton = new SpaceButton(this, new Sprite(this.spaceImage, this.spaceImage.getWidth() / 2, this.spaceImage.getHeight()), null);
      this.menuButton = new MenuButton(this, new Sprite(this.menuImage, this.menuImage.getWidth() / 2, this.menuImage.getHeight()), null);
      this.backspaceButton = new BackspaceButton(this, new Sprite(this.backspaceImage, this.backspaceImage.getWidth() / 2, this.backspaceImage.getHeight()), null);
      char[] keysData = new char[]{'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm'};
      this.keyCount = keysData.length;
      this.keys = new SpriteButton[keysData.length];
      int keyWidth = this.keyImage.getWidth() / 2;
      int keyHeight = this.keyImage.getHeight();
      // delta centers a 10-key row: with 30-pixel keys on a 320-pixel-wide keyboard, delta is
      // (320-300)/2 = 10.
      int delta = (this.width - keyWidth * 10) / 2;
      int xPos = xStart + delta;
      int i = 0;

      // Rows break after the 10th and 19th key; the third row starts with the hide button
      while(i < this.keyCount) {
         this.keys[i] = new CharButton(this, new Sprite(this.keyImage, keyWidth, keyHeight), this.commentImage, keysData, i);
         this.keys[i].setLabel(keysData[i]);
         this.keys[i].setPosition(xPos, yPos);
         xPos += this.keys[i].getLayer().getWidth();
         if (i == 9) {
            yPos += this.keys[i].getLayer().getHeight();
            // Indenting the second row by half a key centers its 9 keys (a..l) under the 10 keys
            // of the first row.
            xStart = this.keys[i].getLayer().getWidth() / 2;
            xPos = xStart + delta;
         } else if (i == 18) {
            yPos += this.keys[i].getLayer().getHeight();
            // The hide button takes the first slot of the third row, and the 7 letters z..m follow
            // it.
            xStart = delta - 1;
            this.hideButton.setPosition(xStart, yPos);
            xPos = xStart + this.hideButton.getLayer().getWidth();
         }

         ++i;
      }

      // Backspace closes the third row, right after m.
      this.backspaceButton.setPosition(xPos, yPos);
      // The bottom row puts menu at the left edge, space three key widths plus delta from the
      // left, and exit flush with the right edge.
      yPos += this.spaceButton.getLayer().getHeight();
      this.menuButton.setPosition(0, yPos);
      xStart = this.keys[0].getLayer().getWidth() * 3;
      xPos = xStart + delta;
      this.spaceButton.setPosition(xPos, yPos);
      this.exitButton.setPosition(this.width - this.exitButton.getLayer().getWidth(), yPos);
   }

   public final void setOrigin(int x, int y) {
      this.x = 0;
      this.y = y;
      this.slideX = 0;
      this.slideY = y;
   }

   public void onClose() {
   }

   public final void setSize(int width, int height) {
      this.width = width;
      this.height = 212;
   }

   public final void setBackground(int topColor, int bottomColor) {
      this.bgTopColor = 0;
      this.bgBottomColor = 6710886;
   }

   public final int getHeight() {
      return this.height;
   }

   public final void setText(String text) {
      this.text.setLength(0);
      this.text.append(text);
   }

   public final String getText() {
      return this.text.toString();
   }

   public final void setShown(boolean shown) {
      this.shown = shown;
   }

   public final boolean isShown() {
      return this.shown;
   }

   private void paintKeyboard(Graphics g) {
      if (this.isSelected()) {
         DictLine.drawGradient(g, this.bgTopColor, this.bgBottomColor, this.x, this.y - 2, this.width, this.height, 0);
         this.backspaceButton.paint(g);
         this.menuButton.paint(g);
         this.spaceButton.paint(g);
         this.hideButton.paint(g);
         this.exitButton.paint(g);

         for(int i = 0; i < this.keyCount; ++i) {
            this.keys[i].paint(g);
         }
      }

   }

   public final void handleKey(int keyCode) {
   }

   /**
    * Press phase: only while the keyboard is focused, it marks the first letter key under the
    * point, and any special button under it, as pressed, recording the last one hit; no action
    * runs until the release.
    */
   public final void handlePointer(int x, int y) {
      if (this.isFocused()) {
         for(int i = 0; i < this.keyCount; ++i) {
            SpriteButton key = this.keys[i];
            if (key.hitTest(x, y)) {
               key.press();
               this.pressedButton = key;
               break;
            }
         }

         if (this.backspaceButton.hitTest(x, y)) {
            this.backspaceButton.press();
            this.pressedButton = this.backspaceButton;
            // Holding backspace keeps deleting after a short delay
            this.repeating = true;
            // A new task is made for each press, because a cancelled TimerTask cannot be scheduled
            // again; repeating starts after 500 ms.
            this.repeatTask = new RepeatTask(this);
            this.timer.schedule(this.repeatTask, 500L);
         }

         if (this.spaceButton.hitTest(x, y)) {
            this.spaceButton.press();
            this.pressedButton = this.spaceButton;
         }

         if (this.menuButton.hitTest(x, y)) {
            this.menuButton.press();
            this.pressedButton = this.menuButton;
         }

         if (this.exitButton.hitTest(x, y)) {
            this.exitButton.press();
            this.pressedButton = this.exitButton;
         }

         if (this.hideButton.hitTest(x, y)) {
            this.hideButton.press();
            this.pressedButton = this.hideButton;
         }
      }

      // A touch above the keyboard's top edge closes a selected keyboard and runs onClose, even
      // when the keyboard is not focused.
      if (y < this.y & this.isSelected()) {
         this.setSelected(false);
         this.onClose();
      }

      // Repaints after every press so pressed frames and badges appear at once.
      this.dictionary.KarzanDictCanvas.repaint();
   }

   /**
    * Release phase: it returns the recorded button to frame 0 and runs its onPress only if the
    * release point still lies on it, so sliding off a key cancels it. Any backspace repeat is
    * stopped here.
    */
   public final void pointerReleased(int x, int y) {
      if (this.isSelected()) {
         if (this.pressedButton != null) {
            this.pressedButton.release();
            if (this.pressedButton.hitTest(x, y)) {
               this.pressedButton.onPress();
            }
         }

         if (this.repeatTask != null) {
            this.repeating = false;
            this.repeatTask.cancel();
         }
      }

   }

   public final void hideSlide(int ty) {
      this.slideY = -this.height;
   }

   public final void startShow(boolean show) {
      this.drawAnimated = true;
   }

   public final void paint(Graphics g) {
      if (this.isSelected()) {
         // The first selected paint with drawAnimated set records the start time and starts a
         // RepaintLoop, which repaints about every 50 ms while animating stays true.
         if (!this.animating & this.drawAnimated) {
            this.startTime = System.currentTimeMillis();
            this.animating = true;
            (new Thread(new RepaintLoop(this))).start();
         }

         if (this.drawAnimated) {
            // Slide in from the offset over the animation duration
            long elapsed = System.currentTimeMillis() - this.startTime;
            // Past the duration the slide is clamped to 100%, and clearing animating ends the
            // RepaintLoop.
            if (elapsed > this.duration) {
               this.animating = false;
               elapsed = this.duration;
            }

            // Example: with duration 200 and 50 ms elapsed, percent is 25, so tx and ty are a
            // quarter of slideX and slideY.
            int percent = (int)(100L * elapsed / this.duration);
            int tx = this.slideX * percent / 100;
            int ty = this.slideY * percent / 100;
            // The net shift is (tx - slideX, ty - slideY): at 0% the keyboard is drawn shifted
            // back by the full slide offset, and at 100% it is drawn in place.
            g.translate(tx, ty);
            g.translate(-this.slideX, -this.slideY);
            this.paintKeyboard(g);
            // Undoes both translations so that later drawing on g uses the original origin.
            g.translate(this.slideX - tx, this.slideY - ty);
         } else {
            this.paintKeyboard(g);
         }

      }
   }

   /**
    * These static helpers give the button, task and loop classes access to the keyboard's private
    * fields.
    */
   static KarzanDict getDictionary(OnScreenKeyboard keyboard) {
      return keyboard.dictionary;
   }

   /**
    * The button argument is not used, and the result is always null.
    */
   static SpriteButton clearFocus(OnScreenKeyboard keyboard, SpriteButton button) {
      keyboard.pressedButton = null;
      return null;
   }

   static void appendChar(OnScreenKeyboard keyboard, char c) {
      keyboard.text.append(c);
   }

   /**
    * Removes the final character, leaving an empty buffer unchanged; it is called from both the UI
    * thread and the timer thread.
    */
   static void deleteLast(OnScreenKeyboard keyboard) {
      int last = keyboard.text.length() - 1;
      int length = keyboard.text.length();
      if (last >= 0) {
         keyboard.text.delete(last, length);
      }
   }

   static boolean isRepeating(OnScreenKeyboard keyboard) {
      return keyboard.repeating;
   }

   // Always sleeps 50 ms regardless of the requested value
   static void sleepQuietly(OnScreenKeyboard keyboard, int millis) {
      int delay = 50;
      // An interrupt only ends the pause early.
      try {
         Thread.sleep(delay);
      } catch (InterruptedException e) {
      }
   }
}
