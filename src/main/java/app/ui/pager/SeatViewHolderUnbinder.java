/*
 * Binds the seat label of a SeatListAdapter row: the constructor finds the required TextView
 * through the finder and stores it in the holder's field, and unbind clears that field and the
 * stored target. Calling unbind a second time throws IllegalStateException.
 */
package app.ui.pager;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.adapter.SeatListAdapter;

/**
 * Binds the seat label of one SeatListAdapter row.
 */
public class SeatViewHolderUnbinder<T extends SeatListAdapter.SeatViewHolder> implements Unbinder {

    public T target;

    public SeatViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvSeatItem = finder.findRequiredViewAsType(source, R.id.tv_seat_item, "field 'tvSeatItem'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSeatItem = null;

        this.target = null;
    }
}
