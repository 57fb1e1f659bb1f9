/*
 * ButterKnife view binder for MoviePlayTimingActivity: bind gives the target, finder and source to
 * MoviePlayTimingActivityBinding and returns that as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.MoviePlayTimingActivityBinding;

public final class MoviePlayTimingActivity_ViewBinder implements ViewBinder<MoviePlayTimingActivity> {
  @Override
  public Unbinder bind(Finder finder, MoviePlayTimingActivity target, Object source) {
    return new MoviePlayTimingActivityBinding<>(target, finder, source);
  }
}
