package unnamed;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts reports to the vendor's server. The address the callers pass is hidden,
 * so the server's URL comes from the "reporter.url" system property and the
 * address is appended to it.
 */
public final class Reporter {

   /** Returns whether the server took the text (HTTP 200); any failure gives false. */
   public final boolean send(String text, String address) {
      String server = System.getProperty("reporter.url");
      if (server == null) {
         return false;
      }
      HttpConnection connection = null;
      try {
         connection = (HttpConnection) Connector.open(server + address);
         connection.setRequestMethod(HttpConnection.POST);
         connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
         OutputStream out = connection.openOutputStream();
         out.write(text.getBytes("UTF-8"));
         out.close();
         return connection.getResponseCode() == HttpConnection.HTTP_OK;
      } catch (Exception e) {
         System.out.println(e);
         return false;
      } finally {
         try {
            if (connection != null) {
               connection.close();
            }
         } catch (Exception e) {
         }
      }
   }
}
