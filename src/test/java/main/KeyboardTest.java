/*
 * Tests the on-screen keyboard of the dictionary canvas on a resizable 360x640 device: touches are
 * aimed at the centres of the keyboard's button layers, read through reflection, and results are
 * checked through the search field, the list selection and focus. Before each test the dictionary
 * is shown with the keyboard hidden and an empty search.
 */
package main;

import static main.Emulator.app;
import static main.Emulator.current;
import static main.Emulator.get;
import static main.Emulator.key;
import static main.Emulator.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Layer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import unnamed.OnScreenKeyboard;
import unnamed.SpriteButton;

/** The on-screen keyboard of a 360x640 screen, and a change of that screen's size. */
public class KeyboardTest {
  private static OnScreenKeyboard keyboard;

  @BeforeClass
  public static void start() throws Exception {
    Emulator.start("--resizableDevice", "360", "640");
    keyboard = DictionaryCanvas.getSuggestionBar(app.KarzanDictCanvas);
  }

  @Before
  public void keyboardHidden() throws InterruptedException {
    app.display.setCurrent(app.KarzanDictCanvas);
    if (keyboard.isSelected())
      touch("hideButton");
    // Pound clears the search box.
    key(Canvas.KEY_POUND);
  }

  private static void touchSearchBox() throws InterruptedException {
    // The search box lies just under the title band, so (20, lineHeight + 4) hits it; with
    // lineHeight 30 that is (20, 34).
    int lineHeight = (Integer) get(app.KarzanDictCanvas, "lineHeight");
    Emulator.touch(20, lineHeight + 4);
  }

  private static Layer layer(String button) {
    return ((SpriteButton) get(keyboard, button)).getLayer();
  }

  private static void touch(String button) throws InterruptedException {
    Layer layer = layer(button);
    Emulator.touch(layer.getX() + layer.getWidth() / 2, layer.getY() + layer.getHeight() / 2);
  }

  private static void touchKeys(String letters) throws InterruptedException {
    SpriteButton[] keys = (SpriteButton[]) get(keyboard, "keys");
    for (char c : letters.toCharArray()) {
      // The keys array runs in QWERTY order, so a letter's index in this string picks its button:
      // 'h' is 15.
      Layer layer = keys["qwertyuiopasdfghjklzxcvbnm".indexOf(c)].getLayer();
      Emulator.touch(layer.getX() + layer.getWidth() / 2, layer.getY() + layer.getHeight() / 2);
    }
  }

  @Test
  public void typingWithTheKeysMovesTheList() throws InterruptedException {
    touchSearchBox();
    assertTrue(keyboard.isSelected());
    touchKeys("ho");
    assertEquals("ho", app.KarzanDictCanvas.searchField.getText());
    // The list moves to the first word not below the text.
    assertEquals("horse", selected());
    touch("spaceButton");
    assertEquals("ho ", app.KarzanDictCanvas.searchField.getText());
    // Each of the 26 keys appends its own letter after the space.
    touchKeys("qwertyuiopasdfghjklzxcvbnm");
    assertEquals("ho qwertyuiopasdfghjklzxcvbnm", keyboard.getText());
  }

  @Test
  public void backspaceDeletesKeepsDeletingWhileHeldAndHideCloses() throws InterruptedException {
    touchSearchBox();
    touchKeys("hou");
    touch("backspaceButton");
    assertEquals("ho", app.KarzanDictCanvas.searchField.getText());
    assertEquals("horse", selected());

    touchKeys("use");
    Layer backspace = layer("backspaceButton");
    // Held for 1.2 seconds, backspace repeats until all five letters of "house" are gone and the
    // list is back at its first word.
    Emulator.press(backspace.getX() + 5, backspace.getY() + 5);
    Thread.sleep(1200);
    Emulator.release(backspace.getX() + 5, backspace.getY() + 5);
    assertEquals("", app.KarzanDictCanvas.searchField.getText());
    assertEquals("about", selected());

    touch("hideButton");
    assertFalse(keyboard.isSelected());
    // Hiding hands focus back to the exit key and the list.
    assertTrue(DictionaryCanvas.getExitKey(app.KarzanDictCanvas).isFocused());
    assertTrue(app.KarzanDictCanvas.resultList.isFocused());
  }

  @Test
  public void theMenuTurnsTheKeyboardOffAndOn() throws InterruptedException {
    MenuTest.choose("Keyboard Inactive");
    assertFalse(app.KarzanDictCanvas.keyboardActive);
    touchSearchBox();
    // With the keyboard off, the touch opens the native text box instead.
    assertSame(app.KarzanDictCanvas.searchField, current());

    // The text box is current now, so the dictionary is shown again before the menu is used.
    app.display.setCurrent(app.KarzanDictCanvas);
    MenuTest.choose("Keyboard Active");
    assertTrue(app.KarzanDictCanvas.keyboardActive);
    touchSearchBox();
    assertSame(app.KarzanDictCanvas, current());
    assertTrue(keyboard.isSelected());
  }

  @Test
  public void aChangeOfHeightAloneLaysTheListOutAgain() throws InterruptedException {
    DeviceDisplayImpl screen = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
    DisplayAccess display = MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    int rows = Emulator.rows().size();
    try {
      // Only the height changes, from 640 to 540; the width stays 360.
      screen.setDisplayRectangle(new Rectangle(0, 0, 360, 540));
      display.sizeChanged();
      Emulator.sync();
      assertEquals(540, get(app.KarzanDictCanvas, "height"));
      assertTrue(Emulator.rows().size() < rows);
    } finally {
      screen.setDisplayRectangle(new Rectangle(0, 0, 360, 640));
      display.sizeChanged();
      Emulator.sync();
    }
  }
}
