/*
 * Adapts the YW SDK to the IOperatePlatform contract. Requests from Manager are posted to the SDK
 * on the main thread, and the SDK's event listener sends results back through onInit, onLogin,
 * onPurchase and onLogout into Manager. build must run first: it stores the activity and registers
 * this object with Manager as a lifecycle listener. onCreate then registers the SDK callbacks and
 * starts SDK init. A login requested before init succeeds is remembered and replayed from onInit,
 * and the user id and token cached from the SDK's login result accompany each successful login
 * report.
 */
package com.jalnonex.op;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalnonex.proxy.ILifecycleListener;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.UserInfo;
import com.jalnonex.util.SysUtil;
import com.jalnonex.util.TaskUtil;
import com.ywsdk.android.bean.YWSdkPay;
import com.ywsdk.android.bean.YWSdkRole;
import com.ywsdk.android.bean.YWSdkState;
import com.ywsdk.android.bean.YWSdkUser;
import com.ywsdk.android.core.YWSdkApi;
import com.ywsdk.android.event.YWEventListener;

public class OperatorPlatform implements IOperatePlatform, ILifecycleListener {
  private final String tag = "OperatorPlatform";

  /**
   * Set by build and null until then; main-thread posts and permission requests depend on it.
   */
  private Activity context = null;

  /**
   * Set when login arrives before a successful init. onInit replays the login, and onLogin clears
   * the flag.
   */
  private boolean waitLogin = false;
  private boolean waitLogout = false;
  /**
   * When true, the next login reports the cached credentials straight to Manager without opening
   * the SDK login, and resets the flag.
   */
  private boolean isSwitchUser = false;
  /**
   * Becomes true on the first successful init and is never reset, because onInit ORs it.
   */
  private boolean hasInited = false;
  /**
   * Cleared on every logout result, and isVistor returns its negation.
   */
  private boolean hasBind = false;

  /**
   * These three are filled by updateUserInfo from the last successful SDK login, and name is
   * always set to empty there.
   */
  private String userId = "";
  private String token = "";
  private String name = "";

  @Override
  public void build(Context context) {
    this.context = (Activity) context;
    Manager.addListener(this, "OpPlatform");
  }

  @Override
  public void init(String appId, String appKey) {
    // Once initialised, init only re-reports success to Manager and does not initialise again.
    if (hasInited) {
      onInit(true);
      return;
    }
    Log.i(tag, "do build");
    initSdk(appId, appKey);
  }

  @Override
  public void login() {
    // The request is deferred here, and onInit calls login again after a successful init.
    if (!hasInited) { waitLogin = true; return; }
    Log.i(tag, "do login");
    try
    {
      if (isSwitchUser)
      {
        isSwitchUser = false;
        Manager.onLogin(true, userId, token, name, "ailequ");
      }
      else
      {
        // The SDK login is opened on the main thread, and its result arrives later in
        // onLoginFinished.
        TaskUtil.runOnMainThread(() -> YWSdkApi.getInstance().onLogin());
      }
    }catch (NullPointerException e)
    {
      Log.e("crash:","报空指针异常");
      e.printStackTrace();
    }catch (Exception e)
    {
      e.printStackTrace();
    }


  }

  @Override
  public void onLogin(boolean success, Object data) {
    Log.i(tag, "on login " + success);
    Log.i(tag, "on login " + data);
    // A failure reaches Manager with empty user fields.
    waitLogin = false;
    // Success reports the fields cached by updateUserInfo, which onLoginFinished runs just before
    // this. The data argument is only logged.
    if (success)
    {
      Manager.onLogin(true, userId, token, name, "ailequ");
    }
    else
    {
      Manager.onLogin(false, "", "", "", "ailequ");
    }
  }

  @Override
  public void logout() {
    Log.i(tag, "do logout");
    // The result reaches Manager once, through the SDK's onLogoutFinished.
    TaskUtil.runOnMainThread(()->YWSdkApi.getInstance().onLogout());
  }
  @Override
  public void onLogout(boolean success) {
    Log.i(tag, "on logout");
    // Runs for both outcomes, so isVistor returns true after any logout result.
    waitLogout = false;
    hasBind = false;
    Manager.onLogout(success);
  }

  @Override
  public boolean isVistor() {
    return !hasBind;
  }

  @Override
  public void purchase(String productId, String productName, String storeProductId, int price, String orderId, String attachment) {
    Log.i("QQUICK PAYINFO", "productId:" + productId + "  productName:" + productName + "  storeProductId:" + storeProductId + "  price:" + price + "  orderId:" + orderId + "  attachment:" + attachment);

    // Role and server fields are read from UserInfo when the post runs, not when purchase is
    // called. The SDK product id is given orderId, while productId and storeProductId are only
    // logged. The price is sent as its decimal string with count 1 and rate 1, so 600 becomes
    // "600".
    TaskUtil.runOnMainThread(() -> {
      //拉起支付界面
      UserInfo userInfo = Manager.getUserInfo();
      YWSdkPay pay = new YWSdkPay().
              setExtInfo(attachment).
              setProductId(orderId).
              setProductName(productName).
              setProductDesc(productName).
              setProductCount("1").
              setProductPrice(price + "").
              setCurrencyName("钻石").
              setExchangeRate("1").
              setRoleId(userInfo.role_id).
              setRoleName(userInfo.role_name).
              setServerId(userInfo.server_id).
              setServerName(userInfo.server_name);

      YWSdkApi.getInstance().onPay(pay);
    }, context);
  }
  @Override
  public void onPurchase(boolean success, String productId) {
    Log.i(tag, "on purchase " + success);
    // The third argument is always empty. On success productId comes from the SDK's pay object,
    // and failures pass an empty string.
    Manager.onPurchase(success, productId, "");
  }

  @Override
  public void report(String event) {
    // Reports made before init succeeds are dropped without notice.
    if (!hasInited) { return; }
    Log.i(tag, "report " + event);

    //初始化游戏账号信息
    UserInfo userInfo = Manager.getUserInfo();
    // The role is built on the calling thread from the current UserInfo. Party, reincarnation and
    // profession are fixed to "0", and the event set here is replaced per case below.
    YWSdkRole role = new YWSdkRole().
            setRoleId(userInfo.role_id).
            setRoleName(userInfo.role_name).
            setRoleLevel(userInfo.role_level).
            setServerId(userInfo.server_id).
            setServerName(userInfo.server_name).
            setBalance(userInfo.balance).
            setCreateTime(userInfo.role_create_time).
            setPartyId("0").
            setPartyName("0").
            setVipLevel(userInfo.vip_level).
            setRolePower(userInfo.attack_num).
            setRoleEvent(YWSdkRole.Event.create).
            setReincarnation("0").
            setProfession("0").
            setGender(YWSdkRole.Gender.unknown);


    TaskUtil.runOnMainThread(() -> {
      // Only create_role, enter_game and level_up upload the role, each with its own event.
      // select_server, guide_num and any other string do nothing.
      switch (event) {
        case "select_server": { // 选择服务器之后提交
          break;
        }
        case "create_role": { // 创建新角色
          role.setRoleEvent(YWSdkRole.Event.create);
          YWSdkApi.getInstance().onUpRole(role);
          break;
        }
        /**
         * called when player logs into the game
         * 进入游戏场景的时候提交
         */
        case "enter_game": { // 进入游戏
          role.setRoleEvent(YWSdkRole.Event.online);
          YWSdkApi.getInstance().onUpRole(role);

          break;
        }
        case "guide_num": { // 新手步骤
          break;
        }
        case "level_up": { // 角色等级提升
          role.setRoleEvent(YWSdkRole.Event.levelUp);
          YWSdkApi.getInstance().onUpRole(role);
          break;
        }
      }

    }, context);
  }

  @Override
  public void onShare(boolean success, String data)
  {
    Log.i(tag, "on share " + success);
    Manager.onShare(success, data);
  }
  @Override
  public void onGiveALike(boolean success, String data)
  {
    Log.i(tag, "on share " + success);
    Manager.onGiveALike(success, data);
  }

  @Override
  public void callFunByTypeName(String methodName, String arg) {
    // Only ConnectQQSupport is handled, and it passes arg through to SysUtil. Other names are
    // ignored.
    switch(methodName) {
      case "ConnectQQSupport":{
        SysUtil.ConnectQQSupport(context, arg);
        break;
      }
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Log.i("QQUICK"," --- quick init --- ");
    // The listener is set before onInit so that onInitFinished, which drives onInit and any
    // deferred login, has a receiver.
    registerSdkCallbacks();//注册SDK事件回调
    YWSdkApi.getInstance().onInit();//初始化SDK
    try
    {
      // If either permission is missing, both are requested together with request code 1.
      // onRequestPermissionsResult below passes the result to the SDK.
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
              ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
      {
        ActivityCompat.requestPermissions(context,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);

      }
    }catch (Exception e) {
      // If the check throws, the same request is made anyway.
      ActivityCompat.requestPermissions(context,
              new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
              1);
    }
  }
  @Override
  public void onStart(){}
  @Override
  public void onReStart(){}
  @Override
  public void onPause(){}
  @Override
  public void onResume(){}
  @Override
  public void onStop(){}
  @Override
  public void onDestroy(){}
  @Override
  public void onNewIntent(Intent intent){}
  @Override
  public boolean showExitDialog(){
    Log.i( "Quick---Log","sdk exit");
    // Exit is handed to the SDK's own flow, and true is returned. onExitFinished takes no action
    // on the result.
    TaskUtil.runOnMainThread(()->YWSdkApi.getInstance().onExit());
    return true;}

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event){return true;}
  @Override
  public void onBindPhone(boolean success) {}
  @Override
  public void onBindAccount(boolean success, String data) {}
  @Override
  public void onSaveInstanceState(Bundle outState){}
  @Override
  public Context attachBaseContext(Context newBase){return newBase;}
  @Override
  public void onWindowFocusChanged(boolean hasFocus){}
  @Override
  public void onConfigurationChanged(Configuration newConfig){}
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data){
    // The result goes to the SDK, and false is returned so it is not marked as consumed.
    YWSdkApi.getInstance().onActivityResult(requestCode,resultCode,data);
    return false;
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
    YWSdkApi.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
  }

  private void registerSdkCallbacks()
  {

    Log.i("QQUICK"," quick init method ");
    YWSdkApi.getInstance().setEventListener(new YWEventListener() {
      /**
       * 初始化的结果回调
       *
       * @param state
       */
      @Override
      public void onInitFinished(YWSdkState state) {
        // Any code other than success counts as a failed init.
        if (state.getCode() == YWSdkState.Code.success){
          onInit(true);
        }else{
          onInit(false);
        }
      }

      /**
       * 登录的结果回调
       *
       * @param state
       * @param user
       */
      @Override
      public void onLoginFinished(YWSdkState state, YWSdkUser user) {
        if (state.getCode() == YWSdkState.Code.success){
          //登录成功，取出渠道用户id
          Log.i("Quick---Log","登陆成功\n\r"+"UserID:  "+user.getUid()
                  +"\n\r"+"UserName:  ");
          // updateUserInfo must run before onLogin, because onLogin reports the cached userId and
          // token.
          updateUserInfo(user);
          onLogin(true,user);
        }else{
          onLogin(false,null);
        }

      }

      /**
       * 支付的结果回调
       *
       * @param state
       * @param pay
       */
      @Override
      public void onPayFinished(YWSdkState state, YWSdkPay pay) {
        // Cancel and every other non-success code both report false with an empty product id.
        if (state.getCode() == YWSdkState.Code.success)
        {
          onPurchase(true,pay.getProductId());
        }
        else if (state.getCode() == YWSdkState.Code.cancel) {
          onPurchase(false,"");
        }else
           {
             onPurchase(false,"");
        }
      }

      /**
       * 角色信息上报的结果回调
       *
       * @param state
       * @param role
       */
      @Override
      public void onUpRoleFinished(YWSdkState state, YWSdkRole role) {
        if (state.getCode() == YWSdkState.Code.success) {
          //上报角色信息成功
        }
      }

      /**
       * 登出的结果回调
       *
       * @param state
       */
      @Override
      public void onLogoutFinished(YWSdkState state) {
        // Each non-success code reports a failed logout, which still clears hasBind in onLogout.
        if (state.getCode() == YWSdkState.Code.success){
          onLogout(true);//登出成功回调
        }else{
          onLogout(false);//登出失败回调
        }
      }

      /**
       * 退出游戏的结果回调
       *
       * @param state
       */
      @Override
      public void onExitFinished(YWSdkState state) {
        if (state.getCode() == YWSdkState.Code.success) {
          //退出游戏成功
        }
        else if(state.getCode() == YWSdkState.Code.cancel){

        }
      }

      /**
       * 协议结束回调事件
       *
       * @param state
       */
      @Override
      public void onProtocolEnd(YWSdkState state) {
        if (state.getCode() == YWSdkState.Code.success) {
        }
      }
    });
  }

  /**
   * An inner, non-static class, so each instance is bound to an enclosing OperatorPlatform.
   */
  public class AdultsStatus
  {
    public boolean isRealName;  //  是否实名
    public boolean isAdults;    //  是否成年
    public String error;        //  如果为非boolean型 就返回字串

    AdultsStatus(boolean isRealName, boolean isAdults, String error)
    {
      this.isRealName = isRealName;
      this.isAdults = isAdults;
      this.error = error;
    }
  }
  private AdultsStatus adultsStatus;

  private void initSdk(String appId, String appKey) {
  }
  @Override
  public boolean IsGameCenterEnable(){return false;}
  @Override
  public void OnSecondVerify(boolean succ){}
  @Override
  public void OpenGameCenter(){}
  @Override
  public void OpenReviewInfo(){}
  @Override
  public void rateMe(){}
  @Override
  public void showCustomerService(){}
  @Override
  public void shareToFB(String title, String content, String link){}
  @Override
  public void bindPhone() {}
  @Override
  public void bindAccount() {}
  @Override
  public void showUserCenter(){}
  @Override
  public void setRechargeUrl(String url) {
  }
  @Override
  public void giveALike() {
  }
  @Override
  public void share() {
  }
  @Override
  public boolean hasBindPhone() {
    return false;
  }
  @Override
  public boolean hasBindAccount() {
    return false;
  }
  @Override
  public void secondVerify(String username, String nick) {
  }
  private void updateUserInfo(YWSdkUser user){
    userId = user.getUid();
    token = user.getToken();
    // The name is reset to empty on each login, so Manager always receives an empty name.
    name = "";
    Log.i(tag, "userName=" + name + " uid=" + userId);
  }

  private void onInit(boolean success) {
    Log.i(tag, "on init " + success);
    // The OR keeps hasInited true after a later failure. For example, success then failure leaves
    // it true, and the failure is still reported to Manager.
    hasInited |= success;
    Manager.onInit(success);
    // The deferred login is replayed only after Manager.onInit, so Manager sees init before the
    // login starts.
    if (hasInited && waitLogin) { login(); }
  }

  //  调试函数
  public boolean isDebugCall() { return false; }
  public void debugCall(int type, String message) {
  }
}
