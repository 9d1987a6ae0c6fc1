/*
 * Runs the JDK HttpServer on a free local port so tests can send real Volley requests. The handler
 * runs on the server's threads, so lastBody is volatile for the test thread to read.
 * idleMainLooperUntil lets Robolectric's paused main looper deliver responses while the test
 * polls.
 */
package com.galnetor.freedishremote;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** An HTTP server on 127.0.0.1 for the tests: answers every request with one body and keeps the last request body. */
class FeedServer {
    private final HttpServer server;
    volatile String lastBody;

    FeedServer(final String body) throws IOException {
        // Port 0 asks the system for a free port, which url reads back; a backlog of 0 selects the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // The request body is read in full before answering; lastBody is empty for a GET.
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(received);
            }
            lastBody = received.toString("UTF-8");
            byte[] answer = body.getBytes("UTF-8");
            // The length is the UTF-8 byte count, not the character count: "ä" is one character
            // but 2 bytes.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void stop() {
        server.stop(0);
    }

    /** Idles the main looper, where Volley delivers, until done holds or ten seconds pass. */
    static void idleMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Sleeps 10 ms between idles so the network thread can finish. On timeout it returns
        // quietly, so callers must assert afterwards.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
