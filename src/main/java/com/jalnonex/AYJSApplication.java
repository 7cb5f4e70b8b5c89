/*
 * Application subclass whose onCreate only runs YWApplication's startup.
 */
package com.jalnonex;

import com.ywsdk.android.YWApplication;

public class AYJSApplication extends YWApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
