/*
 * Shows one saved image at full size and lets the user delete it or share it. The file path
 * arrives as the "Link" string extra and is kept in link, which the display, delete and share
 * paths all read. onCreate configures the process-wide Universal Image Loader, loads the image
 * from the local file, and adds a banner ad only when a connection is reported. onClick handles
 * three buttons: back, a confirmation dialog that deletes the file and closes the screen, and a
 * share chooser.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class SavedDetailActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img;

    RelativeLayout btnBack, btnDelete, btnShare;
    String link;
    Context con;

    ImageLoader imageLoader;

    LinearLayout layoutAdv;

    SettingValue settingValue;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_detail);
        con = this;

        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.loadAdvertisment(con);

        link = getIntent().getStringExtra("Link");

        // ImageLoader is a singleton, and its configuration applies only on the first init in a
        // process; later init calls keep the earlier configuration.
        imageLoader = ImageLoader.getInstance();
        // Images kept in memory are decoded to at most 480 by 800 pixels. Three loader threads run
        // below normal priority and take work in FIFO order. The LRU memory cache holds 2 * 1024 *
        // 1024 = 2,097,152 bytes, and the disk cache is capped at 50 MB and 100 files with hashed
        // file names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(con)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(con))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();

        imageLoader.init(config);

        btnBack = (RelativeLayout)findViewById(R.id.btnBack);
        btnDelete = (RelativeLayout)findViewById(R.id.btnDelete);
        btnShare = (RelativeLayout)findViewById(R.id.btnShare);
        btnBack.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        layoutAdv = (LinearLayout)findViewById(R.id.layoutAdv);
        img = (ImageView) findViewById(R.id.img);

        imageLoader.displayImage("file://"+link, img, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
        });


        // As on the list screen, the banner is added only when a connection is reported; otherwise
        // the ad strip is collapsed.
        boolean isConnected = UtilsFile.hasConnection(con);
        if(isConnected){
            layoutAdv.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            int height = dpToPx(4);
            adView.setPadding(0, height, 0, 0);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(SettingValue.bannerAdvKey);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            layoutAdv.addView(adView);
        }else{
            layoutAdv.setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        // Rounds to whole pixels, so 4 dp at a density of 3.0 gives 12 px.
        return Math.round(dp * displayMetrics.density);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDelete:
                // Nothing is deleted until the user confirms with "Ok".
                try {
                    AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
                    myAlertDialog.setMessage("Are you sure you want to delete this file ?");
                    myAlertDialog.setTitle(getResources().getString(R.string.app_name));
                    myAlertDialog.setIcon(R.drawable.logo);
                    myAlertDialog.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // finish() runs whatever delete() returns, so the screen
                                    // closes even when the file is still on disk.
                                    File file = new File(link);
                                    file.delete();
                                    finish();
                                }
                            });

                    // Cancel only dismisses the dialog, leaving the file and the screen as they
                    // were.
                    myAlertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            });
                    myAlertDialog.show();

                } catch (Exception e) {
                }
                break;
            case R.id.btnShare:
                // Sends the image as a file URI built from link; the MIME type is always
                // image/png, whatever the file holds.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(link)));
                // The request code is local and is not kept in a field, so the result is not
                // matched anywhere in this class.
                int SHARE_REQUEST = 1;
                startActivityForResult(Intent.createChooser(shareIntent, "Share"), SHARE_REQUEST);
                break;
        }
    }
}
