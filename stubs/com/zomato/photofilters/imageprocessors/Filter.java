// Stand-in for the photo filter library's Filter (not served in any registry): a named 4x5
// colour matrix (as in android.graphics.ColorMatrix) applied in pure Java; no matrix = no change.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    private final String name;
    private final float[] matrix;

    public Filter() { this(null, null); }

    public Filter(String name, float[] matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() { return name; }

    /** Filters the bitmap in place (an immutable one is copied first) and returns it. */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap out = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        if (matrix == null) return out;
        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255, a = c >>> 24;
            px[i] = channel(3, r, g, b, a) << 24 | channel(0, r, g, b, a) << 16
                    | channel(1, r, g, b, a) << 8 | channel(2, r, g, b, a);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private int channel(int row, float r, float g, float b, float a) {
        float[] m = matrix;
        int k = row * 5, v = Math.round(m[k] * r + m[k + 1] * g + m[k + 2] * b + m[k + 3] * a + m[k + 4]);
        return v < 0 ? 0 : v > 255 ? 255 : v;
    }
}
