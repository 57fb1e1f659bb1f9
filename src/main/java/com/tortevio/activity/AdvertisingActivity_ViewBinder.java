/*
 * Butter Knife binder for AdvertisingActivity: it delegates view binding to AdvertisingBinding and
 * returns that as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.AdvertisingBinding;

public final class AdvertisingActivity_ViewBinder implements ViewBinder<AdvertisingActivity> {
  @Override
  public Unbinder bind(Finder finder, AdvertisingActivity target, Object source) {
    return new AdvertisingBinding<>(target, finder, source);
  }
}
