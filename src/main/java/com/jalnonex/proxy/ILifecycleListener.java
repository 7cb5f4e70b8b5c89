/*
 * Defines the callbacks that Manager passes on from the activity. Each event reaches every added
 * listener in the order the listeners were first added. The few methods that return a value let a
 * listener claim an event or change the context handed to the next listener.
 */
package com.jalnonex.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The activity callbacks that Manager hands on to each listener added with Manager.addListener.
 */
public interface ILifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onReStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    /** Returns true when the listener showed an exit dialog. */
    boolean showExitDialog();

    /**
     * Manager calls every listener whatever this returns, and it drops the result.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onSaveInstanceState(Bundle outState);

    /** Returns the context to attach, newBase when the listener changes nothing. */
    Context attachBaseContext(Context newBase);

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration newConfig);

    /** Returns true when the listener handled the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
