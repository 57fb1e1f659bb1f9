/*
 * Shows a message list with two row kinds, chosen by each record's own item type: type 0 uses
 * item_my_message and is fully bound, and type 1 uses layout_item_more and gets no binding here. A
 * message row shows the sender, a formatted time, a read dot, an avatar and content whose wording
 * depends on the message type string. How dates are shown depends on currentYear, and
 * setCurrentYear rebinds every row after changing it. Row taps go to itemCallBack with code 0 and
 * the adapter position.
 */
package com.tortevio.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StringUtils;
import app.util.ValidationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tortevio.R;
import com.tortevio.entity.MyNewsListEntity;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.widght.inter.OnItemCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MyNewsListEntity.RecordsBean, BaseViewHolder> {

    public OnItemCallBack itemCallBack = null;
    /**
     * DateFormat.parse reads from the start of the string and may stop before its end, so a value
     * with a time after the date still parses.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The output always starts with a four-digit year followed by 年, so index 5 is where the month
     * begins.
     */
    public SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Read once, when the adapter is built; rows compare parsed years against this value until
     * setCurrentYear replaces it.
     */
    public int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    public MyMessageAdapter(@Nullable List<MyNewsListEntity.RecordsBean> data) {
        super(data);
        // The record itself decides its layout: whatever getItemType returns is used as the view
        // type.
        setMultiTypeDelegate(new MultiTypeDelegate<MyNewsListEntity.RecordsBean>() {
            @Override
            public int getItemType(MyNewsListEntity.RecordsBean entity) {
                return entity.getItemType();
            }
        });
        // Only the values 0 and 1 have layouts; getItemType must return one of them.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_my_message)
                .registerItemType(1, R.layout.layout_item_more);
    }


    @Override
    public void convert(BaseViewHolder helper, MyNewsListEntity.RecordsBean item) {
        int itemViewType = helper.getItemViewType();
        // Rows of type 1 are left exactly as their layout inflates them.
        if (itemViewType == 0) {
            ImageView my_message_head = helper.getView(R.id.my_message_head);
            TextView my_message_label = helper.getView(R.id.my_message_label);
            TextView my_message_content = helper.getView(R.id.my_message_content);
            TextView my_message_name = helper.getView(R.id.my_message_name);
            View my_message_read = helper.getView(R.id.my_message_read);
            TextView my_message_time = helper.getView(R.id.my_message_time);

            String sendUserName = item.getSendUserName();
            if (!StringUtils.isEmptyOrNullString(sendUserName)) my_message_name.setText(sendUserName);
            else my_message_name.setText("");

            String distanceTime = item.getDistanceTime();
            // Types 1 and 2 hide the label further down, so it is made visible again on each bind
            // before the type branches run.
            my_message_label.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmptyOrNullString(distanceTime)) {
                // Only strings that pass ValidationUtils.isValid are parsed and reformatted; any
                // other non-empty value is shown as received.
                if (ValidationUtils.isValid(distanceTime)) {
                    try {
                        Date date = dateFormat.parse(distanceTime);
                        String chineseDate = chineseDateFormat.format(date);
                        // A date in the current year is shortened to month and day by dropping the
                        // year and 年; a date in any other year keeps the full form.
                        if (Integer.parseInt(chineseDate.substring(0, 4)) == currentYear) {
                            distanceTime = chineseDate.substring(5, chineseDate.length());
                        }
                        else {
                            distanceTime = chineseDate;
                        }
                    } catch (ParseException e) {
                    }
                }
                // If parsing threw ParseException, distanceTime still holds the raw string, so
                // that text is what appears here.
                my_message_time.setText(distanceTime);
            }
            else my_message_time.setText("");

            int readStatus = item.getReadStatus();
            // A read status of 0 shows the dot and the dark content color; any other value hides
            // the dot and greys the content.
            if (readStatus == 0) {
                my_message_read.setVisibility(View.VISIBLE);
                my_message_content.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
            } else {
                my_message_read.setVisibility(View.GONE);
                my_message_content.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
            }

            // Any avatar request still pending for the recycled view is cancelled first, so only
            // the branch below decides the image; a type that matches no branch leaves the avatar
            // empty.
            Glide.with(mContext).clear(my_message_head);
            String type = item.getType();
            String content = item.getContent();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Types are compared as strings; TextUtils.equals returns false for a null type, so
            // null matches no branch.
            if (TextUtils.equals(type, "1")) {
                //回复评论
                String sendUserPic = item.getSendUserPic();
                if (!StringUtils.isEmptyOrNullString(sendUserPic))
                    Glide.with(mContext).asBitmap().apply(RequestOptions.circleCropTransform()).load(sendUserPic).into(my_message_head);
                else my_message_head.setImageResource(R.mipmap.icon_mine_unlogo);
                my_message_label.setVisibility(View.GONE);

                stringBuilder.append("回复 了您：");
                if (!StringUtils.isEmptyOrNullString(content)) {
                    // The grey span covers the last content.length() characters. For example, the
                    // prefix 回复 了您： is 6 characters; with a 4-character content the builder is 10
                    // long and the span runs from 6 to 10.
                    stringBuilder.append(SmileyParser.getInstance(my_message_content.getResources().getDisplayMetrics()).addSmileySpans(content));
                    stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffb2b5bc)),
                            stringBuilder.length() - content.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // This sets the dark color whatever the read status, replacing the grey chosen
                // above for read messages.
                my_message_content.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                my_message_content.setText(stringBuilder);
            } else if (TextUtils.equals(type, "2")) {
                //点赞评论
                String sendUserPic = item.getSendUserPic();
                if (!StringUtils.isEmptyOrNullString(sendUserPic))
                    Glide.with(mContext).asBitmap().apply(RequestOptions.circleCropTransform()).load(sendUserPic).into(my_message_head);
                else my_message_head.setImageResource(R.mipmap.icon_mine_unlogo);
                my_message_label.setVisibility(View.GONE);

                stringBuilder.append("赞 了您的评论");
                if (!StringUtils.isEmptyOrNullString(content)) {
                    // Quotes are added before appending so the span, measured from the quoted
                    // length, covers them too. For example, the prefix 赞 了您的评论 is 7 characters;
                    // content ab becomes a 4-character quoted string, the builder is 11 long and
                    // the span runs from 7 to 11.
                    content = "\"" + content + "\"";
                    stringBuilder.append(content);
                    stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffb2b5bc)),
                            stringBuilder.length() - content.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                my_message_content.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
                my_message_content.setText(stringBuilder);
            } else if (TextUtils.equals(type, "3")) {
                //官方消息
                my_message_name.setText("示例机构官方");
                // Types 3 and 4 replace the sender name with a fixed label, show the content
                // without spans, use the default avatar and keep the content color set by the read
                // status.
                my_message_content.setText(content);
                my_message_head.setImageResource(R.mipmap.icon_mine_unlogo);
            } else if (TextUtils.equals(type, "4")) {
                //官方消息
                my_message_name.setText("示例机构官方");
                my_message_content.setText(content);
                my_message_head.setImageResource(R.mipmap.icon_mine_unlogo);
            }
            helper.itemView.setOnClickListener(v -> {
                // itemCallBack is read at click time, so a callback set after binding still gets
                // the tap, and getAdapterPosition gives the row's position when it is tapped.
                if (itemCallBack != null) itemCallBack.onItemBack(0, helper.getAdapterPosition());
            });
        }
    }

    /**
     * Every formatted date depends on the year, so all rows are rebound.
     */
    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
        notifyDataSetChanged();
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
