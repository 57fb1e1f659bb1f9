/*
 * Hands ButterKnife binding of a MyMessageFragment to MyMessageFragmentBinder, which is built with
 * the target, finder and source and returned as the Unbinder.
 */
package com.tortevio.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.fragment.binding.MyMessageFragmentBinder;

public final class MyMessageFragment_ViewBinder implements ViewBinder<MyMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, MyMessageFragment target, Object source) {
    return new MyMessageFragmentBinder<>(target, finder, source);
  }
}
