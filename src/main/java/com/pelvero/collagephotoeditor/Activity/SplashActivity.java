/*
 * Runs the launch screen. It sets up crash reporting and settings, plays two animations, and then
 * makes progress wait on runtime permissions before it fetches ad unit keys and opens
 * FirstActivity. The end of the logo animation calls checkPermission: if every permission is
 * granted, getAdvKey runs; otherwise the system dialog appears, and onRequestPermissionsResult
 * retries, continues or closes. getAdvKey posts to a remote endpoint when a connection exists and
 * stores four returned keys on success. Each of its paths writes AdvFlag 0 and calls
 * startHomeActivity, which opens FirstActivity after two seconds and closes the splash.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.Api;
import com.pelvero.collagephotoeditor.Utils.CustomRequest;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code that onRequestPermissionsResult matches to recognize this activity's own
     * permission request.
     */
    private static final int PERMISSION_CODE = 111;

    Context con;

    /**
     * The permissions that are checked and requested together; the flow continues only when all of
     * them are granted.
     */
    private String[] permission;

    SettingValue settingValue;
    TextView txtHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        con = this;
        // Crash reporting starts before the rest of setup, so failures later in startup are
        // reported.
        Fabric.with(con, new Crashlytics());

        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();

        txtHeader = (TextView)findViewById(R.id.txtHeader);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "amazr.ttf");
        txtHeader.setTypeface(custom_font);

        // ACCESS_NETWORK_STATE appears twice; checkPermission simply checks it twice.
        permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA};

        StartAnimations();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Requests a 32-bit RGBA surface for the window once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Fades lin_lay and slides the logo; only the logo animation has a listener, so its end alone
     * drives the next step. reset() makes each animation start from its first frame.
     */
    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        anim.reset();
        RelativeLayout l = (RelativeLayout) findViewById(R.id.lin_lay);
        l.clearAnimation();
        l.startAnimation(anim);

        anim = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
        anim.reset();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only reached after the logo animation ends, so the permission dialog never
                // covers the intro.
                if (checkPermission()){
                    getAdvKey();
                }else {
                    ActivityCompat.requestPermissions(SplashActivity.this, permission, PERMISSION_CODE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        RelativeLayout iv = (RelativeLayout) findViewById(R.id.logo);
        iv.clearAnimation();
        iv.startAnimation(anim);

    }

    /**
     * Returns false at the first permission not granted, so later entries are not checked, and
     * true only when every entry is granted. For example, if WRITE is granted and READ is denied,
     * it returns false after READ and never checks CAMERA.
     */
    private boolean checkPermission() {
        boolean flag = false;
        for (String aPermission : permission) {
            int result = ContextCompat.checkSelfPermission(
                    con, aPermission);
            flag = result == PackageManager.PERMISSION_GRANTED;

            if (!flag) {
                return flag;
            }
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                // A denial triggers another request, so the app stays on the splash until every
                // permission is granted. Once the user has chosen never to be asked again, no
                // dialog can show, so the splash closes instead of asking without end.
                boolean askAgain = false;
                for (String aPermission : permission) {
                    askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, aPermission);
                }
                if (checkPermission()) {
                    getAdvKey();
                } else if (askAgain) {
                    ActivityCompat.requestPermissions(SplashActivity.this,
                            permission, PERMISSION_CODE);
                } else {
                    finish();
                }
                break;
        }
    }

    private void startHomeActivity() {
        // Waits 2000 ms on the main thread's Handler, then opens FirstActivity; finish() removes
        // the splash from the back stack so Back from FirstActivity does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, FirstActivity.class);
                startActivity(i);
                finish();
            }
        }, 2000);
    }

    /**
     * super is not called, so the back key does nothing while the splash runs.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Offline, no request is made and the earlier stored keys stay in place. Online, the request
     * runs asynchronously, and the navigation happens in whichever callback fires.
     */
    private void getAdvKey() {
        if (UtilsFile.hasConnection(con)) {
            String url = Api.baseurl + Api.advKey;
            Map<String, String> params = new HashMap<>();
            // The only form field sent; it is passed as the params map of CustomRequest.
            params.put("application_name", "Photo Collage");
            Log.e("PARAM", "==> " + params.toString());

            CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("RESPONSE", "==> " + response.toString());
                            try {
                                // Expects a "success" field and, when it equals "true", a "data"
                                // array ordered as banner, interstitial, native, video.
                                String stringIsSuccess = response.getString("success");
                                if (stringIsSuccess.equals("true")) {
                                    JSONArray jsonarray = response.getJSONArray("data");
                                    // All four keys are read before any is saved. If the array has
                                    // fewer than four entries, the JSONException skips every save
                                    // and falls to the catch path.
                                    final String bannerKey = jsonarray.getString(0);
                                    final String interstitialKey = jsonarray.getString(1);
                                    final String nativeKey = jsonarray.getString(2);
                                    final String videoKey = jsonarray.getString(3);

                                    //Save value
                                    settingValue.saveSetting(settingValue.str_bannerAdvKey, bannerKey);
                                    settingValue.saveSetting(settingValue.str_interstitialAdvKey, interstitialKey);
                                    settingValue.saveSetting(settingValue.str_nativeAdvKey, nativeKey);
                                    settingValue.saveSetting(settingValue.str_videoAdvKey, videoKey);
                                    // Settings are reloaded after the four saves, so values read
                                    // afterward through settingValue include the new keys.
                                    settingValue.loadSettingValue();

                                    // AdvFlag is reset to 0 on this path and on every other exit
                                    // of getAdvKey before navigation.
                                    UtilsFile.createPref(con);
                                    UtilsFile.editor.putInt("AdvFlag", 0);
                                    UtilsFile.editor.commit();

                                    startHomeActivity();
                                } else {
                                    UtilsFile.createPref(con);
                                    UtilsFile.editor.putInt("AdvFlag", 0);
                                    UtilsFile.editor.commit();

                                    startHomeActivity();
                                }

                            } catch (JSONException e) {
                                // A missing field or a short array lands here; startup continues
                                // with whatever keys were stored before.
                                e.printStackTrace();
                                UtilsFile.createPref(con);
                                UtilsFile.editor.putInt("AdvFlag", 0);
                                UtilsFile.editor.commit();
                                startHomeActivity();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures take the same fallback: the flag is reset, the
                    // old keys are kept, and the home screen opens.
                    Log.e("ERROR", "==>" + error.toString());
                    UtilsFile.createPref(con);
                    UtilsFile.editor.putInt("AdvFlag", 0);
                    UtilsFile.editor.commit();
                    startHomeActivity();
                }
            }) {
            };

            // Volley does not cache this response, so every launch asks the server again.
            jsonObjReq.setShouldCache(false);
            // A new request queue is created on each call; this method runs once per permission
            // grant.
            RequestQueue requestQueue = Volley.newRequestQueue(con);
            requestQueue.add(jsonObjReq);
        } else {
            Log.e("ERROR", "==> No Internet Connection.");
            UtilsFile.createPref(con);
            UtilsFile.editor.putInt("AdvFlag", 0);
            UtilsFile.editor.commit();

            startHomeActivity();
        }
    }

}
