/*
 * Runs the collage editing screen. The POS extra picks one of 38 template containers and sets how
 * many photo slots it has. The user fills each slot from the gallery or the camera, then moves,
 * pinches and rotates each picture by touch, while a horizontal list offers background drawables.
 * Pressing a slot's add button stores that button's id and its image view's id in imgclickid and
 * imgDisplayId and opens a source popup; onActivityResult reads both ids back to place the
 * picture, hide the button and add one to imgCount. Next is accepted only when imgCount equals
 * imgtotalcount; it snapshots the whole container into a bitmap and starts the next activity. One
 * shared pair of matrices serves the gestures of every slot and is re-seeded from the touched
 * image at each touch-down.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvero.collagephotoeditor.Adapter.BackgroundAdapter;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Serves as the click listener for Back, Next and every slot's add button, and as the touch
 * listener for every slot image; both callbacks work out which view fired and act on it. The state
 * for a pick in progress lives in instance fields rather than being passed along. The picker
 * result therefore finds its target slot only through the ids stored just before the picker
 * opened, and that is why those ids are also written to the saved state.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    RelativeLayout btnBack, btnNext, mainLayout;
    LinearLayout layoutAdv, layoutAdv1;
    Context con;
    /**
     * Request codes passed to startActivityForResult by getImage. onActivityResult compares
     * against them to tell a gallery pick (1) from a camera capture (2). They are static but not
     * final, so the two values must stay different; if they matched, a camera result would be read
     * as a gallery result and go through the media-store path lookup instead.
     */
    private static int RESULT_LOAD_IMG = 1, CAMERA_REQUEST = 2;
    public static int framePos = 0;
    /**
     * File path of the latest gallery pick. onActivityResult reads it from the media store's DATA
     * column and then hands it to Compressor wrapped in a File.
     */
    String imgDecodableString;
    /**
     * imgDisplayId and imgclickid are the view ids of the slot image and its add button for the
     * pick in progress. onClick writes them, onSaveInstanceState keeps them across recreation and
     * onActivityResult reads them back. imgtotalcount is the chosen template's slot count, which
     * Next compares against, and pos is the template index from the POS extra.
     */
    int imgDisplayId, imgclickid, imgtotalcount, pos;
    SettingValue settingValue;
    /**
     * Number of successful picks so far. Each result that reaches the end of either success branch
     * in onActivityResult adds one. Because the slot's add button is hidden after a pick, a slot
     * normally adds exactly one, so imgCount reaching imgtotalcount means every slot shows a
     * picture. It starts at 0 for each new instance.
     */
    int imgCount = 0;
    /**
     * Public and static, so code outside this activity can reach the background list and
     * background image view without a reference to the activity. Each onCreate overwrites them
     * with the views of the newest instance.
     */
    public static RecyclerView listBackground;
    public static ImageView imgBackground;
    public static String fileNAME;
    /**
     * One container per template, 38 in all. onCreate makes exactly one of them visible according
     * to pos, and the slots inside that one container are the ones the user fills and that Next
     * checks.
     */
    RelativeLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11, layout12, layout13, layout14, layout15, layout16, layout17, layout18, layout19, layout20, layout21, layout22, layout23, layout24, layout25, layout26, layout27, layout28, layout29, layout30, layout31, layout32, layout33, layout34, layout35, layout36, layout37, layout38;
    /**
     * Slot image views, named layoutN_imgK for slot K of template N. Template N is shown for pos
     * N−1, and the number of K values for each N equals the slot count onCreate assigns for that
     * pos, from one image for layout1 up to seven for layout30 and layout31.
     */
    ImageView layout1_img1, layout2_img1, layout2_img2, layout3_img1, layout3_img2, layout4_img1, layout4_img2, layout4_img3, layout5_img1, layout5_img2,
            layout5_img3, layout6_img1, layout6_img2, layout6_img3, layout7_img1, layout7_img2, layout7_img3, layout8_img1, layout8_img2, layout8_img3, layout9_img1, layout9_img2,
            layout9_img3, layout10_img1, layout10_img2, layout10_img3, layout10_img4, layout11_img1, layout11_img2, layout11_img3, layout11_img4,
            layout12_img1, layout12_img2, layout12_img3, layout12_img4, layout13_img1, layout13_img2, layout13_img3, layout13_img4, layout14_img1, layout14_img2, layout14_img3,
            layout14_img4, layout15_img1, layout15_img2, layout15_img3, layout15_img4, layout16_img1, layout16_img2, layout16_img3, layout16_img4, layout17_img1,
            layout17_img2, layout17_img3, layout17_img4, layout18_img1, layout18_img2, layout18_img3, layout18_img4, layout19_img1, layout19_img2, layout19_img3, layout19_img4,
            layout20_img1, layout20_img2, layout20_img3, layout20_img4, layout21_img1, layout21_img2, layout21_img3, layout21_img4, layout22_img1, layout22_img2, layout22_img3, layout22_img4,
            layout22_img5, layout23_img1, layout23_img2, layout23_img3, layout23_img4, layout23_img5, layout24_img1, layout24_img2, layout24_img3, layout24_img4,
            layout24_img5, layout25_img1, layout25_img2, layout25_img3, layout25_img4, layout25_img5, layout26_img1, layout26_img2, layout26_img3, layout26_img4, layout26_img5,
            layout27_img1, layout27_img2, layout27_img3, layout27_img4, layout27_img5, layout28_img1, layout28_img2, layout28_img3, layout28_img4, layout28_img5,
            layout29_img1, layout29_img2, layout29_img3, layout29_img4, layout29_img5, layout30_img1, layout30_img2, layout30_img3, layout30_img4, layout30_img5, layout30_img6,
            layout30_img7, layout31_img1, layout31_img2, layout31_img3, layout31_img4, layout31_img5, layout31_img6, layout31_img7, layout32_img1, layout32_img2, layout32_img3,
            layout32_img4, layout32_img5, layout33_img1, layout33_img2, layout33_img3, layout33_img4, layout33_img5, layout34_img1, layout34_img2, layout34_img3, layout34_img4,
            layout34_img5, layout35_img1, layout35_img2, layout35_img3, layout35_img4, layout35_img5, layout36_img1, layout36_img2, layout36_img3, layout36_img4, layout36_img5,
            layout36_img6, layout37_img1, layout37_img2, layout37_img3, layout37_img4, layout37_img5, layout38_img1, layout38_img2, layout38_img3, layout38_img4, layout38_img5;
    /**
     * Add buttons, one per slot image with the same N and K. onClick maps each button to its
     * image. onActivityResult hides the button once the slot has a picture, so a filled slot
     * cannot start a second pick from its own button, and this is what keeps imgCount from
     * counting a slot twice.
     */
    ImageView layout1_imgbtn1, layout2_imgbtn1, layout2_imgbtn2, layout3_imgbtn1, layout3_imgbtn2, layout4_imgbtn1, layout4_imgbtn2, layout4_imgbtn3, layout5_imgbtn1, layout5_imgbtn2, layout5_imgbtn3, layout6_imgbtn1, layout6_imgbtn2, layout6_imgbtn3, layout7_imgbtn1, layout7_imgbtn2, layout7_imgbtn3, layout8_imgbtn1, layout8_imgbtn2, layout8_imgbtn3, layout9_imgbtn1, layout9_imgbtn2, layout9_imgbtn3, layout10_imgbtn1, layout10_imgbtn2, layout10_imgbtn3, layout10_imgbtn4, layout11_imgbtn1, layout11_imgbtn2, layout11_imgbtn3, layout11_imgbtn4, layout12_imgbtn1, layout12_imgbtn2, layout12_imgbtn3, layout12_imgbtn4, layout13_imgbtn1, layout13_imgbtn2, layout13_imgbtn3, layout13_imgbtn4, layout14_imgbtn1, layout14_imgbtn2, layout14_imgbtn3, layout14_imgbtn4, layout15_imgbtn1, layout15_imgbtn2, layout15_imgbtn3, layout15_imgbtn4, layout16_imgbtn1, layout16_imgbtn2, layout16_imgbtn3, layout16_imgbtn4, layout17_imgbtn1, layout17_imgbtn2, layout17_imgbtn3, layout17_imgbtn4, layout18_imgbtn1, layout18_imgbtn2, layout18_imgbtn3, layout18_imgbtn4, layout19_imgbtn1, layout19_imgbtn2, layout19_imgbtn3, layout19_imgbtn4, layout20_imgbtn1, layout20_imgbtn2, layout20_imgbtn3, layout20_imgbtn4, layout21_imgbtn1, layout21_imgbtn2, layout21_imgbtn3, layout21_imgbtn4, layout22_imgbtn1, layout22_imgbtn2, layout22_imgbtn3, layout22_imgbtn4, layout22_imgbtn5,
            layout23_imgbtn1, layout23_imgbtn2, layout23_imgbtn3, layout23_imgbtn4, layout23_imgbtn5, layout24_imgbtn1, layout24_imgbtn2, layout24_imgbtn3, layout24_imgbtn4, layout24_imgbtn5, layout25_imgbtn1, layout25_imgbtn2, layout25_imgbtn3, layout25_imgbtn4, layout25_imgbtn5, layout26_imgbtn1, layout26_imgbtn2, layout26_imgbtn3, layout26_imgbtn4, layout26_imgbtn5, layout27_imgbtn1, layout27_imgbtn2, layout27_imgbtn3, layout27_imgbtn4, layout27_imgbtn5, layout28_imgbtn1, layout28_imgbtn2, layout28_imgbtn3, layout28_imgbtn4, layout28_imgbtn5, layout29_imgbtn1, layout29_imgbtn2, layout29_imgbtn3, layout29_imgbtn4, layout29_imgbtn5, layout30_imgbtn1, layout30_imgbtn2, layout30_imgbtn3, layout30_imgbtn4, layout30_imgbtn5, layout30_imgbtn6, layout30_imgbtn7, layout31_imgbtn1, layout31_imgbtn2, layout31_imgbtn3, layout31_imgbtn4, layout31_imgbtn5, layout31_imgbtn6, layout31_imgbtn7, layout32_imgbtn1, layout32_imgbtn2, layout32_imgbtn3, layout32_imgbtn4, layout32_imgbtn5, layout33_imgbtn1, layout33_imgbtn2, layout33_imgbtn3, layout33_imgbtn4, layout33_imgbtn5, layout34_imgbtn1, layout34_imgbtn2, layout34_imgbtn3, layout34_imgbtn4, layout34_imgbtn5, layout35_imgbtn1, layout35_imgbtn2, layout35_imgbtn3, layout35_imgbtn4, layout35_imgbtn5, layout36_imgbtn1, layout36_imgbtn2, layout36_imgbtn3, layout36_imgbtn4, layout36_imgbtn5, layout36_imgbtn6, layout37_imgbtn1, layout37_imgbtn2, layout37_imgbtn3, layout37_imgbtn4, layout37_imgbtn5, layout38_imgbtn1, layout38_imgbtn2, layout38_imgbtn3, layout38_imgbtn4, layout38_imgbtn5;

    /**
     * Twenty-five drawable ids for the background list, given to BackgroundAdapter in this order.
     * Index 0 is R.drawable.none and indexes 1 to 24 are the gradients, so a list position equals
     * the array index. The array is public and static, so other code can read the same ids by
     * position without this activity.
     */
    public static Integer[] gradientArray = {
            R.drawable.none,
            R.drawable.gradient_1,
            R.drawable.gradient_2,
            R.drawable.gradient_3,
            R.drawable.gradient_4,
            R.drawable.gradient_5,
            R.drawable.gradient_6,
            R.drawable.gradient_7,
            R.drawable.gradient_8,
            R.drawable.gradient_9,
            R.drawable.gradient_10,
            R.drawable.gradient_11,
            R.drawable.gradient_12,
            R.drawable.gradient_13,
            R.drawable.gradient_14,
            R.drawable.gradient_15,
            R.drawable.gradient_16,
            R.drawable.gradient_17,
            R.drawable.gradient_18,
            R.drawable.gradient_19,
            R.drawable.gradient_20,
            R.drawable.gradient_21,
            R.drawable.gradient_22,
            R.drawable.gradient_23,
            R.drawable.gradient_24,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be inflated before any findViewById below; otherwise every lookup
        // would return null and the first setOnClickListener call would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A picker result can arrive after the activity was recreated, so the slot ids come back
        // from the saved state.
        if (savedInstanceState != null) {
            imgDisplayId = savedInstanceState.getInt("imgDisplayId");
            imgclickid = savedInstanceState.getInt("imgclickid");
        }

        // Template index chosen by the caller. A missing extra falls back to 0, which shows the
        // single-slot template layout1.
        this.pos = getIntent().getIntExtra("POS", 0);
        this.con = this;
        // Settings are loaded here, before the banner setup further down reads
        // SettingValue.bannerAdvKey for the ad unit id, so this must stay ahead of that block.
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.loadAdvertisment(con);

        // Back and Next share this activity's onClick with all the slot buttons; the switch there
        // tells them apart by view id.
        btnBack = (RelativeLayout) findViewById(R.id.btnBack);
        btnNext = (RelativeLayout) findViewById(R.id.btnNext);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

        layoutAdv1 = (LinearLayout) findViewById(R.id.layoutAdv1);
        layoutAdv = (LinearLayout) findViewById(R.id.layoutAdv);

        imgBackground = (ImageView) findViewById(R.id.imgBackground);
        // imgBackground and listBackground go into the public static fields, so they are the views
        // of this instance from here on.
        listBackground = (RecyclerView) findViewById(R.id.listBackground);

        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        //*** setup the listBackground
        RecyclerView.LayoutManager mLayoutManager4 = new LinearLayoutManager(
                con, OrientationHelper.HORIZONTAL, false);
        // The background list scrolls horizontally, not reversed, and BackgroundAdapter receives
        // the activity and gradientArray, one entry per item.
        listBackground.setLayoutManager(mLayoutManager4);
        listBackground.setItemAnimator(new DefaultItemAnimator());
        listBackground.setAdapter(new BackgroundAdapter(con, gradientArray));

        //*** layout setup
        layout1 = (RelativeLayout) findViewById(R.id.layout1);
        // All 38 containers are bound up front, not just the chosen one, so the pos check further
        // down can make any one of them visible without a further lookup.
        layout2 = (RelativeLayout) findViewById(R.id.layout2);
        layout3 = (RelativeLayout) findViewById(R.id.layout3);
        layout4 = (RelativeLayout) findViewById(R.id.layout4);
        layout5 = (RelativeLayout) findViewById(R.id.layout5);
        layout6 = (RelativeLayout) findViewById(R.id.layout6);
        layout7 = (RelativeLayout) findViewById(R.id.layout7);
        layout8 = (RelativeLayout) findViewById(R.id.layout8);
        layout9 = (RelativeLayout) findViewById(R.id.layout9);
        layout10 = (RelativeLayout) findViewById(R.id.layout10);
        layout11 = (RelativeLayout) findViewById(R.id.layout11);
        layout12 = (RelativeLayout) findViewById(R.id.layout12);
        layout13 = (RelativeLayout) findViewById(R.id.layout13);
        layout14 = (RelativeLayout) findViewById(R.id.layout14);
        layout15 = (RelativeLayout) findViewById(R.id.layout15);
        layout16 = (RelativeLayout) findViewById(R.id.layout16);
        layout17 = (RelativeLayout) findViewById(R.id.layout17);
        layout18 = (RelativeLayout) findViewById(R.id.layout18);
        layout19 = (RelativeLayout) findViewById(R.id.layout19);
        layout20 = (RelativeLayout) findViewById(R.id.layout20);
        layout21 = (RelativeLayout) findViewById(R.id.layout21);
        layout22 = (RelativeLayout) findViewById(R.id.layout22);
        layout23 = (RelativeLayout) findViewById(R.id.layout23);
        layout24 = (RelativeLayout) findViewById(R.id.layout24);
        layout25 = (RelativeLayout) findViewById(R.id.layout25);
        layout26 = (RelativeLayout) findViewById(R.id.layout26);
        layout27 = (RelativeLayout) findViewById(R.id.layout27);
        layout28 = (RelativeLayout) findViewById(R.id.layout28);
        layout29 = (RelativeLayout) findViewById(R.id.layout29);
        layout30 = (RelativeLayout) findViewById(R.id.layout30);
        layout31 = (RelativeLayout) findViewById(R.id.layout31);
        layout32 = (RelativeLayout) findViewById(R.id.layout32);
        layout33 = (RelativeLayout) findViewById(R.id.layout33);
        layout34 = (RelativeLayout) findViewById(R.id.layout34);
        layout35 = (RelativeLayout) findViewById(R.id.layout35);
        layout36 = (RelativeLayout) findViewById(R.id.layout36);
        layout37 = (RelativeLayout) findViewById(R.id.layout37);
        layout38 = (RelativeLayout) findViewById(R.id.layout38);

        //***imageView Display setup
        layout1_img1 = (ImageView) findViewById(R.id.layout1_img1);

        // The slot images of every template are bound, one group per template. Each group's size
        // matches the slot count assigned to that template's pos below; a slot missing from this
        // binding would never get its touch listener and could not be moved.
        layout2_img1 = (ImageView) findViewById(R.id.layout2_img1);
        layout2_img2 = (ImageView) findViewById(R.id.layout2_img2);

        layout3_img1 = (ImageView) findViewById(R.id.layout3_img1);
        layout3_img2 = (ImageView) findViewById(R.id.layout3_img2);

        layout4_img1 = (ImageView) findViewById(R.id.layout4_img1);
        layout4_img2 = (ImageView) findViewById(R.id.layout4_img2);
        layout4_img3 = (ImageView) findViewById(R.id.layout4_img3);

        layout5_img1 = (ImageView) findViewById(R.id.layout5_img1);
        layout5_img2 = (ImageView) findViewById(R.id.layout5_img2);
        layout5_img3 = (ImageView) findViewById(R.id.layout5_img3);

        layout6_img1 = (ImageView) findViewById(R.id.layout6_img1);
        layout6_img2 = (ImageView) findViewById(R.id.layout6_img2);
        layout6_img3 = (ImageView) findViewById(R.id.layout6_img3);

        layout7_img1 = (ImageView) findViewById(R.id.layout7_img1);
        layout7_img2 = (ImageView) findViewById(R.id.layout7_img2);
        layout7_img3 = (ImageView) findViewById(R.id.layout7_img3);

        layout8_img1 = (ImageView) findViewById(R.id.layout8_img1);
        layout8_img2 = (ImageView) findViewById(R.id.layout8_img2);
        layout8_img3 = (ImageView) findViewById(R.id.layout8_img3);

        layout9_img1 = (ImageView) findViewById(R.id.layout9_img1);
        layout9_img2 = (ImageView) findViewById(R.id.layout9_img2);
        layout9_img3 = (ImageView) findViewById(R.id.layout9_img3);

        layout10_img1 = (ImageView) findViewById(R.id.layout10_img1);
        layout10_img2 = (ImageView) findViewById(R.id.layout10_img2);
        layout10_img3 = (ImageView) findViewById(R.id.layout10_img3);
        layout10_img4 = (ImageView) findViewById(R.id.layout10_img4);

        layout11_img1 = (ImageView) findViewById(R.id.layout11_img1);
        layout11_img2 = (ImageView) findViewById(R.id.layout11_img2);
        layout11_img3 = (ImageView) findViewById(R.id.layout11_img3);
        layout11_img4 = (ImageView) findViewById(R.id.layout11_img4);

        layout12_img1 = (ImageView) findViewById(R.id.layout12_img1);
        layout12_img2 = (ImageView) findViewById(R.id.layout12_img2);
        layout12_img3 = (ImageView) findViewById(R.id.layout12_img3);
        layout12_img4 = (ImageView) findViewById(R.id.layout12_img4);

        layout13_img1 = (ImageView) findViewById(R.id.layout13_img1);
        layout13_img2 = (ImageView) findViewById(R.id.layout13_img2);
        layout13_img3 = (ImageView) findViewById(R.id.layout13_img3);
        layout13_img4 = (ImageView) findViewById(R.id.layout13_img4);

        layout14_img1 = (ImageView) findViewById(R.id.layout14_img1);
        layout14_img2 = (ImageView) findViewById(R.id.layout14_img2);
        layout14_img3 = (ImageView) findViewById(R.id.layout14_img3);
        layout14_img4 = (ImageView) findViewById(R.id.layout14_img4);

        layout15_img1 = (ImageView) findViewById(R.id.layout15_img1);
        layout15_img2 = (ImageView) findViewById(R.id.layout15_img2);
        layout15_img3 = (ImageView) findViewById(R.id.layout15_img3);
        layout15_img4 = (ImageView) findViewById(R.id.layout15_img4);

        layout16_img1 = (ImageView) findViewById(R.id.layout16_img1);
        layout16_img2 = (ImageView) findViewById(R.id.layout16_img2);
        layout16_img3 = (ImageView) findViewById(R.id.layout16_img3);
        layout16_img4 = (ImageView) findViewById(R.id.layout16_img4);

        layout17_img1 = (ImageView) findViewById(R.id.layout17_img1);
        layout17_img2 = (ImageView) findViewById(R.id.layout17_img2);
        layout17_img3 = (ImageView) findViewById(R.id.layout17_img3);
        layout17_img4 = (ImageView) findViewById(R.id.layout17_img4);

        layout18_img1 = (ImageView) findViewById(R.id.layout18_img1);
        layout18_img2 = (ImageView) findViewById(R.id.layout18_img2);
        layout18_img3 = (ImageView) findViewById(R.id.layout18_img3);
        layout18_img4 = (ImageView) findViewById(R.id.layout18_img4);

        layout19_img1 = (ImageView) findViewById(R.id.layout19_img1);
        layout19_img2 = (ImageView) findViewById(R.id.layout19_img2);
        layout19_img3 = (ImageView) findViewById(R.id.layout19_img3);
        layout19_img4 = (ImageView) findViewById(R.id.layout19_img4);

        layout20_img1 = (ImageView) findViewById(R.id.layout20_img1);
        layout20_img2 = (ImageView) findViewById(R.id.layout20_img2);
        layout20_img3 = (ImageView) findViewById(R.id.layout20_img3);
        layout20_img4 = (ImageView) findViewById(R.id.layout20_img4);

        layout21_img1 = (ImageView) findViewById(R.id.layout21_img1);
        layout21_img2 = (ImageView) findViewById(R.id.layout21_img2);
        layout21_img3 = (ImageView) findViewById(R.id.layout21_img3);
        layout21_img4 = (ImageView) findViewById(R.id.layout21_img4);

        layout22_img1 = (ImageView) findViewById(R.id.layout22_img1);
        layout22_img2 = (ImageView) findViewById(R.id.layout22_img2);
        layout22_img3 = (ImageView) findViewById(R.id.layout22_img3);
        layout22_img4 = (ImageView) findViewById(R.id.layout22_img4);
        layout22_img5 = (ImageView) findViewById(R.id.layout22_img5);

        layout23_img1 = (ImageView) findViewById(R.id.layout23_img1);
        layout23_img2 = (ImageView) findViewById(R.id.layout23_img2);
        layout23_img3 = (ImageView) findViewById(R.id.layout23_img3);
        layout23_img4 = (ImageView) findViewById(R.id.layout23_img4);
        layout23_img5 = (ImageView) findViewById(R.id.layout23_img5);

        layout24_img1 = (ImageView) findViewById(R.id.layout24_img1);
        layout24_img2 = (ImageView) findViewById(R.id.layout24_img2);
        layout24_img3 = (ImageView) findViewById(R.id.layout24_img3);
        layout24_img4 = (ImageView) findViewById(R.id.layout24_img4);
        layout24_img5 = (ImageView) findViewById(R.id.layout24_img5);

        layout25_img1 = (ImageView) findViewById(R.id.layout25_img1);
        layout25_img2 = (ImageView) findViewById(R.id.layout25_img2);
        layout25_img3 = (ImageView) findViewById(R.id.layout25_img3);
        layout25_img4 = (ImageView) findViewById(R.id.layout25_img4);
        layout25_img5 = (ImageView) findViewById(R.id.layout25_img5);

        layout26_img1 = (ImageView) findViewById(R.id.layout26_img1);
        layout26_img2 = (ImageView) findViewById(R.id.layout26_img2);
        layout26_img3 = (ImageView) findViewById(R.id.layout26_img3);
        layout26_img4 = (ImageView) findViewById(R.id.layout26_img4);
        layout26_img5 = (ImageView) findViewById(R.id.layout26_img5);

        layout27_img1 = (ImageView) findViewById(R.id.layout27_img1);
        layout27_img2 = (ImageView) findViewById(R.id.layout27_img2);
        layout27_img3 = (ImageView) findViewById(R.id.layout27_img3);
        layout27_img4 = (ImageView) findViewById(R.id.layout27_img4);
        layout27_img5 = (ImageView) findViewById(R.id.layout27_img5);

        layout28_img1 = (ImageView) findViewById(R.id.layout28_img1);
        layout28_img2 = (ImageView) findViewById(R.id.layout28_img2);
        layout28_img3 = (ImageView) findViewById(R.id.layout28_img3);
        layout28_img4 = (ImageView) findViewById(R.id.layout28_img4);
        layout28_img5 = (ImageView) findViewById(R.id.layout28_img5);

        layout29_img1 = (ImageView) findViewById(R.id.layout29_img1);
        layout29_img2 = (ImageView) findViewById(R.id.layout29_img2);
        layout29_img3 = (ImageView) findViewById(R.id.layout29_img3);
        layout29_img4 = (ImageView) findViewById(R.id.layout29_img4);
        layout29_img5 = (ImageView) findViewById(R.id.layout29_img5);

        layout30_img1 = (ImageView) findViewById(R.id.layout30_img1);
        layout30_img2 = (ImageView) findViewById(R.id.layout30_img2);
        layout30_img3 = (ImageView) findViewById(R.id.layout30_img3);
        layout30_img4 = (ImageView) findViewById(R.id.layout30_img4);
        layout30_img5 = (ImageView) findViewById(R.id.layout30_img5);
        layout30_img6 = (ImageView) findViewById(R.id.layout30_img6);
        layout30_img7 = (ImageView) findViewById(R.id.layout30_img7);

        layout31_img1 = (ImageView) findViewById(R.id.layout31_img1);
        layout31_img2 = (ImageView) findViewById(R.id.layout31_img2);
        layout31_img3 = (ImageView) findViewById(R.id.layout31_img3);
        layout31_img4 = (ImageView) findViewById(R.id.layout31_img4);
        layout31_img5 = (ImageView) findViewById(R.id.layout31_img5);
        layout31_img6 = (ImageView) findViewById(R.id.layout31_img6);
        layout31_img7 = (ImageView) findViewById(R.id.layout31_img7);

        layout32_img1 = (ImageView) findViewById(R.id.layout32_img1);
        layout32_img2 = (ImageView) findViewById(R.id.layout32_img2);
        layout32_img3 = (ImageView) findViewById(R.id.layout32_img3);
        layout32_img4 = (ImageView) findViewById(R.id.layout32_img4);
        layout32_img5 = (ImageView) findViewById(R.id.layout32_img5);

        layout33_img1 = (ImageView) findViewById(R.id.layout33_img1);
        layout33_img2 = (ImageView) findViewById(R.id.layout33_img2);
        layout33_img3 = (ImageView) findViewById(R.id.layout33_img3);
        layout33_img4 = (ImageView) findViewById(R.id.layout33_img4);
        layout33_img5 = (ImageView) findViewById(R.id.layout33_img5);

        layout34_img1 = (ImageView) findViewById(R.id.layout34_img1);
        layout34_img2 = (ImageView) findViewById(R.id.layout34_img2);
        layout34_img3 = (ImageView) findViewById(R.id.layout34_img3);
        layout34_img4 = (ImageView) findViewById(R.id.layout34_img4);
        layout34_img5 = (ImageView) findViewById(R.id.layout34_img5);

        layout35_img1 = (ImageView) findViewById(R.id.layout35_img1);
        layout35_img2 = (ImageView) findViewById(R.id.layout35_img2);
        layout35_img3 = (ImageView) findViewById(R.id.layout35_img3);
        layout35_img4 = (ImageView) findViewById(R.id.layout35_img4);
        layout35_img5 = (ImageView) findViewById(R.id.layout35_img5);

        layout36_img1 = (ImageView) findViewById(R.id.layout36_img1);
        layout36_img2 = (ImageView) findViewById(R.id.layout36_img2);
        layout36_img3 = (ImageView) findViewById(R.id.layout36_img3);
        layout36_img4 = (ImageView) findViewById(R.id.layout36_img4);
        layout36_img5 = (ImageView) findViewById(R.id.layout36_img5);
        layout36_img6 = (ImageView) findViewById(R.id.layout36_img6);

        layout37_img1 = (ImageView) findViewById(R.id.layout37_img1);
        layout37_img2 = (ImageView) findViewById(R.id.layout37_img2);
        layout37_img3 = (ImageView) findViewById(R.id.layout37_img3);
        layout37_img4 = (ImageView) findViewById(R.id.layout37_img4);
        layout37_img5 = (ImageView) findViewById(R.id.layout37_img5);

        layout38_img1 = (ImageView) findViewById(R.id.layout38_img1);
        layout38_img2 = (ImageView) findViewById(R.id.layout38_img2);
        layout38_img3 = (ImageView) findViewById(R.id.layout38_img3);
        layout38_img4 = (ImageView) findViewById(R.id.layout38_img4);
        layout38_img5 = (ImageView) findViewById(R.id.layout38_img5);

        //*** imagebutton click
        layout1_imgbtn1 = (ImageView) findViewById(R.id.layout1_imgbtn1);
        // Buttons are bound for every template, hidden or not, because the listener wiring further
        // down calls setOnClickListener on each of them regardless of pos.
        layout2_imgbtn1 = (ImageView) findViewById(R.id.layout2_imgbtn1);
        layout2_imgbtn2 = (ImageView) findViewById(R.id.layout2_imgbtn2);
        layout3_imgbtn1 = (ImageView) findViewById(R.id.layout3_imgbtn1);
        layout3_imgbtn2 = (ImageView) findViewById(R.id.layout3_imgbtn2);
        layout4_imgbtn1 = (ImageView) findViewById(R.id.layout4_imgbtn1);
        layout4_imgbtn2 = (ImageView) findViewById(R.id.layout4_imgbtn2);
        layout4_imgbtn3 = (ImageView) findViewById(R.id.layout4_imgbtn3);
        layout5_imgbtn1 = (ImageView) findViewById(R.id.layout5_imgbtn1);
        layout5_imgbtn2 = (ImageView) findViewById(R.id.layout5_imgbtn2);
        layout5_imgbtn3 = (ImageView) findViewById(R.id.layout5_imgbtn3);
        layout6_imgbtn1 = (ImageView) findViewById(R.id.layout6_imgbtn1);
        layout6_imgbtn2 = (ImageView) findViewById(R.id.layout6_imgbtn2);
        layout6_imgbtn3 = (ImageView) findViewById(R.id.layout6_imgbtn3);
        layout7_imgbtn1 = (ImageView) findViewById(R.id.layout7_imgbtn1);
        layout7_imgbtn2 = (ImageView) findViewById(R.id.layout7_imgbtn2);
        layout7_imgbtn3 = (ImageView) findViewById(R.id.layout7_imgbtn3);
        layout8_imgbtn1 = (ImageView) findViewById(R.id.layout8_imgbtn1);
        layout8_imgbtn2 = (ImageView) findViewById(R.id.layout8_imgbtn2);
        layout8_imgbtn3 = (ImageView) findViewById(R.id.layout8_imgbtn3);
        layout9_imgbtn1 = (ImageView) findViewById(R.id.layout9_imgbtn1);
        layout9_imgbtn2 = (ImageView) findViewById(R.id.layout9_imgbtn2);
        layout9_imgbtn3 = (ImageView) findViewById(R.id.layout9_imgbtn3);
        layout10_imgbtn1 = (ImageView) findViewById(R.id.layout10_imgbtn1);
        layout10_imgbtn2 = (ImageView) findViewById(R.id.layout10_imgbtn2);
        layout10_imgbtn3 = (ImageView) findViewById(R.id.layout10_imgbtn3);
        layout10_imgbtn4 = (ImageView) findViewById(R.id.layout10_imgbtn4);
        layout11_imgbtn1 = (ImageView) findViewById(R.id.layout11_imgbtn1);
        layout11_imgbtn2 = (ImageView) findViewById(R.id.layout11_imgbtn2);
        layout11_imgbtn3 = (ImageView) findViewById(R.id.layout11_imgbtn3);
        layout11_imgbtn4 = (ImageView) findViewById(R.id.layout11_imgbtn4);
        layout12_imgbtn1 = (ImageView) findViewById(R.id.layout12_imgbtn1);
        layout12_imgbtn2 = (ImageView) findViewById(R.id.layout12_imgbtn2);
        layout12_imgbtn3 = (ImageView) findViewById(R.id.layout12_imgbtn3);
        layout12_imgbtn4 = (ImageView) findViewById(R.id.layout12_imgbtn4);
        layout13_imgbtn1 = (ImageView) findViewById(R.id.layout13_imgbtn1);
        layout13_imgbtn2 = (ImageView) findViewById(R.id.layout13_imgbtn2);
        layout13_imgbtn3 = (ImageView) findViewById(R.id.layout13_imgbtn3);
        layout13_imgbtn4 = (ImageView) findViewById(R.id.layout13_imgbtn4);
        layout14_imgbtn1 = (ImageView) findViewById(R.id.layout14_imgbtn1);
        layout14_imgbtn2 = (ImageView) findViewById(R.id.layout14_imgbtn2);
        layout14_imgbtn3 = (ImageView) findViewById(R.id.layout14_imgbtn3);
        layout14_imgbtn4 = (ImageView) findViewById(R.id.layout14_imgbtn4);
        layout15_imgbtn1 = (ImageView) findViewById(R.id.layout15_imgbtn1);
        layout15_imgbtn2 = (ImageView) findViewById(R.id.layout15_imgbtn2);
        layout15_imgbtn3 = (ImageView) findViewById(R.id.layout15_imgbtn3);
        layout15_imgbtn4 = (ImageView) findViewById(R.id.layout15_imgbtn4);
        layout16_imgbtn1 = (ImageView) findViewById(R.id.layout16_imgbtn1);
        layout16_imgbtn2 = (ImageView) findViewById(R.id.layout16_imgbtn2);
        layout16_imgbtn3 = (ImageView) findViewById(R.id.layout16_imgbtn3);
        layout16_imgbtn4 = (ImageView) findViewById(R.id.layout16_imgbtn4);
        layout17_imgbtn1 = (ImageView) findViewById(R.id.layout17_imgbtn1);
        layout17_imgbtn2 = (ImageView) findViewById(R.id.layout17_imgbtn2);
        layout17_imgbtn3 = (ImageView) findViewById(R.id.layout17_imgbtn3);
        layout17_imgbtn4 = (ImageView) findViewById(R.id.layout17_imgbtn4);
        layout18_imgbtn1 = (ImageView) findViewById(R.id.layout18_imgbtn1);
        layout18_imgbtn2 = (ImageView) findViewById(R.id.layout18_imgbtn2);
        layout18_imgbtn3 = (ImageView) findViewById(R.id.layout18_imgbtn3);
        layout18_imgbtn4 = (ImageView) findViewById(R.id.layout18_imgbtn4);
        layout19_imgbtn1 = (ImageView) findViewById(R.id.layout19_imgbtn1);
        layout19_imgbtn2 = (ImageView) findViewById(R.id.layout19_imgbtn2);
        layout19_imgbtn3 = (ImageView) findViewById(R.id.layout19_imgbtn3);
        layout19_imgbtn4 = (ImageView) findViewById(R.id.layout19_imgbtn4);
        layout20_imgbtn1 = (ImageView) findViewById(R.id.layout20_imgbtn1);
        layout20_imgbtn2 = (ImageView) findViewById(R.id.layout20_imgbtn2);
        layout20_imgbtn3 = (ImageView) findViewById(R.id.layout20_imgbtn3);
        layout20_imgbtn4 = (ImageView) findViewById(R.id.layout20_imgbtn4);
        layout21_imgbtn1 = (ImageView) findViewById(R.id.layout21_imgbtn1);
        layout21_imgbtn2 = (ImageView) findViewById(R.id.layout21_imgbtn2);
        layout21_imgbtn3 = (ImageView) findViewById(R.id.layout21_imgbtn3);
        layout21_imgbtn4 = (ImageView) findViewById(R.id.layout21_imgbtn4);
        layout22_imgbtn1 = (ImageView) findViewById(R.id.layout22_imgbtn1);
        layout22_imgbtn2 = (ImageView) findViewById(R.id.layout22_imgbtn2);
        layout22_imgbtn3 = (ImageView) findViewById(R.id.layout22_imgbtn3);
        layout22_imgbtn4 = (ImageView) findViewById(R.id.layout22_imgbtn4);
        layout22_imgbtn5 = (ImageView) findViewById(R.id.layout22_imgbtn5);
        layout23_imgbtn1 = (ImageView) findViewById(R.id.layout23_imgbtn1);
        layout23_imgbtn2 = (ImageView) findViewById(R.id.layout23_imgbtn2);
        layout23_imgbtn3 = (ImageView) findViewById(R.id.layout23_imgbtn3);
        layout23_imgbtn4 = (ImageView) findViewById(R.id.layout23_imgbtn4);
        layout23_imgbtn5 = (ImageView) findViewById(R.id.layout23_imgbtn5);
        layout24_imgbtn1 = (ImageView) findViewById(R.id.layout24_imgbtn1);
        layout24_imgbtn2 = (ImageView) findViewById(R.id.layout24_imgbtn2);
        layout24_imgbtn3 = (ImageView) findViewById(R.id.layout24_imgbtn3);
        layout24_imgbtn4 = (ImageView) findViewById(R.id.layout24_imgbtn4);
        layout24_imgbtn5 = (ImageView) findViewById(R.id.layout24_imgbtn5);
        layout25_imgbtn1 = (ImageView) findViewById(R.id.layout25_imgbtn1);
        layout25_imgbtn2 = (ImageView) findViewById(R.id.layout25_imgbtn2);
        layout25_imgbtn3 = (ImageView) findViewById(R.id.layout25_imgbtn3);
        layout25_imgbtn4 = (ImageView) findViewById(R.id.layout25_imgbtn4);
        layout25_imgbtn5 = (ImageView) findViewById(R.id.layout25_imgbtn5);
        layout26_imgbtn1 = (ImageView) findViewById(R.id.layout26_imgbtn1);
        layout26_imgbtn2 = (ImageView) findViewById(R.id.layout26_imgbtn2);
        layout26_imgbtn3 = (ImageView) findViewById(R.id.layout26_imgbtn3);
        layout26_imgbtn4 = (ImageView) findViewById(R.id.layout26_imgbtn4);
        layout26_imgbtn5 = (ImageView) findViewById(R.id.layout26_imgbtn5);
        layout27_imgbtn1 = (ImageView) findViewById(R.id.layout27_imgbtn1);
        layout27_imgbtn2 = (ImageView) findViewById(R.id.layout27_imgbtn2);
        layout27_imgbtn3 = (ImageView) findViewById(R.id.layout27_imgbtn3);
        layout27_imgbtn4 = (ImageView) findViewById(R.id.layout27_imgbtn4);
        layout27_imgbtn5 = (ImageView) findViewById(R.id.layout27_imgbtn5);
        layout28_imgbtn1 = (ImageView) findViewById(R.id.layout28_imgbtn1);
        layout28_imgbtn2 = (ImageView) findViewById(R.id.layout28_imgbtn2);
        layout28_imgbtn3 = (ImageView) findViewById(R.id.layout28_imgbtn3);
        layout28_imgbtn4 = (ImageView) findViewById(R.id.layout28_imgbtn4);
        layout28_imgbtn5 = (ImageView) findViewById(R.id.layout28_imgbtn5);
        layout29_imgbtn1 = (ImageView) findViewById(R.id.layout29_imgbtn1);
        layout29_imgbtn2 = (ImageView) findViewById(R.id.layout29_imgbtn2);
        layout29_imgbtn3 = (ImageView) findViewById(R.id.layout29_imgbtn3);
        layout29_imgbtn4 = (ImageView) findViewById(R.id.layout29_imgbtn4);
        layout29_imgbtn5 = (ImageView) findViewById(R.id.layout29_imgbtn5);
        layout30_imgbtn1 = (ImageView) findViewById(R.id.layout30_imgbtn1);
        layout30_imgbtn2 = (ImageView) findViewById(R.id.layout30_imgbtn2);
        layout30_imgbtn3 = (ImageView) findViewById(R.id.layout30_imgbtn3);
        layout30_imgbtn4 = (ImageView) findViewById(R.id.layout30_imgbtn4);
        layout30_imgbtn5 = (ImageView) findViewById(R.id.layout30_imgbtn5);
        layout30_imgbtn6 = (ImageView) findViewById(R.id.layout30_imgbtn6);
        layout30_imgbtn7 = (ImageView) findViewById(R.id.layout30_imgbtn7);
        layout31_imgbtn1 = (ImageView) findViewById(R.id.layout31_imgbtn1);
        layout31_imgbtn2 = (ImageView) findViewById(R.id.layout31_imgbtn2);
        layout31_imgbtn3 = (ImageView) findViewById(R.id.layout31_imgbtn3);
        layout31_imgbtn4 = (ImageView) findViewById(R.id.layout31_imgbtn4);
        layout31_imgbtn5 = (ImageView) findViewById(R.id.layout31_imgbtn5);
        layout31_imgbtn6 = (ImageView) findViewById(R.id.layout31_imgbtn6);
        layout31_imgbtn7 = (ImageView) findViewById(R.id.layout31_imgbtn7);
        layout32_imgbtn1 = (ImageView) findViewById(R.id.layout32_imgbtn1);
        layout32_imgbtn2 = (ImageView) findViewById(R.id.layout32_imgbtn2);
        layout32_imgbtn3 = (ImageView) findViewById(R.id.layout32_imgbtn3);
        layout32_imgbtn4 = (ImageView) findViewById(R.id.layout32_imgbtn4);
        layout32_imgbtn5 = (ImageView) findViewById(R.id.layout32_imgbtn5);
        layout33_imgbtn1 = (ImageView) findViewById(R.id.layout33_imgbtn1);
        layout33_imgbtn2 = (ImageView) findViewById(R.id.layout33_imgbtn2);
        layout33_imgbtn3 = (ImageView) findViewById(R.id.layout33_imgbtn3);
        layout33_imgbtn4 = (ImageView) findViewById(R.id.layout33_imgbtn4);
        layout33_imgbtn5 = (ImageView) findViewById(R.id.layout33_imgbtn5);
        layout34_imgbtn1 = (ImageView) findViewById(R.id.layout34_imgbtn1);
        layout34_imgbtn2 = (ImageView) findViewById(R.id.layout34_imgbtn2);
        layout34_imgbtn3 = (ImageView) findViewById(R.id.layout34_imgbtn3);
        layout34_imgbtn4 = (ImageView) findViewById(R.id.layout34_imgbtn4);
        layout34_imgbtn5 = (ImageView) findViewById(R.id.layout34_imgbtn5);
        layout35_imgbtn1 = (ImageView) findViewById(R.id.layout35_imgbtn1);
        layout35_imgbtn2 = (ImageView) findViewById(R.id.layout35_imgbtn2);
        layout35_imgbtn3 = (ImageView) findViewById(R.id.layout35_imgbtn3);
        layout35_imgbtn4 = (ImageView) findViewById(R.id.layout35_imgbtn4);
        layout35_imgbtn5 = (ImageView) findViewById(R.id.layout35_imgbtn5);
        layout36_imgbtn1 = (ImageView) findViewById(R.id.layout36_imgbtn1);
        layout36_imgbtn2 = (ImageView) findViewById(R.id.layout36_imgbtn2);
        layout36_imgbtn3 = (ImageView) findViewById(R.id.layout36_imgbtn3);
        layout36_imgbtn4 = (ImageView) findViewById(R.id.layout36_imgbtn4);
        layout36_imgbtn5 = (ImageView) findViewById(R.id.layout36_imgbtn5);
        layout36_imgbtn6 = (ImageView) findViewById(R.id.layout36_imgbtn6);
        layout37_imgbtn1 = (ImageView) findViewById(R.id.layout37_imgbtn1);
        layout37_imgbtn2 = (ImageView) findViewById(R.id.layout37_imgbtn2);
        layout37_imgbtn3 = (ImageView) findViewById(R.id.layout37_imgbtn3);
        layout37_imgbtn4 = (ImageView) findViewById(R.id.layout37_imgbtn4);
        layout37_imgbtn5 = (ImageView) findViewById(R.id.layout37_imgbtn5);
        layout38_imgbtn1 = (ImageView) findViewById(R.id.layout38_imgbtn1);
        layout38_imgbtn2 = (ImageView) findViewById(R.id.layout38_imgbtn2);
        layout38_imgbtn3 = (ImageView) findViewById(R.id.layout38_imgbtn3);
        layout38_imgbtn4 = (ImageView) findViewById(R.id.layout38_imgbtn4);
        layout38_imgbtn5 = (ImageView) findViewById(R.id.layout38_imgbtn5);

        // Maps pos to one visible container and its slot count: 0 gives 1 slot, 1–2 give 2, 3–8
        // give 3, 9–20 give 4, 21–28 give 5, 29–30 give 7, 31–34 give 5, 35 gives 6 and 36–37 give
        // 5. For pos 4, layout5 appears and Next waits for 3 picks. A pos outside 0–37 matches no
        // branch, so no container is made visible and imgtotalcount keeps its default of 0.
        if (pos == 0) {
            layout1.setVisibility(View.VISIBLE);
            imgtotalcount = 1;
        } else if (pos == 1) {
            layout2.setVisibility(View.VISIBLE);
            imgtotalcount = 2;
        } else if (pos == 2) {
            layout3.setVisibility(View.VISIBLE);
            imgtotalcount = 2;
        } else if (pos == 3) {
            layout4.setVisibility(View.VISIBLE);
            imgtotalcount = 3;
        } else if (pos == 4) {
            layout5.setVisibility(View.VISIBLE);
            imgtotalcount = 3;
        } else if (pos == 5) {
            layout6.setVisibility(View.VISIBLE);
            imgtotalcount = 3;
        } else if (pos == 6) {
            layout7.setVisibility(View.VISIBLE);
            imgtotalcount = 3;
        } else if (pos == 7) {
            layout8.setVisibility(View.VISIBLE);
            imgtotalcount = 3;
        } else if (pos == 8) {
            layout9.setVisibility(View.VISIBLE);
            imgtotalcount = 3;
        } else if (pos == 9) {
            layout10.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 10) {
            layout11.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 11) {
            layout12.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 12) {
            layout13.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 13) {
            layout14.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 14) {
            layout15.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 15) {
            layout16.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 16) {
            layout17.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 17) {
            layout18.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 18) {
            layout19.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 19) {
            layout20.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 20) {
            layout21.setVisibility(View.VISIBLE);
            imgtotalcount = 4;
        } else if (pos == 21) {
            layout22.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 22) {
            layout23.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 23) {
            layout24.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 24) {
            layout25.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 25) {
            layout26.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 26) {
            layout27.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 27) {
            layout28.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 28) {
            layout29.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 29) {
            layout30.setVisibility(View.VISIBLE);
            // Templates 30 and 31 are the largest, with seven slots each. Each count must stay
            // equal to the number of image views in that template, since Next compares picks
            // against it: a count above the slot number would block Next for good, and a lower one
            // would let it through with slots still empty.
            imgtotalcount = 7;
        } else if (pos == 30) {
            layout31.setVisibility(View.VISIBLE);
            imgtotalcount = 7;
        } else if (pos == 31) {
            layout32.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 32) {
            layout33.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 33) {
            layout34.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 34) {
            layout35.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 35) {
            layout36.setVisibility(View.VISIBLE);
            // Template 36 is the only one with six slots; its neighbours on both sides have five.
            imgtotalcount = 6;
        } else if (pos == 36) {
            layout37.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        } else if (pos == 37) {
            layout38.setVisibility(View.VISIBLE);
            imgtotalcount = 5;
        }

        //*** set onclick event
        layout1_imgbtn1.setOnClickListener(this);
        // Every add button of every template reports to this activity's onClick, which finds the
        // slot from the button's id. A button with no matching case in that switch would register
        // clicks that change nothing.
        layout2_imgbtn1.setOnClickListener(this);
        layout2_imgbtn2.setOnClickListener(this);
        layout3_imgbtn1.setOnClickListener(this);
        layout3_imgbtn2.setOnClickListener(this);
        layout4_imgbtn1.setOnClickListener(this);
        layout4_imgbtn2.setOnClickListener(this);
        layout4_imgbtn3.setOnClickListener(this);
        layout5_imgbtn1.setOnClickListener(this);
        layout5_imgbtn2.setOnClickListener(this);
        layout5_imgbtn3.setOnClickListener(this);
        layout6_imgbtn1.setOnClickListener(this);
        layout6_imgbtn2.setOnClickListener(this);
        layout6_imgbtn3.setOnClickListener(this);
        layout7_imgbtn1.setOnClickListener(this);
        layout7_imgbtn2.setOnClickListener(this);
        layout7_imgbtn3.setOnClickListener(this);
        layout8_imgbtn1.setOnClickListener(this);
        layout8_imgbtn2.setOnClickListener(this);
        layout8_imgbtn3.setOnClickListener(this);
        layout9_imgbtn1.setOnClickListener(this);
        layout9_imgbtn2.setOnClickListener(this);
        layout9_imgbtn3.setOnClickListener(this);
        layout10_imgbtn1.setOnClickListener(this);
        layout10_imgbtn2.setOnClickListener(this);
        layout10_imgbtn3.setOnClickListener(this);
        layout10_imgbtn4.setOnClickListener(this);
        layout11_imgbtn1.setOnClickListener(this);
        layout11_imgbtn2.setOnClickListener(this);
        layout11_imgbtn3.setOnClickListener(this);
        layout11_imgbtn4.setOnClickListener(this);
        layout12_imgbtn1.setOnClickListener(this);
        layout12_imgbtn2.setOnClickListener(this);
        layout12_imgbtn3.setOnClickListener(this);
        layout12_imgbtn4.setOnClickListener(this);
        layout13_imgbtn1.setOnClickListener(this);
        layout13_imgbtn2.setOnClickListener(this);
        layout13_imgbtn3.setOnClickListener(this);
        layout13_imgbtn4.setOnClickListener(this);
        layout14_imgbtn1.setOnClickListener(this);
        layout14_imgbtn2.setOnClickListener(this);
        layout14_imgbtn3.setOnClickListener(this);
        layout14_imgbtn4.setOnClickListener(this);
        layout15_imgbtn1.setOnClickListener(this);
        layout15_imgbtn2.setOnClickListener(this);
        layout15_imgbtn3.setOnClickListener(this);
        layout15_imgbtn4.setOnClickListener(this);
        layout16_imgbtn1.setOnClickListener(this);
        layout16_imgbtn2.setOnClickListener(this);
        layout16_imgbtn3.setOnClickListener(this);
        layout16_imgbtn4.setOnClickListener(this);
        layout17_imgbtn1.setOnClickListener(this);
        layout17_imgbtn2.setOnClickListener(this);
        layout17_imgbtn3.setOnClickListener(this);
        layout17_imgbtn4.setOnClickListener(this);
        layout18_imgbtn1.setOnClickListener(this);
        layout18_imgbtn2.setOnClickListener(this);
        layout18_imgbtn3.setOnClickListener(this);
        layout18_imgbtn4.setOnClickListener(this);
        layout19_imgbtn1.setOnClickListener(this);
        layout19_imgbtn2.setOnClickListener(this);
        layout19_imgbtn3.setOnClickListener(this);
        layout19_imgbtn4.setOnClickListener(this);
        layout20_imgbtn1.setOnClickListener(this);
        layout20_imgbtn2.setOnClickListener(this);
        layout20_imgbtn3.setOnClickListener(this);
        layout20_imgbtn4.setOnClickListener(this);
        layout21_imgbtn1.setOnClickListener(this);
        layout21_imgbtn2.setOnClickListener(this);
        layout21_imgbtn3.setOnClickListener(this);
        layout21_imgbtn4.setOnClickListener(this);
        layout22_imgbtn1.setOnClickListener(this);
        layout22_imgbtn2.setOnClickListener(this);
        layout22_imgbtn3.setOnClickListener(this);
        layout22_imgbtn4.setOnClickListener(this);
        layout22_imgbtn5.setOnClickListener(this);
        layout23_imgbtn1.setOnClickListener(this);
        layout23_imgbtn2.setOnClickListener(this);
        layout23_imgbtn3.setOnClickListener(this);
        layout23_imgbtn4.setOnClickListener(this);
        layout23_imgbtn5.setOnClickListener(this);
        layout24_imgbtn1.setOnClickListener(this);
        layout24_imgbtn2.setOnClickListener(this);
        layout24_imgbtn3.setOnClickListener(this);
        layout24_imgbtn4.setOnClickListener(this);
        layout24_imgbtn5.setOnClickListener(this);
        layout25_imgbtn1.setOnClickListener(this);
        layout25_imgbtn2.setOnClickListener(this);
        layout25_imgbtn3.setOnClickListener(this);
        layout25_imgbtn4.setOnClickListener(this);
        layout25_imgbtn5.setOnClickListener(this);
        layout26_imgbtn1.setOnClickListener(this);
        layout26_imgbtn2.setOnClickListener(this);
        layout26_imgbtn3.setOnClickListener(this);
        layout26_imgbtn4.setOnClickListener(this);
        layout26_imgbtn5.setOnClickListener(this);
        layout27_imgbtn1.setOnClickListener(this);
        layout27_imgbtn2.setOnClickListener(this);
        layout27_imgbtn3.setOnClickListener(this);
        layout27_imgbtn4.setOnClickListener(this);
        layout27_imgbtn5.setOnClickListener(this);
        layout28_imgbtn1.setOnClickListener(this);
        layout28_imgbtn2.setOnClickListener(this);
        layout28_imgbtn3.setOnClickListener(this);
        layout28_imgbtn4.setOnClickListener(this);
        layout28_imgbtn5.setOnClickListener(this);
        layout29_imgbtn1.setOnClickListener(this);
        layout29_imgbtn2.setOnClickListener(this);
        layout29_imgbtn3.setOnClickListener(this);
        layout29_imgbtn4.setOnClickListener(this);
        layout29_imgbtn5.setOnClickListener(this);
        layout30_imgbtn1.setOnClickListener(this);
        layout30_imgbtn2.setOnClickListener(this);
        layout30_imgbtn3.setOnClickListener(this);
        layout30_imgbtn4.setOnClickListener(this);
        layout30_imgbtn5.setOnClickListener(this);
        layout30_imgbtn6.setOnClickListener(this);
        layout30_imgbtn7.setOnClickListener(this);
        layout31_imgbtn1.setOnClickListener(this);
        layout31_imgbtn2.setOnClickListener(this);
        layout31_imgbtn3.setOnClickListener(this);
        layout31_imgbtn4.setOnClickListener(this);
        layout31_imgbtn5.setOnClickListener(this);
        layout31_imgbtn6.setOnClickListener(this);
        layout31_imgbtn7.setOnClickListener(this);
        layout32_imgbtn1.setOnClickListener(this);
        layout32_imgbtn2.setOnClickListener(this);
        layout32_imgbtn3.setOnClickListener(this);
        layout32_imgbtn4.setOnClickListener(this);
        layout32_imgbtn5.setOnClickListener(this);
        layout33_imgbtn1.setOnClickListener(this);
        layout33_imgbtn2.setOnClickListener(this);
        layout33_imgbtn3.setOnClickListener(this);
        layout33_imgbtn4.setOnClickListener(this);
        layout33_imgbtn5.setOnClickListener(this);
        layout34_imgbtn1.setOnClickListener(this);
        layout34_imgbtn2.setOnClickListener(this);
        layout34_imgbtn3.setOnClickListener(this);
        layout34_imgbtn4.setOnClickListener(this);
        layout34_imgbtn5.setOnClickListener(this);
        layout35_imgbtn1.setOnClickListener(this);
        layout35_imgbtn2.setOnClickListener(this);
        layout35_imgbtn3.setOnClickListener(this);
        layout35_imgbtn4.setOnClickListener(this);
        layout35_imgbtn5.setOnClickListener(this);
        layout36_imgbtn1.setOnClickListener(this);
        layout36_imgbtn2.setOnClickListener(this);
        layout36_imgbtn3.setOnClickListener(this);
        layout36_imgbtn4.setOnClickListener(this);
        layout36_imgbtn5.setOnClickListener(this);
        layout36_imgbtn6.setOnClickListener(this);
        layout37_imgbtn1.setOnClickListener(this);
        layout37_imgbtn2.setOnClickListener(this);
        layout37_imgbtn3.setOnClickListener(this);
        layout37_imgbtn4.setOnClickListener(this);
        layout37_imgbtn5.setOnClickListener(this);
        layout38_imgbtn1.setOnClickListener(this);
        layout38_imgbtn2.setOnClickListener(this);
        layout38_imgbtn3.setOnClickListener(this);
        layout38_imgbtn4.setOnClickListener(this);
        layout38_imgbtn5.setOnClickListener(this);

        //***Advertisement view setup
        if (UtilsFile.hasConnection(con)) {
            // The banner is built only when UtilsFile.hasConnection reports a connection;
            // otherwise layoutAdv1 stays empty and nothing is requested. Padding is 2 dp above and
            // below, converted by dpToPx, and SMART_BANNER has the ads library size the banner to
            // the screen width.
            AdView adView1 = new AdView(this);
            int paddingPixel1 = 2;
            int paddingDp1 = dpToPx(paddingPixel1);
            adView1.setPadding(0, paddingDp1, 0, paddingDp1);
            adView1.setAdSize(AdSize.SMART_BANNER);
            // The ad unit id comes from SettingValue's static bannerAdvKey, which is why settings
            // are loaded near the start of onCreate.
            adView1.setAdUnitId(SettingValue.bannerAdvKey);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView1.loadAd(adRequest1);
            layoutAdv1.addView(adView1);
        }

        //***** imageTouch
        layout1_img1.setOnTouchListener(this);

        // Every slot image of every template gets this same touch listener, so the gesture fields
        // near the end of the class are shared by all of them. onTouch copies the touched view's
        // own matrix at each touch-down, so the shared state never carries one image's transform
        // onto another.
        layout2_img1.setOnTouchListener(this);
        layout2_img2.setOnTouchListener(this);

        layout3_img1.setOnTouchListener(this);
        layout3_img2.setOnTouchListener(this);

        layout4_img1.setOnTouchListener(this);
        layout4_img2.setOnTouchListener(this);
        layout4_img3.setOnTouchListener(this);

        layout5_img1.setOnTouchListener(this);
        layout5_img2.setOnTouchListener(this);
        layout5_img3.setOnTouchListener(this);

        layout6_img1.setOnTouchListener(this);
        layout6_img2.setOnTouchListener(this);
        layout6_img3.setOnTouchListener(this);

        layout7_img1.setOnTouchListener(this);
        layout7_img2.setOnTouchListener(this);
        layout7_img3.setOnTouchListener(this);

        layout8_img1.setOnTouchListener(this);
        layout8_img2.setOnTouchListener(this);
        layout8_img3.setOnTouchListener(this);

        layout9_img1.setOnTouchListener(this);
        layout9_img2.setOnTouchListener(this);
        layout9_img3.setOnTouchListener(this);

        layout10_img1.setOnTouchListener(this);
        layout10_img2.setOnTouchListener(this);
        layout10_img3.setOnTouchListener(this);
        layout10_img4.setOnTouchListener(this);

        layout11_img1.setOnTouchListener(this);
        layout11_img2.setOnTouchListener(this);
        layout11_img3.setOnTouchListener(this);
        layout11_img4.setOnTouchListener(this);

        layout12_img1.setOnTouchListener(this);
        layout12_img2.setOnTouchListener(this);
        layout12_img3.setOnTouchListener(this);
        layout12_img4.setOnTouchListener(this);

        layout13_img1.setOnTouchListener(this);
        layout13_img2.setOnTouchListener(this);
        layout13_img3.setOnTouchListener(this);
        layout13_img4.setOnTouchListener(this);

        layout14_img1.setOnTouchListener(this);
        layout14_img2.setOnTouchListener(this);
        layout14_img3.setOnTouchListener(this);
        layout14_img4.setOnTouchListener(this);

        layout15_img1.setOnTouchListener(this);
        layout15_img2.setOnTouchListener(this);
        layout15_img3.setOnTouchListener(this);
        layout15_img4.setOnTouchListener(this);

        layout16_img1.setOnTouchListener(this);
        layout16_img2.setOnTouchListener(this);
        layout16_img3.setOnTouchListener(this);
        layout16_img4.setOnTouchListener(this);

        layout17_img1.setOnTouchListener(this);
        layout17_img2.setOnTouchListener(this);
        layout17_img3.setOnTouchListener(this);
        layout17_img4.setOnTouchListener(this);

        layout18_img1.setOnTouchListener(this);
        layout18_img2.setOnTouchListener(this);
        layout18_img3.setOnTouchListener(this);
        layout18_img4.setOnTouchListener(this);

        layout19_img1.setOnTouchListener(this);
        layout19_img2.setOnTouchListener(this);
        layout19_img3.setOnTouchListener(this);
        layout19_img4.setOnTouchListener(this);

        layout20_img1.setOnTouchListener(this);
        layout20_img2.setOnTouchListener(this);
        layout20_img3.setOnTouchListener(this);
        layout20_img4.setOnTouchListener(this);

        layout21_img1.setOnTouchListener(this);
        layout21_img2.setOnTouchListener(this);
        layout21_img3.setOnTouchListener(this);
        layout21_img4.setOnTouchListener(this);

        layout22_img1.setOnTouchListener(this);
        layout22_img2.setOnTouchListener(this);
        layout22_img3.setOnTouchListener(this);
        layout22_img4.setOnTouchListener(this);
        layout22_img5.setOnTouchListener(this);

        layout23_img1.setOnTouchListener(this);
        layout23_img2.setOnTouchListener(this);
        layout23_img3.setOnTouchListener(this);
        layout23_img4.setOnTouchListener(this);
        layout23_img5.setOnTouchListener(this);

        layout24_img1.setOnTouchListener(this);
        layout24_img2.setOnTouchListener(this);
        layout24_img3.setOnTouchListener(this);
        layout24_img4.setOnTouchListener(this);
        layout24_img5.setOnTouchListener(this);

        layout25_img1.setOnTouchListener(this);
        layout25_img2.setOnTouchListener(this);
        layout25_img3.setOnTouchListener(this);
        layout25_img4.setOnTouchListener(this);
        layout25_img5.setOnTouchListener(this);

        layout26_img1.setOnTouchListener(this);
        layout26_img2.setOnTouchListener(this);
        layout26_img3.setOnTouchListener(this);
        layout26_img4.setOnTouchListener(this);
        layout26_img5.setOnTouchListener(this);

        layout27_img1.setOnTouchListener(this);
        layout27_img2.setOnTouchListener(this);
        layout27_img3.setOnTouchListener(this);
        layout27_img4.setOnTouchListener(this);
        layout27_img5.setOnTouchListener(this);

        layout28_img1.setOnTouchListener(this);
        layout28_img2.setOnTouchListener(this);
        layout28_img3.setOnTouchListener(this);
        layout28_img4.setOnTouchListener(this);
        layout28_img5.setOnTouchListener(this);

        layout29_img1.setOnTouchListener(this);
        layout29_img2.setOnTouchListener(this);
        layout29_img3.setOnTouchListener(this);
        layout29_img4.setOnTouchListener(this);
        layout29_img5.setOnTouchListener(this);

        layout30_img1.setOnTouchListener(this);
        layout30_img2.setOnTouchListener(this);
        layout30_img3.setOnTouchListener(this);
        layout30_img4.setOnTouchListener(this);
        layout30_img5.setOnTouchListener(this);
        layout30_img6.setOnTouchListener(this);
        layout30_img7.setOnTouchListener(this);

        layout31_img1.setOnTouchListener(this);
        layout31_img2.setOnTouchListener(this);
        layout31_img3.setOnTouchListener(this);
        layout31_img4.setOnTouchListener(this);
        layout31_img5.setOnTouchListener(this);
        layout31_img6.setOnTouchListener(this);
        layout31_img7.setOnTouchListener(this);

        layout32_img1.setOnTouchListener(this);
        layout32_img2.setOnTouchListener(this);
        layout32_img3.setOnTouchListener(this);
        layout32_img4.setOnTouchListener(this);
        layout32_img5.setOnTouchListener(this);

        layout33_img1.setOnTouchListener(this);
        layout33_img2.setOnTouchListener(this);
        layout33_img3.setOnTouchListener(this);
        layout33_img4.setOnTouchListener(this);
        layout33_img5.setOnTouchListener(this);

        layout34_img1.setOnTouchListener(this);
        layout34_img2.setOnTouchListener(this);
        layout34_img3.setOnTouchListener(this);
        layout34_img4.setOnTouchListener(this);
        layout34_img5.setOnTouchListener(this);

        layout35_img1.setOnTouchListener(this);
        layout35_img2.setOnTouchListener(this);
        layout35_img3.setOnTouchListener(this);
        layout35_img4.setOnTouchListener(this);
        layout35_img5.setOnTouchListener(this);

        layout36_img1.setOnTouchListener(this);
        layout36_img2.setOnTouchListener(this);
        layout36_img3.setOnTouchListener(this);
        layout36_img4.setOnTouchListener(this);
        layout36_img5.setOnTouchListener(this);
        layout36_img6.setOnTouchListener(this);

        layout37_img1.setOnTouchListener(this);
        layout37_img2.setOnTouchListener(this);
        layout37_img3.setOnTouchListener(this);
        layout37_img4.setOnTouchListener(this);
        layout37_img5.setOnTouchListener(this);

        layout38_img1.setOnTouchListener(this);
        layout38_img2.setOnTouchListener(this);
        layout38_img3.setOnTouchListener(this);
        layout38_img4.setOnTouchListener(this);
        layout38_img5.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Back and Next are handled first; every other case
        // is a slot button, and each records the ids for that slot before opening the source
        // popup.
        switch (v.getId()) {
            case R.id.btnBack:
                // Back goes through onBackPressed, so the on-screen button and the system back key
                // take the same path.
                onBackPressed();
                break;

            case R.id.btnNext:
                // Next works only once the count of successful picks equals the template's slot
                // count. With three slots, one or two picks show the dialog and the third lets the
                // collage through.
                if (imgCount == imgtotalcount) {
                    // The drawing cache renders the container as it currently looks into a bitmap.
                    // The snapshot therefore includes the background and every picture with
                    // whatever drag, zoom and rotation the user left on it.
                    mainLayout.setDrawingCacheEnabled(true);
                    Bitmap myBitmap = mainLayout.getDrawingCache();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // PNG is lossless and ignores the quality argument, so the 100 here does not
                    // change the encoded bytes.
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    // The bitmap reaches the next screen through the static UtilsFile.mainBitmap
                    // field rather than through the Intent, so Home2Activity has to read it from
                    // there. It must be set before startActivity so the next activity finds it in
                    // place.
                    UtilsFile.mainBitmap = myBitmap;
                    startActivity(new Intent(HomeActivity.this, Home2Activity.class));
                } else {
                    // While slots are still empty, a dialog asks for all images. Its Ok handler is
                    // empty because an AlertDialog button closes the dialog on its own.
                    new AlertDialog.Builder(this)
                            .setMessage("Please select all images.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
                break;

            case R.id.layout1_imgbtn1:
                // Each slot case stores the button's id and the matching image's id, then calls
                // getImage. The order matters: getImage starts the picker and onActivityResult
                // later uses both ids, so they must be set first.
                imgclickid = layout1_imgbtn1.getId();
                imgDisplayId = layout1_img1.getId();
                getImage();
                break;

            case R.id.layout2_imgbtn1:
                // Template 2 and all later ones repeat the same pairing. Button K must go with
                // image K of the same template; otherwise the picture lands in one slot while
                // another slot's button disappears.
                imgclickid = layout2_imgbtn1.getId();
                imgDisplayId = layout2_img1.getId();
                getImage();
                break;
            case R.id.layout2_imgbtn2:
                imgclickid = layout2_imgbtn2.getId();
                imgDisplayId = layout2_img2.getId();
                getImage();
                break;

            case R.id.layout3_imgbtn1:
                imgclickid = layout3_imgbtn1.getId();
                imgDisplayId = layout3_img1.getId();
                getImage();
                break;
            case R.id.layout3_imgbtn2:
                imgclickid = layout3_imgbtn2.getId();
                imgDisplayId = layout3_img2.getId();
                getImage();
                break;

            // Every case ends in break. Without it the switch would fall into the next case and
            // overwrite both ids with those of the neighbouring slot, so the picture would go to
            // the wrong place.
            case R.id.layout4_imgbtn1:
                imgclickid = layout4_imgbtn1.getId();
                imgDisplayId = layout4_img1.getId();
                getImage();
                break;
            case R.id.layout4_imgbtn2:
                imgclickid = layout4_imgbtn2.getId();
                imgDisplayId = layout4_img2.getId();
                getImage();
                break;
            case R.id.layout4_imgbtn3:
                imgclickid = layout4_imgbtn3.getId();
                imgDisplayId = layout4_img3.getId();
                getImage();
                break;

            case R.id.layout5_imgbtn1:
                imgclickid = layout5_imgbtn1.getId();
                imgDisplayId = layout5_img1.getId();
                getImage();
                break;
            case R.id.layout5_imgbtn2:
                imgclickid = layout5_imgbtn2.getId();
                imgDisplayId = layout5_img2.getId();
                getImage();
                break;
            case R.id.layout5_imgbtn3:
                imgclickid = layout5_imgbtn3.getId();
                imgDisplayId = layout5_img3.getId();
                getImage();
                break;

            case R.id.layout6_imgbtn1:
                imgclickid = layout6_imgbtn1.getId();
                imgDisplayId = layout6_img1.getId();
                getImage();
                break;
            case R.id.layout6_imgbtn2:
                imgclickid = layout6_imgbtn2.getId();
                imgDisplayId = layout6_img2.getId();
                getImage();
                break;
            case R.id.layout6_imgbtn3:
                imgclickid = layout6_imgbtn3.getId();
                imgDisplayId = layout6_img3.getId();
                getImage();
                break;

            case R.id.layout7_imgbtn1:
                imgclickid = layout7_imgbtn1.getId();
                imgDisplayId = layout7_img1.getId();
                getImage();
                break;
            case R.id.layout7_imgbtn2:
                imgclickid = layout7_imgbtn2.getId();
                imgDisplayId = layout7_img2.getId();
                getImage();
                break;
            case R.id.layout7_imgbtn3:
                imgclickid = layout7_imgbtn3.getId();
                imgDisplayId = layout7_img3.getId();
                getImage();
                break;

            case R.id.layout8_imgbtn1:
                imgclickid = layout8_imgbtn1.getId();
                imgDisplayId = layout8_img1.getId();
                getImage();
                break;
            case R.id.layout8_imgbtn2:
                imgclickid = layout8_imgbtn2.getId();
                imgDisplayId = layout8_img2.getId();
                getImage();
                break;
            case R.id.layout8_imgbtn3:
                imgclickid = layout8_imgbtn3.getId();
                imgDisplayId = layout8_img3.getId();
                getImage();
                break;

            case R.id.layout9_imgbtn1:
                imgclickid = layout9_imgbtn1.getId();
                imgDisplayId = layout9_img1.getId();
                getImage();
                break;
            case R.id.layout9_imgbtn2:
                imgclickid = layout9_imgbtn2.getId();
                imgDisplayId = layout9_img2.getId();
                getImage();
                break;
            case R.id.layout9_imgbtn3:
                imgclickid = layout9_imgbtn3.getId();
                imgDisplayId = layout9_img3.getId();
                getImage();
                break;

            // Four-slot templates start here with layout10. The case body is the same each time;
            // only the two views whose ids it reads change.
            case R.id.layout10_imgbtn1:
                imgclickid = layout10_imgbtn1.getId();
                imgDisplayId = layout10_img1.getId();
                getImage();
                break;
            case R.id.layout10_imgbtn2:
                imgclickid = layout10_imgbtn2.getId();
                imgDisplayId = layout10_img2.getId();
                getImage();
                break;
            case R.id.layout10_imgbtn3:
                imgclickid = layout10_imgbtn3.getId();
                imgDisplayId = layout10_img3.getId();
                getImage();
                break;
            case R.id.layout10_imgbtn4:
                imgclickid = layout10_imgbtn4.getId();
                imgDisplayId = layout10_img4.getId();
                getImage();
                break;

            case R.id.layout11_imgbtn1:
                imgclickid = layout11_imgbtn1.getId();
                imgDisplayId = layout11_img1.getId();
                getImage();
                break;
            case R.id.layout11_imgbtn2:
                imgclickid = layout11_imgbtn2.getId();
                imgDisplayId = layout11_img2.getId();
                getImage();
                break;
            case R.id.layout11_imgbtn3:
                imgclickid = layout11_imgbtn3.getId();
                imgDisplayId = layout11_img3.getId();
                getImage();
                break;
            case R.id.layout11_imgbtn4:
                imgclickid = layout11_imgbtn4.getId();
                imgDisplayId = layout11_img4.getId();
                getImage();
                break;

            case R.id.layout12_imgbtn1:
                imgclickid = layout12_imgbtn1.getId();
                imgDisplayId = layout12_img1.getId();
                getImage();
                break;
            case R.id.layout12_imgbtn2:
                imgclickid = layout12_imgbtn2.getId();
                imgDisplayId = layout12_img2.getId();
                getImage();
                break;
            case R.id.layout12_imgbtn3:
                imgclickid = layout12_imgbtn3.getId();
                imgDisplayId = layout12_img3.getId();
                getImage();
                break;
            case R.id.layout12_imgbtn4:
                imgclickid = layout12_imgbtn4.getId();
                imgDisplayId = layout12_img4.getId();
                getImage();
                break;

            case R.id.layout13_imgbtn1:
                imgclickid = layout13_imgbtn1.getId();
                imgDisplayId = layout13_img1.getId();
                getImage();
                break;
            case R.id.layout13_imgbtn2:
                imgclickid = layout13_imgbtn2.getId();
                imgDisplayId = layout13_img2.getId();
                getImage();
                break;
            case R.id.layout13_imgbtn3:
                imgclickid = layout13_imgbtn3.getId();
                imgDisplayId = layout13_img3.getId();
                getImage();
                break;
            case R.id.layout13_imgbtn4:
                imgclickid = layout13_imgbtn4.getId();
                imgDisplayId = layout13_img4.getId();
                getImage();
                break;

            // The case ids are R.id constants for separate views. Two cases with the same constant
            // would not compile, so each button can map to only one slot.
            case R.id.layout14_imgbtn1:
                imgclickid = layout14_imgbtn1.getId();
                imgDisplayId = layout14_img1.getId();
                getImage();
                break;
            case R.id.layout14_imgbtn2:
                imgclickid = layout14_imgbtn2.getId();
                imgDisplayId = layout14_img2.getId();
                getImage();
                break;
            case R.id.layout14_imgbtn3:
                imgclickid = layout14_imgbtn3.getId();
                imgDisplayId = layout14_img3.getId();
                getImage();
                break;
            case R.id.layout14_imgbtn4:
                imgclickid = layout14_imgbtn4.getId();
                imgDisplayId = layout14_img4.getId();
                getImage();
                break;

            case R.id.layout15_imgbtn1:
                imgclickid = layout15_imgbtn1.getId();
                imgDisplayId = layout15_img1.getId();
                getImage();
                break;
            case R.id.layout15_imgbtn2:
                imgclickid = layout15_imgbtn2.getId();
                imgDisplayId = layout15_img2.getId();
                getImage();
                break;
            case R.id.layout15_imgbtn3:
                imgclickid = layout15_imgbtn3.getId();
                imgDisplayId = layout15_img3.getId();
                getImage();
                break;
            case R.id.layout15_imgbtn4:
                imgclickid = layout15_imgbtn4.getId();
                imgDisplayId = layout15_img4.getId();
                getImage();
                break;

            case R.id.layout16_imgbtn1:
                imgclickid = layout16_imgbtn1.getId();
                imgDisplayId = layout16_img1.getId();
                getImage();
                break;
            case R.id.layout16_imgbtn2:
                imgclickid = layout16_imgbtn2.getId();
                imgDisplayId = layout16_img2.getId();
                getImage();
                break;
            case R.id.layout16_imgbtn3:
                imgclickid = layout16_imgbtn3.getId();
                imgDisplayId = layout16_img3.getId();
                getImage();
                break;
            case R.id.layout16_imgbtn4:
                imgclickid = layout16_imgbtn4.getId();
                imgDisplayId = layout16_img4.getId();
                getImage();
                break;

            case R.id.layout17_imgbtn1:
                imgclickid = layout17_imgbtn1.getId();
                imgDisplayId = layout17_img1.getId();
                getImage();
                break;
            case R.id.layout17_imgbtn2:
                imgclickid = layout17_imgbtn2.getId();
                imgDisplayId = layout17_img2.getId();
                getImage();
                break;
            case R.id.layout17_imgbtn3:
                imgclickid = layout17_imgbtn3.getId();
                imgDisplayId = layout17_img3.getId();
                getImage();
                break;
            case R.id.layout17_imgbtn4:
                imgclickid = layout17_imgbtn4.getId();
                imgDisplayId = layout17_img4.getId();
                getImage();
                break;

            case R.id.layout18_imgbtn1:
                imgclickid = layout18_imgbtn1.getId();
                imgDisplayId = layout18_img1.getId();
                getImage();
                break;
            case R.id.layout18_imgbtn2:
                imgclickid = layout18_imgbtn2.getId();
                imgDisplayId = layout18_img2.getId();
                getImage();
                break;
            case R.id.layout18_imgbtn3:
                imgclickid = layout18_imgbtn3.getId();
                imgDisplayId = layout18_img3.getId();
                getImage();
                break;
            case R.id.layout18_imgbtn4:
                imgclickid = layout18_imgbtn4.getId();
                imgDisplayId = layout18_img4.getId();
                getImage();
                break;

            case R.id.layout19_imgbtn1:
                imgclickid = layout19_imgbtn1.getId();
                imgDisplayId = layout19_img1.getId();
                getImage();
                break;
            case R.id.layout19_imgbtn2:
                imgclickid = layout19_imgbtn2.getId();
                imgDisplayId = layout19_img2.getId();
                getImage();
                break;
            case R.id.layout19_imgbtn3:
                imgclickid = layout19_imgbtn3.getId();
                imgDisplayId = layout19_img3.getId();
                getImage();
                break;
            case R.id.layout19_imgbtn4:
                imgclickid = layout19_imgbtn4.getId();
                imgDisplayId = layout19_img4.getId();
                getImage();
                break;

            case R.id.layout20_imgbtn1:
                imgclickid = layout20_imgbtn1.getId();
                imgDisplayId = layout20_img1.getId();
                getImage();
                break;
            case R.id.layout20_imgbtn2:
                imgclickid = layout20_imgbtn2.getId();
                imgDisplayId = layout20_img2.getId();
                getImage();
                break;
            case R.id.layout20_imgbtn3:
                imgclickid = layout20_imgbtn3.getId();
                imgDisplayId = layout20_img3.getId();
                getImage();
                break;
            case R.id.layout20_imgbtn4:
                imgclickid = layout20_imgbtn4.getId();
                imgDisplayId = layout20_img4.getId();
                getImage();
                break;

            case R.id.layout21_imgbtn1:
                imgclickid = layout21_imgbtn1.getId();
                imgDisplayId = layout21_img1.getId();
                getImage();
                break;
            case R.id.layout21_imgbtn2:
                imgclickid = layout21_imgbtn2.getId();
                imgDisplayId = layout21_img2.getId();
                getImage();
                break;
            case R.id.layout21_imgbtn3:
                imgclickid = layout21_imgbtn3.getId();
                imgDisplayId = layout21_img3.getId();
                getImage();
                break;
            case R.id.layout21_imgbtn4:
                imgclickid = layout21_imgbtn4.getId();
                imgDisplayId = layout21_img4.getId();
                getImage();
                break;

            // Five-slot templates begin with layout22, and the pairs keep the same button K to
            // image K form.
            case R.id.layout22_imgbtn1:
                imgclickid = layout22_imgbtn1.getId();
                imgDisplayId = layout22_img1.getId();
                getImage();
                break;
            case R.id.layout22_imgbtn2:
                imgclickid = layout22_imgbtn2.getId();
                imgDisplayId = layout22_img2.getId();
                getImage();
                break;
            case R.id.layout22_imgbtn3:
                imgclickid = layout22_imgbtn3.getId();
                imgDisplayId = layout22_img3.getId();
                getImage();
                break;
            case R.id.layout22_imgbtn4:
                imgclickid = layout22_imgbtn4.getId();
                imgDisplayId = layout22_img4.getId();
                getImage();
                break;
            case R.id.layout22_imgbtn5:
                imgclickid = layout22_imgbtn5.getId();
                imgDisplayId = layout22_img5.getId();
                getImage();
                break;

            case R.id.layout23_imgbtn1:
                imgclickid = layout23_imgbtn1.getId();
                imgDisplayId = layout23_img1.getId();
                getImage();
                break;
            case R.id.layout23_imgbtn2:
                imgclickid = layout23_imgbtn2.getId();
                imgDisplayId = layout23_img2.getId();
                getImage();
                break;
            case R.id.layout23_imgbtn3:
                imgclickid = layout23_imgbtn3.getId();
                imgDisplayId = layout23_img3.getId();
                getImage();
                break;
            case R.id.layout23_imgbtn4:
                imgclickid = layout23_imgbtn4.getId();
                imgDisplayId = layout23_img4.getId();
                getImage();
                break;
            case R.id.layout23_imgbtn5:
                imgclickid = layout23_imgbtn5.getId();
                imgDisplayId = layout23_img5.getId();
                getImage();
                break;
            case R.id.layout24_imgbtn1:
                imgclickid = layout24_imgbtn1.getId();
                imgDisplayId = layout24_img1.getId();
                getImage();
                break;
            case R.id.layout24_imgbtn2:
                imgclickid = layout24_imgbtn2.getId();
                imgDisplayId = layout24_img2.getId();
                getImage();
                break;
            case R.id.layout24_imgbtn3:
                imgclickid = layout24_imgbtn3.getId();
                imgDisplayId = layout24_img3.getId();
                getImage();
                break;
            case R.id.layout24_imgbtn4:
                imgclickid = layout24_imgbtn4.getId();
                imgDisplayId = layout24_img4.getId();
                getImage();
                break;
            case R.id.layout24_imgbtn5:
                imgclickid = layout24_imgbtn5.getId();
                imgDisplayId = layout24_img5.getId();
                getImage();
                break;
            case R.id.layout25_imgbtn1:
                imgclickid = layout25_imgbtn1.getId();
                imgDisplayId = layout25_img1.getId();
                getImage();
                break;
            case R.id.layout25_imgbtn2:
                imgclickid = layout25_imgbtn2.getId();
                imgDisplayId = layout25_img2.getId();
                getImage();
                break;
            case R.id.layout25_imgbtn3:
                imgclickid = layout25_imgbtn3.getId();
                imgDisplayId = layout25_img3.getId();
                getImage();
                break;
            case R.id.layout25_imgbtn4:
                imgclickid = layout25_imgbtn4.getId();
                imgDisplayId = layout25_img4.getId();
                getImage();
                break;
            case R.id.layout25_imgbtn5:
                imgclickid = layout25_imgbtn5.getId();
                imgDisplayId = layout25_img5.getId();
                getImage();
                break;

            case R.id.layout26_imgbtn1:
                imgclickid = layout26_imgbtn1.getId();
                imgDisplayId = layout26_img1.getId();
                getImage();
                break;
            case R.id.layout26_imgbtn2:
                imgclickid = layout26_imgbtn2.getId();
                imgDisplayId = layout26_img2.getId();
                getImage();
                break;
            case R.id.layout26_imgbtn3:
                imgclickid = layout26_imgbtn3.getId();
                imgDisplayId = layout26_img3.getId();
                getImage();
                break;
            case R.id.layout26_imgbtn4:
                imgclickid = layout26_imgbtn4.getId();
                imgDisplayId = layout26_img4.getId();
                getImage();
                break;
            case R.id.layout26_imgbtn5:
                imgclickid = layout26_imgbtn5.getId();
                imgDisplayId = layout26_img5.getId();
                getImage();
                break;

            case R.id.layout27_imgbtn1:
                imgclickid = layout27_imgbtn1.getId();
                imgDisplayId = layout27_img1.getId();
                getImage();
                break;
            case R.id.layout27_imgbtn2:
                imgclickid = layout27_imgbtn2.getId();
                imgDisplayId = layout27_img2.getId();
                getImage();
                break;
            case R.id.layout27_imgbtn3:
                imgclickid = layout27_imgbtn3.getId();
                imgDisplayId = layout27_img3.getId();
                getImage();
                break;
            case R.id.layout27_imgbtn4:
                imgclickid = layout27_imgbtn4.getId();
                imgDisplayId = layout27_img4.getId();
                getImage();
                break;
            case R.id.layout27_imgbtn5:
                imgclickid = layout27_imgbtn5.getId();
                imgDisplayId = layout27_img5.getId();
                getImage();
                break;

            case R.id.layout28_imgbtn1:
                imgclickid = layout28_imgbtn1.getId();
                imgDisplayId = layout28_img1.getId();
                getImage();
                break;
            case R.id.layout28_imgbtn2:
                imgclickid = layout28_imgbtn2.getId();
                imgDisplayId = layout28_img2.getId();
                getImage();
                break;
            case R.id.layout28_imgbtn3:
                imgclickid = layout28_imgbtn3.getId();
                imgDisplayId = layout28_img3.getId();
                getImage();
                break;
            case R.id.layout28_imgbtn4:
                imgclickid = layout28_imgbtn4.getId();
                imgDisplayId = layout28_img4.getId();
                getImage();
                break;
            case R.id.layout28_imgbtn5:
                imgclickid = layout28_imgbtn5.getId();
                imgDisplayId = layout28_img5.getId();
                getImage();
                break;

            case R.id.layout29_imgbtn1:
                imgclickid = layout29_imgbtn1.getId();
                imgDisplayId = layout29_img1.getId();
                getImage();
                break;
            case R.id.layout29_imgbtn2:
                imgclickid = layout29_imgbtn2.getId();
                imgDisplayId = layout29_img2.getId();
                getImage();
                break;
            case R.id.layout29_imgbtn3:
                imgclickid = layout29_imgbtn3.getId();
                imgDisplayId = layout29_img3.getId();
                getImage();
                break;
            case R.id.layout29_imgbtn4:
                imgclickid = layout29_imgbtn4.getId();
                imgDisplayId = layout29_img4.getId();
                getImage();
                break;
            case R.id.layout29_imgbtn5:
                imgclickid = layout29_imgbtn5.getId();
                imgDisplayId = layout29_img5.getId();
                getImage();
                break;

            // layout30 and layout31 carry seven cases each, one per slot, which matches the count
            // of 7 that onCreate assigns for pos 29 and 30.
            case R.id.layout30_imgbtn1:
                imgclickid = layout30_imgbtn1.getId();
                imgDisplayId = layout30_img1.getId();
                getImage();
                break;
            case R.id.layout30_imgbtn2:
                imgclickid = layout30_imgbtn2.getId();
                imgDisplayId = layout30_img2.getId();
                getImage();
                break;
            case R.id.layout30_imgbtn3:
                imgclickid = layout30_imgbtn3.getId();
                imgDisplayId = layout30_img3.getId();
                getImage();
                break;
            case R.id.layout30_imgbtn4:
                imgclickid = layout30_imgbtn4.getId();
                imgDisplayId = layout30_img4.getId();
                getImage();
                break;
            case R.id.layout30_imgbtn5:
                imgclickid = layout30_imgbtn5.getId();
                imgDisplayId = layout30_img5.getId();
                getImage();
                break;
            case R.id.layout30_imgbtn6:
                imgclickid = layout30_imgbtn6.getId();
                imgDisplayId = layout30_img6.getId();
                getImage();
                break;
            case R.id.layout30_imgbtn7:
                imgclickid = layout30_imgbtn7.getId();
                imgDisplayId = layout30_img7.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn1:
                imgclickid = layout31_imgbtn1.getId();
                imgDisplayId = layout31_img1.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn2:
                imgclickid = layout31_imgbtn2.getId();
                imgDisplayId = layout31_img2.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn3:
                imgclickid = layout31_imgbtn3.getId();
                imgDisplayId = layout31_img3.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn4:
                imgclickid = layout31_imgbtn4.getId();
                imgDisplayId = layout31_img4.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn5:
                imgclickid = layout31_imgbtn5.getId();
                imgDisplayId = layout31_img5.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn6:
                imgclickid = layout31_imgbtn6.getId();
                imgDisplayId = layout31_img6.getId();
                getImage();
                break;
            case R.id.layout31_imgbtn7:
                imgclickid = layout31_imgbtn7.getId();
                imgDisplayId = layout31_img7.getId();
                getImage();
                break;
            case R.id.layout32_imgbtn1:
                imgclickid = layout32_imgbtn1.getId();
                imgDisplayId = layout32_img1.getId();
                getImage();
                break;
            case R.id.layout32_imgbtn2:
                imgclickid = layout32_imgbtn2.getId();
                imgDisplayId = layout32_img2.getId();
                getImage();
                break;
            case R.id.layout32_imgbtn3:
                imgclickid = layout32_imgbtn3.getId();
                imgDisplayId = layout32_img3.getId();
                getImage();
                break;
            case R.id.layout32_imgbtn4:
                imgclickid = layout32_imgbtn4.getId();
                imgDisplayId = layout32_img4.getId();
                getImage();
                break;
            case R.id.layout32_imgbtn5:
                imgclickid = layout32_imgbtn5.getId();
                imgDisplayId = layout32_img5.getId();
                getImage();
                break;
            case R.id.layout33_imgbtn1:
                imgclickid = layout33_imgbtn1.getId();
                imgDisplayId = layout33_img1.getId();
                getImage();
                break;
            case R.id.layout33_imgbtn2:
                imgclickid = layout33_imgbtn2.getId();
                imgDisplayId = layout33_img2.getId();
                getImage();
                break;
            case R.id.layout33_imgbtn3:
                imgclickid = layout33_imgbtn3.getId();
                imgDisplayId = layout33_img3.getId();
                getImage();
                break;
            case R.id.layout33_imgbtn4:
                imgclickid = layout33_imgbtn4.getId();
                imgDisplayId = layout33_img4.getId();
                getImage();
                break;
            case R.id.layout33_imgbtn5:
                imgclickid = layout33_imgbtn5.getId();
                imgDisplayId = layout33_img5.getId();
                getImage();
                break;
            case R.id.layout34_imgbtn1:
                imgclickid = layout34_imgbtn1.getId();
                imgDisplayId = layout34_img1.getId();
                getImage();
                break;
            case R.id.layout34_imgbtn2:
                imgclickid = layout34_imgbtn2.getId();
                imgDisplayId = layout34_img2.getId();
                getImage();
                break;
            case R.id.layout34_imgbtn3:
                imgclickid = layout34_imgbtn3.getId();
                imgDisplayId = layout34_img3.getId();
                getImage();
                break;
            case R.id.layout34_imgbtn4:
                imgclickid = layout34_imgbtn4.getId();
                imgDisplayId = layout34_img4.getId();
                getImage();
                break;
            case R.id.layout34_imgbtn5:
                imgclickid = layout34_imgbtn5.getId();
                imgDisplayId = layout34_img5.getId();
                getImage();
                break;
            case R.id.layout35_imgbtn1:
                imgclickid = layout35_imgbtn1.getId();
                imgDisplayId = layout35_img1.getId();
                getImage();
                break;
            case R.id.layout35_imgbtn2:
                imgclickid = layout35_imgbtn2.getId();
                imgDisplayId = layout35_img2.getId();
                getImage();
                break;
            case R.id.layout35_imgbtn3:
                imgclickid = layout35_imgbtn3.getId();
                imgDisplayId = layout35_img3.getId();
                getImage();
                break;
            case R.id.layout35_imgbtn4:
                imgclickid = layout35_imgbtn4.getId();
                imgDisplayId = layout35_img4.getId();
                getImage();
                break;
            case R.id.layout35_imgbtn5:
                imgclickid = layout35_imgbtn5.getId();
                imgDisplayId = layout35_img5.getId();
                getImage();
                break;
            // layout36 has six cases, the only template with that many, which matches its slot
            // count of 6.
            case R.id.layout36_imgbtn1:
                imgclickid = layout36_imgbtn1.getId();
                imgDisplayId = layout36_img1.getId();
                getImage();
                break;
            case R.id.layout36_imgbtn2:
                imgclickid = layout36_imgbtn2.getId();
                imgDisplayId = layout36_img2.getId();
                getImage();
                break;
            case R.id.layout36_imgbtn3:
                imgclickid = layout36_imgbtn3.getId();
                imgDisplayId = layout36_img3.getId();
                getImage();
                break;
            case R.id.layout36_imgbtn4:
                imgclickid = layout36_imgbtn4.getId();
                imgDisplayId = layout36_img4.getId();
                getImage();
                break;
            case R.id.layout36_imgbtn5:
                imgclickid = layout36_imgbtn5.getId();
                imgDisplayId = layout36_img5.getId();
                getImage();
                break;
            case R.id.layout36_imgbtn6:
                imgclickid = layout36_imgbtn6.getId();
                imgDisplayId = layout36_img6.getId();
                getImage();
                break;
            case R.id.layout37_imgbtn1:
                imgclickid = layout37_imgbtn1.getId();
                imgDisplayId = layout37_img1.getId();
                getImage();
                break;
            case R.id.layout37_imgbtn2:
                imgclickid = layout37_imgbtn2.getId();
                imgDisplayId = layout37_img2.getId();
                getImage();
                break;
            case R.id.layout37_imgbtn3:
                imgclickid = layout37_imgbtn3.getId();
                imgDisplayId = layout37_img3.getId();
                getImage();
                break;
            case R.id.layout37_imgbtn4:
                imgclickid = layout37_imgbtn4.getId();
                imgDisplayId = layout37_img4.getId();
                getImage();
                break;
            case R.id.layout37_imgbtn5:
                imgclickid = layout37_imgbtn5.getId();
                imgDisplayId = layout37_img5.getId();
                getImage();
                break;
            case R.id.layout38_imgbtn1:
                imgclickid = layout38_imgbtn1.getId();
                imgDisplayId = layout38_img1.getId();
                getImage();
                break;
            case R.id.layout38_imgbtn2:
                imgclickid = layout38_imgbtn2.getId();
                imgDisplayId = layout38_img2.getId();
                getImage();
                break;
            case R.id.layout38_imgbtn3:
                imgclickid = layout38_imgbtn3.getId();
                imgDisplayId = layout38_img3.getId();
                getImage();
                break;
            case R.id.layout38_imgbtn4:
                imgclickid = layout38_imgbtn4.getId();
                imgDisplayId = layout38_img4.getId();
                getImage();
                break;
            // Last case: the fifth slot of layout38. A clicked view whose id has no case leaves
            // all state unchanged.
            case R.id.layout38_imgbtn5:
                imgclickid = layout38_imgbtn5.getId();
                imgDisplayId = layout38_img5.getId();
                getImage();
                break;

        }
    }

    /**
     * Converts dp to pixels using the screen's logical density, rounded to the nearest pixel. At a
     * density of 2.5, 2 dp becomes round(2 × 2.5) = 5 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so any fragment hosted by the activity still receives its own results.
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in either branch is caught below and reported with the generic toast, with
        // imgCount left unchanged. Examples are a null cursor, a missing path, a failed decode, or
        // a slot id that finds no view.
        try {
            // The gallery branch needs the gallery request code, RESULT_OK and non-null data. A
            // cancelled picker returns another result code and falls to the final else.
            if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                // Asks the media store for the file path column of the picked content Uri. The
                // path is needed because Compressor works from a File, not from a Uri.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    // Move to first row
                    cursor.moveToFirst();
                    // The path is read from the cursor's first row, using the column index the
                    // cursor reports. If the cursor has no rows, moveToFirst fails and getString
                    // throws, which the outer catch turns into the generic toast. A null path
                    // makes new File throw in the same way.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgDecodableString = cursor.getString(columnIndex);
                } finally {
                    // The finally closes the cursor whether or not reading the path threw. With a
                    // null cursor, close throws too, and that exception also ends in the outer
                    // catch.
                    cursor.close();
                }
                // The slot image is found again by the stored id. This works after recreation as
                // well, because R.id values are fixed and onCreate restores the id from the saved
                // state.
                ImageView tempDisplay = (ImageView) findViewById(imgDisplayId);
                // Compressor builds a compressed bitmap from the picked file, and that bitmap, not
                // the original file, is what the slot displays and what the Next snapshot later
                // captures.
                Bitmap compressedImageBitmap = new Compressor(this).compressToBitmap(new File(imgDecodableString));
                tempDisplay.setImageBitmap(compressedImageBitmap);

                // Hiding the add button reveals the picture underneath and stops the slot from
                // starting another pick, so imgCount grows once per slot.
                ImageView tempBtnId = (ImageView) findViewById(imgclickid);
                tempBtnId.setVisibility(View.GONE);
                imgCount++;
            } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                // A camera capture started without an output Uri returns a small thumbnail bitmap
                // in the data extra, so camera pictures arrive at a lower resolution than gallery
                // ones. A null data Intent here throws and reaches the catch.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ImageView tempDisplay = (ImageView) findViewById(imgDisplayId);
                tempDisplay.setImageBitmap(photo);
                ImageView tempBtnId = (ImageView) findViewById(imgclickid);
                tempBtnId.setVisibility(View.GONE);
                // Same bookkeeping as the gallery branch: the button is hidden and one pick is
                // counted.
                imgCount++;
            } else {
                // Reached when a gallery or camera result is cancelled, when a gallery result
                // arrives with null data, or for any other request code.
                Toast.makeText(this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two slot ids are saved, under the same keys that onCreate reads back. A result
        // delivered to a recreated activity can then still find its slot.
        outState.putInt("imgDisplayId", imgDisplayId);
        outState.putInt("imgclickid", imgclickid);
    }

    /**
     * Only calls the default behaviour, which finishes this activity; the Back button in onClick
     * also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void getImage() {
        // Shows a full-screen popup that offers gallery or camera. Callers must set imgclickid and
        // imgDisplayId first, because the result handler reads them. The popup is focusable, so it
        // takes key input and the back key closes it without a choice, and in that case no result
        // arrives and nothing changes.
        final LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated with no parent. Its root layout parameters from XML are
        // therefore not applied, and the PopupWindow's MATCH_PARENT sizes decide its extent
        // instead.
        View popupView = inflater.inflate(R.layout.pop_getimage, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // The two choices are found inside the popup's own view rather than the activity, since
        // they belong to the inflated popup layout.
        RelativeLayout imgGallery = (RelativeLayout) popupView.findViewById(R.id.imgGallery);
        RelativeLayout imgCamera = (RelativeLayout) popupView.findViewById(R.id.imgCamera);

        imgGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before launching, so it is gone when the result comes
                // back.
                popupWindow.dismiss();
                // ACTION_PICK on the external images collection lets the user choose a picture.
                // Its content Uri comes back as the result's data, and onActivityResult resolves
                // that Uri to a file path.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Start the Intent
                startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
            }
        });

        imgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // ACTION_IMAGE_CAPTURE with no output Uri, so the camera app returns only a
                // thumbnail, in the result extras under data.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });
    }

    private String TAG = getClass().getSimpleName();
    /**
     * matrix is the touched view's transform, taken from that view at touch-down, so each image
     * keeps its own. savedMatrix is the copy taken when a drag or pinch starts, which each move
     * rebuilds from.
     */
    private Matrix matrix = new Matrix();
    /**
     * Both matrices are reused across gestures and across slots and are never reallocated; set()
     * copies values into them.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Gesture state. NONE ignores moves, DRAG translates by the finger's offset from start, and
     * ZOOM scales and rotates. It is set at touch-down and when a second finger arrives, and reset
     * to NONE when any finger lifts.
     */
    private int mode = NONE;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * start is where the first finger went down; mid is the midpoint between the two fingers when
     * zoom began. Both are event coordinates in the touched view.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second finger went down; it is the denominator of the pinch scale
     * and is only used after it passed the 10 px test.
     */
    float oldDist = 1f;
    private float scale = 0f;
    private float newDist = 0f;
    /**
     * Finger positions captured at the second touch-down. onTouch checks it only against null:
     * non-null means rotation applies during a pinch.
     */
    float[] lastEvent = null;
    /**
     * d is the angle in degrees of the line between the fingers at the second touch-down. newRot
     * is the latest angle, and their difference is the rotation applied.
     */
    float d = 0f;
    float newRot = 0f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast holds because onCreate attaches this listener only to slot ImageViews.
        ImageView view = (ImageView) v;
        // With the MATRIX scale type, the view draws using the matrix set at the end of this
        // method instead of fitting the image itself.
        view.setScaleType(ImageView.ScaleType.MATRIX);

        //**** Handle touch events here...
        // ACTION_MASK strips the pointer index bits from the action. That lets ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP match whichever finger went down or up. Comparing getAction()
        // directly would miss them once the index is not zero.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The shared matrix is seeded from the touched view's current matrix. Switching to
                // another slot therefore continues from that image's own position, not from the
                // one touched before.
                matrix.set(view.getImageMatrix());
                // savedMatrix and start fix the origin of the gesture; every later move is
                // computed from them rather than from the previous move.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                // A new gesture starts without rotation until a second finger arrives.
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch needs the fingers more than 10 px apart. Closer than that, mode stays
                // DRAG and no zoom origin is taken, so a near-zero spacing never becomes the
                // divisor of the scale.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    // mid is fixed at pinch start, so the scale pivot does not follow the fingers
                    // as they move.
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                // lastEvent and d are set even when the spacing test fails, but rotation is
                // applied only in ZOOM mode, so they matter only for a real pinch.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // Records the starting finger angle. With fingers at (100,100) and (200,100) it is
                // atan2(0, −100) = 180 degrees.
                d = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. After a pinch, moves of the remaining
                // finger are ignored until a fresh touch-down starts a new drag.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Rebuilding from savedMatrix plus the total offset keeps moves from
                    // compounding. A touch-down at (40,60) and a move to (70,50) translate by
                    // (30,−10), however many moves came in between.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY()
                            - start.y); //create the transformation in the matrix of points
                } else if (mode == ZOOM) {
                    // pinch zooming
                    if (event.getPointerCount() == 2) {
                        // Only moves with exactly two fingers down reach here; with three or more,
                        // the matrix keeps its last value. The matrix restarts from savedMatrix
                        // each time, so scale and rotation are always measured against the start
                        // of the pinch.
                        float newDist = spacing(event);
                        matrix.set(savedMatrix);
                        if (newDist > 10f) {
                            // The scale is the current spacing divided by the starting spacing,
                            // applied about the starting midpoint. Fingers 100 px apart at the
                            // start and 200 px now give 2, which doubles the image around mid.
                            float scale = newDist / oldDist;
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                        if (lastEvent != null) {
                            // Rotation is the change in finger angle, applied about the view's
                            // centre rather than about mid. Starting from 180 degrees, fingers at
                            // (100,100) and (100,200) give atan2(−100, 0) = −90, so r = −270, the
                            // same turn as +90.
                            newRot = rotation(event);
                            float r = newRot - d;
                            matrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                        }
                    }
                }
                break;
        }
        // The matrix is applied after every event. At touch-down and lift it equals what the view
        // already had, so only moves change the picture.
        view.setImageMatrix(matrix);
        // Returning true consumes the gesture: Android sends later move and up events only to a
        // view that handled ACTION_DOWN.
        return true; // indicate event was handled
    }

    /**
     * Determine the rotation angle of the line between the first two fingers
     */
    private float rotation(MotionEvent event) {
        // Finger 0 minus finger 1, so swapping which finger counts as first shifts the angle by
        // 180 degrees. atan2 returns −180 to 180; when the angle crosses that boundary, the
        // difference in onTouch jumps by 360, which is the same visible turn.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Straight-line distance between the first two pointers: fingers at (0,0) and (30,40) are
        // 50 px apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into point, reusing the caller's PointF
     * instead of allocating one. Fingers at (100,100) and (200,300) give (150,200).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
