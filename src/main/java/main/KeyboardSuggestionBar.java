/*
 * On-screen keyboard tied to a dictionary canvas; its close hook restores that canvas's focus
 * state and repaints it.
 */
package main;

import unnamed.OnScreenKeyboard;

final class KeyboardSuggestionBar extends OnScreenKeyboard {
  private final DictionaryCanvas owner;

  KeyboardSuggestionBar(DictionaryCanvas owner, KarzanDict dict) {
    super(dict);
    this.owner = owner;
  }

  public final void onClose() {
    // Suggestions stay shown only if the bar is still selected; the soft keys and the result list
    // then regain focus and the main menu loses it.
    DictionaryCanvas.setSuggestionsVisible(owner, DictionaryCanvas.getSuggestionBar(owner).isSelected());
    DictionaryCanvas.getSuggestionBar(owner).setFocused(false);
    DictionaryCanvas.getExitKey(owner).setFocused(true);
    DictionaryCanvas.getMenuKey(owner).setFocused(true);
    owner.resultList.setFocused(true);
    DictionaryCanvas.getExitKey(owner).setSelected(true);
    DictionaryCanvas.getMenuKey(owner).setSelected(true);
    owner.searchField.setPressed(true);
    owner.mainMenu.setFocused(false);
    owner.repaint();
  }
}
