/*
 * Supplies the Butter Knife binder for TimingPlayActivity. bind just creates a
 * TimingPlayActivity_ViewBinding for the given target, finder and source.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimingPlayActivity_ViewBinder implements ViewBinder<TimingPlayActivity> {
  @Override
  public Unbinder bind(Finder finder, TimingPlayActivity target, Object source) {
    return new TimingPlayActivity_ViewBinding<>(target, finder, source);
  }
}
