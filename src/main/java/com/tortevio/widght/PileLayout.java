/*
 * Lays out one circular avatar per URL in a single row, each one size-squared and shifted by size
 * minus a third. onMeasure sizes the row from the child count alone, and onLayout places the
 * children from the left or from the right edge. Later children are drawn over earlier ones, so
 * each avatar covers part of its neighbour.
 */
package com.tortevio.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A row of round avatars that overlap by a third of their size. Left to right by default; with
 * setRightToLeft(true) the first avatar sits at the right edge and the others pile up leftwards.
 */
public class PileLayout extends ViewGroup {
    public float density;
    public int avatarSize;
    public int pileOffset;
    public boolean rightToLeft = false;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        avatarSize = Math.round(24 * density);
        // Integer division, e.g. 24 dp at density 3 is 72 px with a 24 px overlap.
        pileOffset = avatarSize / 3;
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        requestLayout();
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        // A null list leaves the row empty, the same as clear().
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(Color.parseColor("#FFE7E7E7"));
            // A white ring about 1 dp wide over a light-grey fill, which shows until the image
            // loads.
            ring.setStroke(Math.round(density), Color.WHITE);
            avatar.setBackground(ring);
            // The padding equals the ring width so the cropped image sits inside the ring instead
            // of covering it.
            int pad = Math.round(density);
            avatar.setPadding(pad, pad, pad, pad);
            // Glide loads each image asynchronously with a circle crop, so the avatars fill in
            // after layout.
            Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(avatar);
            addView(avatar, new LayoutParams(avatarSize, avatarSize));
        }
    }

    public void clear() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int childSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // For 3 avatars of 72 px with a 24 px overlap: 72 + 2×48 = 168 px, plus horizontal
        // padding.
        int width = count == 0 ? 0 : avatarSize + (count - 1) * (avatarSize - pileOffset);
        width += getPaddingLeft() + getPaddingRight();
        int height = (count == 0 ? 0 : avatarSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = getPaddingTop();
        int step = avatarSize - pileOffset;
        for (int i = 0; i < count; i++) {
            int left;
            if (rightToLeft) {
                // Uses the actual width, so when the view is wider than its content the pile is
                // anchored to the right edge and grows leftwards.
                left = getWidth() - getPaddingRight() - avatarSize - i * step;
            } else {
                left = getPaddingLeft() + i * step;
            }
            getChildAt(i).layout(left, top, left + avatarSize, top + avatarSize);
        }
    }
}
