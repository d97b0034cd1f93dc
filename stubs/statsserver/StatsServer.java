// Stand-in for the app's stats/ad-key server behind Api.baseurl (cannot be had): a small local
// HTTP server answering "getappadvkey" and "newdevice" form POSTs with JSON.
package statsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Listens on a loopback port from start() and reads each request body as a URL-encoded form; the
 * last path segment picks the reply: "getappadvkey" returns the key list held for the posted
 * application_name, or success "false" if there is none, "newdevice" records the form for
 * devices(), and anything else gets 404.
 */
public class StatsServer {
    private final Map<String, List<String>> keysByApp;
    private final List<Map<String, String>> devices = new ArrayList<>();
    private HttpServer server;

    /** keysByApp: application_name -> [banner, interstitial, native, video] */
    public StatsServer(Map<String, List<String>> keysByApp) { this.keysByApp = keysByApp; }

    /** Starts on a free port of 127.0.0.1 and returns the base url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException { answer(exchange); }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Map<String, String>> devices() {
        synchronized (devices) { return new ArrayList<>(devices); }
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), json = null;
        String op = path.substring(path.lastIndexOf('/') + 1);
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        if (op.equals("getappadvkey")) {
            List<String> keys = keysByApp.get(form.get("application_name"));
            json = keys == null ? "{\"success\":\"false\"}" : "{\"success\":\"true\",\"data\":" + new JSONArray(keys) + "}";
        } else if (op.equals("newdevice")) {
            synchronized (devices) { devices.add(form); }
            json = "{\"success\":\"true\"}";
        }
        if (json == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = json.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
