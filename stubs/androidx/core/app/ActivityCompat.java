package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX's ActivityCompat (served only as an AAR, which Maven can't use): hands on to
 * the Android framework's own method.
 */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike AndroidX, skips the Android version check.
        activity.requestPermissions(permissions, requestCode);
    }
}
