/*
 * Attaches eleven views of the feedback screen, among them two RecyclerViews, two EditTexts, an
 * ImageView and an upload frame, to fields on the target activity. Only the feed_back_btn view
 * gets a listener, which forwards debounced clicks to the target's onViewClicked. unbind clears
 * all eleven fields, removes that listener and makes the binder unusable.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * The single click view is kept here so unbind can still reach it after target.mFeedBackBtn is
   * set to null.
   */
  private View mFeedBackBtnView;

  public FeedBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookups throw when the id is missing from source or the view is not of the given
    // class, so the ids and classes must match the layout exactly.
    target.mFeedBackClassfication = finder.findRequiredViewAsType(source, R.id.feed_back_classfication, "field 'mFeedBackClassfication'", TextView.class);
    target.mFeedBackClassificationRecycle = finder.findRequiredViewAsType(source, R.id.feed_back_classification_recycle, "field 'mFeedBackClassificationRecycle'", RecyclerView.class);
    target.mFeedBackProposal = finder.findRequiredViewAsType(source, R.id.feed_back_proposal, "field 'mFeedBackProposal'", TextView.class);
    target.mFeedBackEtContent = finder.findRequiredViewAsType(source, R.id.feed_back_et_content, "field 'mFeedBackEtContent'", EditText.class);
    target.mFeedBackContentRecyle = finder.findRequiredViewAsType(source, R.id.feed_back_content_recyle, "field 'mFeedBackContentRecyle'", RecyclerView.class);
    target.mFeedBackContentRecyleNum = finder.findRequiredViewAsType(source, R.id.feed_back_content_recyle_num, "field 'mFeedBackContentRecyleNum'", TextView.class);
    target.mFeedBackContct = finder.findRequiredViewAsType(source, R.id.feed_back_contct, "field 'mFeedBackContct'", TextView.class);
    target.mFeedBackContactPic = finder.findRequiredViewAsType(source, R.id.feed_back_contact_pic, "field 'mFeedBackContactPic'", ImageView.class);
    target.mFeedBackContactPhone = finder.findRequiredViewAsType(source, R.id.feed_back_contact_phone, "field 'mFeedBackContactPhone'", EditText.class);
    View view;
    // The button is looked up once as a View and then cast, so the same object is stored on the
    // target and given the listener.
    view = finder.findRequiredView(source, R.id.feed_back_btn, "field 'mFeedBackBtn' and method 'onViewClicked'");
    target.mFeedBackBtn = finder.castView(view, R.id.feed_back_btn, "field 'mFeedBackBtn'", TextView.class);
    mFeedBackBtnView = view;
    // Because the listener debounces, a second tap that arrives right after the first is ignored
    // and onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFeedBackUpload = finder.findRequiredViewAsType(source, R.id.feed_back_upload, "field 'mFeedBackUpload'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call; the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedBackClassfication = null;
    target.mFeedBackClassificationRecycle = null;
    target.mFeedBackProposal = null;
    target.mFeedBackEtContent = null;
    target.mFeedBackContentRecyle = null;
    target.mFeedBackContentRecyleNum = null;
    target.mFeedBackContct = null;
    target.mFeedBackContactPic = null;
    target.mFeedBackContactPhone = null;
    target.mFeedBackBtn = null;
    target.mFeedBackUpload = null;

    mFeedBackBtnView.setOnClickListener(null);
    mFeedBackBtnView = null;

    this.target = null;
  }
}
