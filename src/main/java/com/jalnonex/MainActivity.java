/*
 * Unity host activity that forwards its lifecycle, input and result callbacks to the static
 * Manager, after handing itself to Manager.build in onCreate. The order matters: on create, start,
 * resume and restart the superclass runs first. On pause, stop and destroy, Manager runs before
 * the superclass tears the activity down. Touch and activity-result events go to Manager first and
 * skip the superclass when Manager reports them handled. Back presses never reach the superclass.
 */
package com.jalnonex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalnonex.proxy.Manager;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// Manager receives this activity through build before onCreate is forwarded, so keep build
		// first.
		Manager.build(this);
        Manager.onCreate(savedInstanceState);
    }
	
    @Override protected void attachBaseContext(Context newBase)
    {
        // attachBaseContext runs before onCreate, so Manager can replace the base context before
        // build has been called.
        super.attachBaseContext(Manager.attachBaseContext(newBase));
    }
	
	@Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Manager.onSaveInstanceState(outState);
    }
	
    @Override public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // A true result means Manager consumed the touch, and Unity's own dispatch is skipped.
        if (Manager.dispatchTouchEvent(ev))
        {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override protected void onStart()
    {
        super.onStart();
        Manager.onStart();
    }
    @Override protected void onResume()
    {
        super.onResume();
        Manager.onResume();
    }
    @Override protected void onRestart()
    {
        super.onRestart();
        Manager.onRestart();
    }
    @Override protected void onPause()
    {
        Manager.onPause();
        super.onPause();
    }
	@Override protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Manager.onNewIntent(intent);
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // When Manager reports the result as handled, the superclass never sees it.
        if (Manager.onActivityResult(requestCode, resultCode, data))
        {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override protected void onStop()
    {
        Manager.onStop();
        super.onStop();
    }
    
    @Override protected void onDestroy()
    {
        Manager.onDestroy();
        super.onDestroy();
    }
    
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        Manager.onWindowFocusChanged(hasFocus);
    }

    @Override public void onBackPressed()
    {
        // super.onBackPressed is never called. Either Manager handles the back press or the exit
        // dialog is shown.
        if(Manager.onBackPressed())
            return;
        Manager.showExitDialog();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is routed through onBackPressed and reported as consumed, so neither
        // Manager.onKeyDown nor the superclass sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            return true;
        }
        // The return value from Manager is ignored for other keys, and the superclass decides the
        // result.
        Manager.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        Manager.onConfigurationChanged(newConfig);
    }

}
