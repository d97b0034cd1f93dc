// Stand-in for the colour picker library's dialog builder (not served in any registry): a small
// working picker offering `density` hues round the colour wheel as tappable swatches.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selected, density = 8;
    private Integer[] colors = new Integer[0];
    private OnColorSelectedListener listener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) { return new ColorPickerDialogBuilder(context); }

    public ColorPickerDialogBuilder setTitle(String title) { builder.setTitle(title); return this; }

    public ColorPickerDialogBuilder initialColor(int color) { selected = color; return this; }

    /**
     * The wheel type is ignored in this stub and the swatch grid looks the same for both; the
     * library's builder draws its wheel in the chosen flower or circle style.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { return this; }

    /**
     * Here density is the number of evenly spaced hue swatches; in the library it sets how densely
     * the wheel is filled with colour points.
     */
    public ColorPickerDialogBuilder density(int density) { this.density = density; return this; }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClick) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { onClick.onClick(dialog, selected, colors); }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    /** Swatches in rows of six; the selected one is opaque, the others faded. */
    public AlertDialog build() {
        colors = new Integer[density];
        final View[] swatches = new View[density];
        int px = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context), row = null;
        grid.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            if (i % 6 == 0) grid.addView(row = new LinearLayout(context));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px, px);
            lp.setMargins(px / 6, px / 6, px / 6, px / 6);
            swatches[i] = new View(context);
            swatches[i].setBackgroundColor(colors[i]);
            swatches[i].setTag(colors[i]);
            swatches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = (Integer) v.getTag();
                    mark(swatches);
                    if (listener != null) listener.onColorSelected(selected);
                }
            });
            row.addView(swatches[i], lp);
        }
        mark(swatches);
        return builder.setView(grid).create();
    }

    private void mark(View[] swatches) {
        for (View s : swatches) s.setAlpha((Integer) s.getTag() == selected ? 1f : 0.4f);
    }
}
