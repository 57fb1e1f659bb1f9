/*
 * Serves a fixed list of fragments as ViewPager pages; a null or empty list gives zero pages.
 */
package com.tortevio.dev04.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NewMoviesFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public NewMoviesFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as changed, so
     * notifyDataSetChanged rebuilds the pages from the list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据变化时重新创建页面
        return PagerAdapter.POSITION_NONE;
    }
}
