/*
 * Shows a drop-down popup on an activity that announces a movie that is about to play or is
 * playing, driven by the push message stored in JPUshInfoManager. showFloatDialog inflates the
 * layout and hands it to showNotice, which wires the buttons to a PopupNoticeListener, fills the
 * text and background by notice type, and decides whether the popup should appear. When it should,
 * showNotice also starts a countdown that, at the play or end time, clears the stored message,
 * calls onEnd and dismisses the popup. The static popupWindow and countDownTimer fields hold the
 * one current popup and timer shared by these methods, and the screen dims to 0.7 alpha while a
 * popup shows.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortevio.R;
import com.tortevio.entity.PushMessageBean;
import com.tortevio.utils.Jpush.JPUshInfoManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 主页电影要播放的通知，或正在播放的通知
 */
public final class PopupNoticeTool {

    /**
     * Created lazily by getInstance; every other member of the class is static and works without
     * this instance.
     */
    public static volatile PopupNoticeTool instance = null;
    /**
     * Both nowText and the stored play time are parsed with this one pattern; text in any other
     * layout throws ParseException, which makes showNotice return false.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The popup currently on screen, replaced each time showFloatDialog gets a true result from
     * showNotice.
     */
    public static PopupWindow popupWindow;
    /**
     * At most one countdown exists at a time: it is cancelled and nulled before a new one is made,
     * and on every dismissNotice.
     */
    public static CountDownTimer countDownTimer = null;

    /**
     * DoubleCheckLock实现单例
     */
    public static PopupNoticeTool getInstance() {
        // The volatile read lets this unlocked check skip locking once the instance exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (PopupNoticeTool.class) {
                if (instance == null) {
                    instance = new PopupNoticeTool();
                }
            }
        }
        return instance;
    }

    public static void dismissNotice() {
        // The countdown is cancelled first so it cannot later fire onEnd for a popup that is
        // already gone; nothing else happens when no popup is showing.
        cancelCountDown();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 返回值表示当前是否需要显示
     */
    public static boolean showNotice(View view, String nowText, final PopupNoticeListener listener) {
        Log.i("PopupWindowTool", "showNotice: ");
        // Returns true only for a "three" or "ten" notice whose play time is still ahead of
        // nowText, or for a "begin" notice that parses; every other outcome returns false.
        if (view == null || StringUtils.isEmptyOrNullString(nowText)) {
            return false;
        }

        PushMessageBean pushMessageInfo = JPUshInfoManager.getInstance().getPushMessageInfo();
        if (pushMessageInfo == null) {
            return false;
        }

        final String noticeType = pushMessageInfo.getNoticeType();
        final String jpushMovieId = pushMessageInfo.getJpushMovieId();
        final String moviePlayTime = pushMessageInfo.getMoviePlayTime();
        TextView statusTv = (TextView) view.findViewById(R.id.home_notice_status);
        TextView contentTv = (TextView) view.findViewById(R.id.home_notice_content);
        ImageView close = (ImageView) view.findViewById(R.id.home_notice_close);
        TextView play = (TextView) view.findViewById(R.id.home_notice_play);
        TextView del = (TextView) view.findViewById(R.id.home_notice_del);
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.home_notice);
        // Listeners are attached before any check, so they are wired even on views that end up not
        // shown. Close only records the "show_notice" preference and reports onClose; it does not
        // dismiss the popup itself.
        close.setOnClickListener(v -> {
            SpUtil.put("show_notice", false);
            if (listener != null) {
                listener.onClose();
            }
        });
        del.setOnClickListener(v -> {
            // Deleting forgets the stored push message, so later calls find no message and return
            // false.
            JPUshInfoManager.getInstance().savePushMessageInfo(null);
            if (listener != null) {
                listener.onEnd();
            }
        });
        play.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlay(jpushMovieId);
            }
        });
        // A tap passes the three values read when the notice was built, not values read again at
        // tap time.
        layout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoticeClick(noticeType, jpushMovieId, moviePlayTime);
            }
        });


        boolean isShowFloat = false;
        boolean isHaveDealt = false;
        long interval = 0L;
        try {
            String jpushMovieId1 = pushMessageInfo.getJpushMovieId();
            LogUtil.debug("####### PopupWindowTool  jpushMovieId: " + jpushMovieId1);
            // A missing id or the id "-1" means there is no movie notice, so false is returned and
            // any popup already showing is left as it is.
            if (StringUtils.isEmptyOrNullString(jpushMovieId1) || TextUtils.equals(jpushMovieId1, "-1")) {
                return false;
            }
            String noticeType1 = pushMessageInfo.getNoticeType();
            String noticeContent = pushMessageInfo.getNoticeContent();
            String moviePlayTime1 = pushMessageInfo.getMoviePlayTime();
            Calendar nowCalendar = Calendar.getInstance();
            // nowText is parsed first. If it or the play time cannot be parsed, the outer catch
            // returns false without dismissing the current popup.
            nowCalendar.setTime(dateFormat.parse(nowText));
            Calendar playCalendar = Calendar.getInstance();
            playCalendar.setTime(dateFormat.parse(moviePlayTime1));
            LogUtil.debug("####### PopupWindowTool  noticeType: " + noticeType1 + ", content: " + noticeContent + ", playTime: " + moviePlayTime1);

            // An "end" notice clears the stored message and reports onEnd at once.
            if (TextUtils.equals("end", noticeType1)) {
                JPUshInfoManager.getInstance().savePushMessageInfo(null);
                if (listener != null) {
                    listener.onEnd();
                }
                return false;
            }
            contentTv.setText(noticeContent);
            if (!StringUtils.isEmptyOrNullString(noticeType1)) {
                try {
                    // "three" and "ten" are handled the same way: the play time as HH:mm, the
                    // upcoming background, the play button hidden, and a countdown to the play
                    // time. If that time has passed, the message is cleared and onEnd is called
                    // instead.
                    if (TextUtils.equals("three", noticeType1)) {
                        isHaveDealt = true;
                        play.setVisibility(View.GONE);
                        String s = DateUtils.formatStringDate(moviePlayTime1, "HH:mm");
                        SpannableString p3 = new SpannableString(s);
                        p3.setSpan(new AbsoluteSizeSpan(DensityUtils.px2sp(DensityUtils.dp2px(14f)), true), 0, p3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        statusTv.setText(p3);
                        layout.setBackgroundResource(R.mipmap.bkg_home_notice_will_play);
                        if (nowCalendar.before(playCalendar)) {
                            // Example: a time now of 19:50:00 and a play time of 20:00:00 give an
                            // interval of 600000 ms, so the timer finishes ten minutes later.
                            interval = playCalendar.getTime().getTime() - nowCalendar.getTime().getTime();
                            isShowFloat = true;
                        } else {
                            JPUshInfoManager.getInstance().savePushMessageInfo(null);
                            if (listener != null) {
                                listener.onEnd();
                            }
                        }
                    } else if (TextUtils.equals("begin", noticeType1)) {//正在播放
                        isHaveDealt = true;
                        play.setVisibility(View.VISIBLE);
                        statusTv.setText("正在放映");
                        layout.setBackgroundResource(R.mipmap.bkg_home_notice_isplaying);
                        Calendar endPlayCalendar = Calendar.getInstance();
                        endPlayCalendar.setTime(dateFormat.parse(moviePlayTime1));
                        // Calendar is lenient, so adding 1 to HOUR and 30 to MINUTE carries over:
                        // a play time of 20:45 gives an end of 22:15.
                        endPlayCalendar.set(Calendar.HOUR, endPlayCalendar.get(Calendar.HOUR) + 1);//加1小时
                        endPlayCalendar.set(Calendar.MINUTE, endPlayCalendar.get(Calendar.MINUTE) + 30);//加半小时
                        // Once the time now is past that end, interval stays 0: the notice still
                        // shows as playing, but no countdown is started.
                        if (nowCalendar.before(endPlayCalendar)) {
                            interval = endPlayCalendar.getTime().getTime() - nowCalendar.getTime().getTime();
                        }
                        isShowFloat = true;

                    } else if (TextUtils.equals("ten", noticeType1)) {
                        isHaveDealt = true;
                        play.setVisibility(View.GONE);
                        String s = DateUtils.formatStringDate(moviePlayTime1, "HH:mm");
                        SpannableString t0 = new SpannableString(s);
                        t0.setSpan(new AbsoluteSizeSpan(DensityUtils.px2sp(DensityUtils.dp2px(14f)), true), 0, t0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        statusTv.setText(t0);
                        layout.setBackgroundResource(R.mipmap.bkg_home_notice_will_play);
                        if (nowCalendar.before(playCalendar)) {
                            interval = playCalendar.getTime().getTime() - nowCalendar.getTime().getTime();
                            isShowFloat = true;
                        } else {
                            JPUshInfoManager.getInstance().savePushMessageInfo(null);
                            if (listener != null) {
                                listener.onEnd();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while filling the views cancels showing: with the flags reset,
                    // the popup is dismissed below and false is returned.
                    e.printStackTrace();
                    isShowFloat = false;
                    isHaveDealt = false;
                    interval = 0L;
                }
            }

            //倒计时
            if (isShowFloat && isHaveDealt && interval > 0) {
                // Cancelling first keeps a single timer alive across repeated calls; only onFinish
                // matters, and the one-second ticks do nothing.
                cancelCountDown();
                countDownTimer = new CountDownTimer(interval, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Reaching the play time, or the end of a showing that is playing, clears
                        // the message, reports onEnd and closes the popup.
                        JPUshInfoManager.getInstance().savePushMessageInfo(null);
                        if (listener != null) {
                            listener.onEnd();
                        }
                        dismissNotice();
                    }
                };
                countDownTimer.start();
            }
            // Any case that will not show, including an empty or unknown notice type, closes a
            // popup already on screen.
            if (!isShowFloat) {
                dismissNotice();
            }
            return isShowFloat;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Notice callbacks: onClose comes from the close icon; onEnd comes when the message is dropped
     * by the delete button, the timer or expiry; onPlay comes from the play button; onNoticeClick
     * comes from the notice body.
     */
    public interface PopupNoticeListener {
        void onClose();//关闭

        void onEnd();//结束

        void onPlay(String movieId);//播放

        void onNoticeClick(String noticeType, String movieId, String moviePlayTime);//点击悬浮窗
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param activity
     * @param bgAlpha  屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        // Alpha applies to the whole activity window. Exactly 1 removes the dim flag, and any
        // other value, such as the 0.7 used while a popup shows, adds it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes take effect only once written back here.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示电影播放通知的悬浮弹窗
     *
     * @param viewParent 弹窗显示在该控件下方
     * @param nowText    当前时间
     * @param yOffset    纵向偏移
     */
    public static void showFloatDialog(Activity activity, View viewParent, String nowText, int yOffset, final PopupNoticeTool.PopupNoticeListener listener) {
        // Nothing is shown for a finishing activity, or when JPUshInfoManager reports that the
        // float notice is turned off.
        if (activity == null || activity.isFinishing() || viewParent == null || StringUtils.isEmptyOrNullString(nowText)) {
            return;
        }
        if (!JPUshInfoManager.getInstance().isShowNoticeFloatDialog()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent because it becomes the popup's content view.
        View view = layoutInflater.inflate(R.layout.dialog_movie_play_float_layout, null);

        // showNotice fills this fresh view and may already have started the countdown; on false,
        // no new popup is built.
        if (!showNotice(view, nowText, listener)) {
            return;
        }

        PopupWindow previous = popupWindow;
        // The last argument makes the popup focusable, so it takes input focus away from the
        // activity while it shows.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);// 设置popupWindow外面不可点击
        popupWindow.setTouchable(true);// 设置能够点击popupWindow里面的控件
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);//显示动画

        // Runs however the popup is dismissed, restoring screen alpha and, unless a newer popup
        // has replaced this one, stopping the countdown.
        final PopupWindow shown = popupWindow;
        popupWindow.setOnDismissListener(() -> {
            setWindowAlpha(activity, 1);// 设置屏幕透明度
            if (popupWindow == shown) {
                cancelCountDown();
            }
        });

        // The previous popup is dismissed only after popupWindow points at the new one. Its
        // dismiss listener then sees that it was replaced and leaves running the countdown that
        // showNotice just started; its alpha reset is undone by the 0.7 set below.
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }

        if (popupWindow != null) {
            popupWindow.showAsDropDown(viewParent, 0, yOffset, Gravity.BOTTOM);
            setWindowAlpha(activity, 0.7f);// 设置屏幕透明度
        }


    }

    public static void cancelCountDown() {
        // Nulling the field marks that no timer is running, so a second call does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
