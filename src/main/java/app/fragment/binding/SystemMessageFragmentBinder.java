/*
 * Binds a SystemMessageFragment's message list, its refresh layout and its empty-state container,
 * and clears them on unbind. It looks up the same three ids as the MyMessageFragment binder. No
 * listeners are involved, so unbind nulls the three fields and the target and throws if it is
 * called again.
 */
package app.fragment.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.fragment.SystemMessageFragment;

public class SystemMessageFragmentBinder<T extends SystemMessageFragment> implements Unbinder {
    public T target;

    public SystemMessageFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        // A missing id makes the lookup throw with the quoted field in the message, which stops
        // binding at that point.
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

        // Clearing target last is what lets the check at the top catch a second unbind.
        this.target = null;
    }
}
