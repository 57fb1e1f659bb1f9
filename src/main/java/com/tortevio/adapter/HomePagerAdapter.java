/*
 * Builds one pager page per entry in movies, filling in the poster, the first cinema's play time
 * and fare, an actor line, category labels and a like icon with its count. instantiateItem
 * inflates each page and adds it to the pager, destroyItem removes it, and setPrimaryItem stores
 * the page being shown in currentView. toggleLike later reads currentView to flip the like icon
 * and the stored like state. A like tap updates the movie bean and reports through itemCallBack, a
 * page tap opens the play-timing screen for that movie, and replaceMovies refills the list in
 * place and refreshes the pager.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.UserSession;
import app.util.ClickThrottle;
import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortevio.R;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.beans.HomeMovieBean;
import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.widght.LabelsView;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
    /**
     * Backing list, null when the no-argument constructor is used, in which case getCount returns
     * 0. replaceMovies clears and refills this same object, so a list handed to the constructor is
     * changed by it.
     */
    public List<HomeMovieBean.ListBean> movies = null;
    /**
     * Receives the new like state and the page position after a like tap; it stays null until
     * setItemCallBack is called, and taps then only update the bean.
     */
    public OnItemCallBack itemCallBack;
    /**
     * Starts at -1 and is written only by toggleLike.
     */
    public int currentPosition = -1;
    /**
     * Holds the page the pager last made primary; toggleLike reads its like icon, so it is null
     * until setPrimaryItem first runs.
     */
    public View currentView;

    public HomePagerAdapter() {
    }

    public HomePagerAdapter(List<HomeMovieBean.ListBean> movies) {
        this.movies = movies;
    }

    public List<HomeMovieBean.ListBean> getMovies() {
        return movies;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // 初始化position位置的界面
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout is inflated with attachToRoot false because the page is attached once, by the
        // explicit addView near the end of this method.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_movies_view_pager, container, false);
        ImageView picIv = inflate.findViewById(R.id.home_date_view_pager_movies_pic);
        TextView timeTv = inflate.findViewById(R.id.home_date_view_pager_movies_time);
        ImageView likeIv = inflate.findViewById(R.id.home_date_view_pager_movies_look_like_iv);
        TextView titleTv = inflate.findViewById(R.id.home_date_view_pager_movies_title);
        TextView performerTv = inflate.findViewById(R.id.home_date_view_pager_movies_performer);
        LabelsView labels = inflate.findViewById(R.id.home_date_view_pager_movies_labels);
        TextView tvLike = inflate.findViewById(R.id.home_date_view_pager_movies_look_like_tv);
        TextView moneyTv = inflate.findViewById(R.id.home_date_view_pager_movies_money);
        // With a null or empty list, nothing is bound and the views keep their layout defaults.
        if (movies != null && movies.size() > 0) {
            HomeMovieBean.ListBean listBean = movies.get(position);
            List<MovieCinemaListBean> movieCinemaList = listBean.getMovieCinemaList();
            if (movieCinemaList != null && movieCinemaList.size() > 0) {
                // Only the first cinema entry supplies the play time and fare; later entries are
                // ignored.
                MovieCinemaListBean movieCinemaListBean = movieCinemaList.get(0);
                String playTime = movieCinemaListBean.getPlayTime();
                if (!StringUtils.isEmptyOrNullString(playTime)) {
                    timeTv.setText(playTime);
                }
                // The fare is set even when the play time is empty, in which case the time view
                // keeps its layout text.
                moneyTv.setText(String.valueOf(movieCinemaListBean.getFares()));
            }

            List<MovieActorListBean> movieActorList = listBean.getMovieActorList();
            StringBuilder actorNames = new StringBuilder();
            // With no actor list, performers stays empty and the actor line is cleared. If the
            // list has no one whose position is "演员", the text is just the prefix "主演：".
            String performers = "";
            if (movieActorList != null && !movieActorList.isEmpty()) {
                actorNames.append("主演：");
                int index = 0;
                for (MovieActorListBean actor : movieActorList) {
                    // Only entries whose position equals "演员" are listed. index counts the names
                    // added so far, so "/" goes only between names: actors A and B give "主演：A/B".
                    if (TextUtils.equals(actor.getPosition(), "演员")) {
                        if (index > 0) {
                            actorNames.append("/");
                        }
                        actorNames.append(actor.getRealName());
                        index++;
                    }
                }
                performers = actorNames.toString();
            }
            performerTv.setText(performers);

            String movieName = listBean.getMovieName();
            if (!StringUtils.isEmptyOrNullString(movieName)) {
                titleTv.setText(movieName);
            }

            String pictureBig = listBean.getPictureBig();
            if (!StringUtils.isEmptyOrNullString(pictureBig)) {
                // The poster is centre-cropped first and then given 16dp rounded corners, with dp
                // converted to pixels by DensityUtils.
                RequestOptions bitmapTransform = new RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(16f)));
                Glide.with(container.getContext()).asBitmap().
                        apply(bitmapTransform).load(pictureBig).into(picIv);
            }

            // A positive value counts as liked. The raw value is also stored as the icon's tag,
            // and toggleLike later reads that tag back as the current state.
            int isCollection = listBean.getIsCollection();
            if (isCollection > 0) {
                likeIv.setImageResource(R.mipmap.icon_home_date_like);
            } else {
                likeIv.setImageResource(R.mipmap.icon_timing_play_unlike);
            }
            likeIv.setTag(isCollection);

            int collectionNumber = listBean.getCollectionNumber();
            // The count is shown with a fixed suffix, for example 12 becomes "12 想看".
            tvLike.setText(collectionNumber + " 想看");
            // A click derives the new state and count from the bean's current values, so repeated
            // taps alternate. The click does not change the icon or the count text. It sets the
            // bean and passes the new state and position to itemCallBack.
            likeIv.setOnClickListener(v -> {
                // ClickThrottle drops taps that come too soon after an earlier one.
                if (!ClickThrottle.isClickAllowed()) return;
                // When the user is not logged in, checkLogin opens the login screen and the tap
                // changes nothing.
                if (checkLogin(container.getContext(), true)) {
                    if (listBean.getIsCollection() > 0) {
                        // Unliking stores -1 rather than 0; both count as not liked, because every
                        // check here tests for a value greater than 0.
                        listBean.setIsCollection(-1);
                        listBean.setCollectionNumber(listBean.getCollectionNumber() - 1);
                    } else {
                        listBean.setIsCollection(1);
                        listBean.setCollectionNumber(listBean.getCollectionNumber() + 1);
                    }
                    if (itemCallBack != null) {
                        // position is the page index captured when this page was built, not the
                        // pager's current index.
                        itemCallBack.onItemBack(listBean.getIsCollection(), position);
                    }
                }
            });

            List<MovieCateListBean> movieCateList = listBean.getMovieCateList();
            if (movieCateList != null && movieCateList.size() > 0) {
                // Only non-empty names are kept, so position1 in the label callback indexes this
                // filtered list.
                List<String> labelNames = new ArrayList<>();
                for (MovieCateListBean cateListBean : movieCateList) {
                    String categoryName = cateListBean.getCategoryName();
                    if (!StringUtils.isEmptyOrNullString(categoryName)) {
                        labelNames.add(categoryName);
                    }
                }
                labels.setLabels(labelNames, (label, position1, data) -> {
                    // A null label text comes back as an empty string.
                    if (data == null) {
                        return "";
                    } else {
                        String categoryName = labelNames.get(position1);
                        if (StringUtils.isEmptyOrNullString(categoryName)) {
                            label.setVisibility(View.GONE);
                        } else {
                            label.setVisibility(View.VISIBLE);
                            // Backgrounds cycle by index mod 3: labels 0 and 3 get the first
                            // gradient, 1 and 4 the second, 2 and 5 the third.
                            if (position1 % 3 == 0) {
                                label.setBackground(container.getContext().getResources().getDrawable(R.drawable.bkg_gradient_home_movies_jindian));

                            } else if (position1 % 3 == 1) {
                                label.setBackground(container.getContext().getResources().getDrawable(R.drawable.bkg_gradient_home_movies_meiguo));

                            } else if (position1 % 3 == 2) {
                                label.setBackground(container.getContext().getResources().getDrawable(R.drawable.bkg_gradient_home_movies_three));
                            }
                        }
                    }
                    return data.trim();
                });
                // Labels are limited to one line.
                labels.setMaxLines(1);
            }
        }
        // The movie is taken when the page is built, so a click opens the one shown.
        HomeMovieBean.ListBean shownMovie = movies.get(position);
        // The page tap is throttled like the like tap, and it opens the timing activity with the
        // movie id.
        inflate.setOnClickListener(view -> {
            if (!ClickThrottle.isClickAllowed()) return;
            MoviePlayTimingActivity.launch(container.getContext(),
                    MoviePlayTimingActivity.class, shownMovie.getMovieId());
        });
        // The page's position is kept as its tag.
        inflate.setTag(position);
        ((ViewPager) container).addView(inflate);
        // The returned view is the key object for this page; isViewFromObject matches it by
        // identity.
        return inflate;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the object returned by instantiateItem, which is the page view itself.
        currentView = (View) object;
    }

    // 获取当前窗体界面数
    @Override
    public int getCount() {
        // Returns 0 when movies is null or empty.
        return movies != null && movies.size() > 0 ? movies.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the page view, so an identity check is enough.
        return view == object;
    }

    /**
     * Flips the like state of the page in currentView, taking the current state from the tag that
     * instantiateItem set. It writes the new state to the movie at position, to the tag and to the
     * icon, but leaves collectionNumber and the count text unchanged. The icon comes from
     * currentView and the bean comes from position, so both must refer to the page being shown,
     * and setPrimaryItem must already have run.
     */
    public void toggleLike(int position) {
        currentPosition = position;
        View inflate = currentView;
        ImageView likeIv = inflate.findViewById(R.id.home_date_view_pager_movies_look_like_iv);
        int isCollection = (int) likeIv.getTag();
        if (isCollection > 0) {
            movies.get(position).setIsCollection(-1);
            likeIv.setTag(-1);
            likeIv.setImageResource(R.mipmap.icon_timing_play_unlike);
        } else {
            movies.get(position).setIsCollection(1);
            likeIv.setTag(1);
            likeIv.setImageResource(R.mipmap.icon_home_date_like);
        }
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Returns the login state held by UserSession; when the user is not logged in and jump is
     * true, it also launches the login screen.
     */
    private boolean checkLogin(Context context, boolean jump) {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (!isLogin && jump) {
            LoginActivity.launch(context, LoginActivity.class);
        }
        return isLogin;
    }

    /**
     * Copies the new entries into the existing list instead of replacing the reference, then tells
     * the pager to rebuild its pages.
     */
    public void replaceMovies(List<HomeMovieBean.ListBean> movies) {
        this.movies.clear();
        this.movies.addAll(movies);
        notifyDataSetChanged();
    }
}
