/*
 * Handles the result of a permission request for FeedBackActivity by opening the EasyPhotos album
 * picker with a limit of five photos, preselecting the activity's current selectedPhotos. The
 * grant value is only logged, so the picker opens whether it is true or false.
 */
package app.binding;

import android.util.Log;

import app.util.GlideImageEngine;

import com.huantansheng.easyphotos.EasyPhotos;
import com.tortevio.activity.FeedBackActivity;

import io.reactivex.functions.Consumer;

public class FeedBackPermissionConsumer implements Consumer<Boolean> {

    public final FeedBackActivity activity;

    public FeedBackPermissionConsumer(FeedBackActivity showActivity) {
        this.activity =showActivity;
    }

    @Override
    public void accept(Boolean grant) throws Exception {
        Log.i(activity.TAG, "accept: 请求网络权限："+grant);
        EasyPhotos.createAlbum(activity, true, GlideImageEngine.getInstance())
                .setFileProviderAuthority(activity.getPackageName()+".app.file.provider")
                .setCount(5)
                .setSelectedPhotos(activity.selectedPhotos)
                .start(0x457);
    }
}
