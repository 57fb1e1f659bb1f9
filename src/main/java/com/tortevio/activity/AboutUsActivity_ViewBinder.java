/*
 * Butter Knife binder for AboutUsActivity: it delegates view binding to AboutUsBinding and returns
 * that as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.AboutUsBinding;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    return new AboutUsBinding<>(target, finder, source);
  }
}
