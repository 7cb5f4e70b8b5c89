/*
 * Holds the current role as public strings in one shared instance: the game writes the fields and
 * the platform reads them.
 */
package com.jalnonex.proxy;

/**
 * The game's current role, filled by the game through Manager.getUserInfo().
 */
public class UserInfo {
    public String role_id;
    public String role_name;
    public String role_level;
    public String server_id;
    public String server_name;
    public String balance;
    public String role_create_time;
    public String vip_level;
    public String attack_num;
}
