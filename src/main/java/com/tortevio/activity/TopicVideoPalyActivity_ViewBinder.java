/*
 * Hands ButterKnife's bind call for TopicVideoPalyActivity to TopicVideoPlayActivityBinding,
 * passing target, finder and source, and returns that object as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.TopicVideoPlayActivityBinding;

public final class TopicVideoPalyActivity_ViewBinder implements ViewBinder<TopicVideoPalyActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicVideoPalyActivity target, Object source) {
    return new TopicVideoPlayActivityBinding<>(target, finder, source);
  }
}
