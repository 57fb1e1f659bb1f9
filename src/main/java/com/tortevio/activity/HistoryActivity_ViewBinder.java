/*
 * Butter Knife view binder for HistoryActivity that builds a HistoryActivityBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.HistoryActivityBinding;

@SuppressWarnings("ALL")
public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
    return new HistoryActivityBinding<>(target, finder, source);
  }
}
