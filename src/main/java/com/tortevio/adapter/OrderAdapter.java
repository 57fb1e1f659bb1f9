/*
 * Binds order records to rows of the order list, one convert call per row, and picks texts,
 * colours, poster treatment and bottom buttons from the order type (cloud cinema or cloud
 * library), the status, the watch type and the refund state. A pending order gets a fifteen-minute
 * payment countdown, counted from its create time against the current-time string stored on the
 * record. The timers live in countDownTimers, keyed by the hash of the order number, and each tick
 * writes to the row's state label only while that label is still tagged with the same record.
 * Clicks on the two bottom buttons are dispatched by the label they currently show: cancel, pay
 * and rebuy go to the OnItemEntryCallBack with the ACTION codes, and the other labels open review
 * or playback screens. setCurrentTime cancels every timer and rebinds all rows, so the countdowns
 * restart from the new clock.
 */
package com.tortevio.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.PriceFormatter;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.MovieReviewActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.enums.MovieOrderChangeState;
import com.tortevio.enums.MovieOrderStatus;
import com.tortevio.enums.MovieOrderType;
import com.tortevio.enums.MovieValidType;
import com.tortevio.enums.MovieWatchType;
import com.tortevio.utils.time.MovieCountDownTimer;
import com.tortevio.widght.DashLineView;
import com.tortevio.widght.inter.OnItemEntryCallBack;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 我的订单
 */
public class OrderAdapter extends BaseQuickAdapter<OrderListEntity.RecordsBean, OrderAdapter.OrderViewHolder> {

    /**
     * Action codes passed as the first argument of itemCallBack.onItemBack, so the owner can tell
     * which bottom button was pressed; only these three are sent.
     */
    public static final int ACTION_CANCEL_ORDER = 10;//取消订单
    public static final int ACTION_REBUY = 11;//再次购买
    public static final int ACTION_PAY = 12;//支付订单

    /**
     * Pads whole numbers to at least two digits: 5 becomes "05", and 125 stays "125".
     */
    public DecimalFormat numberFormat = new DecimalFormat("00");
    /**
     * Running payment countdowns keyed by the hash of the order number, or by the view holder's
     * hash when an order has no number; convert cancels any timer already stored under a key
     * before it replaces it.
     */
    public SparseArray<MovieCountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Shared parser for both the record's current time and its create or show times; each of these
     * strings must match this pattern exactly, or parsing throws ParseException and that step is
     * skipped.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Optional listener that receives every tick of every running countdown, in addition to the
     * per-row label update.
     */
    public MovieCountDownTimer.Callback countDownCallback;

    /**
     * Receives the cancel, pay and rebuy actions; when it is null those buttons do nothing.
     */
    public OnItemEntryCallBack itemCallBack = null;

    /**
     * Holds the last value passed to setCurrentTime; the countdown math itself reads each record's
     * own current time.
     */
    public String currentTime = "";

    /**
     * Every row inflates R.layout.item_order, and convert decides which parts of that layout are
     * shown.
     */
    public OrderAdapter(@Nullable List<OrderListEntity.RecordsBean> data) {
        super(R.layout.item_order, data);
    }

    /**
     * Applies or clears a zero-saturation colour filter. Clearing matters because the ImageView is
     * reused across rows, and a filter left from an earlier binding would otherwise grey out a
     * poster that should be in colour.
     */
    private void setImageGrayscale(@NonNull ImageView imageView, boolean setGrayscale) {
        if (imageView == null) {
            return;
        }
        if (!setGrayscale) {
            imageView.setColorFilter(null);
            return;
        }

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all colour, so the poster is drawn in shades of grey.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Starts a timer that ticks every 1000 ms for timeLength ms. The tag is only logged. A length
     * of zero or less yields null and no timer, so callers must check for null or make sure the
     * length is positive.
     */
    private MovieCountDownTimer startCountDownTimer(String tag, long timeLength, MovieCountDownTimer.Callback callback) {
        LogUtil.debug("3###3## --- OrderDetail_countDownTimer tag: " + tag + ",  downtime: " + timeLength);
        if (timeLength <= 0) {
            return null;
        }
        MovieCountDownTimer downTimer = new MovieCountDownTimer(timeLength, 1000L, callback);
        downTimer.start();
        return downTimer;
    }

    /**
     * Converts the text form of a double, such as "35.0" built from actualTotal + "", into display
     * text through PriceFormatter.
     */
    private String formatMoney(String input) {
        return PriceFormatter.format(input);
    }

    /**
     * Cancels every stored timer and then empties the map, so no old countdown keeps ticking into
     * a label or keeps firing finish. It is called before all rows are rebound with a new clock.
     */
    public void cancelAllCountDownTimers() {
        if (countDownTimers == null) {
            return;
        }
        for (int i = 0, size = countDownTimers.size(); i < size; i++) {
            // Reads by keyAt(i) because SparseArray keys are hash values, not positions.
            MovieCountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
            if (timer == null) {
                continue;
            }
            timer.cancel();
        }
        countDownTimers.clear();
    }

    @Override
    public void convert(OrderViewHolder helper, final OrderListEntity.RecordsBean item) {
        LinearLayout bkg = helper.getView(R.id.item_order_bkg);
        TextView tip = helper.getView(R.id.item_order_tip);
        TextView place = helper.getView(R.id.item_order_place);
        ImageView img = helper.getView(R.id.item_order_img);
        TextView playTime = helper.getView(R.id.item_order_play_time);
        TextView ticketNumber = helper.getView(R.id.item_order_ticket_number);
        FrameLayout total = helper.getView(R.id.item_order_total);
        TextView ticketDescribe = helper.getView(R.id.item_order_ticket_describe_two);
        TextView payMoney = helper.getView(R.id.item_order_pay_money);
        TextView money = helper.getView(R.id.item_order_money);//金额
        TextView name = helper.getView(R.id.item_order_name); // 影片名称
        TextView watchStyle = helper.getView(R.id.item_order_watch_style);
        TextView tvState = helper.getView(R.id.item_order_state);
        TextView tv1 = helper.getView(R.id.item_order_bottom_tab_one);
        TextView tv2 = helper.getView(R.id.item_order_bottom_tab_two);
        DashLineView dashLine = helper.getView(R.id.item_order_dash_line);
        TextView ticketStyle = helper.getView(R.id.item_order_ticket_style);
        TextView ticketType = helper.getView(R.id.item_order_ticket_type);
        TextView movieTime = helper.getView(R.id.item_order_movie_time);
        FrameLayout bottom = helper.getView(R.id.item_order_bottom);

        TextView unitOne = helper.getView(R.id.item_order_money_unit_one);
        TextView unitTwo = helper.getView(R.id.item_order_money_unit_two);

        TextView tvOnlineMovie = helper.getView(R.id.tv_online_movie);

        String movieName = item.getMovieName();

        // Titles longer than 8 characters keep their first 7 plus "...": "ABCDEFGHI" (9
        // characters) becomes "ABCDEFG...", while an 8-character title is shown unchanged.
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            if (movieName.length() > 8) {
                movieName = movieName.substring(0, 7) + "...";
            }
            name.setVisibility(View.VISIBLE);
            name.setText(movieName);
            name.setTextColor(mContext.getResources().getColor(R.color.color_ff171d29));
        }

        double actualTotal = item.getActualTotal();

        money.setVisibility(View.VISIBLE);

        double fares = item.getFares();

        final MovieOrderType orderType = MovieOrderType.getType(item.getOrderType());

        // The watch type is an int on the record, and "" turns it into the string form that
        // MovieWatchType.getType takes.
        MovieWatchType watchType = MovieWatchType.getType(item.getWatchType() + "");
        // Cloud cinema orders that can be watched offline show the fares value in the top money
        // field; every other order shows actualTotal.
        if ((orderType == MovieOrderType.CLOUD_CINEMA) && (watchType == MovieWatchType.OFFLINE || watchType == MovieWatchType.ONLINE_OR_OFFLINE)) {
            money.setText(formatMoney(fares + ""));
        } else {
            money.setText(formatMoney(actualTotal + ""));
        }

        int movieHour = item.getMovieHour();

        int movieMinute = item.getMovieMinute();

        int movieSecend = item.getMovieSecond();

        movieTime.setVisibility(View.VISIBLE);
        // Only the minute count is shown, padded by numberFormat: 5 gives "05分钟" and 125 gives
        // "125分钟".
        movieTime.setText(numberFormat.format(movieMinute) + "分钟");

        MovieOrderStatus status = MovieOrderStatus.getState(item.getStatus());

        // Cloud cinema orders are handled first; the else branch further down covers the cloud
        // library and any other order type.
        if (orderType == MovieOrderType.CLOUD_CINEMA) {
            String onlineWatchTime = item.getOnlineWatchTime();
            onlineWatchTime = StringUtils.emptyIfBlank(onlineWatchTime);

            ticketStyle.setVisibility(View.VISIBLE);
            ticketStyle.setText("云影院");

            watchStyle.setVisibility(View.VISIBLE);
            watchStyle.setText("云影院");

            String pic = item.getPic();

            // The literal text "null" is treated like a missing poster, so no load is made for it.
            if (!StringUtils.isEmptyOrNullString(pic) && !TextUtils.equals("null", pic)) {
                img.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .asBitmap()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                        .into(img);

                // The poster starts grey here; the pending and paid branches below reload it and
                // clear the filter when the order should be in colour.
                setImageGrayscale(img, true);
            }

            // A changed order shows the ticketType marker and labels the amount as a price
            // difference (补差价) instead of a total (合计).
            MovieOrderChangeState isChanging = MovieOrderChangeState.getstate(item.getIsChanging());

            ticketDescribe.setVisibility(View.VISIBLE);

            if (isChanging == MovieOrderChangeState.CHANGED) {
                ticketType.setVisibility(View.VISIBLE);
                ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "补差价：");
            } else {
                ticketType.setVisibility(View.GONE);
                ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "合计：");
            }

            tip.setVisibility(View.GONE);
            tip.setText("");

            // Pending payment: colour poster, a cancel button and a pay button; the state label
            // text is replaced by the countdown later in this method.
            if (status == MovieOrderStatus.PENDING_PAYMENT) {//待支付
                if (!StringUtils.isEmptyOrNullString(pic)) {
                    img.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .asBitmap()
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                            .into(img);
                    // Clears the grey filter set a few lines above, so pending posters stay in
                    // colour.
                    setImageGrayscale(img, false);
                } else {
                    img.setVisibility(View.GONE);
                }
                tvState.setVisibility(View.VISIBLE); // 状态
                tvState.setText("待付款");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
                ticketStyle.setVisibility(View.GONE);
                onlineWatchTime = StringUtils.emptyIfBlank(item.getOnlineWatchTime());
                // Each "-" becomes "/", so "yyyy-MM-dd HH:mm:ss" is shown as "yyyy/MM/dd
                // HH:mm:ss"; a missing time becomes an empty string through emptyIfBlank.
                playTime.setText("放映时间：" + onlineWatchTime.replace("-", "/"));
                playTime.setVisibility(View.VISIBLE);

                // Offline orders show the cinema plus the hall, the ticket count and the amount
                // paid; online-only orders show just the show time.
                if (watchType == MovieWatchType.OFFLINE || watchType == MovieWatchType.ONLINE_OR_OFFLINE) {
                    String cinemaInfo = item.getCinemaInfo();
                    String movieHall = item.getMovieHall();
                    StringBuilder builder = new StringBuilder();

                    // Cinema and hall are joined with no separator, and either one is skipped when
                    // it is empty.
                    if (!StringUtils.isEmptyOrNullString(cinemaInfo)) {
                        builder.append(cinemaInfo);
                    }

                    if (!StringUtils.isEmptyOrNullString(movieHall)) {
                        builder.append(movieHall);
                    }

                    place.setVisibility(View.VISIBLE);
                    place.setText(builder);
                    total.setVisibility(View.VISIBLE);
                    bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_one));
                    ticketDescribe.setVisibility(View.VISIBLE);
                    payMoney.setText(formatMoney("" + actualTotal));
                    ticketNumber.setText("x " + item.getTicketCount());
                } else if (watchType == MovieWatchType.ONLINE) {// 线上观看,隐藏电影厅信息和实付款信息
                    // Online viewing needs no hall or payment block, so the show time moves into
                    // the place line and the total block is hidden.
                    bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_two));
                    playTime.setVisibility(View.GONE);
                    playTime.setText("");
                    ticketNumber.setVisibility(View.GONE);
                    ticketNumber.setText("");

                    // 放映时间
                    place.setVisibility(View.VISIBLE);
                    place.setText("放映时间：" + onlineWatchTime.replace("-", "/"));
                    ticketStyle.setVisibility(View.GONE);
                    total.setVisibility(View.GONE);
                    ticketType.setVisibility(View.GONE);
                }

                // The labels set here are what the click listeners below compare against, so
                // changing a label text means changing the matching check in tv1 or tv2's listener
                // as well.
                bottom.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("取消订单");
                tv1.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                tv1.setBackgroundResource(R.drawable.bkg_item_order_evaluate);
                // The cast needs tv2's parent to be a LinearLayout; setMargins takes pixels, so
                // the 30 here is not scaled by screen density.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv2.getLayoutParams();
                lp.setMargins(30, 0, 0, 0);
                tv2.setLayoutParams(lp);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("立即付款");
                tv2.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                tv2.setBackgroundResource(R.drawable.bkg_item_order_btn);
            } else if (status == MovieOrderStatus.PAID) {//已付款
                tvState.setVisibility(View.VISIBLE); // 状态
                tvState.setText("已付款");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                // The raw int is used here instead of the MovieWatchType enum: 1 is treated as
                // online, and 2 or 3 as the offline variants.
                int _watchType = item.getWatchType();
                int isShow = item.getIsShow();
                if (isShow == 1) {// 已放映
                    tvState.setText("已完成");
                    if (!StringUtils.isEmptyOrNullString(pic)) {
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)), new GrayscaleTransformation())).load(pic)
                                .into(img);

                        setImageGrayscale(img, true);
                    }
                    name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                    playTime.setVisibility(View.VISIBLE);
                    playTime.setText("影片已放映");
                    playTime.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                    ticketNumber.setVisibility(View.VISIBLE);
                    ticketNumber.setText("x " + item.getTicketCount());

                    tip.setVisibility(View.VISIBLE);
                    tip.setText("已放映");
                    tip.setBackgroundResource(R.mipmap.bkg_item_order_tip_played);
                    // Exactly one of the two buttons is shown: view review once a comment exists,
                    // or rate the film when the comment count is zero or below.
                    if (item.getCommentCount() > 0) { // 已评论了 显示查看影评
                        tv1.setVisibility(View.GONE);
                        tv1.setText("");
                        tv1.setBackgroundResource(0);

                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("查看影评");
                        tv2.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                        tv2.setBackgroundResource(R.drawable.bkg_item_order_evaluate);
                    } else {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText("评价影片");
                        tv1.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                        tv1.setBackgroundResource(R.drawable.bkg_item_order_evaluate);

                        tv2.setVisibility(View.GONE);
                        tv2.setText("");
                        tv2.setBackgroundResource(0);
                    }

                    total.setVisibility(View.VISIBLE);
                    ticketStyle.setVisibility(View.GONE);
                    ticketDescribe.setVisibility(View.VISIBLE);
                    ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "合计：");
                    ticketDescribe.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                    payMoney.setVisibility(View.VISIBLE);// 实付金额
                    payMoney.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                    money.setVisibility(View.VISIBLE);
                    money.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                    unitOne.setVisibility(View.VISIBLE);
                    unitOne.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                    unitTwo.setVisibility(View.VISIBLE);
                    unitTwo.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                    bottom.setVisibility(View.VISIBLE); // 底部
                    // Online finished orders show the show time in place of cinema info and hide
                    // the total block; every other watch type shows cinema plus hall.
                    if (_watchType == 1) {// 线上观看,影院信息不显示
                        onlineWatchTime = StringUtils.emptyIfBlank(item.getOnlineWatchTime());
                        place.setVisibility(View.VISIBLE);
                        place.setText("放映时间：" + onlineWatchTime.replace("-", "/"));
                        total.setVisibility(View.GONE);

                        ticketNumber.setVisibility(View.GONE);
                        ticketNumber.setText("");
                        bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_two));

                    } else {
                        String cinemaInfo = item.getCinemaInfo();
                        String movieHall = item.getMovieHall();
                        StringBuilder builder = new StringBuilder();

                        if (!StringUtils.isEmptyOrNullString(cinemaInfo)) {
                            builder.append(cinemaInfo);
                        }

                        if (!StringUtils.isEmptyOrNullString(movieHall)) {
                            builder.append(movieHall);
                        }

                        place.setVisibility(View.VISIBLE);
                        place.setText(builder);
                    }

                } else {
                    // Upcoming or ongoing paid screenings keep a colour poster.
                    if (!StringUtils.isEmptyOrNullString(pic)) {
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                                .into(img);
                        setImageGrayscale(img, false);
                    }

                    // Offline paid orders hide the bottom buttons and the dash line and label the
                    // amount by whether the ticket has been issued (实付款 for isOutTicket 1, 总计
                    // otherwise).
                    if (_watchType == 2 || _watchType == 3) {
                        String movieHall = item.getMovieHall();

                        String cinemaInfo = item.getCinemaInfo();
                        StringBuilder builder = new StringBuilder();

                        if (!StringUtils.isEmptyOrNullString(cinemaInfo)) {
                            builder.append(cinemaInfo);
                        }

                        if (!StringUtils.isEmptyOrNullString(movieHall)) {
                            builder.append(movieHall);
                        }

                        place.setVisibility(View.VISIBLE);
                        place.setText(builder);
                        String onlieWatchTime = StringUtils.emptyIfBlank(item.getOnlineWatchTime());
                        playTime.setText("放映时间：" + onlieWatchTime.replace("-", "/"));
                        playTime.setVisibility(View.VISIBLE);
                        total.setVisibility(View.VISIBLE);
                        ticketStyle.setVisibility(View.GONE);
                        int isOutTicket = item.getIsOutTicket();
                        bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_three));
                        if (isOutTicket == 1) {// 出票
                            ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "实付款：");
                            ticketDescribe.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                            total.setVisibility(View.VISIBLE);
                            ticketStyle.setVisibility(View.VISIBLE);
                            bottom.setVisibility(View.GONE);
                            playTime.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                            dashLine.setVisibility(View.GONE);
                            unitTwo.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                            payMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));

                        } else { // 不出票
                            ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "总计：");
                            ticketDescribe.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                            total.setVisibility(View.VISIBLE);
                            bottom.setVisibility(View.GONE);
                            ticketStyle.setVisibility(View.VISIBLE);
                            playTime.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                            dashLine.setVisibility(View.GONE); // 分割线
                            unitTwo.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                            payMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                        }

                    } else if (_watchType == 1) { // 线上观看
                        bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_three));
                        total.setVisibility(View.GONE);
                        String onlineTime = StringUtils.emptyIfBlank(item.getOnlineWatchTime());
                        place.setVisibility(View.VISIBLE);
                        place.setText("放映时间：" + onlineTime.replace("-", "/"));
                        playTime.setVisibility(View.GONE);
                        playTime.setText("");
                        ticketNumber.setVisibility(View.GONE);
                        ticketNumber.setText("");
                        total.setVisibility(View.GONE);
                        dashLine.setVisibility(View.GONE);

                        bottom.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv1.setText("");
                        tv1.setBackgroundResource(0);
                        tv2.setVisibility(View.GONE);
                        tv2.setText("");
                        tv2.setBackgroundResource(0);
                        tip.setVisibility(View.GONE);
                        tip.setText("");

                        // Compares the record's current time with the show time; if either string
                        // fails to parse, the catch leaves the row without the tip and without the
                        // watch button.
                        String currentTimeText = item.getCurrentTime();
                        Calendar calendarA = Calendar.getInstance();
                        Calendar calendarB = Calendar.getInstance();
                        try {
                            Date dateA = dateFormat.parse(currentTimeText);
                            Date dateB = dateFormat.parse(onlineTime);

                            calendarA.setTime(dateA);
                            calendarB.setTime(dateB);

                            // Strictly after: when the current time equals the show time, the
                            // watch button is not shown yet.
                            if (calendarA.getTime().after(calendarB.getTime())) {// 当前时间在放映时间之后
                                tip.setVisibility(View.VISIBLE);
                                tip.setText("放映中");
                                tip.setBackgroundResource(R.mipmap.bkg_item_order_tip_playing);

                                tv2.setVisibility(View.VISIBLE);
                                tv2.setText(mContext.getString(R.string.label_btn_watch_online));
                                tv2.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                                tv2.setBackgroundResource(R.drawable.bkg_item_order_btn);
                            }
                        } catch (ParseException e) {
                        }
                    }
                }

                payMoney.setVisibility(View.VISIBLE);
                // Every paid order shows actualTotal as the amount paid, whatever watch type it
                // has.
                payMoney.setText(formatMoney("" + item.getActualTotal()));
                int closeType = item.getCloseType();

                // closeType 3 overrides the paid layout above: grey poster, grey name and money,
                // and the time, ticket count, amount paid and dash line are all hidden.
                if (closeType == 3) {// 海报不显示彩色
                    if (!StringUtils.isEmptyOrNullString(pic)) {
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)), new GrayscaleTransformation())).load(pic)
                                .into(img);
                        // Both the bitmap transformation and the colour filter grey this poster.
                        setImageGrayscale(img, true);
                    }

                    playTime.setVisibility(View.GONE);
                    playTime.setText("");
                    ticketNumber.setVisibility(View.GONE);
                    ticketNumber.setText("");

                    unitOne.setVisibility(View.VISIBLE);
                    unitOne.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                    money.setVisibility(View.VISIBLE);
                    money.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                    name.setVisibility(View.VISIBLE);
                    name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                    ticketDescribe.setVisibility(View.GONE);
                    payMoney.setVisibility(View.GONE);
                    dashLine.setVisibility(View.GONE);

                }

            } else if (status == MovieOrderStatus.CANCELLED) {
                // __watchType is read here but none of the branches below depend on it; the layout
                // is chosen by returnMoneySts alone.
                int __watchType = item.getWatchType();
                int returnMoneySts = item.getReturnMoneySts();
                // Only refund states 2, -1 and 1 get a layout in this block. Other values hide the
                // state label and the bottom buttons.
                if (returnMoneySts == 2 || returnMoneySts == -1 || returnMoneySts == 1) {
                    ticketDescribe.setVisibility(View.VISIBLE);
                    tip.setVisibility(View.GONE);
                    tip.setText("");
                    // The bottom bar is hidden for all three refund states; only the refunded
                    // branch turns it on again, and then it hides both buttons.
                    bottom.setVisibility(View.GONE);

                    if (returnMoneySts == 2) {// 退款成功
                        if (!StringUtils.isEmptyOrNullString(pic)) {
                            img.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .asBitmap()
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)), new GrayscaleTransformation())).load(pic)
                                    .into(img);
                            setImageGrayscale(img, true);
                        }

                        name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        tvState.setVisibility(View.VISIBLE); // 状态
                        tvState.setText("已退款");
                        tvState.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        String cinemaInfo = item.getCinemaInfo();
                        String movieHall = item.getMovieHall();
                        StringBuilder builder = new StringBuilder();

                        if (!StringUtils.isEmptyOrNullString(cinemaInfo)) {
                            builder.append(cinemaInfo);
                        }

                        if (!StringUtils.isEmptyOrNullString(movieHall)) {
                            builder.append(movieHall);
                        }

                        // The cinema text is built and coloured but the place line stays hidden
                        // for refunded cinema orders.
                        place.setVisibility(View.GONE);
                        place.setText(builder);
                        place.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        playTime.setVisibility(View.VISIBLE);
                        playTime.setText("退款成功");
                        playTime.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                        ticketNumber.setVisibility(View.GONE);
                        ticketNumber.setText("x " + item.getTicketCount());
                        bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_two));

                        unitOne.setVisibility(View.VISIBLE);
                        unitOne.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        money.setVisibility(View.VISIBLE);
                        money.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        name.setVisibility(View.VISIBLE);
                        name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        ticketDescribe.setVisibility(View.GONE);
                        ticketDescribe.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        unitTwo.setVisibility(View.VISIBLE);
                        unitTwo.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        payMoney.setVisibility(View.VISIBLE);// 实付金额
                        payMoney.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        dashLine.setVisibility(View.VISIBLE);

                        total.setVisibility(View.GONE);
                        bottom.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv1.setText("");
                        tv1.setBackgroundResource(0);
                        tv2.setVisibility(View.GONE);
                        tv2.setText("");
                        tv2.setBackgroundResource(0);
                    } else if (returnMoneySts == -1) {//退款失败
                        if (!StringUtils.isEmptyOrNullString(pic)) {
                            img.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .asBitmap()
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                                    .into(img);
                            // Refund-failed and refunding posters are greyed by colour filter
                            // only, without the bitmap transformation.
                            setImageGrayscale(img, true);
                        }
                        tvState.setVisibility(View.VISIBLE); // 状态
                        tvState.setText("退款失败");
                        playTime.setVisibility(View.VISIBLE);
                        playTime.setText("退款失败");
                    } else if (returnMoneySts == 1) {//退款中
                        if (!StringUtils.isEmptyOrNullString(pic)) {
                            img.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .asBitmap()
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                                    .into(img);
                            setImageGrayscale(img, true);
                        }
                        tvState.setVisibility(View.VISIBLE); // 状态
                        tvState.setText("退款中");
                        playTime.setVisibility(View.VISIBLE);
                        playTime.setText("退款中");
                    }
                    // Runs after any of the three refund states and labels the amount as a total;
                    // whether it shows is decided above, where the refunded branch hides it.
                    ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "合计：");

                    unitTwo.setVisibility(View.VISIBLE);
                    payMoney.setVisibility(View.VISIBLE);
                    payMoney.setText(formatMoney("" + actualTotal));
                } else {
                    tvState.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }
            }

        } else {
            bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_two));
            String validWatTime = item.getValidWatchTime();
            watchStyle.setVisibility(View.VISIBLE);
            watchStyle.setText("云影库");

            // This validity text is a default; the pending, paid and refund branches below replace
            // or hide it.
            validWatTime = item.getValidWatchTime();
            place.setVisibility(View.VISIBLE);
            place.setText("观影有效期：" + validWatTime);
            total.setVisibility(View.GONE);
            ticketStyle.setVisibility(View.GONE);

            String pic = item.getPic();

            // The raw int is compared to 1 here, while the cinema branch uses
            // MovieOrderChangeState for the same field.
            int isChanging = item.getIsChanging();

            if (isChanging == 1) {
                ticketType.setVisibility(View.VISIBLE);
            } else {
                ticketType.setVisibility(View.GONE);
            }

            // Pending library orders show the validity as a length plus a unit from
            // MovieValidType, together with the cancel and pay buttons.
            if (status == MovieOrderStatus.PENDING_PAYMENT) {//待支付
                if (!StringUtils.isEmptyOrNullString(pic) && !TextUtils.equals("null", pic)) {
                    img.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .asBitmap()
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                            .into(img);
                    setImageGrayscale(img, false);
                }
                tvState.setVisibility(View.VISIBLE); // 状态
                tvState.setText("待付款");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
                place.setVisibility(View.VISIBLE);
                // Joins the valid count with the description of its unit type, e.g. a value of 30
                // followed by whatever text getDesc returns for the record's validType.
                place.setText("观影有效期：" + item.getValid() + MovieValidType.getDesc(item.getValidType()));
                place.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                bottom.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("取消订单");
                tv1.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                tv1.setBackgroundResource(R.drawable.bkg_item_order_evaluate);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv2.getLayoutParams();
                lp.setMargins(30, 0, 0, 0);
                tv2.setLayoutParams(lp);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("去付款");
                tv2.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                tv2.setBackgroundResource(R.drawable.bkg_item_order_btn);

                tip.setVisibility(View.GONE);
                tip.setText("");
                playTime.setVisibility(View.GONE);
                playTime.setText("");
                ticketNumber.setVisibility(View.GONE);
                ticketNumber.setText("");

            } else if (status == MovieOrderStatus.PAID) {//已付款
                tvState.setVisibility(View.VISIBLE); // 状态
                tvState.setText("已付款");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                // isValid 1 marks an expired library entry: grey row with only a rebuy button; any
                // other value gives a colour row with a go-watch button.
                int isValid = item.getIsValid();//云影库是否失效：1、是
                if (isValid == 1) {//云影库失效
                    name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                    if (!StringUtils.isEmptyOrNullString(pic)) {
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)), new GrayscaleTransformation())).load(pic)
                                .into(img);

                        setImageGrayscale(img, true);
                    }
                    place.setVisibility(View.VISIBLE);
                    place.setText("已失效");
                    tip.setVisibility(View.GONE);
                    tip.setText("");
                    playTime.setVisibility(View.GONE);
                    playTime.setText("");
                    ticketNumber.setVisibility(View.GONE);
                    ticketNumber.setText("");

                    bottom.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    tv1.setText("");
                    tv1.setBackgroundResource(0);
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("再次购买");
                    tv2.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
                    tv2.setBackgroundResource(R.drawable.bkg_item_order_bug_again);

                } else {//云影库未失效
                    if (!StringUtils.isEmptyOrNullString(pic)) {
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                                .into(img);
                        setImageGrayscale(img, false);
                    }
                    String createTime = item.getCreateTime();
                    createTime = StringUtils.emptyIfBlank(createTime);
                    String validWatchTime = item.getValidWatchTime();
                    validWatchTime = StringUtils.emptyIfBlank(validWatchTime);

                    place.setVisibility(View.VISIBLE);
                    // Shows the period from the create time to the valid-until time on two lines,
                    // each with "-" turned into "/".
                    place.setText("观影有效期：" + createTime.replace("-", "/") + "\n" + "到" + validWatchTime.replace("-", "/"));

                    total.setVisibility(View.GONE);
                    dashLine.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    tv1.setText("");
                    tv1.setBackgroundResource(0);
                    tv2.setVisibility(View.VISIBLE);
                    // The label comes from a string resource; tv2's click listener compares
                    // against the same resource, so the library player opens with this order
                    // number.
                    tv2.setText(mContext.getString(R.string.label_btn_watch_go));
                    tv2.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    tv2.setBackgroundResource(R.drawable.bkg_item_order_btn);

                    playTime.setVisibility(View.GONE);
                    playTime.setText("");
                    ticketNumber.setVisibility(View.GONE);
                    ticketNumber.setText("");
                    tip.setVisibility(View.GONE);
                    tip.setText("");
                }
            } else {
                int returnMoneySts = item.getReturnMoneySts();
                if (returnMoneySts == 2 || returnMoneySts == -1 || returnMoneySts == 1) {
                    if (!StringUtils.isEmptyOrNullString(pic)) {
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(pic)
                                .into(img);
                        // All three refund states start with a grey poster, by colour filter only.
                        setImageGrayscale(img, true);
                    }

                    tip.setVisibility(View.GONE);
                    tip.setText("");
                    // Hidden by default for the refund states; the refunded branch turns the bar
                    // back on to offer rebuy.
                    bottom.setVisibility(View.GONE);
                    if (returnMoneySts == 2) {// 已退款
                        name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        tvState.setVisibility(View.VISIBLE); // 状态
                        tvState.setText("已退款");
                        tvState.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        place.setVisibility(View.GONE);
                        playTime.setVisibility(View.VISIBLE);
                        playTime.setText("退款成功");
                        playTime.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        ticketNumber.setVisibility(View.GONE);
                        ticketNumber.setText("");
                        bkg.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_item_order_two));

                        unitOne.setVisibility(View.VISIBLE);
                        unitOne.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        money.setVisibility(View.VISIBLE);
                        money.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        name.setVisibility(View.VISIBLE);
                        name.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        ticketDescribe.setVisibility(View.VISIBLE);
                        ticketDescribe.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        unitTwo.setVisibility(View.VISIBLE);
                        unitTwo.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
                        payMoney.setVisibility(View.VISIBLE);// 实付金额
                        payMoney.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));

                        total.setVisibility(View.GONE);
                        dashLine.setVisibility(View.VISIBLE);

                        // A refunded library order offers only rebuy; the listener matches its
                        // label and sends ACTION_REBUY.
                        bottom.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv1.setText("");
                        tv1.setBackgroundResource(0);
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("再次购买");
                        tv2.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
                        tv2.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_item_order_bug_again));

                    } else {
                        // Refund failed and refunding differ only in their label texts; both show
                        // the ticket count and actualTotal as the total.
                        if (returnMoneySts == -1) {//退款失败
                            tvState.setVisibility(View.VISIBLE); // 状态
                            tvState.setText("退款失败");
                            playTime.setVisibility(View.VISIBLE);
                            playTime.setText("退款失败");

                            ticketDescribe.setVisibility(View.VISIBLE);
                            ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "合计：");
                            unitTwo.setVisibility(View.VISIBLE);
                            payMoney.setVisibility(View.VISIBLE);
                            payMoney.setText(formatMoney("" + actualTotal));
                        } else if (returnMoneySts == 1) {//退款中
                            tvState.setVisibility(View.VISIBLE); // 状态
                            tvState.setText("退款中");
                            playTime.setVisibility(View.VISIBLE);
                            playTime.setText("退款中");

                            ticketDescribe.setVisibility(View.VISIBLE);
                            ticketDescribe.setText("共" + item.getTicketCount() + "张 " + "合计：");
                            unitTwo.setVisibility(View.VISIBLE);
                            payMoney.setVisibility(View.VISIBLE);
                            payMoney.setText(formatMoney("" + actualTotal));
                        }
                    }
                } else {
                    // Library orders with any other refund value show no state label and no
                    // buttons.
                    tvState.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }
            }
        }

        // The state label is tagged with the bound order, so countdowns of earlier orders leave
        // this row alone.
        tvState.setTag(item);
        // Reset on every binding so a recycled holder never passes an older order's remaining time
        // to the detail screen; only a running countdown for this record raises it again.
        helper.remainingTime = 0;

        // Only pending orders get a countdown; the deadline is the create time plus 15 minutes,
        // measured against the record's current-time string and not the device clock.
        if (status == MovieOrderStatus.PENDING_PAYMENT) {
            String createTime = item.getCreateTime();
            String nowTime = item.getCurrentTime();
            LogUtil.debug("convert: createTime:" + createTime + "; nowTime:" + nowTime + "; position:" + helper.getAdapterPosition());

            long timeLength = 0;

            // With no current time on the record, timeLength stays 0 and no timer starts.
            if (!StringUtils.isEmptyOrNullString(nowTime)) {
                Date dateA;
                Date dateB;
                try {
                    dateA = dateFormat.parse(nowTime);
                    dateB = dateFormat.parse(createTime);
                    Calendar createTimeCalendar = Calendar.getInstance();
                    createTimeCalendar.setTime(dateB);
                    // Calendar is lenient, so minute + 15 past 59 rolls into the next hour:
                    // created 10:50:00 gives a deadline of 11:05:00.
                    int minute = dateB.getMinutes();
                    createTimeCalendar.set(Calendar.MINUTE, minute + 15);

                    Calendar nowTimeCalendar = Calendar.getInstance();
                    nowTimeCalendar.setTime(dateA);

                    Calendar smallLimitCalendar = Calendar.getInstance();
                    smallLimitCalendar.setTime(dateB);

                    // A timer starts only when now is strictly after the create time and strictly
                    // before the deadline. Example: created 10:00:00, now 10:05:30 gives 11:15:00
                    // − 10:05:30 = 570000 ms. A current time equal to the create time, or past the
                    // deadline, starts nothing.
                    if (nowTimeCalendar.getTime().before(createTimeCalendar.getTime())) {
                        if (nowTimeCalendar.getTime().after(smallLimitCalendar.getTime())) {
                            tvState.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
                            timeLength = createTimeCalendar.getTime().getTime() - nowTimeCalendar.getTime().getTime();
                            LogUtil.debug("convert: timeLength:" + timeLength);
                        }
                    }
                } catch (ParseException e) {
                    LogUtil.debug("convert: e:" + e.getMessage());
                }
            }

            if (timeLength > 0) {
                LogUtil.debug("downTimer_createDownTimer");

                // The state label is captured so that each tick writes the remaining time into the
                // label bound here, while it still shows this order.
                TextView stateTextView = tvState;

                final MovieCountDownTimer downTimer = startCountDownTimer("payCountDown", timeLength, new MovieCountDownTimer.Callback() {
                    @Override
                    public void callback(final long millisUntilFinished) {
                        // Reference equality with the tag set above: once this holder is rebound
                        // to another record, ticks from this record's timer stop writing to the
                        // row.
                        if (stateTextView.getTag() == item) {
                            helper.remainingTime = millisUntilFinished;
                        }

                        // Despite its name this is whole minutes: 570000 ms gives 570000 / 60 /
                        // 1000 = 9, and 570000 / 1000 % 60 = 30, so the label reads
                        // "9分30秒后自动关闭订单".
                        final long totalSeconds = millisUntilFinished / 60 / 1000;
                        final long second = millisUntilFinished / 1000 % 60;

                        if (stateTextView.getTag() == item) {
                            stateTextView.setText(totalSeconds + "分" + second + "秒后自动关闭订单");
                        }

                        // 倒计时回调
                        if (countDownCallback != null) {
                            countDownCallback.callback(millisUntilFinished);
                        }

                        // 当前时间加1s
                        String newTime = DateUtils.formatTimestampOrEmpty(DateUtils.parseToMillis(item.getCurrentTime()) + 1000L, "yyyy-MM-dd HH:mm:ss");
                        item.setCurrentTime(newTime);
                    }

                    @Override
                    public void finish() {
                        // When the countdown runs out, the record is marked locally with status 3
                        // and an EventBus message with code 1013 is posted on the default bus for
                        // subscribers to react to.
                        LogUtil.debug("downTimer_onFinish: " + item.getMovieName() + "该订单已关闭");

                        item.setStatus(3);

                        EventBus.getDefault().post(new EventBusMessageEntity<>(1013));
                    }
                });

                // Kept on the holder for reference; cancellation goes through countDownTimers.
                helper.countDownTimer = downTimer;

                int mapKey;
                // Orders without a number are keyed by the holder's hash, so cancelCountDownTimer,
                // which keys by order number, cannot reach them; cancelAllCountDownTimers still
                // can.
                if (StringUtils.isEmptyOrNullString(item.getOrderNumber())) {
                    mapKey = helper.hashCode();
                } else {
                    mapKey = item.getOrderNumber().hashCode();
                }

                LogUtil.debug("downTimer_createDownTimer ----- mapKey：" + mapKey + "， orderNumber: " + item.getOrderNumber());

                // Rebinding the same order would otherwise leave two timers running for it;
                // cancelling the old one keeps a single countdown per key.
                MovieCountDownTimer previousTimer = countDownTimers.get(mapKey);
                if (previousTimer != null) {
                    previousTimer.cancel();
                }
                countDownTimers.put(mapKey, downTimer);
            }
        }

        // Listeners are set again on every binding so they capture this row's record;
        // remainingTime is read at click time, so the detail screen gets the latest tick value, or
        // 0 when no countdown is running.
        helper.itemView.setOnClickListener(v -> {
            long remainingTime = helper.remainingTime;
            OrderDetailActivity.startWithRemainingTime(mContext, item.getOrderNumber(), remainingTime, OrderDetailActivity.class);
        });

        // Behaviour follows the label now shown, so it always matches the layout chosen above; any
        // other label does nothing on click.
        tv1.setOnClickListener(v -> {
            String content = tv1.getText().toString().trim();
            if (TextUtils.equals("取消订单", content)) {
                if (itemCallBack != null) {
                    itemCallBack.onItemBack(ACTION_CANCEL_ORDER, helper.getAdapterPosition(), item);
                }
            } else if (TextUtils.equals("评价影片", content)) {
                // The rate button is only shown when the comment count is zero or less, so this
                // toast covers a count that changed after binding.
                if (item.getCommentCount() > 0) { // 已评论了
                    ToastUtils.showLongToast(mContext, "已评论过该影片");
                } else {
                    MovieReviewActivity.startWithType(mContext, MovieReviewActivity.class, item.getMovieId(), item.getMovieName(), 1);
                }
            }
        });

        tv2.setOnClickListener(v -> {
            String content = tv2.getText().toString().trim();
            // View-review, watch-online and go-watch all open a player; the order number goes to
            // the library player only for the two watch labels, and view-review passes "".
            if (TextUtils.equals("查看影评", content) || TextUtils.equals(mContext.getString(R.string.label_btn_watch_online), content) || TextUtils.equals(mContext.getString(R.string.label_btn_watch_go), content)) {
                if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) { // 云影库
                    boolean showGo = TextUtils.equals(mContext.getString(R.string.label_btn_watch_online), content) || TextUtils.equals(mContext.getString(R.string.label_btn_watch_go), content);
                    MoviePlayFreeActivity.launchWithOrder(mContext, MoviePlayFreeActivity.class, item.getMovieId(), showGo ? item.getOrderNumber() : "");
                } else {// 云影院
                    // The cinema player is told whether the screening is finished (isShow 1),
                    // together with the show time, where a missing time is passed as an empty
                    // string.
                    final boolean isShowing = item.getIsShow() == 1;
                    MoviePlayTimingActivity.launchWithOrderPlayed(mContext, MoviePlayTimingActivity.class, item.getMovieId(), item.getOrderNumber(), StringUtils.emptyIfBlank(item.getOnlineWatchTime()), isShowing);
                }
            } else if (TextUtils.equals("立即付款", content) || TextUtils.equals("去付款", content)) {
                // 在2s内重复点击将会被忽略
                if (System.currentTimeMillis() - lastPayClickTime <= 2000) {
                    // Clicks within 2000 ms of the last accepted pay click are dropped. The
                    // timestamp is an adapter field, so the window is shared by every row: a pay
                    // click at t and another on any row at t + 1500 ms sends only one ACTION_PAY.
                    return;
                }

                lastPayClickTime = System.currentTimeMillis();

                LogUtil.debug("3##### paymentTime_OrderAdapter  item: " + item);

                if (itemCallBack != null) {
                    itemCallBack.onItemBack(ACTION_PAY, helper.getAdapterPosition(), item);
                }

            } else if (TextUtils.equals("再次购买", content)) {
                if (itemCallBack != null) {
                    itemCallBack.onItemBack(ACTION_REBUY, helper.getAdapterPosition(), item);
                }
            }
        });

        // 处理观看样式;
        if (item.getIsShow() == 0) { // 未放映
            if (item.getStatus() == 2) {
                int closeType = item.getCloseType();
                if (closeType == 4 || closeType == 0) {

                    tvOnlineMovie.setVisibility(View.GONE);

                } else { // 其余情况显示

                    tvOnlineMovie.setVisibility(View.VISIBLE);
                    // The listener is set only while the entry is visible, and it opens the timing
                    // player with just the movie id.
                    tvOnlineMovie.setOnClickListener(v -> {
                        MoviePlayTimingActivity.launch(mContext, MoviePlayTimingActivity.class, item.getMovieId());
                    });

                }
            } else {
                tvOnlineMovie.setVisibility(View.GONE);
            }

        } else { // 已放映
            tvOnlineMovie.setVisibility(View.GONE);
        }

    }

    /**
     * 设置当前时间
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
        final List<OrderListEntity.RecordsBean> data = getData();
        if (data == null || data.isEmpty()) {
            return;
        }

        // Cancelling must come before the rebind; otherwise the old timers would keep ticking, and
        // advancing the records' clocks, next to the new ones.
        cancelAllCountDownTimers();
        for (OrderListEntity.RecordsBean item : data) {
            item.setCurrentTime(currentTime);
        }

        notifyDataSetChanged();
    }

    /**
     * 取消订单定时器;
     */
    public void cancelCountDownTimer(final OrderListEntity.RecordsBean item) {
        if (item == null || StringUtils.isEmptyOrNullString(item.getOrderNumber())) {
            return;
        }

        int mapKey = item.getOrderNumber().hashCode();

        if (countDownTimers.indexOfKey(mapKey) >= 0) {
            MovieCountDownTimer timer = countDownTimers.get(mapKey);
            if (timer != null) {
                timer.cancel();
            }
            countDownTimers.remove(mapKey);
        }
    }

    /**
     * 删除指定索引的条目;
     */
    public void removeItemAt(final int index) {
        final List<OrderListEntity.RecordsBean> data = getData();
        final int length = data.size();
        if (index < 0 || index >= length) {
            return;
        }

        data.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 删除指定的条目;
     */
    public void removeItem(final OrderListEntity.RecordsBean item) {
        final List<OrderListEntity.RecordsBean> data = getData();
        if (data == null || data.isEmpty()) {
            return;
        }

        final int index = data.indexOf(item);
        final int length = data.size();
        if (index < 0 || index >= length) {
            return;
        }

        data.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Replaces the single tick listener shared by all rows; passing null turns it off.
     */
    public void setCountDownCallback(MovieCountDownTimer.Callback callback) {
        this.countDownCallback = callback;
    }

    /**
     * 设置item点击事件
     */
    public void setItemCallBack(OnItemEntryCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Holder for one order row, carrying the timer last started for it and the latest remaining
     * time its countdown reported.
     */
    public class OrderViewHolder extends BaseViewHolder {

        public MovieCountDownTimer countDownTimer;
        /**
         * Milliseconds left before the pending order closes, updated by ticks while the row still
         * shows that order and reset to 0 on every binding.
         */
        public long remainingTime = 0;

        public OrderViewHolder(View view) {
            super(view);
        }

    }

    /**
     * System time of the last pay click that was accepted, used for the 2000 ms repeat guard.
     */
    public long lastPayClickTime = 0;// 上次点击去支付的时间

}
