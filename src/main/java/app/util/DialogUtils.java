/*
 * Builds and shows app dialogs from layout resources: an icon confirm dialog, a simple confirm
 * dialog, a plain-text dialog and a confirm dialog that hosts a WebView. Each method returns null
 * without building anything when ContextStateUtils.hasApplicationInfo rejects the context.
 * Otherwise it creates a title-less Dialog with a transparent window background, inflates its
 * layout, fills or hides the text views and wires the buttons before showing it. A failure inside
 * show() is logged through LogUtil, and the built dialog is still returned.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.core.SystemWebViewConfigurator;

import com.tortevio.R;

public final class DialogUtils {


    /**
     * @param textStr 标题
     * @param content 信息内容
     * @param imgRes 图标
     * @param cancelBtnStr 取消按钮
     * @param cfmBtnStr 确认按钮
     */
    @SuppressLint("ResourceType")
    public static Dialog showIconConfirmDialog(Context context, String textStr,
                                               SpannableStringBuilder content,
                                               boolean cancelableOutside, @DrawableRes int imgRes,
                                               String cancelBtnStr, String cfmBtnStr, View.OnClickListener cancelBack
            , View.OnClickListener cfmBack
    ){
        // A rejected context yields null, so callers must null-check the returned dialog before
        // using it.
        if(!ContextStateUtils.hasApplicationInfo(context)){
            return null;
        }
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable(false) blocks both back-key and outside-touch cancellation, so only the
        // two buttons can close the dialog.
        dialog.setCancelable(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View layout = View.inflate(context, R.layout.dialog_confirm_tips, null);

        // A zero or negative resource id keeps whatever icon the layout already has.
        if(imgRes>0) {
            ImageView iconImg = (ImageView) layout.findViewById(R.id.iv_icon);
            iconImg.setImageResource(imgRes);
        }

        TextView textMsg = (TextView) layout.findViewById(R.id.tv_msg);
        // A null or empty title hides the title view entirely instead of leaving a blank row.
        if(TextUtils.isEmpty(textStr)){
            textMsg.setVisibility(View.GONE);
        }else{
            textMsg.setText(textStr);
        }

        TextView contentTv = (TextView) layout.findViewById(R.id.tv_msg_content);
        if(TextUtils.isEmpty(content)){
            contentTv.setVisibility(View.GONE);
        }else{
            contentTv.setText(content);
        }
        // LinkMovementMethod makes clickable spans in the content respond to taps, and the
        // transparent highlight removes the colored box behind a pressed link.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.TRANSPARENT);

        TextView cfmTv = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView cancelTv=(TextView) layout.findViewById(R.id.tv_cancel);
        // Empty button labels keep the layout's default text.
        if(!TextUtils.isEmpty(cancelBtnStr)){
            cancelTv.setText(cancelBtnStr);
        }
        if(!TextUtils.isEmpty(cfmBtnStr)){
            cfmTv.setText(cfmBtnStr);
        }

        // The dialog is dismissed before the caller's listener runs, so the callback sees it
        // already closed; the listener receives the tapped button view.
        cancelTv.setOnClickListener(view->{
            if(dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(null != cancelBack){
                cancelBack.onClick(view);
            }
        });

        cfmTv.setOnClickListener(view -> {
            if(dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(null !=cfmBack){
                cfmBack.onClick(view);
            }
        });

        dialog.setContentView(layout);
        // Any exception from show() is only logged; the caller still gets the dialog object, which
        // is then not showing.
        try {
            dialog.show();
        }catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        return dialog;
    }

    /**
     * Follows the same steps as showIconConfirmDialog but has no icon, uses a different layout and
     * accepts any CharSequence as content.
     */
    @SuppressLint("ResourceType")
    public static Dialog showSimpleConfirmDialog(Context context, String textStr,
                                                 CharSequence content,
                                                 boolean cancelableOutside,
                                                 String cancelBtnStr, String cfmBtnStr, View.OnClickListener cancelBack
            , View.OnClickListener cfmBack
    ){
        if(!ContextStateUtils.hasApplicationInfo(context)){
            return null;
        }
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View layout = View.inflate(context, R.layout.dialog_confirm_simple, null);


        TextView textMsg = (TextView) layout.findViewById(R.id.tv_msg);
        if(TextUtils.isEmpty(textStr)){
            textMsg.setVisibility(View.GONE);
        }else{
            textMsg.setText(textStr);
        }

        TextView contentTv = (TextView) layout.findViewById(R.id.tv_msg_content);
        if(TextUtils.isEmpty(content)){
            contentTv.setVisibility(View.GONE);
        }else{
            contentTv.setText(content);
        }
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.TRANSPARENT);

        TextView cfmTv = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView cancelTv=(TextView) layout.findViewById(R.id.tv_cancel);
        if(!TextUtils.isEmpty(cancelBtnStr)){
            cancelTv.setText(cancelBtnStr);
        }
        if(!TextUtils.isEmpty(cfmBtnStr)){
            cfmTv.setText(cfmBtnStr);
        }

        cancelTv.setOnClickListener(view->{
            if(dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(null != cancelBack){
                cancelBack.onClick(view);
            }
        });

        cfmTv.setOnClickListener(view -> {
            if(dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(null !=cfmBack){
                cfmBack.onClick(view);
            }
        });

        dialog.setContentView(layout);
        try {
            dialog.show();
        }catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        return dialog;
    }



    /**
     * Shows a single text view with no buttons, so the user closes it with the back key or a touch
     * outside.
     */
    @SuppressLint("ResourceType")
    public static Dialog showPlainTextDialog(Context context, CharSequence strContent,boolean cancelableOutside){
        if(!ContextStateUtils.hasApplicationInfo(context)){
            return null;
        }
        Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelableOutside);
        // Outside touches always close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View layout = View.inflate(context, R.layout.dialog_plain_text_view, null);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_plain_text);

        // The content is set without an empty check, so null or empty content shows an empty
        // dialog.
        contentTv.setText(strContent);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.TRANSPARENT);

        dialog.setContentView(layout);
        try {
            dialog.show();
        }catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        return dialog;
    }

    /**
     * Works like the icon confirm dialog, but the body is a WebView that is created here, loaded
     * from url and placed in the layout's container.
     */
    @SuppressLint("ResourceType")
    public static Dialog showWebConfirmDialog(Context context, String textStr,
                             String url,
                             boolean cancelableOutside, @DrawableRes int imgRes,
                             String cancelBtnStr, String cfmBtnStr, View.OnClickListener cancelBack
            , View.OnClickListener cfmBack
    ){
        if(!ContextStateUtils.hasApplicationInfo(context)){
            return null;
        }
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View layout = View.inflate(context, R.layout.dialog_webview_confirm, null);

        if(imgRes>0) {
            ImageView iconImg = (ImageView) layout.findViewById(R.id.iv_icon);
            iconImg.setImageResource(imgRes);
        }

        TextView textMsg = (TextView) layout.findViewById(R.id.tv_msg);
        if(TextUtils.isEmpty(textStr)){
            textMsg.setVisibility(View.GONE);
        }else{
            textMsg.setText(textStr);
        }


        FrameLayout webContainerFl= (FrameLayout) layout.findViewById(R.id.fl_webview_container);

        // The WebView is built from the dialog's context. JavaScript and script-opened windows are
        // enabled before the shared configurator applies its own settings.
        WebView webView = new WebView(context);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        SystemWebViewConfigurator.getInstance().configure(webView);

        webView.loadUrl(url);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webContainerFl.addView(webView, lp);

        TextView cfmTv = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView cancelTv=(TextView) layout.findViewById(R.id.tv_cancel);
        if(!TextUtils.isEmpty(cancelBtnStr)){
            cancelTv.setText(cancelBtnStr);
        }
        if(!TextUtils.isEmpty(cfmBtnStr)){
            cfmTv.setText(cfmBtnStr);
        }

        cancelTv.setOnClickListener(view->{
            if(dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(null != cancelBack){
                cancelBack.onClick(view);
            }
        });

        cfmTv.setOnClickListener(view -> {
            if(dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            }
            if(null !=cfmBack){
                cfmBack.onClick(view);
            }
        });

        dialog.setContentView(layout);
        // Destroying the WebView on dismiss releases it however the dialog closes: by a button,
        // the back key or an outside touch.
        dialog.setOnDismissListener(v->{
            webView.destroy();
        });
        try {
            dialog.show();
        }catch (Exception e) {
            LogUtil.error(e.getMessage());
            // If show() fails, the dismiss listener never fires, so the WebView is destroyed here
            // instead.
            webView.destroy();
        }

        return dialog;
    }



}
