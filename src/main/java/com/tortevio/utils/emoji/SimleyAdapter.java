/*
 * Feeds one emoji page's GridView. The page number picks a slice of SmileyParser's shared tables,
 * each cell shows that smiley's image, and items report their code text and global index.
 */
package com.tortevio.utils.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The smiley images of one emoji panel page (1 to 5), for its GridView.
 */
public class SimleyAdapter extends BaseAdapter {

    public Context context;
    public int offset;
    public int count;

    public SimleyAdapter(Context context, int page) {
        this.context = context;
        // page must be 1 to 5, since PAGE_OFFSETS has six entries. Page 1 gives offset 0 and count
        // 23; page 5 gives offset 95 and count 10.
        this.offset = SmileyParser.PAGE_OFFSETS[page - 1];
        this.count = SmileyParser.PAGE_OFFSETS[page] - offset;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return SmileyParser.SMILEY_TEXTS[offset + position];
    }

    @Override
    public long getItemId(int position) {
        // The global index in SmileyParser's tables, not the position within the page.
        return offset + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            imageView = new ImageView(context);
            // Cells are 40 dp square with 6 dp padding, truncated to whole pixels: at density 2.75
            // that is 110 px with 16 px padding.
            imageView.setLayoutParams(new AbsListView.LayoutParams((int) (40 * density), (int) (40 * density)));
            imageView.setPadding((int) (6 * density), (int) (6 * density), (int) (6 * density), (int) (6 * density));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(SmileyParser.SMILEY_RES_IDS[offset + position]);
        return imageView;
    }
}
