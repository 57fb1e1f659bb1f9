/*
 * Shows share platforms as rows with an icon and a name, and passes the tapped platform's name to
 * the OnPlatformClickListener set through setListener. While no listener is set, a tap does
 * nothing.
 */
package com.tortevio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.SharePlatformEntity;

import java.util.List;

public class HomeShareAdapter extends BaseQuickAdapter<SharePlatformEntity, BaseViewHolder> {

    public OnPlatformClickListener listener;

    /**
     * Receives only the platform's display name, not the entity.
     */
    public interface OnPlatformClickListener {
        void onPlatformClick(String name);
    }

    /**
     * The click handler looks the listener up through this method when the tap happens, so a
     * listener set after the rows were bound still takes effect.
     */
    public static OnPlatformClickListener getListener(HomeShareAdapter adapter) {
        return adapter.listener;
    }

    public HomeShareAdapter(@Nullable List<SharePlatformEntity> data) {
        super(R.layout.share_platform_item, data);

    }

    @Override
    public void convert(BaseViewHolder helper, final SharePlatformEntity item) {
        ImageView imageView = helper.getView(R.id.platform_icon);
        TextView textView = helper.getView(R.id.platform_name);
        imageView.setImageResource(item.getResId());
        textView.setText(item.getPlatformName());
        // The click handler is set on the row's root view at each bind, capturing the item being
        // bound.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(HomeShareAdapter.this) != null) {
                    getListener(HomeShareAdapter.this).onPlatformClick(item.getPlatformName());
                }
            }
        });
    }

    public void setListener(OnPlatformClickListener onPlatformClickListener) {
        listener = onPlatformClickListener;
    }
}
