/*
 * Binds MyMessageFragment's message list, refresh layout and message_null frame into the fragment,
 * and releases them in unbind. It uses the same three ids and field names as
 * SystemMessageFragment_ViewBinding, so both fragments' layouts must contain these ids.
 */
package com.tortevio.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;

public class MyMessageFragment_ViewBinding<T extends MyMessageFragment> implements Unbinder {
  protected T target;

  public MyMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, before the remaining fields
    // are set.
    target.mMessageRecycle = finder.findRequiredViewAsType(source, R.id.fragment_message_recycle, "field 'mMessageRecycle'", RecyclerView.class);
    target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.my_news_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMessageNull = finder.findRequiredViewAsType(source, R.id.message_null, "field 'mMessageNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageRecycle = null;
    target.mSmartRefreshLayout = null;
    target.mMessageNull = null;

    this.target = null;
  }
}
