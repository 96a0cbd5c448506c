/*
 * Checks LineReader's line splitting and its test for the key codes that type a word.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class LineReaderTest {

  @Test
  public void readsLinesWithoutTheirNewlineThenNull() throws IOException {
    // A start size of 2 makes the buffer grow; a carriage return before a newline, an empty line
    // and a last line with no newline are all covered.
    LineReader reader = new LineReader(new ByteArrayInputStream("MTEz\nlonger than the start\r\n\nlast".getBytes()), 2);
    assertEquals("MTEz", reader.readLine());
    assertEquals("longer than the start", reader.readLine());
    assertEquals("", reader.readLine());
    assertEquals("last", reader.readLine());
    // After a last line with no newline, the next read hits the end and gives null.
    assertNull(reader.readLine());
    reader.close();
  }

  @Test
  public void wordCharsAreTheLettersAndBackspace() {
    assertTrue(LineReader.isWordChar('a'));
    assertTrue(LineReader.isWordChar('z'));
    assertTrue(LineReader.isWordChar('Q'));
    assertTrue(LineReader.isWordChar(8));
    assertFalse(LineReader.isWordChar('5'));
    assertFalse(LineReader.isWordChar('*'));
    assertFalse(LineReader.isWordChar(' '));
    assertFalse(LineReader.isWordChar(-5));
  }
}
