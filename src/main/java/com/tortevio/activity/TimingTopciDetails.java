/*
 * Shows the details of one exhibition whose id comes from the launching Intent. initView reads the
 * id, creates its own ApiPresenter and requests the details, then sets up the three lists and the
 * WebView. The flag 193 reply fills the cover image, the HTML description, the date range, the
 * address and the ticket text. It also fills the movie list, and the company and video sections,
 * each of which is hidden when its list is empty. The adapters are created after the request is
 * sent, so onSuccess relies on the reply arriving after initView finishes.
 */
package com.tortevio.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.image.glide.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.TimingTopicCompanyAdapter;
import com.tortevio.adapter.TimingTopicMovieAdapter;
import com.tortevio.adapter.TimingTopicVideoAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.entity.PhotoExhibitionDetailsEntity;
import com.tortevio.entity.PhotoExhibitionDetailsEntity.DataBean;
import com.tortevio.utils.RecyclerViewUtil;
import com.tortevio.widght.NoScrollWebView;

import java.util.ArrayList;
import java.util.List;

public class TimingTopciDetails extends BaseActivity implements PresenterCallback {
    @BindView(R.id.iv_cover_pic)
    public ImageView mIvCoverPic;
    @BindView(R.id.mWebview)
    public NoScrollWebView webView;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_ticketinginfo)
    public TextView tv_ticketinginfo;
    @BindView(R.id.rv_movie_list)
    public RecyclerViewUtil rv_movie_list;
    @BindView(R.id.rv_video_list)
    public RecyclerView rv_video_list;
    @BindView(R.id.rv_company_list)
    public RecyclerViewUtil rv_company_list;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.fl_company)
    public FrameLayout fl_company;
    @BindView(R.id.fl_video)
    public FrameLayout fl_video;
    /**
     * Created empty in initRecyclerViews and filled in onSuccess; they must exist before a flag
     * 193 reply arrives.
     */
    public TimingTopicMovieAdapter movieAdapter;
    public TimingTopicVideoAdapter videoAdapter;
    public TimingTopicCompanyAdapter companyAdapter;
    /**
     * Built in initView rather than through newPresenter, which returns null.
     */
    public ApiPresenter presenter;
    public int photoExhibitionId; //可视图id

    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        // The title comes from the launching Intent's title extra.
        mCommonToolbar.setCenterTitle(getIntent().getStringExtra("title"));
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and that value is still sent to fetchPhotoExhibitionDetails.
        photoExhibitionId = getIntent().getIntExtra("photoExhibitionId", 0);
        presenter = new ApiPresenter(this);
        presenter.fetchPhotoExhibitionDetails(photoExhibitionId);
        initRecyclerViews();
        initWebView();
        // setAlpha takes 0 to 255; 210 leaves these overlays about 82% opaque (210 / 255).
        view1.getBackground().setAlpha(210);
        view2.getBackground().setAlpha(210);
    }

    @Override
    public void onSuccess(int flag, Object o) {
        if (flag == 193) {//可视图详情
            PhotoExhibitionDetailsEntity detailsEntity = (PhotoExhibitionDetailsEntity) o;
            if (detailsEntity.getCode() == 0) {
                // A zero code with null data leaves the screen as it is.
                if (detailsEntity.getData() != null) {
                    DataBean dataBean = detailsEntity.getData();
                    //封面图
                    String coverPicture = dataBean.getCoverPicture();
                    ImageLoader.getInstance().loadWithPlaceholder(this, coverPicture, mIvCoverPic, R.color.color_c7ffffff);
                    // The cover is requested even when the URL is empty; the view is then hidden,
                    // and shown for any non-empty URL.
                    mIvCoverPic.setVisibility(StringUtils.isEmptyOrNullString(coverPicture) ? View.GONE : View.VISIBLE);
                    //可视图基本信息
                    String description = dataBean.getDescription();
                    LogUtil.debug("##### [TimingTopciDetails] 影展详情基本信息：" + description);
                    if (webView != null) {
                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        // The description is loaded as HTML markup, not as a URL; UTF-8 is set
                        // both as the default encoding and in the call.
                        webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
                    }
                    //时间
                    String startTime = dataBean.getStartTime();
                    String endTime = dataBean.getEndTime();
                    String startDate = DateUtils.formatStringDate(startTime, "yyyy-MM-dd");
                    String endDate = DateUtils.formatStringDate(endTime, "yyyy-MM-dd");
                    // Both ends are formatted with the yyyy-MM-dd pattern and joined with " - ".
                    tv_time.setText(startDate + " - " + endDate);

                    //地点
                    tv_address.setText(dataBean.getAddress());
                    //票务信息
                    if (!StringUtils.isEmptyOrNullString(dataBean.getTicketinginfo())) {
                        tv_ticketinginfo.setText("票务信息：" + dataBean.getTicketinginfo());
                    }
                    //精选电影
                    movieAdapter.replaceData(dataBean.getMovieList());
                    movieAdapter.notifyDataSetChanged();

                    //精彩合作
                    List<String> cooperationlist = dataBean.getCooperationlist();
                    // A null or empty list hides the whole company frame, so no empty section
                    // shows.
                    if (cooperationlist != null && !cooperationlist.isEmpty()) {
                        fl_company.setVisibility(View.VISIBLE);
                        companyAdapter.replaceData(cooperationlist);
                        companyAdapter.notifyDataSetChanged();
                    } else {
                        fl_company.setVisibility(View.GONE);
                    }

                    //影展视频
                    List<DataBean.ImgVideosBean> yzImgVideos = dataBean.getYzImgVideos();
                    if (yzImgVideos != null && !yzImgVideos.isEmpty()) {
                        fl_video.setVisibility(View.VISIBLE);
                        videoAdapter.replaceData(yzImgVideos);
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        fl_video.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.showShortToast(detailsEntity.getMsg());
            }
        }
    }

    /**
     * Left empty, so a failed request shows nothing and the screen keeps its initial state.
     */
    @Override
    public void onError2(String msg, Throwable e) {
    }

    /**
     * No presenter is given to the base class; this screen keeps its own ApiPresenter in
     * presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_timing_topci_details;
    }

    /**
     * Prepares the view that shows the HTML description: JavaScript and DOM storage are on, zoom
     * and scrollbars are off, text is enlarged, and links stay inside the view.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 支持file协议
        webSettings.setAllowFileAccess(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);// 根据当前分辨率 缩放
        webSettings.setSupportMultipleWindows(false);
        // 缓存
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);//支持Localstorage
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);//不阻塞网络图像
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB limit.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8); //H5缓存空间

        // The activity itself is registered as the WebView's context menu listener.
        webView.setOnCreateContextMenuListener(this);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 允许HTTPS页面加载HTTP内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置字体缩放
        webSettings.setTextZoom(280);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应html页面
        webView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never runs.
        webView.setOnLongClickListener(v -> true);//关闭长按事件
        webView.setWebViewClient(new SameViewWebViewClient());  //浏览器不弹出窗口，直接在当前页加载
    }

    /**
     * Calls loadUrl on the same view for each navigation and returns false, so the page never
     * leaves this WebView.
     */
    public class SameViewWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

    /**
     * Only the video list gets a horizontal LinearLayoutManager here; the movie and company lists
     * are RecyclerViewUtil views and get no layout manager in this method. All three adapters
     * start with empty lists that onSuccess replaces.
     */
    private void initRecyclerViews() {
        //布局管理器设置
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_video_list.setLayoutManager(manager);

        movieAdapter = new TimingTopicMovieAdapter(new ArrayList<>());
        rv_movie_list.setAdapter(movieAdapter);

        videoAdapter = new TimingTopicVideoAdapter(new ArrayList<>());
        rv_video_list.setAdapter(videoAdapter);

        companyAdapter = new TimingTopicCompanyAdapter(new ArrayList<>());
        rv_company_list.setAdapter(companyAdapter);
    }
}
