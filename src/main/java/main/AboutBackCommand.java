/*
 * Back button of the about screen: its click returns to the dictionary canvas and resets the about
 * screen's scroll offset and content height to zero.
 */
package main;

import unnamed.TextButton;

final class AboutBackCommand extends TextButton {
  private final KarzanDict dictionary;
  private final AboutScreen owner;

  AboutBackCommand(AboutScreen owner, KarzanDict dict) {
    this.owner = owner;
    this.dictionary = dict;
  }

  protected final void onClick() {
    this.dictionary.display.setCurrent(this.dictionary.KarzanDictCanvas);
    owner.scrollOffset = 0;
    AboutScreen.resetContentHeight(owner, 0);
  }
}
