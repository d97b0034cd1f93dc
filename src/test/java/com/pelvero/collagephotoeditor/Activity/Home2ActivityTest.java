/*
 * Robolectric tests of Home2Activity: filters, text, frames, masks and stickers are applied
 * through the bottom tabs and popups, and the next button hands the result to DetailActivity. Each
 * test starts the editor from a solid-colour bitmap.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pelvero.collagephotoeditor.Adapter.StickerAdapter;
import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Sticker.StickerTextView;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Home2ActivityTest {
    Home2Activity editor;

    /**
     * A solid-colour bitmap, so any filter visibly changes a pixel.
     */
    @Before
    public void open() {
        Host.offline();
        UtilsFile.mainBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        UtilsFile.mainBitmap.eraseColor(Color.rgb(200, 120, 40));
        editor = Host.start(new Intent(), Home2Activity.class);
    }

    /**
     * Selects the tab, waits until its list lays out more than one row, then taps row 1, the
     * second item.
     */
    View tapFirst(int tab, int list) throws Exception {
        ((BottomNavigationBar) editor.findViewById(R.id.bottom_navigation_bar)).selectTab(tab);
        final RecyclerView items = (RecyclerView) editor.findViewById(list);
        Host.idleUntil(() -> items.getChildCount() > 1);
        items.getChildAt(1).performClick();
        return items;
    }

    /**
     * Opens the add-text popup, types the text and confirms, which puts a StickerTextView on the
     * canvas.
     */
    void addText(String text) {
        editor.findViewById(R.id.imgAddFont).performClick();
        View popup = Host.popup();
        ((EditText) popup.findViewById(R.id.txt)).setText(text);
        popup.findViewById(R.id.txtAdd).performClick();
    }

    @Test
    public void editsThePictureThenOpensTheResult() throws Exception {
        // Tab 0 is the effects list; the second thumbnail is a real filter, so pixel (5,5) must
        // change.
        tapFirst(0, R.id.listEffect);
        Bitmap shown = ((BitmapDrawable) Home2Activity.mainImage.getDrawable()).getBitmap();
        assertNotEquals(UtilsFile.mainBitmap.getPixel(5, 5), shown.getPixel(5, 5));

        addText("Hello");
        FrameLayout canvas = (FrameLayout) editor.findViewById(R.id.canvasView);
        // The text sticker was added first, so it is the canvas's child 0.
        assertTrue(canvas.getChildAt(0) instanceof StickerTextView);
        // Tab 2 is frames and tab 4 is masks; each tap must set a drawable on its overlay.
        tapFirst(2, R.id.listFrame);
        assertNotNull(Home2Activity.mainFrame.getDrawable());
        tapFirst(4, R.id.listMask);
        assertNotNull(Home2Activity.mainMask.getDrawable());
        tapFirst(3, R.id.listSticker);
        // Tab 3 is stickers; the new sticker is child 1 of the canvas, after the text sticker.
        assertSame(StickerAdapter.iv_sticker, canvas.getChildAt(1));
        // Layout must run first, so the canvas has a size and a window position for the tap.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        // A down and an up 4px inside the canvas's bottom-right corner land outside both stickers,
        // so they count as a canvas tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + canvas.getWidth() - 4, at[1] + canvas.getHeight() - 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of a sticker is its delete square; the canvas tap must hide it.
        assertEquals(View.INVISIBLE, StickerAdapter.iv_sticker.getChildAt(1).getVisibility());

        editor.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DetailActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The next button must both start DetailActivity and leave the edited picture in the
        // shared field.
        assertNotNull(UtilsFile.secondmainBitmap);
    }

    /**
     * Covers the font popup, the text color picker, the brush width dialog and the delete control
     * of a text sticker.
     */
    @Test
    public void textToolsAndStickerControls() throws Exception {
        editor.findViewById(R.id.imgFont).performClick();
        final RecyclerView fonts = (RecyclerView) Home2Activity.popupWindow.getContentView().findViewById(R.id.listFont);
        // The font list has exactly two rows; row 1 is the second name in FontAdapter.
        Host.idleUntil(() -> fonts.getChildCount() == 2);
        fonts.getChildAt(1).performClick();
        assertEquals("UndergroundNF", Home2Activity.font);
        assertFalse(Home2Activity.popupWindow.isShowing());
        // Added after picking the font, so this sticker is the one the later color and delete
        // steps act on.
        addText("Hi");

        // The first swatch of the picker's first row is expected to be red, and OK applies it to
        // the latest text sticker.
        editor.findViewById(R.id.imgColor1).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((TextView) Home2Activity.t_sticker.getChildAt(0)).getCurrentTextColor());

        // The seek bar value set and confirmed in one brush dialog must show again when the next
        // one opens.
        editor.findViewById(R.id.imgBrush).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar)).setProgress(30);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        editor.findViewById(R.id.imgBrush).performClick();
        assertEquals(30, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar)).getProgress());

        FrameLayout canvas = (FrameLayout) editor.findViewById(R.id.canvasView);
        // Child 1 is the delete square; tapping it removes the only sticker, leaving the canvas
        // empty.
        Home2Activity.t_sticker.getChildAt(1).performClick();
        assertEquals(0, canvas.getChildCount());
    }
}
