/*
 * Implements ButterKnife's ViewBinder for NewMoviesFragment by handing the target, finder and
 * source to MoviesFragmentUnbinder and returning it.
 */
package com.tortevio.dev04;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.dev04.MoviesFragmentUnbinder;

public final class NewMoviesFragment_ViewBinder implements ViewBinder<NewMoviesFragment> {
  @Override
  public Unbinder bind(Finder finder, final NewMoviesFragment target, Object source) {
    return new MoviesFragmentUnbinder<>(target, finder, source);
  }
}
