package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Serves a small PNG at every path from 127.0.0.1, in place of the wallpaper host. */
class ImageServer {
    final List<String> requestedPaths = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private volatile byte[] png;
    private volatile CountDownLatch held;

    ImageServer(int width, int height) throws IOException {
        setImage(width, height);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedPaths.add(exchange.getRequestURI().getPath());
            CountDownLatch latch = held;
            if (latch != null) {
                try {
                    latch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] body = png;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    void setImage(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
    }

    /** As many links as the app has, link i being /i.png on this server. */
    String[] links(int count) {
        String[] links = new String[count];
        for (int i = 0; i < count; i++) {
            links[i] = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + i + ".png";
        }
        return links;
    }

    /** From now on answers wait for release(), or 5 s at most, as on a slow network. */
    void hold() {
        held = new CountDownLatch(1);
    }

    void release() {
        held.countDown();
    }

    void stop() {
        server.stop(0);
    }

    /**
     * Glide, and the preview's save and download, work on their own threads and post to the paused
     * main looper: idle it until done.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
