/*
 * Soft key whose click ends the application through the dictionary's exitMIDlet call.
 */
package main;

import unnamed.TextButton;

final class ExitSoftKey extends TextButton {
  private final KarzanDict dictionary;

  ExitSoftKey(DictionaryCanvas owner, KarzanDict dict) {
    this.dictionary = dict;
  }

  protected final void onClick() {
    dictionary.exitMIDlet();
  }
}
