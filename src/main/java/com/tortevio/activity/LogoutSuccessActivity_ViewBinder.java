/*
 * Implements ButterKnife's ViewBinder for LogoutSuccessActivity, returning a LogoutSuccessBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.LogoutSuccessBinding;

public final class LogoutSuccessActivity_ViewBinder implements ViewBinder<LogoutSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, LogoutSuccessActivity target, Object source) {
    return new LogoutSuccessBinding<>(target, finder, source);
  }
}
