/*
 * Shows the entries of a fixed folder on external storage as a two-column grid, with a back button
 * and a banner ad strip. onCreate loads settings and ads, wires the views and grid, adds a banner
 * only when UtilsFile.hasConnection reports a connection, and then calls getSavedList.
 * getSavedList turns each folder entry into a full path and hands the list to SavedListAdapter.
 * layoutConnection stays visible while the folder holds nothing, and it is hidden once entries
 * exist.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvero.collagephotoeditor.Adapter.SavedListAdapter;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class SavedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Full paths of the folder entries, rebuilt from scratch on each getSavedList call and handed
     * to the adapter.
     */
    ArrayList<String> strSavedUrlOfImages;
    RecyclerView listImages;

    RelativeLayout btnBack;
    RelativeLayout layoutConnection;

    LinearLayout layoutAdv;

    Context con;

    SettingValue settingValue;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        con = this;

        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.loadAdvertisment(con);

        listImages = (RecyclerView)findViewById(R.id.listImages);
        layoutConnection = (RelativeLayout)findViewById(R.id.layoutConnection);
        layoutAdv = (LinearLayout)findViewById(R.id.layoutAdv);

        btnBack = (RelativeLayout)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        // Two items per row; the RecyclerView shows nothing until getSavedList sets an adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(con, 2);
        listImages.setLayoutManager(layoutManager);
        listImages.setItemAnimator(new DefaultItemAnimator());

        // The banner is built only when a connection is reported; offline, layoutAdv is collapsed
        // with GONE so it takes no space.
        boolean isConnected = UtilsFile.hasConnection(con);
        if(isConnected){
            layoutAdv.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            // A 4 dp top gap separates the banner from the content above it.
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

        getSavedList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        // Scales by the logical density, so 4 dp at a density of 2.0 gives round(4 * 2.0) = 8 px.
        return Math.round(dp * displayMetrics.density);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Reads the folder names once, at creation only, so files added or removed later show up only
     * when the activity is created again.
     */
    private void getSavedList() {
        // Any exception ends the method with layoutConnection still visible and no adapter
        // attached.
        try {
            // Made visible first, so every early exit leaves the empty-state view showing.
            layoutConnection.setVisibility(View.VISIBLE);
            strSavedUrlOfImages = new ArrayList<>();
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/JioCollage");
            String[] allMedias = file.list();
            // An empty folder keeps layoutConnection visible and leaves the grid without an
            // adapter.
            if (allMedias.length == 0) {
                layoutConnection.setVisibility(View.VISIBLE);
            } else {
                layoutConnection.setVisibility(View.GONE);
                // Entry names from list() are relative, so the folder path is prefixed; an entry
                // "a.png" becomes the folder path plus "/a.png".
                for (String temp : allMedias) {
                    strSavedUrlOfImages.add(file.getPath() + "/" + temp);
                }
                listImages.setAdapter(new SavedListAdapter(SavedActivity.this, strSavedUrlOfImages));
            }
        } catch (Exception e) {
        }
    }

}
