// Stand-in for the app's servers (media-host.example, content-host.example, articles.example and
// app-server.example), which can't be had here. It answers the app's requests from the data files
// in stubs/server/data: article pages of ten, the article count, article images and pages, and the
// theatres. A hosts file (target/hosts, given by -Djdk.net.hosts.file) points those names here.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    static final File DATA = new File("stubs/server/data");
    private static HttpServer server;

    /** Starts the server on 127.0.0.1 at port (0: any free one), once; returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().normalize().getPath();
        try {
            if (path.equals("/yoga/getlist.php")) {
                JSONArray articles = json("articles.json");
                int from = Integer.parseInt(form(exchange, "request"));
                JSONArray list = new JSONArray();
                for (int i = from; i < from + 10 && i < articles.length(); i++) {
                    list.put(articles.get(i));
                }
                send(exchange, 200, new JSONObject().put("list", list).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/geographyofindia/checknewaritcle.php")) {
                JSONObject count = new JSONObject().put("count", String.valueOf(json("articles.json").length()));
                send(exchange, 200, new JSONObject().put("list", new JSONArray().put(count)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/admin/Theatreinfo.php")) {
                send(exchange, 200, new JSONObject().put("theatres", json("theatres.json")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/yoga/articles/") && new File(DATA, path).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(DATA, path).toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JSONArray json(String name) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
    }

    /** The value of one field of a form-encoded request body, null when it is missing. */
    static String form(HttpExchange exchange, String field) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(field)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
