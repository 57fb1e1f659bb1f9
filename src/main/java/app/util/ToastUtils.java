/*
 * Shows toast messages through one Toast kept in a static field. The first call of any overload
 * creates it; later calls reuse it, changing its text and duration before showing it again. All
 * messages therefore go through the same Toast object.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.tortevio.MainApplication;

/**
 * @description:  Toast工具类
 */
public final class ToastUtils {

  /**
   * Created lazily by whichever overload runs first and never cleared. Its initial duration comes
   * from that first call, and later calls set their own.
   */
  public static Toast toast;

  public ToastUtils() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  public static void showLongToast(int msgId) {
    if (toast == null) {
      toast = Toast.makeText(MainApplication.getAppContext(), msgId, Toast.LENGTH_LONG);
    } else {
      toast.setText(msgId);
      toast.setDuration(Toast.LENGTH_LONG);
    }
    toast.show();
  }

  public static void showLongToast(Context context, String text) {
    if (toast == null) {
      // Keeps only the application context of the given context, not the given context itself.
      toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    } else {
      toast.setText(text);
      toast.setDuration(Toast.LENGTH_LONG);
    }
    toast.show();
  }

  public static void showLongToast(String text) {
    if (toast == null) {
      toast = Toast.makeText(MainApplication.getAppContext(), text, Toast.LENGTH_LONG);
    } else {
      toast.setText(text);
      toast.setDuration(Toast.LENGTH_LONG);
    }
    toast.show();
  }

  public static void showShortToast(int msgId) {
    if (toast == null) {
      toast = Toast.makeText(MainApplication.getAppContext(), msgId, Toast.LENGTH_SHORT);
    } else {
      toast.setText(msgId);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    toast.show();
  }

  public static void showShortToast(Context context, String text) {
    if (toast == null) {
      toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    } else {
      toast.setText(text);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    toast.show();
  }

  public static void showShortToast(String text) {
    if (toast == null) {
      toast = Toast.makeText(MainApplication.getAppContext(), text, Toast.LENGTH_SHORT);
    } else {
      toast.setText(text);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    toast.show();
  }
}
