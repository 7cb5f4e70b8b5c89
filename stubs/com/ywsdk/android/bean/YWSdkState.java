package com.ywsdk.android.bean;

/**
 * Stand-in for the channel SDK's result state (the sign-in and billing SDK is not rebuilt here).
 */
public class YWSdkState {
    public enum Code { success, cancel, failed }

    private final Code code;

    public YWSdkState(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
