// Stand-in for the crash-reporting SDK's Fabric (not served in any registry): reports nowhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) { return new Fabric(); }
}
