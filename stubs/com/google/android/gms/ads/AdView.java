// Stand-in for the ads SDK's AdView (not served in any registry): an empty view (a FrameLayout, so it wraps to its padding); no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String id) {}

    public void loadAd(AdRequest request) {}
}
