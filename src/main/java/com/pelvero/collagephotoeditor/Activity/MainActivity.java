/*
 * Opens as the frame chooser: it loads settings and ad setup, fills a grid from SymbolAdapter, and
 * passes the tapped index to HomeActivity as the int extra "POS". A banner ad is added below when
 * a connection exists, otherwise the ad area is hidden, and the back button runs the normal back
 * handling.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvero.collagephotoeditor.Adapter.SymbolAdapter;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Frame chooser with a grid of SymbolAdapter items. Tapping an item opens HomeActivity with the
 * tapped position.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Assigned at the start of onCreate; dpToPx reads it, so it must not be called earlier.
     */
    Context con;
    GridView grid;
    LinearLayout layoutAdv;
    RelativeLayout btnBack;
    SettingValue settingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        con = this;
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.loadAdvertisment(con);

        grid = (GridView) findViewById(R.id.grid);
        layoutAdv = (LinearLayout) findViewById(R.id.layoutAdv);
        btnBack = (RelativeLayout) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        // The adapter gets the application context rather than the activity.
        SymbolAdapter adaptersymbol = new SymbolAdapter(getApplicationContext());
        grid.setAdapter(adaptersymbol);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(MainActivity.this, HomeActivity.class);
                // The zero-based position in the adapter, sent as an int under "POS".
                i.putExtra("POS",position);
                startActivity(i);
            }
        });

        // Same banner setup as the editor screen, but padded 4dp on top only; without a connection
        // the area is set to GONE.
        if (UtilsFile.hasConnection(con)) {
            layoutAdv.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            int dp4 = dpToPx(4);
            adView.setPadding(0, dp4, 0, 0);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(settingValue.bannerAdvKey);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            layoutAdv.addView(adView);
        }
        else{
            layoutAdv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Scales by the logical density. For example, 4dp at a density of 1.5 gives 6px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    @Override
    public void onClick(View view) {
        // Only btnBack is registered with this listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }
}
