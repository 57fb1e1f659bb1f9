/*
 * A single shared instance that shows at most one modal loading dialog with a message and a
 * rotating image. Each show first closes any current dialog and its pending timeout. It then
 * builds a new AlertDialog, starts the animation, and posts a runnable on UIHandler that after the
 * timeout (10000 ms by default) closes the dialog and calls the stored callback.
 * closeLoadingDialog cancels that runnable, stops the animation and dismisses. The dialog, image,
 * animation and callback live in instance fields, so a new show replaces all four.
 */
package com.tortevio.widght;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevio.R;
import com.tortevio.base.UIHandler;

public class LoadingDialog
{

    public static volatile LoadingDialog mInstance;

    public AlertDialog dlg;

    public OnTimeOutReqCallback onTimeOutReqCallback;

    public interface OnTimeOutReqCallback
    {
        void onTimeOut();
    }

    /**
     * Double-checked locking on a volatile field, so concurrent callers get one fully built
     * instance.
     */
    public static LoadingDialog getInstance()
    {
        if (mInstance == null)
        {
            synchronized (LoadingDialog.class)
            {
                if (mInstance == null)
                {
                    mInstance = new LoadingDialog();
                }
            }
        }
        return mInstance;
    }

    public void showLoadingDialog(Context mContext, String msg)
    {
        showLoadingDialog(mContext, msg, null);
    }

    public void showLoadingDialog(Context mContext, String msg, OnTimeOutReqCallback callback)
    {
        // Default timeout is 10 * 1000 = 10000 ms.
        showLoadingDialog(mContext, msg, 10 * 1000, callback);
    }

    public void showLoadingDialog(Context mContext, String msg, int timeOut)
    {
        showLoadingDialog(mContext, msg, timeOut, null);
    }

    public void showLoadingDialog(Context mContext, String msg, int timeOut, OnTimeOutReqCallback callback)
    {
        try
        {
            // Closing first removes the old timeout runnable and dismisses the old dialog, so only
            // the latest one and its timer remain.
            closeLoadingDialog();
            dlg = new AlertDialog.Builder(mContext, R.style.dialogStyle).create();
            View loadingView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            TextView tv_msg = (TextView) loadingView.findViewById(R.id.dialog_loading_text);
            imageView =(ImageView)loadingView.findViewById(R.id.dialog_loading_img);
            tv_msg.setText(msg);
            // Colour 0 is fully transparent, so only the inflated layout is visible.
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dlg.show();
            // Back cancels while outside touches do not; a back-cancel leaves the timeout runnable
            // pending, so the callback still fires when it runs.
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            // Content is set after show(), so it replaces the layout the AlertDialog installs when
            // first shown.
            dlg.setContentView(loadingView);
            operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            openAnim();
            this.onTimeOutReqCallback = callback;
            // timeOut is in milliseconds; e.g. 3000 runs the dismiss runnable three seconds later.
            UIHandler.getInstance().postDelayed(mLoadingDismissDelayRunnalbe, timeOut);

        }
        catch (Resources.NotFoundException ex)
        {
            ex.printStackTrace();
        }
    }

    public boolean isShowLoadingDialog()
    {
        try
        {
            if (dlg != null && dlg.isShowing())
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;

    }

    public void closeLoadingDialog()
    {
        UIHandler.getInstance().removeCallbacks(mLoadingDismissDelayRunnalbe);
        // Dismisses only when the dialog's decor view still has a window token, i.e. is still
        // attached to a window.
        if(null !=dlg && dlg.isShowing() && checkLoadingDialog(dlg))
        {
            closeAnim();
            try{
                dlg.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private boolean checkLoadingDialog(AlertDialog dialog)
    {
        if (null != dialog && null != dialog.getWindow() && null != dialog.getWindow().getDecorView())
        {
            return null != dialog.getWindow().getDecorView().getWindowToken();
        }
        return false;
    }

    /**
     * Posted by each show; it closes the dialog if it is still up, then calls the callback even
     * when the dialog was already gone.
     */
    public Runnable mLoadingDismissDelayRunnalbe = new Runnable()
    {
        @Override
        public void run()
        {
            if (isShowLoadingDialog())
            {
                closeLoadingDialog();
            }
            if (null != onTimeOutReqCallback)
            {
                onTimeOutReqCallback.onTimeOut();
            }
        }
    };
    public Animation operatingAnim;

    public ImageView imageView;

    /*** 开启动画*/
    public void openAnim(){
        // Both fields stay null until the first show, so this guards calls made before then.
        if (operatingAnim != null && imageView != null){
            imageView.startAnimation(operatingAnim);
        }
    }
    /***
     * 结束动画
     */
    public void closeAnim(){
        if (operatingAnim != null && imageView != null){
            imageView.clearAnimation();
        } }
}
