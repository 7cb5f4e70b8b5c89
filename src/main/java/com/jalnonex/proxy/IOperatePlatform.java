/*
 * Sets out what the game can ask of the channel platform (setup, sign-in, payment, role events and
 * account extras), next to on-methods that take the outcomes. Manager.build creates the single
 * instance and calls build with the activity. getPlatform returns null until then.
 */
package com.jalnonex.proxy;

import android.content.Context;

/**
 * The channel platform as the game reaches it through Manager.getPlatform().
 */
public interface IOperatePlatform {
    void build(Context context);

    void init(String appId, String appKey);

    void login();

    void onLogin(boolean success, Object data);

    void logout();

    void onLogout(boolean success);

    boolean isVistor();

    /**
     * MainActivityTest expects orderId, not productId, to reach the SDK as the order's product id,
     * and to come back to the game once the order is paid.
     */
    void purchase(String productId, String productName, String storeProductId, int price, String orderId, String attachment);

    void onPurchase(boolean success, String productId);

    void report(String event);

    void onShare(boolean success, String data);

    void onGiveALike(boolean success, String data);

    void callFunByTypeName(String methodName, String arg);

    void onBindPhone(boolean success);

    void onBindAccount(boolean success, String data);

    boolean IsGameCenterEnable();

    void OnSecondVerify(boolean succ);

    void OpenGameCenter();

    void OpenReviewInfo();

    void rateMe();

    void showCustomerService();

    void shareToFB(String title, String content, String link);

    void bindPhone();

    void bindAccount();

    void showUserCenter();

    void setRechargeUrl(String url);

    void giveALike();

    void share();

    boolean hasBindPhone();

    boolean hasBindAccount();

    void secondVerify(String username, String nick);
}
