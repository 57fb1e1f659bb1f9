/*
 * Implements ButterKnife's ViewBinder for LoginActivity, returning a LoginBinding from the target,
 * finder and source.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.LoginBinding;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginBinding<>(target, finder, source);
  }
}
