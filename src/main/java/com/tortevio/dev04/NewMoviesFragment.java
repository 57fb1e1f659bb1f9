/*
 * Hosts two pages in a view pager: the calendar at position 0 and the recent exhibitions list at
 * position 1. Page changes are recorded in selectedPosition and passed to HomeActivity through
 * setHomeTabVisible, hiding the home tab on the calendar page and showing it on the other.
 * setUserVisibleHint reapplies that choice whenever this fragment becomes visible again, and the
 * calendar page changes pages through setCurrentPage.
 */
package com.tortevio.dev04;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.presenter.EmptyPresenter;
import app.core.presenter.IView;

import com.tortevio.R;
import com.tortevio.activity.HomeActivity;
import com.tortevio.base.BaseFragment;
import com.tortevio.dev04.adapter.NewMoviesFragmentAdapter;
import com.tortevio.widght.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewMoviesFragment extends BaseFragment<EmptyPresenter> implements IView {

    @BindView(R.id.movies_viewpager)
    public NoScrollViewPager viewpager;

    /**
     * The order defines the page positions used by setCurrentPage and onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Last selected page, read by setUserVisibleHint to restore the tab state.
     */
    private int selectedPosition = 0;

    @Override
    public EmptyPresenter newPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_movies;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {

    }

    /**
     * Forwards the tab visibility to HomeActivity, passing 1 as the first argument; it does
     * nothing when detached or when hosted by another activity.
     */
    public void setHomeTabVisible(boolean isShowTab) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).updateStatusBar(1, isShowTab);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 切换当前显示的分页
     * @param position 0.日历模式；1.近期展映模式
     */
    public void setCurrentPage(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void initView() {
        // The calendar page shows first, so the tab starts hidden.
        setHomeTabVisible(false);
        NewMoviesCalendarFragment moviesCalendarFragment = new NewMoviesCalendarFragment();
        NewRecentExhibitionsFragment recentExhibitionsFragment = new NewRecentExhibitionsFragment();
        fragments.add(moviesCalendarFragment);
        fragments.add(recentExhibitionsFragment);
        NewMoviesFragmentAdapter adapter = new NewMoviesFragmentAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setNoScroll(true);
        // Alias that lets the anonymous listener write selectedPosition.
        NewMoviesFragment moviesFragment = this;
        // A limit of 2 keeps both page fragments created while switching between them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                moviesFragment.selectedPosition = position;
                boolean headerVisible = position != 0;
                setHomeTabVisible(headerVisible);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onError2(String s, Throwable throwable) {
        error(s, throwable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fragment对用户的可见性变化时回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getActivity check makes calls before attachment do nothing.
        if (isVisibleToUser && getActivity() != null) {
            boolean headerVisible = selectedPosition != 0;
            setHomeTabVisible(headerVisible);
        }
    }
}
