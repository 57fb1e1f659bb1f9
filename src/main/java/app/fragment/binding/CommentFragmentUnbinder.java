/*
 * Binds a CommentFragment's comment list, input row, refresh layout and no-data frame, and sends
 * clicks on the input row to the fragment's onViewClicked. unbind reverses this and may only run
 * once.
 */
package app.fragment.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.fragment.CommentFragment;

public class CommentFragmentUnbinder<T extends CommentFragment> implements Unbinder {

    public T target;

    /**
     * Reference to the comment_input view, kept for removing its listener after
     * target.mCommentInput is nulled.
     */
    public View commentInputView;

    public CommentFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mCommentRecycle = finder.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mCommentRecycle'", RecyclerView.class);
        View view;
        // The view is looked up once, then cast to LinearLayout for the field; a view of another
        // class at comment_input makes castView throw.
        view = finder.findRequiredView(source, R.id.comment_input, "field 'mCommentInput' and method 'onViewClicked'");
        target.mCommentInput = finder.castView(view, R.id.comment_input, "field 'mCommentInput'", LinearLayout.class);
        commentInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, which is why unbind must remove it.
                target.onViewClicked(v);
            }
        });
        target.mSmartRefresh = finder.findRequiredViewAsType(source, R.id.comment_smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommentRecycle = null;
        target.mCommentInput = null;
        target.mSmartRefresh = null;
        target.noData = null;

        // Listener removal goes through the saved view because the fragment field was cleared in
        // the lines before.
        commentInputView.setOnClickListener(null);
        commentInputView = null;

        this.target = null;
    }
}
