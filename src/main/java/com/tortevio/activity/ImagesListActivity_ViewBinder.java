/*
 * Implements ButterKnife's ViewBinder for ImagesListActivity, returning an
 * ImagesListActivityBinding built from the target, finder and source as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.ImagesListActivityBinding;

public final class ImagesListActivity_ViewBinder implements ViewBinder<ImagesListActivity> {
  @Override
  public Unbinder bind(Finder finder, ImagesListActivity target, Object source) {
    return new ImagesListActivityBinding<>(target, finder, source);
  }
}
