/*
 * Binds the views of AllOrderFragment's layout into the fragment and releases them later. The
 * constructor looks up each required view by id under the source and writes it into the fragment's
 * fields. unbind nulls those fields and the target, and can run only once.
 */
package com.tortevio.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;

/**
 * 全部订单
 *
 */
public class AllOrderFragment_ViewBinding<T extends AllOrderFragment> implements Unbinder {
    protected T target;

    public AllOrderFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mOrderRecycle = finder.findRequiredViewAsType(source, R.id.order_recycle, "field 'mOrderRecycle'", RecyclerView.class);
        target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.order_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
        target.mOrderNull = finder.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderRecycle = null;
        target.mSmartrefreshlayout = null;
        target.mOrderNull = null;

        this.target = null;
    }
}
