/*
 * Supplies MoviesFragment's binding to ButterKnife: bind builds a MoviesFragmentBinder from
 * target, finder and source and returns it as the Unbinder.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.MoviesFragmentBinder;

public final class MoviesFragment_ViewBinder implements ViewBinder<MoviesFragment> {
  @Override
  public Unbinder  bind(Finder finder, MoviesFragment target, Object source) {
    return new MoviesFragmentBinder<>(target, finder, source);
  }
}
