package com.ywsdk.android;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application class (the sign-in and billing SDK is not rebuilt
 * here): a plain Application.
 */
public class YWApplication extends Application {
}
