/*
 * Flow layout of TextView labels. setLabels builds one label per item and keeps the items in
 * labelData at the same index as the child views. onMeasure places labels line by line and stops
 * at maxLines, recording the last placed index in finalPosition. onLayout relies on that value: it
 * repeats the same wrapping and lays out any label past finalPosition at zero size. Clicks report
 * the label, its item and its index.
 */
package com.tortevio.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels (tags) that flow left to right and wrap onto new lines, at most maxLines lines; the
 * labels that don't fit are not shown. Text colour and size come from android:textColor and
 * android:textSize on the view.
 */
public class LabelsView extends ViewGroup {
    public int textColor;
    public float textSize;
    public int labelPaddingH;
    public int labelPaddingV;
    public int wordMargin;
    public int lineMargin;
    /**
     * 0 or less means no limit on the number of lines.
     */
    public int maxLines = 0;
    /**
     * Written by setLabels, then overwritten by every measure pass; -1 when no label was placed.
     */
    public int finalPosition = -1;
    public List<Object> labelData = new ArrayList<>();
    public OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        textColor = a.getColor(1, 0xFF666666);
        a.recycle();
        labelPaddingH = Math.round(8 * density);
        labelPaddingV = Math.round(3 * density);
        wordMargin = Math.round(8 * density);
        lineMargin = Math.round(8 * density);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Replaces everything: old views and items go before the new ones are added.
        removeAllViews();
        labelData.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                labelData.add(data);
                TextView label = new TextView(getContext());
                label.setTextColor(textColor);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                label.setGravity(Gravity.CENTER);
                label.setSingleLine(true);
                label.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
                // Copied into a final local so each click handler keeps its own index.
                final int position = i;
                label.setOnClickListener(v -> {
                    if (onLabelClickListener != null) {
                        // labelData and the children share indices, so position picks this label's
                        // item.
                        onLabelClickListener.onLabelClick((TextView) v, labelData.get(position), position);
                    }
                });
                addView(label);
                // Only a provisional value until the next measure recomputes it with maxLines
                // applied.
                finalPosition = i;
                // Without a provider the item's String.valueOf is shown, so a null item reads
                // "null".
                label.setText(provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data));
            }
        }
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /**
     * Position of the last label that is shown (within maxLines), -1 when there is none.
     */
    public int getFinalPosition() {
        return finalPosition;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // When the width is UNSPECIFIED, labels are measured freely and never wrap, so everything
        // sits on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int contentHeight = 0;
        int contentWidth = 0;
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each label can be at most the content width, so one long label is capped to a single
            // full line.
            child.measure(MeasureSpec.makeMeasureSpec(unbounded ? 0 : maxWidth, unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            boolean newLine = lines == 0 || (!unbounded && lineWidth + wordMargin + w > maxWidth);
            if (newLine) {
                // The label that would open line maxLines+1 and every label after it are left out,
                // and last stays at the previous one.
                if (maxLines > 0 && lines == maxLines) {
                    break;
                }
                if (lines > 0) {
                    // Lines are separated by lineMargin, added only between lines, not before the
                    // first.
                    contentHeight += lineHeight + lineMargin;
                }
                lines++;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += wordMargin + w;
                lineHeight = Math.max(lineHeight, h);
            }
            contentWidth = Math.max(contentWidth, lineWidth);
            last = i;
        }
        // The last line's height is added here because the loop only adds a line's height when the
        // next line opens; with no labels it adds 0.
        contentHeight += lineHeight;
        finalPosition = last;
        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY or AT_MOST spec override or cap the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Labels past the line limit get a zero-size frame so they are neither shown nor
            // clickable in their old place.
            if (i > finalPosition) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the trailing wordMargin, so this is the same test as in
            // onMeasure. A label that starts a line is never wrapped, even if it is wider than the
            // line.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
