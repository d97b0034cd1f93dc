/*
 * Wraps one content view with a dashed border and a red "X" square in its top-end corner, both
 * shown or hidden together by setControlItemsHidden. Every size comes from one 12dp padding value.
 * Touches move the view by keeping the finger's offset from the view's corner.
 */
package com.pelvero.collagephotoeditor.Sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on the editor's canvas, as large as its content: a dashed border drawn over it and a
 * delete control. A drag moves it; touching it shows the controls again after a canvas tap outside
 * every sticker has hidden them.
 */
public class StickerView extends FrameLayout {
    GradientDrawable border;
    TextView delete;
    /**
     * Offset from the finger's raw screen position to the view's x and y, set on down and used on
     * every move.
     */
    float dX, dY;

    public StickerView(Context context, View content) {
        super(context);
        // 12dp in pixels; on a density of 2 this is 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The padding keeps the content away from the border and from the delete square.
        content.setPadding(pad, pad, pad, pad);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        border = new GradientDrawable();
        // With pad 24: stroke 24/6+1 = 5px, dashes 12px long, gaps 6px.
        border.setStroke(pad / 6 + 1, Color.WHITE, pad / 2f, pad / 4f);
        setForeground(border);
        // Wrap-content layout params are set in advance, so the parent sizes the sticker to its
        // content.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        delete = new TextView(context);
        delete.setText("X");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.RED);
        delete.setGravity(Gravity.CENTER);
        // Removes the whole sticker from its parent; the cast assumes that parent is a ViewGroup.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        // Added second, so it is child 1 and draws above the content; the square is 2×pad on a
        // side, 48px for pad 24.
        addView(delete, new LayoutParams(pad * 2, pad * 2, Gravity.TOP | Gravity.END));
    }

    public void setControlItemsHidden(boolean hidden) {
        // A null foreground removes the dashed border; INVISIBLE keeps the delete square's place
        // in the layout.
        setForeground(hidden ? null : border);
        delete.setVisibility(hidden ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlItemsHidden(false);
            // Example: getX 100 and raw x 150 give dX = -50; a move to raw x 180 then sets x to
            // 130.
            dX = getX() - event.getRawX();
            dY = getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used, so the moving view itself doesn't shift the values
            // the next move reads.
            setX(event.getRawX() + dX);
            setY(event.getRawY() + dY);
        }
        // Every event is consumed, so a touch on a sticker never reaches the canvas under it.
        return true;
    }
}
