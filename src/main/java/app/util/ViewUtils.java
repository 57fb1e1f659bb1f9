/*
 * Null-guarded setters for common view properties. Each setter forwards one value to the view and
 * does nothing when the view is null.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewUtils {

    public static void setViewBackgroundColor(View view, int color) {
        if (view == null) return;
        // Gives the view a solid color background in place of its current background.
        view.setBackgroundColor(color);
    }

    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) return;
        imageView.setImageBitmap(bitmap);
    }

    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView == null) return;
        // Only the view is checked; resId is passed through, and ImageView resolves it.
        imageView.setImageResource(resId);
    }

    public static void setEditTextMaxLines(EditText editText, int maxLines) {
        if (editText == null) return;
        // Only the view is checked; maxLines is passed through as given.
        editText.setMaxLines(maxLines);
    }

    public static void setTextViewMaxLines(TextView textView, int maxLines) {
        if (textView == null) return;
        textView.setMaxLines(maxLines);
    }

    public static void setButtonText(Button button, CharSequence text) {
        if (button == null) {
            return;
        }
        // TextView treats null text as empty, so passing null clears the label.
        button.setText(text);
    }

    public static void setEditTextText(EditText edtView, CharSequence text) {
        if (edtView == null) {
            return;
        }
        edtView.setText(text);
    }

    public static void setTextViewText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    public static void setButtonTextColor(Button button, int color) {
        if (button == null) {
            return;
        }
        // The color is a packed ARGB int, not a color resource id.
        button.setTextColor(color);
    }

    public static void setEditTextColor(EditText edtView, int color) {
        if (edtView == null) {
            return;
        }
        edtView.setTextColor(color);
    }

    public static void setTextViewColor(TextView textView, int color) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(color);
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        // The value is expected to be View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(visibility);
    }
}
