/*
 * Creates a FreePlayActivity_ViewBinding for the target. The returned Unbinder is what later
 * releases the views and click listeners.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreePlayActivity_ViewBinder implements ViewBinder<FreePlayActivity> {
  @Override
  public Unbinder bind(Finder finder, FreePlayActivity target, Object source) {
    return new FreePlayActivity_ViewBinding<>(target, finder, source);
  }
}
