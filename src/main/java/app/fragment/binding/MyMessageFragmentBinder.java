/*
 * Binds a MyMessageFragment's list, its refresh layout and its empty-state container from the
 * layout under source, and clears them on unbind. No click listeners are attached, so unbind only
 * nulls the three fields and the target. Calling unbind a second time throws.
 */
package app.fragment.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.fragment.MyMessageFragment;

public class MyMessageFragmentBinder<T extends MyMessageFragment> implements Unbinder {
    public T target;

    public MyMessageFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if its id is missing, so all
        // three ids must exist under source.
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

        // Nulled last; the check at the top of unbind depends on it.
        this.target = null;
    }
}
