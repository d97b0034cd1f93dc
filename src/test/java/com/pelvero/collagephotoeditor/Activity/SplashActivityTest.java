/*
 * Checks the launch screen end to end: once permissions are granted it opens FirstActivity, after
 * saving four ad keys fetched from the stats server into SettingValue. It must still open
 * FirstActivity when the fetch fails in any of four ways. Host.launch plays the splash and grants
 * what it asks, so each assertOpensHome is one full launch. A separate test follows the permission
 * dialog, where a denial with a rationale asks again and one without ends the splash.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.Utils.Api;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;

import statsserver.StatsServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    SettingValue settings = SettingValue.getInstance(app);

    void assertOpensHome() throws Exception {
        assertEquals(FirstActivity.class.getName(), Host.launch().getComponent().getClassName());
    }

    @Test
    public void launchSavesTheServersKeysAndOpensHome() throws Exception {
        Host.startServer();
        // AdvFlag starts at 1 so that the reset to 0 after the launch can be seen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("AdvFlag", 1).commit();
        assertOpensHome();
        settings.loadSettingValue();
        // Keys are compared in the order banner, interstitial, native, video, matching Host.KEYS;
        // bannerAdvKey is static while the others are read from the instance.
        assertArrayEquals(Host.KEYS, new String[]{SettingValue.bannerAdvKey, settings.interstitialAdvKey, settings.nativeAdvKey, settings.videoAdvKey});
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("AdvFlag", 1));
    }

    @Test
    public void deniedPermissionIsAskedAgainUntilNeverAskIsChosen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        // Waits until the splash has started its permission request.
        Host.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // With a rationale to show, a denial must be answered by asking again.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Host.answerPermissions(splash, false);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.peekNextStartedActivity().getAction());
        Host.idleFor(300);

        // Without a rationale, a denial opens nothing and the splash finishes.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        Host.answerPermissions(splash, false);
        assertNull(shadow.getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedKeyFetchStillOpensHome() throws Exception {
        Host.startServer();
        // Binding port 0 takes a free port, and closing it leaves a port where the connection is
        // refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Api.baseurl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        assertOpensHome();

        // A server that holds no keys for any app name.
        Api.baseurl = new StatsServer(Collections.<String, java.util.List<String>>emptyMap()).start();
        assertOpensHome();

        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            // The length 8 matches the 8-byte body: a valid HTTP reply that is not JSON.
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes());
            exchange.close();
        });
        bad.start();
        Api.baseurl = "http://127.0.0.1:" + bad.getAddress().getPort() + "/";
        assertOpensHome();
        bad.stop(0);

        Host.offline();
        assertOpensHome();
        settings.loadSettingValue();
        // None of the failed launches stored a banner key, so the key read back is empty.
        assertEquals("", SettingValue.bannerAdvKey);
    }
}
