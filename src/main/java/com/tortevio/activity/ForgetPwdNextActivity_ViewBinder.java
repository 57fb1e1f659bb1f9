/*
 * Butter Knife view binder for ForgetPwdNextActivity that builds a ForgetPwdNextActivityBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ForgetPwdNextActivityBinding;

@SuppressWarnings("ALL")
public final class ForgetPwdNextActivity_ViewBinder implements ViewBinder<ForgetPwdNextActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdNextActivity target, Object source) {
    return new ForgetPwdNextActivityBinding<>(target, finder, source);
  }
}
