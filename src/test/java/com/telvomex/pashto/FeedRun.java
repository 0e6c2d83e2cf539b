/*
 * Runs the feed screen once without assertions: it borrows AppTest's server setup and helpers,
 * waits for the first feed row, prints the rows then attached, and draws the whole window into a
 * bitmap saved as a PNG. Native graphics mode makes Robolectric draw real pixels, and since PNG is
 * lossless the quality argument of 100 changes nothing.
 */
package com.telvomex.pashto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's run (`mvn -B test -Dtest=FeedRun`): prints the feed's rows and saves target/feed.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedRun {

    @Test
    public void run() throws Exception {
        AppTest host = new AppTest();
        host.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Feed rows: " + AppTest.rows(AppTest.list(activity, R.id.recyclerView, 1), R.id.nameHomeTV));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/feed.png"));
        host.stopServer();
    }
}
