/*
 * Shows a filterable three-column grid of movies. Five rows of filter chips sit in the grid's
 * header: sort order, three category lists fetched from the server, and a fixed price list. A
 * floating copy of the same rows can be dropped down once the user has scrolled past the header.
 * The rows are built in a chain: initView creates the sort row and asks for type list 1, and each
 * type-list reply in onSuccess appends one group to categoryGroups and requests the next, with the
 * price row added after the third. Every chip tap, in either the header or the floating list,
 * updates its filter field, resets paging to page 1 with replaceMode set, and searches with all
 * current filters. Search replies replace or extend the grid depending on replaceMode, and pageNo
 * moves on after each non-empty page so that load-more asks for the next one.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.adapter.SearchAllResultAdapter;
import com.tortevio.adapter.SearchAllSortChildenAdapter;
import com.tortevio.adapter.SearchAllSortsAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.MovieTypeEntity;
import com.tortevio.entity.SearchAllMoviesEntity;
import com.tortevio.widght.directation.ThreeItemDecoration;
import com.tortevio.widght.recycleview.MaxRecyclerView;
import com.tortevio.widght.recycleview.MyLayoutManager;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter callback for both kinds of reply and as the refresh layout's listener, so
 * onSuccess, onRefresh and onLoadMore all read and write the same filter and paging fields.
 */
public class SearchAllActivity extends BaseActivity<ApiPresenter> implements PresenterCallback, OnRefreshLoadMoreListener {

    /**
     * Floating drop-down list of the filter rows. Any scroll of the grid hides it, and the arrow
     * button toggles it.
     */
    @BindView(R.id.header_sorts_recycle)
    public MaxRecyclerView mFloatSortsRecycle;
    @BindView(R.id.search_all_left)
    public ImageView mSearchAllLeft;
    @BindView(R.id.search_all_tv)
    public TextView mSearchAllTv;
    /**
     * Bar holding the drop-down arrow. The scroll listener shows it only once the estimated scroll
     * offset passes 660 pixels.
     */
    @BindView(R.id.search_all_sort)
    public LinearLayout mSearchAllArrow;
    /**
     * Swaps between the down and up images to match sortsExpanded.
     */
    @BindView(R.id.search_all_arrow_iv)
    public ImageView mSearchAllArrowIv;
    @BindView(R.id.search_all_result_number)
    public TextView mSearchAllResultNumber;
    @BindView(R.id.search_all_result_recycle)
    public RecyclerView mSearchAllResultRecycle;
    @BindView(R.id.search_all_smartrefreshlayout)
    public SmartRefreshLayout mSmartrefreshlayout;

    /**
     * Filter rows by index: 0 is sort order, 1 to 3 are the fetched type lists in reply order, and
     * 4 is the price row. In each row the first entry starts selected. Row 2 gains an extra entry
     * with id -1 at index 11 when it has more than 11 entries.
     */
    public List<List<MovieTypeEntity>> categoryGroups;
    /**
     * Comma-separated ids of the genres hidden behind the id -1 entry, sent with every search. It
     * is set to empty whenever a normal genre is chosen.
     */
    public String selectedIds = "";
    /**
     * Built over categoryGroups and drives the floating list. The header handlers notify it after
     * each change so that it redraws the new selection.
     */
    public SearchAllSortsAdapter sortsAdapter;
    /**
     * One header-row adapter per group, in categoryGroups order: first is row 0, second row 1,
     * third row 2 (fed from currentGenres), fourth row 3 and fifth row 4.
     */
    public SearchAllSortChildenAdapter firstChildAdapter;
    public SearchAllSortChildenAdapter thirdChildAdapter;
    public SearchAllSortChildenAdapter fifthChildAdapter;
    public SearchAllSortChildenAdapter fourthChildAdapter;
    public SearchAllSortChildenAdapter secondChildAdapter;

    /**
     * Holds a single id from row 1, or 0 for the leading entry. initView seeds it with 0 before
     * the first search.
     */
    public List<Integer> categoryIds = new ArrayList<>();
    /**
     * Selected ids from rows 0, 2, 3 and 4. Starting at 0 matches the preselected first entry in
     * each row.
     */
    public int sortId =0 ;
    public int genreId = 0;
    public int tagId = 0;
    public int priceId = 0;
    /**
     * Next page to request. It is reset to 1 on every filter change or refresh and incremented
     * only after a reply brings records.
     */
    public int pageNo = 1;
    public int pageSize = 30 ;
    /**
     * What the genre header row shows: row 2 itself, or, when row 2 has more than 11 entries, a
     * subList view of its first 11 plus the id -1 entry. It stays null until the second type-list
     * reply, which the genre tap handler checks for.
     */
    public List<MovieTypeEntity> currentGenres;
    /**
     * Number of type-list replies handled so far. It picks which header row a reply fills and
     * which request follows.
     */
    public int loadedGroupCount = 0;
    /**
     * Inflated header holding the five rows. It is set as the result adapter's header, so it
     * occupies adapter position 0.
     */
    public View sortHeaderView;
    public SearchAllResultAdapter resultAdapter;
    /**
     * Footer added permanently to the grid and only toggled visible; it shows when page 1 comes
     * back empty.
     */
    public View emptyView;
    public List<SearchAllMoviesEntity.RecordsBean> movies;
    /**
     * Last measured height of the header. The scroll listener adds it to the offset once the
     * header has scrolled out of view.
     */
    public int headerHeight;
    public boolean sortsExpanded = false;
    /**
     * True when the next search reply should replace the grid (filter change, refresh), false when
     * it should be appended (load more).
     */
    public boolean replaceMode = false;

    /**
     * Must run after sortsAdapter and the five header adapters exist, since the tap handler uses
     * all of them.
     */
    private void initFloatSortsRecycle() {
        mFloatSortsRecycle.setLayoutManager(new MyLayoutManager(SearchAllActivity.this));
        mFloatSortsRecycle.setAdapter(sortsAdapter);

        // A tap in the floating list re-derives every filter from the selection flags across all
        // rows rather than from the tapped position. It then pushes the rows back into the header
        // adapters so both views agree, and searches from page 1.
        sortsAdapter.setItemCallBack((parentTypePostion, childTypePostion) -> {
            Log.i(TAG, "initView: parentTypePostion:"+parentTypePostion+";childTypePosition:"+childTypePostion);
            List<List<MovieTypeEntity>> data = sortsAdapter.getData() ;
            // Cleared before the scan so that only the row-1 id found below is left.
            categoryIds.clear();
            replaceMode = true ;
            pageNo = 1 ;
            if(data!=null){
                if(data.size()>0){
                    for (int i = 0; i < data.size(); i++) {
                        List<MovieTypeEntity> movieTypeEntityList = data.get(i);
                        for (int j = 0; j < movieTypeEntityList.size(); j++) {
                            MovieTypeEntity movieTypeEntity = movieTypeEntityList.get(j);
                            if(i==0){
                                if(movieTypeEntity.isSelected()){
                                    sortId = movieTypeEntity.getCategoryId();
                                }
                            }else if(i==1){
                                int categoryId = movieTypeEntity.getCategoryId();
                                if(movieTypeEntity.isSelected()){
                                    // Clearing here drops a 0 added by the default branch for
                                    // earlier unselected entries. For example, entries [0, 7
                                    // selected, 9] give [0] after the first entry, [7] after the
                                    // second, and still [7] after the third.
                                    categoryIds.clear();
                                    if(categoryId==0){
                                        categoryIds.add(categoryId) ;
                                    }else{
                                        categoryIds.add(categoryId) ;
                                    }
                                }else if(categoryIds.isEmpty()){
                                    // default to "all" until a selected entry is found
                                    categoryIds.add(0);
                                }
                            }else if (i==2){
                                if(movieTypeEntity.isSelected()){
                                    genreId = movieTypeEntity.getCategoryId();
                                    // Picking any genre other than the id -1 entry drops the
                                    // hidden-genre ids. With -1 selected, selectedIds keeps the
                                    // value set by the genre header handler.
                                    if(genreId!=-1){
                                        selectedIds = "";
                                    }
                                }
                            }else if (i==3){
                                if(movieTypeEntity.isSelected()){
                                    tagId = movieTypeEntity.getCategoryId();
                                }
                            }else if (i==4){
                                if(movieTypeEntity.isSelected()){
                                    priceId = movieTypeEntity.getCategoryId();
                                }
                            }
                        }
                    }
                }
            }

            // Keeps at least one id when row 1 is absent, for example when this runs before the
            // first type-list reply.
            if(categoryIds.isEmpty()){
                categoryIds.add(0);
            }
            // Later rows may not have arrived yet, hence the size checks. Row 2 is pushed here in
            // full rather than as currentGenres.
            firstChildAdapter.replaceData(categoryGroups.get(0));
            if(categoryGroups.size()>1) secondChildAdapter.replaceData(categoryGroups.get(1));
            if(categoryGroups.size()>2) thirdChildAdapter.replaceData(categoryGroups.get(2));
            if(categoryGroups.size()>3) fourthChildAdapter.replaceData(categoryGroups.get(3));
            if(categoryGroups.size()>4) fifthChildAdapter.replaceData(categoryGroups.get(4));
            mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId, genreId, tagId, priceId,selectedIds);
        });
    }

    /**
     * Builds the header with five horizontal rows. Only row 0 has data at this point, so
     * categoryGroups must already hold it. The other four adapters start empty and are filled by
     * onSuccess as type lists arrive.
     */
    private void initSortChildRecycles() {

        sortHeaderView =(LayoutInflater.from(this).inflate(R.layout.header_layout_search_all_sort, null, false));
        RecyclerView testRecycle = sortHeaderView.findViewById(R.id.test_recycle);
        RecyclerView testRecycleTwo = sortHeaderView.findViewById(R.id.test_recycle_two);
        RecyclerView testRecycleThree = sortHeaderView.findViewById(R.id.test_recycle_three);
        RecyclerView testRecycleFour = sortHeaderView.findViewById(R.id.test_recycle_four);
        RecyclerView testRecycleFive = sortHeaderView.findViewById(R.id.test_recycle_five);
        testRecycle.setLayoutManager(new NoScrollLinearLayoutManager(SearchAllActivity.this, RecyclerView.HORIZONTAL, false));
        testRecycleTwo.setLayoutManager(new NoScrollLinearLayoutManager(SearchAllActivity.this, RecyclerView.HORIZONTAL, false));
        testRecycleThree.setLayoutManager(new NoScrollLinearLayoutManager(SearchAllActivity.this, RecyclerView.HORIZONTAL, false));
        testRecycleFour.setLayoutManager(new NoScrollLinearLayoutManager(SearchAllActivity.this, RecyclerView.HORIZONTAL, false));
        testRecycleFive.setLayoutManager(new NoScrollLinearLayoutManager(SearchAllActivity.this, RecyclerView.HORIZONTAL, false));
        firstChildAdapter = new SearchAllSortChildenAdapter(categoryGroups.get(0));
        secondChildAdapter = new SearchAllSortChildenAdapter(new ArrayList<>());
        thirdChildAdapter = new SearchAllSortChildenAdapter(new ArrayList<>());
        fourthChildAdapter = new SearchAllSortChildenAdapter(new ArrayList<>());
        fifthChildAdapter = new SearchAllSortChildenAdapter(new ArrayList<>());
        testRecycle.setAdapter(firstChildAdapter);

        testRecycleTwo.setAdapter(secondChildAdapter);
        testRecycleThree.setAdapter(thirdChildAdapter);
        testRecycleFour.setAdapter(fourthChildAdapter);
        testRecycleFive.setAdapter(fifthChildAdapter);

        // Each header handler follows the same steps. It clears every flag in its row and sets the
        // tapped one, shows the row again and stores the id. It then searches from page 1 and
        // refreshes the floating list so it mirrors the choice.
        firstChildAdapter.setItemCallBack((parentTypePostion, childTypePosition) -> {
            pageNo = 1 ;
            replaceMode = true ;
            List<MovieTypeEntity> movieTypeEntityList = categoryGroups.get(0);
            for (MovieTypeEntity entity : movieTypeEntityList) {
                entity.setSelected(false);
            }
            movieTypeEntityList.get(childTypePosition).setSelected(true);
            firstChildAdapter.replaceData(movieTypeEntityList);
            sortId = movieTypeEntityList.get(childTypePosition).getCategoryId();
            mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
            sortsAdapter.notifyDataSetChanged();
        });

        secondChildAdapter.setItemCallBack((parentTypePostion, childTypePosition) -> {
            pageNo = 1 ;
            replaceMode = true ;

            List<MovieTypeEntity> movieTypeEntityList =  categoryGroups.get(1);
            for (MovieTypeEntity entity : movieTypeEntityList) {
                entity.setSelected(false);
            }
            movieTypeEntityList.get(childTypePosition).setSelected(true);
            secondChildAdapter.replaceData(movieTypeEntityList);
            MovieTypeEntity movieTypeEntity = movieTypeEntityList.get(childTypePosition);

            // The tapped entry was just selected, so categoryIds ends up holding exactly its id;
            // tapping the leading entry gives [0].
            int categoryId = movieTypeEntity.getCategoryId();
            if(movieTypeEntity.isSelected()){
                categoryIds.clear();
                if(categoryId==0){
                    categoryIds.add(categoryId) ;
                }else{
                    categoryIds.add(categoryId) ;
                }
            }else{
                categoryIds.clear();
                categoryIds.add(0);
            }
            mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
            sortsAdapter.notifyDataSetChanged();

        });

        // The genre row shows currentGenres, so the tapped position indexes that list. Flags are
        // cleared on row 2, whose entities currentGenres shares as a view or as the same list.
        thirdChildAdapter.setItemCallBack((parentTypePostion, childTypePosition) -> {
            pageNo = 1 ;
            replaceMode = true ;

            List<MovieTypeEntity> movieTypeEntityList = currentGenres;
            // Ignores taps until the second type-list reply has built currentGenres.
            if(movieTypeEntityList==null) return ;
            for (MovieTypeEntity entity : categoryGroups.get(2)) {
                entity.setSelected(false);
            }
            movieTypeEntityList.get(childTypePosition).setSelected(true);
            thirdChildAdapter.replaceData(movieTypeEntityList);
            genreId = movieTypeEntityList.get(childTypePosition).getCategoryId();

            List<MovieTypeEntity> list = categoryGroups.get(2);
            // Choosing the id -1 entry searches for every genre not shown. onSuccess inserted that
            // entry into row 2 at index 11 through the subList view, which pushed the hidden
            // genres to index 12 onward. For example, a 15-entry row becomes 16 entries long;
            // indexes 12 to 15 hold the four hidden genres, and their ids are joined with commas.
            if(genreId==-1){
                if(list.size()>11){
                    List<MovieTypeEntity> subList = list.subList(12, list.size());
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0, size = subList.size(); i < size; i++) {
                        MovieTypeEntity movieTypeEntity = subList.get(i);
                        if(i>0){
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(movieTypeEntity.getCategoryId());
                    }
                    selectedIds = stringBuilder.toString() ;
                }else{
                    selectedIds = "";
                }
            }else{
                selectedIds = "";
            }
            Log.e("ids====:",selectedIds);
            mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
            sortsAdapter.notifyDataSetChanged();
        });

        // Same steps for row 3; the tapped id becomes tagId.
        fourthChildAdapter.setItemCallBack((parentTypePostion, childTypePosition) -> {
            replaceMode = true ;
            pageNo = 1 ;
            List<MovieTypeEntity> movieTypeEntityList = categoryGroups.get(3);
            for (MovieTypeEntity entity : movieTypeEntityList) {
                entity.setSelected(false);
            }
            movieTypeEntityList.get(childTypePosition).setSelected(true);
            fourthChildAdapter.replaceData(movieTypeEntityList);
            tagId = movieTypeEntityList.get(childTypePosition).getCategoryId();
            mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
            sortsAdapter.notifyDataSetChanged();
        });


        // Same steps for row 4; the tapped id becomes priceId.
        fifthChildAdapter.setItemCallBack((parentTypePostion, childTypePosition) -> {
            replaceMode = true ;
            pageNo = 1 ;
            List<MovieTypeEntity> movieTypeEntityList = categoryGroups.get(4);
            for (MovieTypeEntity entity : movieTypeEntityList) {
                entity.setSelected(false);
            }
            movieTypeEntityList.get(childTypePosition).setSelected(true);
            fifthChildAdapter.replaceData(movieTypeEntityList);
            priceId = movieTypeEntityList.get(childTypePosition).getCategoryId();
            mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
            sortsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Starts whatever activity class is passed, with no extras.
     */
    public static void launch(Activity mActivity, Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivity(intent);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void initToolBar() {
        // Hides the base class's toolbar; the back and search views come from this screen's own
        // layout.
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_search_all;
    }

    /**
     * The order of steps below matters: categoryGroups before row 0, row 0 before the header
     * adapters, and the header adapters before the floating list's handler.
     */
    @Override
    public void initView() {

        // Transparent status bar with dark icons, so the layout draws beneath it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mSmartrefreshlayout.setOnRefreshLoadMoreListener(this);
        // Must exist before initData adds row 0 and before the adapters are built over it.
        categoryGroups = new ArrayList<>();
        initData();
        categoryIds.add(0);
        sortsAdapter = new SearchAllSortsAdapter(categoryGroups);
        initSortChildRecycles();
        initFloatSortsRecycle();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        mSearchAllResultRecycle.setLayoutManager(layoutManager);
        mSearchAllResultRecycle.addItemDecoration(new ThreeItemDecoration());
        movies = new ArrayList<>();
        resultAdapter = new SearchAllResultAdapter(movies);
        mSearchAllResultRecycle.setAdapter(resultAdapter);
        // Because of the header, every record sits one adapter position after its index in movies.
        resultAdapter.setHeaderView(sortHeaderView);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
        resultAdapter.addFooterView(emptyView);
        resultAdapter.setItemCallBack((parentTypePostion, childTypePosition) -> {
            // Adapter positions count the header, so subtracting 1 gives the record index:
            // position 4 maps to index 3.
            SearchAllMoviesEntity.RecordsBean recordsBean = resultAdapter.getData().get(childTypePosition-1);
            MoviePlayFreeActivity.launch(this, MoviePlayFreeActivity.class, recordsBean.getMovieId());
        });
        // First search with the defaults: page 1, 30 per page, every id 0 and no hidden-genre ids.
        mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
        mSearchAllResultRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "onScrolled: dx:"+dx+";dy:"+dy);
                // Any scroll closes the floating list; the arrow icon and sortsExpanded are reset
                // below to match.
                mFloatSortsRecycle.setVisibility(View.GONE);

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // While the header is the first visible item, its current height is cached for use
                // once it has scrolled away.
                if(firstVisibleItemPosition ==0){
                    View viewByPosition = layoutManager.findViewByPosition(0);
                    setHeaderHeight(SearchAllActivity.this, viewByPosition.getHeight());
                }
                // Row of the first visible item, found by dividing its position by the 3 columns;
                // the header is counted as position 0.
                int current_firstPosition=firstVisibleItemPosition/layoutManager.getSpanCount();
                View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
                int viewheight = view.getHeight();
                int iResult;
                // Rough scroll offset: row index times item height, minus the item's top, plus
                // the cached header height once past the header. For example, row 1, height 200,
                // top -50 and header 600 give 200 + 50 + 600 = 850. That is above 660, so the
                // sort bar shows.
                if(firstVisibleItemPosition ==0){
                    iResult = firstVisibleItemPosition*viewheight-view.getTop();
                }else{
                    iResult = current_firstPosition*viewheight-view.getTop()+ getHeaderHeight(SearchAllActivity.this);
                }
                mSearchAllArrowIv.setImageResource(R.mipmap.icon_search_all_under);
                sortsExpanded = false ;
                // Past 660 pixels the header rows are off screen, so the arrow bar is shown to
                // reach the floating copy.
                if(iResult>660){
                    mSearchAllArrow.setVisibility(View.VISIBLE);
                }else{
                    mSearchAllArrow.setVisibility(View.GONE);
                }
                Log.i(TAG, "onScrolled: iResult:"+iResult);
            }
        });
    }

    /**
     * Handles two reply kinds. Replies of type 124 build the filter rows; replies of type 129
     * carry a page of search results.
     */
    @Override
    public void onSuccess(int requestType, Object o) {

        if (requestType == 124) {

            BaseResponseBean result = (BaseResponseBean)o ;
            // Counted before routing, so the first reply sees 1.
            loadedGroupCount++ ;
            // Each response gets a group with an "all" entry with id 0 in front, selected by
            // default, so a failed or empty response still fills its group.
            List<MovieTypeEntity> group = new ArrayList<>();
            MovieTypeEntity allEntry = new MovieTypeEntity();
            allEntry.setCategoryName("全部");
            allEntry.setCategoryId(0);
            allEntry.setSelected(true);
            group.add(allEntry);
            if(result.getCode() == 0){
                List<MovieTypeEntity> res = (List<MovieTypeEntity>) result.getData();
                if(res!=null&&res.size()>0){
                    for (MovieTypeEntity entity : res) {
                        entity.setSelected(false);
                        group.add(entity);
                    }
                }
            }else{
                ToastUtils.showLongToast(result.getMsg());
            }
            // Appended at the end, so the Nth reply lands at index N. The chain only requests the
            // next list after one is handled, which keeps the replies in order.
            categoryGroups.add(group);

            if(loadedGroupCount==1){
                secondChildAdapter.setNewData(categoryGroups.get(1));
                mPresenter.fetchMovieTypeList(2);
            }else if(loadedGroupCount==2){

                currentGenres = new ArrayList<>();
                List<MovieTypeEntity> list = categoryGroups.get(2);
                // Genre rows longer than 11 are cut to 11 plus an id -1 entry. Since currentGenres
                // is a subList view of the ArrayList, adding to it inserts into row 2 at index 11.
                // A 15-entry row becomes 16 entries, with the former entries 11 to 14 now at 12 to
                // 15.
                if(list.size()>11){
                    //在这里加一个其他
                    currentGenres = list.subList(0, 11);
                    MovieTypeEntity movieTypeEntity = new MovieTypeEntity();
                    movieTypeEntity.setCategoryName("其他");
                    movieTypeEntity.setCategoryId(-1);
                    movieTypeEntity.setSelected(false);
                    currentGenres.add(movieTypeEntity);
                }else{
                    currentGenres = list;
                }

                thirdChildAdapter.setNewData(currentGenres);
                mPresenter.fetchMovieTypeList(3);
            }else if(loadedGroupCount==3){
                // After the third list, the fixed price row is appended as index 4 and shown.
                fourthChildAdapter.setNewData(categoryGroups.get(3));
                addPriceCategories();
                fifthChildAdapter.setNewData(categoryGroups.get(4));
            }
        }else if(requestType == 129){
            if(o!=null){
                if(o instanceof BaseResponseBean){
                    BaseResponseBean o1 = (BaseResponseBean)o;
                    // Both indicators are stopped for any reply of this type that has a body,
                    // whatever its code.
                    mSmartrefreshlayout.finishLoadMore();
                    mSmartrefreshlayout.finishRefresh();
                    if(o1.getCode() == 0){
                        SearchAllMoviesEntity entity = (SearchAllMoviesEntity)o1.getData();
                        if(entity!=null){
                            List<SearchAllMoviesEntity.RecordsBean> list = entity.getRecords();
                            if(list!=null&&!list.isEmpty()){
                                emptyView.setVisibility(View.GONE);
                                if(replaceMode){
                                    resultAdapter.replaceData(list);
                                }else{
                                    resultAdapter.addData(list);
                                }
                                // Advanced only on a non-empty page, so an empty reply leaves
                                // pageNo pointing at the same page.
                                pageNo++;
                            }else {
                                // An empty first page clears the grid and shows the empty footer;
                                // an empty later page leaves the loaded records in place.
                                if(pageNo == 1){
                                    // 刷新显示空白页面
                                    resultAdapter.getData().clear();
                                    emptyView.setVisibility(View.VISIBLE);
                                    resultAdapter.notifyDataSetChanged();
                                }
                                // finishLoadMore with no delay, success and no-more-data set, so
                                // the layout stops offering load-more.
                                mSmartrefreshlayout.finishLoadMore(0,true,true);

                            }
                        }
                    }else{
                        ToastUtils.showLongToast(o1.getMsg());
                    }
                }
            }
        }

    }

    /**
     * Left empty: errors reported here change no filter, paging or indicator state.
     */
    @Override
    public void onError2(String msg, Throwable t) {

    }

    /**
     * Requests pageNo, which already points past the last loaded page, and appends the reply.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        replaceMode = false ;
        mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
    }

    /**
     * Restarts from page 1 with the current filters and replaces the grid.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        replaceMode = true ;
        pageNo = 1;
        mPresenter.fetchSearchAllMovies(categoryIds, pageNo, pageSize, sortId,genreId, tagId, priceId,selectedIds);
    }

    /**
     * The back view closes the screen, the search text opens the search screen, and the arrow
     * toggles the floating list.
     */
    @OnClick({R.id.search_all_left, R.id.search_all_tv, R.id.search_all_sort_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_all_left:
                finish() ;
                break;
            case R.id.search_all_tv:
                SearchActivity.launchActivity(SearchAllActivity.this, SearchActivity.class);
                break;
            case R.id.search_all_sort_arrow:

                if(sortsExpanded){
                    sortsExpanded = false ;
                    mFloatSortsRecycle.setVisibility(View.GONE);
                    mSearchAllArrowIv.setImageResource(R.mipmap.icon_search_all_under);
                }else{
                    sortsExpanded = true ;
                    mFloatSortsRecycle.setVisibility(View.VISIBLE);
                    // Redraws so that the list shows selections made in the header rows.
                    mFloatSortsRecycle.getAdapter().notifyDataSetChanged();
                    mSearchAllArrowIv.setImageResource(R.mipmap.icon_search_all_up);
                }


                break;
        }
    }


    /**
     * Builds row 4 from five fixed labels with ids 0 and 501 to 504 under parent 500; the first
     * entry, id 0, is preselected. onSuccess calls it once, after the third type-list reply, so
     * the row lands at index 4.
     */
    public void addPriceCategories() {
        List<MovieTypeEntity> list = new ArrayList<>();
        String[] types = new String[]{"全部", "限时免费", "\u00a51-20", "\u00a521-50", "\u00a551-100"};
        int[] ids = new int[]{0, 501, 502, 503, 504};

        for (int i = 0; i < types.length; i++) {
            MovieTypeEntity movieType = new MovieTypeEntity();
            movieType.setCategoryName(types[i]);
            movieType.setSelected(false);
            movieType.setParentId(500);
            movieType.setCategoryId(ids[i]);
            list.add(movieType);
        }
        list.get(0).setSelected(true);
        categoryGroups.add(list);
    }

    /**
     * Adds row 0 with four fixed sort options (ids 0 to 3 under parent 100, the first
     * preselected), then requests type list 1 to start the chain in onSuccess. That reply's
     * handling uses the header adapters, which initView creates right after this returns.
     */
    private void initData() {
        String[] types = new String[]{"综合排序", "最新上线", "最近热播", "评分排行"};
        int[] ids = new int[]{0, 1, 2, 3};
        List<MovieTypeEntity> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MovieTypeEntity movieType = new MovieTypeEntity();
            movieType.setCategoryName(types[i]);
            movieType.setCategoryId(ids[i]);
            movieType.setSelected(false);
            movieType.setParentId(100);
            list.add(movieType);
        }
        list.get(0).setSelected(true);
        categoryGroups.add(list);

        mPresenter.fetchMovieTypeList(1);
    }

    /**
     * Static accessors for headerHeight, used by the scroll listener.
     */
    public static int getHeaderHeight(SearchAllActivity activity) {
        return activity.headerHeight;
    }

    /**
     * Stores the height and returns the same value.
     */
    public static int setHeaderHeight(SearchAllActivity activity, int headerHeight) {
        activity.headerHeight = headerHeight;
        return headerHeight;
    }
}
