/*
 * Runs the home screen. A ViewPager shows seven slide drawables that a Timer advances every two
 * seconds. Buttons open MainActivity and SavedActivity, the developer's store page, and a
 * plain-text share chooser. onCreate clears UtilsFile's shared bitmaps, adds a banner ad when a
 * connection exists, shows a rating prompt on a launch counter, and registers the device once. The
 * Timer is created in onCreate and onRestart and cancelled in onStop. Its task hands each page
 * change to the UI thread, which is the only thread that updates the shared page counter.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvero.collagephotoeditor.Adapter.ViewPagerAdapter;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ImageView MyImage, RateUs, MoreApp, camera;
    Context con;

    TextView txtHeader;
    ViewPagerAdapter adapter;
    ViewPager viewPager;
    CirclePageIndicator titleIndicator;
    /**
     * This ad container stays hidden when there is no connection, so no banner is requested
     * offline.
     */
    RelativeLayout lyaoutAdv;
    SettingValue settingValue;
    /**
     * Must equal the length of slideImages; the page counter wraps once it passes imagepage - 1.
     */
    public static int imagepage = 7;
    Timer timer;
    /**
     * Each entry is a drawable the adapter shows as one slide, in this order.
     */
    int[] slideImages = {
            R.drawable.image1,
            R.drawable.image2,
            R.drawable.image3,
            R.drawable.image4,
            R.drawable.image5,
            R.drawable.image6,
            R.drawable.image7

    };
    /**
     * The index of the next slide to show; only the timer's task advances it, and manual swipes
     * leave it unchanged because onPageSelected does nothing.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        con = this;

        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();

        txtHeader = (TextView) findViewById(R.id.txtHeader);
        MyImage = (ImageView) findViewById(R.id.MyImage);
        RateUs = (ImageView) findViewById(R.id.RateUs);
        MoreApp = (ImageView) findViewById(R.id.MoreApp);
        camera = (ImageView) findViewById(R.id.camera);
        lyaoutAdv = (RelativeLayout) findViewById(R.id.lyaoutAdv);
        viewPager = (ViewPager) findViewById(R.id.pager);
        titleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(this);


        Typeface face = Typeface.createFromAsset(getAssets(), "amazr.ttf");
        txtHeader.setTypeface(face);

        camera.setOnClickListener(this);
        MyImage.setOnClickListener(this);
        RateUs.setOnClickListener(this);
        MoreApp.setOnClickListener(this);

        // Clearing both shared bitmaps here means every return to this screen starts a new collage
        // with no image left over.
        UtilsFile.mainBitmap = null;
        UtilsFile.secondmainBitmap = null;



        adapter = new ViewPagerAdapter(FirstActivity.this, slideImages);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        titleIndicator.setViewPager(viewPager);

        // The first tick fires at once, and later ticks follow every 2000 ms.
        pageSwitcher(2);

        if (UtilsFile.hasConnection(con)) {
            lyaoutAdv.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            int px = dpToPx(4);
            adView.setPadding(0, px, 0, 0);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(settingValue.bannerAdvKey);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Banner Ads
            adView.loadAd(adRequest);
            lyaoutAdv.addView(adView);
        } else {
            lyaoutAdv.setVisibility(View.GONE);
        }



        // Ask for a rating every fifth launch until the user has rated
        if (settingValue.isRateus == false) {

            // Traced from a stored count of 0: launches one to five save 1 to 5, and launch six
            // reads 5, shows the dialog and saves 0, so the prompt repeats every sixth launch.
            int count = settingValue.RateusCount;
            if (count == 5) {
                count = 0;
                new AlertDialog.Builder(FirstActivity.this)
                        .setTitle("Rate this app")
                        .setMessage("If you are enjoying Jio Collage Image Editor, Please take a moment to rate it.Thanks !")
                        .setPositiveButton("RATE NOW", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("market://details?id=" + FirstActivity.this.getPackageName()));
                                FirstActivity.this.startActivity(i);
                                // Only this button saves the rated flag, which is what stops the
                                // prompt; choosing LATER leaves the counter reset to 0, so the
                                // cycle starts again.
                                settingValue.saveSetting(settingValue.str_isRateus, true);
                            }
                        })
                        .setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialoginterface, int i) {
                            }
                        })
                        .show();
            } else {
                count = count + 1;
            }

            // The count is saved before any dialog button is pressed, so it is stored even if the
            // dialog is dismissed.
            settingValue.saveSetting(settingValue.str_RateusCount, count);
        }

        registerdevice();

    }


    /**
     * Same conversion as DetailActivity's: dp times the logical density, rounded to whole pixels.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(FirstActivity.this);

        myAlertDialog.setMessage("Are you sure you want to exit?");
        myAlertDialog.setTitle(getResources().getString(R.string.app_name));
        myAlertDialog.setIcon(R.drawable.logo);
        myAlertDialog.setPositiveButton("Ok",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // finishAffinity closes every activity in this task before the process is
                        // ended.
                        finishAffinity();
                        System.exit(0);
                    }
                });
        myAlertDialog.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        myAlertDialog.setNeutralButton("Rate App", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + FirstActivity.this.getPackageName()));
                FirstActivity.this.startActivity(i);

            }
        });
        myAlertDialog.show();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The RateUs button opens a share chooser with a plain-text invitation and the store link, not
     * the rating page; any exception from the chooser is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.MoreApp:
                Intent intmore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intmore);

                break;

            case R.id.RateUs:

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Jio Collage Photo Editor");
                    String sAux = "\nDownload this App for Collage Photo Editor\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.pelvero.collagephotoeditor \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.MyImage:

                startActivity(new Intent(FirstActivity.this, SavedActivity.class));

                break;

            case R.id.camera:

                startActivity(new Intent(FirstActivity.this, MainActivity.class));

                break;
        }
    }


    private void registerdevice() {
        // The saved flag becomes true only after a successful server response, so a failed or
        // offline attempt is retried on the next launch.
        if (!settingValue.RegistrationStatus) {

            // These static fields must be set before newdevice runs, because it reads them into
            // the request parameters.
            UtilsFile.deviceName = Build.MODEL;
            UtilsFile.deviceVersion = String.valueOf(Build.VERSION.RELEASE);
            TimeZone tz = TimeZone.getDefault();
            UtilsFile.timezone = String.valueOf(tz.getID());
            newdevice();
        }
    }

    public void newdevice() {
        // The device's ANDROID_ID is sent as the serial number, and the messaging token is read
        // from the saved settings.
        String android_id = Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (UtilsFile.hasConnection(con)) {
            String api = Api.baseurl + Api.NewDevice;
            Map<String, String> params = new HashMap<>();
            params.put("platform", "android");
            params.put("app_name", "28");
            params.put("dname", UtilsFile.deviceName);
            params.put("version", UtilsFile.deviceVersion);
            params.put("serialnumber", android_id);
            params.put("dtoken", settingValue.fcmToken);
            params.put("lat", "");
            params.put("lon", "");
            params.put("timezone", UtilsFile.timezone);
            params.put("city", "");
            params.put("state", "");
            params.put("country", "");
            // Only the parameter names are logged, not their values.
            Log.e("PARAM", "==> " + params.keySet().toString());
            CustomRequest customRequest = new CustomRequest(Request.Method.POST, api, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("RESPONSE", "==> " + response.toString());
                    settingValue.saveSetting(settingValue.str_RegistrationStatus, true);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("ERROR", "==>" + error.toString());
                }
            }) {
            };
            // Turning off caching keeps Volley from storing this POST's response.
            customRequest.setShouldCache(false);
            // Each call builds its own request queue for this single request.
            RequestQueue requestQueue = Volley.newRequestQueue(con);

            requestQueue.add(customRequest);

        } else {
            Log.e("ERROR", "==> No Internet Connection.");
        }

    }

    /**
     * The Timer thread holds this screen, so it ends when the screen stops and a new one starts
     * when it comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pageSwitcher(2);
    }

    public void pageSwitcher(int seconds) {
        timer = new Timer(); // At this line a new Thread will be created
        // A fresh Timer is made on every call; onStop cancels the current one, and onRestart then
        // calls this again.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // delay and period in milliseconds
    }


    // this is an inner class...
    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seprate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {
                public void run() {


                    // Once page passes imagepage − 1, it resets to 0 and slide 0 is shown. Example
                    // with 7: ticks one to seven show slides 0–6, tick eight resets and shows 0,
                    // and tick nine shows 0 again before page moves on to 1.
                    if (page > imagepage - 1) {
                        page = 0;
                        viewPager.setCurrentItem(page);
                    } else {
                        // The post-increment shows the current slide first and only then advances
                        // the counter.
                        viewPager.setCurrentItem(page++);
                    }
                }
            });

        }
    }


}
