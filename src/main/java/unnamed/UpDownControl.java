/*
 * Up and down arrow control for a WordListView. It uses a sprite sheet of four stacked frames,
 * picked by listener.isInteractive(): frames 0 and 1 for the arrows at rest and frames 2 and 3
 * while pressed. A pointer press on an arrow sends one key to the listener at once. It also starts
 * a timer task that, after 500 ms, sends that key every 50 ms until reset clears the repeating
 * flag. placeAt positions both sprites, and drawing and input happen only while selected.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class UpDownControl extends Widget
{
  private Sprite upSprite;
  private Sprite downSprite;
  private Image spriteSheet;
  private boolean pressed = false;
  private WordListView listener;
  private int frameHeight;
  private int frameWidth;
  private Timer timer;
  private TimerTask repeatTask;
  private boolean repeating = false;


  public UpDownControl(WordListView listener)
  {
    this.listener = listener;
    String key = Rc4Codec.decodeBase64("");
    ResourceLoader loader = new ResourceLoader();
    byte[] image = this.listener.isInteractive() ? loader.load("/up&down", key) : loader.load("/up&downsmol", key);
    this.spriteSheet = Image.createImage(image, 0, image.length);
    // A 24x96 sheet gives four 24x24 frames, each the full sheet width.
    this.frameHeight = (this.spriteSheet.getHeight() / 4);
    this.frameWidth = this.spriteSheet.getWidth();

    this.upSprite = new Sprite(this.spriteSheet, this.frameWidth, this.frameHeight);
    this.downSprite = new Sprite(this.spriteSheet, this.frameWidth, this.frameHeight);

    this.upSprite.setFrame(0);
    this.downSprite.setFrame(1);
    this.timer = new Timer();
  }


  /**
   * The task is scheduled once. Its run method loops on its own, sleeping before each key, until
   * repeating becomes false, and then cancels itself.
   */
  private void startRepeat(int delay, final int key)
  {
    this.repeating = true;
    this.repeatTask = new TimerTask()
    {
      public final void run() {
        while (repeating) {
          pause(key);
          listener.handleKey(key);
        }
        cancel();
      }
    };
    this.timer.schedule(this.repeatTask, delay);
  }

  private static void pause(int key)
  {
    try {
      Thread.sleep(50L);
    }
    catch (InterruptedException e) {
    }
  }

  public final int getFrameWidth()
  {
    return this.frameWidth;
  }

  public final void placeAt(int x, int y)
  {
    this.x = x;
    this.y = y;
    this.upSprite.setPosition(x, y);
    // The down arrow sits one frame height below the up arrow.
    this.downSprite.setPosition(x, y + this.frameHeight);
  }

  public final void paint(Graphics g)
  {
    if (isSelected()) {
      this.upSprite.paint(g);
      this.downSprite.paint(g);
    }
  }

  /**
   * With y=100 and frameHeight=24, rows 100–123 hit the up arrow and rows 124–147 hit the down
   * arrow. The right edge x+frameWidth also counts as a hit.
   */
  public final void handlePointer(int x, int y) {
    if (isSelected())
      if ((x >= this.x) && (x <= this.x + this.frameWidth) && (y >= this.y) && (y < this.y + this.frameHeight))
      {
        this.upSprite.setFrame(2);
        this.pressed = true;
        this.listener.handleKey(Canvas.UP);
        startRepeat(500, Canvas.UP);
      } else if ((x >= this.x) && (x <= this.x + this.frameWidth) && (y >= this.y + this.frameHeight) && (y < this.y + (this.frameHeight << 1)))
      {
        this.downSprite.setFrame(3);
        this.pressed = true;
        this.listener.handleKey(Canvas.DOWN);
        startRepeat(500, Canvas.DOWN);
      }
  }

  /**
   * Clearing repeating ends a running loop after its current sleep. cancel stops a task still
   * waiting out its 500 ms delay. Nothing is reset unless the control is selected.
   */
  public final void reset()
  {
    if (isSelected()) {
      this.upSprite.setFrame(0);
      this.downSprite.setFrame(1);
      this.pressed = false;
      if (this.repeatTask != null) {
        this.repeating = false;
        this.repeatTask.cancel();
      }
    }
  }

  public final int getControlWidth() {
    return this.frameWidth;
  }

  public final int getFrameHeight() {
    return this.frameHeight;
  }

  public final boolean isPressed() {
    return this.pressed;
  }
}
