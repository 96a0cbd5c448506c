/*
 * List of recently looked-up words, shown newest first with no duplicates and capped at
 * maxEntries. Selecting a word passes it to KarzanDict's result list, copies the result text into
 * ResultCanvas and shows that screen. Back returns to KarzanDictCanvas.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import main.KarzanDict;

public final class TranslateList extends List
  implements CommandListener
{
  private Command translateCommand;
  private Command backCommand;
  private int maxEntries = 15;
  private KarzanDict karzanDict;

  public TranslateList(String title, int listType, String[] elements, Image[] images, KarzanDict dict)
  {
    // listType and images are ignored: the list is always IMPLICIT and has no icons.
    super(title, List.IMPLICIT, elements, null);
    this.karzanDict = dict;
    this.translateCommand = new Command("Translate", Command.ITEM, 1);
    this.backCommand = new Command("Back", Command.BACK, 1);
    // Set as the select command, translateCommand fires when an item is chosen.
    setSelectCommand(this.translateCommand);
    addCommand(this.backCommand);
    setCommandListener(this);
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    if (command == this.translateCommand) {
      try {
        System.out.println(getString(getSelectedIndex()));
        // The word must reach resultList before getResultText is read, so that ResultCanvas
        // receives that word's result. An UnsupportedEncodingException stops the sequence before
        // the screen changes.
        this.karzanDict.KarzanDictCanvas.resultList.setWord(getString(getSelectedIndex()));
        this.karzanDict.ResultCanvas.setQuery(getString(getSelectedIndex()));
        this.karzanDict.ResultCanvas.setResult(this.karzanDict.KarzanDictCanvas.resultList.getResultText().toString());
        this.karzanDict.display.setCurrent(this.karzanDict.ResultCanvas);
      } catch (UnsupportedEncodingException exception) { exception.printStackTrace(); } return;
    }
    if (command == this.backCommand)
      this.karzanDict.display.setCurrent(this.karzanDict.KarzanDictCanvas);
  }

  /**
   * A word already present is left where it is, not moved to the top. With 15 entries, inserting
   * at index 0 pushes the oldest to index 15, which is then deleted.
   */
  public final void add(String word)
  {
    for (int i = 0; i < size(); i++)
      if (getString(i).compareTo(word) == 0)
        return;
    insert(0, word, null);
    if (size() > this.maxEntries)
      delete(this.maxEntries);
  }
}
