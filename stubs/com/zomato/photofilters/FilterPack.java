// Stand-in for the photo filter library's FilterPack (not served in any registry): a few
// colour-matrix filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

public class FilterPack {
    public static List<Filter> getFilterPack(Context context) {
        // In this stub the pack is five fixed colour-matrix filters, unlike the library's, which
        // builds its named filters from subfilters.
        return Arrays.asList(
                new Filter("Grey", new float[]{.299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0,
                        .299f, .587f, .114f, 0, 0, 0, 0, 0, 1, 0}),
                new Filter("Sepia", new float[]{.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0,
                        .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0}),
                new Filter("Bright", new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0}),
                new Filter("Cool", new float[]{.9f, 0, 0, 0, 0, 0, 1, 0, 0, 10, 0, 0, 1.1f, 0, 30, 0, 0, 0, 1, 0}),
                new Filter("Invert", new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
    }
}
