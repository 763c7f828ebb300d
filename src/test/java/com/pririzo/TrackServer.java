/*
 * Runs a local HTTP server and points AppTrack's tracking at it, so tests can read each posted
 * event. Bodies are parsed as JSON into a blocking queue. next waits up to 10 s for the next one,
 * and stop shuts the server down.
 */
package com.pririzo;

import com.pririzo.track.AppTrack;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An event server on 127.0.0.1 that AppTrack.trackUri is pointed at; it keeps each JSON body. */
class TrackServer {
    final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();
    HttpServer http;

    static TrackServer start() throws Exception {
        TrackServer server = new TrackServer();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", exchange -> {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                server.events.add(new JSONObject(body));
                // A length of -1 sends the 200 with no body.
                exchange.sendResponseHeaders(200, -1);
            } catch (Exception e) {
                // A body that is not JSON gets a 400 and is not kept.
                exchange.sendResponseHeaders(400, -1);
            }
            exchange.close();
        });
        server.http.start();
        // The private static trackUri is set by reflection. It keeps pointing at this server after
        // stop, until another start changes it.
        Field uri = AppTrack.class.getDeclaredField("trackUri");
        uri.setAccessible(true);
        uri.set(null, "http://127.0.0.1:" + server.http.getAddress().getPort() + "/event");
        return server;
    }

    /** The next event that arrives, or null after 10 s. */
    JSONObject next() throws InterruptedException {
        return events.poll(10, TimeUnit.SECONDS);
    }

    void stop() {
        http.stop(0);
    }
}
