/*
 * Binds the home screen's layout views to fields of a HomeFragment and routes clicks on five of
 * them to the fragment's single onViewClicked handler. The constructor looks each view up in the
 * source through the Finder, casts it and assigns it into the target. For the five clickable views
 * it also keeps the raw view in this class and installs a debounced listener. unbind() reverses
 * all of this: it clears the target's fields, detaches the listeners and drops the target, so it
 * can run only once per binding.
 */
package app.fragment.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.fragment.HomeFragment;
import com.tortevio.widght.JDHeaderView;
import com.tortevio.widght.VerticalTextview;

public class HomeFragmentBinding<T extends HomeFragment> implements Unbinder {
	/**
	 * The bound fragment; unbind sets it to null last, and that null is what marks the binding as
	 * already cleared.
	 */
	public T target;

	/**
	 * This field and the three below exist only so unbind can detach the click listener; the
	 * target's typed field points at the same view.
	 */
	public View earlyKnowCalendarView;

	public View noticeCloseView;

	public View noticePlayView;

	public View noticeDelView;

	public View noticeView;

	/**
	 * Lookups run in the order written. A required view that is missing or of the wrong type makes
	 * the finder throw partway through, which leaves the earlier target fields already assigned.
	 */
	public HomeFragmentBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// findRequiredViewAsType finds and casts in one call; the quoted description is only used
		// to name the field in the failure message.
		target.jdHeaderView = finder.findRequiredViewAsType(source, R.id.jdheadView, "field 'jdHeaderView'", JDHeaderView.class);
		target.mHomeDateRecycle = finder.findRequiredViewAsType(source, R.id.home_home_date_recycle, "field 'mHomeDateRecycle'", RecyclerView.class);
		target.mHomeViewPager = finder.findRequiredViewAsType(source, R.id.home_home_view_pager, "field 'mHomeViewPager'", ViewPager.class);
		target.mHomeTypeRecycle = finder.findRequiredViewAsType(source, R.id.home_type_recycle, "field 'mHomeTypeRecycle'", RecyclerView.class);
		target.mEarlyKnowContent = finder.findRequiredViewAsType(source, R.id.home_early_know_content, "field 'mEarlyKnowContent'", VerticalTextview.class);
		// Clickable views take two steps, a raw lookup then castView, because the listener and the
		// unbind bookkeeping need the plain View while the fragment field needs the concrete type.
		view = finder.findRequiredView(source, R.id.home_early_know_calendar, "field 'mEarlyKnowCalendar' and method 'onViewClicked'");
		target.mEarlyKnowCalendar = finder.castView(view, R.id.home_early_know_calendar, "field 'mEarlyKnowCalendar'", TextView.class);
		earlyKnowCalendarView = view;
		// Every listener forwards the clicked view itself, so the fragment's one handler must tell
		// the five sources apart from the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mHomeEarlyKnow = finder.findRequiredViewAsType(source, R.id.home_early_know_, "field 'mHomeEarlyKnow'", FrameLayout.class);
		target.mHomeViewpagerNull = finder.findRequiredViewAsType(source, R.id.home_viewpager_null, "field 'mHomeViewpagerNull'", FrameLayout.class);
		target.mHomeBkg = finder.findRequiredViewAsType(source, R.id.home_bkg, "field 'mHomeBkg'", ImageView.class);
		target.mHomeScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mHomeScrollView'", NestedScrollView.class);
		target.mHomeNoticeStatus = finder.findRequiredViewAsType(source, R.id.home_notice_status, "field 'mHomeNoticeStatus'", TextView.class);
		target.mHomeNoticeContent = finder.findRequiredViewAsType(source, R.id.home_notice_content, "field 'mHomeNoticeContent'", TextView.class);
		view = finder.findRequiredView(source, R.id.home_notice_close, "field 'mHomeNoticeClose' and method 'onViewClicked'");
		target.mHomeNoticeClose = finder.castView(view, R.id.home_notice_close, "field 'mHomeNoticeClose'", ImageView.class);
		noticeCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.home_notice_play, "field 'mHomeNoticePlay' and method 'onViewClicked'");
		target.mHomeNoticePlay = finder.castView(view, R.id.home_notice_play, "field 'mHomeNoticePlay'", TextView.class);
		noticePlayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.home_notice_del, "field 'mHomeNoticeDel' and method 'onViewClicked'");
		target.mHomeNoticeDel = finder.castView(view, R.id.home_notice_del, "field 'mHomeNoticeDel'", TextView.class);
		noticeDelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The notice container is itself clickable, as are the close, play and delete views bound
		// just above.
		view = finder.findRequiredView(source, R.id.home_notice, "field 'mHomeNotice' and method 'onViewClicked'");
		target.mHomeNotice = finder.castView(view, R.id.home_notice, "field 'mHomeNotice'", FrameLayout.class);
		noticeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Unbinding twice throws IllegalStateException, because the first call leaves target null.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing these fields keeps the fragment from holding views after its layout is gone.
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

		// Each anonymous listener captures target. A view that outlived the binding would
		// otherwise keep the fragment reachable and could still call its handler after unbind.
		earlyKnowCalendarView.setOnClickListener(null);
		earlyKnowCalendarView = null;
		noticeCloseView.setOnClickListener(null);
		noticeCloseView = null;
		noticePlayView.setOnClickListener(null);
		noticePlayView = null;
		noticeDelView.setOnClickListener(null);
		noticeDelView = null;
		noticeView.setOnClickListener(null);
		noticeView = null;

		// This is cleared last so that a failure partway through the cleanup above does not
		// already mark the binding as released.
		this.target = null;
	}
}
