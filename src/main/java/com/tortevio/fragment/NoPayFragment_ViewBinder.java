/*
 * Hands ButterKnife binding of a NoPayFragment to NoPayFragmentBinder, which is built with the
 * target, finder and source and returned as the Unbinder.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.NoPayFragmentBinder;

public final class NoPayFragment_ViewBinder implements ViewBinder<NoPayFragment> {
  @Override
  public Unbinder bind(Finder finder, NoPayFragment target, Object source) {
    return new NoPayFragmentBinder<>(target, finder, source);
  }
}
