/*
 * Binds the like-look screen's views to a LikeLookActivity. The constructor resolves each required
 * id through the Finder into a target field. Only the left image gets a debounced listener, which
 * forwards to target.onViewClicked. unbind clears all fourteen target fields, removes that
 * listener through the saved leftView and drops the target; a second call throws.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.LikeLookActivity;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.recycleview.MaxRecyclerView;

public class LikeLookActivityBinding<T extends LikeLookActivity> implements Unbinder {
  public T target;

  public View leftView;

  public LikeLookActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLikeLookTitleNumber = finder.findRequiredViewAsType(source, R.id.like_look_title_number, "field 'mLikeLookTitleNumber'", TextView.class);
    target.mLikeLookViewPager = finder.findRequiredViewAsType(source, R.id.like_look_view_pager, "field 'mLikeLookViewPager'", ViewPager.class);
    // The list is bound as MaxRecyclerView and, further down, the scroll container as
    // BottomScrollView. The layout must declare those classes, or the typed lookup throws.
    target.mLikeLookRecycel = finder.findRequiredViewAsType(source, R.id.like_look_recycel, "field 'mLikeLookRecycel'", MaxRecyclerView.class);
    target.likeBkg = finder.findRequiredViewAsType(source, R.id.like_bkg, "field 'likeBkg'", ImageView.class);
    target.mPlayingTitle = finder.findRequiredViewAsType(source, R.id.like_look_playing_title, "field 'mPlayingTitle'", LinearLayout.class);
    target.mNotInlineTitleNumber = finder.findRequiredViewAsType(source, R.id.like_look_not_inline_title_number, "field 'mNotInlineTitleNumber'", TextView.class);
    target.mNotInlineTitle = finder.findRequiredViewAsType(source, R.id.like_look_not_inline_title, "field 'mNotInlineTitle'", LinearLayout.class);
    target.mNotData = finder.findRequiredViewAsType(source, R.id.like_look_not_data, "field 'mNotData'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.like_look_left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = finder.castView(view, R.id.like_look_left, "field 'mLeft'", ImageView.class);
    leftView = view;
    // The listener captures the final target parameter, so clicks reach whichever activity this
    // binding was built for.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = finder.findRequiredViewAsType(source, R.id.like_look_title, "field 'mTitle'", TextView.class);
    target.mScroll = finder.findRequiredViewAsType(source, R.id.like_look_scroll, "field 'mScroll'", BottomScrollView.class);
    // These two are bound as plain View with no cast, so any view type in the layout is accepted.
    target.mViewPageBkg = finder.findRequiredView(source, R.id.like_look_bkg, "field 'mViewPageBkg'");
    target.mBkgView = finder.findRequiredView(source, R.id.like_look_bkg_view, "field 'mBkgView'");
    target.contentLl = finder.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLikeLookTitleNumber = null;
    target.mLikeLookViewPager = null;
    target.mLikeLookRecycel = null;
    target.likeBkg = null;
    target.mPlayingTitle = null;
    target.mNotInlineTitleNumber = null;
    target.mNotInlineTitle = null;
    target.mNotData = null;
    target.mLeft = null;
    target.mTitle = null;
    target.mScroll = null;
    target.mViewPageBkg = null;
    target.mBkgView = null;
    target.contentLl = null;

    // The listener holds target, so detaching it keeps the view from referencing the activity
    // after unbind.
    leftView.setOnClickListener(null);
    leftView = null;

    // Cleared last; the null check at the top of unbind relies on it.
    this.target = null;
  }
}
