/*
 * Shows the user's orders as three swipeable tabs, each backed by its own fragment, on a screen
 * whose layout and toolbar come from the BaseActivity hooks below. initToolBar styles the status
 * bar and the title bar. initView builds the fragments, hands them to the ViewPager through
 * HomeFragmentAdapter, links the tab strip to the pager and colours the tab titles.
 * mOrderTabLayout and mOrderViewPager must be bound before initView runs. selectposition is shared
 * state: the tab listener updates it, and each onResume reruns initView, which reopens and
 * highlights that tab.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.HomeFragmentAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.fragment.AllOrderFragment;
import com.tortevio.fragment.FinishFragment;
import com.tortevio.fragment.NoPayFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity {
    SlidingTabLayout mOrderTabLayout;
    ViewPager mOrderViewPager;
    /**
     * Tab titles, in the same order as the fragments added in initView; the tab strip pairs titles
     * and pages by index, so both lists must change together.
     */
    private String[] titles = {"全部", "待付款", "已付款"};
    /**
     * Index of the tab to open. It starts at the first tab and is kept across the rebuilds in
     * onResume by the tab listener.
     */
    int selectposition = 0;
    @Override
    public int getContentResId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
        mCommonToolbar.setCenterTitle("我的订单");
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new NoPayFragment());
        fragments.add(new FinishFragment());
        HomeFragmentAdapter mAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragments);
        mOrderViewPager.setAdapter(mAdapter);
        mOrderTabLayout.setViewPager(mOrderViewPager, titles);
        mOrderTabLayout.setCurrentTab(selectposition);//设置正常导航到那个界面
        int tabCount = mOrderTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {//循环  跟随联动事件设置文字颜色
            TextView titleView = mOrderTabLayout.getTitleView(i);
            // Only the tab equal to selectposition gets the highlight colour: with selectposition
            // 1, tab 1 gets color_fff06950 and tabs 0 and 2 get color_ff242f45.
            if (i == selectposition) {
                titleView.setTextColor(getResources().getColor(R.color.color_fff06950));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.color_ff242f45));
            }
        }
        mOrderTabLayout.setOnTabSelectListener(new OnTabSelectListener() {//设置监听事件
            @Override
            public void onTabSelect(int position) {
                // Only records the index; the title colours are set again the next time initView
                // runs.
                selectposition = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public BasePresenter newPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    /**
     * Starts whatever activity class is passed, not necessarily this one, from the given context.
     */
    public static void luncher(Context activity, Class mClass) {
        Intent intent = new Intent(activity, mClass);
        activity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // Rebuilds the pager and tabs on every resume, so returning to this screen reopens the tab
        // saved in selectposition.
        initView();
    }
}
