// Stand-in for the photo filter library's ThumbnailsManager (not served in any registry): turns
// the added items into small filtered thumbnails; the source bitmaps are left untouched.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static synchronized void addThumb(ThumbnailItem item) { thumbs.add(item); }

    public static synchronized void clearThumbs() { thumbs.clear(); }

    /** Returns the added items, each image replaced by its filtered thumbnail (max 100 px side), and empties the list. */
    public static synchronized List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> done = new ArrayList<>(thumbs);
        thumbs.clear();
        for (ThumbnailItem t : done) {
            int w = t.image.getWidth(), h = t.image.getHeight();
            float s = Math.min(1f, 100f / Math.max(w, h));
            Bitmap small = Bitmap.createScaledBitmap(t.image, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
            t.image = t.filter.processFilter(small.copy(Bitmap.Config.ARGB_8888, true));
        }
        return done;
    }
}
