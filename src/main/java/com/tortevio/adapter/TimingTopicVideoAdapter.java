/*
 * Lists a topic's mixed images and videos in RecyclerView rows. A typeflag of 2 marks a video and
 * any other value is treated as an image. Videos show a play icon and hand their raw URL to Glide
 * for the cover, while images resolve a non-absolute URL against a fixed base. Tapping the cover
 * opens TopicVideoPalyActivity for a video, or ImagesListActivity with a one-element list for an
 * image. The static helpers getVideoThumb and createVideoThumbnail pull a frame from a video with
 * MediaMetadataRetriever, but convert does not call them.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.ImagesListActivity;
import com.tortevio.activity.TopicVideoPalyActivity;
import com.tortevio.entity.PhotoExhibitionDetailsEntity;

import java.util.ArrayList;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TimingTopicVideoAdapter extends BaseQuickAdapter<PhotoExhibitionDetailsEntity.DataBean.ImgVideosBean,BaseViewHolder> {

    public TimingTopicVideoAdapter(@Nullable List<PhotoExhibitionDetailsEntity.DataBean.ImgVideosBean> data) {
        super(R.layout.item_timing_topci_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final PhotoExhibitionDetailsEntity.DataBean.ImgVideosBean item) {
        ImageView ivVideoCover = helper.getView(R.id.iv_video_cover);
        TextView tvVideoName = helper.getView(R.id.tv_video_name);
        ImageView ivPaly = helper.getView(R.id.iv_paly);

        if (!StringUtils.isEmptyOrNullString(item.getName())) {
            tvVideoName.setText(item.getName());
        } else {
            tvVideoName.setText("");
        }

        // The play icon's visibility is set in both branches, so a recycled row never keeps the
        // icon from an item of the other type.
        if (item.getTypeflag() == 2) {
            ivPaly.setVisibility(View.VISIBLE);

            // The video URL is passed unchanged, without the base-URL prefixing done for images
            // below, so it must already be a full address.
            loadCoverImage(ivVideoCover,item.getUrl(),mContext);
        } else {
            ivPaly.setVisibility(View.GONE);

            String url = StringUtils.emptyIfBlank(item.getUrl());
            // An absolute http or https URL loads as given, and a relative image path gets the
            // fixed base URL in front.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Glide.with(mContext).asBitmap().apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(url).into(ivVideoCover);
            } else {
                String baseUrl = "https://cdn.media-host.example/";
                String finalPath = baseUrl + url;

                Glide.with(mContext).asBitmap().apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(finalPath).into(ivVideoCover);
            }
        }

        ivVideoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // typeflag is read at tap time from the item bound to this row.
               if(item.getTypeflag() == 2){
                   Intent mIntent = new Intent(mContext, TopicVideoPalyActivity.class);
                   // Passes the raw URL under the extra key url.
                   mIntent.putExtra("url",item.getUrl());
                   mContext.startActivity(mIntent);
               }else{//图片

                   ArrayList<String> list = new ArrayList<String>();
                   // Sends the raw URL, not the base-prefixed one used for display.
                   list.add(item.getUrl());
                   ImagesListActivity.startAtFirst(mContext,list,false);
               }

            }
        });

    }

    /**
     * Sets CENTER_CROP on the view, then loads url through Glide with center crop and 16dp rounded
     * corners. The given context ties the request to that context's lifecycle.
     */
    public static void loadCoverImage(ImageView imageView,String url, final Context context) {

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dpToPx(16.0F))))
                .load(url)
                .into(imageView);
    }

    /**
     * Reads one frame from the video at path using an empty header map and returns it. Returns
     * null when setDataSource rejects the path with IllegalArgumentException, while other runtime
     * exceptions propagate to the caller. The retriever is released in finally on every path.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {

            HashMap<String, String> header =  new HashMap<>();

            media.setDataSource(path, header);

            // With no arguments, getFrameAtTime lets the retriever pick a representative frame.
            return media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取视频的缩略图
     * @param videoPath 视频的路径
     * @param type 想要返回的缩略图的宽和高的类型，要么是MediaStore.Images.Thumbnails.MICRO_KIND，
     *             要么是MediaStore.Images.Thumbnails.MINI_KIND
     * @return 指定大小的视频缩略图
     */
    public static Bitmap createVideoThumbnail(String videoPath, int type) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // Network URLs, including widevine ones, use the setDataSource overload that takes a
            // header map, and local paths use the plain overload. A null path throws inside the
            // try, is caught as a RuntimeException, and the method returns null.
            if (videoPath.startsWith("http://")
                    || videoPath.startsWith("https://")
                    || videoPath.startsWith("widevine://")) {
                Map<String, String> headers = new Hashtable<String, String>();
                retriever.setDataSource(videoPath, headers);
            } else {
                retriever.setDataSource(videoPath);
            }
            // Takes the sync frame closest to time 0, the start of the video.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }
        // Any failure above leaves bitmap null, so the caller gets null and no scaling is
        // attempted.
        if (bitmap == null) return null;

        if (type == MediaStore.Images.Thumbnails.MINI_KIND) {
            //获取视频的宽和高
            int hight = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Caps the longer side at 512 pixels and keeps the aspect ratio. A 1920x1080 frame
            // gives a scale of 512/1920 ≈ 0.267, so w = 512 and h = round(288.0) = 288. Frames
            // already within 512 are returned unscaled.
            int max = Math.max(hight, width);
            if (max > 512) {
                float scale = 512f / max;
                //等比缩小
                int w = Math.round(scale * width);
                int h = Math.round(scale * hight);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (type == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // Center-crops to 96x96, and OPTIONS_RECYCLE_INPUT recycles the full frame once the
            // thumbnail exists. Any type other than MINI_KIND or MICRO_KIND returns the full-size
            // frame.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
