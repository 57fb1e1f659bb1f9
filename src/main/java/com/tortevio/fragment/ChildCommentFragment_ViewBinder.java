/*
 * Lets the view-binding library bind ChildCommentFragment by handing the target, view finder and
 * source to a shared helper, which is returned as the unbinder.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.ViewBindingHelper;

public final class ChildCommentFragment_ViewBinder implements ViewBinder<ChildCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, ChildCommentFragment target, Object source) {
    return new ViewBindingHelper<ChildCommentFragment>(target, finder, source);
  }
}
