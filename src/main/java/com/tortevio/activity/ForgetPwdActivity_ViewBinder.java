/*
 * Butter Knife binder for ForgetPwdActivity: bind wraps the finder, target activity and source in
 * a ForgetPwdActivityBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ForgetPwdActivityBinding;

// Generated code from Butter Knife. Do not modify!
public final class ForgetPwdActivity_ViewBinder implements ViewBinder<com.tortevio.activity.ForgetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, com.tortevio.activity.ForgetPwdActivity target, Object source) {
    return new ForgetPwdActivityBinding<>(target, finder, source);
  }
}
