/*
 * Binds the fragment's views by handing the target, finder and source to NewHomeFragmentUnbinder
 * and returning it as the Unbinder.
 */
package com.tortevio.dev04;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.dev04.NewHomeFragmentUnbinder;

public final class NewHomeFragment_ViewBinder implements ViewBinder<NewHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, NewHomeFragment target, Object source) {
    return new NewHomeFragmentUnbinder<>(target, finder, source);
  }
}
