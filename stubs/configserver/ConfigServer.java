/*
 * Stand-in for the Primis config server, which can't be reached from here. It serves, over HTTPS on
 * 127.0.0.1 (a free port), GET /live/liveSdkConfig.php?p=android&s=PLACEMENT: the web configuration of that
 * placement from placements.json beside this file, or 404 for a placement it doesn't hold. Its certificate
 * (config-server.p12, for 127.0.0.1) is trusted by the test run through trust.p12. The player reaches it
 * through its own setting, the additional param customServerPrimisSdk=127.0.0.1:PORT.
 */
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ConfigServer {
    private static final String FOLDER = "stubs/configserver/";
    private static final char[] PASSWORD = "configserver".toCharArray();

    private final HttpsServer server;
    private final JsonObject placements;

    private ConfigServer(HttpsServer server, JsonObject placements) {
        this.server = server;
        this.placements = placements;
    }

    /** Starts the server; the player points at it with customServerPrimisSdk={@link #host()}. */
    public static ConfigServer start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(FOLDER + "config-server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        JsonObject placements = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(FOLDER + "placements.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        ConfigServer configServer = new ConfigServer(https, placements);
        https.createContext("/live/liveSdkConfig.php", configServer::handle);
        https.start();
        return configServer;
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String placement = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals("s") && keyValue.length == 2) {
                placement = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        JsonElement configuration = placement == null ? null : placements.get(placement);
        byte[] body = (configuration == null ? "{\"error\":\"unknown placement\"}" : configuration.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(configuration == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
