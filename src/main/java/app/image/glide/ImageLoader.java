/*
 * Wraps Glide requests behind one lazily created shared instance, so callers choose a method by
 * the result they want: plain, circular, rounded-corner, blurred or thumbnailed images, raw
 * Bitmaps, files, or custom targets. Most view-bound methods first call isContextValid and
 * isViewAttached and return silently when either fails, so no request starts for a finishing
 * Activity or a view that is not attached to a window. Many overloads only fill in default
 * drawables, listeners or corner types and then delegate. The rounded-corner overloads all end in
 * loadRoundedFull, and the circle-with-placeholder overloads end in loadWithFallback.
 */
package app.image.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.glide.transform.BlurTransform;
import app.image.glide.transform.CircleCropTransform;
import app.image.glide.transform.RoundedCornersTransform2;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortevio.R;

import java.io.File;
import java.util.HashMap;

/**
 * Glide 图片加载统一封装类（单例模式）
 * 支持：
 * - 通用图片/Bitmap 原始加载
 * - 圆角图片 (RoundedCornersTransform2)
 * - 圆形图片 (CircleCropTransform)
 * - 高斯模糊 (BlurTransform)
 * - 图片预加载/清理/下载文件
 */
public class ImageLoader {
    /**
     * Volatile makes a fully constructed instance visible to threads that read the field outside
     * the lock in getInstance.
     */
    public static volatile ImageLoader instance;
    public HashMap<String, Integer> cache =new HashMap<>();

    public static ImageLoader getInstance() {
        // The first null check skips locking once the instance exists; the second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载圆形图片（默认错误占位 ic_img_error_def）
     */
    public void loadDefault(Context context, String url, ImageView imageView) {
        // Uses the same default drawable for both the placeholder and the error image.
        loadCircleWithError(context, url, imageView, R.drawable.ic_img_error_def);
    }

    /**
     * 加载圆形图片 + 错误占位（不使用缓存）
     */
    public void loadCircleWithError(Context context, String url, ImageView imageView, int errorRes) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // With the disk cache off and the memory cache skipped, every call fetches and decodes the
        // url again. The placeholder stays the default drawable whatever errorRes is.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_img_error_def)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new CircleCropTransform());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadBitmap(Context context, String url, ImageView imageView) {
        // Passing a null listener sends loadBitmapWithListener down its listener-free branch.
        loadBitmapWithListener(context, url, null, imageView);
    }

    /**
     * 加载原始 Bitmap（可选 Options）
     */
    public void loadBitmapWithOptions(Context context, String url, ImageView imageView, RequestOptions options) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // With null options, Glide's default request settings apply.
        if (options != null) {
            Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).asBitmap().load(url).into(imageView);
        }
    }

    /**
     * 预加载为 Bitmap
     */
    public void preloadBitmap(Context context, String url, RequestListener<Bitmap> listener) {
        // No view is involved, so only the context is checked. submit() starts the load without a
        // view target; the result reaches the caller only through the listener, and the returned
        // future is not kept.
        if(!isContextValid(context))return;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .addListener(listener)
                .submit();
    }

    /**
     * 加载原始 Bitmap，支持外层传入 RequestListener
     */
    public void loadBitmapWithListener(Context context, String url, RequestListener<Bitmap> listener,
                                       ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // The two branches differ only in whether the listener is attached.
        if (listener != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .addListener(listener)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * 加载 drawable 资源（带转换）
     */
    public void loadResourceTransformed(Context context, int resId, ImageView imageView, Transformation<Bitmap> transformation) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // The transformation is applied to the drawable resource, with the default drawable shown
        // while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_img_error_def)
                .error(R.drawable.ic_img_error_def)
                .transform(transformation);

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载 URL（带占位 + 转换）
     */
    public void loadTransformedWithPlaceholder(Context context, String url, int placeholder, ImageView imageView, Transformation<Bitmap> transformation) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // One placeholder resource serves both as the loading image and as the error image.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(transformation);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载 URL（默认占位 + 转换）
     */
    public void loadTransformed(Context context, String url, ImageView imageView, Transformation<Bitmap> transformation) {
        loadTransformedWithPlaceholder(context, url, R.drawable.ic_img_error_def, imageView, transformation);
    }

    // ============================== 常用工具方法 ==============================

    /**
     * 下载文件为 File
     */
    public void downloadFile(Context context, String url, SimpleTarget<File> target) {
        // Passing a null listener means the download reports only through the target.
        downloadFileWithListener(context, url, target, null);
    }

    /**
     * 下载文件为 File，支持 Listener 回调
     */
    public void downloadFileWithListener(Context context, String url, SimpleTarget<File> target, RequestListener<File> listener) {
        if(!isContextValid(context))return;
        // asFile asks Glide for the file of the fetched url and hands it to the target instead of
        // a decoded image.
        Glide.with(context)
                .asFile()
                .listener(listener)
                .load(url)
                .into(target);
    }

    /**
     * 判断 ImageView 是否已经附加到窗口（避免无效加载）
     */
    public boolean isViewAttached(ImageView imageView) {
        // getWindowToken is non-null only while the view is attached to a window. A load requested
        // before attachment is dropped, not deferred.
        return imageView != null && imageView.getWindowToken() != null;
    }

    /**
     * 判断 Context 是否有效（Activity 未销毁）
     */
    public boolean isContextValid(Context context) {
        if (context == null) return false;
        // Non-Activity contexts are accepted whenever they are non-null; only an Activity is also
        // rejected once it is destroyed or finishing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 预下载文件
     */
    public void preloadFile(Context context, String url) {
        if(!isContextValid(context))return;
        // The empty anonymous target exists only so that the request runs; nothing is returned to
        // the caller.
        Glide.with(context)
                .asFile()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // 文件已缓存到本地（根据 Glide 配置）
                    }
                });
    }

    public void clearImage(Context context, ImageView imageView) {
        // Unlike the load methods, this does no context or attachment check before asking Glide to
        // clear the view's request.
        Glide.with(context).clear(imageView);
    }

    /**
     * 加载本地资源 ID
     */
    public void loadResourceId(Context context, int resId, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * 加载URL图片（默认错误占位）
     */
    public void loadSimple(Context context, String url, ImageView imageView) {
        // A null thumbnail url and a null listener send loadWithThumbnail to its plain branch,
        // where the default error drawable applies.
        loadWithThumbnail(context, url, null, null, imageView);
    }

    /**
     * 加载URL图片（占位与错误图相同）
     */
    public void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource is used as the placeholder and as the error image.
        loadWithPlaceholderAndError(context, url, imageView, placeholder, placeholder);
    }

    public void loadWithPlaceholderAndError(Context context, String url, ImageView imageView, int placeholder, int errorRes) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // Glide shows the fallback when the loaded model is null and shows the error drawable when
        // a load fails; here the fallback reuses the placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .fallback(placeholder)
                .error(errorRes);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载URL图片（自定义 Options）
     */
    public void loadWithOptions(Context context, String url, ImageView imageView, RequestOptions options) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // The caller's options are applied as given; this method adds no placeholder or error
        // drawable of its own.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载URL图片（默认错误占位 + 回调）
     */
    public void loadWithListenerOnly(Context context, String url, RequestListener<Bitmap> listener, ImageView imageView) {
        // Loads as a Bitmap without a thumbnail, so the listener fires for the main
        // request only.
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().error(R.drawable.ic_img_error_def))
                .listener(listener)
                .into(imageView);
    }

    /**
     * 加载到自定义 Target，不直接显示
     */
    public void loadIntoTarget(Context context, String url, SimpleTarget<Drawable> target) {
        if(!isContextValid(context))return;
        // Only the context is checked, because the target is not an ImageView.
        Glide.with(context)
                .load(url)
                .into(target);
    }

    public void loadWithThumbnail(Context context, String url, String thumbnailUrl, RequestListener listener, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // One options object holding the default error drawable is shared. In the thumbnail branch
        // it is applied only to the thumbnail request; in the plain branch it is applied to the
        // main request.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(R.drawable.ic_img_error_def);
        RequestBuilder<Drawable> requestBuilder = null;
        // A thumbnail request is built only when StringUtils.isEmptyOrNullString reports the
        // thumbnail url as non-empty; otherwise requestBuilder stays null and the plain branch
        // runs.
        if (!StringUtils.isEmptyOrNullString(thumbnailUrl)) {
            requestBuilder = Glide.with(context).load(thumbnailUrl).apply(options);
        }
        if (requestBuilder != null) {
            Glide.with(context)
                    .load(url)
                    .thumbnail(requestBuilder)
                    .listener(listener)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .listener(listener)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载URL图片（高斯模糊处理）
     */
    public void loadBlurred(Context context, String url, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // MultiTransformation applies its transformations in order, so the image is blurred first
        // and then center-cropped to the view.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new BlurTransform(24, 8), new CenterCrop()));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载本地资源图片（带缓存复用）
     */
    public void loadResourceCached(Context context, int resId, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // RESOURCE stores the decoded, transformed result on disk rather than the original data.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载URL图片，并传入自定义占位 Drawable
     */
    public void loadWithDrawable(Context context, String url, Drawable drawable, ImageView imageView) {
        loadWithDrawableListener(context, url, drawable, null, imageView);
    }

    /**
     * 加载URL图片（自定义占位 + Listener）
     */
    public void loadWithDrawableListener(Context context, String url, Drawable drawable, RequestListener<Drawable> listener, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // dontTransform drops any transformation, so the image is shown as decoded. The
        // placeholder is added only when the caller supplies a drawable.
        RequestOptions options = new RequestOptions()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (drawable != null) {
            options.placeholder(drawable);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }

    /**
     * 加载URL图片（无占位 + 缓存）
     */
    public void loadNoPlaceholder(Context context, String url, ImageView imageView) {
        // Both nulls give a load with no placeholder and no listener, keeping the RESOURCE disk
        // cache.
        loadWithDrawableListener(context, url, null, null, imageView);
    }

    /**
     * 加载本地资源圆型
     */
    public void loadResourceCircle(Context context, int resId, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_img_error_def)
                .error(R.drawable.ic_img_error_def)
                .transform(new CircleCropTransform());

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public void loadWithFallback(Context context, String url, int placeholder, int fallback, int errorRes, ImageView imageView) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // When StringUtils.isEmptyOrNullString reports the url as empty or null, the view shows
        // the placeholder resource directly. The method then returns without starting a Glide
        // request or applying the circle crop.
        if (StringUtils.isEmptyOrNullString(url)&&imageView!=null) {
            imageView.setImageResource(placeholder);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .fallback(fallback)
                .error(errorRes)
                .transform(new CircleCropTransform());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载URL图片（圆型 + 指定占位图）
     */
    public void loadCircleWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        // Uses a custom placeholder, with the default drawable as both the fallback and the error
        // image.
        loadWithFallback(context, url, placeholder, R.drawable.ic_img_error_def, R.drawable.ic_img_error_def, imageView);
    }

    public void loadCircleDefault(Context context, String url, ImageView imageView) {
        // All three slots (placeholder, fallback and error) get the default drawable.
        loadWithFallback(context, url, R.drawable.ic_img_error_def, R.drawable.ic_img_error_def, R.drawable.ic_img_error_def, imageView);
    }

    /**
     * 加载URL图片（圆型 + 自定义错误图）
     */
    public void loadCircleWithErrorRes(Context context, String url, ImageView imageView, int errorRes) {
        // Uses the default placeholder and fallback, with the caller's resource shown on error.
        loadWithFallback(context, url, R.drawable.ic_img_error_def, R.drawable.ic_img_error_def, errorRes, imageView);
    }

    /**
     * 加载URL图片（四角圆角）
     */
    public void loadRounded(Context context, String url, int radius, ImageView imageView,int margin,int flag) {
        // Forwards radius and margin with CornerType.ALL, so every corner is rounded.
        loadRoundedWithType(context, url, imageView, radius, margin, RoundedCornersTransform2.CornerType.ALL);
    }

    public void loadRoundedRadius(Context context, String url, ImageView imageView, int radius, int margin) {
        // A null listener is forwarded, so loadRoundedFull later takes its listener-free branch.
        loadRoundedWithListener(context, url, imageView, radius, margin, null);
    }

    public void loadRoundedWithListener(Context context, String url, ImageView imageView, int radius, int margin, RequestListener listener) {
        // Reaches loadRoundedFull through loadCorneredWithListener, with every corner rounded.
        loadCorneredWithListener(context, url, imageView, radius, RoundedCornersTransform2.CornerType.ALL, listener);
    }

    public void loadRoundedWithType(Context context, String url, ImageView imageView, int radius, int margin, RoundedCornersTransform2.CornerType type) {
        // A null listener makes loadRoundedFull take its listener-free branch.
        loadRoundedFull(context, url, imageView, radius, margin, type, null);
    }

    public void loadRoundedFull(Context context, String url, ImageView imageView, int radius, int margin, RoundedCornersTransform2.CornerType type, RequestListener listener) {
        if(!isContextValid(context))return;
        if(!isViewAttached(imageView))return;
        // Radius, margin and corner type go to RoundedCornersTransform2 unchanged, and the default
        // drawable covers both loading and failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_img_error_def)
                .error(R.drawable.ic_img_error_def)
                .transform(new RoundedCornersTransform2(radius, margin, type));
        // The two branches differ only in whether the listener is attached to the request.
        if (listener == null) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .listener(listener)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载URL图片（指定圆角类型）
     */
    public void loadCornered(Context context, String url, ImageView imageView, int radius, RoundedCornersTransform2.CornerType type) {
        // A null listener means the request reports no callbacks.
        loadCorneredWithListener(context, url, imageView, radius, type, null);
    }

    public void loadCorneredWithListener(Context context, String url, ImageView imageView, int radius, RoundedCornersTransform2.CornerType type, RequestListener listener) {
        // This overload family always passes margin 0 to loadRoundedFull.
        loadRoundedFull(context, url, imageView, radius, 0, type, listener);
    }

}
