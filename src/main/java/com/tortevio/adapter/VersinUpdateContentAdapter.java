/*
 * Lists version update notes, numbering each line from 1 by its adapter position.
 */
package com.tortevio.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;

import java.util.List;

public class VersinUpdateContentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public VersinUpdateContentAdapter(@Nullable List<String> data) {
        super(R.layout.item_version_update_recycle, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView updateContent = helper.getView(R.id.item_version_update_content);
        // Builds the text as position plus 1, a full-width comma, the note and a semicolon, so
        // position 0 with "Bug fixes" shows 1，Bug fixes; The addition runs before string
        // concatenation starts, so the number is summed rather than appended.
        updateContent.setText(helper.getAdapterPosition()+1+"，"+item+";");
    }
 }
