/*
 * Hands view binding for MoviesListActivity to MoviesListBinder, passing target, finder and
 * source, and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.MoviesListBinder;

public final class MoviesListActivity_ViewBinder implements ViewBinder<MoviesListActivity> {
  @Override
  public Unbinder bind(Finder finder, MoviesListActivity target, Object source) {
    return new MoviesListBinder<>(target, finder, source);
  }
}
