/*
 * Soft key that opens the owning dictionary canvas's menu when clicked.
 */
package main;

import unnamed.TextButton;

final class MenuSoftKey extends TextButton {
  private final DictionaryCanvas owner;

  MenuSoftKey(DictionaryCanvas owner) {
    this.owner = owner;
  }

  protected final void onClick() {
    owner.showMenu();
  }
}
