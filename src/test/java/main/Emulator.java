/*
 * Test harness that boots KarzanDict in MicroEmulator's headless host, waits for its first screen,
 * and keeps it in the static app field that every helper uses. Input helpers push key and pointer
 * events through the host's display access and then call sync, so each assertion sees the state
 * after its events; the reflection helpers read private fields of the app's screens.
 */
package main;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts main.KarzanDict in MicroEmulator's Headless host and drives it through its display. */
public final class Emulator {
  public static KarzanDict app;

  public static KarzanDict start(String... args) throws Exception {
    List<String> params = new ArrayList<>(Arrays.asList(args));
    // The caller's device options go first and the MIDlet class last.
    params.addAll(Arrays.asList("--appclassloader", "system", "main.KarzanDict"));
    Headless.main(params.toArray(new String[0]));
    long end = System.currentTimeMillis() + 30000;
    // Up to 30 seconds: waits until the current MIDlet is KarzanDict, startApp has set its
    // display, and a screen is showing.
    while (!(MIDletBridge.getCurrentMIDlet() instanceof KarzanDict)
        || ((KarzanDict) MIDletBridge.getCurrentMIDlet()).display == null
        || ((KarzanDict) MIDletBridge.getCurrentMIDlet()).display.getCurrent() == null) {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("main.KarzanDict did not start");
      Thread.sleep(50);
    }
    app = (KarzanDict) MIDletBridge.getCurrentMIDlet();
    sync();
    return app;
  }

  /** Waits until the events sent so far, and the paints they asked for, have run. */
  public static void sync() throws InterruptedException {
    // Two rounds: the first waits out the events queued so far, the second the repaints those
    // events queued in turn.
    for (int i = 0; i < 2; i++) {
      CountDownLatch done = new CountDownLatch(1);
      app.display.callSerially(done::countDown);
      if (!done.await(10, TimeUnit.SECONDS))
        throw new AssertionError("the event queue is stuck");
    }
  }

  private static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
  }

  public static void key(int... codes) throws InterruptedException {
    for (int code : codes) {
      // Press and release come as a pair, then sync, so the next key sees the state this one left.
      display().keyPressed(code);
      display().keyReleased(code);
      sync();
    }
  }

  public static void type(String text) throws InterruptedException {
    for (char c : text.toCharArray())
      key(c);
  }

  public static void press(int x, int y) throws InterruptedException {
    display().pointerPressed(x, y);
    sync();
  }

  public static void release(int x, int y) throws InterruptedException {
    display().pointerReleased(x, y);
    sync();
  }

  public static void touch(int x, int y) throws InterruptedException {
    press(x, y);
    release(x, y);
  }

  public static Displayable current() {
    return app.display.getCurrent();
  }

  /** The word under the list's selection, as the list's model holds it. */
  public static String selected() {
    try {
      Object model = get(app.KarzanDictCanvas.resultList, "model");
      return model.getClass().getMethod("getCurrentWord").invoke(model).toString();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The rows the list shows. */
  public static List<String> rows() {
    List<String> rows = new ArrayList<>();
    for (Object cell : (Object[]) get(app.KarzanDictCanvas.resultList, "cells"))
      rows.add(cell.toString());
    return rows;
  }

  /** Reads a private field (a dotted path), looking through the superclasses. */
  public static Object get(Object target, String path) {
    try {
      // Each dotted step reads a field of the previous value: "a.b" reads field a of target, then
      // field b of that.
      for (String name : path.split("\\.")) {
        Class<?> type = target.getClass();
        Field field = null;
        while (field == null) {
          try {
            field = type.getDeclaredField(name);
          } catch (NoSuchFieldException e) {
            type = type.getSuperclass();
            // Past Object the superclass is null, so an unknown name ends in an AssertionError.
            if (type == null)
              throw e;
          }
        }
        field.setAccessible(true);
        target = field.get(target);
      }
      return target;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
