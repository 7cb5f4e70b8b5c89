package com.ywsdk.android.event;

import com.ywsdk.android.bean.YWSdkPay;
import com.ywsdk.android.bean.YWSdkRole;
import com.ywsdk.android.bean.YWSdkState;
import com.ywsdk.android.bean.YWSdkUser;

/**
 * Stand-in for the channel SDK's event listener (the sign-in and billing SDK is not rebuilt here):
 * the results that YWSdkApi answers with.
 */
public interface YWEventListener {
    void onInitFinished(YWSdkState state);

    void onLoginFinished(YWSdkState state, YWSdkUser user);

    void onPayFinished(YWSdkState state, YWSdkPay pay);

    void onUpRoleFinished(YWSdkState state, YWSdkRole role);

    void onLogoutFinished(YWSdkState state);

    void onExitFinished(YWSdkState state);

    void onProtocolEnd(YWSdkState state);
}
