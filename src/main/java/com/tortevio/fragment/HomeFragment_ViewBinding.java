/*
 * Binds HomeFragment's layout into the fragment: sixteen views are looked up by id and written
 * into its fields. Five of them get debounced click listeners that all call the fragment's
 * onViewClicked with the clicked view. The binding keeps its own reference to each clickable view,
 * so unbind can detach the listeners after it has nulled the fragment's fields. unbind then clears
 * the target, so a second call throws.
 */
package com.tortevio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.widght.JDHeaderView;
import com.tortevio.widght.VerticalTextview;

/**
 * 首页
 *
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind; a null value marks a binding that has
     * already been released.
     */
    protected T target;

    /**
     * Each of these five fields holds one clickable view. They mirror fragment fields but stay set
     * until the listeners are detached.
     */
    private View mEarlyKnowCalendarView;

    private View mNoticeCloseView;

    private View mNoticePlayView;

    private View mNoticeDelView;

    private View mNoticeView;

    /**
     * The target parameter is final because the anonymous listeners below capture it.
     */
    public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, so the layout must contain every id used here.
        target.jdHeaderView = finder.findRequiredViewAsType(source, R.id.jdheadView, "field 'jdHeaderView'", JDHeaderView.class);
        target.mHomeDateRecycle = finder.findRequiredViewAsType(source, R.id.home_home_date_recycle, "field 'mHomeDateRecycle'", RecyclerView.class);
        target.mHomeViewPager = finder.findRequiredViewAsType(source, R.id.home_home_view_pager, "field 'mHomeViewPager'", ViewPager.class);
        target.mHomeTypeRecycle = finder.findRequiredViewAsType(source, R.id.home_type_recycle, "field 'mHomeTypeRecycle'", RecyclerView.class);
        target.mEarlyKnowContent = finder.findRequiredViewAsType(source, R.id.home_early_know_content, "field 'mEarlyKnowContent'", VerticalTextview.class);
        // The same local view variable is reused for each clickable lookup. Copying it into a
        // binding field before the next lookup is what keeps each reference.
        View view = finder.findRequiredView(source, R.id.home_early_know_calendar, "field 'mEarlyKnowCalendar' and method 'onViewClicked'");
        target.mEarlyKnowCalendar = finder.castView(view, R.id.home_early_know_calendar, "field 'mEarlyKnowCalendar'", TextView.class);
        mEarlyKnowCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the one handler, so it has to branch on the view it
                // receives.
                target.onViewClicked( p0);
            }
        });
        target.mHomeEarlyKnow = finder.findRequiredViewAsType(source, R.id.home_early_know_, "field 'mHomeEarlyKnow'", FrameLayout.class);
        target.mHomeViewpagerNull = finder.findRequiredViewAsType(source, R.id.home_viewpager_null, "field 'mHomeViewpagerNull'", FrameLayout.class);
        target.mHomeBkg = finder.findRequiredViewAsType(source, R.id.home_bkg, "field 'mHomeBkg'", ImageView.class);
        target.mHomeScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mHomeScrollView'", ScrollView.class);
        target.mHomeNoticeStatus = finder.findRequiredViewAsType(source, R.id.home_notice_status, "field 'mHomeNoticeStatus'", TextView.class);
        target.mHomeNoticeContent = finder.findRequiredViewAsType(source, R.id.home_notice_content, "field 'mHomeNoticeContent'", TextView.class);
        view = finder.findRequiredView(source, R.id.home_notice_close, "field 'mHomeNoticeClose' and method 'onViewClicked'");
        target.mHomeNoticeClose = finder.castView(view, R.id.home_notice_close, "field 'mHomeNoticeClose'", ImageView.class);
        mNoticeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_notice_play, "field 'mHomeNoticePlay' and method 'onViewClicked'");
        target.mHomeNoticePlay = finder.castView(view, R.id.home_notice_play, "field 'mHomeNoticePlay'", TextView.class);
        mNoticePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_notice_del, "field 'mHomeNoticeDel' and method 'onViewClicked'");
        target.mHomeNoticeDel = finder.castView(view, R.id.home_notice_del, "field 'mHomeNoticeDel'", TextView.class);
        mNoticeDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0);
            }
        });
        // home_notice gets a listener of its own, alongside the close, play and del views, and
        // each one goes to the same handler.
        view = finder.findRequiredView(source, R.id.home_notice, "field 'mHomeNotice' and method 'onViewClicked'");
        target.mHomeNotice = finder.castView(view, R.id.home_notice, "field 'mHomeNotice'", FrameLayout.class);
        mNoticeView = view;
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

        // The fragment fields are cleared first; the binding's own view fields still point at the
        // clickable views for the steps after.
        target.jdHeaderView = null;
        target.mHomeDateRecycle = null;
        target.mHomeViewPager = null;
        target.mHomeTypeRecycle = null;
        target.mEarlyKnowContent = null;
        target.mEarlyKnowCalendar = null;
        target.mHomeEarlyKnow = null;
        target.mHomeViewpagerNull = null;
        target.mHomeBkg = null;
        target.mHomeScrollView = null;
        target.mHomeNoticeStatus = null;
        target.mHomeNoticeContent = null;
        target.mHomeNoticeClose = null;
        target.mHomeNoticePlay = null;
        target.mHomeNoticeDel = null;
        target.mHomeNotice = null;

        // Removing the listeners drops the views' references to the captured target, so a view
        // that outlives this binding does not keep the fragment reachable.
        mEarlyKnowCalendarView.setOnClickListener(null);
        mEarlyKnowCalendarView = null;
        mNoticeCloseView.setOnClickListener(null);
        mNoticeCloseView = null;
        mNoticePlayView.setOnClickListener(null);
        mNoticePlayView = null;
        mNoticeDelView.setOnClickListener(null);
        mNoticeDelView = null;
        mNoticeView.setOnClickListener(null);
        mNoticeView = null;

        this.target = null;
    }
}
