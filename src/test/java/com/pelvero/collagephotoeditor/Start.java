/*
 * main runs the run test through JUnitCore and turns its outcome into the exit code, 0 on success
 * and 1 otherwise. run starts the stats server with the Host keys, plays the launch through
 * Host.launch, and starts the activity named by the returned intent. It then draws that activity's
 * decor view into a bitmap of the view's size and writes it as a PNG.
 */
package com.pelvero.collagephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvero.collagephotoeditor.Activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import statsserver.StatsServer;

/**
 * The start: runs the app in Robolectric, its host here, from the splash to the home screen, and
 * saves a picture of the home screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StatsServer server = Host.startServer();
        System.out.println("Screen: SplashActivity");
        FirstActivity home = Host.start(Host.launch(), FirstActivity.class);
        System.out.println("Screen: " + home.getClass().getSimpleName());
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path: target must already exist under the working directory, or
        // FileOutputStream throws FileNotFoundException.
        FileOutputStream out = new FileOutputStream("target/home.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved target/home.png");
        server.stop();
    }
}
