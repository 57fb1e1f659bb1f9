/*
 * Shows the result of a failed ticket issue from intent extras: movie name, play info, seats, an
 * optional error message and an optional PayFailOrderInfoBean. Once an order number is known, init
 * asks the presenter for takeOrderRefund2; with none the screen finishes. Back is swallowed, so
 * the user leaves through the two buttons, each of which finishes the screen. Repurchase opens the
 * order detail when unpaid, and when paid opens ChooseSeatActivity from the order bean, or the
 * order detail if there is no bean.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.LogUtil;
import app.util.StringUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.SeatListAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.beans.PayFailOrderInfoBean;
import com.tortevio.dev04.ChooseSeatActivity;

/**
 * Registered as the presenter's PresenterCallback, so request results come back through onSuccess
 * and onError2.
 */
public class PayFailureActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.pay_failure_describe)
    public TextView mDescribe;
    @BindView(R.id.rlv_seat_list)
    public RecyclerView rlvSeatList;
    @BindView(R.id.tv_movie_name)
    public TextView tvMovieName;
    @BindView(R.id.tv_movie_simple_info)
    public TextView tvMovieSimpleInfo;

    public SeatListAdapter seatAdapter;
    public PayFailOrderInfoBean orderInfo;//订单详细信息

    /**
     * Read from the launch extras; decides where the repurchase button goes.
     */
    public boolean isPaidSuccess = false;//是否支付成功


    /**
     * Sends takeOrderRefund2 for the order; onSuccess only logs result code 202.
     */
    private void checkOrderStatus(String orderNo) {
        mPresenter.takeOrderRefund2(orderNo);
    }

    public String orderNumber;
    public String errorMsg;

    public String moviePlayInfo;
    public String seat;

    private void init() {
        Intent intent = getIntent();
        String tempOrderno = intent.getStringExtra("orderNumber");
        // A blank extra keeps any earlier orderNumber instead of clearing it.
        if (!StringUtils.isEmptyOrNullString(tempOrderno)) {
            orderNumber = tempOrderno;
        }
        String movieName = intent.getStringExtra("movieName");
        moviePlayInfo = intent.getStringExtra("moviePlayInfo");
        seat = intent.getStringExtra("seat");

        isPaidSuccess = intent.getBooleanExtra("isPaidSuccess", false);

        errorMsg = intent.getStringExtra("errorMsg");
        // The bean is optional; without it goToChooseSeat falls back to the order detail screen.
        if (intent.hasExtra("PayFailOrderInfoBean")) {
            orderInfo = (PayFailOrderInfoBean) intent.getSerializableExtra("PayFailOrderInfoBean");
        }


        // A blank error message keeps the layout's default description text.
        if (!StringUtils.isEmptyOrNullString(errorMsg)) {
            mDescribe.setText(errorMsg);
        }

        tvMovieName.setText(movieName);
        tvMovieSimpleInfo.setText(moviePlayInfo);

        seatAdapter = new SeatListAdapter();

        // Seats are laid out four per row, vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rlvSeatList.setLayoutManager(layoutManager);
        rlvSeatList.setAdapter(seatAdapter);
        //初始化默认
        if (!StringUtils.isEmptyOrNullString(seat)) {
            // Multiple seats arrive joined by a pipe, for example "A|B" becomes two entries; split
            // takes a regex, so the pipe must be escaped or it would split between every
            // character.
            if (seat.contains("|")) {
                String[] tempGroup = seat.split("\\|");//正则表达式的
                seatAdapter.setSeats(tempGroup);
            } else {
                seatAdapter.setSeats(new String[]{seat});
            }
        }


        // Runs after the views are set up, so finishing here leaves nothing half-shown.
        if (!StringUtils.isEmptyOrNullString(orderNumber)) {
            checkOrderStatus(orderNumber);
        } else {
            finish();
        }

    }

    /**
     * Extra keys here must match those read in init; the target screen is the class passed in.
     */
    public static void launch(Context cxt, Class classz, PayFailOrderInfoBean orderInfoBean
            , String orderno, String movieName, String moviePlayInfo, String seat, boolean isPaidSuccess, String errorMsg) {
        Intent intent = new Intent(cxt, classz);
        intent.putExtra("PayFailOrderInfoBean", orderInfoBean);
        intent.putExtra("orderNumber", orderno);
        intent.putExtra("movieName", movieName);
        intent.putExtra("moviePlayInfo", moviePlayInfo);
        intent.putExtra("seat", seat);
        intent.putExtra("isPaidSuccess", isPaidSuccess);
        intent.putExtra("errorMsg", errorMsg);
        cxt.startActivity(intent);
    }

    /**
     * 前往选座
     */
    private void goToChooseSeat() {
        // Without the order bean there are no showtime details to pass, so the order detail screen
        // is opened instead.
        if (orderInfo == null) {
            OrderDetailActivity.startOrderDetailNoTime(orderNumber, this, OrderDetailActivity.class);
        } else {

            Intent intent = new Intent();


            // Copies movie, cinema, showtime and fare details from the bean into the extras for
            // ChooseSeatActivity.
            intent.putExtra("movieId", orderInfo.getMovieId());
            intent.putExtra("movieName", orderInfo.getMovieName());

            intent.putExtra("cinemaId", orderInfo.getCinemaId());
            intent.putExtra("cinemaInfo", orderInfo.getCinemaInfo());
            intent.putExtra("movieHall", orderInfo.getMovieHall());

            intent.putExtra("playTime", orderInfo.getPlayTime());
            intent.putExtra("endTime", orderInfo.getEndTime());
            intent.putExtra("week", orderInfo.getWeek());
            intent.putExtra("languageName", orderInfo.getLanguageName());
            intent.putExtra("framesName", orderInfo.getFramesName());


            intent.putExtra("node", orderInfo.getNode());
            intent.putExtra("fares", orderInfo.getFares());
            intent.putExtra("list", orderInfo.getCinemaList());
            intent.setClass(PayFailureActivity.this, ChooseSeatActivity.class);
            startActivity(intent);
        }

    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("出票结果");
        // The toolbar's left text is shown here, unlike the success screen.
        View mTvLeft = mCommonToolbar.getmLeftTextView();
        mTvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        init();
    }

    @Override
    public void onSuccess(int code, Object o) {
        switch (code) {
            // Code 202 is only logged; no other result codes are handled.
            case 202:
                //支付成功退款功能
                LogUtil.debug("####### PayFailureActivity_takeOrderRefund  ----- 退款请求成功！");
                break;

        }
    }

    @Override
    public void onError2(String errorMsg, Throwable e) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows Back, so the screen is left only through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        init();
    }


    @OnClick({R.id.tv_back_to_homepage, R.id.tv_repurchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_homepage:
                HomeActivity.start(PayFailureActivity.this);
                finish();
                break;
            case R.id.tv_repurchase:
                // Unpaid goes to the order detail screen; paid goes to seat choice. Both paths
                // finish this screen afterwards.
                if (!isPaidSuccess) {//如果未付款

                    OrderDetailActivity.startOrderDetailNoTime(orderNumber, PayFailureActivity.this, OrderDetailActivity.class);
                } else {
                    goToChooseSeat();
                }

                finish();
                break;
        }
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_pay_failure;
    }
}
