/*
 * Hands ButterKnife binding of a SystemMessageFragment to SystemMessageFragmentBinder, which is
 * built with the target, finder and source and returned as the Unbinder.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.SystemMessageFragmentBinder;

public final class SystemMessageFragment_ViewBinder implements ViewBinder<SystemMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, SystemMessageFragment target, Object source) {
    return new SystemMessageFragmentBinder<>(target, finder, source);
  }
}
