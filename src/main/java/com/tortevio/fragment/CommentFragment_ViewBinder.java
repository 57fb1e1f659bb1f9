/*
 * Supplies Butter Knife's binder for CommentFragment: each bind call returns a new
 * CommentFragmentUnbinder built from the target, finder and source.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.CommentFragmentUnbinder;

public final class CommentFragment_ViewBinder implements ViewBinder<CommentFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentFragment target, Object source) {
    return new CommentFragmentUnbinder<>(target, finder, source);
  }
}
