/*
 * Order-list screen that pages three fragments (all, unpaid, paid) in a ViewPager linked to a
 * SlidingTabLayout, colouring the tab titles from currentTab. The first onResume only marks the
 * page as initialised; a later resume that comes more than ten minutes after lastResumeTime posts
 * refreshOrderListMessage as a sticky EventBus event. onDestroy removes that same sticky event.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.util.LogUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.HomeFragmentAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.fragment.AllOrderFragment;
import com.tortevio.fragment.FinishFragment;
import com.tortevio.fragment.NoPayFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrdersListActivity extends BaseActivity {

    @BindView(R.id.order_view_pager)
    public ViewPager mOrderViewPager;
    @BindView(R.id.order_tab_layout)
    public SlidingTabLayout mOrderTabLayout;

    /**
     * Order must match the fragments added in initView, since titles are matched to pages by
     * position.
     */
    public String[] tabTitles = new String[]{"全部", "待付款", "已付款"};
    public int currentTab = 0;
    /**
     * Starts at 0, so the second onResume always passes the ten-minute check and posts at once.
     */
    public long lastResumeTime = 0;
    public boolean isPageInit = false;

    /**
     * One instance is kept so that removeStickyEvent in onDestroy gets the same object that was
     * posted.
     */
    public EventBusMessageEntity refreshOrderListMessage = new EventBusMessageEntity(1013);


    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mCommonToolbar.setCenterTitle("我的订单");
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
    }

    @Override
    public BasePresenter newPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    public int getContentResId() {
        return R.layout.activity_my_orders;
    }


    @Override
    public void initView() {
        List<Fragment> mTabFragments = new ArrayList<>();
        mTabFragments.add(new AllOrderFragment());
        mTabFragments.add(new NoPayFragment());
        mTabFragments.add(new FinishFragment());
        //给ViewPager设置适配器
        HomeFragmentAdapter mFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mTabFragments);
        mOrderViewPager.setAdapter(mFragmentAdapter);
        mOrderTabLayout.setViewPager(mOrderViewPager, tabTitles);
        // A limit equal to the page count (3) keeps every order fragment alive while the user
        // switches tabs.
        mOrderViewPager.setOffscreenPageLimit(mTabFragments.size());
        //顺便切换
        mOrderTabLayout.setCurrentTab(currentTab);
        //更新一遍标题栏
        int count=mOrderTabLayout.getTabCount();
        // Title colours are applied only here, once, using currentTab as it stands at setup.
        for (int i = 0;i<count;i++){
            TextView textView=mOrderTabLayout.getTitleView(i);
            if (i==currentTab){
                //设置字体颜色为选中颜色
                textView.setTextColor(getResources().getColor(R.color.color_fff06950));
            }else {
                //设置字体颜色为未选中颜色
                textView.setTextColor(getResources().getColor(R.color.color_ff242f45));
            }
        }

        //切换监听
        OnTabSelectListener listener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only records the new position; title colours are not changed here.
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        mOrderTabLayout.setOnTabSelectListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky event means later subscribers do not receive a refresh left over
        // from this screen.
        EventBus.getDefault().removeStickyEvent(refreshOrderListMessage);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.debug(" #######  OrdersListActivity_onResume  mIsPageInit: " + isPageInit);
        // The resume right after creation is skipped, since initView has just built the pages.
        if (!isPageInit) {
            isPageInit = true;
        } else {
            long nowTime = System.currentTimeMillis();
            // Example: with lastResumeTime 0 the next resume posts and stores now; a resume 5
            // minutes later is skipped, one 11 minutes later posts again.
            if (nowTime - lastResumeTime > 600000) {//距离上次刷新时间大于十分钟
                lastResumeTime = nowTime;
                EventBus.getDefault().postSticky(refreshOrderListMessage);
            }
        }
    }

    /**
     * Starts whatever class is passed in, with no extras.
     */
    public static void launch(Context cxt, Class classz) {
        Intent intent = new Intent(cxt, classz);
        cxt.startActivity(intent);
    }

}
