/*
 * Button whose click puts the MIDlet's dictionary canvas back on the display; ResultCanvas uses it
 * as its Back soft key.
 */
package main;

import javax.microedition.lcdui.Canvas;

import unnamed.TextButton;

final class BackToMainCommand extends TextButton {
  private final KarzanDict dictionary;

  BackToMainCommand(Canvas owner, KarzanDict dict) {
    this.dictionary = dict;
  }

  protected final void onClick() {
    this.dictionary.display.setCurrent(this.dictionary.KarzanDictCanvas);
  }
}
