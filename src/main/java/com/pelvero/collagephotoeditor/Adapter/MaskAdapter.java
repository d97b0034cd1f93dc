/*
 * Lists three fixed mask drawables and puts the tapped one on Home2Activity's static mask overlay.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;

import com.pelvero.collagephotoeditor.Activity.Home2Activity;
import com.pelvero.collagephotoeditor.R;

public class MaskAdapter extends ImageListAdapter {

    public MaskAdapter(Context con) {
        super(con, new Integer[]{R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3});
    }

    @Override
    void onItemClick(int position) {
        Home2Activity.mainMask.setImageResource(images[position]);
    }
}
