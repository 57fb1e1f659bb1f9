/*
 * Row of five ImageViews whose images come from three per-star drawable lists chosen by the
 * current rating. Each list setter and setStar redraw through updateStars. With a listener set and
 * the view enabled, touch events map the x position to a rating through ratingAt. The rating is
 * applied and reported only when it changes.
 */
package com.tortevio.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Five stars in a row, each drawn from its own empty, half and full image (the lists hold one
 * image per star). The rating goes from 0 to 5 in half steps. Once an OnRatingChangeListener is
 * set, touching or dragging over the stars picks the rating: the left half of a star gives a half
 * star.
 */
public class RatingBar extends LinearLayout {
    public static final int STAR_COUNT = 5;

    public List<Drawable> starEmptyDrawables;
    public List<Drawable> starHalfDrawables;
    public List<Drawable> starFillDrawables;
    public float star = 0;
    public OnRatingChangeListener onRatingChangeListener;
    /**
     * Fixed at five and filled in the constructor, so indices 0 to 4 are always present.
     */
    public ImageView[] starViews = new ImageView[STAR_COUNT];

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3, stars are 48 px square with 6 px gaps, the gap only before stars after the
        // first.
        int starSize = Math.round(16 * density);
        int gap = Math.round(2 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            starView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(starSize, starSize);
            if (i > 0) {
                params.leftMargin = gap;
            }
            starViews[i] = starView;
            addView(starView, params);
        }
    }

    public void setStartEmptyDrawables(List<Drawable> drawables) {
        this.starEmptyDrawables = drawables;
        updateStars();
    }

    public void setStarHalfDrawables(List<Drawable> drawables) {
        this.starHalfDrawables = drawables;
        updateStars();
    }

    public void setStarFillDrawables(List<Drawable> drawables) {
        this.starFillDrawables = drawables;
        updateStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * Shows the rating, rounded down to a half star; the listener is not told.
     */
    public void setStar(float rating) {
        // Out-of-range ratings are clamped, so -1 shows 0 and 7 shows 5.
        float clamped = Math.max(0, Math.min(STAR_COUNT, rating));
        // 3.7 gives 7.4, floored to 7, so 3.5; 2.2 gives 2.0.
        this.star = (float) Math.floor(clamped * 2) / 2f;
        updateStars();
    }

    public void updateStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            List<Drawable> source;
            // With a rating of 2.5, stars 0 and 1 are full, star 2 is half (2.5 ≥ 2.5) and stars 3
            // and 4 are empty.
            if (star >= i + 1) {
                source = starFillDrawables;
            } else if (star >= i + 0.5f) {
                source = starHalfDrawables;
            } else {
                source = starEmptyDrawables;
            }
            // A list that is missing or shorter than five leaves that star with no image.
            starViews[i].setImageDrawable(source != null && i < source.size() ? source.get(i) : null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or when disabled, touches get LinearLayout's default handling and
        // the stars stay read-only.
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                // Stops a scrolling parent from taking over the drag, so horizontal moves keep
                // changing the rating.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float rating = ratingAt(event.getX());
            // Repeated moves inside the same half star do not call the listener again.
            if (rating != star) {
                star = rating;
                updateStars();
                onRatingChangeListener.onRatingChange(star);
            }
        }
        // Returns true for every event here, including ones it ignores, so the whole gesture stays
        // with this view.
        return true;
    }

    /**
     * Scans all stars and keeps the last one whose left edge is at or before x. With a star at
     * left 0 and width 48, x=30 gives 1 and x=10 gives 0.5. A point in the gap after star i gives
     * i+1, and any point left of the first star gives 0.
     */
    public float ratingAt(float x) {
        float rating = 0;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = starViews[i];
            if (x >= starView.getLeft() + starView.getWidth() / 2f) {
                rating = i + 1;
            } else if (x >= starView.getLeft()) {
                rating = i + 0.5f;
            }
        }
        return rating;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
