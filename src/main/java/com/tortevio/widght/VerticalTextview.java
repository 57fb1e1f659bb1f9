/*
 * TextSwitcher that shows one line at a time and cycles through textList on the main thread.
 * startAutoScroll posts scrollTask, which shows the next entry and posts itself again.
 * stopAutoScroll, setText(String) and detaching from the window remove it. Both child lines come
 * from makeView, and styleLine applies the current size, padding and colour to new or existing
 * lines.
 */
package com.tortevio.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls vertically through a list: each entry stays for the still time,
 * then slides up out of view while the next one slides in.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public float mTextSize;
    public int mPadding = 0;
    public int textColor = 0xFF000000;
    /**
     * Both times are in milliseconds.
     */
    public long textStillTime = 3000;
    public long animTime = 500;
    public List<CharSequence> textList = new ArrayList<>();
    /**
     * -1 so the first tick shows index 0.
     */
    public int currentId = -1;
    public boolean isScroll = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances and switches the text, then reposts after still plus animation time, 3500 ms with
     * the defaults. It keeps reposting while the list is empty, so an entry added later starts
     * showing.
     */
    public Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Wraps to the start, e.g. with 3 entries the order is 0, 1, 2, 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            handler.postDelayed(this, textStillTime + animTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    /**
     * Text size in px, padding in px and text colour of the lines.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.mTextSize = textSize;
        this.mPadding = padding;
        this.textColor = textColor;
        // setFactory is called only while there are no children. Once the lines exist they are
        // restyled in place instead.
        if (getChildCount() == 0) {
            setFactory(this);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                styleLine((TextView) getChildAt(i));
            }
        }
    }

    public void setAnimTime(long animDuration) {
        this.animTime = animDuration;
        // The incoming line moves from one full height below into place while the outgoing one
        // moves up by its own height, both over animDuration.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    public <T extends CharSequence> void setTextList(List<T> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Resets the position so the next tick shows the first entry. Auto-scroll is neither
        // started nor stopped.
        currentId = -1;
    }

    public void setText(String text) {
        stopAutoScroll();
        // The cast calls the CharSequence override, not this method again, and a manual text also
        // ends auto-scrolling.
        setText((CharSequence) text);
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from running two chains of the task at once.
        handler.removeCallbacks(scrollTask);
        isScroll = true;
        handler.post(scrollTask);
    }

    public void stopAutoScroll() {
        isScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public void setText(CharSequence text) {
        // The switcher needs its two lines before super.setText, so they are created here on first
        // use.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        super.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the main-thread handler would keep reposting the task for a view that is no
        // longer shown.
        stopAutoScroll();
    }

    @Override
    public View makeView() {
        TextView line = new TextView(getContext());
        styleLine(line);
        return line;
    }

    public void styleLine(TextView line) {
        line.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        line.setMaxLines(1);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setPadding(mPadding, mPadding, mPadding, mPadding);
        line.setTextColor(textColor);
        // Size is applied in px, so the default 14 sp is converted once in the constructor.
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }
}
