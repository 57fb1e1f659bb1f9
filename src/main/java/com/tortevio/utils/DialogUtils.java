/*
 * Builds and shows the app's dialogs from one process-wide instance returned by getInstance. These
 * cover the cashier sheets for timed and free play, the watch-style chooser, order confirmation,
 * version notices, yes/no confirmations, sharing and movie review. Each show method inflates a
 * layout, wraps it in a dialog, fills texts and spans, wires click listeners and calls show.
 * Results go back through CallBack, OrderCallBack or ReviewMovieCallBack. Most simple dialogs are
 * stored in the one customDialog field, so opening one replaces the reference the earlier one's
 * handlers read, while the pay, watch-style and review sheets keep their own fields. Setters such
 * as setmMovieBean, setMovieName, setmChangeTimeListTest and setOrderType must run before the
 * flows that read those values.
 */
package com.tortevio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util.CacheUtils;
import app.util.ShareUtil;
import app.util.ToastUtils;

import com.tortevio.R;
import com.tortevio.adapter.ShareAdapter;
import com.tortevio.adapter.TimingDetermineOrderDialogAdapter;
import com.tortevio.adapter.VersinUpdateContentAdapter;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.entity.ShareBean;
import com.tortevio.entity.TimingPlayDetailEntity;
import com.tortevio.widght.FullScreenDialog;
import com.tortevio.widght.RatingBar;
import com.tortevio.widght.pickerview.builder.OptionsPickerBuilder;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectChangeListener;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectListener;
import com.tortevio.widght.pickerview.view.OptionsPickerView;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：公共dialog
 */
public class DialogUtils {
    /**
     * Log tag evaluated per instance; with the single instance it is the simple class name, and it
     * prefixes the date picker's selection logs.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Singleton reference; volatile so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private volatile static DialogUtils mdialogutisl = null;
    /**
     * Holds the last picker built by showWatchMoviesDateDialog; every call builds a new one, so it
     * only refers to the newest picker.
     */
    private OptionsPickerView pvOptions;
    int orderType = 0;//0：购买，1：改签
    /**
     * Most show methods assign their new dialog here, and their close and touch handlers read the
     * field when fired, so they act on whatever dialog was stored last.
     */
    Dialog customDialog;//通用弹框
    /**
     * Set by showTimingPlayPayDialog and returned by getTimingPayDialog; its close button reads
     * this field when tapped.
     */
    Dialog mTimingPayDialog = null;//计时付费
    Dialog mFreePlayPayDialog = null;//免费播放付费
    /**
     * Session read when the online watch style is chosen; it must be set with setmMovieBean before
     * that tap, because the pay sheet calls its getters without a null check.
     */
    MovieCinemaListBean mMovieBean = null;
    /**
     * Title handed to the timed pay sheet from the watch-style chooser; while empty, the sheet
     * keeps the layout's own title text.
     */
    String movieName = "";
    /**
     * Sessions offered by the date picker; showWatchMoviesDateDialog writes a label into each
     * entry's date, and the picker callbacks read entries back by the selected index.
     */
    List<MovieCinemaListBean> mChangeTimeList = null;
    int watchStyle = -1;//观看方式
    int ticketNumber = 1;//电影票张数
    /**
     * Download URL stored by showVersionUpdate and read by its update button; the share dialog
     * uses its own local link instead.
     */
    String link = "";
    /**
     * Watch-style sheet, kept apart from customDialog so opening the tips or other shared dialogs
     * does not replace this reference.
     */
    Dialog mWatchStyleDialog;

    public Dialog getmWatchStyleDialog() {
        return mWatchStyleDialog;
    }

    /**
     * Returns whichever dialog was last stored in the shared field, which may already be dismissed
     * or belong to a different show method.
     */
    public Dialog getCustomDialog() {
        return customDialog;
    }

    /**
     * Read by showTimingPlayPayDialog: 1 switches it to rebooking wording and keeps the
     * price-difference rows, while any other value hides those rows and the bottom notice.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Lazily creates the single instance: the unsynchronized first check skips the lock once it
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static DialogUtils getInstance() {
        if (mdialogutisl == null) {
            synchronized (DialogUtils.class) {
                if (mdialogutisl == null) {
                    mdialogutisl = new DialogUtils();
                }
            }
        }
        return mdialogutisl;
    }


    public Dialog getTimingPayDialog() {
        return mTimingPayDialog;
    }

    /**
     * 计时付费收银台
     * int watchType = 0;//观看方式：1：在线观看，2：影院观看，3：在线+影院观看
     *
     * @param mCtx
     * @param name
     * @param money
     */
    public void showTimingPlayPayDialog(Context mCtx, String money, String name, MovieCinemaListBean mMovieBean, int watchType) {
        // Bottom-anchored timed-play cashier; the new dialog replaces mTimingPayDialog. mMovieBean
        // here is the parameter, not the field, and it must be non-null because its getters are
        // called unguarded below.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_timing_pay, null, false);
        mTimingPayDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        //View and id
        ImageView mClose = view.findViewById(R.id.dialog_timing_pay_close);
        TextView mChange = view.findViewById(R.id.dialog_timing_pay_movie_change);
        TextView mTime = view.findViewById(R.id.dialog_timing_pay_movie_time);
        TextView mMovieTitle = view.findViewById(R.id.dialog_timing_pay_movie_title);
        TextView mTips = view.findViewById(R.id.dialog_timing_pay_tips);
        LinearLayout mPayWX = view.findViewById(R.id.dialog_timing_pay_wx);
        TextView mPayWXContent = view.findViewById(R.id.dialog_timing_pay_wx_content);
        LinearLayout mAliPay = view.findViewById(R.id.dialog_timing_pay_zhifubao);
        TextView mAliPayContent = view.findViewById(R.id.dialog_timing_pay_zhifubao_content);
        TextView mTimingPayTitle = view.findViewById(R.id.dialog_timing_pay_title);
        View mPayLineView = view.findViewById(R.id.dialog_timing_pay_view);
        FrameLayout mPayMovieMoney = view.findViewById(R.id.dialog_timing_pay_movie_money);
        TextView mMoneyNumber = view.findViewById(R.id.dialog_timing_pay_money_number);
        FrameLayout mPayOldOrder = view.findViewById(R.id.dialog_timing_pay_old_order);
        TextView mPayOldOrderMoney = view.findViewById(R.id.dialog_timing_pay_old_order_money);
        FrameLayout mPayOrder = view.findViewById(R.id.dialog_timing_pay_order);
        TextView mPayOrderMoney = view.findViewById(R.id.dialog_timing_pay_order_money);
        FrameLayout mTipBottom = view.findViewById(R.id.dialog_timing_pay_tips_bottom);
        TextView mTipBottomContent = view.findViewById(R.id.dialog_timing_pay_tip_bottom);
        // Verb used in the heading; orderType 1 swaps it, hides the top tip and shows the bottom
        // notice instead.
        String title = "购买";
        if (orderType == 1) {
            title = "改签";
            mTips.setVisibility(View.GONE);
            mTipBottom.setVisibility(View.VISIBLE);
            SpannableString mBottomTipContent = new SpannableString("购票须知：下单即代表你同意《中国…");
            // Colors the slice from six to three characters before the end, so exactly three
            // characters change color and the last three keep the default.
            mBottomTipContent.setSpan(new ForegroundColorSpan(mCtx.getResources().getColor(R.color.color_fff06950)), mBottomTipContent.length() - 6, mBottomTipContent.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTipBottomContent.setText(mBottomTipContent);
        } else {
            mPayLineView.setVisibility(View.GONE);
            mPayMovieMoney.setVisibility(View.GONE);
            mPayOldOrder.setVisibility(View.GONE);
            mPayOrder.setVisibility(View.GONE);
            mTipBottom.setVisibility(View.GONE);
        }
        //Init data
        switch (watchType) {
            // watchType 1, 2 or 3 picks the heading; any other value leaves the layout's default
            // title text.
            case 1:
                mTimingPayTitle.setText("正在" + title + "影片（在线观看）");
                break;
            case 2:
                mTimingPayTitle.setText("正在" + title + "影片（影院观看）");
                break;
            case 3:
                mTimingPayTitle.setText("正在" + title + "影片（在线 + 影院）");
                break;
        }
        // The icon needs explicit bounds from its minimum size, since ImageSpan draws a drawable
        // within its bounds, which start empty.
        Drawable mTipsDrawable = mCtx.getResources().getDrawable(R.mipmap.icon_dialog_timing_play_pay_tips);
        mTipsDrawable.setBounds(0, 0, mTipsDrawable.getMinimumWidth(), mTipsDrawable.getMinimumHeight());
        ImageSpan imageSpan = new ImageSpan(mTipsDrawable);
        // The leading space is a placeholder that the image span over index 0 to 1 replaces with
        // the icon.
        SpannableString mTipsContent = new SpannableString(" 选择在线观看的用户，您可以在影片开始前15分钟在我的-我的订单-电影票中把在线观看改前为影院观看，补足差价即可，改签限一次。");
        mTipsContent.setSpan(imageSpan, 0, 1, 1);
        mTips.setText(mTipsContent);
        // The tip text is fully built but then hidden, so it only shows if its visibility is
        // changed later.
        mTips.setVisibility(View.GONE);
        // Bolds only the amount: the label plus its space is four characters, so for money "9.9"
        // the span runs from 4 to 7 over exactly "9.9". money must be non-null because its length
        // is read.
        SpannableString mAliContent = new SpannableString("支付宝 " + money + "元购买");
        TypefaceSpan typefaceSpan = new TypefaceSpan(Typeface.DEFAULT_BOLD);
        mAliContent.setSpan(typefaceSpan, 4, 4 + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAliPayContent.setText(mAliContent);
        SpannableString mWxContent = new SpannableString("微信 " + money + "元购买");
        // The same TypefaceSpan object is set on a second string; this label plus space is three
        // characters, so the amount starts at index 3.
        mWxContent.setSpan(typefaceSpan, 3, 3 + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayWXContent.setText(mWxContent);
        String week = mMovieBean.getWeek();
        String time = mMovieBean.getTime();
        String playTime = mMovieBean.getPlayTime();
        String endPlayTime = mMovieBean.getEndPlayTime();
        if (!TextUtils.isEmpty(name)) {
            mMovieTitle.setText(name);
        }
        // Joins week, time, start and end, adding each only when non-empty, then the language and
        // frame categories in parentheses; with all present it reads "W T P-E(LF)".
        StringBuilder mMovieTime = new StringBuilder();
        if (!TextUtils.isEmpty(week)) {
            mMovieTime.append(week + " ");
        }
        if (!TextUtils.isEmpty(time)) {
            mMovieTime.append(time + " ");
        }
        if (!TextUtils.isEmpty(playTime)) {
            mMovieTime.append(playTime);
        }
        if (!TextUtils.isEmpty(endPlayTime)) {
            mMovieTime.append("-" + endPlayTime);
        }
        String languageCategoryName = mMovieBean.getLanguageCategoryName();
        String framesCategoryName = mMovieBean.getFramesCategoryName();
        // Unlike the parts above, these two are appended without an emptiness check, so a null
        // value appears as the text null.
        mMovieTime.append("(" + languageCategoryName + framesCategoryName + ")");
        mTime.setText(mMovieTime);
        //OnClickListener
        mClose.setOnClickListener(l -> {
            if (mTimingPayDialog != null) {
                mTimingPayDialog.dismiss();
            }
        });
        // Highlights this row, clears the other, and reports watchType with PAY_ALI; payInfo is
        // always null from this sheet, and nothing is reported when no OrderCallBack is
        // registered.
        mAliPay.setOnClickListener(v -> {
            mAliPay.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            mPayWX.setBackground(null);
            if (mOrderCallBack != null) {
                mOrderCallBack.orderCallBack(watchType, null, PAY_ALI);
            }
        });
        // Mirrors the PAY_ALI row with its own selected background and reports PAY_WX.
        mPayWX.setOnClickListener(v -> {
            mPayWX.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            mAliPay.setBackground(null);
            if (mOrderCallBack != null) {
                mOrderCallBack.orderCallBack(watchType, null, PAY_WX);
            }
        });
        // Opens the date picker over mChangeTimeList; the chosen index reads back the label the
        // picker wrote into that entry and replaces the session line, which then has no category
        // suffix.
        mChange.setOnClickListener(l -> {
            showWatchMoviesDateDialog(mCtx, new CallBack() {
                @Override
                public void callBack(int position) {
                    String date = mChangeTimeList.get(position).getDate();
                    mTime.setText(date);
                }
            });
        });
        // Tapping the bottom notice opens the tips dialog, which goes into customDialog and leaves
        // this sheet open underneath.
        mTipBottom.setOnClickListener(l -> {
            showTipsDialog(mCtx);
        });
        mTimingPayDialog.show();
    }

    public Dialog getmFreePlayPayDialog() {
        return mFreePlayPayDialog;
    }

    /**
     * 免费播放收银台
     *
     * @param mCtx
     * @param money
     * @param name
     * @param time
     */
    public void showFreePlayPayDialog(Context mCtx, String money, String name, String time) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_free_pay, null, false);
        // Free-play cashier; unlike the timed sheet it takes no session, offers no date change,
        // and reports watchType -1 to the order callback.
        mFreePlayPayDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        //View and id
        ImageView mClose = view.findViewById(R.id.dialog_free_pay_close);
        TextView mMovieTitle = view.findViewById(R.id.dialog_free_pay_movie_title);
        LinearLayout mPayWX = view.findViewById(R.id.dialog_free_pay_wx);
        TextView mPayWXContent = view.findViewById(R.id.dialog_free_pay_wx_content);
        LinearLayout mAliPay = view.findViewById(R.id.dialog_free_pay_alipay);
        TextView mAliPayContent = view.findViewById(R.id.dialog_free_pay_alipay_content);
        TextView mFreePayTitle = view.findViewById(R.id.dialog_free_pay_title);
        TextView mPayTime = view.findViewById(R.id.dialog_free_pay_time);
        //init data
        SpannableString mTime = new SpannableString("观影有效期2天至" + time);
        // Colors only the trailing expiry value: the start is total length minus time.length(), so
        // a five-character time after the eight-character prefix gives a span from 8 to 13. time
        // must be non-null.
        mTime.setSpan(new ForegroundColorSpan(mCtx.getResources().getColor(R.color.color_fff06950)), mTime.length() - time.length(), mTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayTime.setText(mTime);
        mMovieTitle.setText(name);
        SpannableString mAliContent = new SpannableString("支付宝 " + money + "元购买");
        TypefaceSpan typefaceSpan = new TypefaceSpan(Typeface.DEFAULT_BOLD);
        // The amount spans use the same 4 and 3 offsets as the timed sheet, again reading money's
        // length.
        mAliContent.setSpan(typefaceSpan, 4, 4 + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAliPayContent.setText(mAliContent);
        SpannableString mWxContent = new SpannableString("微信 " + money + "元购买");
        mWxContent.setSpan(typefaceSpan, 3, 3 + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayWXContent.setText(mWxContent);
        //OnClickListener
        mClose.setOnClickListener(l -> {
            if (mFreePlayPayDialog != null) {
                mFreePlayPayDialog.dismiss();
            }
        });
        // Highlights the row and reports -1 with PAY_ALI; payInfo stays null.
        mAliPay.setOnClickListener(v -> {
            mAliPay.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            mPayWX.setBackground(null);
            if (mOrderCallBack != null) {
                mOrderCallBack.orderCallBack(-1, null, PAY_ALI);
            }
        });
        // Same as the row above but reports PAY_WX.
        mPayWX.setOnClickListener(v -> {
            mPayWX.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            mAliPay.setBackground(null);
            if (mOrderCallBack != null) {
                mOrderCallBack.orderCallBack(-1, null, PAY_WX);
            }
        });
        mFreePlayPayDialog.show();
    }

    /**
     * Single receiver shared by both cashier sheets; the pay rows read it at tap time, so it must
     * be set before the user taps one.
     */
    private OrderCallBack mOrderCallBack;

    public void setmOrderCallBack(OrderCallBack mOrderCallBack) {
        this.mOrderCallBack = mOrderCallBack;
    }

    /**
     * Builds one label per entry of the mChangeTimeList field and writes it back into that entry's
     * date, so callers can read it by picker index. The local list of the same name shadows the
     * field, and the field must be non-null or the loop throws.
     */
    private void showWatchMoviesDateDialog(Context mCtx, CallBack mCallBack) {
        List<StringBuilder> mChangeTimeList = new ArrayList<>();
        for (MovieCinemaListBean movieCinemaListBean : this.mChangeTimeList) {
            StringBuilder changeTime = new StringBuilder();
            // Unlike the sheet headers, this joins all four parts with no emptiness checks, so
            // empty parts still leave their spaces and the dash.
            changeTime.append(movieCinemaListBean.getWeek() + " " + movieCinemaListBean.getTime() + " " + movieCinemaListBean.getPlayTime() + "-" + movieCinemaListBean.getEndPlayTime());
            mChangeTimeList.add(changeTime);
            movieCinemaListBean.setDate(changeTime.toString());
        }
        // The builder is configured in one fluent chain and built once; options1 is the index in
        // the single-level list and goes straight to the caller's CallBack.
        pvOptions = new OptionsPickerBuilder(mCtx, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Logs from the local label list, which has the same order as the field, so
                // options1 indexes both.
                Log.i(TAG, "onOptionsSelect: options：" + String.valueOf(mChangeTimeList.get(options1)));
                if (mCallBack != null) {
                    mCallBack.callBack(options1);
                }
            }
        })

                .setTitleText("观影日期")
                .setContentTextSize(15)//设置滚轮文字大小
                .setDividerColor(mCtx.getResources().getColor(R.color.color_69DCDBDC))//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(0x00000000)
                .setTitleBgColor(0x00000000)//设置标题栏背景色
                .setItemVisibleCount(5)
                .setTitleColor(mCtx.getResources().getColor(R.color.color_ff242f45))
                .setCancelColor(mCtx.getResources().getColor(R.color.color_ffb2b5bc))
                .setSubmitColor(mCtx.getResources().getColor(R.color.color_fff06950))
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier((float) 4)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels(" ", " ", "区")
                .isDialog(true)//是否显示为对话框样式
                .setOutSideColor(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Only logs wheel movement; the caller hears about a choice only on
                        // confirm, through onOptionsSelect.
                        Log.i(TAG, "onOptionsSelectChanged: options1:" + options1 + ";options2:" + options2 + ";options3:" + options3);
                    }
                })
                .build();
        // One-level picker: only the first list is set, so options2 and options3 carry no meaning
        // in the callbacks.
        pvOptions.setPicker(mChangeTimeList);//一级选择器

        pvOptions.show();
    }

    /**
     * 计时付费－－》定购确认订单
     *
     * @param mCtx
     * @param money
     * @param name
     * @param mMovieBean
     */
    public void showTimingPlayDetermineOrderDialog(Context mCtx, String money, int watchType, String name, MovieCinemaListBean mMovieBean) {
        // This sheet uses a plain Dialog sized by hand below instead of FullScreenDialog, and
        // stores it in customDialog, replacing any dialog held there.
        customDialog = new Dialog(mCtx, R.style.custom_dialog2);
        customDialog = new Dialog(mCtx, R.style.custom_dialog2);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_timing_play_determine_order, null, false);
        // Returning false lets the event continue; a touch that no child consumes reaches this
        // root listener and dismisses the sheet.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        // The back key and touches outside the window may close it.
        customDialog.setCancelable(true);
        customDialog.setContentView(view);
        customDialog.setCanceledOnTouchOutside(true);
        Window window = customDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_mine_message));
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom-centered; with the full display width and height set below, the sheet covers the
        // whole screen.
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //占满屏幕
        WindowManager wm = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        wlp.width = d.getWidth(); // 设置宽度
        wlp.height = d.getHeight();
        window.setAttributes(wlp);
        //view and id
        ImageView mClose = view.findViewById(R.id.determine_order_close);
        TextView mChange = view.findViewById(R.id.determine_order_movie_change);
        TextView mTime = view.findViewById(R.id.determine_order_movie_time);
        TextView mMovieTitle = view.findViewById(R.id.determine_order_movie_title);
        TextView mTips = view.findViewById(R.id.dialog_timing_pay_tips);
        LinearLayout mPayWX = view.findViewById(R.id.determine_order_wx);
        TextView mPayWXContent = view.findViewById(R.id.dialog_timing_pay_wx_content);
        LinearLayout mAliPay = view.findViewById(R.id.determine_order_alipay);
        TextView mAliPayContent = view.findViewById(R.id.determine_order_alipay_content);
        TextView mTimingPayTitle = view.findViewById(R.id.determine_order_title);
        //init data
        switch (watchType) {
            // watchType 1 to 3 pick the heading; any other value keeps the layout's default text.
            case 1:
                mTimingPayTitle.setText("正在购买影片（在线观看）");
                break;
            case 2:
                mTimingPayTitle.setText("正在购买影片（影院观看）");
                break;
            case 3:
                mTimingPayTitle.setText("正在购买影片（在线 + 影院）");
                break;

        }
        Drawable mTipsDrawable = mCtx.getResources().getDrawable(R.mipmap.icon_dialog_timing_play_pay_tips);
        mTipsDrawable.setBounds(0, 0, mTipsDrawable.getMinimumWidth(), mTipsDrawable.getMinimumHeight());
        ImageSpan imageSpan = new ImageSpan(mTipsDrawable);
        SpannableString mTipsContent = new SpannableString(" 选择在线观看的用户，您可以在影片开始前15分钟在我的-我的订单-电影票中把在线观看改前为影院观看，补足差价即可，改签限一次。");
        mTipsContent.setSpan(imageSpan, 0, 1, 1);
        mTips.setText(mTipsContent);
        mTips.setVisibility(View.GONE);
        SpannableString mAliContent = new SpannableString("支付宝 " + money + "元购买");
        TypefaceSpan typefaceSpan = new TypefaceSpan(Typeface.DEFAULT_BOLD);
        // Here the bold range ends three characters before the end, which matches 4 plus
        // money.length() because the text after the amount is three characters.
        mAliContent.setSpan(typefaceSpan, 4, mAliContent.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAliPayContent.setText(mAliContent);
        SpannableString mWxContent = new SpannableString("微信 " + money + "元购买");
        mWxContent.setSpan(typefaceSpan, 3, mWxContent.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayWXContent.setText(mWxContent);
        String week = mMovieBean.getWeek();
        String time = mMovieBean.getTime();
        String playTime = mMovieBean.getPlayTime();
        String endPlayTime = mMovieBean.getEndPlayTime();
        if (!TextUtils.isEmpty(name)) {
            mMovieTitle.setText(name);
        }
        StringBuilder mMovieTime = new StringBuilder();
        if (!TextUtils.isEmpty(week)) {
            mMovieTime.append(week + " ");
        }
        if (!TextUtils.isEmpty(time)) {
            mMovieTime.append(time + " ");
        }
        if (!TextUtils.isEmpty(playTime)) {
            mMovieTime.append(playTime);
        }
        if (!TextUtils.isEmpty(endPlayTime)) {
            mMovieTime.append("-" + endPlayTime);
        }
        String languageCategoryName = mMovieBean.getLanguageCategoryName();
        String framesCategoryName = mMovieBean.getFramesCategoryName();
        mMovieTime.append("(" + languageCategoryName + framesCategoryName + ")");
        mTime.setText(mMovieTime);
        //onclick listener
        mClose.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        // In this sheet the pay rows only move the highlight; no OrderCallBack is fired.
        mAliPay.setOnClickListener(v -> {
            mAliPay.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            mPayWX.setBackground(null);
        });
        mPayWX.setOnClickListener(v -> {
            mPayWX.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            mAliPay.setBackground(null);
        });
        mChange.setOnClickListener(l -> {
            showWatchMoviesDateDialog(mCtx, new CallBack() {
                @Override
                public void callBack(int position) {
                    String date = mChangeTimeList.get(position).getDate();
                    mTime.setText(date);
                }
            });
        });
        // Shown before the seat list is bound; the list is filled afterwards and show is called
        // again.
        customDialog.show();
        //show and listener
        RecyclerView mSeatsRecycle = view.findViewById(R.id.determine_order_seats_recycle);
        // A single horizontal row of seats fed by six fixed labels, "1" to "6".
        mSeatsRecycle.setLayoutManager(new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false));
        List<String> mSeatData = new ArrayList<>();
        mSeatData.add("1");
        mSeatData.add("2");
        mSeatData.add("3");
        mSeatData.add("4");
        mSeatData.add("5");
        mSeatData.add("6");
        TimingDetermineOrderDialogAdapter determineOrderAdapter = new TimingDetermineOrderDialogAdapter(mSeatData);
        mSeatsRecycle.setAdapter(determineOrderAdapter);
        // A view holds one click listener, so this replaces the close listener set above with an
        // identical one.
        mClose.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        // Replaces the earlier change listener: this one dismisses the sheet first, then opens the
        // picker, whose callback still writes into this sheet's mTime.
        mChange.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
            showWatchMoviesDateDialog(mCtx, new CallBack() {
                @Override
                public void callBack(int position) {
                    String date = mChangeTimeList.get(position).getDate();
                    mTime.setText(date);
                }
            });
        });
        customDialog.show();

    }

    /**
     * Title later handed to the timed pay sheet when the online style is chosen.
     */
    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * Session later handed to the timed pay sheet; it must be non-null before the online style is
     * tapped.
     */
    public void setmMovieBean(MovieCinemaListBean mMovieBean) {
        this.mMovieBean = mMovieBean;
    }

    /**
     * Supplies the sessions the date picker lists; it must be set before any change-date tap,
     * since the picker iterates it.
     */
    public void setmChangeTimeListTest(List<MovieCinemaListBean> mChangeTimeList) {
        this.mChangeTimeList = mChangeTimeList;
    }

    /**
     * Values match the codes 1 to 3 that the watch-style rows set; it stays -1 until one is
     * tapped.
     */
    public void setWatchStyle(int watchStyle) {
        this.watchStyle = watchStyle;
    }

    public int getWatchStyle() {
        return watchStyle;
    }

    /**
     * Starts at 1 and is reset to 1 whenever the online style is picked.
     */
    public int getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }


    /**
     * 观看方式弹窗
     *
     * @param mCtx
     * @param mPriceDiscount
     * @param mPriceLine
     * @param mPriceOnline
     */
    public void showWatchStyleDialog(Context mCtx, String mPriceDiscount, String mPriceLine, String mPriceOnline) {
        // Watch-style chooser with three rows; each tap records watchStyle and moves the
        // highlight, and only the online row goes on to payment.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_watch_style, null, false);
        mWatchStyleDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        //View and id
        ImageView mClose = view.findViewById(R.id.dialog_watch_style_close);
        FrameLayout mStyleOnline = view.findViewById(R.id.dialog_watch_style_online);
        TextView mOnlineMoney = view.findViewById(R.id.dialog_watch_style_online_money);
        FrameLayout mStyleCinema = view.findViewById(R.id.dialog_watch_style_cinema);
        TextView mCinemaMoney = view.findViewById(R.id.dialog_watch_style_cinema_money);
        FrameLayout mOnlineCinema = view.findViewById(R.id.dialog_watch_style_online_cinema);
        TextView mOnlineCinemaDiscount = view.findViewById(R.id.dialog_watch_style_online_cinema_discount);
        TextView mOnlineCinemaMoney = view.findViewById(R.id.dialog_watch_style_online_cinema_money);
        //init data
        mOnlineMoney.setText(mPriceLine);
        mCinemaMoney.setText(mPriceOnline);
        mOnlineCinemaMoney.setText(mPriceDiscount);
        //onclick listener
        mStyleOnline.setOnClickListener(v -> {
            // Online: style 1, ticket count back to 1, then the timed pay sheet opens on top with
            // the movieName and mMovieBean fields and watchType 1; this chooser stays open.
            watchStyle = 1;
            ticketNumber = 1;
            mStyleOnline.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            mStyleCinema.setBackground(null);
            mOnlineCinema.setBackground(null);
            showTimingPlayPayDialog(mCtx, mPriceLine, movieName, mMovieBean, 1);
        });
        mStyleCinema.setOnClickListener(l -> {
            // The cinema row and the combined row only set the style and highlight and show a
            // toast; no pay sheet opens.
            watchStyle = 2;
            mStyleCinema.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            mStyleOnline.setBackground(null);
            mOnlineCinema.setBackground(null);
            ToastUtils.showLongToast("功能开发中，敬请期待");
        });
        mOnlineCinema.setOnClickListener(l -> {
            // Style 3 uses the second selected background, the same one the PAY_WX rows use.
            watchStyle = 3;
            mStyleCinema.setBackground(null);
            mStyleOnline.setBackground(null);
            mOnlineCinema.setBackground(mCtx.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            ToastUtils.showLongToast("功能开发中，敬请期待");
        });
        mClose.setOnClickListener(l -> {
            if (mWatchStyleDialog != null) {
                mWatchStyleDialog.dismiss();
            }
        });

        mWatchStyleDialog.show();

    }

    /**
     * 问号点击弹窗
     *
     * @param mCtx
     */
    public void showTipsDialog(Context mCtx) {
        // Help sheet; it takes over customDialog, so the close and touch handlers of any dialog
        // stored there before now act on this one.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_tips, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        //view and id
        ImageView mClose = view.findViewById(R.id.dialog_tips_close);
        //on click listener
        mClose.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 版本更新提示弹窗
     *
     * @param mCtx
     * @param versionCode
     */
    public void showVersionUpdate(Context mCtx, int isForceUpdate, String mVersionContent, String versionCode, String url) {
        // Kept in the field so the update button's listener reads it; a later call overwrites it.
        link = url;
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_version_update, null, false);
        // Touch-to-dismiss applies only when isForceUpdate is 0; for any other value a root touch
        // does nothing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    if (isForceUpdate == 0) {
                        customDialog.dismiss();
                    }
                }
                return false;
            }
        });
        // isForceUpdate 1 builds the non-closable variant with outside touch off; any other value
        // builds the closable one. Either way setCancelable(false) below stops the back key from
        // closing it.
        if (isForceUpdate == 1) {
            customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER, false);
            customDialog.setCanceledOnTouchOutside(false);
        } else {
            customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER, true);
        }
        customDialog.setCancelable(false);
        //View and id
        RecyclerView mVersionContentRecycle = view.findViewById(R.id.version_update_content_recycle);
        TextView mVersionDetermine = view.findViewById(R.id.version_update_determine);
        TextView mVersionCode = view.findViewById(R.id.version_update_code);
        ImageView mVersionClose = view.findViewById(R.id.version_update_close);
        TextView mVersionSize = view.findViewById(R.id.version_update_size);
        // A forced update hides the close icon, leaving the update button as the only control that
        // dismisses the dialog.
        if (isForceUpdate == 1) {
            mVersionClose.setVisibility(View.GONE);
        } else {
            mVersionClose.setVisibility(View.VISIBLE);
        }
        mVersionClose.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        //init data
        mVersionCode.setText("最新版本：V" + versionCode);
        List<String> mContentList = new ArrayList<>();
        // Splits the notes on the full-width semicolon into one row each, so "a；b；c" gives three
        // rows; split drops trailing empty pieces, so "a；b；" gives two. mVersionContent must be
        // non-null.
        if (mVersionContent.contains("；")) {
            String[] split = mVersionContent.split("；");
            for (int i = 0; i < split.length; i++) {
                mContentList.add(split[i]);
            }
        } else {
            mContentList.add(mVersionContent);
        }
        VersinUpdateContentAdapter versinUpdateContentAdapter = new VersinUpdateContentAdapter(mContentList);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(mCtx);
        // Scrolling is turned off on this layout manager, so the notes list does not scroll by
        // itself.
        linearLayoutManager.setScrollEnabled(false);
        mVersionContentRecycle.setLayoutManager(linearLayoutManager);
        mVersionContentRecycle.setAdapter(versinUpdateContentAdapter);
        //on click listener

        mVersionDetermine.setOnClickListener(l -> {//立即更新
            // Hands the stored link to DownloadApp with a fixed file name and title, then
            // dismisses, whether the update is forced or not.
            DownloadApp.showDownloadDialog(mCtx, link, "云影院.apk", "云影院");

            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 已是最新版本
     *
     * @param mCtx
     */
    public void showVersionNewestDialog(Context mCtx, String versionName) {
        // Centered notice; both a root touch and the confirm button dismiss it.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_version_newest, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER, true);
        //view and id
        TextView mNewestName = view.findViewById(R.id.newest_version_name);
        TextView mNewestDetermine = view.findViewById(R.id.newest_version_determine);
        //init data
        mNewestName.setText("当前是最新版本" + versionName);

        //listener
        mNewestDetermine.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 确认退出弹窗
     *
     * @param mCtx
     * @param mCallBack
     */
    public void showLoginOutDialog(Context mCtx, CallBack mCallBack) {
        // Confirm reports 0 and then dismisses, while cancel only dismisses; the caller does the
        // real work in its CallBack.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_login_out, null, false);
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER);
        //view and id
        TextView mLoginOutDetermine = view.findViewById(R.id.login_out_determine);
        TextView mLoginOutCancle = view.findViewById(R.id.login_out_cancle);
        //listener
        mLoginOutDetermine.setOnClickListener(l -> {
            if (mCallBack != null) {
                mCallBack.callBack(0);
            }
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        mLoginOutCancle.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 保存图片
     *
     * @param mCtx
     * @param position 保存时回传的位置
     * @param mCallBack
     */
    public void showStillDialog(Context mCtx, int position, CallBack mCallBack) {
        // Bottom sheet that hands the caller's own position back on save, so one handler can serve
        // many images.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_save_picture, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        //view and id
        TextView mStillSave = view.findViewById(R.id.dialog_still_save);
        TextView mLoginOutCancle = view.findViewById(R.id.dialog_still_cancle);
        //listener
        mStillSave.setOnClickListener(l -> {
            if (mCallBack != null) {
                mCallBack.callBack(position);
            }
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        mLoginOutCancle.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 清理缓存弹窗
     *
     * @param mCtx
     */
    public void showClearCacheDialog(Context mCtx, String size) {
        // Reuses the logout layout and overwrites its title and message; size becomes the message
        // text as given.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_login_out, null, false);
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER);
        //view and id
        TextView mLoginOutTitle = view.findViewById(R.id.login_out_title);
        TextView mLoginOutContent = view.findViewById(R.id.login_out_content);
        TextView mLoginOutDetermine = view.findViewById(R.id.login_out_determine);
        TextView mLoginOutCancle = view.findViewById(R.id.login_out_cancle);
        //init data
        mLoginOutTitle.setText("清理缓存");
        mLoginOutContent.setText(size);
        //on click listener
        mLoginOutDetermine.setOnClickListener(l -> {
            // Clears the cache and toasts success without checking a result, then closes.
            CacheUtils.clearCache(mCtx);
            ToastUtils.showLongToast("清理成功");
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        mLoginOutCancle.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 取消订单弹窗
     *
     * @param mCtx
     */
    public void showOrderCancleDialog(Context mCtx, CallBack mCallBack) {
        // Reuses the logout layout; confirm reports 0 but leaves the dialog open, so the caller
        // can close it through getCustomDialog, while cancel only dismisses.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_login_out, null, false);
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER);
        //view and id
        TextView mLoginOutTitle = view.findViewById(R.id.login_out_title);
        TextView mLoginOutContent = view.findViewById(R.id.login_out_content);
        TextView mLoginOutDetermine = view.findViewById(R.id.login_out_determine);
        TextView mLoginOutCancle = view.findViewById(R.id.login_out_cancle);
        //init data
        mLoginOutTitle.setText("取消订单");
        mLoginOutContent.setText("确认要取消该订单吗？");
        //on click listener
        mLoginOutDetermine.setOnClickListener(l -> {
            if (mCallBack != null) {
                mCallBack.callBack(0);
            }
        });
        mLoginOutCancle.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 影片分享功能
     */
    public void showShareDialog(Context mCtx, String movieId, int movieType, String movieName, String movieDescrige, String image, UMShareListener umShareListener) {
        // Share link built from movieId and movieType; this local shadows the link field used by
        // the update dialog.
        String link = "https://share.example/platApi/share.html?id=" + movieId + "&type=" + movieType;
        List<ShareBean> mShareList = new ArrayList<>();
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_share, null, false);
        // Anchored at the right edge, centered vertically.
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.CENTER_VERTICAL | Gravity.RIGHT, false, true);
        //view and id
        RecyclerView mDialogShareRecycle = view.findViewById(R.id.dialog_share_recycle);
        // Four columns, so the six entries below lay out as two rows of four and two.
        mDialogShareRecycle.setLayoutManager(new GridLayoutManager(mCtx, 4));
        mShareList.clear();
        // The first constructor argument is the share type read back on tap: 1 QQ, 2 WEIXIN, 3
        // SINA, 4 WEIXIN_CIRCLE, 5 QZONE and 6 copy link.
        ShareBean shareBeanWX = new ShareBean(2, R.mipmap.icon_share_wechat, "微信");
        mShareList.add(shareBeanWX);
        ShareBean shareBeanWXFriend = new ShareBean(4, R.mipmap.icon_share_friend, "微信朋友圈");
        mShareList.add(shareBeanWXFriend);
        ShareBean shareBeanQQ = new ShareBean(1, R.mipmap.icon_share_qq, "QQ");
        mShareList.add(shareBeanQQ);
        ShareBean shareBeanSINA = new ShareBean(3, R.mipmap.icon_share_sine, "新浪微博");
        mShareList.add(shareBeanSINA);
        ShareBean shareBeanQZON = new ShareBean(5, R.mipmap.icon_share_qzon, "QQ空间");
        mShareList.add(shareBeanQZON);
        ShareBean shareBeanLink = new ShareBean(6, R.mipmap.icon_share_link, "复制链接");
        mShareList.add(shareBeanLink);
        ShareAdapter mShareAdapter = new ShareAdapter(mShareList);
        mDialogShareRecycle.setAdapter(mShareAdapter);
        mShareAdapter.setItemCallBack((type, position) -> {
            // Looks the entry up by adapter position and builds a fresh UMWeb card with title,
            // description and a thumbnail from image on every tap.
            ShareBean shareBean = mShareAdapter.getData().get(position);
            int shareType = shareBean.getShareType();
            UMWeb umWeb = new UMWeb(link);
            umWeb.setDescription(movieDescrige);
            umWeb.setTitle(movieName);
            umWeb.setThumb(new UMImage(mCtx, image));
            // mCtx must be an Activity for the platform branches, since it is cast; type 6 copies
            // the link to the clipboard and shows a toast instead.
            if (shareType == 1) {
                ShareUtil.getInstance().shareWeb((Activity) mCtx, umWeb, SHARE_MEDIA.QQ, umShareListener);
            } else if (shareType == 3) {
                ShareUtil.getInstance().shareWeb((Activity) mCtx, umWeb, SHARE_MEDIA.SINA, umShareListener);
            } else if (shareType == 5) {
                ShareUtil.getInstance().shareWeb((Activity) mCtx, umWeb, SHARE_MEDIA.QZONE, umShareListener);
            } else if (shareType == 2) {
                ShareUtil.getInstance().shareWeb((Activity) mCtx, umWeb, SHARE_MEDIA.WEIXIN, umShareListener);
            } else if (shareType == 4) {
                ShareUtil.getInstance().shareWeb((Activity) mCtx, umWeb, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
            } else if (shareType == 6) {
                ClipboradUtil.getInstance(mCtx).copyToClipboard(link);
                ToastUtils.showLongToast("复制成功");
            }
        });
        customDialog.show();
    }


    /**
     * 截图分享
     *
     * @param mCtx
     * @param file
     */
    public void showShotShareDialog(Context mCtx, Bitmap file, UMShareListener listener) {
        // Screenshot share: the bitmap is sent as an image rather than a web card, and the list
        // has no copy-link entry.
        List<ShareBean> mShareList = new ArrayList<>();
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_share_horizontal, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        // No gravity is passed here; the window is then forced to full screen.
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        WindowManager wm = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        wlp.width = d.getWidth(); // 设置宽度
        window.setAttributes(wlp);
        // Marks the window as an application panel flagged full screen; setLayout then makes both
        // sizes MATCH_PARENT, which overrides the width set just before.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //view and id
        RecyclerView mDialogShareRecycle = view.findViewById(R.id.shot_share_recycle);
        ImageView mShotLeft = view.findViewById(R.id.shot_share_left);
        // A single horizontal row holding the five share entries.
        mDialogShareRecycle.setLayoutManager(new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false));
        mShareList.clear();
        ShareBean shareBeanWX = new ShareBean(2, R.mipmap.icon_share_wechat, "微信");
        mShareList.add(shareBeanWX);
        ShareBean shareBeanWXFriend = new ShareBean(4, R.mipmap.icon_share_friend, "微信朋友圈");
        mShareList.add(shareBeanWXFriend);
        ShareBean shareBeanQQ = new ShareBean(1, R.mipmap.icon_share_qq, "QQ");
        mShareList.add(shareBeanQQ);
        ShareBean shareBeanSINA = new ShareBean(3, R.mipmap.icon_share_sine, "新浪微博");
        mShareList.add(shareBeanSINA);
        ShareBean shareBeanQZON = new ShareBean(5, R.mipmap.icon_share_qzon, "QQ空间");
        mShareList.add(shareBeanQZON);
        ShareAdapter mShareAdapter = new ShareAdapter(mShareList);
        mDialogShareRecycle.setAdapter(mShareAdapter);
        mShareAdapter.setItemCallBack((type, position) -> {
            ShareBean shareBean = mShareAdapter.getData().get(position);
            int shareType = shareBean.getShareType();
            // Each of the five listed types maps to a SHARE_MEDIA; share_media stays null only for
            // a type not in the list.
            SHARE_MEDIA share_media = null;
            if (shareType == 1) {
                share_media = SHARE_MEDIA.QQ;
            } else if (shareType == 3) {
                share_media = SHARE_MEDIA.SINA;
            } else if (shareType == 5) {
                share_media = SHARE_MEDIA.QZONE;
            } else if (shareType == 2) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else if (shareType == 4) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            }
            // The bitmap is wrapped in a new UMImage on each tap and shared through ShareAction on
            // the Activity-cast context.
            UMImage umImage = new UMImage(mCtx, file);//分享内容Bitmap对象
            new ShareAction((Activity) mCtx).setPlatform(share_media).withMedia(umImage).setCallback(listener).share();
        });
        // The left arrow closes the sheet.
        mShotLeft.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 解绑第三方弹窗
     *
     * @param mCtx
     * @param name
     * @param thirdtype
     */
    public void showUnbindThirdDialog(Context mCtx, String name, int thirdtype, CallBack mCallBack) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_unbind_third_platform, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        // Unbind confirmation; the back key cannot close it, but a root touch or cancel still
        // does.
        customDialog = new FullScreenDialog(mCtx, view);
        customDialog.setCancelable(false);
        //view and id
        TextView mLoginOutDetermine = view.findViewById(R.id.unbind_determine);
        TextView mLoginOutCancle = view.findViewById(R.id.unbind_cancle);
        TextView mUnbindTitle = view.findViewById(R.id.unbind_title);
        TextView mUnbindContent = view.findViewById(R.id.unbing_content);
        //init data
        if (thirdtype == 2) {
            mUnbindTitle.setText("确定解除绑定微信吗?");
            mUnbindContent.setText("已绑定微信号：" + name);
        } else if (thirdtype == 3) {
            mUnbindTitle.setText("确定解除绑定QQ吗?");
            mUnbindContent.setText("已绑定QQ号：" + name);
        } else if (thirdtype == 4) {
            mUnbindTitle.setText("确定解除绑定微博吗?");
            mUnbindContent.setText("已绑定微博号：" + name);
        }
        // Confirm reports 0, then dismisses.
        mLoginOutDetermine.setOnClickListener(l -> {
            if (mCallBack != null) {
                mCallBack.callBack(0);
            }
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        mLoginOutCancle.setOnClickListener(l -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 重新付款
     *
     * @param mCtx
     */
    public void showPayAgainDialog(Context mCtx, CallBack callBack) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_layout_pay_again, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return false;
            }
        });
        // Bottom sheet offering the two pay methods again; a root touch dismisses it.
        customDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM, true);
        //view and id
        LinearLayout mPayAli = view.findViewById(R.id.pay_again_ali);
        TextView mPayAliContent = view.findViewById(R.id.pay_again_ali_content);
        LinearLayout mPayWx = view.findViewById(R.id.pay_again_wx);
        TextView mPayWxContent = view.findViewById(R.id.pay_again_wx_content);
        //on click listener
        mPayAli.setOnClickListener(l -> {
            // Reports 2 for the ali row and 1 for the wx row, not the PAY_ALI or PAY_WX codes, and
            // dismisses either way.
            if (callBack != null) {
                callBack.callBack(2);
            }
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        mPayWx.setOnClickListener(l -> {
            if (callBack != null) {
                callBack.callBack(1);
            }
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }


    /**
     * payType codes sent through OrderCallBack by the two cashier sheets: PAY_WX is 100 and
     * PAY_ALI is 101.
     */
    public static final int PAY_WX = 100, PAY_ALI = 101;

    /**
     * Receives cashier taps: watchType is 1 to 3 from the timed sheet or -1 from the free sheet,
     * and payInfo is null from both.
     */
    public interface OrderCallBack {
        void orderCallBack(int watchType, String payInfo, int payType);
    }

    /**
     * One-int reply whose meaning depends on the dialog: a picker index, a fixed 0 on confirm, a
     * saved image position, or a pay-again method code.
     */
    public interface CallBack {
        void callBack(int position);
    }

    /**
     * Review sheet kept in its own field and returned by getmReviewMovieDialog; confirming a score
     * does not dismiss it.
     */
    Dialog mReviewMovieDialog;

    public Dialog getmReviewMovieDialog() {
        return mReviewMovieDialog;
    }

    /**
     * Rating in stars for the open review dialog; reset to 0 when it opens, then set by the rating listener.
     */
    float selectStar = 0f;

    /**
     * 点评弹框
     */
    public void showReviewMovieDialog(Context mCtx, ReviewMovieCallBack callBack) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_review_movie, null, false);
        // Bottom-centered review sheet; it replaces mReviewMovieDialog, which the cancel icon
        // reads when tapped.
        mReviewMovieDialog = new FullScreenDialog(mCtx, R.style.sex_dialog_test, view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, false, true);
        //评论弹框：
        //view and id
        ImageView mCancle = view.findViewById(R.id.review_movie_comment_cancle);//取消
        mCancle.setOnClickListener(l -> {
            if (mReviewMovieDialog != null) {
                mReviewMovieDialog.dismiss();
            }
        });
        TextView mCommentScore = view.findViewById(R.id.review_movie_comment_score);//分数
        TextView mCommentDetermine = view.findViewById(R.id.review_movie_comment_determine);//评论确认按钮
        RatingBar mRatingbar = view.findViewById(R.id.review_movie_ratingbar);
        // One list of five drawables for each star state (empty, half, filled), all handed to the
        // custom RatingBar.
        List<Drawable> mStarEmptyList = new ArrayList<>();
        mStarEmptyList.clear();
        mStarEmptyList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mStarEmptyList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mStarEmptyList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mStarEmptyList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mStarEmptyList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));//空白
        List<Drawable> mStarHalfList = new ArrayList<>();
        mStarHalfList.clear();
        mStarHalfList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mStarHalfList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mStarHalfList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mStarHalfList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mStarHalfList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));//半个
        List<Drawable> mStarFillList = new ArrayList<>();
        mStarFillList.clear();
        mStarFillList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mStarFillList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mStarFillList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mStarFillList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mStarFillList.add(mCtx.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));//填充
        mRatingbar.setStartEmptyDrawables(mStarEmptyList);
        mRatingbar.setStarHalfDrawables(mStarHalfList);
        mRatingbar.setStarFillDrawables(mStarFillList);
        //init data
        mRatingbar.setStar(0f);
        selectStar = 0f;
        //listener
        mRatingbar.setOnRatingChangeListener(ratingCount -> {
            // Scores are shown on a ten-point scale: 3.5 stars display as "7.0分", because the
            // doubled float is concatenated and keeps one decimal.
            selectStar = ratingCount;
            String count = ratingCount * 2 + "分";
            mCommentScore.setText(count);
            mCommentScore.setTextColor(mCtx.getResources().getColor(R.color.color_fff06950));
        });

        //点击确认评论
        mCommentDetermine.setOnClickListener(l -> {
            // A zero rating blocks submission with a toast; otherwise the doubled score, for
            // example 7.0, goes to the callback and the sheet stays open.
            if (selectStar == 0f) {
                ToastUtils.showShortToast("请先评分");
                return;
            }
            if (callBack != null) {
                callBack.onCallBack(selectStar * 2);
            }
        });
        mReviewMovieDialog.show();
    }

    /**
     * Receives the score already doubled to the ten-point scale.
     */
    public interface ReviewMovieCallBack {
        void onCallBack(float score);
    }


}
