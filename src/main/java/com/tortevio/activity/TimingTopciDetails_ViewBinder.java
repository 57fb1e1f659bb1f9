/*
 * Butter Knife's view binder for TimingTopciDetails; it returns the Unbinder built by
 * TimingTopicDetailsBinding from the target, finder and source.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.TimingTopicDetailsBinding;

// Generated code from Butter Knife. Do not modify!
public final class TimingTopciDetails_ViewBinder implements ViewBinder<TimingTopciDetails> {
  @Override
  public Unbinder bind(Finder finder, TimingTopciDetails target, Object source) {
    return new TimingTopicDetailsBinding<>(target, finder, source);
  }
}
