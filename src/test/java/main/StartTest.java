/*
 * Starts the emulator once and checks the first screen: the dictionary canvas is current, its list
 * opens with the first words, and the selected word's translation is shown.
 */
package main;

import static main.Emulator.app;
import static main.Emulator.current;
import static main.Emulator.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

  @BeforeClass
  public static void start() throws Exception {
    Emulator.start();
  }

  @Test
  public void mainScreenShowsTheListAndTheCurrentWordsTranslation() {
    assertSame(app.KarzanDictCanvas, current());
    assertEquals("about", rows().get(0));
    assertEquals("after", rows().get(1));
    assertEquals("air", rows().get(2));
    assertEquals("دەربارەی", app.KarzanDictCanvas.resultList.getResultText());

    // the preview line under the list holds drawn text
    DictionaryCanvas canvas = app.KarzanDictCanvas;
    Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
    canvas.paint(screen.getGraphics());
    // The preview band begins 8 pixels below the list's content, and ten pixel rows of it are
    // sampled.
    int top = canvas.resultList.getContentBottom() + 8;
    int[] line = new int[canvas.getWidth() * 10];
    screen.getRGB(line, 0, canvas.getWidth(), 0, top, canvas.getWidth(), 10);
    int dark = 0;
    for (int pixel : line)
      if ((pixel & 0xff) < 0x80)
        dark++;
    assertTrue("preview text drawn", dark > 10);
  }
}
