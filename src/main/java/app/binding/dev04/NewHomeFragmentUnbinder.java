/*
 * Binds a NewHomeFragment to its layout: three typed views and one untyped view go into its
 * fields, and clicks on home_share are forwarded to the fragment's onViewClicked. unbind clears
 * the fields, removes that one listener, and refuses to run twice.
 */
package app.binding.dev04;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.dev04.NewHomeFragment;

public class NewHomeFragmentUnbinder<T extends NewHomeFragment> implements Unbinder {

    public T target;

    /**
     * Saved so unbind can remove the listener once target.homeShare is null.
     */
    public View homeShareView;

    public NewHomeFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.rlNewHomePage = finder.findRequiredViewAsType(source, R.id.rl_new_home_page, "field 'rlNewHomePage'", RelativeLayout.class);
        target.homeImage = finder.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
        View view;
        view = finder.findRequiredView(source, R.id.home_share, "field 'homeShare' and method 'onViewClicked'");
        target.homeShare = finder.castView(view, R.id.home_share, "field 'homeShare'", ImageView.class);
        homeShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // There is no type check here: whatever view the include_float_dialog id resolves to is
        // stored as a plain View.
        target.includeFloatDialog = finder.findRequiredView(source, R.id.include_float_dialog, "field 'includeFloatDialog'");

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlNewHomePage = null;
        target.homeImage = null;
        target.homeShare = null;
        target.includeFloatDialog = null;

        // Detaching the listener drops the reference the anonymous class holds to the fragment.
        homeShareView.setOnClickListener(null);
        homeShareView = null;

        this.target = null;
    }
}
