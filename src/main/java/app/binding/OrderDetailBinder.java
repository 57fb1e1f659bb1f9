/*
 * Binds the order detail screen's views into fields of an OrderDetailActivity and wires six views
 * to its onViewClicked method through debouncing click listeners. The constructor resolves every
 * view by resource id with the Butter Knife Finder and casts most of them to a concrete widget
 * class before assigning them to the activity. Each clickable view is also kept in a field of this
 * binder, and four of them have no activity field at all. unbind must be called once after
 * construction: it nulls every activity field, detaches all six listeners, then drops the target.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.widght.shadow.ShadowLayout;

/**
 * T lets the same binder fill the fields of OrderDetailActivity or any subclass of it.
 */
public class OrderDetailBinder<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its nulling is the marker unbind checks.
     */
    public T target;
    /**
     * Same object as target.mOrderDetailBtn, held separately so unbind can detach its listener
     * after the activity's field is nulled.
     */
    public View orderDetailBtnView;
    /**
     * Same object as target.mOrderDetailCancle, kept for the same reason.
     */
    public View cancelView;
    /**
     * This field and the next three are the binder's only references to views bound for clicks
     * alone. Without them unbind could not reach the listeners set on phone_tv, map_tv,
     * order_detail_arrow_left and order_detail_movie_info.
     */
    public View phoneView;
    public View mapView;
    public View arrowLeftView;
    public View movieInfoView;

    /**
     * target is final because each anonymous listener captures it. The lookups run in a fixed
     * order, so if one throws, the fields assigned before it stay set on the activity and no later
     * listener is attached.
     */
    public OrderDetailBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Bound as a plain View with no cast, so any widget class at inc_error_page is accepted;
        // only its presence is required.
        target.mIncErrorPage = finder.findRequiredView(source, R.id.inc_error_page, "field 'mIncErrorPage'");
        // Each findRequiredViewAsType call both looks up the id and casts. A missing view, or a
        // view of another class, raises IllegalStateException carrying the quoted field
        // description.
        target.mIvEmptyLogo = finder.findRequiredViewAsType(source, R.id.iv_empty_logo, "field 'mIvEmptyLogo'", ImageView.class);
        target.mTvEmptyDesc = finder.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
        target.mTvEmptyRetry = finder.findRequiredViewAsType(source, R.id.tv_empty_retry, "field 'mTvEmptyRetry'", TextView.class);
        // The cast requires the view at this id to be a SmartRefreshLayout or a subclass of it.
        target.mSrlOrderDetailRefresh = finder.findRequiredViewAsType(source, R.id.srl_order_detail_refresh, "field 'mSrlOrderDetailRefresh'", SmartRefreshLayout.class);
        target.mFlOrderTopBarContainer = finder.findRequiredViewAsType(source, R.id.fl_order_topbar_container, "field 'mFlOrderTopBarContainer'", FrameLayout.class);
        target.mOrderDetailTitleState = finder.findRequiredViewAsType(source, R.id.order_detail_title_state, "field 'mOrderDetailTitleState'", TextView.class);
        target.mOrderDetailTitle = finder.findRequiredViewAsType(source, R.id.order_detail_title, "field 'mOrderDetailTitle'", FrameLayout.class);
        target.mLlMovieDetailInfoPanel = finder.findRequiredViewAsType(source, R.id.ll_movie_detail_info_panel, "field 'mLlMovieDetailInfoPanel'", LinearLayout.class);
        target.mOrderDetailMoviePic = finder.findRequiredViewAsType(source, R.id.order_detail_movie_pic, "field 'mOrderDetailMoviePic'", ImageView.class);
        target.mOrderDetailMovieName = finder.findRequiredViewAsType(source, R.id.order_detail_movie_name, "field 'mOrderDetailMovieName'", TextView.class);
        target.mOrderDetailMovieType = finder.findRequiredViewAsType(source, R.id.order_detail_movie_type, "field 'mOrderDetailMovieType'", TextView.class);
        target.mOrderDetailMoneyContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_content, "field 'mOrderDetailMoneyContent'", TextView.class);
        target.mOrderDetailOrderNumber = finder.findRequiredViewAsType(source, R.id.order_detail_order_number, "field 'mOrderDetailOrderNumber'", TextView.class);
        target.mOrderDetailOrderTime = finder.findRequiredViewAsType(source, R.id.order_detail_order_time, "field 'mOrderDetailOrderTime'", TextView.class);
        target.mOrderDetailOrder = finder.findRequiredViewAsType(source, R.id.order_detail_order, "field 'mOrderDetailOrder'", LinearLayout.class);
        target.mOrderDetailPayTypePic = finder.findRequiredViewAsType(source, R.id.order_detail_pay_type_pic, "field 'mOrderDetailPayTypePic'", ImageView.class);
        target.mOrderDetailPayTypeName = finder.findRequiredViewAsType(source, R.id.order_detail_pay_type_name, "field 'mOrderDetailPayTypeName'", TextView.class);
        target.mOrderDetailPayType = finder.findRequiredViewAsType(source, R.id.order_detail_pay_type, "field 'mOrderDetailPayType'", LinearLayout.class);
        target.mOrderDetailPayTime = finder.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'mOrderDetailPayTime'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, which is why the description
        // names field and method together. castView then applies the TextView check to that same
        // view.
        view = finder.findRequiredView(source, R.id.order_detail_btn, "field 'mOrderDetailBtn' and method 'onViewClicked'");
        target.mOrderDetailBtn = finder.castView(view, R.id.order_detail_btn, "field 'mOrderDetailBtn'", TextView.class);
        orderDetailBtnView = view;
        // DebouncingOnClickListener filters rapid repeated clicks and forwards the rest to
        // doClick. doClick hands the clicked view to the activity's shared onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call this same method, so the clicked view passed here is the
                // only thing that tells the sources apart.
                target.onViewClicked(clickedView);
            }
        });
        // Binding resumes with non-clickable views. Order within the constructor only decides
        // which fields are already set when a lookup fails.
        target.mCountDownTv = finder.findRequiredViewAsType(source, R.id.order_detail_count_down, "field 'mCountDownTv'", TextView.class);
        target.mTicketType = finder.findRequiredViewAsType(source, R.id.order_type_ticket_type, "field 'mTicketType'", TextView.class);
        // Each money row binds a FrameLayout container and a separate content TextView; the
        // matching name TextViews are bound further down.
        target.mMoneyOnlineInlineContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_online_inline_content, "field 'mMoneyOnlineInlineContent'", TextView.class);
        target.mMoneyOnlineInline = finder.findRequiredViewAsType(source, R.id.order_detail_money_online_inline, "field 'mMoneyOnlineInline'", FrameLayout.class);
        target.mMoneyInlineContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_inline_content, "field 'mMoneyInlineContent'", TextView.class);
        target.mMoneyInline = finder.findRequiredViewAsType(source, R.id.order_detail_money_inline, "field 'mMoneyInline'", FrameLayout.class);
        target.mMoneyTotalContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_total_content, "field 'mMoneyTotalContent'", TextView.class);
        target.mMoneyTotal = finder.findRequiredViewAsType(source, R.id.order_detail_money_total, "field 'mMoneyTotal'", FrameLayout.class);
        target.mMoviePlayTime = finder.findRequiredViewAsType(source, R.id.order_detail_movie_play_time, "field 'mMoviePlayTime'", TextView.class);
        target.mLlMovieSeatsPanel = finder.findRequiredViewAsType(source, R.id.ll_movie_seats_panel, "field 'mLlMovieSeatsPanel'", LinearLayout.class);
        target.mMovieSeats = finder.findRequiredViewAsType(source, R.id.order_detail_movie_seats, "field 'mMovieSeats'", TextView.class);
        target.mMoviePlace = finder.findRequiredViewAsType(source, R.id.order_detail_movie_place, "field 'mMoviePlace'", LinearLayout.class);
        // The QR code view is only looked up and stored here; this binder never sets its content.
        target.mQrcode = finder.findRequiredViewAsType(source, R.id.order_detail_qrcode, "field 'mQrcode'", ImageView.class);
        target.mMovieStateIv = finder.findRequiredViewAsType(source, R.id.order_detail_movie_state_iv, "field 'mMovieStateIv'", ImageView.class);
        target.mMovieTicketNumber = finder.findRequiredViewAsType(source, R.id.order_detail_movie_ticket_number, "field 'mMovieTicketNumber'", TextView.class);
        target.mMovieOutTicketCode = finder.findRequiredViewAsType(source, R.id.order_detail_movie_out_ticket_code, "field 'mMovieOutTicketCode'", TextView.class);
        target.mMovieVerification = finder.findRequiredViewAsType(source, R.id.order_detail_movie_verification, "field 'mMovieVerification'", TextView.class);
        target.mWatchTimeLayout = finder.findRequiredViewAsType(source, R.id.order_detail_watch_time, "field 'mWatchTimeLayout'", LinearLayout.class);
        target.mWatchTimeContent = finder.findRequiredViewAsType(source, R.id.order_detail_watch_time_content, "field 'mWatchTimeContent'", TextView.class);
        // The tip area is bound at several levels: the outer panel, per-tip panels or titles, and
        // the TextViews holding tip text.
        target.mLlTipOneTitle = finder.findRequiredViewAsType(source, R.id.ll_tip_one_title, "field 'mLlTipOneTitle'", LinearLayout.class);
        target.mTvTipTwoContent = finder.findRequiredViewAsType(source, R.id.tv_tip_two_content, "field 'mTvTipTwoContent'", TextView.class);
        target.mLlTipTwoPanel = finder.findRequiredViewAsType(source, R.id.ll_tip_two_panel, "field 'mLlTipTwoPanel'", LinearLayout.class);
        target.mLlOrderTipPanel = finder.findRequiredViewAsType(source, R.id.ll_order_tip_panel, "field 'mLlOrderTipPanel'", LinearLayout.class);
        target.mDiscountName = finder.findRequiredViewAsType(source, R.id.order_detail_discount_name, "field 'mDiscountName'", TextView.class);
        target.mDiscountMoney = finder.findRequiredViewAsType(source, R.id.order_detail_discount_money, "field 'mDiscountMoney'", TextView.class);
        target.mDiscount = finder.findRequiredViewAsType(source, R.id.order_detail_discount, "field 'mDiscount'", LinearLayout.class);
        target.mCenterMoney = finder.findRequiredViewAsType(source, R.id.order_detail_center_money, "field 'mCenterMoney'", LinearLayout.class);
        target.mCenterMoneyContent = finder.findRequiredViewAsType(source, R.id.order_detail_center_money_content, "field 'mCenterMoneyContent'", TextView.class);
        target.mOrderDetailTicket = finder.findRequiredViewAsType(source, R.id.order_detail_ticket, "field 'mOrderDetailTicket'", LinearLayout.class);
        // Second field-and-click binding, following the same lookup, cast and listener steps as
        // order_detail_btn.
        view = finder.findRequiredView(source, R.id.order_detail_cancle, "field 'mOrderDetailCancle' and method 'onViewClicked'");
        target.mOrderDetailCancle = finder.castView(view, R.id.order_detail_cancle, "field 'mOrderDetailCancle'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Another untyped View binding, like mIncErrorPage, so only the id's presence is checked.
        target.mOrderDetailBottomCenter = finder.findRequiredView(source, R.id.order_detail_bottom_center, "field 'mOrderDetailBottomCenter'");
        target.mOrderDetailBottomStateIcon = finder.findRequiredViewAsType(source, R.id.order_detail_bottom_state_icon, "field 'mOrderDetailBottomStateIcon'", RelativeLayout.class);
        target.mOrderDetailBottom = finder.findRequiredViewAsType(source, R.id.order_detail_bottom, "field 'mOrderDetailBottom'", RelativeLayout.class);
        target.mMoviePayMoney = finder.findRequiredViewAsType(source, R.id.order_detail_movie_pay_money, "field 'mMoviePayMoney'", TextView.class);
        target.mOrderDetailMoviePay = finder.findRequiredViewAsType(source, R.id.order_detail_movie_pay, "field 'mOrderDetailMoviePay'", LinearLayout.class);
        // This lookup requires movie_detail_movie_place_cinema_content to be present in the same
        // source as the order_detail ids.
        target.mMoviePlaceCinemaContent = finder.findRequiredViewAsType(source, R.id.movie_detail_movie_place_cinema_content, "field 'mMoviePlaceCinemaContent'", TextView.class);
        target.mMoviePlaceCinema = finder.findRequiredViewAsType(source, R.id.order_detail_movie_place_cinema, "field 'mMoviePlaceCinema'", LinearLayout.class);
        // Two tip-one content TextViews come from different ids, order_detail_tip_one_content and
        // tv_tip_one_content, and both must exist.
        target.mTipOneContent = finder.findRequiredViewAsType(source, R.id.order_detail_tip_one_content, "field 'mTipOneContent'", TextView.class);
        target.mTvTipOneContent = finder.findRequiredViewAsType(source, R.id.tv_tip_one_content, "field 'mTvTipOneContent'", TextView.class);
        target.mTicketNumber = finder.findRequiredViewAsType(source, R.id.order_detail_ticket_number, "field 'mTicketNumber'", TextView.class);
        target.mBottomIv = finder.findRequiredViewAsType(source, R.id.order_detail_bottom_iv, "field 'mBottomIv'", ImageView.class);
        target.mMoneyOnlineInlineName = finder.findRequiredViewAsType(source, R.id.order_detail_money_online_inline_name, "field 'mMoneyOnlineInlineName'", TextView.class);
        target.mMoneyInlineName = finder.findRequiredViewAsType(source, R.id.order_detail_money_inline_name, "field 'mMoneyInlineName'", TextView.class);
        target.mMoneyTotalName = finder.findRequiredViewAsType(source, R.id.order_detail_money_total_name, "field 'mMoneyTotalName'", TextView.class);
        // Refund time uses the same split as the money rows: a LinearLayout container plus a
        // content TextView.
        target.mRefundTimeContent = finder.findRequiredViewAsType(source, R.id.order_detail_refund_time_content, "field 'mRefundTimeContent'", TextView.class);
        target.mRefundTime = finder.findRequiredViewAsType(source, R.id.order_detail_refund_time, "field 'mRefundTime'", LinearLayout.class);
        target.mSlCancelLayoout = finder.findRequiredViewAsType(source, R.id.sl_cancel_layoout, "field 'mSlCancelLayoout'", ShadowLayout.class);
        target.mSlDSetailLayout = finder.findRequiredViewAsType(source, R.id.sl_detail_layout, "field 'mSlDSetailLayout'", ShadowLayout.class);
        // Click-only binding: the view is required but is neither cast nor stored on the activity,
        // so phoneView is the only reference used for unbinding.
        view = finder.findRequiredView(source, R.id.phone_tv, "method 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same click-only steps for map_tv; the next two ids repeat them.
        view = finder.findRequiredView(source, R.id.map_tv, "method 'onViewClicked'");
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.order_detail_arrow_left, "method 'onViewClicked'");
        arrowLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last binding in the constructor; an exception from any earlier lookup leaves this
        // listener unset.
        view = finder.findRequiredView(source, R.id.order_detail_movie_info, "method 'onViewClicked'");
        movieInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind reads the target into a local and fails fast if it is already null before
        // clearing any state. Calling it twice therefore throws instead of reaching the null
        // listener fields below.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments every view field on the activity is null, so activity code that
        // reads them must not run after unbind.
        target.mIncErrorPage = null;
        target.mIvEmptyLogo = null;
        target.mTvEmptyDesc = null;
        target.mTvEmptyRetry = null;
        target.mSrlOrderDetailRefresh = null;
        target.mFlOrderTopBarContainer = null;
        target.mOrderDetailTitleState = null;
        target.mOrderDetailTitle = null;
        target.mLlMovieDetailInfoPanel = null;
        target.mOrderDetailMoviePic = null;
        target.mOrderDetailMovieName = null;
        target.mOrderDetailMovieType = null;
        target.mOrderDetailMoneyContent = null;
        target.mOrderDetailOrderNumber = null;
        target.mOrderDetailOrderTime = null;
        target.mOrderDetailOrder = null;
        target.mOrderDetailPayTypePic = null;
        target.mOrderDetailPayTypeName = null;
        target.mOrderDetailPayType = null;
        target.mOrderDetailPayTime = null;
        target.mOrderDetailBtn = null;
        target.mCountDownTv = null;
        target.mTicketType = null;
        target.mMoneyOnlineInlineContent = null;
        target.mMoneyOnlineInline = null;
        target.mMoneyInlineContent = null;
        target.mMoneyInline = null;
        target.mMoneyTotalContent = null;
        target.mMoneyTotal = null;
        target.mMoviePlayTime = null;
        target.mLlMovieSeatsPanel = null;
        target.mMovieSeats = null;
        target.mMoviePlace = null;
        target.mQrcode = null;
        target.mMovieStateIv = null;
        target.mMovieTicketNumber = null;
        target.mMovieOutTicketCode = null;
        target.mMovieVerification = null;
        target.mWatchTimeLayout = null;
        target.mWatchTimeContent = null;
        target.mLlTipOneTitle = null;
        target.mTvTipTwoContent = null;
        target.mLlTipTwoPanel = null;
        target.mLlOrderTipPanel = null;
        target.mDiscountName = null;
        target.mDiscountMoney = null;
        target.mDiscount = null;
        target.mCenterMoney = null;
        target.mCenterMoneyContent = null;
        target.mOrderDetailTicket = null;
        target.mOrderDetailCancle = null;
        target.mOrderDetailBottomCenter = null;
        target.mOrderDetailBottomStateIcon = null;
        target.mOrderDetailBottom = null;
        target.mMoviePayMoney = null;
        target.mOrderDetailMoviePay = null;
        target.mMoviePlaceCinemaContent = null;
        target.mMoviePlaceCinema = null;
        target.mTipOneContent = null;
        target.mTvTipOneContent = null;
        target.mTicketNumber = null;
        target.mBottomIv = null;
        target.mMoneyOnlineInlineName = null;
        target.mMoneyInlineName = null;
        target.mMoneyTotalName = null;
        target.mRefundTimeContent = null;
        target.mRefundTime = null;
        target.mSlCancelLayoout = null;
        target.mSlDSetailLayout = null;

        // Listeners are detached through the binder's own fields because the activity's references
        // are already null and four of these views never had one. Each field is nulled right after
        // its listener is removed.
        orderDetailBtnView.setOnClickListener(null);
        orderDetailBtnView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        mapView.setOnClickListener(null);
        mapView = null;
        arrowLeftView.setOnClickListener(null);
        arrowLeftView = null;
        movieInfoView.setOnClickListener(null);
        movieInfoView = null;

        // Nulling target last marks the binder as spent, which the guard at the top of unbind
        // checks.
        this.target = null;
    }
}
