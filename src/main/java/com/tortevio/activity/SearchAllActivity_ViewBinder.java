/*
 * Butter Knife entry point for SearchAllActivity: bind creates a SearchAllActivityBinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.SearchAllActivityBinder;

public final class SearchAllActivity_ViewBinder implements ViewBinder<SearchAllActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchAllActivity target, Object source) {
    return new SearchAllActivityBinder<>(target, finder, source);
  }
}
