/*
 * Builds the panel shared by both pickers from a PickerOptions: the constructor runs initViews,
 * which makes a full-screen root, a card inside it, either the built-in title bar or an inflated
 * custom layout, and an empty horizontal row that subclasses fill by calling createWheel once per
 * column. show() creates a borderless dialog around the root on first use and reuses it after
 * that. The confirm button stores the tapped view in clickView, calls the subclass's returnData,
 * then dismisses. Because initViews runs inside this constructor, subclass fields are set only
 * after super() returns.
 */
package com.tortevio.widght.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevio.widght.pickerview.configure.PickerOptions;

/**
 * The panel every picker shows in: a white card over a dimmed screen, with a title bar
 * (取消 / title / 确定) or the caller's own layout on top, and the picker's columns below. In
 * dialog style the card floats in the middle with margins; otherwise it sits at the bottom, full
 * width. Tapping outside the card closes it.
 */
public abstract class BasePickerView {
    public PickerOptions mPickerOptions;
    public Context context;
    public Dialog mDialog;
    public FrameLayout rootView;
    public LinearLayout contentContainer;
    public LinearLayout wheelsLayout;
    public TextView btnSubmit;
    public TextView btnCancel;
    public TextView tvTitle;
    /**
     * Set by the built-in confirm button just before returnData so the listener receives the
     * tapped view; a custom layout that calls returnData itself does not set it.
     */
    public View clickView;

    public BasePickerView(PickerOptions pickerOptions) {
        this.mPickerOptions = pickerOptions;
        this.context = pickerOptions.context;
        initViews();
    }

    /**
     * Rounds to the nearest whole pixel: at density 2.75, dp(10) is 27.5, which becomes 28.
     */
    public int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public void initViews() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(mPickerOptions.outSideColor);
        // Taps on the dimmed area outside the card close the picker without reporting a selection.
        rootView.setOnClickListener(v -> dismiss());

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // A clickable card consumes taps on its empty parts, so they do not reach the root's
        // dismiss listener.
        contentContainer.setClickable(true);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        float radius = dp(10);
        if (mPickerOptions.isDialog) {
            card.setCornerRadius(radius);
        } else {
            // Radii come in x/y pairs per corner, starting top-left and going clockwise, so only
            // the two top corners are rounded for the bottom-docked card.
            card.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        }
        contentContainer.setBackground(card);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mPickerOptions.isDialog) {
            cardParams.gravity = Gravity.CENTER;
            cardParams.leftMargin = dp(30);
            cardParams.rightMargin = dp(30);
        } else {
            cardParams.gravity = Gravity.BOTTOM;
        }
        rootView.addView(contentContainer, cardParams);

        if (mPickerOptions.layoutRes != 0) {
            // Inflating against the card with attachToRoot false gives the custom view
            // LinearLayout params without adding it yet.
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            ViewGroup.LayoutParams customParams = custom.getLayoutParams();
            // A match_parent height becomes wrap_content, so the custom top part sizes to its
            // content and leaves room for the wheels below.
            if (customParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                customParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            contentContainer.addView(custom, customParams);
            if (mPickerOptions.customListener != null) {
                // Called after the view is added, so the listener can look up its children and
                // attach click handlers.
                mPickerOptions.customListener.customLayout(custom);
            }
        } else {
            // With a custom layout this branch is skipped, and btnCancel, btnSubmit and tvTitle
            // stay null.
            contentContainer.addView(createTitleBar());
        }

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setBackgroundColor(mPickerOptions.bgColorWheel);
        int pad = dp(8);
        wheelsLayout.setPadding(pad, pad, pad, pad);
        // Columns are added to this row later by createWheel.
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View createTitleBar() {
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        // All three children share this height; FrameLayout gravity puts cancel at the start, the
        // title in the middle and confirm at the end.
        int height = dp(48);
        int pad = dp(16);

        btnCancel = new TextView(context);
        btnCancel.setText(mPickerOptions.textContentCancel);
        btnCancel.setTextColor(mPickerOptions.textColorCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setPadding(pad, 0, pad, 0);
        btnCancel.setOnClickListener(v -> dismiss());
        bar.addView(btnCancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setText(mPickerOptions.textContentTitle);
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);
        // Centred on the bar itself, not on the space between the two buttons.
        bar.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));

        btnSubmit = new TextView(context);
        btnSubmit.setText(mPickerOptions.textContentConfirm);
        btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnSubmit.setGravity(Gravity.CENTER);
        btnSubmit.setPadding(pad, 0, pad, 0);
        // The selection is reported first, then the dialog closes; the listener receives this
        // button as its view.
        btnSubmit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(btnSubmit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        return bar;
    }

    /**
     * A column set up with the content text size, colours, divider, spacing and visible count.
     */
    public WheelView createWheel(String label, int textXOffset) {
        WheelView wheel = new WheelView(context);
        // WheelView.setTextSize takes pixels, so the sp size is converted here: 18sp at a scaled
        // density of 3 becomes 54px.
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setTextXOffset(textXOffset);
        wheel.setLabel(label, mPickerOptions.isCenterLabel);
        // Width 0 with weight 1 splits the row equally among the visible columns; columns set to
        // GONE take no share.
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Hands the current selection to the select listener.
     */
    public abstract void returnData();

    public void show() {
        if (mDialog == null) {
            // Created on the first show only; later calls reuse the same dialog and root view.
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Darkening comes from the root's outSideColor instead, and the window fills the
                // screen so the root's tap-to-dismiss covers everything outside the card.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Skips show when the dialog is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
