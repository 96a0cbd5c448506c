/*
 * MIDlet that, on its first start, builds a TrialRegistry, the dictionary canvas, the History list
 * and the translation canvas, then shows the dictionary. The about, help and registration screens
 * are built only when their Create methods are first called, and all screens reach the display
 * through its public fields.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.TranslateList;
import unnamed.TrialRegistry;

/**
 * The MIDlet: creates the screens, which reach each other through its fields.
 */
public final class KarzanDict extends MIDlet {
  public Display display;
  public TrialRegistry De;
  public DictionaryCanvas KarzanDictCanvas;
  public TranslateList HistoryList;
  public ResultCanvas ResultCanvas;
  public AboutScreen AboutCanvas;
  public HelpCanvas HelpCanvas;
  public EntryCanvas RegCanvas;
  public HelpCanvas InfoCanvas;

  protected final void startApp() {
    // startApp runs again after a pause, so a null display marks the first start and the screens
    // are built only once.
    if (display == null) {
      display = Display.getDisplay(this);
      /** WordListView's constructor reads De, so it comes first */
      De = new TrialRegistry();
      KarzanDictCanvas = new DictionaryCanvas(this);
      HistoryList = new TranslateList("History", List.IMPLICIT, new String[0], null, this);
      // ResultCanvas reads the dictionary canvas's renderer in its constructor, so it must be
      // built after KarzanDictCanvas.
      ResultCanvas = new ResultCanvas(this);
      display.setCurrent(KarzanDictCanvas);
    }
  }

  protected final void pauseApp() {
  }

  protected final void destroyApp(boolean unconditional) {
  }

  public final void exitMIDlet() {
    destroyApp(true);
    notifyDestroyed();
  }

  public final void CreateAboutCanvas() {
    if (AboutCanvas == null)
      AboutCanvas = new AboutScreen(this);
  }

  public final void CreatehelpCanvas() {
    if (HelpCanvas == null)
      HelpCanvas = new HelpCanvas(this);
  }

  public final void CreateRegCanvas() {
    if (RegCanvas == null)
      RegCanvas = new EntryCanvas(this);
  }
}
