package com.ywsdk.android.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's order (the sign-in and billing SDK is not rebuilt here): keeps
 * each field it is given and prints them all.
 */
public class YWSdkPay {
    private final Map<String, String> fields = new LinkedHashMap<>();

    private YWSdkPay set(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public YWSdkPay setExtInfo(String value) { return set("extInfo", value); }
    public YWSdkPay setProductId(String value) { return set("productId", value); }
    public YWSdkPay setProductName(String value) { return set("productName", value); }
    public YWSdkPay setProductDesc(String value) { return set("productDesc", value); }
    public YWSdkPay setProductCount(String value) { return set("productCount", value); }
    public YWSdkPay setProductPrice(String value) { return set("productPrice", value); }
    public YWSdkPay setCurrencyName(String value) { return set("currencyName", value); }
    public YWSdkPay setExchangeRate(String value) { return set("exchangeRate", value); }
    public YWSdkPay setRoleId(String value) { return set("roleId", value); }
    public YWSdkPay setRoleName(String value) { return set("roleName", value); }
    public YWSdkPay setServerId(String value) { return set("serverId", value); }
    public YWSdkPay setServerName(String value) { return set("serverName", value); }

    public String getProductId() {
        return fields.get("productId");
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
