/*
 * Butter Knife entry point for ChangeNameActivity: bind passes the target, finder and source to
 * ChangeNameActivityBinder and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ChangeNameActivityBinder;

public final class ChangeNameActivity_ViewBinder implements ViewBinder<ChangeNameActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeNameActivity target, Object source) {
    return new ChangeNameActivityBinder<>(target, finder, source);
  }
}
