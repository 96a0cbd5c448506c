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

  public static String[] split(String paramString1, String paramString2, int paramInt)
  {
    if ((paramString2 == null) || (paramString2.length() == 0))
      return new String[] { paramString1 };
    if (paramString1 == null)
      return new String[0];
    StringBuffer localStringBuffer = new StringBuffer();
    Vector localVector = new Vector();
    char[] arrayOfChar = paramString1.toCharArray();
    int i = 0;
    boolean bool = false;
    for (int j = 0; j < arrayOfChar.length; j++)
    {
      String str;
      if ((j + paramString2.length() <= arrayOfChar.length) && (i < 2147483647) && ((str = new String(arrayOfChar, j, paramString2.length())).equals(paramString2)))
      {
        localVector.addElement(localStringBuffer.toString());
        localStringBuffer.setLength(0);
        bool = true;
        i++;
        j += paramString2.length() - 1;
      } else {
        localStringBuffer.append(arrayOfChar[j]);
        bool = false;
      }
    }
    if (localStringBuffer.length() > 0)
      localVector.addElement(localStringBuffer.toString());
    String[] arrayOfString = new String[localVector.size()];
    for (int k = 0; k < arrayOfString.length; k++)
      arrayOfString[k] = ((String)localVector.elementAt(k));
    return arrayOfString;
  }

  public StringSplitter(Holder paramTextSource, DictLine paramDictLine)
  {
    this.line = paramDictLine;
  }
}
