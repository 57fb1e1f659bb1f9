/*
 * Binds the order detail screen. The constructor looks up each view field of an
 * OrderDetailActivity in source and attaches click handlers to four views. All four handlers call
 * the one method onViewClicked, which has to tell them apart by the view it is given. unbind
 * reverses this: it nulls every field and detaches the four listeners. The four private view
 * fields exist so that unbind can reach the views whose listeners were set. The constructor must
 * finish before unbind is called, and unbind can succeed only once.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.widght.shadow.ShadowLayout;

/**
 * T lets the same binding serve subclasses of OrderDetailActivity; every field it assigns must be
 * reachable from this class.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Holds the action button view so unbind can remove its click listener; the three fields below
   * do the same for the cancel view, the left arrow and the movie info area.
   */
  private View view2131297185;

  private View view2131297186;

  private View view2131297181;

  private View view2131297203;

  /**
   * source is the object whose view tree is searched, and finder decides how that search is done.
   */
  public OrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the four clickable views, which are first found as a plain View and then
    // cast when a typed field is also wanted.
    View view;
    // Each lookup throws if the id is absent from source or if the view is not of the given class;
    // the quoted text names the field in that error.
    target.mOrderDetailTitleState = finder.findRequiredViewAsType(source, R.id.order_detail_title_state, "field 'mOrderDetailTitleState'", TextView.class);
    target.mOrderDetailTitle = finder.findRequiredViewAsType(source, R.id.order_detail_title, "field 'mOrderDetailTitle'", FrameLayout.class);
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
    // Found once as a plain View, so the same object both fills mOrderDetailBtn and receives the
    // click listener; the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.order_detail_btn, "field 'mOrderDetailBtn' and method 'onViewClicked'");
    target.mOrderDetailBtn = finder.castView(view, R.id.order_detail_btn, "field 'mOrderDetailBtn'", TextView.class);
    // Kept only so unbind can detach the listener later.
    view2131297185 = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a quick
    // double tap calls onViewClicked once; p0 is the clicked view, which onViewClicked uses to
    // tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain lookups resume here; their order does not matter, because none depends on another.
    target.mCountDownTv = finder.findRequiredViewAsType(source, R.id.order_detail_count_down, "field 'mCountDownTv'", TextView.class);
    target.mTicketType = finder.findRequiredViewAsType(source, R.id.order_type_ticket_type, "field 'mTicketType'", TextView.class);
    target.mMoneyOnlineInlineContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_online_inline_content, "field 'mMoneyOnlineInlineContent'", TextView.class);
    target.mMoneyOnlineInline = finder.findRequiredViewAsType(source, R.id.order_detail_money_online_inline, "field 'mMoneyOnlineInline'", FrameLayout.class);
    target.mMoneyInlineContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_inline_content, "field 'mMoneyInlineContent'", TextView.class);
    target.mMoneyInline = finder.findRequiredViewAsType(source, R.id.order_detail_money_inline, "field 'mMoneyInline'", FrameLayout.class);
    target.mMoneyTotalContent = finder.findRequiredViewAsType(source, R.id.order_detail_money_total_content, "field 'mMoneyTotalContent'", TextView.class);
    target.mMoneyTotal = finder.findRequiredViewAsType(source, R.id.order_detail_money_total, "field 'mMoneyTotal'", FrameLayout.class);
    target.mMoviePlayTime = finder.findRequiredViewAsType(source, R.id.order_detail_movie_play_time, "field 'mMoviePlayTime'", TextView.class);
    target.mMovieSeats = finder.findRequiredViewAsType(source, R.id.order_detail_movie_seats, "field 'mMovieSeats'", TextView.class);
    target.mMoviePlace = finder.findRequiredViewAsType(source, R.id.order_detail_movie_place, "field 'mMoviePlace'", LinearLayout.class);
    target.mQrcode = finder.findRequiredViewAsType(source, R.id.order_detail_qrcode, "field 'mQrcode'", ImageView.class);
    target.mMovieStateIv = finder.findRequiredViewAsType(source, R.id.order_detail_movie_state_iv, "field 'mMovieStateIv'", ImageView.class);
    target.mMovieTicketNumber = finder.findRequiredViewAsType(source, R.id.order_detail_movie_ticket_number, "field 'mMovieTicketNumber'", TextView.class);
    target.mMovieOutTicketCode = finder.findRequiredViewAsType(source, R.id.order_detail_movie_out_ticket_code, "field 'mMovieOutTicketCode'", TextView.class);
    target.mMovieVerification = finder.findRequiredViewAsType(source, R.id.order_detail_movie_verification, "field 'mMovieVerification'", TextView.class);
    target.mWatchTimeLayout = finder.findRequiredViewAsType(source, R.id.order_detail_watch_time, "field 'mWatchTimeLayout'", LinearLayout.class);
    target.mWatchTimeContent = finder.findRequiredViewAsType(source, R.id.order_detail_watch_time_content, "field 'mWatchTimeContent'", TextView.class);
    target.mTipOne = finder.findRequiredViewAsType(source, R.id.order_detail_tip_one, "field 'mTipOne'", LinearLayout.class);
    target.mTipTwoContent = finder.findRequiredViewAsType(source, R.id.order_detail_tip_two_content, "field 'mTipTwoContent'", TextView.class);
    target.mTipTwo = finder.findRequiredViewAsType(source, R.id.order_detail_tip_two, "field 'mTipTwo'", LinearLayout.class);
    target.mTip = finder.findRequiredViewAsType(source, R.id.order_detail_tip, "field 'mTip'", LinearLayout.class);
    target.mDiscountName = finder.findRequiredViewAsType(source, R.id.order_detail_discount_name, "field 'mDiscountName'", TextView.class);
    target.mDiscountMoney = finder.findRequiredViewAsType(source, R.id.order_detail_discount_money, "field 'mDiscountMoney'", TextView.class);
    target.mDiscount = finder.findRequiredViewAsType(source, R.id.order_detail_discount, "field 'mDiscount'", LinearLayout.class);
    target.mCenterMoney = finder.findRequiredViewAsType(source, R.id.order_detail_center_money, "field 'mCenterMoney'", LinearLayout.class);
    target.mCenterMoneyContent = finder.findRequiredViewAsType(source, R.id.order_detail_center_money_content, "field 'mCenterMoneyContent'", TextView.class);
    target.mOrderDetailTicket = finder.findRequiredViewAsType(source, R.id.order_detail_ticket, "field 'mOrderDetailTicket'", LinearLayout.class);
    // The cancel view is bound both as a field and as a click source, the same way as the button
    // above, and shares the same handler.
    view = finder.findRequiredView(source, R.id.order_detail_cancle, "field 'mOrderDetailCancle' and method 'onViewClicked'");
    target.mOrderDetailCancle = finder.castView(view, R.id.order_detail_cancle, "field 'mOrderDetailCancle'", TextView.class);
    // Saved for unbind, like the button view.
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked only for presence, not for a view class, so any view type with this id is accepted.
    target.mOrderDetailBottomCenter = finder.findRequiredView(source, R.id.order_detail_bottom_center, "field 'mOrderDetailBottomCenter'");
    target.mOrderDetailBottom = finder.findRequiredViewAsType(source, R.id.order_detail_bottom, "field 'mOrderDetailBottom'", RelativeLayout.class);
    target.mMoviePayMoney = finder.findRequiredViewAsType(source, R.id.order_detail_movie_pay_money, "field 'mMoviePayMoney'", TextView.class);
    target.mOrderDetailMoviePay = finder.findRequiredViewAsType(source, R.id.order_detail_movie_pay, "field 'mOrderDetailMoviePay'", LinearLayout.class);
    // This id begins with movie_detail rather than order_detail, so it must exist under that name
    // in the layout searched through source.
    target.mMoviePlaceCinemaContent = finder.findRequiredViewAsType(source, R.id.movie_detail_movie_place_cinema_content, "field 'mMoviePlaceCinemaContent'", TextView.class);
    target.mMoviePlaceCinema = finder.findRequiredViewAsType(source, R.id.order_detail_movie_place_cinema, "field 'mMoviePlaceCinema'", LinearLayout.class);
    target.mTipOneContent = finder.findRequiredViewAsType(source, R.id.order_detail_tip_one_content, "field 'mTipOneContent'", TextView.class);
    target.mTipOneContentTwo = finder.findRequiredViewAsType(source, R.id.order_detail_tip_one_content_two, "field 'mTipOneContentTwo'", TextView.class);
    target.mTicketNumber = finder.findRequiredViewAsType(source, R.id.order_detail_ticket_number, "field 'mTicketNumber'", TextView.class);
    target.mBottomIv = finder.findRequiredViewAsType(source, R.id.order_detail_bottom_iv, "field 'mBottomIv'", ImageView.class);
    target.mMoneyOnlineInlineName = finder.findRequiredViewAsType(source, R.id.order_detail_money_online_inline_name, "field 'mMoneyOnlineInlineName'", TextView.class);
    target.mMoneyInlineName = finder.findRequiredViewAsType(source, R.id.order_detail_money_inline_name, "field 'mMoneyInlineName'", TextView.class);
    target.mMoneyTotalName = finder.findRequiredViewAsType(source, R.id.order_detail_money_total_name, "field 'mMoneyTotalName'", TextView.class);
    target.mRefundTimeContent = finder.findRequiredViewAsType(source, R.id.order_detail_refund_time_content, "field 'mRefundTimeContent'", TextView.class);
    target.mRefundTime = finder.findRequiredViewAsType(source, R.id.order_detail_refund_time, "field 'mRefundTime'", LinearLayout.class);
    target.mShadowLayout = finder.findRequiredViewAsType(source, R.id.shadowlayout, "field 'mShadowLayout'", ShadowLayout.class);
    // This view and the next have no field on the activity. They are looked up only to attach the
    // click handler, so the saved field is the only reference this binding keeps to each.
    view = finder.findRequiredView(source, R.id.order_detail_arrow_left, "method 'onViewClicked'");
    // Without this reference unbind could not reach the view to clear its listener.
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The movie info area also routes its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.order_detail_movie_info, "method 'onViewClicked'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field first, so a second unbind sees null and
    // throws instead of clearing again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, so the activity no longer holds references to
    // these layout views.
    target.mOrderDetailTitleState = null;
    target.mOrderDetailTitle = null;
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
    target.mMovieSeats = null;
    target.mMoviePlace = null;
    target.mQrcode = null;
    target.mMovieStateIv = null;
    target.mMovieTicketNumber = null;
    target.mMovieOutTicketCode = null;
    target.mMovieVerification = null;
    target.mWatchTimeLayout = null;
    target.mWatchTimeContent = null;
    target.mTipOne = null;
    target.mTipTwoContent = null;
    target.mTipTwo = null;
    target.mTip = null;
    target.mDiscountName = null;
    target.mDiscountMoney = null;
    target.mDiscount = null;
    target.mCenterMoney = null;
    target.mCenterMoneyContent = null;
    target.mOrderDetailTicket = null;
    target.mOrderDetailCancle = null;
    target.mOrderDetailBottomCenter = null;
    target.mOrderDetailBottom = null;
    target.mMoviePayMoney = null;
    target.mOrderDetailMoviePay = null;
    target.mMoviePlaceCinemaContent = null;
    target.mMoviePlaceCinema = null;
    target.mTipOneContent = null;
    target.mTipOneContentTwo = null;
    target.mTicketNumber = null;
    target.mBottomIv = null;
    target.mMoneyOnlineInlineName = null;
    target.mMoneyInlineName = null;
    target.mMoneyTotalName = null;
    target.mRefundTimeContent = null;
    target.mRefundTime = null;
    target.mShadowLayout = null;

    // Listeners are removed through the saved views, because two of the four have no field on the
    // activity; these fields end up null too, and the views then hold no handler that reaches
    // target.
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
  }
}
