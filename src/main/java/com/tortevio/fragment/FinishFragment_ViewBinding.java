/*
 * Binds the order list, refresh layout and order_null frame of FinishFragment's layout into the
 * fragment, and releases them in unbind. It looks up the same ids as AllOrderFragment_ViewBinding
 * and NoPayFragment_ViewBinding, so each of those layouts needs all three.
 */
package com.tortevio.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;

/**
 * 我的订单 - 交易完成
 *
 */
public class FinishFragment_ViewBinding<T extends FinishFragment> implements Unbinder {
    protected T target;


    public FinishFragment_ViewBinding(T target, Finder finder,Object source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, which stops the
        // constructor with the earlier fields already assigned.
        target.mOrderRecycle = finder.findRequiredViewAsType(source, R.id.order_recycle, "field 'mOrderRecycle'", RecyclerView.class);
        target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.order_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
        target.mOrderNull = finder.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderRecycle = null;
        target.mSmartrefreshlayout = null;
        target.mOrderNull = null;

        this.target = null;
    }
}
