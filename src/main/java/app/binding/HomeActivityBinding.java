/*
 * Binds the home screen's views to a HomeActivity. The constructor resolves every required id from
 * the source through the Finder into the target's fields. It attaches debounced click listeners to
 * the four tab containers, the share close button and the share background. All six route to the
 * single target.onViewClicked, passing the clicked view. The six clickable views are also kept in
 * this binding's own fields, so unbind can detach their listeners after nulling the target's
 * fields. unbind then clears target and throws if called again.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.HomeActivity;
import com.tortevio.widght.viewpager.NoScrollViewPager;

public class HomeActivityBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Null after unbind; the guard at the start of unbind depends on this.
   */
  public T target;

  /**
   * Raw views that carry click listeners, one per clickable element; each is the same object
   * stored, cast, in the matching target field.
   */
  public View homeTabView;

  public View videoTabView;

  public View discoverTabView;

  public View shareBgView;

  public View mineTabView;

  public View shareCloseView;

  /**
   * Lookups run in the order written, and a missing or wrongly typed view makes the lookup throw.
   * If construction fails, fields bound before the failing id stay set on the target.
   */
  public HomeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mHomeViewpager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", NoScrollViewPager.class);
    target.mHomeHomeIv = finder.findRequiredViewAsType(source, R.id.home_home_iv, "field 'mHomeHomeIv'", ImageView.class);
    target.mHomeHomeTv = finder.findRequiredViewAsType(source, R.id.home_home_tv, "field 'mHomeHomeTv'", TextView.class);
    View view;
    // Each tab follows the same pattern. Its icon and label are bound as typed fields first. The
    // container is then found once, cast to LinearLayout for the target, kept here for unbind, and
    // given a listener.
    view = finder.findRequiredView(source, R.id.home_tab_home, "field 'mHomeTabHome' and method 'onViewClicked'");
    target.mHomeTabHome = finder.castView(view, R.id.home_tab_home, "field 'mHomeTabHome'", LinearLayout.class);
    homeTabView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so a burst of taps is not delivered as a run of onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeVideoIv = finder.findRequiredViewAsType(source, R.id.home_video_iv, "field 'mHomeVideoIv'", ImageView.class);
    target.mHomeVideoTv = finder.findRequiredViewAsType(source, R.id.home_video_tv, "field 'mHomeVideoTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_tab_video, "field 'mHomeTabVideo' and method 'onViewClicked'");
    target.mHomeTabVideo = finder.castView(view, R.id.home_tab_video, "field 'mHomeTabVideo'", LinearLayout.class);
    videoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeDiscoverIv = finder.findRequiredViewAsType(source, R.id.home_discover_iv, "field 'mHomeDiscoverIv'", ImageView.class);
    target.mHomeDiscoverTv = finder.findRequiredViewAsType(source, R.id.home_discover_tv, "field 'mHomeDiscoverTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_tab_discover, "field 'mHomeTabDiscover' and method 'onViewClicked'");
    target.mHomeTabDiscover = finder.castView(view, R.id.home_tab_discover, "field 'mHomeTabDiscover'", LinearLayout.class);
    discoverTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeMineIv = finder.findRequiredViewAsType(source, R.id.home_mine_iv, "field 'mHomeMineIv'", ImageView.class);
    target.mHomeMineTv = finder.findRequiredViewAsType(source, R.id.home_mine_tv, "field 'mHomeMineTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_tab_mine, "field 'mHomeTabMine' and method 'onViewClicked'");
    target.mHomeTabMine = finder.castView(view, R.id.home_tab_mine, "field 'mHomeTabMine'", LinearLayout.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three under views are bound as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.mUnderViewOne = finder.findRequiredView(source, R.id.home_under_view_one, "field 'mUnderViewOne'");
    target.mUnderViewTwo = finder.findRequiredView(source, R.id.home_under_view_two, "field 'mUnderViewTwo'");
    target.mUnderViewThree = finder.findRequiredView(source, R.id.home_under_view_three, "field 'mUnderViewThree'");
    // The share panel's views are bound from here on. Only share_close and shareBg get listeners;
    // the rest are plain typed references.
    target.shareLl = finder.findRequiredViewAsType(source, R.id.shareLl, "field 'shareLl'", LinearLayout.class);
    target.shareStrokeFrame = finder.findRequiredViewAsType(source, R.id.shareStrokeFrame, "field 'shareStrokeFrame'", ImageView.class);
    view = finder.findRequiredView(source, R.id.share_close, "field 'shareClose' and method 'onViewClicked'");
    target.shareClose = finder.castView(view, R.id.share_close, "field 'shareClose'", ImageView.class);
    shareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onShare = finder.findRequiredViewAsType(source, R.id.on_share, "field 'onShare'", ImageView.class);
    target.ivShareImg = finder.findRequiredViewAsType(source, R.id.ivShareImg, "field 'ivShareImg'", ImageView.class);
    target.ivShareBottomBgR = finder.findRequiredViewAsType(source, R.id.ivShareBottomBgR, "field 'ivShareBottomBgR'", ImageView.class);
    target.ivShareBottomBg = finder.findRequiredViewAsType(source, R.id.ivShareBottomBg, "field 'ivShareBottomBg'", ImageView.class);
    target.shareStrokeMask = finder.findRequiredViewAsType(source, R.id.shareStrokeMask, "field 'shareStrokeMask'", ImageView.class);
    // shareBg is clickable as well, so tapping the background and pressing share_close both reach
    // onViewClicked, each with its own view as the argument.
    view = finder.findRequiredView(source, R.id.shareBg, "field 'shareBg' and method 'onViewClicked'");
    target.shareBg = finder.castView(view, R.id.shareBg, "field 'shareBg'", ImageView.class);
    shareBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareRecyclerView = finder.findRequiredViewAsType(source, R.id.shareRecyclerView, "field 'shareRecyclerView'", RecyclerView.class);
    target.shareQr = finder.findRequiredViewAsType(source, R.id.share_qr, "field 'shareQr'", ImageView.class);
    target.shareRl = finder.findRequiredViewAsType(source, R.id.shareRl, "field 'shareRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Same once-only guard as the other bindings: a second unbind throws instead of working on
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every target field set in the constructor is cleared, including the ones without listeners,
    // so the activity keeps no view references from this binding.
    target.mHomeViewpager = null;
    target.mHomeHomeIv = null;
    target.mHomeHomeTv = null;
    target.mHomeTabHome = null;
    target.mHomeVideoIv = null;
    target.mHomeVideoTv = null;
    target.mHomeTabVideo = null;
    target.mHomeDiscoverIv = null;
    target.mHomeDiscoverTv = null;
    target.mHomeTabDiscover = null;
    target.mHomeMineIv = null;
    target.mHomeMineTv = null;
    target.mHomeTabMine = null;
    target.mUnderViewOne = null;
    target.mUnderViewTwo = null;
    target.mUnderViewThree = null;
    target.shareLl = null;
    target.shareStrokeFrame = null;
    target.shareClose = null;
    target.onShare = null;
    target.ivShareImg = null;
    target.ivShareBottomBgR = null;
    target.ivShareBottomBg = null;
    target.shareStrokeMask = null;
    target.shareBg = null;
    target.shareRecyclerView = null;
    target.shareQr = null;
    target.shareRl = null;

    // Listeners are detached because each anonymous listener captures target. The saved views are
    // released in the same order they were recorded in the constructor.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    videoTabView.setOnClickListener(null);
    videoTabView = null;
    discoverTabView.setOnClickListener(null);
    discoverTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
    shareCloseView.setOnClickListener(null);
    shareCloseView = null;
    shareBgView.setOnClickListener(null);
    shareBgView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
