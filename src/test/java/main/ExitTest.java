package main;

import static main.Emulator.app;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class ExitTest {

  @Test
  public void exitSoftKeyEndsTheMidlet() throws Exception {
    Emulator.start();
    // the MIDlet's event queue ends with it, so the key goes in without waiting on the queue
    DisplayAccess display = MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    display.keyPressed(-7);
    display.keyReleased(-7);
    long end = System.currentTimeMillis() + 5000;
    while (MIDletBridge.getCurrentMIDlet() == app && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertNotSame(app, MIDletBridge.getCurrentMIDlet());
  }
}
