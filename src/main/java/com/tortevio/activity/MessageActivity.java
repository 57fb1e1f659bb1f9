/*
 * Hosts two message lists, personal messages and system messages, in a ViewPager driven by a
 * SlidingTabLayout, with a toolbar action that marks everything on the current page as read. The
 * fragments list, tabTitles and the currentPage index share one order: index 0 is
 * MyMessageFragment and index 1 is SystemMessageFragment. Tab selection and page swipes both write
 * currentPage. onClick reads currentPage to choose which fragment's markAllRead to call. initView
 * must run before any click, because it creates both fragments.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.MessageFragmentAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.fragment.MyMessageFragment;
import com.tortevio.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.message_tab_layout)
    public SlidingTabLayout mMessageTabLayout;
    @BindView(R.id.message_view_pager)
    public ViewPager mMessageViewPager;

    /**
     * Titles are matched to pages by position, so they must stay in the same order as the
     * fragments added in initView.
     */
    public String[] tabTitles = new String[]{"我的消息", "系统消息"};
    public List<Fragment> fragments = new ArrayList<>();
    public SystemMessageFragment systemMessageFragment;
    public MyMessageFragment myMessageFragment;
    /**
     * Kept in step with the visible page by both listeners in initView; it starts at 0, matching
     * the ViewPager's first page.
     */
    public int currentPage = 0;

    /**
     * Starts whatever class is passed in, not necessarily this activity.
     */
    public static void start(Activity activity, Class clazz) {
        activity.startActivity(new Intent(activity, clazz));

    }

    @Override
    public int getContentResId() {
        return R.layout.activity_message;
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("消息");

        // The right-hand toolbar text becomes the mark-all-read button, and this activity receives
        // its clicks in onClick.
        TextView rightTextviewText = mCommonToolbar.getRightTextviewText();
        rightTextviewText.setVisibility(View.VISIBLE);
        rightTextviewText.setText("一键已读");
        rightTextviewText.setTextSize(14);
        rightTextviewText.setTextColor(getResources().getColor(R.color.color_fff06950));
        rightTextviewText.setOnClickListener(this);
    }

    @Override
    public void initView() {

        // MyMessageFragment is added first so that it sits at page index 0.
        myMessageFragment = new MyMessageFragment();
        fragments.add(myMessageFragment);

        systemMessageFragment = new SystemMessageFragment();
        fragments.add(systemMessageFragment);
        MessageFragmentAdapter messageFragmentAdapter = new MessageFragmentAdapter(getSupportFragmentManager(), fragments);
        mMessageViewPager.setAdapter(messageFragmentAdapter);

        // The tab layout takes its tab count and labels from tabTitles, so the array length must
        // equal the number of fragments.
        mMessageTabLayout.setViewPager(mMessageViewPager, tabTitles);

        mMessageTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab updates the index here; swiping is handled by the page listener
                // below, so either path keeps currentPage correct.
                currentPage = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mMessageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Covers page changes made by swiping, which may not come through the tab
                // listener.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_btn:
                // Page 0 goes to MyMessageFragment; any other index falls through to
                // SystemMessageFragment, which fits only while there are exactly two pages.
                if (currentPage == 0) {
                    myMessageFragment.markAllRead();
                }else {
                    systemMessageFragment.markAllRead();
                }
                break;
        }
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter is created, because this activity makes no API calls itself.
        return null;
    }
}
