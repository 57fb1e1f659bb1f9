/*
 * Binds the detail screen's web view and its progress bar into the activity's fields, with no
 * click handling. Both lookups are required. unbind clears the two fields and then the target, and
 * it throws if called again.
 */
package app.binding;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.smtt.sdk.WebView;
import com.tortevio.R;
import com.tortevio.activity.ActivityDetailActivity;

public class ActivityDetailBinding<T extends ActivityDetailActivity> implements Unbinder {
  public T target;

  public ActivityDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mWebProgress = finder.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mWebProgress = null;

    this.target = null;
  }
}
