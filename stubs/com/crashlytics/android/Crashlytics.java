// Stand-in for the crash-reporting SDK's Crashlytics kit (not served in any registry): does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
