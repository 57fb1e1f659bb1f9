/*
 * Butter Knife entry point for ChangePwdActivity: bind passes the target, finder and source to
 * ChangePwdActivityBinder and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ChangePwdActivityBinder;

public final class ChangePwdActivity_ViewBinder implements ViewBinder<ChangePwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePwdActivity target, Object source) {
    return new ChangePwdActivityBinder<>(target, finder, source);
  }
}
