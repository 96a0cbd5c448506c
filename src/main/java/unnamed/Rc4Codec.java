/*
 * RC4 stream cipher plus Base64 helpers. The constructor runs the RC4 key schedule once into
 * state. encrypt and decrypt each copy that state and XOR the same keystream over the input, so
 * they do the same thing, and each call restarts the keystream from its beginning. decodeBase64
 * returns a String whose chars carry byte values 0..255.
 */
package unnamed;

public class Rc4Codec {
   private byte[] state;

   public Rc4Codec(String key) {
      // Key bytes come from the platform's default charset.
      byte[] keyBytes = key.getBytes();
      this.state = new byte[256];

      int j;
      for(j = 0; j < 256; ++j) {
         this.state[j] = (byte)j;
      }

      int keyIndex = 0;
      int i = 0;

      for(j = 0; j < 256 && keyBytes.length > 0; ++j) {
         // Java bytes are signed, so the sum can be negative; masking with 255 keeps the swap
         // index in 0..255.
         i = keyBytes[keyIndex] + this.state[j] + i & 255;
         byte tmp = this.state[j];
         this.state[j] = this.state[i];
         this.state[i] = tmp;
         keyIndex = (keyIndex + 1) % keyBytes.length;
      }

   }

   public final byte[] encrypt(byte[] data) {
      int i = 0;
      int j = 0;
      int len = data.length;
      byte[] s = new byte[256];
      byte[] result = new byte[len];
      // Works on a copy so that the keyed state stays untouched and the same codec can be reused
      // for any number of calls.
      System.arraycopy(this.state, 0, s, 0, s.length);

      for(int k = 0; k < len; ++k) {
         i = i + 1 & 255;
         j = j + s[i] & 255;
         byte tmp = s[i];
         s[i] = s[j];
         s[j] = tmp;
         // The keystream byte is picked at (s[i] + s[j]) mod 256; the mask again corrects for
         // signed bytes.
         int k1 = s[i] + s[j] & 255;
         result[k] = (byte)(data[k] ^ s[k1]);
      }

      return result;
   }

   public final byte[] decrypt(byte[] data) {
      int i = 0;
      int j = 0;
      int len = data.length;
      byte[] s = new byte[256];
      byte[] result = new byte[len];
      System.arraycopy(this.state, 0, s, 0, s.length);

      for(int k = 0; k < len; ++k) {
         i = i + 1 & 255;
         j = j + s[i] & 255;
         byte tmp = s[i];
         s[i] = s[j];
         s[j] = tmp;
         int k1 = s[i] + s[j] & 255;
         result[k] = (byte)(data[k] ^ s[k1]);
      }

      return result;
   }

   public Rc4Codec() {
   }

   public static String decodeBase64(String s) {
      if (s != null && s.length() > 0) {
         int length = s.length();

         int padding;
         // Counts the trailing '=' padding characters.
         for(padding = 0; s.charAt(length - 1 - padding) == '='; ++padding) {
         }

         // The buffer capacity equals the decoded byte count: 8 chars with one '=' give 8*6/8 - 1
         // = 5.
         StringBuffer encodedBytes = new StringBuffer((length * 6 >> 3) - padding);
         int capacity = 0;

         for(int p = 0; capacity < length; capacity += 4) {
            // Each group of 4 chars packs 24 bits, first char most significant; '=' maps to 63,
            // but its bits fall in bytes that are skipped.
            int bytes = (base64Value(s.charAt(capacity)) << 18) + (base64Value(s.charAt(capacity + 1)) << 12) + (base64Value(s.charAt(capacity + 2)) << 6) + base64Value(s.charAt(capacity + 3));

            // Stopping at the capacity drops the padding bytes: in the 5-byte example the second
            // group adds only 2 of its 3 bytes.
            for(int i = 0; i < 3 && p + i < encodedBytes.capacity(); ++i) {
               encodedBytes.append((char)(bytes >> 8 * (2 - i) & 255));
            }

            p += 3;
         }

         return encodedBytes.toString();
      } else {
         return "";
      }
   }

   /**
    * Maps a Base64 alphabet char to its 6-bit value: 'A'..'Z' give 0..25, 'a'..'z' 26..51,
    * '0'..'9' 52..61, '+' 62, and any other char 63.
    */
   public static int base64Value(int character) {
      if (character >= 'A' && character <= 'Z') {
         return character - 65;
      } else if (character >= 'a' && character <= 'z') {
         return character + 26 - 97;
      } else if (character >= '0' && character <= '9') {
         return character + 52 - 48;
      } else {
         return character == '+' ? 62 : 63;
      }
   }

   /**
    * Inverse of base64Value: keeps the low 6 bits and returns the alphabet char code, so 27 gives
    * 'b' (27+97-26=98).
    */
   public static int base64Char(int value) {
      value &= 63;
      if (value < 26) {
         return value + 65;
      } else if (value < 52) {
         return value + 97 - 26;
      } else if (value < 62) {
         return value + 48 - 52;
      } else {
         return value == 62 ? 43 : 47;
      }
   }
}
