/*
 * Binds twelve views of TimingTopciDetails, including two RecyclerViewUtil lists, a
 * NoScrollWebView and two untyped views, into the activity's fields. No click listeners are set,
 * so the binding keeps no view references of its own, and unbind only nulls the twelve fields and
 * then target. A second unbind throws IllegalStateException.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.TimingTopciDetails;
import com.tortevio.utils.RecyclerViewUtil;
import com.tortevio.widght.NoScrollWebView;

public class TimingTopicDetailsBinding<T extends TimingTopciDetails> implements Unbinder {
  public T target;

  public TimingTopicDetailsBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fl_video = finder.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.mIvCoverPic = finder.findRequiredViewAsType(source, R.id.iv_cover_pic, "field 'mIvCoverPic'", ImageView.class);
    target.rv_video_list = finder.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    // RecyclerViewUtil.class is the required type, so the view at this id must be a
    // RecyclerViewUtil or a subclass; a plain RecyclerView here fails at construction.
    target.rv_company_list = finder.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rv_company_list'", RecyclerViewUtil.class);
    target.fl_company = finder.findRequiredViewAsType(source, R.id.fl_company, "field 'fl_company'", FrameLayout.class);
    target.rv_movie_list = finder.findRequiredViewAsType(source, R.id.rv_movie_list, "field 'rv_movie_list'", RecyclerViewUtil.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The field is named webView while the id is mWebview; the error text names the field, not the
    // id.
    target.webView = finder.findRequiredViewAsType(source, R.id.mWebview, "field 'webView'", NoScrollWebView.class);
    target.tv_ticketinginfo = finder.findRequiredViewAsType(source, R.id.tv_ticketinginfo, "field 'tv_ticketinginfo'", TextView.class);
    // No type is given, so view1 and view2 only have to exist.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_video = null;
    target.mIvCoverPic = null;
    target.rv_video_list = null;
    target.rv_company_list = null;
    target.fl_company = null;
    target.rv_movie_list = null;
    target.tv_time = null;
    target.tv_address = null;
    target.webView = null;
    target.tv_ticketinginfo = null;
    target.view1 = null;
    target.view2 = null;

    this.target = null;
  }
}
