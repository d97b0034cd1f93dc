package com.pelvero.collagephotoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its SharedPreferences: the ad unit keys from the server, the rate
 * prompt state and whether the device registration has been accepted.
 */
public class SettingValue {
    private static SettingValue instance;
    SharedPreferences pref;

    public String str_bannerAdvKey = "bannerAdvKey";
    public String str_interstitialAdvKey = "interstitialAdvKey";
    public String str_nativeAdvKey = "nativeAdvKey";
    public String str_videoAdvKey = "videoAdvKey";
    public String str_isRateus = "isRateus";
    public String str_RateusCount = "RateusCount";
    public String str_RegistrationStatus = "RegistrationStatus";

    public static String bannerAdvKey = "";
    public String interstitialAdvKey, nativeAdvKey, videoAdvKey;
    /**
     * Sent with the device registration; nothing in the app sets it, so it stays "".
     */
    public String fcmToken;
    public boolean isRateus, RegistrationStatus;
    public int RateusCount;

    public static SettingValue getInstance(Context context) {
        if (instance == null) {
            instance = new SettingValue();
        }
        instance.pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return instance;
    }

    /**
     * Unset strings load as "", since Volley refuses a null request parameter.
     */
    public void loadSettingValue() {
        bannerAdvKey = pref.getString(str_bannerAdvKey, "");
        interstitialAdvKey = pref.getString(str_interstitialAdvKey, "");
        nativeAdvKey = pref.getString(str_nativeAdvKey, "");
        videoAdvKey = pref.getString(str_videoAdvKey, "");
        fcmToken = pref.getString("fcmToken", "");
        isRateus = pref.getBoolean(str_isRateus, false);
        RateusCount = pref.getInt(str_RateusCount, 0);
        RegistrationStatus = pref.getBoolean(str_RegistrationStatus, false);
    }

    public void saveSetting(String key, String value) {
        pref.edit().putString(key, value).commit();
    }

    public void saveSetting(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    public void saveSetting(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }
}
