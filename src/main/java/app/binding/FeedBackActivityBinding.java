/*
 * Binds the feedback screen's views into FeedBackActivity fields and wires the submit button to
 * the activity's onViewClicked. The button is the only view with a listener, so it is also kept in
 * feedBackBtnView, which unbind needs to detach that listener after the activity's field is
 * nulled. Construct once and unbind once; a second unbind throws IllegalStateException.
 */
package app.binding;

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
import com.tortevio.activity.FeedBackActivity;

public class FeedBackActivityBinding<T extends FeedBackActivity> implements Unbinder {
  public T target;

  /**
   * Kept apart from target.mFeedBackBtn because unbind nulls the target's fields before it removes
   * the listener.
   */
  public View feedBackBtnView;

  public FeedBackActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mFeedBackClassfication = finder.findRequiredViewAsType(source, R.id.feed_back_classfication, "field 'mFeedBackClassfication'", TextView.class);
    target.mFeedBackClassificationRecycle = finder.findRequiredViewAsType(source, R.id.feed_back_classification_recycle, "field 'mFeedBackClassificationRecycle'", RecyclerView.class);
    target.mFeedBackProposal = finder.findRequiredViewAsType(source, R.id.feed_back_proposal, "field 'mFeedBackProposal'", TextView.class);
    target.mFeedBackEtContent = finder.findRequiredViewAsType(source, R.id.feed_back_et_content, "field 'mFeedBackEtContent'", EditText.class);
    target.mFeedBackContentRecyle = finder.findRequiredViewAsType(source, R.id.feed_back_content_recyle, "field 'mFeedBackContentRecyle'", RecyclerView.class);
    target.mFeedBackContentRecyleNum = finder.findRequiredViewAsType(source, R.id.feed_back_content_recyle_num, "field 'mFeedBackContentRecyleNum'", TextView.class);
    target.mFeedBackContct = finder.findRequiredViewAsType(source, R.id.feed_back_contct, "field 'mFeedBackContct'", TextView.class);
    target.mFeedBackContactPic = finder.findRequiredViewAsType(source, R.id.feed_back_contact_pic, "field 'mFeedBackContactPic'", ImageView.class);
    target.mFeedBackContactPhone = finder.findRequiredViewAsType(source, R.id.feed_back_contact_phone, "field 'mFeedBackContactPhone'", EditText.class);
    // Fetched as a plain View so that one lookup can be cast into the typed field and also kept
    // for unbind; the description names both the field and the method, so an error for a missing
    // id reports both.
    view = finder.findRequiredView(source, R.id.feed_back_btn, "field 'mFeedBackBtn' and method 'onViewClicked'");
    target.mFeedBackBtn = finder.castView(view, R.id.feed_back_btn, "field 'mFeedBackBtn'", TextView.class);
    feedBackBtnView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // fast double tap reaches onViewClicked once. The anonymous class captures target, which is
    // why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFeedBackUpload = finder.findRequiredViewAsType(source, R.id.feed_back_upload, "field 'mFeedBackUpload'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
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

    // The listener holds the captured activity; removing it means the button no longer keeps the
    // activity reachable after unbind.
    feedBackBtnView.setOnClickListener(null);
    feedBackBtnView = null;

    this.target = null;
  }
}
