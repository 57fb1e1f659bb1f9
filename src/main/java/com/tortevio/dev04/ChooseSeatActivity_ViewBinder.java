/*
 * ButterKnife binder for ChooseSeatActivity. bind hands the target, finder and source to a new
 * ChooseSeatActivityUnbinder and returns it, so the binding work is done by that class.
 */
package com.tortevio.dev04;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.dev04.ChooseSeatActivityUnbinder;

public final class ChooseSeatActivity_ViewBinder implements ViewBinder<ChooseSeatActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseSeatActivity target, Object source) {
    return new ChooseSeatActivityUnbinder<>(target, finder, source);
  }
}
