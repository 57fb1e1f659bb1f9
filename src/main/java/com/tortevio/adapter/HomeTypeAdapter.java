/*
 * Binds the home screen's floors, one RecyclerView row per HomeTypeTestBean, choosing a layout
 * from the bean's type and filling it in convert with a nested RecyclerView, ViewPager or Banner
 * whose adapter is built afresh on each bind. Most floors also wire a title, a "more" link that
 * opens MoviesListActivity, and item taps that start detail or playback activities. The calendar
 * floor keeps its views and item list in adapter fields shared with calendarHandler. A Timer,
 * started on the first bind that has several calendar items, posts to that handler every 4 seconds
 * to advance the pager. The remove, set and replace helpers edit the backing list in place and
 * send the matching single-item notification.
 */
package com.tortevio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.youth.banner.Banner;
import com.tortevio.R;
import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviesListActivity;
import com.tortevio.activity.RecentExhibitionsActivity;
import com.tortevio.activity.TimingTopciDetails;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.entity.HomeActivityEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeFloorListEntity;
import com.tortevio.entity.HomeTypeListEntity;
import com.tortevio.entity.VideoLibraryNavigationEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.home.HomeTypeTestBean;
import com.tortevio.widght.directation.HomeTypeYearSenseItemDecoration;
import com.tortevio.widght.inter.OnItemCallBack;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;
import com.tortevio.widght.recycleview.VideoLibraryYoungGridLayoutManger;
import com.tortevio.widght.viewpager.HomeCardTransformer;
import com.tortevio.widght.viewpager.HomeClassicTransformer;
import com.tortevio.widght.viewpager.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 首页各楼层的adapter
 */
public class HomeTypeAdapter extends BaseQuickAdapter<HomeTypeTestBean, BaseViewHolder> {
    /**
     * Sent as the first argument of itemCallBack.onItemBack, together with the row's adapter
     * position, when the refresh area of the hot-topics floor is tapped.
     */
    public static int callbackType = 10000;

    /**
     * Created by startAutoScroll; while it is non-null, later calendar binds do not start a second
     * timer.
     */
    public Timer autoScrollTimer;
    /**
     * Runs on the timer's own thread and only posts a message to calendarHandler, so the pager is
     * moved on the handler's looper rather than on the timer thread.
     */
    public TimerTask autoScrollTask;
    public boolean  calendarPaused = false;

    /**
     * The delegate maps each bean to its getType() value and each registered type gets its layout;
     * convert then branches on the view type through holder.getItemViewType().
     */
    public HomeTypeAdapter(@Nullable List<HomeTypeTestBean> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<HomeTypeTestBean>() {
            @Override
            public int getItemType(HomeTypeTestBean homeTypeTestBean) {
                return homeTypeTestBean.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_LIBRARY, R.layout.item_home_type_library)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_RECENT_EXHIBITIONS, R.layout.item_home_type_recent_exhibitions)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_RECOMMEND, R.layout.item_home_type_recommend)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_CLASSIC, R.layout.item_home_type_movie_classic)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR, R.layout.item_home_type_calendar)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_TREASURES, R.layout.item_home_type_treasures)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_ACTIVITY, R.layout.item_home_type_activity)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_YOUNG,R.layout.item_home_type_young)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_HOT_PLAY, R.layout.item_video_library_type_hot_play)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_YEAR_SENSE,R.layout.item_home_type_year_sense)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_HOT_TOPICS, R.layout.item_video_library_hot_topics)
                .registerItemType(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE,R.layout.layout_floor_bottom_space);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each branch sets again the
     * title, layout manager and adapter it uses. Each branch casts getData() to the list or bean
     * type its floor expects, so a floor's data must have that type or reading it throws
     * ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder holder, HomeTypeTestBean homeTypeTestBean) {
        LogUtil.debug("###### HomeTypeAdapter_convert    itemCount: " + getItemCount());
        int itemType = holder.getItemViewType();
        LogUtil.debug("###### HomeTypeAdapter_convert    itemType: " + itemType);
        // A null bean leaves the row as its previous bind left it; only the log lines above run.
        if (homeTypeTestBean == null) {
            return;
        }
        // Navigation floor: a horizontal strip of categories, titled with the floor name or a
        // fixed default when the name is empty.
        if (itemType == 11) {
            holder.itemView.setVisibility(View.VISIBLE);
            List<VideoLibraryNavigationEntity> list = (List<VideoLibraryNavigationEntity>) homeTypeTestBean.getData();

            TextView titleView = holder.getView(R.id.type_library_title);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                titleView.setText(floorName);
            }else{
                titleView.setText("云影库");
            }
            RecyclerView recycleView = holder.getView(R.id.type_library_recycle);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            recycleView.setVisibility(View.VISIBLE);
        HomeMoviesTypeAdapter adapter = new HomeMoviesTypeAdapter(list);
            recycleView.setAdapter(adapter);
            // Tapping a category opens MoviesListActivity with the literal 2, the navigation
            // entry's id and its name.
            adapter.setOnItemCallBack((view,position) ->{
                VideoLibraryNavigationEntity dataBean =  (VideoLibraryNavigationEntity) adapter.getData().get(position);
                MoviesListActivity.startWithName(mContext, MoviesListActivity.class,2,dataBean.getId(),dataBean.getNaviName());
            });
        }
        else if (itemType == 12) {
            //近期展映
            FrameLayout rvTitleLayout = holder.getView(R.id.title);
            ImageView rvTitleImage = holder.getView(R.id.home_title_left);
            rvTitleImage.setImageResource(R.mipmap.icon_home_recent_exhibitions);
            TextView titleView = holder.getView(R.id.item_home_type_recent_exhibitions_title);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                titleView.setText(floorName);
            }else{
                titleView.setText("电影展映");
            }
            List<ExhibitionEntity.RecordsBean> list = (List<ExhibitionEntity.RecordsBean>) homeTypeTestBean.getData();
            LinearLayout background = holder.getView(R.id.item_recent_exhibitions_background);
            background.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            RecyclerView recycleView = holder.getView(R.id.type_recent_exhibitions_recycle);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

            // With a null or empty list no adapter is set here, and the recycler's visibility is
            // left unchanged.
            if (list!=null&&list.size()>0){
                recycleView.setVisibility(View.VISIBLE);
                HomeRecentExhibitionsAdapter adapter = new HomeRecentExhibitionsAdapter(list);

                recycleView.setAdapter(adapter);
                // Tapping an exhibition opens TimingTopciDetails with the record's id and title in
                // the "photoExhibitionId" and "title" extras.
                adapter.setItemCallBack((view, position) -> {
                    ExhibitionEntity.RecordsBean dataBean = adapter.getData().get(position);
                    Intent intent = new Intent(mContext, TimingTopciDetails.class);
                    intent.putExtra("photoExhibitionId",dataBean.getId());
                    intent.putExtra("title",dataBean.getTitle());
                    mContext.startActivity(intent);
                });

            }
            holder.getView(R.id.item_home_type_recent_exhibitions_more).setOnClickListener(v ->RecentExhibitionsActivity.launch(mContext,RecentExhibitionsActivity.class));
        }
        else if (itemType == 13) {
            //云影推荐
            holder.itemView.setVisibility(View.VISIBLE);
            LinearLayout recommend = holder.getView(R.id.item_home_type_recommend);
            // Copies the item view's layout params onto the inner layout so it takes the same size
            // as the row.
            recommend.setLayoutParams(holder.itemView.getLayoutParams());
            ImageView rvTitleImage = holder.getView(R.id.home_title_left);
            rvTitleImage.setImageResource(R.mipmap.icon_home_title_recommend_left);
            TextView titleView = holder.getView(R.id.item_home_type_recommend_title);
            titleView.setText("云影推荐");
            TextView moreTv = holder.getView(R.id.item_home_type_recommend_more);
            moreTv.setOnClickListener(v -> {
                // Unlike the other "more" links, which pass 1, this one passes the bean's own type
                // as the first argument.
                MoviesListActivity.startWithName((Activity) mContext,MoviesListActivity.class,homeTypeTestBean.getType(),homeTypeTestBean.getFloorId(),"云影推荐");
            });
            RecyclerView recycleView = holder.getView(R.id.type_recommend_recycle);
            // Scrolling is disabled on the inner manager so the nested vertical list does not
            // scroll by itself inside the outer home list.
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
            manager.setScrollEnabled(false);
            recycleView.setLayoutManager(manager);
            List<HomeTypeRecommendListEntity.DataBean.RecordsBean> list = (List<HomeTypeRecommendListEntity.DataBean.RecordsBean>) homeTypeTestBean.getData();
            recycleView.setAdapter(new HomeRecommendAdapter(list));
        }
        else if (itemType == 1) {
            //经典影片
            Log.i(TAG, "convert: "+"floorId:"+homeTypeTestBean.getFloorId()+"floorStyle:"+homeTypeTestBean.getType());
            // Only used for the log line below; it stays empty when the floor has no data.
            String className = "";
            if (homeTypeTestBean.getData()!=null){
                className = homeTypeTestBean.getData().getClass().getSimpleName();
            }

            Log.i(TAG, "convert: simpleName："+className);

            ImageView imageView = holder.getView(R.id.movies_classic_bkg);
            ImageView classTitle = holder.getView(R.id.home_title_left);
            classTitle.setImageResource(R.mipmap.icon_home_title_classic_left);
            TextView titleView = holder.getView(R.id.movies_classic_title);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                titleView.setText(floorName);
            }
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            TextView moer_tv = holder.getView(R.id.movies_classic_more);
            moer_tv.setOnClickListener(v->{
                MoviesListActivity.startWithName((Activity) mContext,MoviesListActivity.class,1,homeTypeTestBean.getFloorId(),floorName);
            });

            ViewPager viewPager = holder.getView(R.id.movies_classic_viewpager);
            // A recycled pager still holds the listener of its last binding, whose list may be stale.
            viewPager.clearOnPageChangeListeners();
            // Keeps up to three pages on either side alive, spaces pages 10 dp apart and applies
            // HomeClassicTransformer while scrolling.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(DensityUtils.dp2px(mContext,10));
            viewPager.setPageTransformer(true, new HomeClassicTransformer());
            List<HomeTypeListEntity.DataBean> list = (List<HomeTypeListEntity.DataBean>) homeTypeTestBean.getData();

            viewPager.setAdapter(new HomeClassicAdapter(list));

            // With two or more films the pager starts on index 1 and the blurred backdrop comes
            // from that same film, e.g. [A,B,C] opens on B and blurs B's small picture; a single
            // film blurs index 0 and an empty list loads nothing.
            if (list!=null){
                if (list.size()>=2){
                    viewPager.setCurrentItem(1);
                    Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new BlurTransformation(50))).load(list.get(1).getPictureLittle()).into(imageView);
                }else if (list.size()>0){
                    Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new BlurTransformation(50))).load(list.get(0).getPictureLittle()).into(imageView);
                }
            }


            // Each page change reloads the blurred backdrop from the newly selected film, so the
            // backdrop follows the pager; the listener reads the list captured in this bind.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    Log.i(TAG, "onPageScrolled: position:"+i);
                }

                @Override
                public void onPageSelected(int position) {
                    Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new BlurTransformation(50))).load(list.get(position).getPictureLittle()).into(imageView);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        else if (itemType == 2) {
            //影片珍宝
            ImageView rvTitleImage = holder.getView(R.id.home_title_left);
            rvTitleImage.setImageResource(R.mipmap.icon_home_title_treasures_left);
            TextView titleView = holder.getView(R.id.item_home_type_recent_exhibitions_title);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                titleView.setText(floorName);
            }
            TextView moreTv = holder.getView(R.id.item_home_type_recent_exhibitions_more);
            moreTv.setOnClickListener(v -> {
                MoviesListActivity.startWithName((Activity) mContext,MoviesListActivity.class,1,homeTypeTestBean.getFloorId(),floorName);
            });

            RecyclerView recycleView = holder.getView(R.id.type_recent_exhibitions_recycle);
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
            manager.setScrollEnabled(false);
            recycleView.setLayoutManager(manager);
            // 影片珍宝最多显示3个
            List<HomeTypeListEntity.DataBean> list = (List<HomeTypeListEntity.DataBean>) homeTypeTestBean.getData();
            // Copying the first three into a new ArrayList gives the inner adapter its own list
            // rather than a subList view of the bean's data; shorter or null lists pass through as
            // they are.
            List<HomeTypeListEntity.DataBean> resultList = list;
            if (list !=null&&list.size()>3){
                resultList = new ArrayList<>(list.subList(0,3));
            }

            recycleView.setAdapter(new HomeTreasuresAdapter(resultList));
        }
        else if (itemType == 14) {
            //历史上的今天

            ImageView rvTitleImage = holder.getView(R.id.home_title_left);
            rvTitleImage.setImageResource(R.mipmap.icon_home_title_calendar_left);
            // The calendar views are stored in adapter fields so calendarHandler can update the
            // most recently bound calendar row from outside convert.
            floorNameView = holder.getView(R.id.tv_floor_name);
            calendarTitleView= holder.getView(R.id.item_calendar_title);
            calendarPager = holder.getView(R.id.item_calendar_viewpager);
            List<HomeTypeCalendarEntity.DataBean> list = (List<HomeTypeCalendarEntity.DataBean>) homeTypeTestBean.getData();
            // calendarList is replaced only when the new data is non-empty, so a null or empty
            // reload keeps the previous items. With more than one item the first is appended again
            // at the end, e.g. [A,B,C] becomes [A,B,C,A]; a single item stays [A].
            if (list!=null&&!list.isEmpty()){
                calendarList.clear();
                calendarList.addAll(list);
                if (calendarList.size()>1){
                    calendarList.add(calendarList.get(0));
                }
            }

            if(calendarList != null && !calendarList.isEmpty()) {
                String textString;
                HomeTypeCalendarEntity.DataBean dataBean = calendarList.get(0);
                // The title always starts with the first item. The prefix "·历史的今天·" is 7
                // characters, so the first span colours exactly the prefix and the second colours
                // the space, film name and intro after it.
                textString = "·历史的今天· 《" + dataBean.getMovieName() + "》 " + dataBean.getIntro();
                SpannableString ss = new SpannableString(textString);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#242F45")), 0, 7,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B5BC")), 7, textString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                calendarTitleView.setText(ss);

                // One off-screen page is kept, or two when there are several entries, e.g.
                // [A,B,C,A] gives 2.
                int limit = 1;
                if (calendarList.size() > 1) {
                    limit = 2;
                }
                calendarPager.setOffscreenPageLimit(limit);
                calendarPager.setPageTransformer(true, new HomeCardTransformer(calendarPager));
                HomeCalendarAdapter adapter = new HomeCalendarAdapter(mContext,calendarList);

                calendarPager.setAdapter(adapter);
                // Tapping a card starts free playback of that card's movie; the position indexes
                // calendarList, which the adapter was built from.
                adapter.setOnItemCallBack((view, position) -> {
                    HomeTypeCalendarEntity.DataBean item = calendarList.get(position);
                    MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId());
                });

                // The timer is started at most once per adapter: later binds find autoScrollTimer
                // set and keep the running one, which then drives whatever pager is stored in
                // calendarPager.
                if (calendarList.size()>=2&& autoScrollTimer==null){
                      startAutoScroll(); //开始定时器滚动
                }
            }

            // The title taps through to the movie on the current page; the bounds check covers a
            // pager position beyond calendarList, such as position 0 with an empty list.
            calendarTitleView.setOnClickListener(v -> {
                int currentItemPosition = calendarPager.getCurrentItem();
                if (currentItemPosition >= calendarList.size()) {
                    return;
                }
                HomeTypeCalendarEntity.DataBean item = calendarList.get(currentItemPosition);
                MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId());
            });
        }
        else if (itemType == 15) {
            //活动推荐
            List<HomeActivityEntity> list = (List<HomeActivityEntity>) homeTypeTestBean.getData();
            holder.itemView.setVisibility(View.VISIBLE);
            Banner banner = holder.getView(R.id.activity_banner);
            ActivityAdapter activityAdapter = new ActivityAdapter(list);
            banner.setAdapter(activityAdapter);
            // A banner tap casts the clicked item to HomeActivityEntity and opens
            // ActivityDetailActivity with its title and a page address built from its activity id.
            banner.setOnBannerListener((data, position) -> {
                HomeActivityEntity homeActivityEntity = (HomeActivityEntity) data;
                int activityId = homeActivityEntity.getActivityId();
                Log.i(TAG, "OnBannerClick: 点击了活动");
                String url = "https://app.example/h5/activity.html?id=" + activityId;
                ActivityDetailActivity.startWithUrl(mContext,homeActivityEntity.getTitle(),url);
            });
        }
        else if (itemType == 3) {
            //热播
            TextView title = holder.getView(R.id.item_hot_play_time_title);
            TextView more = holder.getView(R.id.item_hot_play_more);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                title.setText(floorName);
            }
            RecyclerView recycleView = holder.getView(R.id.item_hot_play_recycle);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            List<HomeTypeListEntity.DataBean> list = (List<HomeTypeListEntity.DataBean>) homeTypeTestBean.getData();
            recycleView.setAdapter(new VideoLibraryHotPlayAdapter(list));
            more.setOnClickListener(v ->{
                MoviesListActivity.startWithName((Activity) mContext,MoviesListActivity.class,1,homeTypeTestBean.getFloorId(),floorName);
            });
        }
        else if (itemType == 4) {
            //历史年代感
            TextView title = holder.getView(R.id.item_history_time_title);
            TextView more = holder.getView(R.id.item_history_more);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                title.setText(floorName);
            }
            RecyclerView recycleView = holder.getView(R.id.item_history_recycle);
            // Every addItemDecoration call adds another decoration and recycled holders reuse this
            // RecyclerView, so a tag stored under the view's own id records that the decoration
            // was already added once.
            recycleView.setLayoutManager(new GridLayoutManager(mContext,3, RecyclerView.VERTICAL,false));
            if (recycleView.getTag(recycleView.getId())==null||!recycleView.getTag(recycleView.getId()).equals("yearSenseAddDecoration")){
                recycleView.addItemDecoration(new HomeTypeYearSenseItemDecoration());
                recycleView.setTag(recycleView.getId(),"yearSenseAddDecoration");
            }

            List<HomeTypeListEntity.DataBean> list = (List<HomeTypeListEntity.DataBean>) homeTypeTestBean.getData();
            List<HomeTypeListEntity.DataBean> resultList = list;
            // Capped at six, two full rows of the three-column grid; e.g. 8 films show the first
            // 6.
            if (list!=null&&list.size()>6){
                resultList = new ArrayList<>(list.subList(0,6));
            }

            recycleView.setAdapter(new VideoLibrarySenseAdapter(resultList));
            more.setOnClickListener(v ->{
                MoviesListActivity.startWithName((Activity) mContext,MoviesListActivity.class,1,homeTypeTestBean.getFloorId(),floorName);
            });
        }
        else if (itemType == 5) {
            //青少年
            TextView titleTv = holder.getView(R.id.item_history_time_title);
            TextView moreTv = holder.getView(R.id.item_history_more);
            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                titleTv.setText(floorName);
            }
            RecyclerView recycleView = holder.getView(R.id.item_history_recycle);
            // Two columns here; the tag differs from the year floor's, so a recycler that moved
            // between the two floors would get this decoration as well.
            recycleView.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
            if (recycleView.getTag(recycleView.getId())==null||!recycleView.getTag(recycleView.getId()).equals("addedDecoration")){
                recycleView.addItemDecoration(new VideoLibraryYoungGridLayoutManger(12));
                recycleView.setTag(recycleView.getId(),"addedDecoration");
            }
            List<HomeTypeListEntity.DataBean> list = (List<HomeTypeListEntity.DataBean>) homeTypeTestBean.getData();
            List<HomeTypeListEntity.DataBean> resultList = list;
            // Six items fill three rows of the two-column grid; e.g. 9 films show the first 6.
            if (list!=null&&list.size()>6){
                resultList = new ArrayList<>(list.subList(0,6));
            }

            recycleView.setAdapter(new VideoLibraryYoungAdapter(resultList));
            moreTv.setOnClickListener(v ->{
                MoviesListActivity.startWithName((Activity) mContext,MoviesListActivity.class,1,homeTypeTestBean.getFloorId(),floorName);
            });
        }
        else if (itemType == 6) {
            //热门专题
            TextView title = holder.getView(R.id.item_hot_topics_title);
            RecyclerView recycleView = holder.getView(R.id.item_hot_topics_recycle);
            ImageView bkgIv = holder.getView(R.id.item_hot_topics_bkg);
            LinearLayout refreshLl = holder.getView(R.id.item_hot_topics_refresh);

            String floorName = homeTypeTestBean.getFloorName();
            if(!StringUtils.isEmptyOrNullString(floorName)){
                title.setText(floorName);
            }
            recycleView.setLayoutManager(new LinearLayoutManager(mContext));
            HomeTypeFloorListEntity.DataBean data = (HomeTypeFloorListEntity.DataBean) homeTypeTestBean.getData();

            // getData() is a HomeTypeFloorListEntity.DataBean, or null while the floor's data is
            // still loading. The records list may be null or empty too, in which case no adapter
            // or background is set.
            List<HomeTypeFloorListEntity.DataBean.RecordsBean> list = data == null ? null : data.getRecords();
            // The adapter and backdrop are set only for a non-empty record list. The backdrop uses
            // the first record's centre picture, center-cropped, blurred and given 16 dp corners,
            // and is cleared when that picture is empty so a recycled row does not keep an old
            // image.
            if (list!=null&&!list.isEmpty()){
                HotTopicAdapter hotTopicAdapter = new HotTopicAdapter(list);
                recycleView.setAdapter(hotTopicAdapter);

                String topicPic = list.get(0).getPictureCentre();
                if (!StringUtils.isEmptyOrNullString(topicPic)){
                    Glide.with(mContext).asBitmap().transform(
                            new CenterCrop(),
                            new BlurTransformation(50),
                            new RoundedCorners(DensityUtils.dp2pxBySystem(16))).load(topicPic).into(bkgIv);
                }else {
                    bkgIv.setImageBitmap(null);
                }
            }

            // The position is read at tap time, so it follows later inserts and removals above
            // this row; it can be RecyclerView.NO_POSITION while a layout update is pending.
            refreshLl.setOnClickListener(v ->{
                if (itemCallBack!=null){
                    itemCallBack.onItemBack(callbackType,holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Negative or out-of-range positions are ignored; on success only the removed row is notified,
     * so the rows below shift without a full rebind.
     */
    public void removeItemAt(int position) {
        List<HomeTypeTestBean> data = getData();
        if (data != null && !data.isEmpty() && position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * Looks up the first element equal to item by equals; a missing item gives -1 and nothing
     * changes.
     */
    public void removeItem(HomeTypeTestBean item) {
        List<HomeTypeTestBean> data = getData();
        if (data != null && !data.isEmpty()) {
            int index = data.indexOf(item);
            if (index >= 0 && index < data.size()) {
                data.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    // 替换指定位置的item
    public void setItemAt(int position, HomeTypeTestBean newItem) {
        List<HomeTypeTestBean> data = getData();
        if (data != null && !data.isEmpty() && position >= 0 && position < data.size()) {
            data.set(position, newItem);
            notifyItemChanged(position);
        }
    }
    // 按equals查找列表中的item并替换
    public void replaceItem(HomeTypeTestBean newItem) {
        List<HomeTypeTestBean> data = getData();
        if (data != null && !data.isEmpty() && !data.isEmpty()) {
            int index = data.indexOf(newItem);;
            if (index >= 0 && index < data.size()) {
                data.set(index, newItem);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Uses the looper of the thread that constructs the adapter; the timer's ticks arrive here
     * with what set to 0.
     */
    public Handler calendarHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Fewer than two entries leaves nothing to rotate, and the guard also keeps the
                // size-1 divisor below from being zero.
                if (calendarList.size() < 2) {
                    return false;
                }
                // With [A,B,C,A] the divisor is 3, so positions step 0→1→2→0 and the appended copy
                // at index 3 is never picked here; with [A,B,A] the divisor is 2 and positions
                // alternate 0→1→0.
                int tempPosition = (calendarPager.getCurrentItem() + 1) % (calendarList.size() - 1);
                HomeTypeCalendarEntity.DataBean dataBean = calendarList.get(tempPosition);
                String tempTitle = dataBean.getMovieName();
                String tempIntro = dataBean.getIntro();

                Log.i(TAG, "handleMessage: movieName:" + tempTitle);
                // The title is rewritten only when the film name is non-empty, but the pager moves
                // in either case.
                if (!StringUtils.isEmptyOrNullString(tempTitle)) {
                    String textString = "·历史的今天· 《" + tempTitle + "》 " + tempIntro;
                    SpannableString ss = new SpannableString(textString);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#242F45")), 0, 7,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B5BC")), 7, textString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    calendarTitleView.setText(ss);
                }
                // Passing false jumps straight to the page without a smooth scroll.
                calendarPager.setCurrentItem(tempPosition, false);
            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    /**
     * Set by the latest calendar bind and read by calendarHandler. calendarPager stays null until
     * a calendar row is bound, and the handler reaches it only once calendarList has at least two
     * entries, which only such a bind can fill.
     */
    public TextView floorNameView;
    public TextView calendarTitleView;
    public NoTouchViewPager calendarPager = null;
    /**
     * A separate list from the bean's data, filled by addAll in convert, so later changes to the
     * bean's list do not reach it.
     */
    public List<HomeTypeCalendarEntity.DataBean> calendarList = new ArrayList<>();

    /**
     * Receives refresh taps from the hot-topics floor; while it is null those taps do nothing.
     */
    public OnItemCallBack itemCallBack;


    /**
     * A zero delay makes the first tick run at once, then every 4000 ms; each tick sends a new
     * Message with what 0.
     */
    private void startAutoScroll() {

        autoScrollTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                calendarHandler.sendMessage(msg);
            }
        };
        autoScrollTimer = new Timer();
        autoScrollTimer.schedule(autoScrollTask, 0, 4000);
    }

    public void setItemCallBack(OnItemCallBack itemCallBack){
        this.itemCallBack = itemCallBack;
    }
}
