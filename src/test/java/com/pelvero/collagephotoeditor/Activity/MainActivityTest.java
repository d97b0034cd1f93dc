/*
 * Checks the start screen's frame grid and its ad area: tapping a frame starts HomeActivity with
 * the tapped position in the POS extra, and an AdView is added only while a network is active.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappedFrameOpensTheCollageForIt() {
        Host.offline();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.grid);
        assertEquals(38, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The tapped position 5 travels as POS; -1 would mean the extra is absent.
        assertEquals(5, next.getIntExtra("POS", -1));
    }

    @Test
    public void adsOnlyWhenConnected() {
        // Robolectric reports an active network by default, so this first start is online; it must
        // add an AdView as the first child and store AdvFlag as 1.
        LinearLayout online = (LinearLayout) Host.start(new Intent(), MainActivity.class).findViewById(R.id.layoutAdv);
        assertTrue(online.getChildAt(0) instanceof AdView);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("AdvFlag", 0));

        // Offline, the ad area is hidden and gets no children.
        Host.offline();
        LinearLayout offline = (LinearLayout) Host.start(new Intent(), MainActivity.class).findViewById(R.id.layoutAdv);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(0, offline.getChildCount());
    }
}
