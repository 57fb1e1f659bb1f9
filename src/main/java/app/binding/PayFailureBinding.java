/*
 * Binds the payment-failure screen's description, movie name and info texts and its seat list into
 * the activity. Taps on the back-to-homepage and repurchase views go to onViewClicked. Those two
 * views are not stored on the activity; the binder keeps them as view and view2 only so unbind can
 * detach their listeners before clearing everything.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.PayFailureActivity;

public class PayFailureBinding<T extends PayFailureActivity> implements Unbinder {
  public T target;

  public View view;

  public View view2;

  public PayFailureBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mDescribe = finder.findRequiredViewAsType(source, R.id.pay_failure_describe, "field 'mDescribe'", TextView.class);
    target.tvMovieName = finder.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvMovieSimpleInfo = finder.findRequiredViewAsType(source, R.id.tv_movie_simple_info, "field 'tvMovieSimpleInfo'", TextView.class);
    target.rlvSeatList = finder.findRequiredViewAsType(source, R.id.rlv_seat_list, "field 'rlvSeatList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_back_to_homepage, "method 'onViewClicked'");
    // Both listeners call the same onViewClicked, so the activity has to tell the homepage tap
    // from the repurchase tap by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = finder.findRequiredView(source, R.id.tv_repurchase, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because target is nulled at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDescribe = null;
    target.tvMovieName = null;
    target.tvMovieSimpleInfo = null;
    target.rlvSeatList = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
