/*
 * Butter Knife's view binder for ThirdPlatformAccountsActivity; it returns the Unbinder built by
 * ThirdPlatformAccountsActivityBinding from the target, finder and source.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ThirdPlatformAccountsActivityBinding;

// Generated code from Butter Knife. Do not modify!
public final class ThirdPlatformAccountsActivity_ViewBinder implements ViewBinder<ThirdPlatformAccountsActivity> {
  @Override
  public Unbinder bind(Finder finder, ThirdPlatformAccountsActivity target, Object source) {
    return new ThirdPlatformAccountsActivityBinding<>(target, finder, source);
  }
}
