/*
 * Implements ButterKnife's ViewBinder for NewMoviesCalendarFragment by passing the target, finder
 * and source to CalendarFragmentUnbinder and returning it as the Unbinder.
 */
package com.tortevio.dev04;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.dev04.CalendarFragmentUnbinder;

public final class NewMoviesCalendarFragment_ViewBinder implements ViewBinder<NewMoviesCalendarFragment> {
  @Override
  public Unbinder bind(Finder finder, final NewMoviesCalendarFragment target, Object source) {
    return new CalendarFragmentUnbinder<>(target, finder, source);
  }
}
