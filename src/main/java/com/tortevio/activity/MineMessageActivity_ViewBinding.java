package com.tortevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

/**
 * Binds the profile rows to the activity's fields and sends clicks on each of them to
 * onViewClicked.
 */
public class MineMessageActivity_ViewBinding<T extends MineMessageActivity> implements Unbinder {
  protected T target;

  private View mMessageHeadView;

  private View mMineMessageNameView;

  private View mMineMessageSexView;

  private View mMineMessageBirthdayView;

  private View mMineMessagePlaceView;

  public MineMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.mine_message_head, "field 'mMessageHead' and method 'onViewClicked'");
    target.mMessageHead = finder.castView(view, R.id.mine_message_head, "field 'mMessageHead'", ImageView.class);
    mMessageHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_name, "field 'mMineMessageName' and method 'onViewClicked'");
    target.mMineMessageName = finder.castView(view, R.id.mine_message_name, "field 'mMineMessageName'", TextView.class);
    mMineMessageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_sex, "field 'mMineMessageSex' and method 'onViewClicked'");
    target.mMineMessageSex = finder.castView(view, R.id.mine_message_sex, "field 'mMineMessageSex'", TextView.class);
    mMineMessageSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_birthday, "field 'mMineMessageBirthday' and method 'onViewClicked'");
    target.mMineMessageBirthday = finder.castView(view, R.id.mine_message_birthday, "field 'mMineMessageBirthday'", TextView.class);
    mMineMessageBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_place, "field 'mMineMessagePlace' and method 'onViewClicked'");
    target.mMineMessagePlace = finder.castView(view, R.id.mine_message_place, "field 'mMineMessagePlace'", TextView.class);
    mMineMessagePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageHead = null;
    target.mMineMessageName = null;
    target.mMineMessageSex = null;
    target.mMineMessageBirthday = null;
    target.mMineMessagePlace = null;

    mMessageHeadView.setOnClickListener(null);
    mMessageHeadView = null;
    mMineMessageNameView.setOnClickListener(null);
    mMineMessageNameView = null;
    mMineMessageSexView.setOnClickListener(null);
    mMineMessageSexView = null;
    mMineMessageBirthdayView.setOnClickListener(null);
    mMineMessageBirthdayView = null;
    mMineMessagePlaceView.setOnClickListener(null);
    mMineMessagePlaceView = null;

    this.target = null;
  }
}
