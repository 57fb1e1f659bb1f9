/*
 * Robolectric tests that drive the account screens by tapping views and typing into them, then
 * check the results in three places: the visible texts and toasts, the values the app keeps
 * through SpUtil, and the test server, reached through call. Each test starts from the home screen
 * and moves through the screens with follow and next. Numbered phones from newPhone keep the
 * server's accounts apart between tests. SMS codes are read back from the server by codeSentTo.
 * Third-party sign-in is finished by calling the screen's auth listener directly, after the
 * sign-in app's package has been installed in the shadow package manager.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.tortevio.activity.AboutUsActivity;
import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.BindPhoneActivity;
import com.tortevio.activity.ChangeNameActivity;
import com.tortevio.activity.ChangePhoneActivity;
import com.tortevio.activity.ChangePwdActivity;
import com.tortevio.activity.ForgetPwdActivity;
import com.tortevio.activity.ForgetPwdNextActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.LogoutSuccessActivity;
import com.tortevio.activity.RegisterActivity;
import com.tortevio.activity.ThirdPlatformAccountsActivity;
import com.tortevio.activity.UserInfoActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.SpUtil;

/** The account, from logging in to deleting it, and the about-us page. */
public class AccountTest extends AppTestBase {

    /**
     * Seeds the phone counter from the milliseconds of the start time, so each run begins in a
     * different block of 10,000 numbers. For example, a clock ending in 437 ms gives 437 × 10000 =
     * 4370000, so the first newPhone is "13704370001". The cast applies only to the remainder,
     * which is 0–999, so the seed is at most 9990000 and still fits the eight padded digits.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 1000) * 10000);

    @Test
    public void logsInWithSmsCode() {
        HomeActivity home = openHome();
        logInWithSms(home, USER_PHONE);
        assertEquals("影迷小王", SpUtil.getString("username", ""));
        assertEquals("10001", SpUtil.getString("userId", ""));
        assertFalse(SpUtil.getString("TOKEN", "").isEmpty());
        // After a login, the push preferences hold the user id as the alias and are not marked
        // stopped. logsOut checks the reverse.
        SharedPreferences push = app().getSharedPreferences("jpush_stand_in", 0);
        assertEquals("10001", push.getString("alias", null));
        assertFalse(push.getBoolean("stopped", true));
        assertMineShows(home, "影迷小王");
    }

    @Test
    public void logsInWithPassword() {
        HomeActivity home = openHome();
        logIn(home);
        assertEquals("10001", SpUtil.getString("userId", ""));
        assertEquals(USER_PHONE, SpUtil.getString("mobile", ""));
        assertMineShows(home, "影迷小王");
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAWrongCode() {
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        click(login, R.id.login_tab_msg);
        click(login, R.id.login_get_verification);
        assertEquals("请输入正确的手机号", lastToast());

        type(login, R.id.login_input_phone, USER_PHONE);
        String code = codeSentTo(USER_PHONE, () -> click(login, R.id.login_get_verification));
        // Types a code that is sure to differ from the one sent: 222222 if the server sent 111111,
        // otherwise 111111.
        type(login, R.id.login_et_input_verification, code.equals("111111") ? "222222" : "111111");
        agree(login, R.id.login_user_agreement);
        click(login, R.id.login_btn);
        waitUntil("the refusal shown", () -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SpUtil.getString("TOKEN", ""));
    }

    @Test
    public void logsInWithWechatOnceThePlatformAnswers() {
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        agree(login, R.id.login_user_agreement);
        click(login, R.id.login_platform_wx);
        // WeChat's package is not installed yet, so the install check fails and the login screen
        // refuses with a toast. signInWithWechat installs the package next.
        assertEquals("请检查本地是否已安装微信！", lastToast());

        signInWithWechat(login, "wx-openid-10001", "小王的微信");
        waitUntil("logged in", login::isFinishing);
        assertEquals("10001", SpUtil.getString("userId", ""));
        // The stored third-platform type 2 matches the appType 2 used for the WeChat login request
        // in bindsAPhoneToANewWechatAccount.
        assertEquals(2, SpUtil.getInt("login_third_platform_type", -1));
        assertMineShows(home, "影迷小王");

        // The platform used to log in can't be unbound.
        click(home, R.id.mine_third_platform_account);
        ThirdPlatformAccountsActivity accounts = follow(ThirdPlatformAccountsActivity.class);
        waitUntil("bound accounts shown", () -> "小王的微信".equals(text(accounts, R.id.account_wx_name)));
        click(accounts, R.id.account_wx_name);
        assertEquals("当前登录为微信登录，不能解绑", lastToast());
        // The server's record of bound apps also holds the display name that the platform answered
        // with.
        assertTrue(call("GET", "p/user/userAppInfo", token(), null).contains("小王的微信"));
    }

    @Test
    public void bindsAPhoneToANewWechatAccount() {
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        String phone = newPhone();
        String openId = "wx-openid-" + phone;
        signInWithWechat(login, openId, "新朋友");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_input_phone, phone);
        String code = codeSentTo(phone, () -> click(bind, R.id.bind_phone_get_verification));
        assertEquals("发送成功", lastToast());
        type(bind, R.id.bind_phone_input_pwd, code);
        agree(bind, R.id.bind_phone_user_agreement);
        click(bind, R.id.bind_phone_bind);
        HomeActivity newHome = next(HomeActivity.class);
        assertTrue(bind.isFinishing());
        assertFalse(token().isEmpty());
        // A direct login by this openId now succeeds, which shows the server tied the openId to
        // the new phone account.
        assertTrue(call("POST", "appLogin", null, "{\"principal\":\"" + openId + "\",\"appType\":2}").startsWith("200"));
        assertMineShows(newHome, "新朋友");
    }

    @Test
    public void registersWithPhoneCodeAndPassword() {
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        click(login, R.id.login_register);
        RegisterActivity register = follow(RegisterActivity.class);
        assertTrue(login.isFinishing());
        String phone = newPhone();
        type(register, R.id.register_input_phone, phone);
        String code = codeSentTo(phone, () -> click(register, R.id.register_get_verification));
        type(register, R.id.register_input_verification, code);
        type(register, R.id.register_input_pwd, "film2024");
        type(register, R.id.register_input_pwd_again, "film2024");
        agree(register, R.id.register_user_agreement);
        click(register, R.id.register_btn);
        HomeActivity newHome = next(HomeActivity.class);
        assertFalse(token().isEmpty());
        assertTrue(passwordWorks(phone, "film2024"));
        // A freshly registered account gets a default name made from its phone's last four digits.
        // For example, "13704370001".substring(7) gives "0001".
        assertMineShows(newHome, "用户" + phone.substring(7));
    }

    @Test
    public void registerRefusesPasswordsThatDifferOrBreakTheRule() {
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        click(login, R.id.login_register);
        RegisterActivity register = follow(RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.register_input_phone, phone);
        // No code was requested; the asserts right after each click show that both refusals happen
        // on the screen before anything is sent.
        type(register, R.id.register_input_verification, "123456");
        agree(register, R.id.register_user_agreement);

        type(register, R.id.register_input_pwd, "film2024");
        type(register, R.id.register_input_pwd_again, "film2025");
        click(register, R.id.register_btn);
        assertEquals("两次输入的密码不一致，请输入相同的密码", lastToast());

        type(register, R.id.register_input_pwd, "12345678");
        type(register, R.id.register_input_pwd_again, "12345678");
        click(register, R.id.register_btn);
        // "12345678" has digits only, so it fails the rule that a password must mix digits and
        // letters.
        assertEquals("密码格式不正确，请输入6-12位的密码,包含数字字母", lastToast());
        // The refused form made no account, so this phone has no working password.
        assertFalse(passwordWorks(phone, "12345678"));
    }

    @Test
    public void resetsAForgottenPasswordOnTheLoginScreen() throws InterruptedException {
        String phone = newUserOnServer();
        HomeActivity home = openHome();
        LoginActivity login = openLogin(home);
        click(login, R.id.login_tab_password);
        click(login, R.id.login_forget_pwd);
        type(login, R.id.login_input_phone, phone);
        String code = codeSentTo(phone, () -> click(login, R.id.login_get_verification));
        type(login, R.id.login_et_input_verification, code);
        agree(login, R.id.login_user_agreement);
        click(login, R.id.login_btn);
        // Mode 2 is the new-password step. In it, the phone input and the code input are reused
        // for the new password and its repeat.
        waitUntil("new password asked", () -> login.loginMode == 2);
        type(login, R.id.login_input_phone, "reset2024");
        type(login, R.id.login_et_input_verification, "reset2024");
        Thread.sleep(2000); // the login button also ignores a second tap within 2 s of wall-clock time
        click(login, R.id.login_btn);
        waitUntil("go-to-login link shown", () -> login.findViewById(R.id.login_to_login).getVisibility() == View.VISIBLE);
        assertTrue(text(login, R.id.login_reset_to_login).endsWith("登录"));
        assertTrue(passwordWorks(phone, "reset2024"));
    }

    @Test
    public void resetsAForgottenPasswordFromTheMineTab() {
        HomeActivity home = openHome();
        String phone = newPhone();
        logInWithSms(home, phone);
        click(home, R.id.mine_forget_pwd);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        type(forget, R.id.forget_pwd_phone_et, phone);
        String code = codeSentTo(phone, () -> click(forget, R.id.forget_pwd_get_verification));
        assertEquals("获取验证码成功", lastToast());
        // The code typed first and the phone typed again after it are both taken.
        type(forget, R.id.forget_pwd_phone_et, "");
        type(forget, R.id.forget_pwd_verification_et, code);
        type(forget, R.id.forget_pwd_phone_et, phone);
        click(forget, R.id.forget_pwd_next);
        ForgetPwdNextActivity next = next(ForgetPwdNextActivity.class);
        // The next screen reuses the view ids of the first one, here for the new password and its
        // repeat.
        type(next, R.id.forget_pwd_phone_et, "again2024");
        type(next, R.id.forget_pwd_verification_et, "again2024");
        click(next, R.id.forget_pwd_next);
        next(HomeActivity.class);
        assertEquals("修改密码成功", lastToast());
        assertTrue(passwordWorks(phone, "again2024"));
    }

    @Test
    public void setsAFirstPasswordThenChangesIt() {
        HomeActivity home = openHome();
        String phone = newPhone();
        logInWithSms(home, phone);
        assertEquals("设置密码", text(home, R.id.mine_change_pwd_tv));
        click(home, R.id.mine_change_pwd);
        ChangePwdActivity set = follow(ChangePwdActivity.class);
        type(set, R.id.change_pwd_new_et, "first2024");
        click(set, R.id.change_pwd_determine);
        waitUntil("set", set::isFinishing);
        assertEquals("设置成功", lastToast());
        assertTrue(passwordWorks(phone, "first2024"));

        returnTo(home);
        assertEquals("修改密码", text(home, R.id.mine_change_pwd_tv));
        click(home, R.id.mine_change_pwd);
        ChangePwdActivity change = follow(ChangePwdActivity.class);
        type(change, R.id.change_pwd_old_et, "first2024");
        type(change, R.id.change_pwd_new_et, "second2024");
        type(change, R.id.change_pwd_new_again_et, "second2024");
        click(change, R.id.change_pwd_determine);
        waitUntil("changed", change::isFinishing);
        assertEquals("修改成功", lastToast());
        assertTrue(passwordWorks(phone, "second2024"));
        assertFalse(passwordWorks(phone, "first2024"));
    }

    @Test
    public void opensTheChangePhoneScreen() {
        HomeActivity home = openHome();
        logIn(home);
        returnTo(home);
        click(home, R.id.mine_change_phone);
        ChangePhoneActivity changePhone = follow(ChangePhoneActivity.class);
        assertTrue(visibleTexts(changePhone).contains("更换手机号"));
    }

    @Test
    public void editsTheProfile() throws Exception {
        HomeActivity home = openHome();
        String phone = newPhone();
        logInWithSms(home, phone);
        click(home, R.id.mine_iv_edit);
        UserInfoActivity info = follow(UserInfoActivity.class);
        settle();

        // Avatar: the photo picker hands back a picked image, which is uploaded and set.
        click(info, R.id.mine_message_head);
        EasyPhotosActivity picker = next(EasyPhotosActivity.class);
        // Picking the avatar starts the system picker for a result. That intent is taken here so a
        // picked file can be answered to it.
        Intent systemPicker = shadowOf(picker).getNextStartedActivityForResult().intent;
        File image = new File(app().getCacheDir(), "avatar.png");
        Files.write(image.toPath(), Base64.getDecoder().decode(PNG));
        // The picked image is a cache file written from the decoded PNG constant and returned as a
        // file URI.
        shadowOf(picker).receiveResult(systemPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The photo picker has closed with its own result, which must reach the profile screen
        // before the upload starts.
        returnResult(info, picker);
        waitUntil("avatar set", () -> profile().contains("/files/upload/"));

        click(info, R.id.mine_message_sex);
        click(dialog(), R.id.dialog_sex_women);
        assertEquals("女", text(info, R.id.mine_message_sex_content));
        waitUntil("sex set", () -> profile().contains("\"sex\":\"F\""));

        click(info, R.id.mine_message_birthday);
        Calendar day = Calendar.getInstance();
        day.set(1985, Calendar.MAY, 20);
        info.timePicker.setDate(day);
        click(dialog(), R.id.tv_finish);
        assertEquals("1985/05/20", text(info, R.id.mine_message_birthday_content));
        waitUntil("birthday set", () -> profile().contains("1985/05/20"));

        click(info, R.id.mine_message_place);
        // Selecting option indices 2 and 1 must give the region asserted on the next line; the
        // submit button then applies the choice.
        info.optionsPicker.setSelectOptions(2, 1);
        click(info.optionsPicker.btnSubmit);
        assertEquals("广东省深圳市", text(info, R.id.mine_message_place_content));
        waitUntil("region set", () -> profile().contains("深圳市"));
        // each change posts a profile reload to the Mine tab; it lands before the user goes on
        waitUntil("Mine tab has the region", () -> "广东省 深圳市".equals(text(home, R.id.mine_place)));

        click(info, R.id.mine_message_name);
        ChangeNameActivity changeName = follow(ChangeNameActivity.class);
        type(changeName, R.id.change_name_et, "夜场观众");
        // The save action on this screen sits in the toolbar's right-hand text, not in a button
        // with its own view id.
        click(changeName.mCommonToolbar.getRightTextviewText());
        waitUntil("name saved", changeName::isFinishing);
        returnResult(info, changeName);
        assertEquals("夜场观众", text(info, R.id.mine_message_name_content));

        pressBack(info);
        returnTo(home);
        waitUntil("Mine tab reloaded", () -> "夜场观众".equals(text(home, R.id.mine_name)));
        assertEquals("广东省 深圳市", text(home, R.id.mine_place));
        // The stored picture address is the server's upload path set by the avatar step.
        assertTrue(SpUtil.getString("pic", "").contains("/files/upload/"));
    }

    @Test
    public void bindsAndUnbindsWechat() {
        HomeActivity home = openHome();
        logInWithSms(home, newPhone());
        click(home, R.id.mine_third_platform_account);
        ThirdPlatformAccountsActivity accounts = follow(ThirdPlatformAccountsActivity.class);
        settle();
        assertEquals("未绑定", text(accounts, R.id.account_wx_name));

        click(accounts, R.id.account_wx_name);
        // The nanoTime suffix gives an openId that no earlier run has bound.
        platformAnswers(accounts.authListener, SHARE_MEDIA.WEIXIN, "wx-openid-" + System.nanoTime(), "我的微信");
        waitUntil("bound", () -> "我的微信".equals(text(accounts, R.id.account_wx_name)));
        assertTrue(call("GET", "p/user/userAppInfo", token(), null).contains("我的微信"));

        click(accounts, R.id.account_wx_name);
        // Unbinding asks for confirmation in a dialog; only its confirm button sends the request.
        click(dialog(), R.id.unbind_determine);
        waitUntil("unbound", () -> "未绑定".equals(text(accounts, R.id.account_wx_name)));
        assertEquals("解绑成功", lastToast());
        assertFalse(call("GET", "p/user/userAppInfo", token(), null).contains("我的微信"));
    }

    @Test
    public void logsOut() {
        HomeActivity home = openHome();
        logIn(home);
        assertMineShows(home, "影迷小王");
        click(home, R.id.mine_loginstatus);
        click(dialog(), R.id.login_out_determine);
        assertEquals("登录/注册", text(home, R.id.mine_name));
        assertEquals("登录/注册", text(home, R.id.mine_loginstatus_tv));
        assertEquals("", token());
        SharedPreferences push = app().getSharedPreferences("jpush_stand_in", 0);
        // Logging out removes the push alias and marks push as stopped, which is the reverse of
        // the state checked after login.
        assertFalse(push.contains("alias"));
        assertTrue(push.getBoolean("stopped", false));
    }

    @Test
    public void deletesTheAccount() {
        HomeActivity home = openHome();
        logInWithSms(home, newPhone());
        String oldToken = token();
        click(home, R.id.mine_iv_edit);
        UserInfoActivity info = follow(UserInfoActivity.class);
        click(info, R.id.rl_mine_menu_logout);
        click(dialog(), R.id.tv_confirm);
        LogoutSuccessActivity done = next(LogoutSuccessActivity.class);
        assertTrue(visibleTexts(done).contains("注销账号"));
        assertTrue(info.isFinishing());
        assertEquals("", token());
        // call puts the status first, so a 401 prefix shows that the server no longer accepts the
        // deleted account's token.
        assertTrue(call("GET", "p/user/userInfo", oldToken, null).startsWith("401"));
        click(done, R.id.tv_logout_success);
        assertTrue(done.isFinishing());
        returnTo(home);
        assertEquals("登录/注册", text(home, R.id.mine_name));
    }

    @Test
    public void versionPartsCompareAsNumbers() {
        // The app's own version is set to 1.0.10, above the 1.0.9 that
        // aboutUsShowsVersionAndOpensTheAgreements shows the server offering.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.10";
        AboutUsActivity about = openAboutUs();
        // If the parts were compared as text, "10" would sort before "9" and 1.0.10 would count as
        // older. Compared as numbers, 10 > 9, so only the current version shows and no update
        // dialog opens.
        waitUntil("1.0.9 found older than 1.0.10", () -> "当前版本V1.0.10".equals(text(about, R.id.about_us_version_name)));
        assertNull("no update offered at the start", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aboutUsShowsVersionAndOpensTheAgreements() {
        AboutUsActivity about = openAboutUs();
        // With the default app version, the server's 1.0.9 counts as newer. The app's own version,
        // V1.0.4, still shows in its own view.
        waitUntil("newer version found", () -> "发现新版本V1.0.9".equals(text(about, R.id.about_us_version_name)));
        assertEquals("V1.0.4", text(about, R.id.about_us_current_version_name));

        click(about, R.id.about_us_version);
        waitUntil("update offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(dialog().getWindow().getDecorView()).contains("最新版本：V1.0.9"));
        dialog().dismiss();

        // The three arrays are parallel: entry i of each gives the row to tap, the title the page
        // must get, and the end of its URL.
        int[] rows = {R.id.about_us_useragreement, R.id.about_us_privacy_policy, R.id.rl_menu_sdk_list};
        String[] titles = {"用户协议", "隐私政策", "示例机构第三方SDK目录"};
        String[] pages = {"userAgreement.html", "privacyPolicy.html", "sdk.html"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            ActivityDetailActivity page = follow(ActivityDetailActivity.class);
            assertEquals(titles[i], page.getIntent().getStringExtra("activityTitle"));
            assertTrue(page.getIntent().getStringExtra("url").endsWith(pages[i]));
        }
    }

    // ---------------------------------------------------------------------------------------------

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Logs in from the Mine tab with phone and SMS code, and comes back to the home screen. */
    private static void logInWithSms(HomeActivity home, String phone) {
        LoginActivity login = openLogin(home);
        click(login, R.id.login_tab_msg);
        type(login, R.id.login_input_phone, phone);
        String code = codeSentTo(phone, () -> click(login, R.id.login_get_verification));
        type(login, R.id.login_et_input_verification, code);
        agree(login, R.id.login_user_agreement);
        click(login, R.id.login_btn);
        // The login screen finishing does not mean the profile is stored yet, so the next wait
        // checks the stored name.
        waitUntil("login closed", login::isFinishing);
        // The screen closes as soon as it has asked for the profile, which arrives before it is gone.
        waitUntil("profile stored", () -> !SpUtil.getString("username", "").isEmpty());
        returnTo(home);
    }

    /** WeChat is installed and, asked to sign in, answers with this account's profile (its stand-in can't). */
    private static void signInWithWechat(LoginActivity login, String openId, String name) {
        // Installing a package named like AppInstallChecker.PACKAGE_WECHAT makes its
        // getPackageInfo call succeed, so the login screen gets past the install check and
        // registers its auth listener.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        agree(login, R.id.login_user_agreement);
        click(login, R.id.login_platform_wx);
        settle();
        platformAnswers(login.authListener, SHARE_MEDIA.WEIXIN, openId, name);
    }

    private static void platformAnswers(UMAuthListener listener, SHARE_MEDIA platform, String id, String name) {
        Map<String, String> profile = new HashMap<>();
        // The id key follows the platform: "uid" for Sina, "openid" for the others. This matches
        // the profile map the login and binding screens receive.
        profile.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", id);
        profile.put("name", name);
        profile.put("iconurl", server.baseUrl() + "files/img/avatar-10002.png");
        // Calls the screen's listener as the share SDK would after a profile request, with the
        // avatar URL on the test server.
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    /** A user that exists on the server (made by an SMS login from elsewhere). */
    private static String newUserOnServer() {
        String phone = newPhone();
        // The account is made through the server's own routes with login type 1, the SMS login, so
        // the app never sees it before the test.
        call("POST", "sms/sendLoginCode", null, "{\"mobile\":\"" + phone + "\"}");
        String body = call("POST", "login", null, "{\"principal\":\"" + phone + "\",\"credentials\":\""
                + server.lastSmsCode(phone) + "\",\"appType\":0,\"loginType\":1}");
        assertTrue(body, body.startsWith("200"));
        return phone;
    }

    private static boolean passwordWorks(String phone, String password) {
        // Login type 0 sends the password as the credentials. A 200 status means the server
        // accepts this phone and password.
        return call("POST", "login", null, "{\"principal\":\"" + phone + "\",\"credentials\":\"" + password
                + "\",\"appType\":0,\"loginType\":0}").startsWith("200");
    }

    private static String token() {
        return SpUtil.getString("TOKEN", "");
    }

    /** The signed-in user's profile as the server holds it. */
    private static String profile() {
        return call("GET", "p/user/userInfo", token(), null);
    }

    private static AboutUsActivity openAboutUs() {
        HomeActivity home = openHome();
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_about_us);
        return follow(AboutUsActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app to open this screen (after a server answer), and opens it. */
    private static <T extends Activity> T next(Class<T> screen) {
        // peekNextStartedActivity does not consume the intent, so follow can still open the same
        // screen after the wait.
        waitUntil(screen.getSimpleName() + " opened", () -> {
            Intent intent = shadowOf(app()).peekNextStartedActivity();
            return intent != null && screen.getName().equals(intent.getComponent().getClassName());
        });
        return follow(screen);
    }

    /** The screen started for a result has closed: its result goes back to the one that started it. */
    private static void returnResult(Activity caller, Activity closed) {
        // The closed screen's own intent stands in for the request. Its result code and result
        // intent are delivered to the caller as onActivityResult would receive them.
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        settle();
    }

    private static LoginActivity openLogin(HomeActivity home) {
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_loginstatus);
        return follow(LoginActivity.class);
    }

    private static void agree(Activity activity, int checkBoxId) {
        ((CheckBox) activity.findViewById(checkBoxId)).setChecked(true);
    }

    /** Taps the button that asks the server for an SMS code, and reads the code the server "sent". */
    private static String codeSentTo(String phone, Runnable tap) {
        // The code held before the tap is kept so that an older code for the same phone is not
        // read as the new one.
        String before = server.lastSmsCode(phone);
        tap.run();
        waitUntil("SMS code to " + phone, () -> {
            String code = server.lastSmsCode(phone);
            // A null code means the server has sent nothing to this phone yet.
            return code != null && !code.equals(before);
        });
        settle();
        return server.lastSmsCode(phone);
    }

    /** A phone number no one has used yet. */
    private static String newPhone() {
        // "137" plus the counter padded to eight digits gives an 11-digit number. Each call takes
        // the next counter value, so no two calls in a run return the same phone.
        return String.format("137%08d", phones.incrementAndGet());
    }



    private static void assertMineShows(HomeActivity home, String name) {
        returnTo(home);
        click(home, R.id.home_tab_mine);
        settle();
        assertEquals(name, text(home, R.id.mine_name));
        // The login-status row reads "log out" only while someone is signed in.
        assertEquals("退出登录", text(home, R.id.mine_loginstatus_tv));
    }

    /** A call to the server's public route, as another client would make it; returns the status and the body. */
    private static String call(String method, String path, String token, String json) {
        Reply reply = request(method, path, token, json, "application/json; charset=utf-8");
        // Status and body are joined with a space, so callers check the status with startsWith and
        // the body with contains.
        return reply.status + " " + reply.body;
    }
}
