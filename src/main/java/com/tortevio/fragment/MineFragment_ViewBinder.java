/*
 * Supplies MineFragment's binding to ButterKnife: bind builds a MineFragmentBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.MineFragmentBinding;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder  bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentBinding<>(target, finder, source);
  }
}
