/*
 * Robolectric tests of DetailActivity. One shows that it watermarks the shared bitmap, that saving
 * fails with a toast while a plain file blocks the save folder and succeeds once it is gone, and
 * that sharing twice leaves one file in the hidden share folder.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Utils.UtilsFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void savesWithWatermarkAndShares() throws Exception {
        Host.offline();
        // A fully transparent bitmap, so any non-zero pixel must have been drawn by
        // DetailActivity.
        UtilsFile.secondmainBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        DetailActivity detail = Host.start(new Intent(), DetailActivity.class);
        int marked = 0;
        // Scans row 110 of 150, near the bottom, where the watermark is expected, and counts drawn
        // pixels.
        for (int x = 0; x < 200; x++) {
            marked += UtilsFile.secondmainBitmap.getPixel(x, 110) != 0 ? 1 : 0;
        }
        assertTrue(marked > 0);

        // A plain file with the name the save folder needs blocks that folder from being created,
        // so the first save must fail.
        File taken = new File(Environment.getExternalStorageDirectory(), "JioCollage");
        assertTrue(taken.createNewFile());
        detail.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Collage Photo could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        taken.delete();

        detail.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the blocking file is gone, a save returns to FirstActivity.
        assertEquals(FirstActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The save folder is taken to be the only directory on storage, after the blocking file is
        // gone.
        File folder = Environment.getExternalStorageDirectory().listFiles(File::isDirectory)[0];
        File[] saved = folder.listFiles(File::isFile);
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        // The short pause keeps the two shares apart in time, so the count of one checks that
        // share files don't pile up.
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.btnShare).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        assertEquals(1, new File(folder, ".share").list().length);
        // Sharing goes through a chooser started for a result.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
    }
}
