/*
 * A Dialog that shows a view handed in by the caller. The constructors only store the view, the
 * gravity (default 17), the cancel flag and the full-width flag. onCreate then applies them: it
 * sets the content, makes both back and outside touch cancel or not, sets the window gravity, and
 * when isFullScreen is set stretches the window width to the display width. Changing the public
 * fields matters only before onCreate runs, since nothing else reads them.
 */
package com.tortevio.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class FullScreenDialog extends Dialog {

    public   View view;
    public   int gravity=17;
    public boolean isCancle=true;
    public boolean isFullScreen=true;

    /**
     * Only logs; content handling is left to the base Dialog.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Log.i("FullScreeDialog", "onContentChanged: ");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored view becomes the content here, so it must be set before the dialog is first
        // shown.
        setContentView(view);
        // The single isCancle flag drives both outside-touch and back-button cancelling.
        setCanceledOnTouchOutside(isCancle);
        setCancelable(isCancle);
        Window window=getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp=window.getAttributes();
        // Only the width is overridden, from the default display; height and other window
        // attributes keep their theme values.
        WindowManager wm=(WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        if(isFullScreen){
            lp.width=wm.getDefaultDisplay().getWidth();
        }
        window.setAttributes(lp);
    }

    public FullScreenDialog(@NonNull Context context, int themeResId, View view, int gravity) {
        super(context, themeResId);
        this.view = view;
        this.gravity = gravity;
    }


    /**
     * @param context
     * @param themeResId //style 注意宽度占满屏幕 windowsMinWidthMajor windowsMinWidthMinor 值设为0，避免页面宽度和物理宽度不匹配
     * @param view
     */
    public FullScreenDialog(@NonNull Context context, int themeResId, View view) {
        super(context, themeResId);
        this.view = view;
    }

    public FullScreenDialog(@NonNull Context context, View view,int gravity) {
        super(context);
        this.view = view;
        this.gravity = gravity;
    }

    public FullScreenDialog(@NonNull Context context, View view,int gravity,boolean isCancle) {
        super(context);
        this.view = view;
        this.gravity = gravity;
        this.isCancle = isCancle;
    }

    public FullScreenDialog(@NonNull Context context, View view) {
        super(context);
        this.view = view;
    }

    public FullScreenDialog(@NonNull Context context,  int themeResId,View view, int gravity,boolean isFullScreen, boolean cancelable) {
        super(context,themeResId);
        this.view = view;
        this.gravity = gravity;
        this.isFullScreen = isFullScreen;
    }

    public FullScreenDialog(@NonNull Context context, int themeResId, View view,int gravity,boolean isCancle) {
        super(context,themeResId);
        this.view = view;
        this.gravity=gravity;
        this.isCancle=isCancle;
    }
}
