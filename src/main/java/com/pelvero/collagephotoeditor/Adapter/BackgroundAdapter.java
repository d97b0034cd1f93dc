/*
 * Fills the shared image list with the caller's background drawables and puts the tapped one on
 * HomeActivity's static background view.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;

import com.pelvero.collagephotoeditor.Activity.HomeActivity;

public class BackgroundAdapter extends ImageListAdapter {

    public BackgroundAdapter(Context con, Integer[] images) {
        super(con, images);
    }

    /**
     * Position 0, the "none" entry, clears the background.
     */
    @Override
    void onItemClick(int position) {
        // A resource id of 0 gives the view no drawable, so the image at index 0 is never shown as
        // a background.
        HomeActivity.imgBackground.setImageResource(position == 0 ? 0 : images[position]);
    }
}
