/*
 * Supplies Butter Knife's binder for HomeFragment: each bind call returns a new
 * HomeFragmentBinding built from the target, finder and source.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.HomeFragmentBinding;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragmentBinding<>(target, finder, source);
  }
}
