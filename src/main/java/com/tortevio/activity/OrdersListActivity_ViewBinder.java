package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.OrdersListBinding;

/**
 * ViewBinder for OrdersListActivity; the whole binding is handed to OrdersListBinding.
 */
public final class OrdersListActivity_ViewBinder implements ViewBinder<OrdersListActivity> {
  @Override
  public Unbinder bind(Finder finder, OrdersListActivity target, Object source) {
    // The OrdersListBinding built here is also the Unbinder that releases the binding.
    return new OrdersListBinding<>(target, finder, source);
  }
}
