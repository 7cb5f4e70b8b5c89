package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX's ContextCompat (served only as an AAR, which Maven can't use): hands on to
 * the Android framework's own method.
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
