package main;

import unnamed.OnScreenKeyboard;

final class KeyboardSuggestionBar extends OnScreenKeyboard {
  private final DictionaryCanvas owner;

  KeyboardSuggestionBar(DictionaryCanvas owner, KarzanDict dict) {
    super(dict);
    this.owner = owner;
  }

  public final void onClose() {
    owner.setSuggestionsVisible(owner.getSuggestionBar().isSelected());
    owner.getSuggestionBar().setFocused(false);
    owner.getExitKey().setFocused(true);
    owner.getMenuKey().setFocused(true);
    owner.resultList.setFocused(true);
    owner.getExitKey().setSelected(true);
    owner.getMenuKey().setSelected(true);
    owner.searchField.setPressed(true);
    owner.mainMenu.setFocused(false);
    owner.repaint();
  }
}
