/*
 * Posts a NimbusRequest as JSON to the configured endpoint on a new thread and parses a 200 reply
 * into a NimbusResponse. No-bid, HTTP, I/O and JSON failures are each turned into a NimbusError
 * with a matching ErrorType. Each request ends in exactly one listener call, unless that call
 * itself throws.
 */
package com.valtator;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtator.render.Renderer;
import com.valtator.request.NimbusRequest;
import com.valtator.request.NimbusResponse;
import com.valtator.request.RequestManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NimbusAdManager implements RequestManager {
    /**
     * One Gson instance is shared across request threads, which is fine because Gson is
     * thread-safe.
     */
    static final Gson GSON = new Gson();

    public NimbusAdManager() {
    }

    /** Sends the request to {@link Nimbus#endpoint} off the main thread; the listener is called on that thread. */
    @Override
    public void makeRequest(Context context, NimbusRequest request, RequestManager.Listener listener) {
        // Each call starts a new thread and uses no pool, so concurrent requests run in parallel.
        new Thread(() -> {
            try {
                // A RuntimeException thrown by either listener method is not caught here and ends
                // the thread.
                listener.onAdResponse(send(request));
            } catch (NimbusError error) {
                listener.onError(error);
            }
        }, "Nimbus request").start();
    }

    /**
     * A malformed endpoint raises MalformedURLException, which is an IOException, so it reaches
     * the caller as NETWORK_ERROR.
     */
    static NimbusResponse send(NimbusRequest request) throws NimbusError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Nimbus.endpoint).openConnection();
            // Enabling output makes HttpURLConnection send the request as a POST instead of a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The body stream is closed before getResponseCode, which completes the request and
            // reads the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NO_CONTENT) {
                throw new NimbusError(NimbusError.ErrorType.NO_BID, "No bid for position: " + request.position, null);
            }
            // Any status other than 200 and 204 is a SERVER_ERROR; for example, 201 or 302 is
            // rejected here.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new NimbusError(NimbusError.ErrorType.SERVER_ERROR, "Ad server answered " + status, null);
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson returns null for an empty body, so onAdResponse can receive a null
                // response.
                return GSON.fromJson(in, NimbusResponse.class);
            }
        } catch (IOException e) {
            throw new NimbusError(NimbusError.ErrorType.NETWORK_ERROR, "Ad request failed: " + e.getMessage(), e);
        } catch (JsonParseException e) {
            // JsonParseException covers JsonSyntaxException, which a malformed body raises.
            throw new NimbusError(NimbusError.ErrorType.SERVER_ERROR, "Ad server sent an unreadable response", e);
        } finally {
            // The connection is null only when building the URL or opening the connection failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Combines the request and render callbacks so one object can follow an ad from response to
     * display.
     */
    public interface Listener extends RequestManager.Listener, Renderer.Listener {
    }
}
