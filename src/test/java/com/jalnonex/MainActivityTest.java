/*
 * Starts the real activity under Robolectric and reads two logs afterwards. Messages tagged Unity
 * are what the game object received, and messages tagged YWSdk are what the SDK was asked.
 * TestSdkAnswers, installed before start where needed, changes the SDK's answers. restoreSdk puts
 * the default back after every test.
 */
package com.jalnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.UserInfo;
import com.ywsdk.android.core.TestSdkAnswers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each flow from the start: the app as Android starts it, then the game's calls through Manager. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private IOperatePlatform start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Manager.getPlatform();
    }

    /** The messages that the game received by that method, as JSON. */
    private static List<JSONObject> game(String method) throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        // UnityPlayer logs "PlatformCallback.method json", so the prefix includes the trailing
        // space and the rest of the line parses as JSON.
        String prefix = Manager.GAME_OBJECT + "." + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) messages.add(new JSONObject(item.msg.substring(prefix.length())));
        }
        return messages;
    }

    private static String sdk() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YWSdk")) log.append(item.msg).append('\n');
        return log.toString();
    }

    /**
     * Fills only the fields that the assertions check; the other fields keep whatever value they
     * already had.
     */
    private static void fillRole() {
        UserInfo role = Manager.getUserInfo();
        role.role_id = "r7";
        role.role_name = "Hero";
        role.role_level = "12";
        role.server_id = "s1";
        role.server_name = "East";
    }

    @After
    public void restoreSdk() {
        TestSdkAnswers.uninstall();
    }

    @Test
    public void startInitsTheSdkAndAsksForPermissions() throws Exception {
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AYJSApplication);
        // Starting alone sends exactly one onInit, so the platform initializes the SDK during
        // startup without any call from the game.
        assertEquals(1, game("onInit").size());
        assertTrue(game("onInit").get(0).getBoolean("success"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both permissions go in one request with code 1, the code that
        // activityAndPermissionResultsReachTheSdk passes back.
        assertEquals(1, request.requestCode);
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(request.requestedPermissions));
    }

    @Test
    public void initFromTheGameReReportsSuccess() throws Exception {
        start().init("app", "key");
        // The game's own init adds a second onInit instead of being skipped, so the count is 2 and
        // the new one sits at index 1.
        assertEquals(2, game("onInit").size());
        assertTrue(game("onInit").get(1).getBoolean("success"));
    }

    @Test
    public void loginReachesTheGameWithTheSdkUser() throws Exception {
        start().login();
        JSONObject login = game("onLogin").get(0);
        assertTrue(login.getBoolean("success"));
        assertEquals("ailequ", login.getString("channel"));
        assertTrue(login.getString("userId").startsWith("guest-"));
        // The default SDK makes up a guest uid and a random token, and the log line proves that
        // the same pair reached the game.
        assertTrue(sdk().contains("login uid=" + login.getString("userId") + " token=" + login.getString("token")));
    }

    @Test
    public void failedLoginReachesTheGame() throws Exception {
        // Installed before start so that the platform's listener is set on this instance. The
        // failed answer carries a null user.
        TestSdkAnswers.install().loginFails = true;
        start().login();
        assertFalse(game("onLogin").get(0).getBoolean("success"));
    }

    @Test
    public void logoutReachesTheSdkAndTheGame() throws Exception {
        start().logout();
        assertTrue(sdk().contains("logout"));
        assertTrue(game("onLogout").get(0).getBoolean("success"));
    }

    @Test
    public void purchaseSendsTheOrderAndTheUnpaidAnswerReachesTheGame() throws Exception {
        fillRole();
        start().purchase("p1", "Gems", "store.p1", 600, "order-9", "extra");
        // The order's productId is the game's orderId, the description repeats the name, count and
        // exchange rate are 1, and the role fields come from fillRole. The default SDK then
        // answers unpaid.
        assertTrue(sdk(), sdk().contains("pay {extInfo=extra, productId=order-9, productName=Gems, productDesc=Gems, "
                + "productCount=1, productPrice=600, currencyName=钻石, exchangeRate=1, "
                + "roleId=r7, roleName=Hero, serverId=s1, serverName=East}"));
        JSONObject purchase = game("onPurchase").get(0);
        assertFalse(purchase.getBoolean("success"));
        // An unpaid answer reaches the game with an empty productId rather than the order id.
        assertEquals("", purchase.getString("productId"));
    }

    @Test
    public void aPaidAnswerReachesTheGameWithTheOrderId() throws Exception {
        TestSdkAnswers.install().paid = true;
        start().purchase("p1", "Gems", "store.p1", 600, "order-9", "extra");
        JSONObject purchase = game("onPurchase").get(0);
        assertTrue(purchase.getBoolean("success"));
        assertEquals("order-9", purchase.getString("productId"));
    }

    @Test
    public void enterGameReportsTheRoleAsOnline() {
        fillRole();
        start().report("enter_game");
        // Checked as two substrings because the fields between serverName and roleEvent are not
        // pinned down here.
        assertTrue(sdk(), sdk().contains("role {roleId=r7, roleName=Hero, roleLevel=12, serverId=s1, serverName=East,"));
        assertTrue(sdk(), sdk().contains("roleEvent=online,"));
    }

    @Test
    public void reportSendsNothingBeforeInitNorForOtherEvents() {
        TestSdkAnswers sdk = TestSdkAnswers.install();
        // With holdInit set, the SDK withholds the init answer, so create_role is reported before
        // the platform has seen init finish.
        sdk.holdInit = true;
        IOperatePlatform platform = start();
        platform.report("create_role");
        sdk.finishInit();
        platform.report("select_server");
        platform.report("no_such_event");
        // "role " with a space matches only the role report line, never the roleId inside the pay
        // line.
        assertFalse(sdk(), sdk().contains("role "));
    }

    @Test
    public void loginBeforeInitIsReplayedByTheInitResult() throws Exception {
        TestSdkAnswers sdk = TestSdkAnswers.install();
        sdk.holdInit = true;
        start().login();
        // While init is held, login produces no onLogin; the login result arrives only after
        // finishInit delivers the init result.
        assertTrue(game("onLogin").isEmpty());
        sdk.finishInit();
        assertTrue(game("onLogin").get(0).getBoolean("success"));
    }

    @Test
    public void connectQQSupportOpensTheChat() {
        start().callFunByTypeName("ConnectQQSupport", "12345");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", chat.getDataString());
    }

    @Test
    public void callFunByTypeNameIgnoresOtherNames() {
        start().callFunByTypeName("OpenShop", "12345");
        // The last activity started is still the permission request.
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backKeyAsksTheSdkToExitAndKeepsTheActivity() {
        start();
        // The back key goes through MainActivity to the SDK's exit dialog, and the activity must
        // not finish by itself.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sdk().contains("exit dialog"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activityAndPermissionResultsReachTheSdk() {
        start();
        // RESULT_OK is -1, so with null data the SDK logs "5 -1 null".
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{0});
        assertTrue(sdk(), sdk().contains("activity result 5 -1 null"));
        assertTrue(sdk(), sdk().contains("permissions result 1 [android.permission.READ_PHONE_STATE] [0]"));
    }
}
