/*
 * A small replacement of the EasyPhotos library's entry point, written from the app's callers: opens the
 * picker (ui.EasyPhotosActivity, over the system's image-pick and camera intents), whose result intent
 * carries the picked Photos under RESULT_PHOTOS. The system picker draws its own thumbnails, so the
 * image engine the callers hand over is not needed here.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera);
    }
}
