/*
 * Drives the collage screen under Robolectric, where pictures reach its two slots through the
 * popup's gallery and camera choices. The gallery is answered by a local provider that returns the
 * path held in Gallery.path for any Uri. The pick helper taps a slot button and then a popup
 * source, and feeds the started-for-result intent back with a chosen result code. The field home
 * is replaced when the activity is recreated, so pick and picture act on the current instance.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The media provider: answers a picked image's Uri with its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself; set it before each
         * gallery pick so the next query answers with this path.
         */
        static String path;

        public boolean onCreate() { return true; }

        /**
         * Ignores the Uri, selection and order, and returns one row holding path;
         * MatrixCursor.addRow throws IllegalArgumentException unless the projection has exactly
         * one column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) { return null; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    HomeActivity home;

    /**
     * getNextStartedActivityForResult removes the launch from the queue, so each pick consumes
     * exactly one started intent; receiveResult matches it to its request code and calls
     * onActivityResult.
     */
    void pick(int button, int source, int result, Intent data) {
        home.findViewById(button).performClick();
        Host.popup().findViewById(source).performClick();
        ShadowActivity shadow = shadowOf(home);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, result, data);
    }

    /**
     * Throws ClassCastException if the slot's drawable is not a BitmapDrawable, and
     * NullPointerException if it has none.
     */
    Bitmap picture(int id) {
        return ((android.graphics.drawable.BitmapDrawable) ((ImageView) home.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void fillsEverySlotThenOpensTheEditor() throws Exception {
        Host.offline();
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        FileOutputStream out = new FileOutputStream(jpeg);
        // The file is 64 wide, so a width of 64 later shows the slot decoded this file.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        // POS 1 is the frame whose slots carry the layout2_ ids tapped below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("POS", 1)).setup();
        home = controller.get();

        // With every slot empty, Next must show a dialog and start nothing.
        home.findViewById(R.id.btnNext).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        Gallery.path = jpeg.getPath();
        home.findViewById(R.id.layout2_imgbtn1).performClick();
        Host.popup().findViewById(R.id.imgGallery).performClick();
        // The request code is taken before recreate and handed to the new instance, so a result
        // that arrives after recreation must still fill the first slot.
        int request = shadowOf(home).getNextStartedActivityForResult().requestCode;
        home = controller.recreate().get();
        home.onActivityResult(request, Activity.RESULT_OK, picked);
        assertEquals(64, picture(R.id.layout2_img1).getWidth());
        assertEquals(View.GONE, home.findViewById(R.id.layout2_imgbtn1).getVisibility());

        // Failure paths on the second slot: cancelling gives one toast, and a provider path with
        // no file behind it gives another; the add button stays visible.
        pick(R.id.layout2_imgbtn2, R.id.imgGallery, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        Gallery.path = "/missing.jpg";
        pick(R.id.layout2_imgbtn2, R.id.imgGallery, Activity.RESULT_OK, picked);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout2_imgbtn2).getVisibility());

        // The camera path takes the bitmap from the data extra; a width of 40 shows it is used as
        // is.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        pick(R.id.layout2_imgbtn2, R.id.imgCamera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(40, picture(R.id.layout2_img2).getWidth());

        // Only with both slots filled does Next open Home2Activity, and UtilsFile.mainBitmap must
        // then be set.
        home.findViewById(R.id.btnNext).performClick();
        assertEquals(Home2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(UtilsFile.mainBitmap);
    }

    @Test
    public void backgroundsAndGestures() {
        Host.offline();
        home = Host.start(new Intent().putExtra("POS", 1), HomeActivity.class);
        RecyclerView backgrounds = (RecyclerView) home.findViewById(R.id.listBackground);
        // Child 1 sets a drawable on the static imgBackground and child 0 clears it, so the clear
        // can only be seen after a set.
        backgrounds.getChildAt(1).performClick();
        assertNotNull(HomeActivity.imgBackground.getDrawable());
        backgrounds.getChildAt(0).performClick();
        assertNull(HomeActivity.imgBackground.getDrawable());

        // Both slots get equal 40 by 30 pictures, so the other slot's matrix serves as the
        // starting matrix of the first.
        pick(R.id.layout2_imgbtn1, R.id.imgCamera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        pick(R.id.layout2_imgbtn2, R.id.imgCamera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        ImageView slot = (ImageView) home.findViewById(R.id.layout2_img1);
        ImageView other = (ImageView) home.findViewById(R.id.layout2_img2);
        float[] before = new float[9];
        other.getImageMatrix().getValues(before);
        // Down at (10,10), then a move to (30,40): a drag of 20 across and 30 down.
        long t = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 40, 0));
        float[] m = new float[9];
        slot.getImageMatrix().getValues(m);
        // Matrix entries 2 and 5 are the x and y translations, so they must grow by exactly 20 and
        // 30.
        assertEquals(before[2] + 20f, m[2], 0.01);
        assertEquals(before[5] + 30f, m[5], 0.01);

        // A down alone on the other slot must leave its matrix as it was, showing that the drag
        // touched only the first slot.
        other.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        other.getImageMatrix().getValues(m);
        assertArrayEquals(before, m, 0.01f);
    }
}
