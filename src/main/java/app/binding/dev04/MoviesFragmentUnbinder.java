/*
 * Binds the NoScrollViewPager with id movies_viewpager to a NewMoviesFragment's viewpager field,
 * and unbind clears it; no click listeners are involved.
 */
package app.binding.dev04;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.dev04.NewMoviesFragment;
import com.tortevio.widght.viewpager.NoScrollViewPager;

public class MoviesFragmentUnbinder<T extends NewMoviesFragment> implements Unbinder {

    public T target;

    public MoviesFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.viewpager = finder.findRequiredViewAsType(source, R.id.movies_viewpager, "field 'viewpager'", NoScrollViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewpager = null;

        this.target = null;
    }
}
