// Stand-in for the ads SDK's AdRequest (not served in any registry).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
