/*
 * Binds one screening per row: show time, a cinema or hall tag, poster, duration, category labels
 * and fare, with connector lines above and below. convert reads displayMode to pick the tag and
 * uses hasActivity, which relies on splitToList and hasNonBlank, to decide whether the activity
 * badge appears. Tapping the badge builds a MovieActiveBean and opens it through showActiveDialog.
 * Row taps go to the callback set through setItemCallBack.
 */
package com.tortevio.dev04.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.PriceFormatter;
import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.beans.MovieActiveBean;
import com.tortevio.beans.MovieCateListDTO;
import com.tortevio.dev04.bean.NewMovieCinemaBean;
import com.tortevio.dev04.view.RoundedCornersTransform;
import com.tortevio.widght.ActInfoDialog;
import com.tortevio.widght.LabelsView;
import com.tortevio.widght.inter.OnItemCallBack;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 小日历适配器
 */
public class NewMovieCalendarAdapter extends BaseQuickAdapter<NewMovieCinemaBean, BaseViewHolder> {
    public DecimalFormat priceFormat = new DecimalFormat(",###");
    public OnItemCallBack itemCallBack;
    public String displayMode; // 为空时显示影院名称，否则显示影厅名称

    public NewMovieCalendarAdapter(@Nullable List<NewMovieCinemaBean> data, String displayMode) {
        super(R.layout.item_calendar_recycle_new, data);
        this.displayMode = displayMode;
    }

    /**
     * Returns true as soon as one entry is non-empty; null lists, empty lists and lists of only
     * empty strings give false.
     */
    private boolean hasNonBlank(List<String> list) {
        if (list == null || list.isEmpty())
            return false;
        for (String s : list) {
            if (!StringUtils.isEmptyOrNullString(s))
                return true;
        }
        return false;
    }

    private boolean hasActivity(NewMovieCinemaBean bean) {
        if (bean == null)
            return false;
        // hasScalars is false only when all six text fields are empty and none of the four flags
        // equals 1; a bean whose only content is getFilmShow3() == 1 still counts as having an
        // activity.
        boolean hasScalars = !(StringUtils.isEmptyOrNullString(bean.getFilmShow())
                && StringUtils.isEmptyOrNullString(bean.getFilmShow2()) && StringUtils.isEmptyOrNullString(bean.getFilmMusic())
                && StringUtils.isEmptyOrNullString(bean.getFilmMusic2()) && StringUtils.isEmptyOrNullString(bean.getBeforeremask())
                && StringUtils.isEmptyOrNullString(bean.getAfterremask())
                && bean.getFilmMusic1() != 1
                && bean.getFilmMusic3() != 1
                && bean.getFilmShow1() != 1
                && bean.getFilmShow3() != 1);
        List<String> beforeTypes = splitToList(bean.getBeforetype());
        List<String> afterTypes = splitToList(bean.getAftertype());
        // The type strings count only if splitting leaves a non-empty entry: ",," splits to
        // nothing and gives false, while "A,," gives [A] and true.
        boolean hasTypes = hasNonBlank(beforeTypes) || hasNonBlank(afterTypes);
        return hasScalars || hasTypes;
    }

    /**
     * Each call builds a new dialog whose close listener dismisses it.
     */
    private void showActiveDialog(Context context, MovieActiveBean activeBean) {
        ActInfoDialog infoDialog = new ActInfoDialog(context, activeBean);
        infoDialog.setOnCloseListener(view -> infoDialog.dismiss());
        infoDialog.show();
    }

    // 将 "A,B,C" 转为 List<String>
    private List<String> splitToList(String s) {
        if (StringUtils.isEmptyOrNullString(s))
            return new ArrayList<>();
        // String.split drops trailing empty strings, so "A,B," gives [A, B] while "A,,B" keeps the
        // empty middle entry; a string with no comma becomes a one-item list.
        String[] arr = s.contains(",") ? s.split(",") : new String[] { s };
        List<String> list = new ArrayList<>(arr.length);
        Collections.addAll(list, arr);
        return list;
    }

    @Override
    public void convert(BaseViewHolder helper, NewMovieCinemaBean item) {

        TextView calendarMovieName = helper.getView(R.id.calendar_movie_name);
        TextView calendarMoviePerformer = helper.getView(R.id.calendar_movie_performer);
        ImageView calendarMoviePic = helper.getView(R.id.calendar_movie_pic);
        TextView calendarMovieMoney = helper.getView(R.id.calendar_movie_money);
        TextView timeTv = helper.getView(R.id.timeTv);
        View topLine = helper.getView(R.id.topLine);
        View bottomLine = helper.getView(R.id.bottomLine);
        TextView activeTv = helper.getView(R.id.activeTv);
        TextView cinemaName = helper.getView(R.id.cinema_name);

        // ==================== 根据displayMode显示影厅或影院信息 ====================
        if (StringUtils.isEmptyOrNullString(displayMode)) {
            String itemCinemaName = item.getCinemaName();
            // 显示影院名称，需要根据影院名称设置不同的背景
            if (StringUtils.isEmptyOrNullString(itemCinemaName)) {
                cinemaName.setVisibility(View.GONE);
            } else {
                cinemaName.setVisibility(View.VISIBLE);
                // Only names containing one of the two fixed substrings get a short tag with its
                // own background; any other cinema hides the tag.
                if (itemCinemaName.contains("小西天")) {
                    cinemaName.setText("小西天");
                    cinemaName.setBackground(mContext.getResources().getDrawable(R.drawable.xiaoxitian_bg));
                } else if (itemCinemaName.contains("百子湾")) {
                    cinemaName.setText("百子湾");
                    cinemaName.setBackground(mContext.getResources().getDrawable(R.drawable.baiziwan_bg));
                } else {
                    // 其他影院不显示
                    cinemaName.setText("");
                    cinemaName.setVisibility(View.GONE);
                }
            }
        } else {
            // 显示影厅名称
            String itemMovieHall = item.getMovieHall();
            if (StringUtils.isEmptyOrNullString(itemMovieHall)) {
                cinemaName.setVisibility(View.GONE);
            } else {
                cinemaName.setVisibility(View.VISIBLE);
                cinemaName.setText(itemMovieHall);
                cinemaName.setBackground(mContext.getResources().getDrawable(R.drawable.moviehall_bg));
            }
        }
        // ===========================================================================

        String isActivity = item.getIsActivity();
        // The badge needs both the "1" flag and real content from hasActivity. When the badge is
        // shown, the title is capped at 120dp so it leaves room for the badge; otherwise the cap
        // is lifted.
        if ("1".equals(isActivity) && hasActivity(item)) {
            activeTv.setVisibility(View.VISIBLE);
            calendarMovieName.setMaxWidth(DensityUtils.dp2px(120.0F));
        } else {
            activeTv.setVisibility(View.GONE);
            calendarMovieName.setMaxWidth(Integer.MAX_VALUE);
        }
        // The listener is set on every bind, even when the badge is hidden. A tap copies the
        // activity fields into a new MovieActiveBean, splitting the two type strings into lists,
        // and opens the dialog.
        activeTv.setOnClickListener(view -> {
            MovieActiveBean activeBean = new MovieActiveBean();
            activeBean.setMovieId(item.getMovieId());
            activeBean.setAfterremask(item.getAfterremask());
            activeBean.setBeforeremask(item.getBeforeremask());
            activeBean.setFilmMusic(item.getFilmMusic());
            activeBean.setFilmMusic1(item.getFilmMusic1());
            activeBean.setFilmMusic2(item.getFilmMusic2());
            activeBean.setFilmMusic3(item.getFilmMusic3());
            activeBean.setFilmShow(item.getFilmShow());
            activeBean.setFilmShow1(item.getFilmShow1());
            activeBean.setFilmShow2(item.getFilmShow2());
            activeBean.setFilmShow3(item.getFilmShow3());
            activeBean.setBeforetype(splitToList(item.getBeforetype()));
            activeBean.setAftertype(splitToList(item.getAftertype()));
            showActiveDialog(mContext, activeBean);
        });

        // ==================== 设置放映时间（只显示小时和分钟） ====================
        // item.getPlayTime()格式为："yyyy-MM-dd HH:mm:ss"
        // 需要格式化为："HH:mm"

        String temp = item.getPlayTime();
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Keeps only hours and minutes, so a play time ending in 19:30:00 shows as 19:30; if
            // parsing fails the stack trace is printed and timeTv is not updated.
            Date date = oldFormat.parse(temp);
            // 格式化为只显示小时和分钟
            SimpleDateFormat newFormat = new SimpleDateFormat("HH:mm");
            String timeStr = newFormat.format(date);
            timeTv.setText(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // ==========================================================

        // 设置上下张线的显示
        if (mData.size() == 1) {
            // A lone row hides both lines. Otherwise the first row hides its top line and the last
            // row its bottom line, so with three rows only the middle one shows both.
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            if (helper.getAdapterPosition() == 0) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            if (helper.getAdapterPosition() == mData.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }

        // 设置影片名称，movieName
        String movieName = item.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            calendarMovieName.setText(movieName);
        }

        // 设置图片，pictureCentre
        String pictureCentre = item.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            // 创建圆角 Transform，只设置部分角为圆角
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(
                    mContext,
                    DensityUtils.dp2px(16.0F)
            );

            // Sets which corners RoundedCornersTransform rounds, three on and one off; CenterCrop
            // runs first so the rounding applies to the cropped bitmap.
            roundedCornersTransform.setNeedCorner(true, true, true, false);

            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), roundedCornersTransform))
                    .load(pictureCentre)
                    .into(calendarMoviePic);
        } else {
            // Clearing cancels any pending load into this recycled ImageView and removes the
            // previous item's poster.
            Glide.with(mContext).clear(calendarMoviePic);
        }

        // 显示影片时长
        List<?> stringList = item.getMovieActorList();
        // The duration comes straight from getMovieMinute, so 120 displays as 时长：120分钟.
        calendarMoviePerformer.setText("时长：" + item.getMovieMinute() + "分钟");

        Integer recommendNumber = item.getRecommendNumber();

        // 设置Label标签
        LabelsView labelGroup = helper.getView(R.id.item_calendar_labels);
        List<MovieCateListDTO> categoryName = item.getMovieCateList();
        if (categoryName != null && !categoryName.isEmpty()) {
            labelGroup.setVisibility(View.VISIBLE);
            List<String> labels = new ArrayList<>();
            for (MovieCateListDTO dto : categoryName) {
                // Only non-empty category names become labels, so label positions count only those
                // names.
                if (!StringUtils.isEmptyOrNullString(dto.getCategoryName())) {
                    labels.add(dto.getCategoryName());
                }
            }

            labelGroup.setLabels(labels, (label, position, data) -> {
                if (data == null)
                    return "";
                // Backgrounds cycle with the label position: labels 0, 3 and 6 share the first
                // gradient, 1 and 4 the second, and 2 and 5 the third. The trimmed text is
                // returned to LabelsView, and a null entry returns an empty string.
                if (position % 3 == 0) {
                    label.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.bkg_gradient_home_movies_jindian));
                } else if (position % 3 == 1) {
                    label.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.bkg_gradient_home_movies_meiguo));
                } else if (position % 3 == 2) {
                    label.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.bkg_gradient_home_movies_three));
                }
                return data.trim();
            });
            labelGroup.setMaxLines(1); // 设置最多1行
        } else {
            labelGroup.setVisibility(View.GONE);
        }

        // 设置价格
        calendarMovieMoney.setText(PriceFormatter.format("" + (double)item.getFares()));

        // Reads the adapter position at tap time rather than bind time, so the callback gets the
        // row's current index; taps do nothing until setItemCallBack has supplied a callback.
        helper.itemView.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(0, helper.getAdapterPosition());
            }
        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
