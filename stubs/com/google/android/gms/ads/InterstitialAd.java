// Stand-in for the ads SDK's InterstitialAd (not served in any registry): no ad network, so
// nothing ever loads and the listener is never told an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener listener) {}

    public void loadAd(AdRequest request) {}

    public void show() {}
}
