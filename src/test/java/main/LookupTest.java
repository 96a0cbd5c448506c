/*
 * Drives the running dictionary through the emulator on the default screen: keypad multi-tap and
 * the star, pound and clear keys, the native text box, moving through the word list by key and
 * touch, the translation screen, History and its commands, and the register notice. Every test
 * starts on the dictionary canvas with an empty search.
 */
package main;

import static main.Emulator.app;
import static main.Emulator.current;
import static main.Emulator.get;
import static main.Emulator.key;
import static main.Emulator.rows;
import static main.Emulator.selected;
import static main.Emulator.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.TranslateList;

/** Search, browse, the translation screen, History and the trial notice, on the default screen. */
public class LookupTest {
  /**
   * Expected translation of "wind".
   */
  private static final String WIND = "با";
  /**
   * Notice the list shows instead of a translation for the trigger words while unregistered.
   */
  private static final String REGISTER = "ناتوانی مانای ئەم وشەیە ببینیت تکایە خۆت تۆماربکە";

  @BeforeClass
  public static void start() throws Exception {
    Emulator.start();
  }

  @Before
  public void clearSearch() throws InterruptedException {
    app.display.setCurrent(app.KarzanDictCanvas);
    key(Canvas.KEY_POUND);
  }

  private static void command(String field, javax.microedition.lcdui.Displayable on) throws InterruptedException {
    // Fires a screen's command as the host would, taking the Command object from a private field
    // by name.
    MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction((Command) get(on, field), on);
    Emulator.sync();
  }

  @Test
  public void typingMovesTheListToTheFirstWordNotBelowTheText() throws InterruptedException {
    // Multi-tap: '9' gives 'w' and three taps of '4' step to 'i'.
    key('9', '4', '4', '4');
    assertEquals("wi", app.KarzanDictCanvas.searchField.getText());
    assertEquals("wind", rows().get(0));
    assertEquals("wind", selected());

    key(Canvas.KEY_POUND);
    type("ho");
    assertEquals("horse", selected());
    // Star deletes the last letter, so "h" moves the list to "hand".
    key(Canvas.KEY_STAR);
    assertEquals("hand", selected());
    // Key -8 empties the box and the list returns to its first word.
    key(-8);
    assertEquals("", app.KarzanDictCanvas.searchField.getText());
    assertEquals("about", selected());
  }

  @Test
  public void touchingTheSearchBoxOpensTheNativeTextBox() throws InterruptedException {
    int lineHeight = (Integer) get(app.KarzanDictCanvas, "lineHeight");
    Emulator.touch(20, lineHeight + 4);
    assertSame(app.KarzanDictCanvas.searchField, current());
    app.KarzanDictCanvas.searchField.setString("HOUSE");
    // Ok takes the text box's string into the search box in lower case.
    command("okCommand", app.KarzanDictCanvas.searchField);
    // the host runs Ok on the soft key's press; its release then reaches the dictionary
    MIDletBridge.getMIDletAccess(app).getDisplayAccess().keyReleased(-7);
    Emulator.sync();
    assertSame(app.KarzanDictCanvas, current());
    assertEquals("house", app.KarzanDictCanvas.searchField.getText());
    assertEquals("house", selected());

    Emulator.touch(20, lineHeight + 4);
    app.KarzanDictCanvas.searchField.setString("milk");
    // Cancel leaves the search and the selection as they were.
    command("cancelCommand", app.KarzanDictCanvas.searchField);
    assertSame(app.KarzanDictCanvas, current());
    assertEquals("house", selected());
  }

  @Test
  public void aFullSearchBoxStillClearsAndALongWordOpensInTheTextBox() throws InterruptedException {
    type("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww");
    assertTrue(app.KarzanDictCanvas.searchField.getText().length() > 10);
    // Even with the box full, pound still clears it.
    key(Canvas.KEY_POUND);
    assertEquals("", app.KarzanDictCanvas.searchField.getText());

    type("incomprehensibilities");
    assertEquals("incomprehensibilities", app.KarzanDictCanvas.searchField.getText());
    int lineHeight = (Integer) get(app.KarzanDictCanvas, "lineHeight");
    Emulator.touch(20, lineHeight + 4);
    assertSame(app.KarzanDictCanvas.searchField, current());
    // The text box gets the whole word.
    assertEquals("incomprehensibilities", app.KarzanDictCanvas.searchField.getString());
  }

  @Test
  public void backspaceAtTheStartOfTheSearchBoxDeletesNothing() throws InterruptedException {
    // Key 8 alone, with no release, acts as backspace; on an empty box it leaves it empty.
    MIDletBridge.getMIDletAccess(app).getDisplayAccess().keyPressed(8);
    Emulator.sync();
    assertEquals("", app.KarzanDictCanvas.searchField.getText());
    type("ab");
    MIDletBridge.getMIDletAccess(app).getDisplayAccess().keyPressed(8);
    Emulator.sync();
    assertEquals("a", app.KarzanDictCanvas.searchField.getText());
  }

  @Test
  public void upAndDownMoveAcrossDataFilesAndRound() throws InterruptedException {
    type("green");
    // -2 moves down, from "green" on to "hand", which the test name places in the next data file;
    // -1 moves back.
    key(-2);
    assertEquals("hand", selected());
    key(-1);
    assertEquals("green", selected());

    key(Canvas.KEY_POUND);
    type("young");
    // Down from "young" wraps round to the first word, "about".
    key(-2);
    assertEquals("about", selected());
  }

  @Test
  public void touchSelectsARowAndASecondTouchOpensIt() throws InterruptedException {
    int lineHeight = (Integer) get(app.KarzanDictCanvas, "lineHeight");
    // Aims at a list row: with lineHeight 20 the y is 40 + 10 + 40 + 10 = 100; that row holds
    // "air".
    int row2 = lineHeight * 2 + lineHeight / 2 + 2 * lineHeight + lineHeight / 2;
    Emulator.touch(20, row2);
    assertEquals("air", selected());
    assertSame(app.KarzanDictCanvas, current());
    // A touch on the row already selected opens its translation and puts the word at the top of
    // History.
    Emulator.touch(20, row2);
    assertSame(app.ResultCanvas, current());
    assertEquals("air", app.HistoryList.getString(0));
  }

  @Test
  public void theUpDownControlMovesAndRepeatsWhileHeld() throws InterruptedException {
    Object control = get(app.KarzanDictCanvas.resultList, "scrollbar");
    int x = (Integer) get(control, "x") + 2;
    // Aims 2 px below the control's frame height from its top; one touch moves the selection one
    // word down.
    int down = (Integer) get(control, "y") + (Integer) get(control, "frameHeight") + 2;
    Emulator.touch(x, down);
    assertEquals("after", selected());

    Emulator.press(x, down);
    Thread.sleep(900);
    Emulator.release(x, down);
    // Waits for the repeat to stop, then checks that the selection stays put and that it moved
    // past "animal" while held.
    Thread.sleep(200);
    String held = selected();
    Thread.sleep(300);
    assertEquals("repeat stops on release", held, selected());
    assertTrue("moved on while held: " + held, held.compareTo("animal") > 0);
  }

  @Test
  public void selectOpensTheTranslationAndAddsTheWordToHistory() throws InterruptedException {
    type("tea");
    // -5 is select: it opens the translation and records the word in History.
    key(-5);
    assertSame(app.ResultCanvas, current());
    assertEquals("tea", get(app.ResultCanvas, "query"));
    assertEquals("چا", get(app.ResultCanvas, "result"));
    assertEquals("tea", app.HistoryList.getString(0));
    // -7, the Back soft key, returns to the dictionary.
    key(-7);
    assertSame(app.KarzanDictCanvas, current());
  }

  @Test
  public void historyTranslateOpensTheSelectedWord() throws InterruptedException {
    type("wind");
    key(-5);
    key(-7);
    key(Canvas.KEY_POUND);
    type("bird");
    key(-5);
    key(-7);
    // -6 opens the main menu; down is pressed until History is its selection.
    key(-6);
    while (!"History".equals(app.KarzanDictCanvas.mainMenu.getSelected()))
      key(-2);
    key(-5);
    assertSame(app.HistoryList, current());
    assertEquals("bird", app.HistoryList.getString(0));
    // "wind" lies below "bird" since History lists the newest first, so it is found by scanning.
    for (int i = 0; i < app.HistoryList.size(); i++)
      if (app.HistoryList.getString(i).equals("wind"))
        app.HistoryList.setSelectedIndex(i, true);
    command("translateCommand", app.HistoryList);
    assertSame(app.ResultCanvas, current());
    assertEquals("wind", get(app.ResultCanvas, "query"));
    assertEquals(WIND, get(app.ResultCanvas, "result"));

    // Translate left the result screen current, so History is shown again before its Back command.
    app.display.setCurrent(app.HistoryList);
    Emulator.sync();
    command("backCommand", app.HistoryList);
    assertSame(app.KarzanDictCanvas, current());
  }

  @Test
  public void unregisteredTriggerWordsShowTheRegisterNotice() throws InterruptedException {
    type("word");
    assertEquals("word", selected());
    assertEquals(REGISTER, app.KarzanDictCanvas.resultList.getResultText());
    // Up from "word" goes to "woman", also a trigger word, and then to "window", which has a
    // translation.
    key(-1);
    assertEquals("woman", selected());
    assertEquals(REGISTER, app.KarzanDictCanvas.resultList.getResultText());
    key(-1);
    assertEquals("window", selected());
    assertEquals("پەنجەرە", app.KarzanDictCanvas.resultList.getResultText());
  }

  @Test
  public void historyKeepsFifteenWordsNewestFirstWithoutDuplicates() {
    // A fresh list, apart from the app's History.
    TranslateList history = new TranslateList("History", List.IMPLICIT, new String[0], null, app);
    for (int i = 0; i < 16; i++)
      history.add("w" + i);
    // Sixteen adds drop the oldest, w0; the repeated w10 is not added again and moves nothing, so
    // w15 stays first.
    history.add("w10");
    assertEquals(15, history.size());
    assertEquals("w15", history.getString(0));
    assertEquals("w1", history.getString(14));
  }

  @Test
  public void multiTapCyclesAKeysLettersAndStarDeletes() throws InterruptedException {
    // Five quick taps of '2' cycle round and end on 'a'.
    key('2', '2', '2', '2', '2');
    assertEquals("a", app.KarzanDictCanvas.searchField.getText());
    // The pause ends the letter, so the next '2' starts a new one.
    Thread.sleep(1000);
    key('2', '2');
    assertEquals("ab", app.KarzanDictCanvas.searchField.getText());
    key('3');
    assertEquals("abd", app.KarzanDictCanvas.searchField.getText());
    key(Canvas.KEY_STAR, Canvas.KEY_STAR);
    assertEquals("a", app.KarzanDictCanvas.searchField.getText());
    // Pound clears between the two taps, so only the second 'a' remains.
    key('2', Canvas.KEY_POUND, '2');
    assertEquals("a", app.KarzanDictCanvas.searchField.getText());
  }
}
