/*
 * TransformationMethod that returns the source text unchanged, so a TextView using it shows text
 * exactly as given; focus changes do nothing.
 */
package app.util;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 原样显示文字（不做大写等转换）
 */
public class DefaultTransformationMethod implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
