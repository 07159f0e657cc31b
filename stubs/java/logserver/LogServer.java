// Stand-in for the ES log server, which can't be had: an HTTP server on localhost at the port of
// the manifest's es_log_server_url, answering each upload with 200 and printing each entry.
package logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogServer {
    /** Every entry received, in order: log_type, content and create_time. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private LogServer(HttpServer server) {
        this.server = server;
    }

    /** The port of es_log_server_url in src/main/AndroidManifest.xml. */
    public static int port() throws IOException {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("es_log_server_url\"\\s+android:value=\"http://localhost:(\\d+)/")
                .matcher(manifest);
        if (!m.find()) {
            throw new IOException("no es_log_server_url on localhost in the manifest");
        }
        return Integer.parseInt(m.group(1));
    }

    public static LogServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
        LogServer logServer = new LogServer(server);
        server.createContext("/", logServer::handle);
        server.start();
        return logServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code = 200;
            try {
                JSONArray entries = new JSONArray(body);
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    received.add(entry);
                    System.out.println("[es log server] " + entry.optString("log_type") + " "
                            + entry.optString("content"));
                }
            } catch (JSONException e) {
                // A body that is not a JSON array of objects gets 400, not 200, and entries read
                // before the bad one stay in received.
                code = 400;
            }
            exchange.sendResponseHeaders(code, -1);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[es log server] listening on localhost:" + port());
    }
}
