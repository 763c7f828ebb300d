/*
 * Sends tracking events as JSON POSTs from a lazily made singleton. Each call hands its request to
 * one single-thread executor, so posts go out one at a time, in the order they were submitted, and
 * never on the caller's thread.
 */
package com.pririzo.track;

import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts tracking events as JSON, one at a time and in order, off the main thread.
 */
public class HttpUtil {
    static private String TAG = "HttpUtil";

    static private HttpUtil instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * synchronized makes two first callers on different threads get the same instance and the same
     * queue.
     */
    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Failures and answers other than 2xx are only logged.
     */
    public void sendPost(final String url, final JSONObject data) {
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                // The connect and read timeouts are 10 s each, so one stuck request holds up the
                // queue behind it for about 20 s at most.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    // The body is the JSON text encoded as UTF-8. Closing the stream with
                    // try-with-resources ends the body before the response is read.
                    out.write(data.toString().getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode waits for the server's answer. Any code from 200 to 299 is taken
                // as success.
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    Log.w(TAG, "POST " + url + " answered " + code);
                }
            } catch (IOException e) {
                Log.w(TAG, "POST " + url + " failed", e);
            } finally {
                if (connection != null) {
                    // Disconnecting in finally frees the connection whether the post succeeded or
                    // threw.
                    connection.disconnect();
                }
            }
        });
    }
}
