/*
 * A movie search screen that switches between three panels: an idle panel with search history and
 * hot titles, a live suggestion list, and a results panel that falls back to a recommendation list
 * when a search finds nothing. Each non-empty edit of the search box runs a live search
 * (searchMode 0). The keyboard search action, a suggestion tap or a history label tap runs a
 * confirmed search (searchMode 1). All requests go through ApiPresenter: successful replies come
 * back to onSuccess keyed by an API code, and failures come back to onError2. Both read and update
 * the shared fields searchMode, keyword, inputText, searchesInFlight and isLoadingMore. History
 * lives on the server for logged-in users and otherwise in SpUtil under "search_history", as a
 * string in which every entry ends with a comma.
 */
package com.tortevio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.KeyboardUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.SearchMovieHotPlayAdapter;
import com.tortevio.adapter.SearchRecommendAdapter;
import com.tortevio.adapter.SearchRelationAdapter;
import com.tortevio.adapter.SearchResultAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.SearchHistoryEntity;
import com.tortevio.entity.SearchMoviesEntity;
import com.tortevio.widght.LabelsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves both as the text provider for the history labels, through getLabelText, and as the
 * callback that receives the presenter's replies.
 */
public class SearchActivity extends BaseActivity<ApiPresenter> implements LabelsView.LabelTextProvider<String>,PresenterCallback {



    @BindView(R.id.search_et)
    public EditText mSearchEt;
    @BindView(R.id.search_et_clear)
    public ImageView mEtClear;
    @BindView(R.id.search_layout)
    public NestedScrollView mSearchLayout;
    @BindView(R.id.search_result)
    public FrameLayout mSearchResult;
    @BindView(R.id.search_history)
    public LinearLayout mSearchHistory;
    @BindView(R.id.search_labels)
    public LabelsView mSearchLabels;
    @BindView(R.id.search_history_del)
    public ImageView mSearchHistoryDel;
    @BindView(R.id.search_hot_play)
    public FrameLayout mSearchHotPlay;
    @BindView(R.id.search_hot_play_recycle)
    public RecyclerView mSearchHotPlayRecycle;
    @BindView(R.id.search_movie_relation)
    public LinearLayout mSearchMovieRelation;
    @BindView(R.id.search_result_recycle)
    public RecyclerView mSearchResultRecycle;
    @BindView(R.id.search_relation_recycle)
    public RecyclerView mSearchRecycle;
    @BindView(R.id.search_relation_null)
    public LinearLayout mSearchRelationNullLinear;
    @BindView(R.id.search_result_null)
    public LinearLayout mSearchResultNull;
    @BindView(R.id.search_hot_play_title)
    public RelativeLayout mSearchHotPlayTitle;
    @BindView(R.id.search_result_null_scrollView)
    public NestedScrollView mSearchResultNullScrollView;//搜索结果为null时显示热搜
    @BindView(R.id.search_result_null_recommend_recycle)
    public RecyclerView mResultRecommendRecycle;//搜索结果为null时的推荐列表recyclerView
    @BindView(R.id.search_result_null_recommend)
    public LinearLayout mSearchRecommend;//热搜Linear
    public SearchMovieHotPlayAdapter hotPlayAdapter;
    public SearchResultAdapter resultAdapter;
    public SearchRecommendAdapter recommendAdapter;//搜索结果为null时显示热搜adapter
    /**
     * Becomes true once a scroll to the bottom requests another recommendation page; while it is
     * true, recommendation replies (161) are appended to the list instead of replacing it.
     */
    public boolean isLoadingMore=false;
    public SearchRelationAdapter relationAdapter;

    /**
     * 搜索结果分页
     */
    public int searchPage=1;
    public int searchPageSize=20;
    /**
     * 搜索关键词
     */
    public String keyword="";
    /**
     * 搜索模式：实时or确定,默认0
     */
    public int searchMode=0;
    /**
     * Search requests sent and not yet answered. A confirmed search shows only the reply that
     * leaves none pending, so a late live reply is not taken for it.
     */
    public int searchesInFlight=0;
    /**
     * 用户输入的关键字
     */
    public String inputText="";
    /**
     * 历史搜索记录分页
     */
    public int historyPage=1;
    public int historyPageSize=10;
    /**
     * 推荐列表分页
     */
    public int recommendPage=1;
    public int recommendPageSize=10;
    /**
     * Kept as a field because the scroll listener asks it for the last visible recommendation row.
     */
    public LinearLayoutManager layoutManager;
    @Override
    public ApiPresenter newPresenter() {
        // The presenter is built with this activity, which implements PresenterCallback.
        return new ApiPresenter(this);
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }
    /**
     * Wires the search box's three input paths: a touch shows the matching panel, the keyboard
     * search action runs a confirmed search, and each text edit either runs a live search or
     * restores the idle panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindSearchListeners() {
        // 设置默认禁止弹出键盘
        mSearchEt.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard stays closed when the screen opens; the touch listener below is what
        // shows it.
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0); // 强制隐藏

        mSearchEt.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mSearchEt.setCursorVisible(true);
                    KeyboardUtil.showKeyboard(mSearchEt);
                    //根据 搜索框的内容显示搜索相关的展示内容
                    if (StringUtils.isEmptyOrNullString(mSearchEt.getText().toString().trim())) {
                        mSearchMovieRelation.setVisibility(View.GONE);
                        mSearchLayout.setVisibility(View.VISIBLE);
                    }else {
                        mSearchMovieRelation.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                    }
                    mSearchResultNullScrollView.setVisibility(View.GONE);
                    break;
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // cursor placement itself.
            return false;
        });

        //根据点击键盘上的搜索按钮来决定当前的搜索显示内容，也就是根据输入的电影名字搜索到相关的资源
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A confirmed search starts from page 0, while live searches reuse whatever
                // searchPage holds, which is 1 until the first confirmed search.
                searchPage=0;
                String key = mSearchEt.getText().toString().trim();
                if (!StringUtils.isEmptyOrNullString(key)) {
                    KeyboardUtil.hideKeyboard(mSearchEt);
                    mSearchEt.setCursorVisible(false);
                    keyword=key;
                    searchMode=1;

                    // Example: the user types "a", then "ab", then presses search, so three
                    // requests are pending. Replies arriving while searchMode is 1 lower the count
                    // to 2 and then 1 and are skipped. Only the reply that brings it to 0 fills
                    // the results, whichever request that reply was for.
                    searchesInFlight++;
                    mPresenter.fetchSearchMovies(searchPage, key,searchPageSize);
                    // Returning true consumes the action; an empty box shows a toast and returns
                    // false.
                    return true;
                } else {
                    ToastUtils.showLongToast("请输入要搜索的电影名称");
                }
            }
            return false;
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // Any non-empty change sets live mode and sends a search, including a programmatic
                // setText from a history label tap; that tap's handler switches to confirmed mode
                // right after the call.
                if (!StringUtils.isEmptyOrNullString(key)) {
                    inputText=key;
                    mSearchLayout.setVisibility(View.GONE);
                    mEtClear.setVisibility(View.VISIBLE);
                    searchMode=0;
                    searchesInFlight++;
                    mPresenter.fetchSearchMovies(searchPage, key,searchPageSize);
                } else {
                    mEtClear.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    //显示历史搜索记录和热播影片
                    mSearchHotPlay.setVisibility(View.VISIBLE);
                    mSearchHotPlayTitle.setVisibility(View.VISIBLE);
                    if ( !StringUtils.isEmptyOrNullString(SpUtil.getString("search_history",""))){
                        mSearchHistory.setVisibility(View.VISIBLE);
                    }
                    mSearchResultNullScrollView.setVisibility(View.GONE);
                    mSearchResultRecycle.setVisibility(View.GONE);
                    mSearchMovieRelation.setVisibility(View.GONE);
                    // The old suggestions are dropped so that they no longer stand against an
                    // empty box.
                    if (relationAdapter!=null ){
                        if ( relationAdapter.getData()!=null ){
                            relationAdapter.getData().clear();
                            relationAdapter.notifyDataSetChanged();
                        }
                    }


                }
            }
        });

    }
    /**
     * Requests the hot titles (reply 154) and the first recommendation page (reply 161); both
     * replies fill adapters that initView creates before calling this.
     */
    private void loadInitialData() {
        mPresenter.fetchSearchHotPlayList();

        //加载搜索结果为触发时显示的推荐热搜列表
        mPresenter.fetchRecommendList(recommendPage,recommendPageSize);
    }
    /**
     * The four lists and their adapters are created before loadInitialData runs, so the first
     * replies have adapters to fill.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        //状态栏设置
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        bindSearchListeners();
        //展示历史搜索记录
        initSearchHistory();
        //布局展示内容设置
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchMovieRelation.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.GONE);
        //热点电影展示RecyclerView初始化
        mSearchHotPlayRecycle.setLayoutManager(new LinearLayoutManager(this));
        mSearchHotPlayRecycle.setHasFixedSize(true);
        mSearchHotPlayRecycle.setNestedScrollingEnabled(false);
        hotPlayAdapter=new SearchMovieHotPlayAdapter(new ArrayList<>());
        mSearchHotPlayRecycle.setAdapter(hotPlayAdapter);
        //搜索结果 Recycler
        mSearchResultRecycle.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter(new ArrayList<>());
        mSearchResultRecycle.setAdapter(resultAdapter);
        //保存的局部变量值是为了监听加载更多时使用
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        //搜索为 null 时展示的 热搜列表
        mResultRecommendRecycle.setLayoutManager(layoutManager);
        mResultRecommendRecycle.setHasFixedSize(true);
        // With nested scrolling off, the enclosing scroll view does the scrolling, which is why
        // the load-more check below watches mSearchResultNullScrollView and not this RecyclerView.
        mResultRecommendRecycle.setNestedScrollingEnabled(false);
        recommendAdapter = new SearchRecommendAdapter(new ArrayList<>());
        mResultRecommendRecycle.setAdapter(recommendAdapter);

        //相关电影展示列表
        mSearchRecycle.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        relationAdapter = new SearchRelationAdapter(new ArrayList<>());
        mSearchRecycle.setAdapter(relationAdapter);

        //相关电影点击事件
        relationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a suggestion runs a confirmed search for that title with the current
            // searchPage. The edit text stays as it is; keyword becomes the title, so the reply
            // saves it to history.
            String title =relationAdapter.getData().get(position).getMovieName();
            keyword=title;
            searchMode=1;
            searchesInFlight++;
            mPresenter.fetchSearchMovies(searchPage, title,searchPageSize);
        });
        //触底加载
        mSearchResultNullScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The bottom is reached when the content height equals the view height plus the
                // scroll offset, for example 3000 = 1800 + 1200.
                int chilHeight = mSearchResultNullScrollView.getChildAt(0).getMeasuredHeight();
                int height = mSearchResultNullScrollView.getHeight();
                Log.i(TAG, "afterCreate: measuredHeight："+chilHeight+"；height："+height+"scrollY:"+scrollY);

                if (chilHeight==(height+scrollY)){
                    Log.i(TAG, "afterCreate: 滑到底部");
                    // A new page is requested only when the last loaded row is the last visible
                    // one; for example, with 10 rows loaded and row 9 visible, recommendPage goes
                    // from 1 to 2 and the reply is appended.
                    int indexAll = layoutManager.findLastVisibleItemPosition();
                    if (indexAll==recommendAdapter.getData().size()-1){
                        Log.i(TAG, "onScrollChange: 滑到底部");
                        recommendPage+=1;
                        isLoadingMore=true;
                        mPresenter.fetchRecommendList(recommendPage,recommendPageSize);
                    }
                }
            }
        });
        loadInitialData();
    }
    //初始化搜索历史记录
    private void initSearchHistory() {
        List<String> dataSearches = new ArrayList<>();
        if (checkLogin(false)){
            mPresenter.fetchSearchHistory(historyPage,historyPageSize);

        }else {
            String text = SpUtil.getString("search_history", "");
            if (!StringUtils.isEmptyOrNullString(text)) {
                // The stored form is "a,b,c,", so the last comma is cut before splitting, and the
                // list is reversed so the newest entry comes first: ["c","b","a"].
                text = text.substring(0, text.length() - 1);
                String[] split = text.split(",");
                //倒转从最后一个开始
                for (String s : split) {
                    dataSearches.add(s);
                }
                Collections.reverse(dataSearches);
            } else {
                //默认隐藏搜索历史,在获取后判空显示
                mSearchHistory.setVisibility(View.GONE);
            }

        }
        mSearchLabels.setLabels(dataSearches, this);
        mSearchLabels.setMaxLines(3);
        mSearchLabels.setOnLabelClickListener((label, data, position) -> {
            int finalPosition = mSearchLabels.getFinalPosition();
            Log.i(TAG, "onLabelClick: position:"+position+";finalPositin:"+finalPosition+";内容"+label.getText().toString().trim());
            // setText fires the text watcher, which sends the search for this text; the mode is
            // set to confirmed right after, before its reply arrives.
            keyword=label.getText().toString().trim();
            // searchPage is reset before setText so that the request sent by the text watcher uses
            // page 0, as the keyboard search does.
            searchPage=0;
            mSearchEt.setText(label.getText().toString().trim());
            searchMode=1;
        });
    }

    /**
     * Returns the session's login state; a logged-out user is sent to LoginActivity only when
     * isHome is true, and every call here passes false.
     */
    private boolean checkLogin(boolean isHome){
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (!isLogin&&isHome){
            LoginActivity.launchWithHome(this,LoginActivity.class,1);
        }
        return isLogin;
    }
    /** 上次点击返回图标的时间 */
    public long lastBackClickTime = 0;

    /** 上次删除搜索历史的时间 */
    public long lastDeleteClickTime = 0;

    /**
     * One handler for the search bar and history views, dispatched on the view id.
     */
    @OnClick({R.id.search_et_iv, R.id.search_et_left, R.id.search_et, R.id.search_et_clear, R.id.search_history_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_et_iv:
                SearchAllActivity.launch(this, SearchAllActivity.class);
                break;
            case R.id.search_et_left:
                // 防止快速点击
                if (System.currentTimeMillis() - lastBackClickTime < 2000) return;
                lastBackClickTime = System.currentTimeMillis();
                finish();
                break;
            case R.id.search_et:
                mSearchEt.setFocusable(true);
                mSearchEt.requestFocus();
                break;
            case R.id.search_et_clear:
                // setText("") also runs the text watcher's empty branch, which resets most of the
                // same views; the steps below lead to the same end state.
                mSearchEt.setText("");
                mEtClear.setVisibility(View.GONE);
                if (relationAdapter!=null ){
                    if ( relationAdapter.getData()!=null ){
                        relationAdapter.getData().clear();
                        relationAdapter.notifyDataSetChanged();
                    }
                }
                mSearchLayout.setVisibility(View.VISIBLE);
                //显示历史搜索记录和热播影片
                mSearchHotPlay.setVisibility(View.VISIBLE);
                mSearchHotPlayTitle.setVisibility(View.VISIBLE);
                if ( !StringUtils.isEmptyOrNullString(SpUtil.getString("search_history",""))){
                    mSearchHistory.setVisibility(View.VISIBLE);
                }
                mSearchResultNullScrollView.setVisibility(View.GONE);
                mSearchResultRecycle.setVisibility(View.GONE);
                 break;
            case R.id.search_history_del:
                // 防止快速点击
                if (System.currentTimeMillis() - lastDeleteClickTime < 2000) return;
                lastDeleteClickTime = System.currentTimeMillis();
                // 清空检索记录
                if (checkLogin(false)){
                    mPresenter.clearSearchHistory2();
                }else {
                    mSearchHistory.setVisibility(View.GONE);
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                    SpUtil.put("search_history", "");
                }

                break;
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_search;
    }

    /**
     * 启动
     * @param activity 活动
     * @param tClass 活动类
     */
    public static  void launchActivity(Activity activity, Class tClass) {
        activity.startActivity(new Intent(activity, tClass));
    }


    /**
     * Dispatches each reply by its API code. In every branch a bean code of 0 means success, and
     * any other code shows the bean's message as a toast. Codes not listed here are ignored.
     */
    @Override
    public void onSuccess(int apiCode, Object response) {
        if (apiCode==130){//搜索电影
            // The counter is lowered before the bean code is checked, so a reply with an error
            // code still counts as answered.
            searchesInFlight--;
            BaseResponseBean<SearchMoviesEntity> bean = (BaseResponseBean<SearchMoviesEntity>) response;
            if (bean.getCode()==0){
                SearchMoviesEntity data = bean.getData();

                // The branch follows searchMode when the reply arrives, not when it was sent. In
                // confirmed mode, replies that arrive while a later one is pending are skipped.
                if (searchMode==0){//实时搜索
                    mSearchMovieRelation.setVisibility(View.VISIBLE);
                    if (data!=null){
                        List<SearchMoviesEntity.RecordsBean> records = data.getRecords();
                        if (records!=null&&records.size()>0){
                            // The suggestions are given inputText, the latest typed text, which
                            // may differ from the key this reply was for.
                            relationAdapter.setKeywordAndData(inputText,data.getRecords());//holderView展示
                            mSearchRecycle.setVisibility(View.VISIBLE);
                            mSearchRelationNullLinear.setVisibility(View.GONE);
                        }else {
                            mSearchRecycle.setVisibility(View.GONE);
                            mSearchRelationNullLinear.setVisibility(View.VISIBLE);
                        }
                    }
                }else if (searchesInFlight==0){//确定搜索
                    //隐藏所有的布局，展示搜索结果
                    mSearchLayout.setVisibility(View.GONE);
                    mSearchMovieRelation.setVisibility(View.GONE);
                    mSearchResult.setVisibility(View.VISIBLE);
                    // History is saved only for confirmed searches with a non-empty keyword; for
                    // logged-in users, reply 132 then refetches the list.
                    if ( !StringUtils.isEmptyOrNullString(keyword)){
                        if (checkLogin(false)){
                            mPresenter.addSearchHistory2(keyword);

                        }else {
                            List<String> dataSearches = new ArrayList<>();
                            String s = SpUtil.getString("search_history", "");
                            if ( !StringUtils.isEmptyOrNullString(s)) {
                                // The keyword is appended with a trailing comma: "a,b," becomes
                                // "a,b,c,". Repeats are kept, so searching "a" again gives
                                // "a,b,c,a,".
                                s=s+keyword+",";
                            }else {
                                s=keyword+",";
                            }
                            String text = s.substring(0, s.length() - 1);
                            String[] split = text.split(",");
                            //倒转从最后一个开始
                            for (String st : split) {
                                dataSearches.add(st);
                            }
                            Collections.reverse(dataSearches);
                            // The labels are rebuilt newest first, as in initSearchHistory, and
                            // then the new string is saved.
                            mSearchLabels.setLabels(dataSearches, this::getLabelText);
                            SpUtil.put("search_history", s);
                        }

                    }
                    if (data!=null){
                        List<SearchMoviesEntity.RecordsBean> records = data.getRecords();
                        if (records!=null&&records.size()>0){
                            // replaceData swaps in this reply's records, so a confirmed search
                            // shows only its own page.
                            resultAdapter.replaceData(records);
                            mSearchResultRecycle.setVisibility(View.VISIBLE);
                            mSearchResultNullScrollView.setVisibility(View.GONE);
                        }else {
                            mSearchResultRecycle.setVisibility(View.GONE);
                            mSearchResultNullScrollView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        }else if (apiCode==131){//获取搜索历史记录
            BaseResponseBean<SearchHistoryEntity> bean = (BaseResponseBean<SearchHistoryEntity>) response;
            if (bean.getCode()==0){
                SearchHistoryEntity data = bean.getData();
                if (data!=null&&data.getRecords()!=null&&data.getRecords().size()>0){
                    mSearchLabels.setMaxLines(3);
                    mSearchHistory.setVisibility(View.VISIBLE);
                    List<SearchHistoryEntity.RecordsBean> records = data.getRecords();
                    List<String> data2 = new ArrayList<>();
                    for (SearchHistoryEntity.RecordsBean record : records) {
                        data2.add(record.getContent());
                    }
                    // Server history is shown in the order received, without the reversal applied
                    // to local history.
                    mSearchLabels.setLabels(data2,this);

                }else {
                    mSearchHistory.setVisibility(View.GONE);
                }

            }else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        }else if (apiCode==134){//清空用户搜索记录
            BaseResponseBean<Object> bean = (BaseResponseBean<Object>) response;
            if (bean.getCode()==0){
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                mSearchHistory.setVisibility(View.GONE);
            }else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        }else if (apiCode==154){//热门影视搜索结果列表
            BaseResponseBean<List> bean = (BaseResponseBean<List>) response;
            if (bean.getCode()==0){
                List data = bean.getData();
                if (data!=null&&data.size()>0){
                    hotPlayAdapter.replaceData(data);
                }
            }else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        }else if (apiCode == 161){//推荐列表
            HomeTypeRecommendListEntity bean = (HomeTypeRecommendListEntity) response;
            if (bean.getCode()==0){
                HomeTypeRecommendListEntity.DataBean data = bean.getData();
                if (data!=null){
                    List<HomeTypeRecommendListEntity.DataBean.RecordsBean> records = data.getRecords();
                    List<HomeTypeRecommendListEntity.DataBean.RecordsBean> recordsCurrent = recommendAdapter.getData();
                    if (records!=null&&records.size()>0){
                        if (isLoadingMore){
                            recordsCurrent.addAll(records);
                           recommendAdapter.notifyDataSetChanged();
                        }else {
                            recommendAdapter.replaceData(records);
                        }
                    }else {
                        // An empty page hides the recommendation block only when nothing was
                        // loaded before, so a page past the end keeps the rows already shown.
                        if (recordsCurrent==null||recordsCurrent.size()<=0){
                            mSearchRecommend.setVisibility(View.GONE);
                        }

                    }

                }else {
                    mSearchRecommend.setVisibility(View.GONE);
                }
            }else {
                mSearchRecommend.setVisibility(View.GONE);
                ToastUtils.showShortToast(bean.getMsg());
            }
        }else if (apiCode==132){//添加搜索历史
            BaseResponseBean<Object> bean = (BaseResponseBean<Object>) response;
            if (bean.getCode()==0){
                // After a successful add, the history is fetched again, and its reply (131)
                // redraws the labels.
                mPresenter.fetchSearchHistory(historyPage,historyPageSize);
            }else {
                ToastUtils.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError2(String error, Throwable throwable) {
        if ("getSearchMoviesList".equals(error)) {
            searchesInFlight--;
        }
        error(error,throwable);
    }


    @Override
    public CharSequence getLabelText(TextView label, int position, String data) {
        //标签显示的位置位置
        int finalPostion = mSearchLabels.getFinalPosition();
        Log.i(TAG, "getLabelText: finalPostion:"+finalPostion);
        label.setBackground(getResources().getDrawable(R.drawable.bkg_search_label));
        return data.trim();
    }
}
