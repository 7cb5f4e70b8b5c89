/*
 * Starts a QQ chat for a number from the given activity.
 */
package com.jalnonex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SysUtil {
    /** Opens a QQ chat with the given number. */
    public static void ConnectQQSupport(Activity activity, String qq) {
        // Throws ActivityNotFoundException if no installed app handles this URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }
}
