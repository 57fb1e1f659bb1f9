/*
 * Receives share callbacks for a HomeActivity. All four callbacks (start, result, error and
 * cancel) have empty bodies, so none of these outcomes has any effect here, and these methods
 * never use the stored activity.
 */
package app.binding;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortevio.activity.HomeActivity;

public class HomeShareListener implements UMShareListener {

    public final HomeActivity activity;

    public HomeShareListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
