/*
 * Butter Knife binder for FeedBackActivity: bind wraps the finder, target activity and source in a
 * FeedBackActivityBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.FeedBackActivityBinding;

// Generated code from Butter Knife. Do not modify!
public final class FeedBackActivity_ViewBinder implements ViewBinder<com.tortevio.activity.FeedBackActivity> {
  @Override
  public Unbinder bind(Finder finder, com.tortevio.activity.FeedBackActivity target, Object source) {
    return new FeedBackActivityBinding<>(target, finder, source);
  }
}
