/*
 * Static state and helpers shared across screens: bitmaps passed between activities, device info
 * fields, a preference editor, a connectivity check and a once-per-flag interstitial load.
 */
package com.pelvero.collagephotoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class UtilsFile {
    /**
     * The collage handed from HomeActivity to Home2Activity, and the edited picture handed from
     * Home2Activity to DetailActivity.
     */
    public static Bitmap mainBitmap, secondmainBitmap;
    public static String deviceName, deviceVersion, timezone;
    /**
     * Set by createPref; static, so any caller of createPref replaces the editor the others use.
     */
    public static SharedPreferences.Editor editor;

    /**
     * Must run before editor is used; each call makes a new editor for the default preferences.
     */
    public static void createPref(Context context) {
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no network, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Requests one interstitial per launch: the splash clears AdvFlag, the first screen online
     * sets it.
     */
    public static void loadAdvertisment(Context context) {
        // AdvFlag is 0 or missing when no ad has been requested since it was last cleared.
        if (hasConnection(context) && PreferenceManager.getDefaultSharedPreferences(context).getInt("AdvFlag", 0) == 0) {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            // Uses the key the singleton last loaded, so loadSettingValue must have run before
            // this.
            interstitialAd.setAdUnitId(SettingValue.getInstance(context).interstitialAdvKey);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown as soon as it loads, whatever screen is in front at that moment.
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // The flag is set when the request is made, not when the ad loads, so a failed load is
            // not retried.
            createPref(context);
            editor.putInt("AdvFlag", 1);
            // commit writes at once, so a second call in the same launch already sees 1.
            editor.commit();
        }
    }
}
