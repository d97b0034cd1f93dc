package com.pelvero.collagephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.pelvero.collagephotoeditor.Activity.DetailActivity;
import com.pelvero.collagephotoeditor.Activity.SplashActivity;
import com.pelvero.collagephotoeditor.Utils.Api;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import statsserver.StatsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Android does around the app here: the stats server stand-in, the device id, the permission
 * dialog and the main looper.
 */
public class Host {
    public static final String[] KEYS = {"banner-1", "interstitial-1", "native-1", "video-1"};

    /** Starts the stats stand-in with keys for the name the splash sends and points Api.baseurl at it. */
    public static StatsServer startServer() throws Exception {
        StatsServer server = new StatsServer(Collections.singletonMap("Photo Collage", Arrays.asList(KEYS)));
        Api.baseurl = server.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return server;
    }

    /** Runs the main looper, letting real time pass for Volley's threads, until done holds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for about ms milliseconds of real time. */
    public static void idleFor(final long ms) throws Exception {
        final long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Launches the splash, plays its animations, grants what it asks for and returns the screen it opens. */
    public static Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(shadow.peekNextStartedActivity().getAction())) {
            answerPermissions(splash, true);
            idleUntil(() -> shadow.peekNextStartedActivity() != null);
        }
        return shadow.getNextStartedActivity();
    }

    /** The system's permission dialog: answers the pending request, granting or denying all. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        String[] names = shadow.getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:",
                shadow.getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, answer);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Saves a picture through DetailActivity and returns the folder it was saved in. */
    public static File save() throws Exception {
        UtilsFile.secondmainBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        start(new Intent(), DetailActivity.class).findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(2);
        return Environment.getExternalStorageDirectory().listFiles(File::isDirectory)[0];
    }

    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
