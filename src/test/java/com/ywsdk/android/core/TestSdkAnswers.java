/*
 * Replaces the static SDK instance with a subclass whose init, login and payment answers the test
 * controls; when a flag is off, the default behaviour runs. Sharing the package lets it assign
 * instance and read listener.
 */
package com.ywsdk.android.core;

import com.ywsdk.android.bean.YWSdkPay;
import com.ywsdk.android.bean.YWSdkState;

/**
 * Test code alone: puts an SDK in place whose init waits for the test and whose payments answer
 * paid, or whose login fails. Install before the activity starts, so that the platform sets its listener on it.
 */
public class TestSdkAnswers extends YWSdkApi {
    public boolean holdInit;
    public boolean paid;
    public boolean loginFails;

    public static TestSdkAnswers install() {
        TestSdkAnswers sdk = new TestSdkAnswers();
        instance = sdk;
        return sdk;
    }

    public static void uninstall() {
        instance = new YWSdkApi();
    }

    @Override
    public void onInit() {
        if (!holdInit) super.onInit();
    }

    public void finishInit() {
        // Sends the success that the held init withheld. If called before the activity starts,
        // listener is still null and this throws NullPointerException.
        listener.onInitFinished(new YWSdkState(YWSdkState.Code.success));
    }

    @Override
    public void onLogin() {
        if (loginFails) listener.onLoginFinished(new YWSdkState(YWSdkState.Code.failed), null);
        else super.onLogin();
    }

    @Override
    public void onPay(YWSdkPay pay) {
        if (paid) listener.onPayFinished(new YWSdkState(YWSdkState.Code.success), pay);
        else super.onPay(pay);
    }
}
