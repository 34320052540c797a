package com.melnovex.holybibleoffline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melnovex.holybibleoffline.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.api.ApiServer;

/**
 * The start (README): runs the API stand-in, starts the app from its splash as a phone would, and
 * saves the screen it reaches as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static ApiServer server;

    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.start();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = AppTest.launch();
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
