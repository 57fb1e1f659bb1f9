/*
 * ButterKnife view binder for MoviePlayFreeActivity: bind gives the target, finder and source to
 * MoviePlayFreeBinding and returns that as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.MoviePlayFreeBinding;

public final class MoviePlayFreeActivity_ViewBinder implements ViewBinder<MoviePlayFreeActivity> {
  @Override
  public Unbinder bind(Finder finder, MoviePlayFreeActivity target, Object source) {
    return new MoviePlayFreeBinding<>(target, finder, source);
  }
}
