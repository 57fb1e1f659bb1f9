/*
 * Draws a rounded card behind its children with a shadow layer on the same paint, so card and
 * shadow come from one drawRoundRect call. The constructor sets the sizes from screen density and
 * adds padding equal to the shadow radius on each side, and onDraw insets the card by the same
 * amount.
 */
package com.tortevio.widght.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A white card with rounded corners and a soft grey shadow around it. The shadow needs room, so
 * the layout keeps a padding of the shadow size on every side.
 */
public class ShadowLayout extends FrameLayout {
    public float cornerRadius;
    public float shadowRadius;
    public int shadowColor = Color.parseColor("#1A000000");
    public int cardColor = Color.WHITE;
    public Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF cardRect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        shadowRadius = 5 * density;
        setWillNotDraw(false);
        // Older Android versions draw no shadow layer for shapes on a hardware canvas, so this
        // view is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(cardColor);
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        int pad = Math.round(shadowRadius);
        // Added to padding already set, e.g. density 2 gives a 10 px shadow and 10 px more on each
        // side, keeping children on the card.
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the shadow radius to match the padding, leaving room for the blur around the
        // card.
        cardRect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, shadowPaint);
        // Drawn after the card, so any content onDraw adds lies on top of it.
        super.onDraw(canvas);
    }
}
