/*
 * Back button for the help canvas: a click returns to the dictionary's main canvas and resets the
 * help scroll and content height.
 */
package main;

import unnamed.TextButton;

final class BackCommand extends TextButton {
  private final KarzanDict dictionary;
  private final HelpCanvas owner;

  BackCommand(HelpCanvas owner, KarzanDict dict) {
    this.owner = owner;
    this.dictionary = dict;
  }

  protected final void onClick() {
    this.dictionary.display.setCurrent(this.dictionary.KarzanDictCanvas);
    owner.scrollOffset = 0;
    HelpCanvas.resetContentHeight(owner, 0);
  }
}
