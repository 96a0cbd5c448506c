package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a resource's bytes as they are stored. The key names the packing of the
 * original art, which is not rebuilt here: the resources ship as plain PNGs.
 */
public final class ResourceLoader {

   public final byte[] load(String path, String key) {
      try {
         InputStream in = this.getClass().getResourceAsStream(path);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         int n;
         while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
         }
         in.close();
         return out.toByteArray();
      } catch (IOException e) {
         throw new WrappedException(e);
      }
   }
}
