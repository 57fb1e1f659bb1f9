/*
 * ButterKnife binder for CommentInputActivity. bind passes target, finder and source to
 * CommentInputActivityBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.CommentInputActivityBinding;

public final class CommentInputActivity_ViewBinder implements ViewBinder<CommentInputActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentInputActivity target, Object source) {
    return new CommentInputActivityBinding<>(target, finder, source);
  }
}
