package app.ui.pager;

import com.tortevio.entity.VideoLibraryTopEntity;
import com.tortevio.widght.viewpager.MyViewPager;

import java.util.ArrayList;

/**
 * The Discover tab's top banner: the same pages as the video library banner.
 */
public class DiscoverBannerAdapter extends VideoLibraryTopAdapter {

    public DiscoverBannerAdapter(ArrayList<VideoLibraryTopEntity> entities, MyViewPager viewPager) {
        super(entities, viewPager);
    }
}
