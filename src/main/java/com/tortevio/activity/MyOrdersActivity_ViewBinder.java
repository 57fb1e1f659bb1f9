/*
 * Hands a MyOrdersActivity to a new MyOrdersActivity_ViewBinding, which fills its view fields and
 * is returned as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrdersActivity_ViewBinder implements ViewBinder<MyOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrdersActivity target, Object source) {
    return new MyOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
