/*
 * Tests startup and sign-in with helpers from AppTestBase. WelcomeActivity waits a while and then
 * routes either to WeChat login or to MainActivity, depending on whether signIn has left a saved
 * login. WeChat sign-in is simulated: the login button's outgoing intent is checked, then a
 * SendAuth response is delivered through the open SDK's message sender as if WeChat had sent it.
 * That launches the app's callback activity, after which the login screen asks the server and
 * opens MainActivity. A last test checks tab switching, recreation and back-to-exit on
 * MainActivity.
 */
package com.soldalix.gowithtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.soldalix.gowithtravel.view.activity.MainActivity;
import com.soldalix.gowithtravel.view.activity.WelcomeActivity;
import com.soldalix.gowithtravel.view.activity.WxLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.view.fragment.RaidersFragment;
import com.soldalix.gowithtravel.view.fragment.SelfFragment;
import com.soldalix.gowithtravel.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartJobsTest extends AppTestBase {

    private void grantAll() {
        // Both start tests grant these four permissions before launching WelcomeActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @Test
    public void firstStartRoutesToLogin() {
        grantAll();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Four seconds of idle lets the welcome delay pass before the next screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        follow(welcome, WxLoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signedInStartRoutesToMain() throws Exception {
        grantAll();
        // The saved login left by signIn is what sends the welcome screen to MainActivity instead
        // of to login.
        signIn("老用户");
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        follow(welcome, MainActivity.class);
    }

    /** WeChat answers a request by starting the app's callback activity from its own package. */
    private WXEntryActivity answerFromWeChat(Activity login, SendAuth.Resp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The response is addressed to the app's own package, and the resp writes its fields into
        // the bundle the SDK sends.
        args.targetPkgName = login.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The wrapper reports WeChat's package name, so the send looks as if it came from WeChat.
        MMessageActV2.send(new ContextWrapper(login) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The SDK starts the app's callback activity from the login screen; the test takes that
        // intent and launches it with the token extra added.
        Intent callback = shadowOf(login).getNextStartedActivity();
        callback.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return launch(callback);
    }

    @Test
    public void weChatSignInSavesLoginAndOpensMain() {
        WxLoginActivity login = launch(WxLoginActivity.class);
        click(login.findViewById(R.id.tv_wx_login_loginBtn));
        Intent toWeChat = shadowOf(login).getNextStartedActivity();
        // The login button starts an intent aimed at WeChat's package, asking for the user-info
        // scope.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // A unique code per run; the server derives the openid from it, as the last assertion
        // checks.
        resp.code = "code" + System.nanoTime();
        // The callback activity finishes as soon as it has passed the response on.
        assertTrue(answerFromWeChat(login, resp).isFinishing());
        // The login request to the server runs asynchronously; MainActivity is only started once
        // its reply has arrived.
        waitFor("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        LoginCallbackData.DataBean saved = CommonUtils.getSaveLoginData(login);
        assertTrue(saved.getNickname().startsWith("微信用户"));
        // The saved login data and the stored token must agree.
        assertEquals(saved.getToken(), CommonUtils.getLoginToken(login));
        assertTrue(server.users.values().stream().anyMatch(u -> u.get("openid").equals("openid_" + resp.code)));
    }

    @Test
    public void refusedWeChatAuthShowsToast() {
        WxLoginActivity login = launch(WxLoginActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // A denied response must end with the failure toast and no saved login.
        resp.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        answerFromWeChat(login, resp);
        waitFor("the refusal toast", () -> toastIs("微信授权失败，请重试！"));
        assertEquals(null, CommonUtils.getSaveLoginData(login));
    }

    @Test
    public void mainTabsSwitchAndDoubleBackExits() throws Exception {
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = signIn("看看");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_main_bottom_tab_raiders));
        click(main.findViewById(R.id.rb_main_bottom_tab_self));
        SelfFragment self = (SelfFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfFragment).findFirst().get();
        // Switching tabs shows SelfFragment and hides RaidersFragment, so both stay in the
        // fragment manager.
        assertTrue(self.isVisible());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RaidersFragment).findFirst().get().isHidden());
        // Recreated (a rotation), the screen holds one fragment again, not the restored tabs under a new one.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        click(turned.get().findViewById(R.id.rb_main_bottom_tab_self));
        turned.recreate();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_main_fragment_container).count());
        // The second instance is torn down so it does not remain open beside main.
        turned.pause().stop().destroy();
        main.onBackPressed();
        // The first back press only shows the exit tip.
        assertTrue(toastIs(main.getString(R.string.ExitTip)));
        assertTrue(!main.isFinishing());
        // A second press right after the first finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
