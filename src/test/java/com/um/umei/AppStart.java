package com.um.umei;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.um.umei.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The app's start, as its host would run it (not a test; see README): starts the stand-in server unless one listens
 * on the proxy port, launches MyApplication + MainActivity, waits for the picture tab's albums, prints the texts on
 * screen and writes target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        int port = Integer.getInteger("http.proxyPort", 18089);
        StandInServer server = null;
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            System.out.println("stand-in server already listening on " + port);
        } catch (IOException e) {
            server = StandInServer.start(port);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView albums = main.findViewById(R.id.rv_recommend);
        AppTestBase.waitUntil(() -> albums.getAdapter().getItemCount() > 0);
        // let Glide draw the covers
        long end = System.currentTimeMillis() + 2000;
        AppTestBase.waitUntil(() -> System.currentTimeMillis() > end);

        View root = main.getWindow().getDecorView();
        for (String text : AppTestBase.texts(root)) {
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }
}
