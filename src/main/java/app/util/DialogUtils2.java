/*
 * Builds and shows the app's dialogs from one lazily created singleton: confirmations (logout,
 * cancel order, clear cache, unbind, a generic confirm), share sheets that send through the Umeng
 * social share library, a star-rating review sheet, version-update prompts, a watch-style chooser
 * and two payment sheets with countdowns. Each show method inflates a layout, wraps it in a
 * dialog, wires click handlers that report back through small listener interfaces, then shows it.
 * Most show methods store their dialog in the shared `dialog` field, so each call replaces the
 * previous reference. Payment state (cinema list, selected cinema, price, change mode, pay
 * listener) is set through setters beforehand and read when the watch-style and timing-pay sheets
 * are built.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConstants;
import app.core.UserSession;
import app.update.ApkDownloader;
import app.update.DownloadHelper;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.activity.LoginActivity;
import com.tortevio.adapter.SeatListAdapter;
import com.tortevio.adapter.ShareAdapter;
import com.tortevio.adapter.VersinUpdateContentAdapter;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.entity.ShareBean;
import com.tortevio.enums.MovieValidType;
import com.tortevio.enums.MovieWatchType;
import com.tortevio.utils.ClipboradUtil;
import com.tortevio.widght.AutoSizeTextView;
import com.tortevio.widght.FullScreenDialog;
import com.tortevio.widght.RatingBar;
import com.tortevio.widght.pickerview.builder.OptionsPickerBuilder;
import com.tortevio.widght.pickerview.view.OptionsPickerView;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DialogUtils2 {
    public final String TAG = DialogUtils2.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public volatile static DialogUtils2 instance;
    /**
     * `dialog` is reassigned by most show methods, and their handlers read the field when clicked
     * or touched, so they act on whichever dialog it holds at that moment. The other four fields
     * each belong to one sheet and are exposed through getters.
     */
    public Dialog dialog, freePayDialog = null, timingPayDialog = null, reviewDialog, watchStyleDialog;
    public Dialog confirmDialog;
    public OptionsPickerView pickerView;

    /**
     * A value of 1 switches showTimingPayDialog to the ticket-change layout and title; any other
     * value gives the purchase layout.
     */
    public int changeMode = 0;
    /**
     * Called by both payment sheets when a pay tile is tapped, but only after checkLogin has
     * passed.
     */
    public PayListener payListener;//支付回调
    /**
     * Passed as the showing by the watch-style dialog, both to showTimingPayDialog and to
     * cinemaSelectListener.
     */
    public MovieCinemaListBean selectedCinema = null;
    /**
     * The online tile of the watch-style dialog passes this as the name argument of
     * showTimingPayDialog, so it is what fills that sheet's title text.
     */
    public String price = "";
    /**
     * Set by showVersionUpdateDialog and read when its update button is tapped, so a later call
     * changes the URL used by an earlier dialog's button.
     */
    public String downloadUrl = "";
    /**
     * Candidate showings for the showtime picker; null or empty hides the change button in
     * showTimingPayDialog.
     */
    public List<MovieCinemaListBean> cinemaList = null;
    /**
     * Seeded from watchTime by showFreePayDialog and advanced by 1000 ms on each countdown tick; a
     * value of -1 stops those updates.
     */
    public volatile long currentWatchTime;
    /**
     * watchStyle is -1 until a tile is tapped in the watch-style dialog (1 online, 2 cinema, 3
     * both); only the online tile also sets watchType, to 1.
     */
    public int watchStyle = -1, watchType = 1;
    public CinemaSelectListener cinemaSelectListener;
    /**
     * Star count from the review rating bar; it is reset to 0 each time the review dialog opens
     * and doubled before being reported.
     */
    public float score = 0f;

    //微信支付
    public static final int PAY_TYPE_WECHAT = 100;
    //支付宝支付
    public static final int PAY_TYPE_ALIPAY = 101;

    /**
     * Double-checked locking: the unsynchronised null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from both creating one.
     */
    public static DialogUtils2 getInstance() {
        if (instance == null) {
            synchronized (DialogUtils2.class) {
                if (instance == null) {
                    instance = new DialogUtils2();
                }
            }
        }
        return instance;
    }

    /**
     * Shows a one-column picker of showings and reports the chosen position through indexListener.
     * Each label is "week time start-end", with the start reduced to HH:mm, and the label is also
     * written back into the bean via setDate so the caller can display the chosen bean's text.
     * Null context or an empty list shows nothing.
     */
    private void showPlayTimePicker(Context context, List<MovieCinemaListBean> list, IndexListener indexListener) {
        if (context == null) {
            return;
        }

        if(list == null || list.isEmpty()){
            return;
        }

        List<String> listDate = new ArrayList<>();
        for(MovieCinemaListBean cinemaListBean : list){
            // Null entries get no label, so picker positions line up with list positions only when
            // the list has no nulls; the list built by showTimingPayDialog skips nulls.
            if(cinemaListBean == null){
                continue;
            }

            StringBuffer sb = new StringBuffer();
            String startPlayTime = "";
            String exactDateStr = cinemaListBean.getPlayTime();
            // A play time that parses with the full date-time pattern is shortened to its hour and
            // minute, e.g. 19:30; if parsing fails, the raw string is kept.
            if (!StringUtils.isEmptyOrNullString(exactDateStr)) {
                startPlayTime = exactDateStr;
                SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    java.util.Date date = formatter0.parse(exactDateStr);
                    SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
                    startPlayTime = formatter1.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // String concatenation turns a null week, time or end time into the text "null" within
            // the label.
            sb.append(cinemaListBean.getWeek()+" "+cinemaListBean.getTime()+" "+startPlayTime+"-"+cinemaListBean.getEndPlayTime());


            listDate.add(sb.toString());
            // Mutates the caller's bean; the showtime-change callback in showTimingPayDialog reads
            // this value back with getDate.
            cinemaListBean.setDate(sb.toString());
        }



        //条件选择器
        pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // options1 is the selected row of the single column; it is both the index into
            // listDate and the index handed to indexListener.
            Log.i(TAG, "onOptionsSelect: options："+listDate.get(options1));
            if(indexListener != null){
                indexListener.onIndexSelected(options1);
            }
        }).setTitleText("观影日期")
                .setContentTextSize(15)
                .setDividerColor(context.getResources().getColor(R.color.color_69DCDBDC))
                .setSelectOptions(0, 1)
                .setBgColor(Color.TRANSPARENT)
                .setTitleBgColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setTitleColor(context.getResources().getColor(R.color.color_ff242f45))
                .setCancelColor(context.getResources().getColor(R.color.color_ffb2b5bc))
                .setSubmitColor(context.getResources().getColor(R.color.color_fff06950))
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(4.0f)//设置两横线之间的间隔倍数
                .isRestoreItem(true)
                .isCenterLabel(true)
                .setLabels(" "," ","区")
                .isDialog(true)
                .setOutSideColor(Color.TRANSPARENT)
                .setOptionsSelectChangeListener((options1, options2, options3) ->
                        Log.i(TAG, "onOptionsSelectChanged: options1:"+options1+";options2:"+options2+";options3:"+options3))
                .build();
        // A single list gives a one-column picker, so options2 and options3 are not meaningful
        // here.
        pickerView.setPicker(listDate);
        pickerView.show();
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Confirm reports index 0 to the caller and then closes; cancel only closes.
     */
    public void showLogoutDialog(Context context, IndexListener indexListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_out, null, false);
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER);
        TextView tv_determine = (TextView) view.findViewById(R.id.login_out_determine);
        TextView tv_cancle = (TextView) view.findViewById(R.id.login_out_cancle);

        tv_determine.setOnClickListener(v -> {
            if (indexListener != null) {
                indexListener.onIndexSelected(0);
            }
            if (dialog != null)
                dialog.dismiss();
        });

        tv_cancle.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 取消订单
     */
    public void showCancelOrderDialog(Context context, IndexListener indexListener) {
        // Reuses the logout layout with a new title and text. The confirm button only reports
        // index 0 and does not close the dialog, so closing is left to the caller (getCommonDialog
        // returns it) or the cancel button.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_out, null, false);
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER);
        TextView title = view.findViewById(R.id.login_out_title);
        TextView tv_content = (TextView) view.findViewById(R.id.login_out_content);
        TextView tv_determine = (TextView) view.findViewById(R.id.login_out_determine);
        TextView tv_cancle = (TextView) view.findViewById(R.id.login_out_cancle);
        title.setText("取消订单");
        tv_content.setText("确认要取消该订单吗？");
        tv_determine.setOnClickListener(v -> {
            if (indexListener != null) {
                indexListener.onIndexSelected(0);
            }

        });
        tv_cancle.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 再次支付
     */
    public void showPayAgainDialog(Context context, IndexListener indexListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_pay_again, null, false);
        // The root view's touch listener runs only for touches that no child consumes, such as the
        // empty backdrop, and closes the dialog there; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener((v, event) -> {
            if (dialog != null)
                dialog.dismiss();
            return false;
        });
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.BOTTOM, true);
        LinearLayout ll_pay_again_ali = (LinearLayout) view.findViewById(R.id.pay_again_ali);
        TextView tv_pay_again_ali_content = (TextView) view.findViewById(R.id.pay_again_ali_content);
        LinearLayout ll_pay_again_wx = (LinearLayout) view.findViewById(R.id.pay_again_wx);
        TextView tv_pay_again_wx_content = (TextView) view.findViewById(R.id.pay_again_wx_content);

        ll_pay_again_ali.setOnClickListener(v -> {
            if (indexListener != null) {
                // Alipay reports index 2 and WeChat reports index 1, then the sheet closes.
                indexListener.onIndexSelected(2);
            }
            if (dialog != null)
                dialog.dismiss();
        });

        ll_pay_again_wx.setOnClickListener(v -> {
            if (indexListener != null) {
                indexListener.onIndexSelected(1);
            }
            if (dialog != null)
                dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 电影评论
     */
    public void showReviewDialog(Context context, ScoreListener scoreListener) {
        // Review sheet: the rating bar updates `score` and the label as stars change, and the
        // submit button reports the score on a ten-point scale.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_review_movie, null, false);
        reviewDialog = new FullScreenDialog(context, R.style.sex_dialog_test, view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, false, true);

        ImageView szcomments_close = view.findViewById(R.id.review_movie_comment_cancle);
        szcomments_close.setOnClickListener(v -> {
            if (reviewDialog != null)
                reviewDialog.dismiss();
        });
        TextView tvScore = view.findViewById(R.id.review_movie_comment_score);
        TextView tvDetermine = view.findViewById(R.id.review_movie_comment_determine);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.review_movie_ratingbar);

        // Five drawables per list, one for each star, for the empty, half and full states; all
        // five in a list are the same image.
        List<Drawable> mEmptyList = new ArrayList<>();
        mEmptyList.clear();
        mEmptyList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mEmptyList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mEmptyList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mEmptyList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        mEmptyList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_empty_horization));
        List<Drawable> mHalfList = new ArrayList<>();
        mHalfList.clear();
        mHalfList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mHalfList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mHalfList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mHalfList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        mHalfList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_half_horization));
        List<Drawable> mList = new ArrayList<>();
        mList.clear();
        mList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));
        mList.add(context.getResources().getDrawable(R.mipmap.icon_star_comment_fill_horization));

        ratingBar.setStartEmptyDrawables(mEmptyList);
        ratingBar.setStarHalfDrawables(mHalfList);
        ratingBar.setStarFillDrawables(mList);
        // Both the bar and the shared score are reset, because the singleton would otherwise carry
        // the last review's score into a new dialog.
        ratingBar.setStar(0);
        score = 0f;
        ratingBar.setOnRatingChangeListener(ratingCount -> {
            score = ratingCount;
            // The label shows double the star count, so 3.5 stars reads as 7 points.
            tvScore.setText(ratingCount * 2 + "分");
            tvScore.setTextColor(context.getResources().getColor(R.color.color_fff06950));
        });
        tvDetermine.setOnClickListener(v -> {
            // Zero means the user has not rated yet: a toast asks for a rating and the sheet stays
            // open. Submit never closes the sheet itself.
            if (this.score == 0) {
                ToastUtils.showShortToast("请先评分");
                return;
            }
            if (scoreListener != null) {
                // Reported doubled, on the same scale as the label: 4 stars is sent as 8.
                scoreListener.onScoreChanged(this.score * 2);
            }

        });

        reviewDialog.show();
    }

    /**
     * 分享
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showShareDialog(Context context, String id, int movieType, String movieTitle, String message,
                                String imgUrl, boolean cancelable, UMShareListener shareListener) {
        // Builds the link that is shared or copied, carrying the id and movie type as query
        // parameters.
        String url = "https://share.example/h5/share.html?id=" + id + "&type=" + movieType;

        LogUtil.debug("###### DialogUtils_shareDialog  showShareDialog_movieId: "+id+", movieType: "+movieType+", movieName: "+movieTitle
        +", shareLink: "+url);

        List<ShareBean> mList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null, false);

        // `cancelable` is passed straight to the dialog, so the caller decides whether back or an
        // outside tap may close the share sheet.
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER_VERTICAL | Gravity.RIGHT, false,
                cancelable);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.dialog_share_recycle);
        rv.setLayoutManager(new GridLayoutManager(context, 4));

        mList.clear();
        // Share type codes: 2 WeChat chat, 4 WeChat Moments, 3 Weibo, 6 copy link. The handler
        // also maps 1 to QQ and 5 to Qzone, but no tile here carries those codes.
        mList.add(new ShareBean(2, R.mipmap.icon_share_wechat, "微信"));
        mList.add(new ShareBean(4, R.mipmap.icon_share_friend, "微信朋友圈"));
        mList.add(new ShareBean(3, R.mipmap.icon_share_sine, "新浪微博"));
        mList.add(new ShareBean(6, R.mipmap.icon_share_link, "复制链接"));

        ShareAdapter adapter = new ShareAdapter(mList);

        rv.setAdapter(adapter);
        adapter.setItemCallBack(new ShareAdapter.ItemCallBack() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped tile's type is read back from the adapter's data by position, so tile
                // order and type do not need to match.
                int type = ((ShareBean) adapter.getData().get(position)).getShareType();
                UMWeb uMWeb = new UMWeb(url);
                uMWeb.setDescription(message);
                uMWeb.setTitle(movieTitle);
                uMWeb.setThumb(new UMImage(context, imgUrl));
                if (type == 1) {
                    // The context is cast to Activity, so the caller must pass an Activity or the
                    // tap throws ClassCastException.
                    ShareUtil.getInstance().shareWeb((Activity) context, uMWeb, SHARE_MEDIA.QQ, shareListener);
                } else if (type == 3) {
                    ShareUtil.getInstance().shareWeb((Activity) context, uMWeb, SHARE_MEDIA.SINA, shareListener);
                } else if (type == 5) {
                    ShareUtil.getInstance().shareWeb((Activity) context, uMWeb, SHARE_MEDIA.QZONE, shareListener);
                } else if (type == 2) {
                    ShareUtil.getInstance().shareWeb((Activity) context, uMWeb, SHARE_MEDIA.WEIXIN, shareListener);
                } else if (type == 4) {
                    ShareUtil.getInstance().shareWeb((Activity) context, uMWeb, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                } else if (type == 6) {
                    // Copy-link shares nothing; it puts the same URL on the clipboard and confirms
                    // with a toast.
                    ClipboradUtil.getInstance(context).copyToClipboard(url);
                    ToastUtils.showLongToast("复制成功");
                }
            }
        });

        dialog.show();
    }

    /**
     * 横屏分享
     */
    public void showHorizontalShareDialog(Context context, Bitmap bitmap, UMShareListener shareListener) {
        // Landscape share sheet that sends the given bitmap as an image, not a web link; tiles
        // scroll horizontally and the left image closes the sheet.
        List<ShareBean> list = new ArrayList<>();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_horizontal, null, false);

        view.setOnTouchListener((v, event) -> {
            if (dialog != null)
                dialog.dismiss();
            return false;
        });
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view);

        // The window is stretched to full width and full height, raised to an application panel
        // and given the fullscreen flag so the status bar is hidden while the sheet is up.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.shot_share_recycle);
        ImageView imageView = (ImageView) view.findViewById(R.id.shot_share_left);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(manager);

        list.clear();
        list.add(new ShareBean(2, R.mipmap.icon_share_wechat, "微信"));
        list.add(new ShareBean(4, R.mipmap.icon_share_friend, "微信朋友圈"));
        list.add(new ShareBean(3, R.mipmap.icon_share_sine, "新浪微博"));

        ShareAdapter adapter = new ShareAdapter(list);

        rv.setAdapter(adapter);
        adapter.setItemCallBack(new ShareAdapter.ItemCallBack() {

            @Override
            public void onItemClick(View view, int position) {

                int type = ((ShareBean) adapter.getData().get(position)).getShareType();
                // Only types 2, 4 and 3 are listed here, so share_media is always set for these
                // tiles; any other code would leave it null.
                SHARE_MEDIA share_media = null;
                if (type == 1) {
                    share_media = SHARE_MEDIA.QQ;
                } else if (type == 3) {

                    share_media = SHARE_MEDIA.SINA;
                } else if (type == 5) {
                    share_media = SHARE_MEDIA.QZONE;
                } else if (type == 2) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if (type == 4) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }

                UMImage uMImage = new UMImage(context, bitmap);
                // Shares the bitmap as an image through the library's ShareAction; as in
                // showShareDialog, the context must be an Activity.
                new ShareAction((Activity) context)
                        .setPlatform(share_media)
                        .withMedia(uMImage)
                        .setCallback(shareListener).share();

            }
        });

        imageView.setOnClickListener(v -> {

            if (dialog != null) {
                dialog.dismiss();
            }

        });

        dialog.show();

    }

    /**
     * 保存图片
     */
    public void showSavePictureDialog(Context context, int id, IndexListener indexListener) {
        // Bottom sheet with save and cancel: save passes the caller's own id back to indexListener
        // so one listener can tell requests apart; both buttons close the sheet.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_picture, null, false);
        view.setOnTouchListener((v, event) -> {
            if (dialog != null)
                dialog.dismiss();
            return false;
        });
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        TextView future_dialog_cwxxcha = view.findViewById(R.id.dialog_still_save);
        TextView future_dialog_bc = view.findViewById(R.id.dialog_still_cancle);

        future_dialog_cwxxcha.setOnClickListener(v -> {
            if (indexListener != null) {
                indexListener.onIndexSelected(id);
            }
            if (dialog != null)
                dialog.dismiss();

        });

        future_dialog_bc.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();

        });

        dialog.show();

    }

    /**
     * 定时支付
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void showTimingPayDialog(Context context, String money, String name, MovieCinemaListBean payBean, int watchType, boolean islook) {
        // Ticket payment sheet for one showing: shows cinema, hall, seats, an optional pay
        // countdown, price lines, the show time and language line, and WeChat/Alipay tiles. The
        // showing is held in an AtomicReference so the showtime picker can swap it and later pay
        // taps send the swapped one. The countdown is cancelled when the sheet is dismissed or
        // cancelled.
        LogUtil.debug("###### DialogUtils_showTimingPlayPayDialog money: "+money+", name: "+name+", watchType: "+watchType
        +", cinemaListBean: "+payBean);

        if(payBean == null){
            return;
        }

        // A mutable holder that lambdas can capture: the picker callback replaces the bean and
        // both pay handlers read the current one when tapped.
        AtomicReference<MovieCinemaListBean> cinemaListBean = new AtomicReference<>(payBean);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timing_pay, null, false);
        timingPayDialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        View llCinemaInfoPanel = view.findViewById(R.id.ll_movie_cinema_info_panel);

        AutoSizeTextView tvMovieCinema = view.findViewById(R.id.tv_movie_cinema);
        AutoSizeTextView tvMovieHall = view.findViewById(R.id.tv_movie_hall);
        ImageView timing_pay_x = view.findViewById(R.id.dialog_timing_pay_close);
        TextView timing_pay_change = view.findViewById(R.id.dialog_timing_pay_movie_change);

        boolean hasCinemaList = cinemaList != null && !cinemaList.isEmpty();
        // The change-showing button appears only for online watching (watchType as a string equal
        // to the ONLINE type), with a non-empty cinemaList and islook true; the filter further
        // down may still hide it.
        timing_pay_change.setVisibility(String.valueOf(watchType).equals(MovieWatchType.ONLINE.type)
                && hasCinemaList && islook ? View.VISIBLE : View.GONE);

        TextView tv_pay_time = view.findViewById(R.id.dialog_timing_pay_movie_time);
        TextView tv_pay_title = view.findViewById(R.id.dialog_timing_pay_movie_title);
        TextView tv_pay_tips = view.findViewById(R.id.dialog_timing_pay_tips);
        LinearLayout ll_pay_wx_layout = view.findViewById(R.id.dialog_timing_pay_wx);
        TextView pay_wx_content = view.findViewById(R.id.dialog_timing_pay_wx_content);
        LinearLayout ll_pay_alipay_layout = view.findViewById(R.id.dialog_timing_pay_zhifubao);
        TextView pay_alipay_content = view.findViewById(R.id.dialog_timing_pay_zhifubao_content);
        TextView timing_pay_title = view.findViewById(R.id.dialog_timing_pay_title);

        View payView = view.findViewById(R.id.dialog_timing_pay_view);
        FrameLayout llPayTime = view.findViewById(R.id.dialog_timing_pay_movie_money);
        LinearLayout llPayPricePanel = view.findViewById(R.id.ll_pay_price_panel);
        TextView tvTimeCount = view.findViewById(R.id.time_count);
        RecyclerView checkedSeatRv = view.findViewById(R.id.checkedSeatRv);

        boolean hasCinemaInfo = false;
        // Cinema and hall lines appear only when their text is non-empty, and the whole panel is
        // hidden when both are empty.
        if (!StringUtils.isEmptyOrNullString(cinemaListBean.get().getCinemaInfo())) {
            tvMovieCinema.setVisibility(View.VISIBLE);
            tvMovieCinema.setText(cinemaListBean.get().getCinemaInfo());
            hasCinemaInfo = true;
        }

        if (!StringUtils.isEmptyOrNullString(cinemaListBean.get().getMovieHall())) {
            tvMovieHall.setVisibility(View.VISIBLE);
            tvMovieHall.setText(cinemaListBean.get().getMovieHall());
            hasCinemaInfo = true;
        }
        llCinemaInfoPanel.setVisibility(hasCinemaInfo?View.VISIBLE:View.GONE);

        //座位信息
        String seatStr = cinemaListBean.get().getSeat();
        if (!StringUtils.isEmptyOrNullString(seatStr)) {
            SeatListAdapter adapter = new SeatListAdapter();
            checkedSeatRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            checkedSeatRv.setAdapter(adapter);
            String[] seats;
            // Seats arrive as one string separated by "|": "a|b" becomes two seat entries, and a
            // string with no pipe becomes one entry.
            if (seatStr.contains("|")) {
                seats = seatStr.split("\\|");
            } else {
                seats = new String[]{seatStr};
            }

            adapter.setSeats(seats);
            checkedSeatRv.setVisibility(View.VISIBLE);
        }

        PayCountdown payCountdown = null;
        // getPaidTime is taken as seconds and multiplied to milliseconds: 900 gives 900000 ms, and
        // the first tick shows 15:00. With zero or less, no countdown runs and its label stays
        // hidden.
        if (cinemaListBean.get() != null && cinemaListBean.get().getPaidTime() > 0) {
            tvTimeCount.setVisibility(View.VISIBLE);
            long time = 1000L * cinemaListBean.get().getPaidTime();

            TickListener tickListener = new TickListener() {
                @Override
                public void finish() {
                    if (timingPayDialog != null) {
                        timingPayDialog.dismiss();
                    }
                }

                @Override
                public void onTick2(String value) {
                    tvTimeCount.setText(value);
                }
            };
            payCountdown = new PayCountdown(time, 1000, tickListener);
            payCountdown.start();
        }

        double fares = cinemaListBean.get().getFares();
        int ticketCount = cinemaListBean.get().getTicketCount();
        TextView tvMoneyNumber = view.findViewById(R.id.dialog_timing_pay_money_number);
        // Unit price is shown formatted; the order total is ticketCount times fares, e.g. 2
        // tickets at 35.5 gives 71.0 before formatting, and the count itself goes into the
        // old-order field.
        tvMoneyNumber.setText("¥"+PriceFormatter.format(fares+""));
        FrameLayout llOldOrderPanel = view.findViewById(R.id.dialog_timing_pay_old_order);
        TextView tvOldOrderMoney = view.findViewById(R.id.dialog_timing_pay_old_order_money);
        tvOldOrderMoney.setText(ticketCount+"");
        FrameLayout llOrderPanel = view.findViewById(R.id.dialog_timing_pay_order);
        TextView tvOrderMoney = view.findViewById(R.id.dialog_timing_pay_order_money);
        tvOrderMoney.setText("¥"+PriceFormatter.format(ticketCount*fares+""));
        FrameLayout llTipsPanel = view.findViewById(R.id.dialog_timing_pay_tips_bottom);
        TextView tvTips = view.findViewById(R.id.dialog_timing_pay_tip_bottom);
        String buyOrChange;//购买、改签
        // Change mode hides the top tip and shows the bottom notice panel, whose text has three
        // characters coloured, ending three characters before the end of the string.
        if(changeMode == 1){//改签
            tv_pay_tips.setVisibility(View.GONE);
            llTipsPanel.setVisibility(View.VISIBLE);
            buyOrChange = "改签";

            SpannableString span = new SpannableString("购票须知：下单即代表你同意《中国…");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fff06950));
            span.setSpan(colorSpan, span.length()-6, span.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTips.setText(span);
        }else{
            // Purchase mode reveals the pay view, time, old-order and order panels that change
            // mode leaves as the layout set them.
            payView.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            llOldOrderPanel.setVisibility(View.VISIBLE);
            llOrderPanel.setVisibility(View.VISIBLE);
            buyOrChange = "购买";
            llTipsPanel.setVisibility(View.GONE);
        }

        llPayPricePanel.setVisibility(View.VISIBLE);
        // The title names the flow (buy or change) and the watch type; the ONLINE type also hides
        // the price panel shown just above.
        MovieWatchType type = MovieWatchType.getType(String.valueOf(watchType));
        switch (type){
            case ONLINE:
                llPayPricePanel.setVisibility(View.GONE);
                timing_pay_title.setText("正在"+buyOrChange+"影片（定时在线观看）");
                break;
            case OFFLINE:
                timing_pay_title.setText("正在"+buyOrChange+"影片（影院观看）");
                break;
            case ONLINE_OR_OFFLINE:
                timing_pay_title.setText("正在"+buyOrChange+"影片（在线"+" + 影院）");
                break;
            default:
                break;
        }

        Drawable d = context.getResources().getDrawable(R.mipmap.icon_dialog_timing_play_pay_tips);
        // An ImageSpan draws its drawable within the drawable's bounds, so they are set to its
        // intrinsic minimum size; unset bounds are empty and draw nothing.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());//设置要显示的图片大小
        //创建一个ImageSpan对象
        ImageSpan span = new ImageSpan(d);

        SpannableString spannableString = new SpannableString(" 选择在线观看的用户，您可以在影片开始前15分钟在我的-我的订单-电影票中把在线观看改为影院观看，补足差价即可，改签限一次。");
        // The leading space of the tip text is the single character replaced by the icon.
        spannableString.setSpan(span, 0, 1, 1);
        tv_pay_tips.setText(spannableString);
        tv_pay_tips.setVisibility(View.GONE);

        //微信
        pay_wx_content.setText(money);
        //支付宝
        pay_alipay_content.setText(money);

        String week = cinemaListBean.get().getWeek();
        String time = cinemaListBean.get().getTime();
        String playTime = cinemaListBean.get().getPlayTime();
        String endPlayTime = cinemaListBean.get().getEndPlayTime();

        if (!StringUtils.isEmptyOrNullString(name)) {
            tv_pay_title.setText(name);
        }

        // Show-time line: "week time HH:mm-end", skipping empty parts, followed by "(language |
        // node)" when either is present.
        StringBuffer sb = new StringBuffer();
        String startPlayTime = "";

        if (!StringUtils.isEmptyOrNullString(week)) {
            sb.append(week+" ");
        }

        if (!StringUtils.isEmptyOrNullString(time)) {
            sb.append(time+" ");
        }

        // Same parse as the picker; here a failed parse appends the raw play time so the line is
        // never missing its start.
        if(!StringUtils.isEmptyOrNullString(playTime)){
            SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                java.util.Date date = formatter0.parse(playTime);
                SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
                startPlayTime = formatter1.format(date);
                sb.append(startPlayTime);
            } catch (ParseException e) {
                e.printStackTrace();
                sb.append(playTime);
            }
        }

        if (!StringUtils.isEmptyOrNullString(endPlayTime)) {
            sb.append("-"+endPlayTime);
        }

        StringBuffer other = new StringBuffer();

        String language = cinemaListBean.get().getAllMovieLanguage();
        String node = cinemaListBean.get().getAllMovieNode();
        // The separator is added only when a node exists, so a language alone gives "(L)" and both
        // give "(L | N)".
        if (!StringUtils.isEmptyOrNullString(language) || !StringUtils.isEmptyOrNullString(node)) {
            other.append("(");
            other.append(StringUtils.emptyIfBlank(language));

            if (!StringUtils.isEmptyOrNullString(node)) {
                other.append(" | ");
            }
            other.append(StringUtils.emptyIfBlank(node));
            other.append(")");

            sb.append(other);
        }

        tv_pay_time.setText(sb);

        timing_pay_x.setOnClickListener(v -> {

            if (timingPayDialog != null) {
                timingPayDialog.dismiss();
            }

        });

        //支付宝支付
        ll_pay_alipay_layout.setOnClickListener(v -> {
            // If the user is not logged in, checkLogin opens the login screen and the tap is
            // dropped without marking the tile or notifying payListener.
            if (!checkLogin(context, true)){
                return;
            }
            ll_pay_alipay_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            ll_pay_wx_layout.setBackground(null);
            if (payListener != null) {
                // Sends the current showing from the holder, which may differ from payBean after a
                // showtime change; payWay is always null here.
                payListener.onPayChosen(watchType, null, PAY_TYPE_ALIPAY, cinemaListBean.get());
            }

        });

        //微信支付
        ll_pay_wx_layout.setOnClickListener(v -> {
            if (!checkLogin(context, true)){
                return;
            }
            ll_pay_wx_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            ll_pay_alipay_layout.setBackground(null);
            if (payListener != null) {
                payListener.onPayChosen(watchType, null, PAY_TYPE_WECHAT, cinemaListBean.get());
            }

        });

        int currentId = cinemaListBean.get() == null ? -1 : cinemaListBean.get().getId();
        List<MovieCinemaListBean> listBeans = new ArrayList<>();
        if(cinemaList != null && !cinemaList.isEmpty()){
            for(MovieCinemaListBean movieCinemaListBean : cinemaList){
                if(movieCinemaListBean == null){
                    continue;
                }

                String cinemaWatchType = movieCinemaListBean.getWatchType();
                LogUtil.debug("####### DialogUtils   watchType: "+watchType+", cinemaWatchType: "+cinemaWatchType+"，cid："+currentId+"，cid_getId: "+
                        movieCinemaListBean.getId());
                // Keeps showings that allow both watch types, or whose watch type equals this
                // sheet's watchType as a string.
                if(MovieWatchType.ONLINE_OR_OFFLINE.type.equals(cinemaWatchType)
                        || String.valueOf(watchType).equals(cinemaWatchType)){
                    listBeans.add(movieCinemaListBean);
                }
            }
        }

        // && binds tighter than ||: hide the change button when there are no alternatives, or when
        // the only one has the current showing's id.
        if (listBeans.isEmpty() || listBeans.size() == 1 && listBeans.get(0).getId() == cinemaListBean.get().getId()) {
            timing_pay_change.setVisibility(View.GONE);
        }

        final TextView[] tv_pay_time2 = {tv_pay_time};
        timing_pay_change.setOnClickListener(v -> {

            // After a pick, the chosen bean becomes the current showing and the time line shows
            // the label that showPlayTimePicker stored with setDate.
            showPlayTimePicker(context, listBeans, index -> {
                if(listBeans == null || listBeans.isEmpty() || index >= listBeans.size()){
                    return;
                }
                cinemaListBean.set(listBeans.get(index));
                if (cinemaListBean.get() != null) {
                    tv_pay_time2[0].setText(cinemaListBean.get().getDate());
                }
            });
        });

        // Opens the tips sheet, which is stored in the shared `dialog` field, so getCommonDialog
        // then returns it.
        llTipsPanel.setOnClickListener(v -> {
            showTipsDialog(context);
        });

        PayCountdown finalPayCountdown1 = payCountdown;
        // The countdown is cancelled on both dismiss and cancel so it stops updating the label
        // once the sheet is gone.
        timingPayDialog.setOnDismissListener(dialog -> {
            if (finalPayCountdown1 != null) {
                finalPayCountdown1.cancel();
            }
        });

        PayCountdown finalPayCountdown2 = payCountdown;
        timingPayDialog.setOnCancelListener(dialog -> {
            if (finalPayCountdown2 != null) {
                finalPayCountdown2.cancel();
            }
        });
        timingPayDialog.show();

    }

    /**
     * Reports the session's login state; when logged out and jumpToLogin is true it also starts
     * the login screen before returning false.
     */
    private boolean checkLogin(Context context, boolean jumpToLogin) {
        boolean hasLogined = UserSession.getInstance().isLoggedIn();
        if(!hasLogined && jumpToLogin){
            LoginActivity.launch(context, LoginActivity.class);
        }
        return hasLogined;
    }

    /**
     * 提示说明
     */
    public void showTipsDialog(Context context) {
        // Bottom tips sheet that closes from its close icon or from a backdrop touch.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null, false);
        view.setOnTouchListener((v, event) -> {
            if (dialog != null)
                dialog.dismiss();
            return false;
        });
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        ImageView tips_x = view.findViewById(R.id.dialog_tips_close);

        tips_x.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 解除微信、QQ、微博绑定
     */
    public void showUnbindDialog(Context context, String number, int from, IndexListener indexListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unbind_third_platform, null, false);
        view.setOnTouchListener((v, event) -> {
            if (dialog != null)
                dialog.dismiss();
            return false;
        });
        // setCancelable(false) stops the back key from closing it; only the buttons and a backdrop
        // touch do.
        dialog = new FullScreenDialog(context, view);
        dialog.setCancelable(false);

        TextView tv_determine = (TextView) view.findViewById(R.id.unbind_determine);
        TextView tv_cancle = (TextView) view.findViewById(R.id.unbind_cancle);
        TextView title = view.findViewById(R.id.unbind_title);
        TextView tv_content = (TextView) view.findViewById(R.id.unbing_content);

        // from selects the platform wording: 2 WeChat, 3 QQ, 4 Weibo; any other value leaves the
        // layout's own title and content text.
        if (from == 2) {
            title.setText("确定解除绑定微信吗?");
            tv_content.setText("已绑定微信号：" + number);
        } else if (from == 3) {
            title.setText("确定解除绑定QQ吗?");
            tv_content.setText("已绑定QQ号：" + number);
        } else if (from == 4) {
            title.setText("确定解除绑定微博吗?");
            tv_content.setText("已绑定微博号：" + number);
        }

        tv_determine.setOnClickListener(v -> {
            if (indexListener != null) {
                indexListener.onIndexSelected(0);
            }
            if (dialog != null)
                dialog.dismiss();
        });

        tv_cancle.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 是否最新版本
     */
    public void showNewestVersionDialog(Context context, String versionName) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version_newest, null, false);
        view.setOnTouchListener((v, event) -> {
            if (dialog != null)
                dialog.dismiss();
            return false;
        });
        // Shows the current version name with a single button that only closes the dialog.
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER, true);
        TextView tv_name = (TextView) view.findViewById(R.id.newest_version_name);
        TextView tv_determine = (TextView) view.findViewById(R.id.newest_version_determine);

        tv_name.setText("当前是最新版本" + versionName);
        tv_determine.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }

        });

        dialog.show();

    }

    /**
     * 版本升级，isForce为1时强制升级
     */
    public void showVersionUpdateDialog(Context context, int isForce, String version, String versionName, String url) {
        // Update prompt. With isForce equal to 1 there is no close icon, backdrop touches and
        // outside taps do nothing, and the dialog stays open after the download starts. Back never
        // closes it in either mode. Any dismissal saves versionName under the last-update key.
        if (context == null) {
            return;
        }
        downloadUrl = url;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null, false);
        view.setOnTouchListener((v, event) -> {
            if (dialog != null && isForce != 1)
                dialog.dismiss();
            return false;
        });
        if (isForce == 1) {
            dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER, false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER, true);
        }
        dialog.setCancelable(false);

        // Covers every way the dialog closes; the close icon also saves the same key just before
        // dismissing.
        dialog.setOnDismissListener(dialog -> {
            SpUtil.put(AppConstants.lastUpdateVersionInfoKey, versionName);
        });

        RecyclerView version_update_content_recycle = view.findViewById(R.id.version_update_content_recycle);
        TextView version_update_determine = view.findViewById(R.id.version_update_determine);
        TextView version_update_code = view.findViewById(R.id.version_update_code);
        ImageView version_update_close = view.findViewById(R.id.version_update_close);
        TextView version_update_size = view.findViewById(R.id.version_update_size);
        if (isForce == 1)
            version_update_close.setVisibility(View.GONE);
        else
            version_update_close.setVisibility(View.VISIBLE);


        version_update_close.setOnClickListener(v -> {
            SpUtil.put(AppConstants.lastUpdateVersionInfoKey, versionName);
            if (dialog != null) {
                dialog.dismiss();
            }

        });


        version_update_code.setText("最新版本：V" + versionName);
        List<String> contentList = new ArrayList<>();
        // Release notes are split on the full-width semicolon, one list row per part: "a；b" gives
        // two rows, and text without it gives one row.
        if (version.contains("；")) {
            String[] versionValues = version.split("；");
            for (String value : versionValues) {
                contentList.add(value);
            }
        } else {
            contentList.add(version);
        }
        VersinUpdateContentAdapter versionUpdateContentAdapter = new VersinUpdateContentAdapter(contentList);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling is switched off on the notes list inside the dialog.
        linearLayoutManager.setScrollEnabled(false);
        version_update_content_recycle.setLayoutManager(linearLayoutManager);
        version_update_content_recycle.setAdapter(versionUpdateContentAdapter);
        //版本升级
        version_update_determine.setOnClickListener(v -> {
            if (StringUtils.isEmptyOrNullString(downloadUrl)) {
                return;
            }

            // A URL ending in .apk, after trimming, is downloaded in the app; any other URL is
            // handed to DownloadHelper.openUrl.
            if(downloadUrl.trim().endsWith(".apk")){
                long lastDownloadId = ApkDownloader.getInstance().getLastDownloadId();
                // A second tap while the last download is still running only shows a toast, so the
                // same APK is not queued twice.
                boolean isLastLoadRunning = ApkDownloader.getInstance().isDownloadRunning(context, lastDownloadId);
                LogUtil.debug("####### DialogUtil_downloalApk    lastDownlaodId: "+lastDownloadId+", isLastLoadRunning: "+isLastLoadRunning);
                if(isLastLoadRunning){
                    ToastUtils.showShortToast("正在下载，请勿重复操作");
                    return;
                }

                DownloadHelper.showDownloadProgress(context, "示例片库APP正在下载...", isForce != 1,
                        null);
                // The download is started with the application context rather than the dialog's
                // context.
                ApkDownloader.getInstance().download(MainApplication.getAppContext(), downloadUrl, "示例片库.apk",
                        new ApkDownloadListener(this));

                // An optional update closes the prompt once the download starts; a forced one
                // stays up.
                if (isForce != 1 && dialog != null) {
                    dialog.dismiss();
                }
            }else {
                DownloadHelper.openUrl(context, downloadUrl);
            }

        });


        dialog.show();
    }

    /**
     * 观影方式选择
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void showWatchStyleDialog(Context context, String watchType1, String watchType2, String watchType3) {
        // Three tiles with their prices: watchType2 labels online, watchType3 cinema and
        // watchType1 the combined option. Each tap records watchStyle and highlights its tile.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_watch_style, null, false);
        watchStyleDialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        ImageView timing_pay_x = view.findViewById(R.id.dialog_watch_style_close);
        FrameLayout tip_style_gold_layout = view.findViewById(R.id.dialog_watch_style_online);
        TextView tip_style_gold_pay = view.findViewById(R.id.dialog_watch_style_online_money);
        FrameLayout tip_style_vip_layout = view.findViewById(R.id.dialog_watch_style_cinema);
        TextView tip_style_vip_pay = view.findViewById(R.id.dialog_watch_style_cinema_money);
        FrameLayout tip_style_super_layout = view.findViewById(R.id.dialog_watch_style_online_cinema);
        TextView tip_style_super_discount = view.findViewById(R.id.dialog_watch_style_online_cinema_discount);
        TextView tip_style_super_pay = view.findViewById(R.id.dialog_watch_style_online_cinema_money);

        tip_style_gold_pay.setText(watchType2);
        tip_style_vip_pay.setText(watchType3);
        tip_style_super_pay.setText(watchType1);

        //在线观看
        tip_style_gold_layout.setOnClickListener(v -> {
            watchStyle = 1;
            watchType = 1;
            tip_style_gold_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            tip_style_vip_layout.setBackground(null);
            tip_style_super_layout.setBackground(null);
            // The online tile opens the ticket sheet with watchType 1 and islook false, which
            // keeps that sheet's change-showing button hidden.
            showTimingPayDialog(context, watchType2, price , selectedCinema, 1, false);

        });

        //影院观看
        tip_style_vip_layout.setOnClickListener(v -> {
            watchStyle = 2;
            tip_style_vip_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            tip_style_gold_layout.setBackground(null);
            tip_style_super_layout.setBackground(null);
            // The cinema tile closes this sheet only when a listener is set; without one the tap
            // just highlights the tile.
            if (cinemaSelectListener != null) {
                cinemaSelectListener.onCinemaSelected(selectedCinema);
                watchStyleDialog.dismiss();
            }

        });

        //在线 + 影院
        tip_style_super_layout.setOnClickListener(v -> {
            watchStyle = 3;
            tip_style_vip_layout.setBackground(null);
            tip_style_gold_layout.setBackground(null);
            tip_style_super_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            // The combined tile only records style 3 and shows a toast.
            ToastUtils.showLongToast("功能开发中，敬请期待");

        });

        timing_pay_x.setOnClickListener(v -> {
            if (watchStyleDialog != null) {
                watchStyleDialog.dismiss();
            }

        });

        watchStyleDialog.show();

    }

    /**
     * 关闭支付弹窗
     */
    public void dismissPayDialogs() {
        // Dismissing also runs each sheet's dismiss listener, which cancels its countdown.
        if (freePayDialog != null && freePayDialog.isShowing()) {
            freePayDialog.dismiss();
        }

        if (timingPayDialog != null && timingPayDialog.isShowing()) {
            timingPayDialog.dismiss();
        }
    }

    /**
     * 获取普通dialog
     */
    public Dialog getCommonDialog() {
        // Returns the dialog from the most recent show method that uses the shared field, not
        // necessarily the one currently visible.
        return dialog;
    }

    /**
     * 获取免费支付dialog
     */
    public Dialog getFreePayDialog() {
        return freePayDialog;
    }

    /**
     * 获取观看类型
     */
    public int getWatchType() {
        return watchType;
    }

    /**
     * 获取定时支付dialog
     */
    public Dialog getTimingPayDialog() {
        return timingPayDialog;
    }

    /**
     * 获取观看方式
     */
    public int getWatchStyle() {
        return watchStyle;
    }

    /**
     * 获取评价dialog
     */
    public Dialog getReviewDialog() {
        return reviewDialog;
    }

    public Dialog getWatchStyleDialog() {
        return watchStyleDialog;
    }

    /**
     * 设置影院列表
     */
    public void setCinemaList(List<MovieCinemaListBean> listBeans) {
        // Stored as given and read when showTimingPayDialog next builds its sheet.
        cinemaList = listBeans;
    }

    /**
     * 设置选中的影院
     */
    public void setSelectedCinema(MovieCinemaListBean selectedCinema) {
        this.selectedCinema = selectedCinema;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 设置支付回调
     */
    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    /**
     * 设置是否改签
     */
    public void setChangeMode(int mode) {
        // 1 selects ticket-change mode in showTimingPayDialog.
        this.changeMode = mode;
    }

    /**
     * 设置影院选择回调
     */
    public void setCinemaSelectListener(CinemaSelectListener cinemaSelectListener) {
        this.cinemaSelectListener = cinemaSelectListener;
    }

    /**
     * 设置观看类型
     */
    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    /**
     * 设置观看方式
     */
    public void setWatchStyle(int watchStyle) {
        this.watchStyle = watchStyle;
    }

    /**
     * 清理缓存
     */
    public void showClearCacheDialog(Context context,String content) {
        // Reuses the logout layout with a cache title and the caller's text; confirm clears the
        // cache, shows a toast, then closes.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_out, null, false);
        dialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.CENTER);
        TextView title = view.findViewById(R.id.login_out_title);
        TextView tv_content = (TextView) view.findViewById(R.id.login_out_content);
        TextView tv_determine = (TextView) view.findViewById(R.id.login_out_determine);
        TextView tv_cancle = (TextView) view.findViewById(R.id.login_out_cancle);
        title.setText("清理缓存");
        tv_content.setText(content);

        tv_determine.setOnClickListener(v -> {
            CacheUtils.clearCache(context);
            ToastUtils.showLongToast("清理成功");

            if (dialog != null)
                dialog.dismiss();
        });
        tv_cancle.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 确认弹窗，已显示时不重复弹出
     */
    public void showConfirmDialog(Context context, String title, String content,
                                  View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        // Does nothing on a null context or while a confirm dialog is already showing, so a second
        // call's texts and listeners are dropped.
        if (context == null) {
            return;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new Dialog(context, R.style.custom_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
        TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        tv_title.setText(title);
        tv_content.setText(content);

        // The caller's listener runs before the dialog is dismissed, and the dismiss is skipped if
        // the listener already closed it.
        btn_cancle.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onClick(v);
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setContentView(view);
        confirmDialog.show();
    }

    /**
     * 通用回调
     */
    public interface IndexListener {
        /**
         * The meaning of id depends on the dialog: 0 for confirm actions, 1 or 2 for the pay-again
         * choice, the caller's id for save picture, and the list position for the showtime picker.
         */
        void onIndexSelected(int id);
    }

    /**
     * 评分回调
     */
    public interface ScoreListener {
        /**
         * Receives the star count doubled, e.g. 4.5 stars arrive as 9.
         */
        void onScoreChanged(float score);
    }

    /**
     * 支付回调
     */
    public interface PayListener {
        /**
         * 选择支付类型
         *
         * @param payType 支付类型（微信、支付宝）
         */
        void onPayChosen(int watchType, String payWay, int payType,
                         MovieCinemaListBean cinemaListBean);
    }

    /**
     * 影院选择回调
     */
    public interface CinemaSelectListener {
        void onCinemaSelected(MovieCinemaListBean selectMovieBean);
    }

    /**
     * 付款倒计时
     */
    public class PayCountdown extends CountDownTimer {
        public TickListener tickListener;
        /**
         * At the end it shows "00:00" and calls cancel on itself; the listener's finish callback
         * is not called here.
         */
        @Override
        public void onFinish() {
            if (tickListener != null) {
                tickListener.onTick2("00:00");
            }
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long diff = millisUntilFinished;

            // Minutes within the hour and seconds within the minute: 754000 ms gives 12 and 34,
            // shown as "12:34". Whole hours are dropped, so 3700000 ms shows "01:40".
            long minutes = diff % (60 * 60 * 1000) / (60 * 1000);
            long seconds = diff % (60 * 1000) / 1000;

            // Single digits are zero-padded so the label keeps the mm:ss form, e.g. 5 becomes
            // "05".
            String minutesTime = minutes < 10
                    ? "0"+minutes
                    : String.valueOf(minutes);

            String secondsTime = seconds < 10
                    ? "0"+seconds
                    : String.valueOf(seconds);

            if(tickListener != null){
                tickListener.onTick2(minutesTime + ":" + secondsTime);
            }
        }

        /**
         * The listener is stored after super, so it is already set when start() is called.
         */
        public PayCountdown(long millisInFuture, long countDownInterval, TickListener tickListener) {
            super(millisInFuture, countDownInterval);
            this.tickListener = tickListener;
        }

    }

    public interface TickListener{
        void onTick2(String sb);
        void finish();
    }

    /**
     * Payment sheet for a movie rather than a showing: title, validity text, optional countdown
     * and WeChat/Alipay tiles. Without a given validity end, the shown end is derived from
     * watchTime and moves forward one second per countdown tick. Pay taps send watchType -1 and a
     * null bean.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void showFreePayDialog(Context context, String money, String name, int valid, int validType,
             String validWatchTime, long watchTime, long timingPay) {
        LogUtil.debug("###### DialogUtils_showFreePlayPayDialog money: "+money+", name: "+name+", valid: "+valid
                +", validType: "+validType+", validWatchTime: "+validWatchTime);

        String payMoney = StringUtils.emptyIfBlank(money);
        String movieName = StringUtils.emptyIfBlank(name);
        String validTime = StringUtils.emptyIfBlank(validWatchTime);

        // Stored on the singleton so the tick callback can keep advancing the watch time across
        // ticks.
        currentWatchTime = watchTime;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_free_pay, null, false);
        freePayDialog = new FullScreenDialog(context, R.style.sex_dialog_test, view, Gravity.BOTTOM);
        ImageView free_pay_x = view.findViewById(R.id.dialog_free_pay_close);
        TextView free_pay_title = view.findViewById(R.id.dialog_free_pay_movie_title);
        LinearLayout ll_pay_wx_layout = view.findViewById(R.id.dialog_free_pay_wx);
        TextView pay_wx_content = view.findViewById(R.id.dialog_free_pay_wx_content);
        LinearLayout ll_pay_alipay_layout = view.findViewById(R.id.dialog_free_pay_alipay);
        TextView pay_alipay_content = view.findViewById(R.id.dialog_free_pay_alipay_content);
        TextView free_pay_title1 = view.findViewById(R.id.dialog_free_pay_title);
        TextView timCountTxt = view.findViewById(R.id.time_count);
        TextView pay_time_layout = view.findViewById(R.id.dialog_free_pay_time);

        // A validity count of zero or less is shown as 1.
        int validCount = valid <= 0 ? 1 : valid;
        SpannableString spanTip = new SpannableString("观影有效期"+validCount+ MovieValidType.getDesc(validType)+"至 "+validTime);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fff06950));
        spanTip.setSpan(colorSpan, spanTip.length()-validTime.length(), spanTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 未给出有效期时，按观影时间计算
        pay_time_layout.setText(StringUtils.isEmptyOrNullString(validTime) && watchTime > 0
                ? buildValiditySpan(context, validCount, validType, DateUtils.formatMillisSafe(watchTime, "yyyy-MM-dd HH:mm:ss"))
                : buildValiditySpan(context, validCount, validType, validTime));

        free_pay_title.setText(movieName);
        PayCountdown payCountdown = null;
        // timingPay is taken as seconds and multiplied to milliseconds; zero or less means no
        // countdown and a hidden timer label.
        if (timingPay > 0) {
            timCountTxt.setVisibility(View.VISIBLE);
            long time = timingPay * 1000;

            TickListener tickListener = new TickListener() {
                @Override
                public void finish() {
                    if (timingPayDialog != null) {
                        timingPayDialog.dismiss();
                    }
                }

                @Override
                public void onTick2(String value) {
                    timCountTxt.setText(value);

                    // Only when no validity end was given and the watch time is not -1: each tick
                    // adds 1000 ms and re-renders the end. The first tick fires at start, so the
                    // first text already shows watchTime plus one second.
                    if(StringUtils.isEmptyOrNullString(validTime) && currentWatchTime != -1){
                        currentWatchTime += 1000;
                        String dateStr = DateUtils.formatMillisSafe(currentWatchTime, "yyyy-MM-dd HH:mm:ss");
                        SpannableString span = buildValiditySpan(context, validCount, validType, dateStr);
                        pay_time_layout.setText(span);
                    }
                }
            };
            payCountdown = new PayCountdown(time, 1000, tickListener);
            payCountdown.start();
        }
        //微信
        pay_wx_content.setText(payMoney);
        //支付宝
        pay_alipay_content.setText(payMoney);
        free_pay_x.setOnClickListener(v -> {

            if (freePayDialog != null) {
                freePayDialog.dismiss();
            }

        });

        LinearLayout finalLl_pay_alipay_layout = ll_pay_alipay_layout;
        LinearLayout finalLl_pay_wx_layout = ll_pay_wx_layout;

        PayCountdown finalPayCountdown = payCountdown;
        // Cancel and dismiss both stop the countdown, so tick updates end when the sheet closes.
        freePayDialog.setOnCancelListener(dialog -> {
            if (finalPayCountdown != null) {
                finalPayCountdown.cancel();
            }
        });

        PayCountdown finalPayCountdown1 = payCountdown;
        freePayDialog.setOnDismissListener(dialog -> {
            if (finalPayCountdown1 != null) {
                finalPayCountdown1.cancel();
            }
        });

        PayCountdown finalPayCountdown2 = payCountdown;
        freePayDialog.setOnDismissListener(dialog -> {
            if (finalPayCountdown2 != null) {
                finalPayCountdown2.cancel();
            }
        });

        //微信支付
        ll_pay_wx_layout.setOnClickListener(v -> {
            if (!checkLogin(context, true)){
                return;
            }
            finalLl_pay_wx_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            finalLl_pay_alipay_layout.setBackground(null);

            if (payListener != null) {
                // -1 and a null bean tell the pay listener that the choice came from this sheet
                // rather than from a showing.
                payListener.onPayChosen(-1, null, PAY_TYPE_WECHAT, null);
            }
        });

        //支付宝支付
        ll_pay_alipay_layout.setOnClickListener(v -> {
            if (!checkLogin(context, true)){
                return;
            }
            finalLl_pay_alipay_layout.setBackground(context.getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            finalLl_pay_wx_layout.setBackground(null);

            if (payListener != null) {
                payListener.onPayChosen(-1, null, PAY_TYPE_ALIPAY, null);
            }
        });

        freePayDialog.show();
    }

    /**
     * Builds "validity + count + unit text", adding "至 " and the end time when one is given. With
     * a context, the end-time part is coloured; with a null context the text is returned
     * uncoloured.
     */
    private SpannableString buildValiditySpan(Context context, int valid, int validType, String validWatchTime) {
        SpannableString spanTip;
        if(context == null){
            if(StringUtils.isEmptyOrNullString(validWatchTime)){
                spanTip = new SpannableString("观影有效期"+valid+MovieValidType.getDesc(validType));
            }else {
                spanTip = new SpannableString("观影有效期"+valid+ MovieValidType.getDesc(validType) +"至 "+validWatchTime);
            }
            return spanTip;
        }

        if(StringUtils.isEmptyOrNullString(validWatchTime)){
            spanTip = new SpannableString("观影有效期"+valid + MovieValidType.getDesc(validType));
        }else {
            spanTip = new SpannableString("观影有效期"+valid + MovieValidType.getDesc(validType) +"至 "+validWatchTime);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fff06950));
            // The span starts at length minus the time's length, so exactly the appended end time
            // is coloured, up to the last character.
            spanTip.setSpan(colorSpan, spanTip.length()-validWatchTime.length(), spanTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanTip;
    }
}
