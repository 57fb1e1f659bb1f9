/*
 * Connects BindPhoneActivity to Butter Knife's binding step: bind passes the target, finder and
 * source to a BindPhoneBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.BindPhoneBinding;

public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
    public BindPhoneActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
        return new BindPhoneBinding(target, finder, source);
    }
}
