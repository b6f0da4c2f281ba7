// Stand-in for the Nimbus ad server: an HTTP server on 127.0.0.1 (a free port) that takes NimbusAdManager's
// JSON request and answers with an ad (its markup) for a position it holds and with a no bid (204) for any other.
package nimbus.adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NimbusAdServer implements Closeable {
    private final Map<String, String> ads;
    private final HttpServer server;

    /** ads: the markup of the ad held for each position. */
    public NimbusAdServer(Map<String, String> ads) throws IOException {
        this.ads = ads;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rta", this::answer);
        server.start();
    }

    /** The URL to set as Nimbus.endpoint. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/rta";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String position = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("position").getAsString();
        String markup = ads.get(position);
        if (markup == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            JsonObject ad = new JsonObject();
            ad.addProperty("position", position);
            ad.addProperty("markup", markup);
            byte[] body = ad.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
