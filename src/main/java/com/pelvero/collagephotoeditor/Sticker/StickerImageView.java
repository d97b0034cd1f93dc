/*
 * A sticker whose content is an ImageView, with a setter that reaches that view as child 0.
 */
package com.pelvero.collagephotoeditor.Sticker;

import android.content.Context;
import android.widget.ImageView;

public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context, new ImageView(context));
    }

    /**
     * Child 0 is the ImageView, since StickerView adds the content before the delete control.
     */
    public void setImageResource(int resId) {
        ((ImageView) getChildAt(0)).setImageResource(resId);
    }
}
