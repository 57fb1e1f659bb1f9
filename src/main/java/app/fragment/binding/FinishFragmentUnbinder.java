/*
 * Binds a FinishFragment's order list, refresh layout and empty-state frame, and clears them on
 * unbind. It reads the same order_recycle, order_smartrefreshlayout and order_null ids that
 * AllOrderFragmentUnbinder reads, so both fragments expect those ids in their layouts.
 */
package app.fragment.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.fragment.FinishFragment;

public class FinishFragmentUnbinder<T extends FinishFragment> implements Unbinder {

    public T target;

    public FinishFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // A missing or mistyped view makes these lookups throw, naming the quoted field.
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

        // Nulling target makes any later unbind call throw.
        this.target = null;
    }
}
