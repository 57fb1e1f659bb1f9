package com.tortevio.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortevio.R;

/**
 * 描述  字体根据长度自适应
 */
public class AutoSizeTextView extends AppCompatTextView {
    /**
     * Separate scratch paint, so trial sizes never change the view's own paint while measuring.
     */
    public Paint textPaint = new Paint();
    public float minTextSize;
    private float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    /**
     * 传入attributeSet时
     *
     * @param context
     * @param attrs
     */
    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置有样式
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public AutoSizeTextView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView,
                defStyleAttr, 0);

        // Falls back to dp_6 when the attribute at index 0 is not set.
        minTextSize = a.getDimension(0, getResources()
                .getDimension(R.dimen.dp_6));//不小于6dp

        a.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        // Refit only when the width changes; a height change alone cannot change the fit.
        if (w != ow) {
            refitText(getText().toString(), w);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        refitText(text.toString(), this.getWidth());
    }

    /**
     * 获取合适的字大小 estimate best text size
     *
     * @param text
     * @param textWidth 宽
     */
    public void refitText(String text, int textWidth)
    {
        if (textWidth <= 0 || text == null || text.length() == 0) {//无效赋值
            return;
        }

        // The text must fit inside the padding, not the full view width.
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        textPaint.set(this.getPaint());
        float trySize = maxTextSize;//趋近字大小
        textPaint.setTextSize(trySize);
        // Fits at the original size, so no search is needed.
        if (textPaint.measureText(text) < targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            return;//小于限长不用改变字大小
        }
        float max = trySize, min = minTextSize;
        // Binary search between the original size and minTextSize until they are at most 0.5px
        // apart. min always holds a size that fit or the floor, e.g. 40 and 12 try 26, then 19 or
        // 33.
        while ((max - min) > 0.5f) {
            trySize = (max + min) / 2;
            textPaint.setTextSize(trySize);
            if (textPaint.measureText(text) > targetWidth) {
                max = trySize;//计算结果大了,变小一点
            } else {//上一步是小了,则上一步上限就是现在的下限
                min = trySize;//计算结果<=实际
            }
        }
        // If nothing fits, min stays at minTextSize, so the text never goes below it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, min);//循环时变的是max与min,所以必然min才是目标大小
    }

    public void setMinTextSize(float txtSize) {
        minTextSize = txtSize;
    }
}
