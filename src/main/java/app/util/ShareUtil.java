/*
 * Wraps the UMeng social SDK to share an image or a web link to one platform, or to open a share
 * board that lists three platforms and a copy-link button. Each method builds a ShareAction with
 * the media and a UMShareListener and starts it; the board's click handler starts a second
 * ShareAction for the platform picked. The shared shareListener field only logs each share event
 * under the class name.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.tortevio.R;
import com.tortevio.utils.ClipboradUtil;

public class ShareUtil {
    public static volatile ShareUtil instance;

    /**
     * DoubleCheckLock实现单例
     */
    public static ShareUtil getInstance() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // instance, and the recheck inside the lock keeps to a single one.
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 分享图片
     *
     * @param activity
     * @param platform       分享平台： SHARE_MEDIA.SINA SHARE_MEDIA.WEI_XIN 等
     * @param image          分享图片
     * @param shareListener  分享回调
     */
    public void shareImage(Activity activity, SHARE_MEDIA platform, UMImage image, UMShareListener shareListener) {
        // Platform, media and callback are set before share(), which starts the share on that one
        // platform without showing a board.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(platform);
        shareAction.withMedia(image);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }


    /**
     * 分享url
     */
    public void shareWeb(Activity activity, UMWeb umWeb, SHARE_MEDIA platform, UMShareListener shareListener) {
        // Follows the same sequence as shareImage, chained, with a web link as the media.
        new ShareAction(activity).setPlatform(platform).withMedia(umWeb).setCallback(shareListener)
                .share();
    }

    public static String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW};


    /**
     * 带分享板的分享url
     *
     * @param activity Activiy 上下文
     * @param url      分享的URL
     * @param title    分享的标题
     * @param describe 分享的描述
     * @param image    分享的图片，可以是网络地址
     */
    public void shareLinkWithBoard(Activity activity, String url, String title, String describe, String image) {
        LogUtil.debug("###### DialogUtils_shareDialog  shareUrlWithBorad_title: " + title + ", describe: " + describe + ", url: " + url + ", image: " + image);
        // The UMWeb carries the link with its thumbnail, title and description, and the same
        // object is reused for whichever platform is picked.
        UMWeb thumb = new UMWeb(url);
        // image may be a network address and is handed to UMImage as it is.
        UMImage umImage = new UMImage(activity, image);
        thumb.setThumb(umImage);
        thumb.setTitle(title);
        thumb.setDescription(describe);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleTextColor(activity.getResources().getColor(R.color.color_ff242f45));
        config.setCancelButtonTextColor(activity.getResources().getColor(R.color.color_ff242f45));
        ShareAction shareAction = new ShareAction(activity).withMedia(thumb);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
        // The custom button is recognised by its label, so the text passed to addButton and the
        // text compared below must stay the same.
        shareAction.addButton("分享链接", "umeng_sharebutton_custom", "icon_share_link","icon_share_link").setShareboardclickCallback((snsPlatform, share_media) -> {
            // Copying the link needs no platform: the URL goes to the clipboard and a toast
            // confirms it. Any other choice starts a fresh ShareAction for the picked platform.
            if(snsPlatform.mShowWord.equals("分享链接")){
                ClipboradUtil.getInstance(activity).copyToClipboard(url);
                ToastUtils.showLongToast("复制成功");
            }else {
                new ShareAction(activity).withMedia(thumb).setPlatform(share_media).setCallback(shareListener).share();
            }
        })
                .setCallback(shareListener).open(config);
    }

    /**
     * Logs each share phase. Its methods read tag only when called, after all of the instance's
     * field initialisers have run, so tag, declared below, is already set.
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(tag, "onStart: " + platform.getName());
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(tag, "onResult:分享成功的回调 " + platform.getName());
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // t.getMessage() may be null, and then it prints as "null".
            Log.e(tag, "onError失败了" + platform.getName() + t.getMessage());
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e(tag, "onCancel分享取消的回调 " + platform.getName());
        }
    };
    public String tag = ShareUtil.class.getSimpleName();


    /**
     * Board events that callers may implement; the methods shown report through UMShareListener
     * rather than through this interface.
     */
    public interface ShareBoardListener {

        /**
         * @desription 开始分享
         */
        void onShareStart();

        /**
         * @desription 分享结束
         */
        void onShareResult();

        /**
         * @desription 分享取消
         */
        void onShareCancel();

        /**
         * @desription 分享失败
         */
        void onShareError();

        /**
         * @desription 复制链接
         */
        void onLinkCopied();

        /**
         * @desription 点击了某一个分享平台
         */
        void onPlatformSelected();

        /**
         * @desription 关闭分享板
         */
        void onBoardClosed();
    }
}
