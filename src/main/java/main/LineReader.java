package main;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text lines from a resource stream, one byte a character.
 */
public final class LineReader {
  private InputStream in;
  private StringBuffer line;

  public LineReader(InputStream in, int initialSize) {
    this.in = in;
    this.line = new StringBuffer(initialSize);
  }

  /** Returns the next line without its newline, or null at the end of the stream. */
  public final String readLine() throws IOException {
    line.setLength(0);
    int c = in.read();
    if (c == -1)
      return null;
    while (c != -1 && c != '\n') {
      if (c != '\r')
        line.append((char) c);
      c = in.read();
    }
    return line.toString();
  }

  public final void close() throws IOException {
    in.close();
  }

  /** The keys that type a word: the letters, and backspace (8). */
  public static boolean isWordChar(int keyCode) {
    return (keyCode >= 'a' && keyCode <= 'z') || (keyCode >= 'A' && keyCode <= 'Z') || keyCode == 8;
  }
}
