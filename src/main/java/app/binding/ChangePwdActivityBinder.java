/*
 * Wires the target activity's view fields to views found in source by resource id, and sends
 * clicks on four of them (the three *_iv images and change_pwd_determine) to the target's single
 * onViewClicked method through debounced listeners. The constructor fills the fields and keeps
 * each clickable view in a binder field. Unbind reverses both: it nulls the target's fields,
 * detaches the listeners and drops the target last. The constructor must finish before unbind is
 * called, and unbind runs at most once.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.ChangePwdActivity;

/**
 * 修改密码
 */
public class ChangePwdActivityBinder<T extends ChangePwdActivity> implements Unbinder {
  public T target;

  /**
   * Held so unbind can detach the listener; the target's mChangePwdOldIv points at the same view
   * but is nulled first.
   */
  public View oldIvView;

  public View newIvView;

  public View newAgainIvView;

  public View determineView;

  public ChangePwdActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so one uncast reference can be cast into the target field
    // and also receive the listener.
    View view;
    target.mChangePwdOldEt = finder.findRequiredViewAsType(source, R.id.change_pwd_old_et, "field 'mChangePwdOldEt'", EditText.class);
    // The description string goes into the exception ButterKnife throws when the id is absent from
    // source; a missing view aborts the constructor and leaves the target partly bound.
    view = finder.findRequiredView(source, R.id.change_pwd_old_iv, "field 'mChangePwdOldIv' and method 'onViewClicked'");
    target.mChangePwdOldIv = finder.castView(view, R.id.change_pwd_old_iv, "field 'mChangePwdOldIv'", ImageView.class);
    oldIvView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind sets the listener to null; the debouncing base class ignores a repeat tap that
    // arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChangePwdNewEt = finder.findRequiredViewAsType(source, R.id.change_pwd_new_et, "field 'mChangePwdNewEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.change_pwd_new_iv, "field 'mChangePwdNewIv' and method 'onViewClicked'");
    target.mChangePwdNewIv = finder.castView(view, R.id.change_pwd_new_iv, "field 'mChangePwdNewIv'", ImageView.class);
    newIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChangePwdNewAgainEt = finder.findRequiredViewAsType(source, R.id.change_pwd_new_again_et, "field 'mChangePwdNewAgainEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.change_pwd_new_again_iv, "field 'mChangePwdNewAgainIv' and method 'onViewClicked'");
    target.mChangePwdNewAgainIv = finder.castView(view, R.id.change_pwd_new_again_iv, "field 'mChangePwdNewAgainIv'", ImageView.class);
    newAgainIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only, with no listener, so unbind just nulls them.
    target.mChangePwdOld = finder.findRequiredViewAsType(source, R.id.change_pwd_old, "field 'mChangePwdOld'", RelativeLayout.class);
    target.mChangePwdOldView = finder.findRequiredView(source, R.id.change_pwd_old_view, "field 'mChangePwdOldView'");
    target.mChangePwdNew = finder.findRequiredViewAsType(source, R.id.change_pwd_new, "field 'mChangePwdNew'", RelativeLayout.class);
    target.mChangePwdNewView = finder.findRequiredView(source, R.id.change_pwd_new_view, "field 'mChangePwdNewView'");
    target.mChangePwdNewAgain = finder.findRequiredViewAsType(source, R.id.change_pwd_new_again, "field 'mChangePwdNewAgain'", RelativeLayout.class);
    target.mChangePwdNewAgainView = finder.findRequiredView(source, R.id.change_pwd_new_again_view, "field 'mChangePwdNewAgainView'");
    view = finder.findRequiredView(source, R.id.change_pwd_determine, "field 'mChangePwdDetermine' and method 'onViewClicked'");
    target.mChangePwdDetermine = finder.castView(view, R.id.change_pwd_determine, "field 'mChangePwdDetermine'", TextView.class);
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChangePwdNewTv = finder.findRequiredViewAsType(source, R.id.change_pwd_new_tv, "field 'mChangePwdNewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this guard a second call would throw a NullPointerException on the already nulled
    // binder view fields.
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

    // The target's fields are already null, but these binder fields still reference the clickable
    // views, so each listener is detached through them before the reference is dropped.
    oldIvView.setOnClickListener(null);
    oldIvView = null;
    newIvView.setOnClickListener(null);
    newIvView = null;
    newAgainIvView.setOnClickListener(null);
    newAgainIvView = null;
    determineView.setOnClickListener(null);
    determineView = null;

    // Cleared last; this is the value the guard at the top checks.
    this.target = null;
  }
}
