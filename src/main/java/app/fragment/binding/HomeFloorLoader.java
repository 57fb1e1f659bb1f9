/*
 * Built for one floor bean and one page number. run fetches that floor's movies with a blocking
 * Retrofit execute call and then hands the result to the fragment's UI thread, so it has to run
 * off the main thread.
 */
package app.fragment.binding;

import android.app.Activity;
import android.util.Log;

import com.tortevio.entity.HomeTypeFloorListEntity;
import com.tortevio.entity.home.HomeTypeTestBean;
import com.tortevio.fragment.HomeFragment;
import com.tortevio.utils.net.api.UserRetrofit;

import java.io.IOException;

import retrofit2.Response;

// Loads one floor's movie list and refreshes the home list on the UI thread.
public class HomeFloorLoader implements Runnable {
    public final HomeFragment fragment;
    public final HomeTypeTestBean bean;
    public final int page;

    public HomeFloorLoader(HomeFragment fragment, HomeTypeTestBean bean, int page) {
        this.fragment = fragment;
        this.bean = bean;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            // The page size is written into the fragment before the request, which reads it back
            // with getPageSize.
            HomeFragment.setPageSize(fragment, HomeFragment.pageSizeOf(fragment, 6));
            Response<HomeTypeFloorListEntity> res = UserRetrofit.builder(HomeTypeFloorListEntity.class)
                    .getHomeFloorMoviesListCall(bean.getFloorId(), page, HomeFragment.getPageSize(fragment)).execute();
            // Only an HTTP success whose body code is 0 updates the list; any other response is
            // dropped without a log.
            if (res.isSuccessful() && res.body().getCode() == 0) {
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, so the result is discarded rather than
                // posted.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(()->{
                    // The total, the floor data and the adapter refresh all happen on the UI
                    // thread, so the adapter already holds the new data when notified.
                    HomeFragment.setTotal(fragment, res.body().getData().getTotal());
                    bean.setData(res.body().getData());
                    HomeFragment.getTypeAdapter(fragment).notifyDataSetChanged();
                });

            }
        } catch (IOException e) {
            // A network failure is only logged; the list keeps its previous contents.
            Log.i(fragment.TAG, "success: ioException:" + e.getMessage());
        }
    }
}
