/*
 * Connects the change-password screen's three input rows, each an EditText with an ImageView
 * beside it, plus their row containers, a plain View per row, a confirm TextView and one more
 * TextView, to fields on the target activity. Four views, the three icons and the confirm button,
 * forward clicks through debouncing listeners to the target's onViewClicked. The constructor
 * expects every id to exist in source with the stated type; unbind later clears all fourteen
 * target fields and the four listeners, and may be called only once.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  /**
   * The four saved click views exist so unbind can remove listeners; they are the same objects as
   * the icon and confirm fields set on the target.
   */
  private View mChangePwdOldIvView;

  private View mChangePwdNewIvView;

  private View mChangePwdNewAgainIvView;

  private View mChangePwdDetermineView;

  public ChangePwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both looks up and casts; a missing id or a view of another class
    // throws, with the field named in the description string.
    target.mChangePwdOldEt = finder.findRequiredViewAsType(source, R.id.change_pwd_old_et, "field 'mChangePwdOldEt'", EditText.class);
    View view;
    // Clickable views take two steps: a plain lookup whose description names both the field and
    // the method, then a cast for the field, so the uncast view can receive the listener.
    view = finder.findRequiredView(source, R.id.change_pwd_old_iv, "field 'mChangePwdOldIv' and method 'onViewClicked'");
    target.mChangePwdOldIv = finder.castView(view, R.id.change_pwd_old_iv, "field 'mChangePwdOldIv'", ImageView.class);
    mChangePwdOldIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangePwdNewEt = finder.findRequiredViewAsType(source, R.id.change_pwd_new_et, "field 'mChangePwdNewEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.change_pwd_new_iv, "field 'mChangePwdNewIv' and method 'onViewClicked'");
    target.mChangePwdNewIv = finder.castView(view, R.id.change_pwd_new_iv, "field 'mChangePwdNewIv'", ImageView.class);
    mChangePwdNewIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangePwdNewAgainEt = finder.findRequiredViewAsType(source, R.id.change_pwd_new_again_et, "field 'mChangePwdNewAgainEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.change_pwd_new_again_iv, "field 'mChangePwdNewAgainIv' and method 'onViewClicked'");
    target.mChangePwdNewAgainIv = finder.castView(view, R.id.change_pwd_new_again_iv, "field 'mChangePwdNewAgainIv'", ImageView.class);
    mChangePwdNewAgainIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangePwdOld = finder.findRequiredViewAsType(source, R.id.change_pwd_old, "field 'mChangePwdOld'", RelativeLayout.class);
    // These per-row views are bound with findRequiredView and no type check.
    target.mChangePwdOldView = finder.findRequiredView(source, R.id.change_pwd_old_view, "field 'mChangePwdOldView'");
    target.mChangePwdNew = finder.findRequiredViewAsType(source, R.id.change_pwd_new, "field 'mChangePwdNew'", RelativeLayout.class);
    target.mChangePwdNewView = finder.findRequiredView(source, R.id.change_pwd_new_view, "field 'mChangePwdNewView'");
    target.mChangePwdNewAgain = finder.findRequiredViewAsType(source, R.id.change_pwd_new_again, "field 'mChangePwdNewAgain'", RelativeLayout.class);
    target.mChangePwdNewAgainView = finder.findRequiredView(source, R.id.change_pwd_new_again_view, "field 'mChangePwdNewAgainView'");
    view = finder.findRequiredView(source, R.id.change_pwd_determine, "field 'mChangePwdDetermine' and method 'onViewClicked'");
    target.mChangePwdDetermine = finder.castView(view, R.id.change_pwd_determine, "field 'mChangePwdDetermine'", TextView.class);
    mChangePwdDetermineView = view;
    // All four listeners forward to the same onViewClicked, passing the clicked view, so one
    // method handles the three icons and the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangePwdNewTv = finder.findRequiredViewAsType(source, R.id.change_pwd_new_tv, "field 'mChangePwdNewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangePwdOldEt = null;
    target.mChangePwdOldIv = null;
    target.mChangePwdNewEt = null;
    target.mChangePwdNewIv = null;
    target.mChangePwdNewAgainEt = null;
    target.mChangePwdNewAgainIv = null;
    target.mChangePwdOld = null;
    target.mChangePwdOldView = null;
    target.mChangePwdNew = null;
    target.mChangePwdNewView = null;
    target.mChangePwdNewAgain = null;
    target.mChangePwdNewAgainView = null;
    target.mChangePwdDetermine = null;
    target.mChangePwdNewTv = null;

    // Listeners are removed through the saved references, because the target's copies were nulled
    // just above.
    mChangePwdOldIvView.setOnClickListener(null);
    mChangePwdOldIvView = null;
    mChangePwdNewIvView.setOnClickListener(null);
    mChangePwdNewIvView = null;
    mChangePwdNewAgainIvView.setOnClickListener(null);
    mChangePwdNewAgainIvView = null;
    mChangePwdDetermineView.setOnClickListener(null);
    mChangePwdDetermineView = null;

    this.target = null;
  }
}
