/*
 * Connects one activity, one channel platform and the Unity game, using static state only. The
 * activity's callbacks are passed to every listener registered with addListener, in insertion
 * order. Platform results are packed into one JSON object and delivered with UnitySendMessage to
 * the game object, with the callback name as the method. build must run before getPlatform returns
 * anything but null. The shared UserInfo is a single instance that the game fills and that the
 * platform's role and payment reports carry.
 */
package com.jalnonex.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalnonex.op.OperatorPlatform;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The hub between the activity, the platform and the game: activity callbacks go to every listener,
 * results go to the game's object through UnitySendMessage.
 */
public class Manager {
    /** The game object that receives every result; the method is the callback's name. */
    public static final String GAME_OBJECT = "PlatformCallback";

    /**
     * Insertion-ordered, so every loop below calls listeners in the order they were first added.
     * Adding again under an existing name swaps the object but keeps its original position.
     */
    private static final Map<String, ILifecycleListener> listeners = new LinkedHashMap<>();
    /**
     * Created eagerly and never replaced, so getUserInfo never returns null and the game's writes
     * persist across calls.
     */
    private static final UserInfo userInfo = new UserInfo();
    /**
     * Null until build runs; every call to build replaces it with a new OperatorPlatform.
     */
    private static IOperatePlatform platform;

    public static void build(Activity activity) {
        platform = new OperatorPlatform();
        platform.build(activity);
    }

    /** The platform that the game calls. */
    public static IOperatePlatform getPlatform() {
        return platform;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /** Keeps the listener under its name; a listener added again under that name replaces it. */
    public static void addListener(ILifecycleListener listener, String name) {
        listeners.put(name, listener);
    }

    public static void onCreate(Bundle savedInstanceState) {
        for (ILifecycleListener listener : listeners.values()) listener.onCreate(savedInstanceState);
    }

    public static Context attachBaseContext(Context newBase) {
        Context context = newBase;
        // Chains the context: each listener receives what the previous one returned. With
        // listeners A then B the result is B.attachBaseContext(A.attachBaseContext(newBase)). With
        // no listeners, newBase comes back unchanged.
        for (ILifecycleListener listener : listeners.values()) context = listener.attachBaseContext(context);
        return context;
    }

    public static void onSaveInstanceState(Bundle outState) {
        for (ILifecycleListener listener : listeners.values()) listener.onSaveInstanceState(outState);
    }

    /** No listener takes touches, so every touch goes on to Unity. */
    public static boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public static void onStart() {
        for (ILifecycleListener listener : listeners.values()) listener.onStart();
    }

    public static void onResume() {
        for (ILifecycleListener listener : listeners.values()) listener.onResume();
    }

    public static void onRestart() {
        for (ILifecycleListener listener : listeners.values()) listener.onReStart();
    }

    public static void onPause() {
        for (ILifecycleListener listener : listeners.values()) listener.onPause();
    }

    public static void onNewIntent(Intent intent) {
        for (ILifecycleListener listener : listeners.values()) listener.onNewIntent(intent);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        // The non-short-circuit |= lets every listener see the result even after one has handled
        // it. The return value is true if any listener returned true.
        for (ILifecycleListener listener : listeners.values()) handled |= listener.onActivityResult(requestCode, resultCode, data);
        return handled;
    }

    public static void onStop() {
        for (ILifecycleListener listener : listeners.values()) listener.onStop();
    }

    public static void onDestroy() {
        for (ILifecycleListener listener : listeners.values()) listener.onDestroy();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ILifecycleListener listener : listeners.values()) listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        for (ILifecycleListener listener : listeners.values()) listener.onWindowFocusChanged(hasFocus);
    }

    /** No listener takes the back key, so it always goes on to the exit dialog. */
    public static boolean onBackPressed() {
        return false;
    }

    /** Asks the listeners in turn until one shows an exit dialog. */
    public static boolean showExitDialog() {
        for (ILifecycleListener listener : listeners.values()) {
            // Once a listener returns true, later listeners are not asked. With no listeners the
            // result is false.
            if (listener.showExitDialog()) return true;
        }
        return false;
    }

    public static void onKeyDown(int keyCode, KeyEvent event) {
        for (ILifecycleListener listener : listeners.values()) listener.onKeyDown(keyCode, event);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (ILifecycleListener listener : listeners.values()) listener.onConfigurationChanged(newConfig);
    }

    public static void onInit(boolean success) {
        sendToGame("onInit", "success", success);
    }

    public static void onLogin(boolean success, String userId, String token, String name, String channel) {
        // Android's JSONObject.put removes the key when the value is null, so a null userId or
        // token is left out of the message rather than sent as null.
        sendToGame("onLogin", "success", success, "userId", userId, "token", token, "name", name, "channel", channel);
    }

    public static void onLogout(boolean success) {
        sendToGame("onLogout", "success", success);
    }

    public static void onPurchase(boolean success, String productId, String third) {
        sendToGame("onPurchase", "success", success, "productId", productId, "third", third);
    }

    public static void onShare(boolean success, String data) {
        sendToGame("onShare", "success", success, "data", data);
    }

    public static void onGiveALike(boolean success, String data) {
        sendToGame("onGiveALike", "success", success, "data", data);
    }

    /** Sends the names and values, in pairs, to the game as one JSON object. */
    private static void sendToGame(String method, Object... namesAndValues) {
        // Reads the arguments as name, value, name, value. With an odd count the last name has no
        // value and throws ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException. Booleans stay JSON booleans, so onInit(true) sends {"success":true}.
        JSONObject message = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                message.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException only for a null name or a non-finite number, and the
            // callers here pass neither. The exception is rethrown unchecked so that sendToGame
            // declares nothing.
            throw new IllegalArgumentException(e);
        }
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
    }
}
