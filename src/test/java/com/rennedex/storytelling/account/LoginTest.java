/*
 * Exercises the login paths against an ApiServer: one-tap sign-in, SMS code request and entry,
 * re-login with the stored token, token renewal and logout. openCodeScreen and smsLogin chain the
 * taps that the SMS tests share. assertStoredToken checks that the token saved in SPUtils equals
 * the one StoryApplication holds. Tests that steer the server or the sign-in through system
 * properties clear them in a finally block, so later tests see the defaults.
 */
package com.rennedex.storytelling.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.ui.login.LoginActivity;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import java.net.URI;
import java.time.Duration;

/** Jobs 4 to 7 and 9: one-tap login, quick re-login, SMS code and SMS login, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Both are eleven digits starting with 1. The assertions expect the masked forms 138****5678
     * and 137****1234, and the name 用户5678.
     */
    private static final String PHONE = "13812345678";
    private static final String OTHER_PHONE = "13700001234";

    private final Device device = new Device();
    /**
     * Starts as the Device's server. anExpiredTokenIsRenewed replaces it with a server it starts
     * itself.
     */
    private ApiServer server = device.server;

    @After
    public void tearDown() {
        device.stop();
        // Only a server that has replaced the Device's own is stopped here; the Device's server is
        // left to device.stop().
        if (server != device.server) server.stop();
    }


    @Test
    public void oneTapLoginOpensMainAsTheOperatorsUser() {
        device.launch();
        device.tap("同意");
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        assertTrue(device.toasts().contains("登录成功！"));
        // The one-tap user's number does not come from PHONE; the test only fixes its 139 prefix.
        assertTrue(((String) SPUtils.getAnyByKey("user_phone", "")).startsWith("139"));
        assertStoredToken();
    }

    @Test
    public void oneTapLoginNeedsTheBoxAndAnAcceptedSignIn() {
        device.launch();
        device.tap("同意");
        // 同意 has already ticked the box, so this tap unticks it.
        device.tap("cb_check");
        device.tap("cd_dl");
        assertTrue(device.toast().startsWith("请勾选"));
        device.tap("cb_check");
        // With an empty operator the one-tap sign-in is expected to fail. The property is cleared
        // in finally, so a wait that times out cannot leak it into other tests.
        System.setProperty("secverify.operator", "");
        try {
            device.tap("cd_dl");
            device.until(() -> device.toasts().contains("登录失败：一键登录失败"));
        } finally {
            System.clearProperty("secverify.operator");
        }
        assertFalse(device.toasts().contains("登录成功！"));
        assertTrue(device.activity() instanceof LoginActivity);
        assertTrue(device.shown("cd_dl"));
        assertEquals("", SPUtils.getAnyByKey("token", ""));
    }

    @Test
    public void aOneTapLoginThatGetsNoReplyLeavesTheLoginScreenFree() {
        device.launch();
        device.tap("同意");
        // With the server stopped the request gets no reply. The login button must still show, and
        // no 正在登录... box may be left up.
        server.stop();
        device.tap("cd_dl");
        assertTrue(device.shown("cd_dl"));
        assertFalse(device.shown("正在登录..."));
    }

    @Test
    public void aCodeIsRequestedOnlyForAWellFormedNumberWithTheBoxTicked() {
        device.launch();
        device.tap("同意");
        device.tap("tv_other");
        device.type("edit_sign_up_phone", PHONE);
        device.tap("cd_dl");
        assertTrue(device.toast().startsWith("请勾选"));
        device.tap("cb_check");
        // Seven digits fail a local check whose message shows in textinput_error.
        device.type("edit_sign_up_phone", "1381234");
        device.tap("cd_dl");
        assertEquals("请输入正确的手机号", device.text("textinput_error"));
        // Eleven digits that do not start with 1 reach the server, which answers 手机号格式错误.
        // smsCode(PHONE) stays null because no request for PHONE went through.
        device.type("edit_sign_up_phone", "23456789012");
        device.tap("cd_dl");
        device.until(() -> device.toasts().contains("手机号格式错误"));
        assertFalse(device.toasts().contains("获取验证码成功！"));
        assertNull(server.smsCode(PHONE));
        device.find("edit_sign_up_phone");
    }

    @Test
    public void requestingACodeOpensTheCodeScreenWithTheCountdownAndAgainAfterIt() {
        openCodeScreen(PHONE);
        assertTrue(device.text("tv_yzm").endsWith("秒后重新获取"));
        assertFalse(device.find("tv_yzm").isClickable());
        assertFalse(device.find("cd_dl").isEnabled());
        // Moves the main looper's clock on by 60 seconds. The test expects this to run out the
        // countdown and bring back the 获取验证码 label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", device.text("tv_yzm"));
        device.tap("tv_yzm");
        device.until(() -> device.text("tv_yzm").endsWith("秒后重新获取"));
        assertNotNull(server.smsCode(PHONE));
        // Two success toasts: one from openCodeScreen and one from the tap after the countdown.
        assertEquals(2, device.toasts().stream().filter("获取验证码成功！"::equals).count());
    }

    @Test
    public void theSmsCodeLogsIn() {
        openCodeScreen(PHONE);
        device.type("et_code", server.smsCode(PHONE));
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        assertEquals(PHONE, SPUtils.getAnyByKey("user_phone", ""));
        // The shown name is 用户 plus the last four digits, 5678 for 13812345678.
        assertEquals("用户5678", device.text("tv_name"));
        assertStoredToken();
    }

    @Test
    public void aWrongCodeDoesNotLogIn() {
        openCodeScreen(PHONE);
        // Five digits leave cd_dl disabled; six digits enable it.
        device.type("et_code", "12345");
        assertFalse(device.find("cd_dl").isEnabled());
        // Picks a six-digit code that differs from the real one, so the wrong-code path is taken
        // whatever code the server sent.
        String wrong = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        device.type("et_code", wrong);
        assertTrue(device.find("cd_dl").isEnabled());
        device.tap("cd_dl");
        device.until(() -> device.toasts().contains("验证码错误"));
        assertFalse(device.toasts().contains("登录成功！"));
        assertTrue(device.activity() instanceof LoginActivity);
        device.tap("iv_back");
        device.find("edit_sign_up_phone");
    }

    @Test
    public void theStoredTokenLogsBackInAsTheSameUser() {
        smsLogin(OTHER_PHONE);
        String token = SPUtils.getAnyByKey("token", "");
        // Clearing the in-memory token makes the next launch depend on what SPUtils kept, shown
        // masked as 137****1234.
        StoryApplication.setToken(null);
        device.launch();
        assertEquals("137****1234", device.text("tv_phone"));
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        assertEquals(OTHER_PHONE, SPUtils.getAnyByKey("user_phone", ""));
        assertEquals(token, SPUtils.getAnyByKey("token", ""));
    }

    @Test
    public void anExpiredTokenIsRenewed() {
        server.stop();
        // The ttl of 0 is set only while the new server starts, so this server's tokens are the
        // ones the test expects to be renewed on the next login.
        System.setProperty("story.tokenTtl", "0");
        try {
            // Uses the port of UrlUtils.HOST, so the app's requests reach this server.
            server = ApiServer.start(URI.create(UrlUtils.HOST).getPort());
        } finally {
            System.clearProperty("story.tokenTtl");
        }
        smsLogin(PHONE);
        String token = SPUtils.getAnyByKey("token", "");
        device.launch();
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        assertEquals(PHONE, SPUtils.getAnyByKey("user_phone", ""));
        // Renewal must give a different token that is saved and also matches the application's
        // copy.
        assertNotEquals(token, SPUtils.getAnyByKey("token", ""));
        assertStoredToken();
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() {
        smsLogin(PHONE);
        device.tap("tab_mine");
        device.tap("tv_logout");
        device.until(() -> device.activity() instanceof LoginActivity);
        // The default is true, so a missing key fails the check; only a stored false passes.
        assertEquals(false, SPUtils.getAnyByKey("login_status", true));
        assertEquals("138****5678", device.text("tv_phone"));
        // The server no longer knows the stored token, so the tap signs in through the operator.
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        assertTrue(((String) SPUtils.getAnyByKey("user_phone", "")).startsWith("139"));
    }

    /**
     * cb_check is tapped before the request, which needs the box ticked, and once more after
     * #tv_yzm appears on screen.
     */
    private void openCodeScreen(String phone) {
        device.launch();
        device.tap("同意");
        device.tap("tv_other");
        device.type("edit_sign_up_phone", phone);
        device.tap("cb_check");
        device.tap("cd_dl");
        device.until(() -> device.screen().contains("#tv_yzm"));
        device.tap("cb_check");
    }

    /**
     * Finishes an SMS login with the code the server stored for that number, and leaves
     * MainActivity in front.
     */
    private void smsLogin(String phone) {
        openCodeScreen(phone);
        device.type("et_code", server.smsCode(phone));
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
    }

    private void assertStoredToken() {
        String token = SPUtils.getAnyByKey("token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, StoryApplication.getToken());
    }
}
