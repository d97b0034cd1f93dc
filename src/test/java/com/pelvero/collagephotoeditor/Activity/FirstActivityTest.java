/*
 * Robolectric tests of FirstActivity: device registration against a local stats server, the rate
 * prompt's launch count, the buttons' targets and the timer's cancel and restart with the
 * lifecycle.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.Api;
import com.pelvero.collagephotoeditor.Utils.SettingValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Timer;
import java.util.TimerTask;

import statsserver.StatsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * The same singleton the activity uses; loadSettingValue re-reads what the activity saved.
     */
    SettingValue settings = SettingValue.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Starts a new FirstActivity through Host each call; settings persist between calls within one
     * test.
     */
    FirstActivity launch() {
        return Host.start(new Intent(), FirstActivity.class);
    }

    @Test
    public void registersTheDeviceUntilTheServerAcceptsIt() throws Exception {
        // Opening and closing a socket frees a port that nothing listens on, so the first launch's
        // registration fails to connect.
        final StatsServer server = Host.startServer();
        String url = Api.baseurl;
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Api.baseurl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        launch();
        Host.idleFor(500);
        settings.loadSettingValue();
        // A failed request must leave the status unset, so the next launch tries again.
        assertFalse(settings.RegistrationStatus);

        // Back on the local server, the second launch must register.
        Api.baseurl = url;
        launch();
        Host.idleUntil(() -> server.devices().size() == 1);
        // The server records the serial number the app sent with the request.
        assertEquals("device-1", server.devices().get(0).get("serialnumber"));
        Host.idleUntil(() -> {
            settings.loadSettingValue();
            return settings.RegistrationStatus;
        });
        // With the status saved as true, a further launch sends no second registration.
        launch();
        Host.idleFor(500);
        assertEquals(1, server.devices().size());
    }

    @Test
    public void ratePromptShowsOnTheSixthLaunchUntilRated() {
        Host.offline();
        // The first five launches show no prompt; the sixth does.
        for (int i = 0; i < 5; i++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        FirstActivity home = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens a store page through a market URI.
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
        // After rating, six more launches show no new dialog, so the latest one stays the first
        // prompt.
        for (int i = 0; i < 6; i++) {
            launch();
            assertSame(prompt, ShadowDialog.getLatestDialog());
        }
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled, so a failed
     * schedule means it was cancelled; otherwise a no-op task is queued a minute out.
     */
    static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Host.offline();
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity home = controller.get();
        home.findViewById(R.id.camera).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.MyImage).performClick();
        assertEquals(SavedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.RateUs).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        // Stopping must cancel the timer, and restarting must install a new, live one.
        controller.pause().stop();
        assertTrue(cancelled(home.timer));
        controller.restart().resume();
        assertFalse(cancelled(home.timer));
    }
}
