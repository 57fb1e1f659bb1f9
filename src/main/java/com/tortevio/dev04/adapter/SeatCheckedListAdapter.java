/*
 * Lists the chosen seats, one name per row, and reports a tap on a row's delete area to
 * deleteListener with that row's SeatBean.
 */
package com.tortevio.dev04.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.dev04.bean.SeatBean;

import java.util.List;

public class SeatCheckedListAdapter extends BaseQuickAdapter<SeatBean, BaseViewHolder> {

    public OnSeatDeleteListener deleteListener;
    public boolean hideDelete = false;
    public SeatCheckedListAdapter(@Nullable List<SeatBean> data, boolean hideDelete) {
        super(R.layout.seat_checked_item, data);
        this.hideDelete = hideDelete;
    }

    @Override
    public void convert(BaseViewHolder helper,  SeatBean item) {
        TextView seatTv = helper.getView(R.id.seatTv);
        seatTv.setText(item.getName());
        // hideDelete is fixed at construction, so the delete area is hidden on every row or on
        // none; the click listener is still attached either way.
        if (hideDelete){
            helper.getView(R.id.seatDelRl).setVisibility(View.GONE);
        }
        helper.getView(R.id.seatDelRl).setOnClickListener(v -> {
            // A delete tap does nothing until setDeleteListener supplies a listener, and the
            // adapter never removes the seat itself.
            if (deleteListener != null) {
                deleteListener.onDelete(item);
            }
        });
    }

    public void setDeleteListener(OnSeatDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnSeatDeleteListener {
        void onDelete(SeatBean seat);
    }
}
