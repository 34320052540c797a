package com.melnovex.holybibleoffline;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.api.ApiServer;

/**
 * Runs the API stand-in for a test class and waits for the app's background calls.
 */
public class TestApi {

    /**
     * Starts the server on the given data file and points the remote config at it; call it
     * before the app starts (@BeforeClass).
     */
    public static ApiServer start(String dataFile) throws IOException {
        ApiServer server = ApiServer.start(new File(dataFile), new File("stubs/api/uploads"));
        System.setProperty("SERVER_URL", server.url() + "api/");
        System.setProperty("UPLOADS_URL", server.url() + "uploads");
        return server;
    }

    public static ApiServer start() throws IOException {
        return start("stubs/api/data.json");
    }

    /**
     * Runs the main looper, where Retrofit posts its callbacks, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
