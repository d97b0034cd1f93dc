/*
 * Saves pictures through Host.save before each test, then checks the saved-pictures screen. With
 * files it lists them and opens the tapped one in SavedDetailActivity, passing its path in the
 * Link extra; with none it shows layoutConnection as the empty message.
 */
package com.pelvero.collagephotoeditor.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvero.collagephotoeditor.Host;
import com.pelvero.collagephotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {
    File folder;

    /**
     * Two saves give two list items, and folder keeps the directory returned by the second.
     */
    @Before
    public void saveTwo() throws Exception {
        Host.offline();
        Host.save();
        folder = Host.save();
    }

    @Test
    public void listsSavedPicturesAndOpensOne() {
        SavedActivity saved = Host.start(new Intent(), SavedActivity.class);
        RecyclerView list = (RecyclerView) saved.findViewById(R.id.listImages);
        assertEquals(2, list.getAdapter().getItemCount());
        // With pictures present, the empty-state layout stays hidden.
        assertEquals(View.GONE, saved.findViewById(R.id.layoutConnection).getVisibility());
        list.getChildAt(1).performClick();
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(SavedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("Link")).isFile());
    }

    @Test
    public void emptyFolderShowsTheMessage() {
        // Empties the save folder before the screen starts; listFiles gives null if the folder is
        // gone, which would throw here.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        SavedActivity saved = Host.start(new Intent(), SavedActivity.class);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.layoutConnection).getVisibility());
    }
}
