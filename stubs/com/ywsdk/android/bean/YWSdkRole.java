package com.ywsdk.android.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's role report (the sign-in and billing SDK is not rebuilt here):
 * keeps each field it is given and prints them all.
 */
public class YWSdkRole {
    public enum Event { create, online, levelUp }

    public enum Gender { unknown }

    private final Map<String, String> fields = new LinkedHashMap<>();

    private YWSdkRole set(String name, Object value) {
        fields.put(name, String.valueOf(value));
        return this;
    }

    public YWSdkRole setRoleId(String value) { return set("roleId", value); }
    public YWSdkRole setRoleName(String value) { return set("roleName", value); }
    public YWSdkRole setRoleLevel(String value) { return set("roleLevel", value); }
    public YWSdkRole setServerId(String value) { return set("serverId", value); }
    public YWSdkRole setServerName(String value) { return set("serverName", value); }
    public YWSdkRole setBalance(String value) { return set("balance", value); }
    public YWSdkRole setCreateTime(String value) { return set("createTime", value); }
    public YWSdkRole setPartyId(String value) { return set("partyId", value); }
    public YWSdkRole setPartyName(String value) { return set("partyName", value); }
    public YWSdkRole setVipLevel(String value) { return set("vipLevel", value); }
    public YWSdkRole setRolePower(String value) { return set("rolePower", value); }
    public YWSdkRole setRoleEvent(Event value) { return set("roleEvent", value); }
    public YWSdkRole setReincarnation(String value) { return set("reincarnation", value); }
    public YWSdkRole setProfession(String value) { return set("profession", value); }
    public YWSdkRole setGender(Gender value) { return set("gender", value); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
