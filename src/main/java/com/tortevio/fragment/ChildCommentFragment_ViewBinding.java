/*
 * Binds the views of ChildCommentFragment's layout into the fragment and routes two of them to its
 * click handler. The constructor fills the fragment's fields by id and attaches debounced click
 * listeners to child_comment_input and child_comment_zan. Both clickable views are kept here
 * because child_comment_zan has no fragment field. unbind nulls the fields, detaches both
 * listeners and drops the target.
 */
package com.tortevio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;

public class ChildCommentFragment_ViewBinding<T extends ChildCommentFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the same view as mChildInput, so unbind can still detach its listener after the
     * fragment field is nulled.
     */
    private View mChildInputView;

    /**
     * This is the only reference to child_comment_zan, which gets no fragment field, so unbind
     * needs it to remove the listener.
     */
    private View mChildZanView;

    public ChildCommentFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mChildRecycle = finder.findRequiredViewAsType(source, R.id.child_comment_recycle, "field 'mChildRecycle'", RecyclerView.class);
        target.mChildZanNumber = finder.findRequiredViewAsType(source, R.id.child_comment_zan_number, "field 'mChildZanNumber'", TextView.class);
        // One lookup supplies both the typed field and the view that gets the listener, and
        // castView checks the class.
        View view = finder.findRequiredView(source, R.id.child_comment_input, "field 'mChildInput' and method 'onViewClicked'");
        target.mChildInput = finder.castView(view, R.id.child_comment_input, "field 'mChildInput'", FrameLayout.class);
        mChildInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same handler, so the fragment has to tell them apart by
                // the clicked view passed in.
                target.onViewClicked( p0);
            }
        });
        target.mZanIv = finder.findRequiredViewAsType(source, R.id.child_comment_zan_imageview, "field 'mZanIv'", ImageView.class);
        target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.child_comment_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
        view = finder.findRequiredView(source, R.id.child_comment_zan, "method 'onViewClicked'");
        mChildZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChildRecycle = null;
        target.mChildZanNumber = null;
        target.mChildInput = null;
        target.mZanIv = null;
        target.mSmartrefreshlayout = null;

        // The anonymous listeners capture the final target, so they are removed to stop the views
        // from keeping the fragment reachable.
        mChildInputView.setOnClickListener(null);
        mChildInputView = null;
        mChildZanView.setOnClickListener(null);
        mChildZanView = null;

        this.target = null;
    }
}
