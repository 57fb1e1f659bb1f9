/*
 * Supplies Butter Knife's binder for FinishFragment: each bind call returns a new
 * FinishFragmentUnbinder built from the target, finder and source.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.FinishFragmentUnbinder;

public final class FinishFragment_ViewBinder implements ViewBinder<FinishFragment> {
  @Override
  public Unbinder bind(Finder finder, FinishFragment target, Object source) {
    return new FinishFragmentUnbinder<>(target, finder, source);
  }
}
