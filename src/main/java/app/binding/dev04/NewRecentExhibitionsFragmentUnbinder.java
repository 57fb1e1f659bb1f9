/*
 * Connects a NewRecentExhibitionsFragment to its views. The root container, exhibition list,
 * refresh layout and no-data panel are stored in its fields. The moviesCalendarTv text view is
 * stored as showMC, and its clicks are sent to onViewClicked. unbind undoes both steps and throws
 * if the bindings were already cleared.
 */
package app.binding.dev04;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.dev04.NewRecentExhibitionsFragment;

public class NewRecentExhibitionsFragmentUnbinder<T extends NewRecentExhibitionsFragment> implements Unbinder {

    public T target;

    /**
     * Keeps the one clickable view for unbind, independent of target.showMC.
     */
    public View showMCView;

    public NewRecentExhibitionsFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws when its id is missing from source or the view is not of the given
        // class.
        target.mLlExhibitionsRootContainer = finder.findRequiredViewAsType(source, R.id.ll_exhibitions_root_container, "field 'mLlExhibitionsRootContainer'", LinearLayout.class);
        target.mRlvExhibitionList = finder.findRequiredViewAsType(source, R.id.rlv_exhibition_list, "field 'mRlvExhibitionList'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        view = finder.findRequiredView(source, R.id.moviesCalendarTv, "field 'showMC' and method 'onViewClicked'");
        target.showMC = finder.castView(view, R.id.moviesCalendarTv, "field 'showMC'", TextView.class);
        showMCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks reach the fragment only through this debouncing wrapper, which ignores
                // rapid repeat clicks.
                target.onViewClicked(v);
            }
        });
        target.mRlNoDataPanel = finder.findRequiredViewAsType(source, R.id.rl_no_data_panel, "field 'mRlNoDataPanel'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlExhibitionsRootContainer = null;
        target.mRlvExhibitionList = null;
        target.mRefreshLayout = null;
        target.showMC = null;
        target.mRlNoDataPanel = null;

        // Removing the listener matters because it captures the fragment. The saved view is used
        // instead of showMC, since showMC is already null.
        showMCView.setOnClickListener(null);
        showMCView = null;

        this.target = null;
    }
}
