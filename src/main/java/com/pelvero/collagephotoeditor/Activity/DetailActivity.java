/*
 * Displays the finished collage held in UtilsFile.secondmainBitmap after stamping a text watermark
 * into it, and offers back, save and share actions. onCreate loads the settings, wires the three
 * buttons and draws the watermark before giving the bitmap to the ImageView. It adds a banner ad
 * only when UtilsFile.hasConnection reports a connection. Save and share each post a task to the
 * image view that PNG-encodes the view's drawing cache and writes it to a timestamped file on
 * external storage. Save then opens FirstActivity, while share first empties its folder and then
 * opens a chooser.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Nothing here checks for a null UtilsFile.secondmainBitmap, so whichever screen opens this one
 * must set it first.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    Context con;
    ImageView img;
    RelativeLayout btnBack, btnSave, btnShare;
    LinearLayout layoutAdv;
    SettingValue settingValue;
    /**
     * This request code tags the share chooser launch so its result can be recognised.
     */
    private final int SHARE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        con = this;

        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();

        UtilsFile.loadAdvertisment(con);

        btnBack = (RelativeLayout) findViewById(R.id.btnBack);
        btnSave = (RelativeLayout) findViewById(R.id.btnSave);
        btnShare = (RelativeLayout) findViewById(R.id.btnShare);

        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        layoutAdv = (LinearLayout) findViewById(R.id.layoutAdv);
        img = (ImageView) findViewById(R.id.img);
        // The watermark is drawn straight into the shared bitmap, not into a copy, so the
        // ImageView and the saved or shared PNG both carry it.
        settextimg(UtilsFile.secondmainBitmap);
        img.setImageBitmap(UtilsFile.secondmainBitmap);


        if (UtilsFile.hasConnection(con)) {
            layoutAdv.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            // This gives 4 dp of top padding, which is 8 px at density 2.0, so the banner sits
            // slightly below the content.
            int px = dpToPx(4);
            adView.setPadding(0, px, 0, 0);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(settingValue.bannerAdvKey);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Banner Ads
            adView.loadAd(adRequest);
            layoutAdv.addView(adView);
        } else {
            layoutAdv.setVisibility(View.GONE);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        // Uses the logical density. Example: density 2.0 gives 4 dp -> 8 px.
        return Math.round(dp * displayMetrics.density);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:

                onBackPressed();
                break;

            case R.id.btnSave:
                // The capture runs later from the view's message queue. The toast and the
                // FirstActivity launch follow only a completed write; a failure is shown instead.
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The drawing cache holds the view as rendered, at the view's size, so
                            // the PNG matches the displayed image rather than the bitmap's own
                            // resolution.
                            img.setDrawingCacheEnabled(true);
                            Bitmap myBitmap = img.getDrawingCache();

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                            // mkdir creates only this one level; if the folder cannot be made,
                            // createNewFile below throws and the catch shows the failure toast.
                            File f0 = new File(Environment.getExternalStorageDirectory().toString() + "/JioCollage/");
                            if (!f0.isDirectory()) {
                                f0.mkdir();
                            }
                            String root = f0.getAbsolutePath();

                            long time = System.currentTimeMillis();
                            // The millisecond timestamp keeps names distinct between saves, so
                            // earlier saves are not replaced.
                            String path = "JioCollagePhoto" + time + ".png";
                            File f = new File(root, path);
                            f.createNewFile();

                            //create a FileOutputStream with a file object within it...
                            try (FileOutputStream fo = new FileOutputStream(f)) {
                                //write the bytes from the ByteArrayOutputStream to the file
                                fo.write(bytes.toByteArray());
                            }
                            Toast.makeText(getApplicationContext(), "Collage Photo saved successfully", Toast.LENGTH_LONG).show();
                            // A new FirstActivity is started, and its onCreate clears UtilsFile's
                            // bitmaps, so the collage does not carry over.
                            Intent intent = new Intent(DetailActivity.this, FirstActivity.class);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Collage Photo could not be saved", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                break;

            case R.id.btnShare:
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            img.setDrawingCacheEnabled(true);
                            Bitmap myBitmap = img.getDrawingCache();

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                            File f0 = new File(Environment.getExternalStorageDirectory().toString() + "/JioCollage/.share/");

                            // Clear previously shared files
                            if (f0.isDirectory()) {
                                String[] children = f0.list();
                                for (int i = 0; i < children.length; i++) {
                                    new File(f0, children[i]).delete();
                                }
                            }

                            // The folder is created only after the cleanup, so the first share on
                            // a device also works.
                            if (!f0.isDirectory()) {
                                f0.mkdir();
                            }
                            String root = f0.getAbsolutePath();

                            long time = System.currentTimeMillis();
                            String path = "JioCollagePhoto" + time + ".png";
                            File f = new File(root, path);
                            f.createNewFile();

                            //create a FileOutputStream with a file object within it...
                            try (FileOutputStream fo = new FileOutputStream(f)) {
                                //write the bytes from the ByteArrayOutputStream to the file
                                fo.write(bytes.toByteArray());
                            }

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/png");
                            // The receiving app is given a file URI pointing straight at the PNG
                            // just written.
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                            startActivityForResult(Intent.createChooser(share, "Share"), SHARE_REQUEST);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Collage Photo could not be shared", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                break;
        }
    }

    // Draws the watermark text onto the bottom-left corner of the bitmap
    private void settextimg(Bitmap bm) {


        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        float dp = metrics.density;
        int scrwidth = metrics.widthPixels;
        int scrheight = metrics.heightPixels;

        float dpsize =  scrwidth / dp;
        float dpsize2 =  scrheight / dp;


        float smallestWidth = Math.min(dpsize,dpsize2);

        Log.e("smallestWidth","" + smallestWidth);
        int textsize;
        int y;

        // Both thresholds are strict, so a smallest width of exactly 720 dp falls into the 80/55
        // tier and exactly 600 dp falls into the 50/35 tier.
        if (smallestWidth > 720){
            textsize = 100;
            y = 80;
        }
        else if (smallestWidth > 600){
            textsize = 80;
            y = 55;
        }else {
            textsize = 50;
            y = 35;
        }


        Typeface tf = Typeface.createFromAsset(getAssets(), "UndergroundNF.ttf");
        // The Canvas draws directly into bm, so bm must be mutable.
        Canvas cs = new Canvas(bm);
        Paint tPaint = new Paint();
        tPaint.setAntiAlias(true);
        tPaint.setColor(Color.parseColor("#ffffcc"));
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.setTextSize(textsize);
        tPaint.setTypeface(tf);
        tPaint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.BLACK);

        // y serves as both the left offset and the distance of the text baseline above the
        // bitmap's bottom edge, measured in bitmap pixels.
        cs.drawText("Jio Collage", y, bm.getHeight() - y, tPaint);
    }


}
