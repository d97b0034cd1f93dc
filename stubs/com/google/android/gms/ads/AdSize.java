// Stand-in for the ads SDK's AdSize (not served in any registry).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
