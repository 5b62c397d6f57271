package studio;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the studio's game server (www.studio.example), which cannot be had here. It
 * answers 200 to each request and prints and keeps one line a request with what it says:
 * a registration's device and name, or an access's device, session and IN or OUT.
 * Start it with: java stubs/studio/StudioServer.java
 */
public class StudioServer {
    public static final List<String> requests = new CopyOnWriteArrayList<String>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String kind = exchange.getRequestURI().getPath().endsWith("/userRegDetail.php") ? "registration: " : "access: ";
            String line = kind + exchange.getRequestURI().getQuery();
            System.out.println(line);
            requests.add(line);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(80);
    }
}
