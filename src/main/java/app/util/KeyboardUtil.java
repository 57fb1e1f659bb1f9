/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager, and
 * does nothing when that service is unavailable.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /* 隐藏软键盘 */
    public static void hideKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // The window token ties the hide request to the view's window, and a flags value of 0
            // adds no extra hide conditions.
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /* 显示软键盘 */
    public static void showKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            view.requestFocus();//必须在显示之前先获取焦点
            im.showSoftInput(view, 0);
        }
    }
}
