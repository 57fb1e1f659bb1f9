/*
 * Shows the consent dialogs for the user agreement and privacy policy, and builds the colored,
 * clickable text they contain. Consent is stored through SpUtil as a started flag plus an agreed
 * version number, and markAppStarted writes both. showProtocolDialog appears only while the flag
 * is unset or the stored version is below CURRENT_PROTOCOL_VERSION. Every link is a
 * ProtocolLinkSpan; after the shared ClickThrottle check, a tap opens the page in one of two
 * activities, chosen by whether consent was recorded. In both consent dialogs, the first callback
 * exits the app through ActivityStack and the second records consent.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.config2.WebUrls;

import app.core.ActivityStack;

import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.PrivacyWebActivity;

public class UserProtocolTool {
    /**
     * Refreshed from isAppStarted on each showProtocolDialog call that gets past the liveness
     * check.
     */
    public static boolean hasStartedApp = false;

    /**
     * APP_STARTED_KEY holds a boolean and LAST_PROTOCOL_VERSION_KEY holds an int; markAppStarted
     * writes both together.
     */
    public static final String APP_STARTED_KEY = "IS_HADED_START_APP";
    public static final String LAST_PROTOCOL_VERSION_KEY = "LAST_USER_PROTOCOL_VERSION";
    /**
     * Raising this shows the dialog again to users who agreed earlier. For example, with a stored
     * 1 and a current 2, 1 < 2 in showProtocolDialog, so the dialog reappears.
     */
    public static final int CURRENT_PROTOCOL_VERSION = 1;

    /**
     * Carries the page title and URL to open on tap. The TextView showing it needs a movement
     * method such as LinkMovementMethod, or onClick is never reached.
     */
    public static class ProtocolLinkSpan extends ClickableSpan {
        public Context context;
        public String title;
        public String url;

        public ProtocolLinkSpan(Context context, String title, String url) {
            this.context = context;
            this.title = title;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // no underline or link color; the color comes from a ForegroundColorSpan
        }

        @Override
        public void onClick(View widget) {
            // This logging runs before the throttle, so rejected taps still appear in the debug
            // log.
            LogUtil.debug("#######  [UserProtocolTool]  ------ textClick title: " + title + ", url: " + url);
            // This shares ClickThrottle's static timestamp, so a tap within 700 ms of any other
            // throttled click anywhere in the app is ignored.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            // A null context or an empty URL turns the tap into a no-op, but the throttle window
            // has already been used up.
            if (context != null && !StringUtils.isEmptyOrNullString(url)) {
                LogUtil.debug("#######  [UserProtocolTool]  ------ isHadedAppStarted: " + isAppStarted());
                // Before consent is recorded, the page opens in PrivacyWebActivity; after consent,
                // it opens in ActivityDetailActivity. Both receive true as the last argument.
                if (isAppStarted()) {
                    ActivityDetailActivity.launch(context, title, url, true);
                } else {
                    PrivacyWebActivity.launchWithTitleFlag(context, title, url, true);
                }
            }
        }
    }

    /**
     * After this call, showProtocolDialog stays silent until CURRENT_PROTOCOL_VERSION is raised
     * above the stored value.
     */
    public static void markAppStarted() {
        SpUtil.put(APP_STARTED_KEY, true);
        SpUtil.put(LAST_PROTOCOL_VERSION_KEY, CURRENT_PROTOCOL_VERSION);
    }

    /**
     * Only an Activity that is neither finishing nor destroyed counts, so no dialog is shown from
     * an application context.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any failure to read the preference is treated as not started, which makes showProtocolDialog
     * ask again.
     */
    public static boolean isAppStarted() {
        try {
            return SpUtil.getBoolean(APP_STARTED_KEY, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This dialog has no version check; its second callback records consent as showProtocolDialog
     * does, but calls no listener.
     */
    public static void showExitDialog(Context context) {
        if (!isContextAlive(context)) {
            return;
        }
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(StringUtils.getStringResource("dialog_user_protocol_exit_tips_1"))
                .append("\n\n")
                .append(StringUtils.getStringResource("dialog_user_protocol_exit_tips_2"));

        DialogUtils.showIconConfirmDialog(context, StringUtils.getStringResource("dialog_title_wxts"),
                message, false, -1, StringUtils.getStringResource("dialog_btn_text_bty"), StringUtils.getStringResource("dialog_btn_text_ty"), v -> {
                    ActivityStack.getInstance().exitApp();
                }, v -> {
                    markAppStarted();
                });
    }

    public static void showLogoutNotice(Context context, View.OnClickListener listener) {
        if (!isContextAlive(context)) {
            return;
        }
        // The link points to the logOffNotice page. Only the second dialog callback reaches the
        // caller's listener; the first does nothing.
        SpannableStringBuilder link = new SpannableStringBuilder(StringUtils.getStringResource("dialog_logout_msg_service_protocol"));
        // Both spans cover the whole link string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge outside them.
        link.setSpan(new ForegroundColorSpan(Color.parseColor("#fff06950")), 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setSpan(new ProtocolLinkSpan(context, "账号注销须知", WebUrls.getPageUrl("logOffNotice.html")), 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder message = new SpannableStringBuilder();
        // Appending a Spanned keeps its spans, so only the middle part of the message is colored
        // and clickable.
        message.append(StringUtils.getStringResource("dialog_logout_msg_prefix_info"))
                .append(link)
                .append(StringUtils.getStringResource("dialog_logout_msg_suffix_info"));

        DialogUtils.showIconConfirmDialog(context, StringUtils.getStringResource("dialog_title_wxts"),
                message, false, -1, StringUtils.getStringResource("pickerview_cancel"), StringUtils.getStringResource("pickerview_submit"), v -> {

                }, v -> {
                    // With a null listener, the second callback does nothing.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
    }

    /**
     * 弹出用户协议和隐私政策
     */
    public static void showProtocolDialog(Context context, View.OnClickListener listener) {
        if (!isContextAlive(context)) {
            return;
        }

        hasStartedApp = isAppStarted();
        // The default of 0 is below any positive version. For example, a true flag with a version
        // that was never written gives 0 < 1, so the dialog still shows.
        int savedVersion = 0;
        try {
            savedVersion = SpUtil.getInt(LAST_PROTOCOL_VERSION_KEY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Either condition alone shows the dialog. When consent is current, nothing is shown and
        // the listener is never called, so callers must continue on their own in that case.
        if (!hasStartedApp || savedVersion < CURRENT_PROTOCOL_VERSION) {
            SpannableStringBuilder message = new SpannableStringBuilder();
            // The message runs: welcome, blank line, prefix, the two agreement links, a suffix,
            // the third-party SDK list link, then a final suffix.
            message.append(StringUtils.getStringResource("protocol_tips_welcome"))
                    .append("\n\n")
                    .append(StringUtils.getStringResource("protocol_tips_prefix_info"))
                    .append(buildAgreementText(context, Color.parseColor("#fff06950")))
                    .append(StringUtils.getStringResource("protocol_tips_subffix_info1"))
                    .append(createLinkText(
                            context,
                            "示例机构第三方SDK目录",
                            StringUtils.getStringResource("protocol_tips_third_sdks"),
                            WebUrls.getPageUrl("sdk.html"),
                            Color.parseColor("#fff06950")
                    ))
                    .append(StringUtils.getStringResource("protocol_tips_subffix_info2"));

            DialogUtils.showIconConfirmDialog(context, StringUtils.getStringResource("protocol_tips_dialog_title"),
                    message, false, -1, StringUtils.getStringResource("dialog_btn_text_bty"), StringUtils.getStringResource("dialog_btn_text_ty"), v -> {
                        ActivityStack.getInstance().exitApp();
                    }, v -> {
                        // Consent is stored before the caller's listener runs, so the listener
                        // already sees isAppStarted as true.
                        markAppStarted();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    });
        }
    }

    /**
     * Builds the same two links as buildAgreementText, but wraps them with the prefix and
     * conjunction resource strings instead of a literal joiner.
     */
    public static SpannableStringBuilder buildPrefixedAgreementText(Context context, int color) {
        String prefix = StringUtils.getStringResource("protocol_user_agreement_prefix");
        String conjunction = StringUtils.getStringResource("protocol_user_agreement_and");
        SpannableStringBuilder agreementText = new SpannableStringBuilder();
        SpannableStringBuilder userAgreement = new SpannableStringBuilder(StringUtils.getStringResource("protocol_tips_user_agreement"));
        SpannableStringBuilder privacyPolicy = new SpannableStringBuilder(StringUtils.getStringResource("protocol_tips_privacy_agreement"));
        userAgreement.setSpan(new ForegroundColorSpan(color), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreement.setSpan(new ProtocolLinkSpan(context, "用户协议", WebUrls.getPageUrl("userAgreement.html")), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ForegroundColorSpan(color), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ProtocolLinkSpan(context, "隐私政策", WebUrls.getPageUrl("privacyPolicy.html")), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(prefix).append(userAgreement).append(conjunction).append(privacyPolicy);
        return agreementText;
    }

    /**
     * Each policy link is colored and made clickable separately, then joined by the literal '与'.
     * The joiner stays plain, unclickable text.
     */
    public static SpannableStringBuilder buildAgreementText(Context context, int color) {
        SpannableStringBuilder agreementText = new SpannableStringBuilder();
        SpannableStringBuilder userAgreement = new SpannableStringBuilder(StringUtils.getStringResource("protocol_tips_user_agreement"));
        SpannableStringBuilder privacyPolicy = new SpannableStringBuilder(StringUtils.getStringResource("protocol_tips_privacy_agreement"));
        userAgreement.setSpan(new ForegroundColorSpan(color), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreement.setSpan(new ProtocolLinkSpan(context, "用户协议", WebUrls.getPageUrl("userAgreement.html")), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ForegroundColorSpan(color), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ProtocolLinkSpan(context, "隐私政策", WebUrls.getPageUrl("privacyPolicy.html")), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(userAgreement).append("与").append(privacyPolicy);
        return agreementText;
    }

    /**
     * The whole text gets the color and one ProtocolLinkSpan. The title is what the opened page
     * receives, and the text is what is displayed.
     */
    public static SpannableStringBuilder createLinkText(Context context, String title, String text, String url, int color) {
        SpannableStringBuilder linkText = new SpannableStringBuilder(text);
        linkText.setSpan(new ForegroundColorSpan(color), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setSpan(new ProtocolLinkSpan(context, title, url), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linkText;
    }
}
