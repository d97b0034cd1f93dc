/*
 * Edits the image in UtilsFile.mainBitmap with five tool panels, and a bottom navigation bar
 * decides which panel shows. Filter thumbnails are built on a worker thread and then posted into
 * the adapter's list on the UI thread. Choosing a filter renders it onto a fresh copy of the base
 * bitmap in mainImage. Text stickers take the current color and font asset and are added to
 * canvasView through the static addText. Next captures mainLayout into UtilsFile.secondmainBitmap
 * and opens DetailActivity. Several public static fields carry shared state, so they hold values
 * only after onCreate has run.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvero.collagephotoeditor.Adapter.FontAdapter;
import com.pelvero.collagephotoeditor.Adapter.FrameAdapter;
import com.pelvero.collagephotoeditor.Adapter.MaskAdapter;
import com.pelvero.collagephotoeditor.Adapter.StickerAdapter;
import com.pelvero.collagephotoeditor.Adapter.ThumbnailsAdapter;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Sticker.StickerImageView;
import com.pelvero.collagephotoeditor.Sticker.StickerTextView;
import com.pelvero.collagephotoeditor.Utils.SettingValue;
import com.pelvero.collagephotoeditor.Utils.SpacesItemDecoration;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Home2Activity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener, View.OnClickListener, ThumbnailsAdapter.ThumbnailsAdapterListener{

    BottomNavigationBar bottomNavigationBar;
    /**
     * Static Context pointing at this activity, assigned at the start of onCreate; dpToPx and the
     * adapters built here read it, so it must be set first.
     */
    public static Context con;
    SettingValue settingValue;
    LinearLayout layoutAdv;
    /**
     * Public static views assigned in onCreate; mainImage shows either the base bitmap or the
     * latest filter result.
     */
    public static ImageView mainImage,mainFrame,mainMask;
    /**
     * Static so that the static addSticker and addText can add children; both need onCreate to
     * have assigned it first.
     */
    static FrameLayout canvasView;
    RecyclerView listFrame,listSticker,listEffect,listMask;
    LinearLayout layoutText, layoutDraw;
    RelativeLayout mainLayout,btnBack,btnNext,imgColor1,imgAddFont,imgColor,imgBrush,imgEraser,imgFont;
    /**
     * The text sticker added most recently, or null until one is added; the color picker's OK
     * recolors only this one.
     */
    public static StickerTextView t_sticker;
    ThumbnailsAdapter mAdapter;
    /**
     * Asset base name read when a text sticker is created; ".ttf" is appended, so "amazr" loads
     * "amazr.ttf".
     */
    public static String font="amazr";
    /**
     * Holds the font popup so its cancel button can dismiss it; each openFontDialog call replaces
     * it with a new window.
     */
    public static PopupWindow popupWindow;
    /**
     * The mutable copy that the latest selected filter was run on.
     */
    Bitmap filteredImage;
    /**
     * The same list object the ThumbnailsAdapter was built with; prepareThumbnail clears and
     * refills it in place, so assigning a new list here would cut the adapter off from updates.
     */
    List<ThumbnailItem> thumbnailItemList;
    /**
     * Optional callback; while it is null, onFilterSelected skips the forward and only applies the
     * filter.
     */
    FiltersListFragmentListener listener;
    /**
     * Seek bar positions kept between dialog openings, both starting at 10.
     */
    float brushSize=10,eraserSize=10;
    /**
     * Last text entered; it prefills the next add-text popup.
     */
    String text="";
    /**
     * The color picker's OK sets both together; textcolor starts as opaque ARGB 0xff4000ff and is
     * given to each new text sticker.
     */
    int textcolor=0xff4000ff,drawcolor=101010;

    // Native library used by the photo filters
    static {
        // Runs once when the class is loaded, before any filter can be processed; if the library
        // can't be found, loading the class throws UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);

        // Set before anything else because SettingValue, the adapters and dpToPx all take this
        // context.
        con = this;
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.loadAdvertisment(con);
        layoutAdv=(LinearLayout)findViewById(R.id.layoutAdv);
        bottomNavigationBar = (BottomNavigationBar)findViewById(R.id.bottom_navigation_bar);
        mainImage=(ImageView)findViewById(R.id.mainImage);
        mainFrame=(ImageView)findViewById(R.id.mainFrame);
        mainMask=(ImageView)findViewById(R.id.mainMask);
        canvasView=(FrameLayout)findViewById(R.id.canvasView);
        listFrame=(RecyclerView)findViewById(R.id.listFrame);
        listSticker=(RecyclerView)findViewById(R.id.listSticker);
        listEffect=(RecyclerView)findViewById(R.id.listEffect);
        listMask=(RecyclerView)findViewById(R.id.listMask);
        layoutText=(LinearLayout)findViewById(R.id.layoutText);
        layoutDraw=(LinearLayout)findViewById(R.id.layoutDraw);
        btnBack=(RelativeLayout)findViewById(R.id.btnBack);
        btnNext=(RelativeLayout)findViewById(R.id.btnNext);
        mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
        imgEraser=(RelativeLayout)findViewById(R.id.imgEraser);
        imgBrush=(RelativeLayout)findViewById(R.id.imgBrush);
        imgColor=(RelativeLayout)findViewById(R.id.imgColor);
        imgFont=(RelativeLayout)findViewById(R.id.imgFont);
        imgColor1=(RelativeLayout)findViewById(R.id.imgColor1);
        imgAddFont=(RelativeLayout)findViewById(R.id.imgAddFont);

        // UtilsFile.mainBitmap must already be set; prepareThumbnail and onFilterSelected also
        // read it.
        mainImage.setImageBitmap(UtilsFile.mainBitmap);
        canvasView.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        imgFont.setOnClickListener(this);
        imgColor1.setOnClickListener(this);
        imgAddFont.setOnClickListener(this);
        imgEraser.setOnClickListener(this);
        imgBrush.setOnClickListener(this);
        imgColor.setOnClickListener(this);
        thumbnailItemList = new ArrayList<>();
        // The adapter starts over the empty list, and prepareThumbnail fills that list later from
        // its worker thread.
        mAdapter = new ThumbnailsAdapter(con, thumbnailItemList, this);

        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(con, LinearLayoutManager.HORIZONTAL, false);
        listEffect.setLayoutManager(mLayoutManager1);
        listEffect.setItemAnimator(new DefaultItemAnimator());
        // Converts 8dp to pixels; at density 2.0 this gives 16.0, cast to 16.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        listEffect.addItemDecoration(new SpacesItemDecoration(spacing));
        listEffect.setAdapter(mAdapter);
        // Called after the adapter is attached, so the later notifyDataSetChanged reaches a list
        // that is already bound.
        prepareThumbnail();

        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(con, LinearLayoutManager.HORIZONTAL, false);
        listFrame.setLayoutManager(mLayoutManager2);
        listFrame.setItemAnimator(new DefaultItemAnimator());
        listFrame.setAdapter(new FrameAdapter(con));

        RecyclerView.LayoutManager mLayoutManager4 = new LinearLayoutManager(con, LinearLayoutManager.HORIZONTAL, false);
        listSticker.setLayoutManager(mLayoutManager4);
        listSticker.setItemAnimator(new DefaultItemAnimator());
        listSticker.setAdapter(new StickerAdapter(con));

        RecyclerView.LayoutManager mLayoutManager5 = new LinearLayoutManager(con, LinearLayoutManager.HORIZONTAL, false);
        listMask.setLayoutManager(mLayoutManager5);
        listMask.setItemAnimator(new DefaultItemAnimator());
        listMask.setAdapter(new MaskAdapter(con));


        // Tabs are added in the order that onTabSelected maps to positions 0 to 4: Filter, Text,
        // Frames, Stickers, Mask.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.ic_filter_vintage_black_24dp, "Filter").setActiveColorResource(R.color.bottombar))
                .addItem(new BottomNavigationItem(R.drawable.ic_text_fields_black_24dp, "Text").setActiveColorResource(R.color.bottombar))
                .addItem(new BottomNavigationItem(R.drawable.ic_wallpaper_black_24dp, "Frames").setActiveColorResource(R.color.bottombar))
                .addItem(new BottomNavigationItem(R.drawable.ic_insert_emoticon_black_24dp, "Stickers").setActiveColorResource(R.color.bottombar))
                .addItem(new BottomNavigationItem(R.drawable.effect, "Mask").setActiveColorResource(R.color.bottombar))
                .setFirstSelectedPosition(0)
                .initialise();
        // Shows the panel for the first selected tab directly, because the listener is only
        // attached on the next line.
        listEffect.setVisibility(View.VISIBLE);
        bottomNavigationBar.setTabSelectedListener(this);

        // The banner is added only with a connection, padded 2dp above and below, and uses the
        // unit id from the loaded settings; without a connection the ad area collapses.
        if (UtilsFile.hasConnection(con)) {
            layoutAdv.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            int dp2 = dpToPx(2);
            adView.setPadding(0, dp2, 0, dp2);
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
     * Hides all six panels, then shows one; a position outside 0 to 4 leaves every panel hidden,
     * and tab 1 ("Text") shows layoutDraw.
     */
    @Override
    public void onTabSelected(int position) {
        listFrame.setVisibility(View.GONE);
        listSticker.setVisibility(View.GONE);
        listEffect.setVisibility(View.GONE);
        layoutText.setVisibility(View.GONE);
        layoutDraw.setVisibility(View.GONE);
        listMask.setVisibility(View.GONE);
        if (position==0){
            listEffect.setVisibility(View.VISIBLE);
        }
        else if (position==1){
            layoutDraw.setVisibility(View.VISIBLE);
        }
        else if (position==2){
            listFrame.setVisibility(View.VISIBLE);
        }
        else if (position==3){
            listSticker.setVisibility(View.VISIBLE);
        }
        else if (position==4){
            listMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onClick(View view) {
        // imgColor and imgColor1 open the same picker; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
            {
                // Posted, so the capture runs after any pending layout of mainLayout; the drawing
                // cache then includes the base image, frame, mask and every sticker on the canvas.
                mainLayout.post(new Runnable() {
                    public void run() {
                        mainLayout.setDrawingCacheEnabled(true);
                        Bitmap myBitmap = mainLayout.getDrawingCache();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        // Passes the captured bitmap to DetailActivity through a static field, not
                        // through the Intent.
                        UtilsFile.secondmainBitmap = myBitmap;
                        startActivity(new Intent(Home2Activity.this, DetailActivity.class));
                    }
                });
            }
            break;
            case R.id.canvasView:
            {
                // Once addSticker or addText has run, canvasView's click listener is replaced, so
                // this case no longer runs for canvas taps.
                if (StickerAdapter.iv_sticker != null) {
                    StickerAdapter.iv_sticker.setControlItemsHidden(true);
                }
            }
            break;
            case R.id.imgBrush:
                openDrawDialog();
                break;
            case R.id.imgEraser:
                setEraser();
                break;
            case R.id.imgFont:
                openFontDialog();
                break;
            case R.id.imgColor1:
                openColorPicker();
                break;
            case R.id.imgColor:
                openColorPicker();
                break;
            case R.id.imgAddFont:
                openAddFont();
                break;
        }
    }

    /**
     * Scales by the logical density. For example, 2dp at a density of 2.0 gives 4px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        // Rounds instead of truncating; 3dp at density 1.5 gives 4.5, which becomes 5px.
        return Math.round(dp * displayMetrics.density);
    }

    void openColorPicker(){
        ColorPickerDialogBuilder
                .with(con)
                .setTitle("Choose color")
                .initialColor(0xff4000ff)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                         // Moving the wheel only logs; colors change only on OK.
                         Log.e("Coloe","==> "+selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Log.e("Coloe","==> "+selectedColor);
                        // OK sets both text and draw color and recolors only the last text
                        // sticker; cancel changes nothing.
                        textcolor=selectedColor;
                        drawcolor=selectedColor;
                        if (t_sticker != null) {
                            t_sticker.setColor(textcolor);
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * The size is stored in brushSize while the bar moves. OK only dismisses the dialog, so
     * closing it any other way still keeps the last position.
     */
    void openDrawDialog(){
        final Dialog brushDialog = new Dialog(this);
        brushDialog.setTitle("Brush size:");
        brushDialog.setContentView(R.layout.brush_chooser);
        final TextView lblSize = (TextView) brushDialog.findViewById(R.id.lblSize);
        SeekBar seekbar = (SeekBar) brushDialog.findViewById(R.id.seekBar);
        // Before the bar moves, the label shows the float form, such as "Size = 10.0"; after a
        // move it shows the int progress, such as "Size = 12".
        lblSize.setText("Size = "+brushSize);
        seekbar.setProgress((int) brushSize);
        // Reading the progress back keeps brushSize within the bar's range, since SeekBar clamps
        // setProgress to 0..max; if the max were 5, a stored 10 would become 5.
        brushSize=seekbar.getProgress();
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushSize=progress;
                lblSize.setText("Size = "+progress);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        Button btnOk = (Button) brushDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                brushDialog.dismiss();
            }
        });
        brushDialog.show();
    }

    /**
     * Opens a full-screen focusable popup listing fonts from FontAdapter; only the cancel button
     * here closes it, through the static popupWindow.
     */
    void openFontDialog(){
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = null;
        if (layoutInflater != null) {
            popupView = layoutInflater.inflate(R.layout.resultpop, null);
        }
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is shown before its list is filled; the adapter is attached just after, while
        // it is already on screen.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        RecyclerView listFont = (RecyclerView) popupView.findViewById(R.id.listFont);
        TextView btnCancel=(TextView) popupView.findViewById(R.id.btnCancel);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(con);
        listFont.setLayoutManager(mLayoutManager2);
        listFont.setItemAnimator(new DefaultItemAnimator());
        listFont.setAdapter(new FontAdapter(con));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same dialog layout as the brush, but with its own size stored in eraserSize.
     */
    public void setEraser(){
        final Dialog brushDialog = new Dialog(this);
        brushDialog.setTitle("Eraser size:");
        brushDialog.setContentView(R.layout.brush_chooser);
        final TextView lblSize = (TextView) brushDialog.findViewById(R.id.lblSize);
        SeekBar seekbar = (SeekBar) brushDialog.findViewById(R.id.seekBar);
        lblSize.setText("Size = "+eraserSize);
        seekbar.setProgress((int) eraserSize);
        // Clamped the same way as the brush: the stored size is read back from the bar's range.
        eraserSize=seekbar.getProgress();
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserSize=progress;
                lblSize.setText("Size = "+progress);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        Button btnOk = (Button) brushDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                brushDialog.dismiss();
            }
        });
        brushDialog.show();
    }

    /**
     * Opens a full-screen popup whose EditText starts with the last text entered; the local
     * popupWindow hides the static field, so the font popup reference stays as it was.
     */
    public void openAddFont(){
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_addtext, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final EditText txt=(EditText) popupView.findViewById(R.id.txt);
        TextView txtAdd=(TextView) popupView.findViewById(R.id.txtAdd);
        txt.setText(text);
        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Stored before the sticker is built, so the next popup opens with this text;
                // empty text still produces a sticker.
                text=txt.getText().toString();
                final StickerTextView tv_sticker = new StickerTextView(con);
                tv_sticker.setText(text);
                tv_sticker.setColor(textcolor);
                // The font is loaded on each add from assets as font + ".ttf"; createFromAsset
                // throws if that asset does not exist.
                Typeface face=Typeface.createFromAsset(getAssets(),font+".ttf");
                tv_sticker.settextType(face);
                // Recorded before adding, so the color picker can recolor this sticker later.
                t_sticker=tv_sticker;
                addText(tv_sticker);
            }
        });
    }

    /**
     * Static, so it can be called without an activity instance, but it needs canvasView from
     * onCreate; it replaces the canvas click listener, so a tap on the empty canvas hides only
     * this newest sticker's controls and no longer reaches onClick.
     */
    public static void addSticker(final StickerImageView iv_sticker){
        canvasView.addView(iv_sticker);
        canvasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_sticker.setControlItemsHidden(true);
            }
        });
    }

    /**
     * Works like addSticker for text; after it runs, a tap on the canvas hides only this text
     * sticker's controls.
     */
    public static void addText(final StickerTextView tv_sticker){
        canvasView.addView(tv_sticker);
        canvasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_sticker.setControlItemsHidden(true);
            }
        });
    }

    /**
     * Tells listener when one is set. Each filter runs on a fresh mutable ARGB_8888 copy of
     * mainBitmap, so filters never stack on one another.
     */
    @Override
    public void onFilterSelected(Filter filter) {
        if (listener != null) {
            listener.onFilterSelected(filter);
        }
        filteredImage = UtilsFile.mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainImage.setImageBitmap(filter.processFilter(filteredImage));
    }

    /**
     * One-method callback that onFilterSelected calls with each chosen filter before applying it.
     */
    public interface FiltersListFragmentListener {
        void onFilterSelected(Filter filter);
    }

    /**
     * Builds one thumbnail list from UtilsFile.mainBitmap: first an unfiltered "normal" item with
     * no filter set, then one item for each filter in FilterPack. The work runs on a new thread on
     * every call.
     */
    public void prepareThumbnail() {
        Runnable r = new Runnable() {
            @Override
            public void run() {

                // Each item starts from this same bitmap, and processThumbs renders each item's
                // filter onto it.
                Bitmap thumbImage = UtilsFile.mainBitmap;

                // Clearing both lists (the adapter's one below) stops repeated calls from adding
                // duplicate thumbnails.
                ThumbnailsManager.clearThumbs();

                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = thumbImage;
                thumbnailItem.filterName = getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(thumbnailItem);

                List<Filter> filters = FilterPack.getFilterPack(con);

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = thumbImage;
                    tI.filter = filter;
                    tI.filterName = filter.getName();
                    ThumbnailsManager.addThumb(tI);
                }

                // ThumbnailsManager keeps its items in shared static state; processThumbs returns
                // the rendered list that is later copied into the adapter's list.
                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(con);

                // The thumbnails are made off the UI thread, but the adapter's list is changed
                // and the adapter notified on the UI thread, as RecyclerView requires.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        thumbnailItemList.clear();
                        thumbnailItemList.addAll(thumbs);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        new Thread(r).start();
    }

}
