/*
 * Stand-in for the vendor's report server, which can't be had here. It listens on
 * localhost, prints every report it receives and answers 200.
 * Run: java stubs/ReportServer.java [port]   (default 8099)
 */

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class ReportServer {
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      InputStream in = exchange.getRequestBody();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      for (int n; (n = in.read(buffer)) != -1; ) {
        body.write(buffer, 0, n);
      }
      System.out.println("report to " + exchange.getRequestURI() + ":\n" + body.toString("UTF-8"));
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    System.out.println("report server listening on http://localhost:" + port + "/");
  }
}
