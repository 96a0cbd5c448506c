/*
 * Keeps trial and registration data in the record store named "Registry", with every record
 * encrypted by Rc4Codec. load writes record 1, a seed taken from a platform property or chosen at
 * random, when the store is empty. check appends a name, a code and optionally the platform
 * property once the code matches lookup of the name. getCount, getWord, getReading and
 * getFourthSlot decrypt records 1 to 4. reset deletes the store and reopens it empty.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class TrialRegistry
{
  private RegistryStore rs;
  private Rc4Codec cipher;
  private PlatformProperties idGenerator = new PlatformProperties();

  private String seed;

  public TrialRegistry()
  {
    this.cipher = new Rc4Codec(Rc4Codec.decodeBase64(""));
    this.seed = PlatformProperties.readPlatformProperty();
    this.rs = new RegistryStore();
    // recordStoreName is static, so it is assigned before each open, here and in reset.
    RegistryStore.recordStoreName = "Registry";
    this.rs.open();
  }

  public final void load()
  {
    if ((this.seed == null) || ((this.seed == "") | (this.seed == "0") | (this.seed == "null") | (this.seed.length() == 0)))
    {
      Random localRandom = new Random();
      localRandom.setSeed(System.currentTimeMillis());
      // The long product is truncated to int, so its sign can be either and is flipped when
      // negative.
      int i = (int)(9L * localRandom.nextLong() + 1L);
      if (i < 0)
        i = -i;
      this.seed = new StringBuffer().append(i).append("").toString();
    }
    else {
      // Otherwise the stored seed is the platform property reversed.
      this.seed = new StringBuffer(this.seed).reverse().toString();
    }

    if (this.rs.size() == 0)
    {
      // A seed of 10 or more chars is cut to its first 8, so "1234567890" is stored as "12345678";
      // seeds of 8 or 9 chars stay whole.
      if (this.seed.length() >= 10)
        this.seed = this.seed.substring(0, 8);
      byte[] arrayOfByte = this.cipher.encrypt(this.seed.getBytes());
      this.rs.addRecord(arrayOfByte);
    }
  }

  /**
   * Returns 0 when the store is empty. Otherwise it reads the decrypted record 1 as a base-10
   * number.
   */
  public final int getCount()
  {
    int i = 0;
    try
    {
      if (this.rs.size() > 0)
        i = Integer.parseInt(new String(this.cipher.decrypt(this.rs.readRecord(1)), "UTF-8"), 10);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
    }
    return i;
  }

  public final String lookup(String paramString)
  {
    String str;
    if ((paramString != null) && (paramString.length() > 0))
    {
      // base64-style encoding of the input before it is hashed
      int j = paramString.length();
      // Each pass consumes up to three chars and emits four, padding with '=' for missing ones, so
      // (j/3+1)*4 always has room.
      StringBuffer localStringBuffer = new StringBuffer((j / 3 + 1) << 2);
      for (int k = 0; k < j; k++)
      {
        localStringBuffer.append((char)Rc4Codec.base64Char(paramString.charAt(k) >> 2));
        int m = paramString.charAt(k) << 4;
        k++;
        if (k < j)
          m |= paramString.charAt(k) >> 4;
        localStringBuffer.append((char)Rc4Codec.base64Char(m));
        if (k < j)
        {
          int n = paramString.charAt(k) << 2;
          k++;
          if (k < j)
            n |= paramString.charAt(k) >> 6;
          localStringBuffer.append((char)Rc4Codec.base64Char(n));
        }
        else
        {
          k++;
          localStringBuffer.append('=');
        }
        if (k < j)
          localStringBuffer.append((char)Rc4Codec.base64Char(paramString.charAt(k)));
        else
          localStringBuffer.append('=');
      }
      str = localStringBuffer.toString();
    }
    else
    {
      str = "";
    }

    int i;
    // The hash is made nonnegative, divided by base64Char of the stored count, and joined with two
    // more parts to form the expected code.
    if ((i = str.hashCode()) < 0)
      i = -i;
    i /= Rc4Codec.base64Char(getCount());
    return i + Rc4Codec.decodeBase64("") + 2 * Rc4Codec.base64Char(i);
  }

  public final boolean check(String paramString1, String paramString2)
  {
    // A code is accepted only while the store holds at most one record, so registration writes
    // once. Later calls return true whenever two or more records exist, whatever the arguments.
    if ((paramString2.compareTo(lookup(paramString1)) == 0) & (this.rs.size() <= 1))
    {
      this.rs.addRecord(this.cipher.encrypt(paramString1.getBytes()));
      this.rs.addRecord(this.cipher.encrypt(paramString2.getBytes()));
      String str;
      // The property is written as an extra record only when it is non-null and non-empty.
      if (((str = PlatformProperties.readPlatformProperty()) != null) && ((str != "") & (str != "0") & (str != "null") & (str.length() != 0)))
      {
        str = PlatformProperties.readPlatformProperty();
        this.rs.addRecord(this.cipher.encrypt(str.getBytes()));
      }
      return true;
    }

    return this.rs.size() >= 2;
  }

  public final String getWord()
  {
    String str = "";
    try
    {
      if (this.rs.size() >= 2)
        str = new String(this.cipher.decrypt(this.rs.readRecord(2)), "UTF-8");
    } catch (Exception localException) {
    }
    return str;
  }

  public final String getReading() {
    String str = "";
    try {
      if (this.rs.size() >= 3)
        str = new String(this.cipher.decrypt(this.rs.readRecord(3)), "UTF-8");
    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
    }
    return str;
  }

  public final String getFourthSlot() {
    String str = "";
    try {
      if (this.rs.size() >= 4)
        str = new String(this.cipher.decrypt(this.rs.readRecord(4)), "UTF-8");
    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
    }
    return str;
  }

  public final void reset()
  {
    // The store is deleted before the handle is closed and reopened, so the next load writes a new
    // record 1.
    RegistryStore.deleteStore();
    this.rs.close();
    RegistryStore.recordStoreName = "Registry";
    this.rs.open();
  }
}
