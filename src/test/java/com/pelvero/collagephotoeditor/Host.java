package com.pelvero.collagephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.pelvero.collagephotoeditor.Activity.SplashActivity;
import com.pelvero.collagephotoeditor.Utils.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

    /** Launches the splash, plays its animations, grants what it asks for and waits for the screen it opens. */
    public static Intent launch() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity splash = shadowOf(activity);
        idleUntil(() -> splash.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = splash.getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = splash.getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
