/*
 * Butter Knife view binder for AllOrderFragment, which hands binding over to a separate unbinder
 * class.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.AllOrderFragmentUnbinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    // Passes target, finder and source to a new AllOrderFragmentUnbinder and returns it as the
    // Unbinder.
    return new AllOrderFragmentUnbinder<>(target, finder, source);
  }
}
