/*
 * Binds the profile screen's layout views to a MineFragment and sends clicks from sixteen views to
 * the fragment's one onViewClicked method. The constructor resolves each view from the source
 * through the Finder. Display-only views are cast straight into target fields. Clickable views are
 * also kept in this class's View fields and given debounced listeners that pass the clicked view
 * on. Some clickable views, such as the edit, password, message and settings rows, get no target
 * field at all and are bound only for their clicks. unbind() nulls every target field, detaches
 * every listener and clears target, so a second call throws.
 */
package app.fragment.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.fragment.MineFragment;

public class MineFragmentBinding<T extends MineFragment> implements Unbinder {
	/**
	 * Non-null from construction until unbind; its null state is the guard that rejects a repeated
	 * unbind.
	 */
	public T target;

	/**
	 * Each View field here mirrors one clickable view so unbind can remove its listener. The first
	 * four also back a typed field on the target; the rest are held only here.
	 */
	public View headImgView;

	public View nameView;

	public View placeView;

	public View historyMoreView;

	public View editView;

	public View changePhoneView;

	public View changePwdView;

	public View forgetPwdView;

	public View thirdPlatformAccountView;

	public View messageView;

	public View myOrderView;

	public View likeLookView;

	public View feedbackView;

	public View loginStatusView;

	public View clearCacheView;

	public View aboutUsView;

	/**
	 * Each listed ID must exist in the source layout with the stated type; otherwise the finder
	 * throws mid-constructor, and the fields bound before that point stay assigned.
	 */
	public MineFragmentBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// These four views only show data, so they are looked up and cast in one call with no
		// listener.
		target.mMineHistoryRecycle = finder.findRequiredViewAsType(source, R.id.mine_history_recycle, "field 'mMineHistoryRecycle'", RecyclerView.class);
		target.mMessageNumber = finder.findRequiredViewAsType(source, R.id.mine_message_number, "field 'mMessageNumber'", TextView.class);
		target.mLikeLookNumber = finder.findRequiredViewAsType(source, R.id.mine_like_look_number, "field 'mLikeLookNumber'", TextView.class);
		target.mMyOrderNumber = finder.findRequiredViewAsType(source, R.id.mine_my_order_number, "field 'mMyOrderNumber'", TextView.class);
		// A view that is both a field and a click source is fetched raw first, then cast, because
		// the listener needs the plain View and the target needs the concrete type.
		view = finder.findRequiredView(source, R.id.mine_head_img, "field 'mHeadImg' and method 'onViewClicked'");
		target.mHeadImg = finder.castView(view, R.id.mine_head_img, "field 'mHeadImg'", ImageView.class);
		headImgView = view;
		// All listeners here are the same forwarder; the fragment receives the clicked view and
		// must choose the action itself, since nothing in this class distinguishes them.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_name, "field 'mName' and method 'onViewClicked'");
		target.mName = finder.castView(view, R.id.mine_name, "field 'mName'", TextView.class);
		nameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_place, "field 'mPlace' and method 'onViewClicked'");
		target.mPlace = finder.castView(view, R.id.mine_place, "field 'mPlace'", TextView.class);
		placeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The background and history-arrow images are plain fields; clicks on the history area go
		// to the enclosing view bound next, not to the arrow.
		target.mHeadBkg = finder.findRequiredViewAsType(source, R.id.mine_head_bkg, "field 'mHeadBkg'", ImageView.class);
		target.mHistoryMoreIv = finder.findRequiredViewAsType(source, R.id.mine_history_more_iv, "field 'mHistoryMoreIv'", ImageView.class);
		view = finder.findRequiredView(source, R.id.mine_history_more, "field 'mHistoryMore' and method 'onViewClicked'");
		target.mHistoryMore = finder.castView(view, R.id.mine_history_more, "field 'mHistoryMore'", FrameLayout.class);
		historyMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// This empty-history view is assigned but never made clickable.
		target.mHistoryNull = finder.findRequiredViewAsType(source, R.id.mine_history_null, "field 'mHistoryNull'", LinearLayout.class);
		target.mChangePwdTv = finder.findRequiredViewAsType(source, R.id.mine_change_pwd_tv, "field 'mChangePwdTv'", TextView.class);
		target.mLoginstatusIv = finder.findRequiredViewAsType(source, R.id.mine_loginstatus_iv, "field 'mLoginstatusIv'", ImageView.class);
		target.mLoginstatusTv = finder.findRequiredViewAsType(source, R.id.mine_loginstatus_tv, "field 'mLoginstatusTv'", TextView.class);
		target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
		// The description names only the method, because this view has no target field; editView
		// below is the sole reference to it, and unbind needs that reference to clear the
		// listener.
		view = finder.findRequiredView(source, R.id.mine_iv_edit, "method 'onViewClicked'");
		editView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Each of the remaining nine views follows the same click-only pattern: raw lookup, store
		// the reference, attach a forwarder.
		view = finder.findRequiredView(source, R.id.mine_change_phone, "method 'onViewClicked'");
		changePhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_change_pwd, "method 'onViewClicked'");
		changePwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_forget_pwd, "method 'onViewClicked'");
		forgetPwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_third_platform_account, "method 'onViewClicked'");
		thirdPlatformAccountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_message, "method 'onViewClicked'");
		messageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_my_order, "method 'onViewClicked'");
		myOrderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_like_look, "method 'onViewClicked'");
		likeLookView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_feedback, "method 'onViewClicked'");
		feedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The login-status row is clickable as a whole, while its icon and label were bound above
		// as separate non-clickable fields.
		view = finder.findRequiredView(source, R.id.mine_loginstatus, "method 'onViewClicked'");
		loginStatusView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_clear_cache, "method 'onViewClicked'");
		clearCacheView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_about_us, "method 'onViewClicked'");
		aboutUsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * unbind must run at most once; a second call finds target null and throws
	 * IllegalStateException before touching anything.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fragment's view fields keeps it from retaining the layout after unbinding;
		// the click-only views had no fields here to clear.
		target.mMineHistoryRecycle = null;
		target.mMessageNumber = null;
		target.mLikeLookNumber = null;
		target.mMyOrderNumber = null;
		target.mHeadImg = null;
		target.mName = null;
		target.mPlace = null;
		target.mHeadBkg = null;
		target.mHistoryMoreIv = null;
		target.mHistoryMore = null;
		target.mHistoryNull = null;
		target.mChangePwdTv = null;
		target.mLoginstatusIv = null;
		target.mLoginstatusTv = null;
		target.scrollView = null;

		// Listeners are removed before the references are dropped. Each anonymous listener
		// captures target, so leaving it attached would keep the fragment reachable from the view
		// and let late clicks reach its handler.
		headImgView.setOnClickListener(null);
		headImgView = null;
		nameView.setOnClickListener(null);
		nameView = null;
		placeView.setOnClickListener(null);
		placeView = null;
		historyMoreView.setOnClickListener(null);
		historyMoreView = null;
		editView.setOnClickListener(null);
		editView = null;
		changePhoneView.setOnClickListener(null);
		changePhoneView = null;
		changePwdView.setOnClickListener(null);
		changePwdView = null;
		forgetPwdView.setOnClickListener(null);
		forgetPwdView = null;
		thirdPlatformAccountView.setOnClickListener(null);
		thirdPlatformAccountView = null;
		messageView.setOnClickListener(null);
		messageView = null;
		myOrderView.setOnClickListener(null);
		myOrderView = null;
		likeLookView.setOnClickListener(null);
		likeLookView = null;
		feedbackView.setOnClickListener(null);
		feedbackView = null;
		loginStatusView.setOnClickListener(null);
		loginStatusView = null;
		clearCacheView.setOnClickListener(null);
		clearCacheView = null;
		aboutUsView.setOnClickListener(null);
		aboutUsView = null;

		// The target is cleared last, after every field and listener, so a completed unbind is
		// exactly what the null check at the top detects.
		this.target = null;
	}
}
