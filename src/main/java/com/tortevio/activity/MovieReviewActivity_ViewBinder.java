/*
 * ButterKnife view binder for MovieReviewActivity: bind gives the target, finder and source to
 * MovieReviewBinder and returns that as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.MovieReviewBinder;

public final class MovieReviewActivity_ViewBinder implements ViewBinder<MovieReviewActivity> {
  @Override
  public Unbinder bind(Finder finder, MovieReviewActivity target, Object source) {
    return new MovieReviewBinder<>(target, finder, source);
  }
}
