/*
 * Click handler that moves EntryCanvas into its menu: the menu becomes selected and focused, both
 * text fields go inactive, and the list and back buttons lose focus.
 */
package main;

import unnamed.TextButton;

/** The left soft key of EntryCanvas: opens its menu. */
final class RegisterCanvasSetup extends TextButton {
  private final EntryCanvas owner;

  RegisterCanvasSetup(EntryCanvas owner) {
    this.owner = owner;
  }

  protected final void onClick() {
    EntryCanvas.getMenu(owner).setSelected(true);
    EntryCanvas.getMenu(owner).setFocused(true);
    EntryCanvas.getWordField(owner).setActive(false);
    EntryCanvas.getReadingField(owner).setActive(false);
    EntryCanvas.getListButton(owner).setFocused(false);
    EntryCanvas.getBackButton(owner).setFocused(false);
  }
}
