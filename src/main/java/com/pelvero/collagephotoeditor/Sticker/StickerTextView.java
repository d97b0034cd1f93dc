/*
 * A sticker whose content is a TextView at 32sp, with setters for its text, color and typeface.
 */
package com.pelvero.collagephotoeditor.Sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class StickerTextView extends StickerView {
    TextView txt;

    public StickerTextView(Context context) {
        super(context, new TextView(context));
        // Child 0 is the content view, and it is kept here so the setters skip the lookup and
        // cast.
        txt = (TextView) getChildAt(0);
        // The size is in sp, so it follows the user's font scale as well as the screen density.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
    }

    public void setText(String text) {
        txt.setText(text);
    }

    public void setColor(int color) {
        txt.setTextColor(color);
    }

    public void settextType(Typeface typeface) {
        txt.setTypeface(typeface);
    }
}
