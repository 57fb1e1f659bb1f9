/*
 * Binds a ChooseSeatActivity to its layout. The constructor fills eight view fields by resource
 * id, including the SeatTable and a RecyclerView, and routes clicks on the hintLl, movieOperate
 * and seatSure views to the activity's single onViewClicked. unbind nulls those fields, detaches
 * the three listeners, and throws if called a second time.
 */
package app.binding.dev04;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.dev04.ChooseSeatActivity;
import com.tortevio.dev04.view.SeatTable;

public class ChooseSeatActivityUnbinder<T extends ChooseSeatActivity> implements Unbinder {

    public T target;

    /**
     * Held so unbind can detach this view's listener after target.hintLl is cleared.
     */
    public View hintLlView;

    public View movieOperateView;

    public View seatSureView;

    public ChooseSeatActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // A missing id or a view of another class makes these lookups throw, with the quoted field
        // name in the message.
        target.seatTableView = finder.findRequiredViewAsType(source, R.id.seatView, "field 'seatTableView'", SeatTable.class);
        View view;
        view = finder.findRequiredView(source, R.id.hintLl, "field 'hintLl' and method 'onViewClicked'");
        target.hintLl = finder.castView(view, R.id.hintLl, "field 'hintLl'", LinearLayout.class);
        hintLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is a shared handler: the activity distinguishes hintLl, movieOperate and
                // seatSure clicks by the id of v.
                target.onViewClicked(v);
            }
        });
        target.hintTv = finder.findRequiredViewAsType(source, R.id.hintTv, "field 'hintTv'", TextView.class);
        target.movieNameTv = finder.findRequiredViewAsType(source, R.id.movieName, "field 'movieNameTv'", TextView.class);
        target.movieInfo = finder.findRequiredViewAsType(source, R.id.movieInfo, "field 'movieInfo'", TextView.class);
        view = finder.findRequiredView(source, R.id.movieOperate, "field 'movieOperate' and method 'onViewClicked'");
        target.movieOperate = finder.castView(view, R.id.movieOperate, "field 'movieOperate'", TextView.class);
        movieOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.seatChecked = finder.findRequiredViewAsType(source, R.id.seatChecked, "field 'seatChecked'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.seatSure, "field 'seatSure' and method 'onViewClicked'");
        target.seatSure = finder.castView(view, R.id.seatSure, "field 'seatSure'", TextView.class);
        seatSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is rejected because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seatTableView = null;
        target.hintLl = null;
        target.hintTv = null;
        target.movieNameTv = null;
        target.movieInfo = null;
        target.movieOperate = null;
        target.seatChecked = null;
        target.seatSure = null;

        // Listeners are detached through the saved references, since the activity fields are
        // already null here.
        hintLlView.setOnClickListener(null);
        hintLlView = null;
        movieOperateView.setOnClickListener(null);
        movieOperateView = null;
        seatSureView.setOnClickListener(null);
        seatSureView = null;

        // Clearing target releases the activity and arms the double-unbind check above.
        this.target = null;
    }
}
