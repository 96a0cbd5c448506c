/*
 * Tests DictionaryIndex, the list model over the two data files, with a seven-row window. The
 * cases cover seek, moves across the file boundary and round the ends, the window following the
 * current word, and how DictLine parses a line with no tab.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/** The list model over /DATA: file 0 runs from "about" to "green", file 1 from "hand" to "young". */
public class DictionaryIndexTest {
  private DictionaryIndex index;

  @Before
  public void load() {
    index = new DictionaryIndex();
    // Seven rows, matching the window copied in theWindowFollowsMovesPastItsLastRow.
    index.initialize(7);
  }

  private void seek(String text) {
    index.seek(new CharBuffer(text));
  }

  private String current() {
    return index.getCurrentWord().toString();
  }

  @Test
  public void seekFindsTheFirstWordNotBelowTheTextInTheSecondFile() {
    seek("hou");
    assertEquals("house", current());
    seek("hot");
    assertEquals("hot", current());
  }

  @Test
  public void moveCrossesTheFileBoundaryBothWays() {
    seek("green");
    index.move(1);
    assertEquals("hand", current());
    index.move(-1);
    assertEquals("green", current());
  }

  @Test
  public void moveGoesRoundFromTheLastWordToTheFirstAndBack() {
    seek("young");
    index.move(1);
    assertEquals("about", current());
    index.move(-1);
    assertEquals("young", current());
  }

  @Test
  public void aWordPastTheLastLeavesThePosition() {
    seek("milk");
    // A seek past the last word leaves the position on the previous match.
    seek("zoo");
    assertEquals("milk", current());
  }

  @Test
  public void theWindowFollowsMovesPastItsLastRow() {
    CharBuffer[] rows = new CharBuffer[7];
    // Nine moves from "about" reach "bag". Once the current word passes the last row, it sits in
    // the window's last row, with "animal" in the first row.
    for (int i = 0; i < 9; i++)
      index.move(1);
    index.copyWords(rows);
    assertEquals("bag", current());
    assertEquals("bag", rows[6].toString());
    assertEquals("animal", rows[0].toString());
  }

  @Test
  public void aLineWithNoTabHasAnEmptyKeyAndIsAllValue() throws IOException {
    DictLine line = new DictLine(4);
    // Without a tab the key is empty and the whole line, without its newline, becomes the value.
    line.readLine(new ByteArrayInputStream("no tab\n".getBytes()));
    assertEquals("", line.getText().toString());
    CharBuffer value = new CharBuffer();
    line.copyValueTo(value);
    assertEquals("no tab", value.toString());
  }
}
