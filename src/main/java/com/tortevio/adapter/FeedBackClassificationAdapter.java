/*
 * Shows the feedback category choices as icon-and-text cells, swapping each icon for its selected
 * variant when the entity is marked selected. convert picks the icon pair from the entity's
 * numeric type. It reports taps through OnItemCallBack with type 0 and the cell's adapter
 * position. The selection state is read only from the entity, so the icon changes only after
 * isSelectd is changed on the data and the cell is bound again.
 */
package com.tortevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.FeedBackClassificationEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class FeedBackClassificationAdapter extends BaseQuickAdapter<FeedBackClassificationEntity, BaseViewHolder> {

    public OnItemCallBack listener;

    public FeedBackClassificationAdapter(@Nullable List<FeedBackClassificationEntity> data) {
        super(R.layout.item_feedback_classification, data);
    }

    public void setOnItemCallBack(OnItemCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, FeedBackClassificationEntity feedBackClassificationEntity) {
        ImageView pic = (ImageView) holder.getView(R.id.item_feedback_classification_iv);
        TextView content = (TextView) holder.getView(R.id.item_feedback_classification_tv);
        int type = feedBackClassificationEntity.getType();
        // Types 1 to 5 map to the function, experience, content, bug and other icons, and every
        // case sets the same content text. A type outside that range sets neither the image nor
        // the text.
        switch (type) {
            case 4:
                // For example, an entity of type 4 with isSelectd true gets
                // bkg_feedback_bug_selected, and with isSelectd false it gets bkg_feedback_bug.
                if (feedBackClassificationEntity.isSelectd()) {
                    pic.setImageResource(R.mipmap.bkg_feedback_bug_selected);
                } else {
                    pic.setImageResource(R.mipmap.bkg_feedback_bug);
                }
                content.setText(feedBackClassificationEntity.getContent());
                break;
            case 3:
                if (feedBackClassificationEntity.isSelectd()) {
                    pic.setImageResource(R.mipmap.bkg_feedback_content_selected);
                } else {
                    pic.setImageResource(R.mipmap.bkg_feedback_content);
                }
                content.setText(feedBackClassificationEntity.getContent());
                break;
            case 2:
                if (feedBackClassificationEntity.isSelectd()) {
                    pic.setImageResource(R.mipmap.bkg_feedback_experience_selected);
                } else {
                    pic.setImageResource(R.mipmap.bkg_feedback_experience);
                }
                content.setText(feedBackClassificationEntity.getContent());
                break;
            case 1:
                if (feedBackClassificationEntity.isSelectd()) {
                    pic.setImageResource(R.mipmap.bkg_feedback_function_selected);
                } else {
                    pic.setImageResource(R.mipmap.bkg_feedback_function);
                }
                content.setText(feedBackClassificationEntity.getContent());
                break;
            case 5:
                if (feedBackClassificationEntity.isSelectd()) {
                    pic.setImageResource(R.mipmap.bkg_feedback_other_selected);
                } else {
                    pic.setImageResource(R.mipmap.bkg_feedback_other);
                }
                content.setText(feedBackClassificationEntity.getContent());
                break;
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is evaluated on tap, so the reported index matches the
                // entity's current place in the list.
                listener.onItemBack(0, holder.getAdapterPosition());
            }
        });
    }
}
