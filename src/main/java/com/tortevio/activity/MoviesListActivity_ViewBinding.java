/*
 * Binds MoviesListActivity's count label and list view to its fields with ButterKnife, and clears
 * both on a single unbind.
 */
package com.tortevio.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;

public class MoviesListActivity_ViewBinding<T extends MoviesListActivity> implements Unbinder {
  protected T target;

  public MoviesListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If either view is missing or has another type, the constructor throws.
    target.mNumber = finder.findRequiredViewAsType(source, R.id.movies_list_number, "field 'mNumber'", TextView.class);
    target.mRecycle = finder.findRequiredViewAsType(source, R.id.movies_list_recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNumber = null;
    target.mRecycle = null;

    this.target = null;
  }
}
