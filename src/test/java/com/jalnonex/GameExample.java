/*
 * Plays one session end to end. The activity starts under Robolectric, and the shared role is
 * filled before any report or purchase. The platform is then driven from init through purchase,
 * support chat, back key and logout. Finally the activity is taken down through pause, stop and
 * destroy.
 */
package com.jalnonex;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android starts the app from its manifest, then the game's scripts make their calls.
 * What the game (tag Unity) and the SDK (tag YWSdk) receive shows in the log. No test: run it with
 * mvn test -Dtest=GameExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // setup() runs create, start and resume, so the platform already exists, and has sent its
        // startup onInit, before the game's own init.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        IOperatePlatform platform = Manager.getPlatform();

        // Filled before the report and purchase calls, which carry these fields to the SDK.
        UserInfo role = Manager.getUserInfo();
        role.role_id = "10001";
        role.role_name = "Hero";
        role.role_level = "1";
        role.server_id = "1";
        role.server_name = "Server 1";
        role.balance = "0";
        role.role_create_time = "1765843200";
        role.vip_level = "0";
        role.attack_num = "350";

        platform.init("appId", "appKey");
        platform.login();
        platform.report("create_role");
        platform.report("enter_game");
        platform.purchase("gems_60", "60 Gems", "com.jalnonex.gems_60", 600, "order-1", "server=1");
        platform.callFunByTypeName("ConnectQQSupport", "12345");
        // Consumes the most recently started intent, which here is the QQ chat view.
        System.out.println("Android started: " + shadowOf(controller.get()).getNextStartedActivity());
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        platform.logout();
        controller.pause().stop().destroy();
    }
}
