/*
 * Builds one full-screen ImageView per entry in WELCOME_PAGES and serves them through an inline
 * PagerAdapter. showPage keeps the dots and the enter layout in step on each page change. Tapping
 * the button or the start image checks UserProtocolTool.isAppStarted to choose the agreement
 * screen or HomeActivity. The screen then finishes.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.UserProtocolTool;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Welcome pages shown once, after the first install. Three pages with a dot indicator; the last
 * page shows the enter button, which leads on like the launcher does: to the agreement page until
 * the user has agreed, then to the home screen.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Page order; showPage treats the last index as the final page and pairs indices with its
     * three dot views.
     */
    public static final int[] WELCOME_PAGES = {R.drawable.welcome_one, R.drawable.welcome_two, R.drawable.welcome_three};

    @BindView(R.id.welcome_viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.welcome_view_one)
    public View mViewOne;
    @BindView(R.id.welcome_view_two)
    public View mViewTwo;
    @BindView(R.id.welcome_view_three)
    public View mViewThree;
    @BindView(R.id.welcome_indicator)
    public LinearLayout mIndicator;
    @BindView(R.id.welcome_btn)
    public TextView mBtn;
    @BindView(R.id.welcome_into)
    public LinearLayout mInto;
    @BindView(R.id.welcome_start)
    public ImageView mWelcomeStart;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
    }

    /**
     * This screen sends no requests, so it creates no presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(false)
                .init();
        // Views are created once and reused: instantiateItem adds the same instance each time, and
        // destroyItem removes it.
        List<View> pages = new ArrayList<>();
        for (int resId : WELCOME_PAGES) {
            ImageView page = new ImageView(this);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(resId);
            pages.add(page);
        }
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A view can have only one parent, so this depends on destroyItem having removed
                // the page before it is added again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Holds because instantiateItem returns the page view itself as its key.
                return view == object;
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The pager does not call onPageSelected for the first page, so its state is set here.
        showPage(0);
    }

    /**
     * The dots follow the page; on the last page the enter button replaces them.
     */
    private void showPage(int position) {
        // Built from the bound views on each call; its length must match WELCOME_PAGES, or the
        // loop leaves dots unset or the lookup fails.
        View[] dots = {mViewOne, mViewTwo, mViewThree};
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(i == position ? R.mipmap.point_select : R.mipmap.point_no);
        }
        // With three pages, position 2 is last: the dots hide and the enter layout shows.
        boolean isLastPage = position == WELCOME_PAGES.length - 1;
        mIndicator.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
        mInto.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.welcome_btn, R.id.welcome_start})
    public void onViewClicked(View view) {
        //没有同意协议进入协议签署页面
        if (!UserProtocolTool.isAppStarted()) {
            HomePrivacyActivity.start(this);
        } else {
            HomeActivity.start(this);
        }
        // Finished in both cases, so back from the next screen does not return to the welcome
        // pages.
        finish();
    }
}
