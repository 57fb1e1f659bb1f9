/*
 * Inflates one seat row layout for each string in the list.
 */
package com.tortevio.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;

import java.util.List;

public class TimingDetermineOrderDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TimingDetermineOrderDialogAdapter(@Nullable List<String> data) {
        super(R.layout.item_dialog_determine_order_seat, data);
    }

    /**
     * convert binds nothing, so each row shows its layout as inflated and the strings only set how
     * many rows appear.
     */
    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
