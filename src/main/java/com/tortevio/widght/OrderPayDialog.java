/*
 * Builds a payment dialog for a film purchase. The constructor stores its arguments, then
 * setCustomDialog inflates dialog_order_pay and fills it in. An ordertype of "2" shows the
 * timed-film section, with a title chosen by watchType; any other value shows the free-film
 * section. Both sections get the film name, and the alipay and wx rows both show the same amount.
 * Callers then attach click listeners for the close button and the two pay rows, and the public
 * setContentView overloads do nothing, so the built view stays in place.
 */
package com.tortevio.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import com.tortevio.R;

/**
 * 支付方式窗口
 */
@Deprecated
public class OrderPayDialog extends Dialog {

    public Context mContext;

    public ImageView dialog_free_pay_close;

    public LinearLayout dialog_free_pay_alipay;
    public LinearLayout dialog_free_pay_wx;

    public TextView dialog_pay_title;

    public TextView dialog_timing_pay_movie_title;
    public TextView dialog_timing_pay_movie_time;
    public TextView dialog_timing_pay_movie_change;

    public TextView dialog_free_pay_movie_title;
    public TextView dialog_free_pay_time;
    public TextView dialog_free_pay_alipay_content;
    public TextView dialog_free_pay_wx_content;

    public int watchType = -1;//1定时在线观看, 2影院观看
    public String ordertype = "";//"2"为定时影片, 其他为自由影片
    public String validWatchTime = "";//有效观影时间
    public String valid = "";//影片有效期
    public int validType = -1;//影片有效期类型
    public String money = "";//金额
    public String movieName = "";//影片名称
    public String movieTime = "";//影片时长
    public String week = "";//周
    public String playTime = "";//播放开始时间
    public String endPlayTime = "";//播放结束时间

    public TextView dialog_free_time;

    public LinearLayout lin_free;
    public LinearLayout lin_timing;

    public OrderPayDialog(Context context,
                          String ordertype,
                          String movieName,
                          String valid,
                          int validType,
                          String validWatchTime,
                          String money,
                          String movieTime, String week,
                          String playTime,
                          String endPlayTime,
                          int watchType) {
        // Every field is assigned before setCustomDialog runs, because that method reads them
        // while building the views.
        super(context, R.style.custom_dialog_style);
        this.mContext = context;
        this.ordertype = ordertype;
        this.valid = valid;
        this.validType = validType;
        this.validWatchTime = validWatchTime;
        this.money = money;
        this.movieName = movieName;
        this.movieTime = movieTime;
        this.week = week;
        this.playTime = playTime;
        this.endPlayTime = endPlayTime;
        this.watchType = watchType;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_order_pay, null);
        //公用
        dialog_free_pay_close = (ImageView) mView.findViewById(R.id.dialog_free_pay_close);
        //标题
        dialog_pay_title = (TextView) mView.findViewById(R.id.dialog_pay_title);
        //定时影片
        dialog_timing_pay_movie_title = (TextView) mView.findViewById(R.id.dialog_timing_pay_movie_title);
        dialog_timing_pay_movie_time = (TextView) mView.findViewById(R.id.dialog_timing_pay_movie_time);
        dialog_timing_pay_movie_change = (TextView) mView.findViewById(R.id.dialog_timing_pay_movie_change);
        //自由影片
        dialog_free_pay_movie_title = (TextView) mView.findViewById(R.id.dialog_free_pay_movie_title);
        dialog_free_pay_time = (TextView) mView.findViewById(R.id.dialog_free_pay_time);
        dialog_free_pay_alipay = (LinearLayout) mView.findViewById(R.id.dialog_free_pay_alipay);
        dialog_free_pay_wx = (LinearLayout) mView.findViewById(R.id.dialog_free_pay_wx);
        dialog_free_pay_alipay_content = (TextView) mView.findViewById(R.id.dialog_free_pay_alipay_content);
        dialog_free_pay_wx_content = (TextView) mView.findViewById(R.id.dialog_free_pay_wx_content);
        dialog_free_time = (TextView) mView.findViewById(R.id.dialog_free_time);


        lin_free = (LinearLayout) mView.findViewById(R.id.lin_free);
        lin_timing = (LinearLayout) mView.findViewById(R.id.lin_timing);
        // ordertype must not be null, since equals is called on it directly; any other value,
        // including an empty string, takes the free-film branch.
        if (ordertype.equals("2")) {
            //定时影片
            lin_timing.setVisibility(View.VISIBLE);
            lin_free.setVisibility(View.GONE);
            String txtTitle = "正在购买影片";
            // watchType 1 or 2 adds a suffix to the title; -1 or any other value keeps the plain
            // title.
            if (watchType == 1) {
                txtTitle = "正在购买影片（定时在线观看）";
            } else if (watchType == 2) {
                txtTitle = "正在购买影片（影院观看）";
            }
            dialog_pay_title.setText(txtTitle);
            if (!StringUtils.isEmptyOrNullString(validWatchTime)) {
                // Takes characters 5 to 9 of validWatchTime, so a value shaped like yyyy-MM-dd
                // HH:mm:ss yields MM-dd. A non-empty value shorter than 10 characters makes
                // substring throw. The line then shows week, MM-dd, playTime-endPlayTime and
                // movieTime, separated by spaces.
                String wildDate = validWatchTime.substring(5, 10);
                dialog_timing_pay_movie_time.setText(week + " " + wildDate + " " + playTime + "-" + endPlayTime + " " + movieTime);
            }
        } else {
            //自由影片
            lin_free.setVisibility(View.VISIBLE);
            lin_timing.setVisibility(View.GONE);
            dialog_pay_title.setText("正在购买影片");
            if (!StringUtils.isEmptyOrNullString(validWatchTime)) {
                String slashDate = validWatchTime.replace("-", "/");
                // Dashes become slashes and the last three characters are cut, so yyyy-MM-dd
                // HH:mm:ss becomes yyyy/MM/dd HH:mm; a non-empty value shorter than three
                // characters makes substring throw.
                String shortDate = slashDate.substring(0, slashDate.length() - 3);
                // valid is shown as a number of days inside the validity text.
                dialog_free_pay_time.setText("观影有效期" + valid + "天");
                dialog_free_time.setText(shortDate);
                // The shortened date is written into the view, but the view is then hidden with
                // GONE, so only the validity text is visible.
                dialog_free_time.setVisibility(View.GONE);
            }
        }
        //公共数据
        dialog_free_pay_movie_title.setText(movieName);
        dialog_timing_pay_movie_title.setText(movieName);
        dialog_free_pay_alipay_content.setText(money);
        dialog_free_pay_wx_content.setText(money);
        // The superclass method is called because this class's own setContentView overloads do
        // nothing.
        super.setContentView(mView);
    }

    public void setOnCloseListener(View.OnClickListener onClickListener) {
        // The listener is set as given, so passing null clears any earlier listener on the close
        // button.
        dialog_free_pay_close.setOnClickListener(onClickListener);
    }

    public void setOnAlipayListener(View.OnClickListener onClickListener) {
        dialog_free_pay_alipay.setOnClickListener(onClickListener);
    }

    public void setOnWXListener(View.OnClickListener onClickListener) {
        dialog_free_pay_wx.setOnClickListener(onClickListener);
    }

    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }
}
