package com.ywsdk.android.bean;

/**
 * Stand-in for the channel SDK's signed-in user (the sign-in and billing SDK is not rebuilt here).
 */
public class YWSdkUser {
    private final String uid;
    private final String token;

    public YWSdkUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
