/*
 * Shows a three-column grid of movies chosen by the "type" and "relationId" extras, with the
 * "name" extra as the title. Type 13 asks the presenter for the recommend list. Any other type
 * asks for floor movies for that type and relation id. Both responses end up as a list of
 * HomeFloorMovieEntity passed to the same MoviesListAdapter through replaceData. Recommend records
 * are copied field by field into that type first. The adapter starts empty and is filled only by
 * onSuccess, so a failed or empty response leaves the grid blank.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.MoviesListAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeFloorMovieEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.widght.directation.MovieListThreeItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoviesListActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {
    @BindView(R.id.movies_list_number)
    public TextView mNumber;
    @BindView(R.id.movies_list_recycle)
    public RecyclerView mRecycle;

    public MoviesListAdapter adapter;
    /**
     * Leaves out the "name" extra, so the screen falls back to the default title.
     */
    public static void start(Context context,Class clazz,int type,int relationId){
        if (context == null) return;
        Intent intent = new Intent(context, clazz);
        intent.putExtra("type",type);
        intent.putExtra("relationId",relationId);
        context.startActivity(intent);
    }

    public static void startWithName(Context context,Class clazz,int type,int relationId,String name){
        if (context == null) return;
        Intent intent = new Intent(context, clazz);
        intent.putExtra("type",type);
        intent.putExtra("relationId",relationId);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_movies_list;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        String stringExtra = getIntent().getStringExtra("name");
        // A non-empty name becomes the title; otherwise the default "全部电影" is shown.
        if (!StringUtils.isEmptyOrNullString(stringExtra)){
            mCommonToolbar.setCenterTitle(stringExtra);
        }else {
            mCommonToolbar.setCenterTitle("全部电影");
        }
    }

    @Override
    public void initView() {

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        // Three columns, scrolling vertically; the item decoration is built for this three-per-row
        // layout.
        mRecycle.setLayoutManager(new GridLayoutManager(this,3,RecyclerView.VERTICAL,false));
        mRecycle.addItemDecoration(new MovieListThreeItemDecoration());

        List<HomeFloorMovieEntity> list = new ArrayList<>();
        // The adapter starts on an empty list and receives data only through replaceData in
        // onSuccess.
        adapter = new MoviesListAdapter(list);
        mRecycle.setAdapter(adapter);


        Intent intent = getIntent();
        // Missing extras become -1, and they are passed unchanged to fetchHomeFloorMovies.
        int type = intent.getIntExtra("type", -1);
        int relationId = intent.getIntExtra("relationId", -1);
        // Type 13 is the only value routed to the recommend request, which is called with the
        // fixed arguments 1 and 30 and ignores relationId.
        if (type == 13) {
            mPresenter.fetchRecommendList(1, 30);
        } else {
            mPresenter.fetchHomeFloorMovies(type, relationId);
        }
    }

    @Override
    public void onSuccess(int code, Object o) {
        // 128: 楼层电影列表, 161: 推荐列表
        if (code == 128) {
            BaseResponseBean<List<HomeFloorMovieEntity>> response = (BaseResponseBean<List<HomeFloorMovieEntity>>) o;
            if (response.getCode() == 0) {
                List<HomeFloorMovieEntity> data = response.getData();
                // A null or empty list leaves the grid as it was instead of clearing it.
                if (data != null && data.size() > 0) {
                    adapter.replaceData(data);
                }
            } else {
                ToastUtils.showLongToast(response.getMsg());
            }
        } else if (code == 161) {
            // This response is cast straight to HomeTypeRecommendListEntity, not wrapped in
            // BaseResponseBean, and its records sit under getData().getRecords().
            HomeTypeRecommendListEntity response = (HomeTypeRecommendListEntity) o;
            if (response.getCode() == 0) {
                List<HomeTypeRecommendListEntity.DataBean.RecordsBean> list = response.getData().getRecords();
                if (list != null && list.size() > 0) {
                    List<HomeFloorMovieEntity> homeFloorList = new ArrayList<>();
                    // Each recommend record is copied into a new HomeFloorMovieEntity: id, name,
                    // three picture sizes, recommend number and slogan. This lets the same adapter
                    // show both responses; fields not copied stay at their defaults.
                    for (HomeTypeRecommendListEntity.DataBean.RecordsBean recordsBean : list) {
                        HomeFloorMovieEntity homeFloorMovieEntity = new HomeFloorMovieEntity();
                        homeFloorMovieEntity.setMovieId(recordsBean.getMovieId());
                        homeFloorMovieEntity.setMovieName(recordsBean.getMovieName());
                        homeFloorMovieEntity.setPictureBig(recordsBean.getPictureBig());
                        homeFloorMovieEntity.setPictureCentre(recordsBean.getPictureCentre());
                        homeFloorMovieEntity.setPictureLittle(recordsBean.getPictureLittle());
                        homeFloorMovieEntity.setRecommendNumber(recordsBean.getRecommendNumber());
                        homeFloorMovieEntity.setSlogan(recordsBean.getSlogan());
                        homeFloorList.add(homeFloorMovieEntity);
                    }
                    // The converted list replaces the adapter's contents in one step, in the order
                    // the records arrived.
                    adapter.replaceData(homeFloorList);
                }

            } else {
                ToastUtils.showLongToast(response.getMsg());
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        // Network and parse errors go to BaseActivity.error.
        error(msg, throwable);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }
}
