/*
 * Lets the user write a review of the movie passed in the "movieid" extra, either as a star rating
 * plus text ("watched") or as text only ("like"). The custom RatingBar reports star values to
 * onRatingChange. That method stores the value in score and highlights one of five score labels,
 * which are kept in scoreViews in star order. The toolbar's publish button checks the text and the
 * rating, then calls submitComment2. When that returns code 147 with success, the returned comment
 * is filled in with the stored user name and picture and sent back to the caller in the result
 * intent. The result code is COMMENT_RESULT_CODE.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.widght.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own rating listener, so every star change goes through onRatingChange.
 */
public class MovieReviewActivity extends BaseActivity<ApiPresenter> implements PresenterCallback, RatingBar.OnRatingChangeListener {

    @BindView(R.id.movie_review_watched)
    public TextView mReviewWatched;
    @BindView(R.id.movie_review_like)
    public TextView mReviewLike;
    @BindView(R.id.movie_review_ratingbar)
    public RatingBar mRatingbar;
    @BindView(R.id.movie_review_score_one)
    public TextView mReviewScoreOne;
    @BindView(R.id.movie_review_score_two)
    public TextView mReviewScoreTwo;
    @BindView(R.id.movie_review_score_three)
    public TextView mReviewScoreThree;
    @BindView(R.id.movie_review_score_four)
    public TextView mReviewScoreFour;
    @BindView(R.id.movie_review_score_five)
    public TextView mReviewScoreFive;
    @BindView(R.id.movie_review_score_content)
    public TextView mReviewScoreContent;
    @BindView(R.id.movie_review_input_content)
    public EditText mReviewContentEt;
    @BindView(R.id.movie_review_score)
    public LinearLayout mReviewScore;
    @BindView(R.id.movie_review_tab)
    public LinearLayout mMovieReviewTab;

    /**
     * Holds the five score labels in order, so index i belongs to star i+1; onRatingChange depends
     * on that order.
     */
    public List<TextView> scoreViews = new ArrayList<>();
    /**
     * Read from the "movieid" extra in initView; -1 when the extra is missing.
     */
    public int movieId;
    /**
     * Star value from the rating bar; it is doubled when submitted and shown, so 3.5 stars is sent
     * as 7.
     */
    public float score = 0;
    /**
     * True once the "like" option is chosen; a liked review is sent without a score.
     */
    public boolean liked = false;


    /**
     * Result code set on success, together with a "comment" extra holding the published entry.
     */
    public static final int COMMENT_RESULT_CODE =10001;
    /**
     * Unlike the other launch helpers, this one has no null check on the activity.
     */
    public static void startForResult(Activity activity, Class clazz, int requestCode,
                                      int movieId) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("movieid", movieId);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Adds the movie name, which initToolBar uses as the title.
     */
    public static void startForResultWithName(Activity activity, Class clazz, int requestCode,
                                      int movieId, String movieName) {
        if (activity == null) return;
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("movieid", movieId);
        intent.putExtra("movieName", movieName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A "type" extra other than -1 hides the watched/like tab in initView, which leaves the score
     * required.
     */
    public static void startForResultWithNameAndType(Activity activity, Class clazz, int requestCode,
                                              int movieId, String movieName, int type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("movieid", movieId);
        intent.putExtra("movieName", movieName);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen without asking for a result, so the caller never receives the published
     * comment.
     */
    public static void start(Context context,Class clazz,int movieId,String name){
        if (context == null) return;

        Intent intent = new Intent(context, clazz);
        intent.putExtra("movieid", movieId);
        intent.putExtra("movieName", name);
        context.startActivity(intent);

    }

    public static void startWithType(Context context, Class clazz,int movieId,String name,int type){
        if (context == null) return;
        Intent intent = new Intent(context, clazz);
        intent.putExtra("movieid", movieId);
        intent.putExtra("movieName", name);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }



    @Override
    public int getContentResId() {
        return R.layout.activity_movie_review;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    public void initToolBar() {

        // Names longer than 12 characters are cut to their first 12 plus "...", so a 15-character
        // name shows 12 characters and the dots; shorter names are shown unchanged.
        String tempName = getIntent().getStringExtra("movieName");
        if (!StringUtils.isEmptyOrNullString(tempName) && tempName.length() > 12) {
            tempName = tempName.substring(0, 12) + "...";
        }
        mCommonToolbar.setCenterTitle(tempName);
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        TextView rightTextview = mCommonToolbar.getRightTextviewText();
        rightTextview.setVisibility(View.VISIBLE);
        rightTextview.setText("发布");
        rightTextview.setTextColor(getResources().getColor(R.color.color_fff06950));
        // The publish button starts dimmed; the text watcher in initView makes it fully opaque.
        // Clicks are handled whatever the alpha is.
        rightTextview.setAlpha(0.4f);
        rightTextview.setOnClickListener(v -> {
            // Only the trimmed text counts, so input made only of spaces is treated as empty.
            String content = mReviewContentEt.getText().toString().trim();
            if (!StringUtils.isEmptyOrNullString(content)) {

                if (liked) {
                    // A liked review passes null as the score, so no rating is needed.
                    mPresenter.submitComment2(content, movieId, null, -1, null);
                } else {

                    if (score > 0) {
                        // A watched review needs at least one star; the doubled score is cut to an
                        // int, so 4.5 stars becomes 9.
                        mPresenter.submitComment2(content, movieId, null, -1, (int) (score * 2));
                    } else {
                        ToastUtils.showLongToast("请评分");
                    }
                }


            } else {
                ToastUtils.showLongToast("请输入内容");
            }
        });
    }

    @Override
    public void initView() {

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        // Five separate drawables are given for each star state, one per star position, in the
        // order the rating bar draws them.
        List<Drawable> emptyStar = new ArrayList<>();
        emptyStar.add(getResources().getDrawable(R.mipmap.icon_star_empty_one));
        emptyStar.add(getResources().getDrawable(R.mipmap.icon_star_empty_two));
        emptyStar.add(getResources().getDrawable(R.mipmap.icon_star_empty_three));
        emptyStar.add(getResources().getDrawable(R.mipmap.icon_star_empty_four));
        emptyStar.add(getResources().getDrawable(R.mipmap.icon_star_empty_five));

        List<Drawable> halfStar = new ArrayList<>();
        halfStar.add(getResources().getDrawable(R.mipmap.icon_star_half_one));
        halfStar.add(getResources().getDrawable(R.mipmap.icon_star_half_two));
        halfStar.add(getResources().getDrawable(R.mipmap.icon_star_half_three));
        halfStar.add(getResources().getDrawable(R.mipmap.icon_star_half_four));
        halfStar.add(getResources().getDrawable(R.mipmap.icon_star_half_five));

        List<Drawable> fillStar = new ArrayList<>();
        fillStar.add(getResources().getDrawable(R.mipmap.icon_star_one));
        fillStar.add(getResources().getDrawable(R.mipmap.icon_star_two));
        fillStar.add(getResources().getDrawable(R.mipmap.icon_star_three));
        fillStar.add(getResources().getDrawable(R.mipmap.icon_star_four));
        fillStar.add(getResources().getDrawable(R.mipmap.icon_star_five));

        mRatingbar.setStartEmptyDrawables(emptyStar);
        mRatingbar.setStarHalfDrawables(halfStar);
        mRatingbar.setStarFillDrawables(fillStar);
        // The rating starts at zero, so a watched review cannot be published until the user picks
        // a star.
        mRatingbar.setStar(0);
        mRatingbar.setOnRatingChangeListener(this);


        // These labels must be added in star order to match the index check in onRatingChange.
        scoreViews.add(mReviewScoreOne);
        scoreViews.add(mReviewScoreTwo);
        scoreViews.add(mReviewScoreThree);
        scoreViews.add(mReviewScoreFour);
        scoreViews.add(mReviewScoreFive);

        Intent intent = getIntent();
        movieId = intent.getIntExtra("movieid", -1);

        // When any type is passed, the tab is hidden, liked stays false and a score is always
        // required.
        int type = intent.getIntExtra("type", -1);
        if (type != -1) {
            mMovieReviewTab.setVisibility(View.GONE);
        }

        mReviewContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit, including one that clears the field, makes the publish button fully
                // opaque.
                mCommonToolbar.getRightTextviewText().setAlpha(1f);

            }
        });
    }

    @Override
    public void onSuccess(int code, Object o) {
        // 发布影评
        if (code == 147) {
            // The payload is cast without a null check, so this branch expects the presenter to
            // deliver a response object for code 147.
            BaseResponseBean<MovieCommendEntity.RecordsBean> response = (BaseResponseBean<MovieCommendEntity.RecordsBean>) o;
            if (response.getCode() == 0) {

                ToastUtils.showLongToast("发布成功");
                MovieCommendEntity.RecordsBean data = response.getData();
                // The server's comment is given the locally stored user name and picture, so the
                // caller can show it without fetching again.
                data.setNickName(SpUtil.getString("username", ""));
                data.setUserPic(SpUtil.getString("pic", ""));
                Intent intent = getIntent();
                // The launching intent is reused as the result intent, so the caller also gets
                // back the movie id and name extras it sent.
                intent.putExtra("comment", data);
                setResult(COMMENT_RESULT_CODE, intent);
                finish();
            } else {
                ToastUtils.showLongToast(response.getMsg());
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying the list while paused means a rating change in that window touches no labels;
        // onResume rebuilds it.
        if (scoreViews != null) {
            scoreViews.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list only when it is empty, so the first resume after initView does not add
        // a second copy.
        if (scoreViews != null && scoreViews.isEmpty()) {
            scoreViews.add(mReviewScoreOne);
            scoreViews.add(mReviewScoreTwo);
            scoreViews.add(mReviewScoreThree);
            scoreViews.add(mReviewScoreFour);
            scoreViews.add(mReviewScoreFive);
        }
    }


    @Override
    public void onRatingChange(float from) {
        score = from;
        // Rounds up to pick the label to highlight: 3.5 stars gives 4, so index 3 (the fourth
        // label) turns orange and the rest are reset. A rating of 0 gives -1, so every label is
        // reset.
        int round = (int) Math.ceil(from);
        for (int i = 0; i < scoreViews.size(); i++) {
            if (round - 1 == i) {
                scoreViews.get(i).setTextColor(getResources().getColor(R.color.color_fff06950));
            } else {
                scoreViews.get(i).setTextColor(getResources().getColor(R.color.color_ff242f45));
            }
        }
        // Shows the doubled value as a float, so 3.5 stars appears as "7.0分".
        mReviewScoreContent.setText(from * 2 + "分");
        mReviewScoreContent.setTextColor(getResources().getColor(R.color.color_fff06950));
    }

    @OnClick({R.id.movie_review_watched, R.id.movie_review_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.movie_review_watched:
                // Choosing "watched" shows the score row again and requires a rating when
                // publishing; the score already chosen is kept.
                liked = false;
                mReviewLike.setBackground(getResources().getDrawable(R.drawable.bkg_movie_review_unselect));
                mReviewWatched.setBackground(getResources().getDrawable(R.drawable.bkg_movie_review_selected));
                mReviewScore.setVisibility(View.VISIBLE);
                break;

            case R.id.movie_review_like:
                liked = true;
                mReviewLike.setBackground(getResources().getDrawable(R.drawable.bkg_movie_review_selected));
                mReviewWatched.setBackground(getResources().getDrawable(R.drawable.bkg_movie_review_unselect));
                // Hiding the score row does not clear score; it is simply not sent while liked is
                // true.
                mReviewScore.setVisibility(View.GONE);
                break;
        }
    }
}
