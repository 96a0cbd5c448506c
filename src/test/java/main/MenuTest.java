/*
 * Drives the running emulator through the dictionary screen's main menu with simulated key presses
 * and touches, then checks the selection, the focus and which screen is current. The emulator
 * starts once for the class, and each test first puts the dictionary canvas back on screen and
 * syncs, so every key event lands on a known screen. The helper choose is also used by
 * RegistryTest to reach the registration screen. The About and Help tests read those screens' text
 * arrays with Emulator.get, check their scrolling limits and check that going back resets the
 * offset to zero.
 */
package main;

import static main.Emulator.app;
import static main.Emulator.current;
import static main.Emulator.get;
import static main.Emulator.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu, About and Help, on the default screen. */
public class MenuTest {

  @BeforeClass
  public static void start() throws Exception {
    Emulator.start();
  }

  @Before
  public void onTheDictionary() throws InterruptedException {
    app.display.setCurrent(app.KarzanDictCanvas);
    Emulator.sync();
  }

  /** Opens the menu with the Menu soft key and runs the item with the label. */
  static void choose(String label) throws InterruptedException {
    // The first key opens the menu, and key -2 then steps the selection down until the label
    // matches. The loop stops after 8 steps so a label that is never found can't hang the test; in
    // that case key -5 runs whatever item is selected at that point.
    key(-6);
    for (int i = 0; i < 8 && !label.equals(app.KarzanDictCanvas.mainMenu.getSelected()); i++)
      key(-2);
    key(-5);
  }

  @Test
  public void menuSoftKeyOpensTheMenuWhichWrapsRoundAndGoesBack() throws InterruptedException {
    MainMenu menu = app.KarzanDictCanvas.mainMenu;
    // Running this item closes the menu, so the test starts with the menu shut and the selection
    // on "Back to Dictionary".
    choose("Back to Dictionary");
    assertFalse(menu.isSelected());
    key(-6);
    assertTrue(menu.isSelected());
    // The result list gives up focus while the menu is open and gets it back once the menu closes.
    assertFalse(app.KarzanDictCanvas.resultList.isFocused());
    // Stepping up from "Back to Dictionary" lands on "Exit", which is the wrap-round the test name
    // refers to.
    key(-1);
    assertEquals("Exit", menu.getSelected());
    key(-2);
    assertEquals("Back to Dictionary", menu.getSelected());
    key(-5);
    assertFalse(menu.isSelected());
    assertTrue(app.KarzanDictCanvas.resultList.isFocused());
    assertSame(app.KarzanDictCanvas, current());
  }

  @Test
  public void touchingAMenuRowRunsIt() throws InterruptedException {
    key(-6);
    int x = (Integer) get(app.KarzanDictCanvas.mainMenu, "x");
    int y = (Integer) get(app.KarzanDictCanvas.mainMenu, "y");
    int row = (Integer) get(app.KarzanDictCanvas.mainMenu, "height");
    // Aims at the vertical middle of the fourth row (index 3), which runs Help; for example y=40
    // and row=20 give 40+60+10=110.
    Emulator.touch(x + 10, y + 3 * row + row / 2);
    assertSame(app.HelpCanvas, current());
    assertFalse(app.KarzanDictCanvas.mainMenu.isSelected());
  }

  @Test
  public void touchingBelowTheRowsKeepsTheSelection() throws InterruptedException {
    key(-6);
    MainMenu menu = app.KarzanDictCanvas.mainMenu;
    // The selection is moved to a known item first, so the touch below the rows can be shown to
    // leave it unchanged. This loop has no bound.
    while (!"Back to Dictionary".equals(menu.getSelected()))
      key(-2);
    int y = (Integer) get(menu, "y");
    int row = (Integer) get(menu, "height");
    // the bar under the menu's six rows
    Emulator.touch((Integer) get(menu, "x") + 10, y + 6 * row + row / 3);
    assertEquals("Back to Dictionary", menu.getSelected());
    key(-5);
    assertFalse(menu.isSelected());
  }

  @Test
  public void aboutShowsItsTextAndBackReturns() throws InterruptedException {
    choose("About");
    assertSame(app.AboutCanvas, current());
    String[] pages = (String[]) get(app.AboutCanvas, "pages");
    // Six pages, and the first page is the title line.
    assertEquals(6, pages.length);
    assertEquals("فەرهەنگی ئینگلیزی بۆ کوردی", pages[0]);
    key(-2);
    // A single down press must move the text.
    assertTrue(app.AboutCanvas.scrollOffset > 0);
    key(-7);
    assertSame(app.KarzanDictCanvas, current());
    // Going back also resets the scroll offset, so the next visit starts at the top.
    assertEquals(0, app.AboutCanvas.scrollOffset);
  }

  @Test
  public void helpShowsItsLinesScrollsAndBackReturns() throws InterruptedException {
    choose("Help");
    assertSame(app.HelpCanvas, current());
    String[] lines = (String[]) get(app.HelpCanvas, "lines");
    assertEquals(10, lines.length);
    assertEquals(":Search", lines[0]);
    assertEquals("وشەکە بنووسە و لیستەکە دەچێتە سەر یەکەم وشەی هاوشێوە", lines[1]);
    key(-2);
    assertTrue(app.HelpCanvas.scrollOffset > 0);
    key(-7);
    assertSame(app.KarzanDictCanvas, current());
    assertEquals(0, app.HelpCanvas.scrollOffset);
  }

  @Test
  public void scrollingStopsAtTheEndsOfTheText() throws InterruptedException {
    // One line height is the least an actual scroll can move, so the end offset must be larger
    // than this.
    int step = app.KarzanDictCanvas.getRenderer().getLineHeight();
    for (String item : new String[] {"About", "Help"}) {
      choose(item);
      Canvas screen = (Canvas) current();
      // Forty presses are meant to reach the bottom; one more press must leave the offset
      // unchanged.
      for (int i = 0; i < 40; i++)
        key(-2);
      int end = (Integer) get(screen, "scrollOffset");
      assertTrue(item, end > step);
      key(-2);
      assertEquals(item, end, get(screen, "scrollOffset"));
      for (int i = 0; i < 40; i++)
        key(-1);
      assertEquals(item, 0, get(screen, "scrollOffset"));
      // Going back returns to the dictionary so the next choose call opens the main menu again.
      key(-7);
    }
  }
}
