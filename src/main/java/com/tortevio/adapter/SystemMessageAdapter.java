/*
 * Lists system messages with two row layouts, chosen by each record's item type: type 0 is a
 * message row, and type 1 is a "more" row that convert leaves as inflated. Message rows show a
 * send time reformatted against currentYear, then either the full content or a three-line title
 * depending on the message type, and read or unread styling. Row clicks reach itemCallBack at most
 * once per two seconds across the whole list.
 */
package com.tortevio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tortevio.R;
import com.tortevio.entity.SystemMessageEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageEntity.RecordsBean, BaseViewHolder> {
    public OnItemCallBack itemCallBack = null;

    /**
     * Shared by all rows, so the two-second gate applies to clicks on any row, not to each row
     * separately.
     */
    public long lastClickTime = 0;
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Read once at construction. setCurrentYear changes it and rebinds every row.
     */
    public int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    public SystemMessageAdapter(@Nullable List<SystemMessageEntity.RecordsBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<SystemMessageEntity.RecordsBean>() {
            @Override
            public int getItemType(SystemMessageEntity.RecordsBean recordsBean) {
                return recordsBean.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_system_message)
                .registerItemType(1, R.layout.layout_item_more);
    }


    @Override
    public void convert(BaseViewHolder holder, SystemMessageEntity.RecordsBean item) {
        int itemType = holder.getItemViewType();
        if (itemType == 0) {
            TextView system_message_content = holder.getView(R.id.system_message_content);
            TextView system_message_time = holder.getView(R.id.system_message_time);
            View system_message_label = holder.getView(R.id.system_message_label);
            String sendTime = item.getSendTime();
            if (!StringUtils.isEmptyOrNullString(sendTime)) {
                try {
                    // The time is reparsed into the year, month and day pattern, whose first four
                    // characters are the year. In the current year, substring(5) drops the year
                    // and the character after it, leaving only month and day.
                    Date parse = dateTimeFormat.parse(sendTime);
                    String format = chineseDateFormat.format(parse);
                    String year = format.substring(0, 4);
                    int intYear = Integer.parseInt(year);
                    if (intYear == currentYear) {
                        sendTime = format.substring(5, format.length());
                    } else {
                        sendTime = format;
                    }
                } catch (ParseException e) {

                }
                // After a parse failure, sendTime still holds the raw server string, which is
                // shown as is.
                system_message_time.setText(sendTime);
            } else {
                system_message_time.setText("");
            }
            String content = null;
            // Type 1 shows the whole content on unlimited lines. Any other type shows the title,
            // cut to three lines with a trailing ellipsis.
            if (item.getType() == 1) {
                content = item.getContent();
                system_message_content.setMaxLines(Integer.MAX_VALUE);
            } else {
                content = item.getTitle();
                system_message_content.setMaxLines(3);
                system_message_content.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (!StringUtils.isEmptyOrNullString(content)) {
                system_message_content.setText(content);
            } else {
                system_message_content.setText("");
            }
            // Read status 0 marks a message unread, with the unread icon and dark text; any other
            // value counts as read.
            if (item.getReadStatus() == 0) {
                //未读
                system_message_label.setBackgroundResource(R.mipmap.icon_system_message_unread);
                system_message_content.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
            } else {
                //已读
                system_message_label.setBackgroundResource(R.mipmap.icon_system_message_readed);
                system_message_content.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
            }
            holder.itemView.setOnClickListener(v -> {
                // Clicks within 2000 ms of the last accepted click are dropped. The timestamp
                // updates even when no callback is set.
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis();
                    if (itemCallBack != null) {
                        itemCallBack.onItemBack(0, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
        notifyDataSetChanged();
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
