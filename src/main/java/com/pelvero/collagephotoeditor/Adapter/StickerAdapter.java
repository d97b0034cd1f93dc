/*
 * Each tap on a sticker drawable builds a new StickerImageView and hands it to
 * Home2Activity.addSticker.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;

import com.pelvero.collagephotoeditor.Activity.Home2Activity;
import com.pelvero.collagephotoeditor.R;
import com.pelvero.collagephotoeditor.Sticker.StickerImageView;

public class StickerAdapter extends ImageListAdapter {
    /**
     * The newest sticker placed on the canvas.
     */
    public static StickerImageView iv_sticker;

    public StickerAdapter(Context con) {
        super(con, new Integer[]{R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4});
    }

    @Override
    void onItemClick(int position) {
        // A new view every tap, so tapping twice adds two stickers; the static field then points
        // only at the later one.
        iv_sticker = new StickerImageView(con);
        iv_sticker.setImageResource(images[position]);
        Home2Activity.addSticker(iv_sticker);
    }
}
