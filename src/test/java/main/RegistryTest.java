/*
 * Tests the registration screen against a local HTTP server that collects each request body into
 * reports. The reporter.url property is set to that server before the emulator starts. Before each
 * test the dictionary is shown, RegCanvas is cleared and the screen is reopened through the main
 * menu, and reports is emptied only after that. runMenuItem picks items of the screen's own menu
 * by position. The tests check the alert types, the exact report bodies, that a send happens only
 * once, navigation, the text box hand-off and the persistent record store.
 */
package main;

import static main.Emulator.app;
import static main.Emulator.current;
import static main.Emulator.key;
import static main.Emulator.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

import unnamed.MultiTapTextBox;
import unnamed.RegistryStore;
import unnamed.TrialRegistry;

/** The registration screen (Menu > Registry), its menu and its reports, on the default screen. */
public class RegistryTest {
  /**
   * Synchronized because the server's handler adds to the list on its own threads while the tests
   * read it on the JUnit thread.
   */
  private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
  private static HttpServer server;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 lets the system pick a free port, and the real port is read back below.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      InputStream in = exchange.getRequestBody();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      for (int c; (c = in.read()) != -1; )
        body.write(c);
      reports.add(body.toString("UTF-8"));
      // A length of -1 sends the 200 with no response body.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    System.setProperty("reporter.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    Emulator.start();
  }

  @AfterClass
  public static void stop() {
    server.stop(0);
  }

  @Before
  public void openRegistry() throws InterruptedException {
    app.display.setCurrent(app.KarzanDictCanvas);
    // With the field cleared, the assertSame below only passes if choosing Registry sets RegCanvas
    // again and shows that screen.
    app.RegCanvas = null;
    MenuTest.choose("Registry");
    assertSame(app.RegCanvas, current());
    // Cleared after opening, so requests from earlier tests or from opening the screen are not
    // counted.
    reports.clear();
  }

  /** Opens the screen's menu with its left soft key and runs the item at the position. */
  private static void runMenuItem(int position) throws InterruptedException {
    key(-6);
    MainMenu menu = EntryCanvas.getMenu(app.RegCanvas);
    assertTrue(menu.isSelected());
    // At most five down steps, enough for positions 0 to 4 as used by these tests.
    for (int i = 0; i < 5 && menu.getSelectedIndex() != position; i++)
      key(-2);
    key(-5);
  }

  private static AlertType alert() {
    assertTrue(current() instanceof Alert);
    return ((Alert) current()).getType();
  }

  @Test
  public void aWrongCodeIsRefusedNotRecordedAndReported() throws InterruptedException {
    type("ali");
    key(-2, '5');
    runMenuItem(1);
    assertSame(AlertType.ERROR, alert());
    // An empty word means the refused code was not recorded.
    assertEquals("", app.De.getWord());
    assertFalse(app.De.check("ali", "5"));
    assertEquals(1, reports.size());
    // The body must end with the name and the code on their own lines; the message prints the body
    // if this fails.
    assertTrue(reports.get(0), reports.get(0).endsWith("\nali\n5"));
  }

  @Test
  public void sendWithAnEmptyNameWarnsAndSendsNothing() throws InterruptedException {
    runMenuItem(2);
    assertSame(AlertType.WARNING, alert());
    assertTrue(reports.isEmpty());
  }

  @Test
  public void sendReportsTheNameAndThePhonesIdOnce() throws InterruptedException {
    int id = app.De.getCount();
    // getCount holds the phone's ID, and it must already be positive once the screen has been
    // painted.
    assertTrue("the ID is stored on the first paint", id > 0);
    type("ali");
    runMenuItem(2);
    assertSame(AlertType.INFO, alert());
    // The report is exactly the name, then a newline, then the ID.
    assertEquals(Collections.singletonList("ali\n" + id), reports);

    app.display.setCurrent(app.RegCanvas);
    // Showing the screen again and pressing select must not send a second report.
    key(-5);
    assertEquals(1, reports.size());
  }

  @Test
  public void instructionsCloseBackToListAndBackRunByPosition() throws InterruptedException {
    runMenuItem(0);
    assertSame(app.InfoCanvas, current());
    // The instructions screen has ten lines.
    assertEquals(10, ((String[]) Emulator.get(app.InfoCanvas, "lines")).length);

    app.display.setCurrent(app.RegCanvas);
    runMenuItem(3);
    assertSame(app.RegCanvas, current());
    // Position 3 only closes the menu and stays on the registration screen.
    assertFalse(EntryCanvas.getMenu(app.RegCanvas).isSelected());

    runMenuItem(4);
    // Position 4 returns to the dictionary.
    assertSame(app.KarzanDictCanvas, current());

    MenuTest.choose("Registry");
    // The back key also leads from the registration screen to the dictionary.
    key(-7);
    assertSame(app.KarzanDictCanvas, current());
  }

  @Test
  public void aFullNameFieldTakesTheTextBoxsTextAndALongNameOpensInIt() throws InterruptedException {
    MultiTapTextBox name = EntryCanvas.getWordField(app.RegCanvas);
    // A y inside the name field: for example, a line height of 16 gives 36.
    int nameY = (Integer) Emulator.get(app.RegCanvas, "lineHeight") * 2 + 4;
    // Twenty letters fill the field, so touching it opens the text box.
    type("wwwwwwwwwwwwwwwwwwww");
    Emulator.touch(20, nameY);
    assertSame(name, current());
    name.setString("ali");
    // Fires the text box's OK command the way a real press would, and the sync lets the result
    // settle.
    MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction((Command) Emulator.get(name, "okCommand"), name);
    Emulator.sync();
    assertEquals("ali", name.getText());

    type("incomprehensibilities");
    Emulator.touch(20, nameY);
    assertSame(name, current());
    // The text box opens holding the whole field, that is the earlier "ali" followed by the long
    // typed word.
    assertEquals("aliincomprehensibilities", name.getString());
  }

  @Test
  public void theIdIsKeptForANewRegistryAndRecordsOutliveClose() {
    app.De.load();
    int id = app.De.getCount();
    assertTrue(id > 0);
    // Reloading keeps the same ID, and a new TrialRegistry reads that same ID.
    assertEquals(id, new TrialRegistry().getCount());

    // A separate store name keeps this test's record out of the "Registry" store; the name is set
    // back at the end.
    RegistryStore.recordStoreName = "RegistryTest";
    RegistryStore store = new RegistryStore();
    store.open();
    store.addRecord(new byte[] {1, 2, 3});
    store.close();
    store.open();
    assertEquals(1, store.size());
    // After closing and reopening, the record written before is still there under ID 1.
    assertArrayEquals(new byte[] {1, 2, 3}, store.readRecord(1));
    store.close();
    RegistryStore.recordStoreName = "Registry";
  }
}
