/*
 * ButterKnife view binder for MessageActivity: bind passes the target, finder and source to
 * MessageBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.MessageBinding;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageActivity target, Object source) {
    return new MessageBinding<>(target, finder, source);
  }
}
