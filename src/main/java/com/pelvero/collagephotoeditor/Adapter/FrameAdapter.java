/*
 * Lists three fixed frame drawables and puts the tapped one on Home2Activity's static frame
 * overlay.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;

import com.pelvero.collagephotoeditor.Activity.Home2Activity;
import com.pelvero.collagephotoeditor.R;

public class FrameAdapter extends ImageListAdapter {

    public FrameAdapter(Context con) {
        super(con, new Integer[]{R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3});
    }

    @Override
    void onItemClick(int position) {
        Home2Activity.mainFrame.setImageResource(images[position]);
    }
}
