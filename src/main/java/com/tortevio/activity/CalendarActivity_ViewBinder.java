/*
 * Connects CalendarActivity to Butter Knife's binding step: bind passes the target, finder and
 * source to a CalendarBinding and returns it as the Unbinder.
 */
package com.tortevio.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.binding.CalendarBinding;

public final class CalendarActivity_ViewBinder implements ViewBinder<CalendarActivity> {
    public CalendarActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CalendarActivity target, Object source) {
        return new CalendarBinding(target, finder, source);
    }
}
