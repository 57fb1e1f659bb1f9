/*
 * Butter Knife binder for ActivityDetailActivity: it delegates view binding to
 * ActivityDetailBinding and returns that as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ActivityDetailBinding;

public final class ActivityDetailActivity_ViewBinder implements ViewBinder<ActivityDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityDetailActivity target, Object source) {
    return new ActivityDetailBinding<>(target, finder, source);
  }
}
