/*
 * Opens one saved picture in the detail screen and checks both of its actions. Share starts a
 * chooser wrapping a send intent whose stream is the file's Uri. Delete asks first, and removes
 * the file and finishes the screen only on the positive button.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedDetailActivityTest {

    @Test
    public void sharesAndDeletesAfterAsking() throws Exception {
        Host.offline();
        File file = Host.save().listFiles(File::isFile)[0];
        SavedDetailActivity detail = Host.start(new Intent().putExtra("Link", file.getPath()), SavedDetailActivity.class);

        detail.findViewById(R.id.btnShare).performClick();
        // The chooser is started for a result, and the inner share intent is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The negative answer must keep both the file and the screen.
        detail.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main thread's posted work so any deletion the button triggers has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(detail.isFinishing());
        // Asking again and confirming deletes the file and finishes the activity.
        detail.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(detail.isFinishing());
    }
}
