/*
 * Binds a NoPayFragment's order list, its refresh layout and its empty-state container from the
 * layout under source, and clears them on unbind. There are no listeners, so unbind just nulls the
 * three fields and then the target. A second unbind throws IllegalStateException.
 */
package app.fragment.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.fragment.NoPayFragment;

public class NoPayFragmentBinder<T extends NoPayFragment> implements Unbinder {
    public T target;

    public NoPayFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        // If any of the three ids is missing, construction throws with the quoted field named, and
        // the fields bound before it stay set.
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

        // Clearing target marks the binder as used, so the check at the top rejects a repeat call.
        this.target = null;
    }
}
