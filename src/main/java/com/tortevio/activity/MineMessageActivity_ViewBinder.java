/*
 * Creates MineMessageActivity's ButterKnife binding, whose returned Unbinder later releases those
 * view bindings.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineMessageActivity_ViewBinder implements ViewBinder<MineMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMessageActivity target, Object source) {
    return new MineMessageActivity_ViewBinding<>(target, finder, source);
  }
}
