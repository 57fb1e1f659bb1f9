/*
 * Shows an array of seat labels, one row each. setSeats stores the array and refreshes the whole
 * list, and getItemCount follows its length. Each bind passes the label to the holder, whose
 * TextView ButterKnife binds at construction.
 */
package com.tortevio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevio.R;

public class SeatListAdapter extends RecyclerView.Adapter<SeatListAdapter.SeatViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        String showItem = "";
        // A null array or an out-of-range position falls back to an empty label instead of
        // throwing.
        if (seats != null && position < seats.length) {
            showItem = seats[position];
        }
        holder.bindSeat(showItem);

    }

    public String[] seats;

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_seat_list_view, null);
        return new SeatViewHolder(view);
    }

    /**
     * The array is kept by reference, so later changes to its contents show only after another
     * notify call.
     */
    public void setSeats(String seats[]) {
        this.seats = seats;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return seats == null ? 0 : seats.length;
    }

    public static class SeatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_seat_item)
        public TextView tvSeatItem;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindSeat(String seat){
            if (tvSeatItem!=null){
                tvSeatItem.setText(seat);
            }
        }
    }
}
