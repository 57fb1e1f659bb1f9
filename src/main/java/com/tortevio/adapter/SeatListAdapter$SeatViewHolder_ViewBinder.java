/*
 * ButterKnife binder for SeatListAdapter.SeatViewHolder; bind passes the target, finder and source
 * to SeatViewHolderUnbinder and returns it as the Unbinder.
 */
package com.tortevio.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.pager.SeatViewHolderUnbinder;

public final class SeatListAdapter$SeatViewHolder_ViewBinder implements ViewBinder<SeatListAdapter.SeatViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SeatListAdapter.SeatViewHolder target, Object source) {
    return new SeatViewHolderUnbinder<>(target, finder, source);
  }
}
