package com.ywsdk.android.core;

import android.content.Intent;
import android.util.Log;

import com.ywsdk.android.bean.YWSdkPay;
import com.ywsdk.android.bean.YWSdkRole;
import com.ywsdk.android.bean.YWSdkState;
import com.ywsdk.android.bean.YWSdkUser;
import com.ywsdk.android.event.YWEventListener;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt here). Each call logs what it
 * received under the tag "YWSdk" and answers through the event listener: init, logout, role
 * report and exit succeed, login gives a made-up guest id and token, and a payment always answers
 * unpaid.
 */
public class YWSdkApi {
    private static final String TAG = "YWSdk";

    static YWSdkApi instance = new YWSdkApi();

    YWEventListener listener;

    YWSdkApi() {
    }

    public static YWSdkApi getInstance() {
        return instance;
    }

    public void setEventListener(YWEventListener listener) {
        this.listener = listener;
    }

    public void onInit() {
        Log.i(TAG, "init");
        listener.onInitFinished(new YWSdkState(YWSdkState.Code.success));
    }

    public void onLogin() {
        YWSdkUser user = new YWSdkUser("guest-" + UUID.randomUUID().toString().substring(0, 8),
                UUID.randomUUID().toString());
        Log.i(TAG, "login uid=" + user.getUid() + " token=" + user.getToken());
        listener.onLoginFinished(new YWSdkState(YWSdkState.Code.success), user);
    }

    public void onLogout() {
        Log.i(TAG, "logout");
        listener.onLogoutFinished(new YWSdkState(YWSdkState.Code.success));
    }

    public void onPay(YWSdkPay pay) {
        Log.i(TAG, "pay " + pay + " -> unpaid");
        listener.onPayFinished(new YWSdkState(YWSdkState.Code.failed), pay);
    }

    public void onUpRole(YWSdkRole role) {
        Log.i(TAG, "role " + role);
        listener.onUpRoleFinished(new YWSdkState(YWSdkState.Code.success), role);
    }

    public void onExit() {
        Log.i(TAG, "exit dialog");
        listener.onExitFinished(new YWSdkState(YWSdkState.Code.success));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activity result " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "permissions result " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }
}
