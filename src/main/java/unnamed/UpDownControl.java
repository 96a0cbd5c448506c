package unnamed;

import java.util.Timer;
import java.util.TimerTask;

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


  public UpDownControl(WordListView paramWordListView)
  {
    this.listener = paramWordListView;
    String localString = Rc4Codec.decodeBase64("");
    ResourceLoader localResourceLoader = new ResourceLoader();
    byte[] arrayOfByte = this.listener.isInteractive() ? localResourceLoader.load("/up&down", localString) : localResourceLoader.load("/up&downsmol", localString);
    this.spriteSheet = Image.createImage(arrayOfByte, 0, arrayOfByte.length);
    this.frameHeight = (this.spriteSheet.getHeight() / 4);
    this.frameWidth = this.spriteSheet.getWidth();

    this.upSprite = new Sprite(this.spriteSheet, this.frameWidth, this.frameHeight);
    this.downSprite = new Sprite(this.spriteSheet, this.frameWidth, this.frameHeight);

    this.upSprite.setFrame(0);
    this.downSprite.setFrame(1);
    this.timer = new Timer();
  }


  private void startRepeat(int paramInt1, final int paramInt2)
  {
    this.repeating = true;
    this.repeatTask = new TimerTask()
    {
      public final void run() {
        while (repeating) {
          pause(paramInt2);
          listener.handleKey(paramInt2);
        }
        cancel();
      }
    };
    this.timer.schedule(this.repeatTask, 500L);
  }

  private static void pause(int paramInt)
  {
    try {
      Thread.sleep(50L);
    }
    catch (InterruptedException localInterruptedException) {
    }
  }

  public final int getFrameWidth()
  {
    return this.frameWidth;
  }

  public final void placeAt(int paramInt1, int paramInt2)
  {
    this.x = paramInt1;
    this.y = paramInt2;
    this.upSprite.setPosition(paramInt1, paramInt2);
    this.downSprite.setPosition(paramInt1, paramInt2 + this.frameHeight);
  }

  public final void paint(Graphics paramGraphics)
  {
    if (isSelected()) {
      this.upSprite.paint(paramGraphics);
      this.downSprite.paint(paramGraphics);
    }
  }

  public final void handlePointer(int paramInt1, int paramInt2) {
    if (isSelected())
      if ((paramInt1 >= this.x) && (paramInt1 <= this.x + this.frameWidth) && (paramInt2 >= this.y) && (paramInt2 < this.y + this.frameHeight))
      {
        this.upSprite.setFrame(2);
        this.pressed = true;
        this.listener.handleKey(1);
        startRepeat(500, 1);
      } else if ((paramInt1 >= this.x) && (paramInt1 <= this.x + this.frameWidth) && (paramInt2 >= this.y + this.frameHeight) && (paramInt2 < this.y + (this.frameHeight << 1)))
      {
        this.downSprite.setFrame(3);
        this.pressed = true;
        this.listener.handleKey(6);
        startRepeat(500, 6);
      }
  }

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
