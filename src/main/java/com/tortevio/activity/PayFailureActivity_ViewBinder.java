/*
 * Hands view binding for PayFailureActivity to PayFailureBinding, passing target, finder and
 * source, and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.PayFailureBinding;

public final class PayFailureActivity_ViewBinder implements ViewBinder<PayFailureActivity> {
  @Override
  public Unbinder bind(Finder finder, PayFailureActivity target, Object source) {
    return new PayFailureBinding<>(target, finder, source);
  }
}
