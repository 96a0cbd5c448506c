/*
 * Splits a string on each occurrence of a literal separator and returns the pieces as an array.
 * Each piece is built in a StringBuffer and collected in a Vector before copying. The same class
 * also carries line, previous and next fields.
 */
package unnamed;

import java.util.Vector;

public class StringSplitter
{
  public DictLine line;
  public StringSplitter previous;
  public StringSplitter next;

  public StringSplitter()
  {
  }

  /**
   * The int argument is never read. Splitting "a,,b" on "," yields "a", "", "b", while "a," yields
   * only "a", since a trailing piece is kept only when non-empty. A null or empty separator
   * returns the text unsplit.
   */
  public static String[] split(String text, String separator, int unused)
  {
    if ((separator == null) || (separator.length() == 0))
      return new String[] { text };
    if (text == null)
      return new String[0];
    StringBuffer buffer = new StringBuffer();
    Vector parts = new Vector();
    char[] chars = text.toCharArray();
    int i = 0;
    for (int j = 0; j < chars.length; j++)
    {
      if ((j + separator.length() <= chars.length) && (i < Integer.MAX_VALUE) && (new String(chars, j, separator.length()).equals(separator)))
      {
        parts.addElement(buffer.toString());
        buffer.setLength(0);
        i++;
        // The match covered separator.length() chars, and the loop increment supplies the last
        // step past them.
        j += separator.length() - 1;
      } else {
        buffer.append(chars[j]);
      }
    }
    if (buffer.length() > 0)
      parts.addElement(buffer.toString());
    String[] result = new String[parts.size()];
    for (int k = 0; k < result.length; k++)
      result[k] = ((String)parts.elementAt(k));
    return result;
  }

  /**
   * The ring argument is not stored, so previous and next stay null.
   */
  public StringSplitter(Holder ring, DictLine line)
  {
    this.line = line;
  }
}
