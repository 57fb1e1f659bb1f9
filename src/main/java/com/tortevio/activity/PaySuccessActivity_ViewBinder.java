/*
 * Hands view binding for PaySuccessActivity to PaySuccessBinding, passing target, finder and
 * source, and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.PaySuccessBinding;

public final class PaySuccessActivity_ViewBinder implements ViewBinder<PaySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, PaySuccessActivity target, Object source) {
    return new PaySuccessBinding<>(target, finder, source);
  }
}
