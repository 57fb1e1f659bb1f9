/*
 * Binds views for NewRecentExhibitionsFragment by handing the target, finder and source to a new
 * NewRecentExhibitionsFragmentUnbinder, which is returned as the Unbinder.
 */
package com.tortevio.dev04;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.dev04.NewRecentExhibitionsFragmentUnbinder;

public final class NewRecentExhibitionsFragment_ViewBinder implements ViewBinder<NewRecentExhibitionsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewRecentExhibitionsFragment target, Object source) {
    return new NewRecentExhibitionsFragmentUnbinder<>(target, finder, source);
  }
}
