/*
 * Pages a list of still-image URLs through a pager adapter built on BasePagerAdapter, which
 * obtains holders from createHolder and fills them with onBindView. Holders are cached per page
 * index in holderCache, so a page index rebuilt later reuses the view first inflated for it.
 * updateData swaps the list contents, and because getItemPosition returns POSITION_NONE, every
 * page is rebuilt on the refresh. Taps on a page go to an optional OnItemCallBack.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortevio.R;
import com.tortevio.base.BasePagerAdapter;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimingPlayStillsAdapter extends BasePagerAdapter<String, TimingPlayStillsAdapter.StillsHolder> {

    public OnItemCallBack itemCallBack = null;
    /**
     * Keyed by page index and never cleared, so it grows to the number of distinct page indexes
     * ever created. Its entries survive updateData.
     */
    public Map<Integer, StillsHolder> holderCache = null;

    public TimingPlayStillsAdapter(List<String> dataList, Context ctx) {
        super(dataList, ctx);
        holderCache = new HashMap<>();
    }

    @NonNull
    @Override
    public StillsHolder createHolder(Context ctx, final int pos) {
        StillsHolder holder = holderCache.get(pos);
        if(holder == null){
            // Inflated with a null parent and without attaching, leaving it to the pager to add
            // the view.
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_timing_play_stills,null,false);
            holder = new StillsHolder(view);
            holderCache.put(pos,holder);
        }
        return holder;
    }

    @Override
    public void onBindView(StillsHolder holder, String item, final int position) {
        // An empty URL starts no load and leaves whatever the cached holder's image view already
        // shows.
        if(!StringUtils.isEmptyOrNullString(item)){
            Glide.with(mContext).asBitmap().apply(new RequestOptions()
                .transform(new CenterCrop(),
                    new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(item).into(holder.stillsImage);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCallBack != null) {
                    // Reports 0 and the page index captured when this page was bound.
                    itemCallBack.onItemBack(0, position);
                }
            }
        });
    }

    public void updateData(List<String> data) {
        // Clears and refills the same list object the base class holds rather than replacing the
        // reference, so the base keeps reading the new contents.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemCallBack(OnItemCallBack itemCallBack){
        this.itemCallBack = itemCallBack;
    }

    public class StillsHolder extends BaseHolder{
        public final ImageView stillsImage;
        public StillsHolder(View itemView) {
            super(itemView);
            stillsImage = itemView.findViewById(R.id.stills_iv);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged, so all pages are recreated and bound again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
