/*
 * Base activity that installs the common_toolbar layout, looks up its toolbar, error, no-data and
 * content views, and moves the toolbar down by the status bar height. Subclasses supply initView
 * and initToolBar. showNoData swaps the content area for the no-data view.
 */
package com.tortevio.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.StatusBarUtils;
import app.util.ToastUtils;

import com.tortevio.R;
import com.tortevio.widght.MyToolBar;

public abstract class BaseToolBarActivity extends AppCompatActivity {

    public MyToolBar mCommonToolbar;

    public View netErrorLayout;
    public View noDataLayout;
    public FrameLayout mPublicLayout;

    public ImageView ivNoData;
    public TextView tvNoData;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar);
        mCommonToolbar = (MyToolBar) findViewById(R.id.common_toolbar);
        netErrorLayout = findViewById(R.id.rl_noerror_view);
        noDataLayout = findViewById(R.id.rl_nodata_view);
        mPublicLayout = (FrameLayout) findViewById(R.id.public_layout);
        ivNoData = (ImageView) findViewById(R.id.ivNodataView);
        tvNoData = (TextView) findViewById(R.id.tvNodataView);
        //标题栏下移状态栏的高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            // The cast requires the toolbar's parent in common_toolbar to be a LinearLayout. When
            // the status bar height is 0 or less, the margin is left as laid out.
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) mCommonToolbar.getLayoutParams();
            topParams.topMargin = statusBarHeight;
            mCommonToolbar.setLayoutParams(topParams);
        }
    }

    public abstract void initView();

    public abstract void initToolBar();

    /**
     * Shows a toast only; netErrorLayout is not touched here.
     */
    public void showNetError() {
        ToastUtils.showShortToast("服务器异常，请稍后重试");
    }
    public void showNoData(int imgRes, String noDataMsg) {
        // Returns quietly if either container is missing. ivNoData and tvNoData are used without a
        // null check.
        if (mPublicLayout == null || noDataLayout == null)
            return;
        mPublicLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        ivNoData.setBackgroundResource(imgRes);
        tvNoData.setText(noDataMsg);
    }
}
