/*
 * PagerAdapter that builds a new full-size, centre-cropped ImageView for each position, loads the
 * entry's image into it with Glide and adds it to the container. destroyItem removes the page, and
 * isViewFromObject matches by identity because the page view itself is the key. refreshEntities
 * swaps the list and notifies, and since getItemPosition always answers POSITION_NONE, the pager
 * then rebuilds every page.
 */
package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortevio.entity.VideoLibraryTopEntity;
import com.tortevio.widght.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of the top images. The list may carry the looping copies at both ends; each entry
 * is one page. Tapping a page that is not the current one scrolls the pager to it.
 */
public class VideoLibraryTopAdapter extends PagerAdapter {

    public List<VideoLibraryTopEntity> entities;
    public MyViewPager viewPager;

    /**
     * The list is stored as passed in, so later changes to it show up after a notify.
     */
    public VideoLibraryTopAdapter(ArrayList<VideoLibraryTopEntity> entities, MyViewPager viewPager) {
        this.entities = entities;
        this.viewPager = viewPager;
    }

    public List<VideoLibraryTopEntity> getEntities() {
        return entities;
    }

    public void refreshEntities(List<VideoLibraryTopEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return entities == null ? 0 : entities.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext())
                .load(entities.get(position).getImgUrl())
                .into(imageView);
        // The listener keeps the position it was built for; pages are rebuilt on refresh, so
        // positions stay in step with the list.
        imageView.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A refreshed list rebuilds every page.
        return POSITION_NONE;
    }
}
