/*
 * Implements ButterKnife's ViewBinder for LikeLookActivity, returning a LikeLookActivityBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.LikeLookActivityBinding;

public final class LikeLookActivity_ViewBinder implements ViewBinder<LikeLookActivity> {
  @Override
  public Unbinder bind(Finder finder, LikeLookActivity target, Object source) {
    return new LikeLookActivityBinding<>(target, finder, source);
  }
}
