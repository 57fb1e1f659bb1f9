/*
 * Wraps a Toolbar around the title_view layout: a left image, a centre title and two right-hand
 * text buttons, all inside a background container. The two-argument constructor inflates the
 * layout into the toolbar and keeps each child view in a public field. Every getter and setter
 * afterwards works on those stored views. Setters that take a resource id hide their view when
 * given 0, while the text setters always make their view visible.
 */
package com.tortevio.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.util.DefaultTransformationMethod;

import com.tortevio.R;

/**
 * 封装过后的toolbar
 */
public class MyToolBar extends Toolbar {


    public ImageView mLeftTextView;
    public TextView mRigthTextView;
    public TextView mRigthTextView1;
    public TextView mCenterTitleView;

    public View line;
    public RelativeLayout titleView;

    /**
     * Builds a plain Toolbar: no layout is inflated and no view field is assigned, so the getters
     * return null and the setters need the two-argument constructor.
     */
    public MyToolBar(Context context) {
        super(context);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //布局填充管理器
        LayoutInflater.from(context).inflate(R.layout.title_view, this);
        //初始化titleView中的元素
        mLeftTextView = findViewById(R.id.head_left_tv);
        mRigthTextView = findViewById(R.id.head_right_btn);
        mRigthTextView1 = findViewById(R.id.head_right_btn2);
        mCenterTitleView = findViewById(R.id.head_title_tv);
        // setBgColor paints this container, not the Toolbar itself.
        titleView = findViewById(R.id.title_view);
    }

    /**
     * 获取中间的textview
     */
    public TextView getCenterTextView() {
        return mCenterTitleView;
    }

    /**
     * 获取右边的button
     */
    public TextView getRightTextviewText() {
        return mRigthTextView;
    }

    public TextView getRightTextviewText1() {
        return mRigthTextView1;

    }

    /**
     * 获取左边的imageview
     */
    public ImageView getmLeftTextView() {
        return mLeftTextView;
    }

    /**
     * 设置toolbar背景颜色
     */
    public void setBgColor(int color) {
        titleView.setBackgroundColor(color);
    }

    /**
     * 设置中间textview的文字内容
     */
    public void setCenterTitle(String content) {
        mCenterTitleView.setText(content);
    }


    /**
     * 设置中间textview的字体颜色
     */
    public void setTitleColor(int color) {
        mCenterTitleView.setTextColor(color);
        // Changing the colour also installs a new DefaultTransformationMethod, so the shown text
        // is shaped by that class instead of any transformation set in the layout.
        mCenterTitleView.setTransformationMethod(new DefaultTransformationMethod());
    }

    /**
     * 设置右边的字体颜色
     */
    public void setRightColor(int color) {
        mRigthTextView.setTextColor(color);
        mRigthTextView.setTransformationMethod(new DefaultTransformationMethod());
    }

    /**
     * 设置右边textview的文字并显示
     */
    public void setRightTextviewText(String content) {
        // Setting text always shows the button, even after setRightImageview(0) hid it; an empty
        // string still leaves a visible, blank button.
        mRigthTextView.setVisibility(View.VISIBLE);
        mRigthTextView.setText(content);
    }

    public void setRightTextviewText1(String content) {
        mRigthTextView1.setVisibility(View.VISIBLE);
        mRigthTextView1.setText(content);
    }

    /**
     * 设置左边imageview的图片，0则隐藏
     */
    public void setLeftImageView(int resId) {
        // 0 means no image and hides the view with GONE so it takes no space; any other value is
        // loaded as a drawable resource.
        if (resId != 0) {
            mLeftTextView.setVisibility(VISIBLE);
            mLeftTextView.setImageDrawable(getResources().getDrawable(resId));
        } else {
            mLeftTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置右边textview的背景，0则隐藏
     */
    public void setRightImageview(int resId) {
        if (resId != 0) {
            mRigthTextView.setVisibility(VISIBLE);
            // The resource becomes the button's background, so any text on the button is drawn
            // over that image.
            mRigthTextView.setBackgroundResource(resId);
        } else {
            mRigthTextView.setVisibility(GONE);
        }
    }

    public void setRightImageview1(int resId) {
        if (resId != 0) {
            mRigthTextView1.setVisibility(VISIBLE);
            mRigthTextView1.setBackgroundResource(resId);
        } else {
            mRigthTextView1.setVisibility(GONE);
        }
    }

    /**
     * 给左边imageview设置点击监听
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        // A null listener is ignored, so this method cannot remove a listener that is already set.
        if (listener != null) {
            mLeftTextView.setOnClickListener(listener);
        }
    }

    /**
     * 给右边的textview设置点击监听
     */
    public void setRightOnClickListener(OnClickListener listener) {
        if (listener != null) {
            mRigthTextView.setOnClickListener(listener);
        }
    }

    public void setRightOnClickListener1(OnClickListener listener) {
        if (listener != null) {
            mRigthTextView1.setOnClickListener(listener);
        }
    }
}
