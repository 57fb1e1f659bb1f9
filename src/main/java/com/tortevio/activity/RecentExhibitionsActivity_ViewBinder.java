/*
 * Lets ButterKnife bind a RecentExhibitionsActivity by delegating to RecentExhibitionsBinding,
 * which receives the target, finder and source and is returned as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.RecentExhibitionsBinding;

public final class RecentExhibitionsActivity_ViewBinder implements ViewBinder<RecentExhibitionsActivity> {
  @Override
  public Unbinder bind(Finder finder, RecentExhibitionsActivity target, Object source) {
    return new RecentExhibitionsBinding<>(target, finder, source);
  }
}
