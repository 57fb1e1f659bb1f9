/*
 * Binds a MoviesListActivity's count TextView and RecyclerView by resource id. unbind nulls both
 * fields and then the target, so a second unbind throws IllegalStateException.
 */
package app.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.MoviesListActivity;

public class MoviesListBinder<T extends MoviesListActivity> implements Unbinder {
  public T target;

  public MoviesListBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup throws if its view is absent or not of the given class.
    target.mNumber = finder.findRequiredViewAsType(source, R.id.movies_list_number, "field 'mNumber'", TextView.class);
    target.mRecycle = finder.findRequiredViewAsType(source, R.id.movies_list_recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNumber = null;
    target.mRecycle = null;

    this.target = null;
  }
}
