/*
 * A plain stand-in of the Umeng share SDK's ShareAction, written from the app's callers. No platform app
 * is here: share() reports onStart and then onError (not installed) on the main thread. open() shows the
 * share board, a plain list of the display platforms and custom buttons; a tap goes to the board
 * listener when one is set, otherwise shares to the tapped platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = Arrays.asList(platforms);
        return this;
    }

    /**
     * This stub ignores the icon and grayIcon arguments, so a custom button appears on the board
     * as its word alone. The Umeng share board draws the icon it is given.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        listener.onStart(target);
        MAIN.post(() -> listener.onError(target, new Throwable(target.getName() + " is not installed")));
    }

    public void open(ShareBoardConfig config) {
        final Dialog board = new Dialog(activity);
        board.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        TextView title = row("分享到", config.getTitleTextColor());
        list.addView(title);
        for (final SHARE_MEDIA item : displayList) {
            TextView entry = row(showWord(item), 0xFF333333);
            entry.setOnClickListener(v -> {
                board.dismiss();
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(showWord(item), item.getName()), item);
                } else {
                    platform = item;
                    share();
                }
            });
            list.addView(entry);
        }
        for (final SnsPlatform button : buttons) {
            TextView entry = row(button.mShowWord, 0xFF333333);
            entry.setOnClickListener(v -> {
                board.dismiss();
                if (boardListener != null) {
                    boardListener.onclick(button, null);
                }
            });
            list.addView(entry);
        }
        TextView cancel = row("取消", config.getCancelButtonTextColor());
        cancel.setOnClickListener(v -> board.dismiss());
        list.addView(cancel);
        board.setContentView(list);
        Window window = board.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(config.getShareboardPosition() == ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        board.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private static String showWord(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case SINA:
                return "新浪微博";
            case QZONE:
                return "QQ空间";
            default:
                return "QQ";
        }
    }
}
