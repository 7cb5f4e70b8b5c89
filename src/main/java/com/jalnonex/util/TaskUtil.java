/*
 * Moves work onto the main thread, either directly or through a given activity.
 */
package com.jalnonex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TaskUtil {
    /** Runs the task at once on the main thread, else posts it to the main looper. */
    public static void runOnMainThread(Runnable task) {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so its task is posted. On the main thread the task finishes before this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void runOnMainThread(Runnable task, Activity activity) {
        activity.runOnUiThread(task);
    }
}
