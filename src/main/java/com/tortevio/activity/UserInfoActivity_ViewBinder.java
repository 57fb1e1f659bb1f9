/*
 * Hands ButterKnife's bind call for UserInfoActivity to UserInfoActivityBinding, passing target,
 * finder and source, and returns that object as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.UserInfoActivityBinding;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
    return new UserInfoActivityBinding<>(target, finder, source);
  }
}
