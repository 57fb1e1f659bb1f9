/*
 * Binds a ChildCommentFragment to its layout: five views are stored in its fields, and clicks on
 * child_comment_input and child_comment_zan both go to its onViewClicked. child_comment_zan is
 * bound only for its click, so it has no fragment field. unbind clears the fields, removes both
 * listeners and refuses a second call.
 */
package app.fragment.binding;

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
import com.tortevio.fragment.ChildCommentFragment;

public class ViewBindingHelper<T extends ChildCommentFragment> implements Unbinder {

    public T target;

    public View childInputView;

    /**
     * The only reference to the child_comment_zan view; unbind relies on it to remove the
     * listener.
     */
    public View childZanView;

    public ViewBindingHelper(final T target, Finder finder, Object source) {
        this.target = target;

        target.mChildRecycle = finder.findRequiredViewAsType(source, R.id.child_comment_recycle, "field 'mChildRecycle'", RecyclerView.class);
        target.mChildZanNumber = finder.findRequiredViewAsType(source, R.id.child_comment_zan_number, "field 'mChildZanNumber'", TextView.class);
        View view;
        // The view is fetched untyped first, so the same object serves the cast field and the
        // listener; castView throws if it is not a FrameLayout.
        view = finder.findRequiredView(source, R.id.child_comment_input, "field 'mChildInput' and method 'onViewClicked'");
        target.mChildInput = finder.castView(view, R.id.child_comment_input, "field 'mChildInput'", FrameLayout.class);
        childInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mZanIv = finder.findRequiredViewAsType(source, R.id.child_comment_zan_imageview, "field 'mZanIv'", ImageView.class);
        target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.child_comment_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
        // The description names only the method, since this view has no field on the fragment.
        view = finder.findRequiredView(source, R.id.child_comment_zan, "method 'onViewClicked'");
        childZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners share onViewClicked, so the fragment tells input and zan clicks
                // apart by the id of v.
                target.onViewClicked(v);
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

        childInputView.setOnClickListener(null);
        childInputView = null;
        childZanView.setOnClickListener(null);
        childZanView = null;

        // With target null, a repeated unbind throws.
        this.target = null;
    }
}
