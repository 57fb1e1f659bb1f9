/*
 * ButterKnife view binder for LuncherActivity: bind hands the target, finder and source to
 * LauncherBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.LauncherBinding;

public final class LuncherActivity_ViewBinder implements ViewBinder<LuncherActivity> {
  @Override
  public Unbinder bind(Finder finder, LuncherActivity target, Object source) {
    return new LauncherBinding<>(target, finder, source);
  }
}
