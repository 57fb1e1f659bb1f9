/*
 * Hosts the app's four-tab main screen and a full-screen image-share overlay. Launched through
 * start(), initView sets up display metrics, permission requests, the tab fragments and startup
 * network calls, and each setup step returns early until UserProtocolTool reports the app as
 * started. Network results come back through onSuccess, which picks a version-update dialog,
 * caches user profile fields, or caches a startup-advert record that isAdvertisingValid later
 * reads. currentTab is the shared index tying the tab bar, the ViewPager and the fragments list
 * together; onPause saves it and onResume redraws from it. The share overlay loads images with
 * Glide, captures a view as a bitmap and hands it to ShareUtil.
 */
package com.tortevio.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.binding.HomeShareListener;
import app.config2.AppConstants;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DialogUtils2;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.PopupNoticeTool;
import app.util.ShareUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserProtocolTool;
import app.util.VersionUtils;
import app.image.glide.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.adapter.HomeFragmentAdapter;
import com.tortevio.adapter.HomeShareAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.dev04.DiscoverFragment;
import com.tortevio.dev04.NewHomeFragment;
import com.tortevio.dev04.NewMoviesFragment;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.HomeAdvertisingEntity;
import com.tortevio.entity.SharePlatformEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.entity.VersionUpdateEntity;
import com.tortevio.fragment.MineFragment;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.widght.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    public static final String NOTICE_KEY = "notice";

    /**
     * Filled by initFragments in the order home, video, discover, mine, so each position equals
     * the matching TAB_ constant; onKeyDown and onViewClicked cast index 0 to NewHomeFragment.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public static final int TAB_HOME = 0;
    public static final int TAB_VIDEO = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_MINE = 3;

    @BindView(R.id.home_viewpager)
    public NoScrollViewPager mHomeViewpager;
    @BindView(R.id.home_home_iv)
    public ImageView mHomeHomeIv;
    @BindView(R.id.home_home_tv)
    public TextView mHomeHomeTv;
    @BindView(R.id.home_tab_home)
    public LinearLayout mHomeTabHome;
    @BindView(R.id.home_video_iv)
    public ImageView mHomeVideoIv;
    @BindView(R.id.home_video_tv)
    public TextView mHomeVideoTv;
    @BindView(R.id.home_tab_video)
    public LinearLayout mHomeTabVideo;
    @BindView(R.id.home_discover_iv)
    public ImageView mHomeDiscoverIv;
    @BindView(R.id.home_discover_tv)
    public TextView mHomeDiscoverTv;
    @BindView(R.id.home_tab_discover)
    public LinearLayout mHomeTabDiscover;
    @BindView(R.id.home_mine_iv)
    public ImageView mHomeMineIv;
    @BindView(R.id.home_mine_tv)
    public TextView mHomeMineTv;
    @BindView(R.id.home_tab_mine)
    public LinearLayout mHomeTabMine;
    @BindView(R.id.home_under_view_one)
    public View mUnderViewOne;
    @BindView(R.id.home_under_view_two)
    public View mUnderViewTwo;
    @BindView(R.id.home_under_view_three)
    public View mUnderViewThree;

    //分享相关
    @BindView(R.id.share_close)
    public ImageView shareClose;
    @BindView(R.id.on_share)
    public ImageView onShare;

    //用于离线分享时保存图片
    @BindView(R.id.ivShareImg)
    public ImageView ivShareImg;
    //用于离线分享时生成图片的底色（上部）
    @BindView(R.id.ivShareBottomBg)
    public ImageView ivShareBottomBg;
    //用于离线分享时生成图片的底色（右下）
    @BindView(R.id.ivShareBottomBgR)
    public ImageView ivShareBottomBgR;
    /**
     * Root of the layout that captureView turns into the shared bitmap, so every view toggled by
     * setShareMode must sit inside it to show up in the image.
     */
    @BindView(R.id.shareRl)
    public RelativeLayout shareRl;

    //用于离线分享时描绘图片描边
    @BindView(R.id.shareStrokeMask)
    public ImageView shareStrokeMask;
    @BindView(R.id.shareStrokeFrame)
    public ImageView shareStrokeFrame;
    @BindView(R.id.share_qr)
    public ImageView shareQr;
    @BindView(R.id.shareBg)
    public ImageView shareBg;
    @BindView(R.id.shareLl)
    public LinearLayout shareLl;
    @BindView(R.id.shareRecyclerView)
    public RecyclerView shareRecyclerView;

    /**
     * Written by the tab clicks and by onPause from the ViewPager, and read by onResume,
     * onKeyDown, updateStatusBar and initFragments; it must stay within 0..3 to match the
     * ViewPager pages.
     */
    public int currentTab = TAB_HOME;


    /**
     * Builds the four page fragments and binds them to the ViewPager through HomeFragmentAdapter,
     * opening on currentTab rather than always on page 0.
     */
    private void initFragments() {

        if (!UserProtocolTool.isAppStarted()) {
            return;
        }

        Fragment homeFragment = new NewHomeFragment();
        Fragment videoFragment = new NewMoviesFragment();
        Fragment discoverFragment = new DiscoverFragment();
        Fragment mineFragment = new MineFragment();

        // Clearing first keeps the list at four entries if this runs again, so positions keep
        // matching the TAB_ constants.
        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(videoFragment);
        fragments.add(discoverFragment);
        fragments.add(mineFragment);

        HomeFragmentAdapter fragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragments);
        mHomeViewpager.setAdapter(fragmentAdapter);
        mHomeViewpager.setNoScroll(true);
        mHomeViewpager.setCurrentItem(currentTab);
        // A limit of 4 is at least the page count, so the ViewPager keeps every fragment alive
        // after its first creation instead of destroying pages when switching tabs.
        mHomeViewpager.setOffscreenPageLimit(4);

    }

    //判断是否有启动页广告需要展示
    private boolean isAdvertisingValid() {

        // Reads the advert JSON that onSuccess caches under the same key after request 195; a
        // missing or blank value means there is nothing to show.
        if (!SpUtil.contains(AppConstants.homeAdvertisingEntityKey)) { return false; }

        String entityDetail = SpUtil.getString(AppConstants.homeAdvertisingEntityKey, "");
        if (StringUtils.isEmptyOrNullString(entityDetail)) { return false; }

        try {

            Gson gson = new Gson();
            HomeAdvertisingEntity entity = gson.fromJson(entityDetail, HomeAdvertisingEntity.class);

            String advertisingUrl = entity.getPic();
            boolean isUrlValid = !StringUtils.isEmptyOrNullString(advertisingUrl) &&
                    (advertisingUrl.startsWith("http://") || advertisingUrl.startsWith("https://"));


            if (entity != null && entity.getPublishState() == 1 && isUrlValid && entity.getShowTime() > 0) {
                return true;
            }

        } catch (Exception e) {
            // Malformed JSON or a failed read lands here, and the method then falls through to
            // false, so a bad cache entry never opens AdvertisingActivity.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Static launcher; the caller's activity stays on the back stack because no intent flags are
     * set.
     */
    public static void start(Activity activity) {

        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

    /*
     * 请求网络及存储权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissionsAndInit(final boolean isNeedInitSdks) {

        // With isNeedInitSdks false this only asks for permissions; initView calls it again with
        // true from the protocol dialog callback to also start the SDKs.
        if (!UserProtocolTool.isAppStarted()) {
            return;
        }

        String[] permissions;
        if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }


        // RxPermissions emits one combined boolean for the whole array; the SDK start below runs
        // whether or not that boolean is true.
        new RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    Log.i(TAG, "accept: 请求网络权限：" + granted);
                    // On versions below M this callback does nothing, which is why the protocol
                    // dialog callback in initView starts the SDKs itself for those versions.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                        if (isNeedInitSdks) {

                            MainApplication application = (MainApplication) getApplication();
                            application.initSdks();
                        }
                    }
                });
    }

    /**
     * Switches the share layout between its capture look (true: close button and preview hidden,
     * plain image and top background shown, stroke mask and frame gone) and its on-screen look
     * (false); the share listener calls true, captures, then false, so the user never sees the
     * capture state.
     */
    private void setShareMode(boolean shared) {
        shareClose.setVisibility(shared ? View.GONE : View.VISIBLE);
        onShare.setVisibility(shared ? View.INVISIBLE : View.VISIBLE);
        ivShareImg.setVisibility(shared ? View.VISIBLE : View.INVISIBLE);
        ivShareBottomBg.setVisibility(shared ? View.VISIBLE : View.INVISIBLE);
        ivShareBottomBgR.setVisibility(shared ? View.INVISIBLE : View.VISIBLE);
        shareStrokeMask.setVisibility(shared ? View.GONE : View.VISIBLE);
        shareStrokeFrame.setVisibility(shared ? View.GONE : View.VISIBLE);
    }


    /**
     * Highlights the chosen tab's icon and text and greys the other three, then moves the
     * ViewPager to the same index; any value outside 0..3 changes nothing. onViewClicked repeats
     * these same drawables, so a change to one must be copied to the other.
     */
    private void selectTab(int tab) {

        switch (tab) {

            case TAB_HOME:
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_light);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_grey);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_grey);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_grey);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeViewpager.setCurrentItem(0);
                break;
            case TAB_VIDEO:
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_grey);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_light);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_grey);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_grey);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeViewpager.setCurrentItem(1);
                break;
            case TAB_DISCOVER:
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_grey);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_grey);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_light);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_grey);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeViewpager.setCurrentItem(2);
                break;

            case TAB_MINE:
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_grey);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_grey);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_grey);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_light);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeViewpager.setCurrentItem(3);
                break;
        }

    }

    private void initData() {

        // Both the advert launch and the two network calls wait until the app counts as started;
        // their replies come back through onSuccess with request ids 133 and 195.
        if (!UserProtocolTool.isAppStarted()) { return; }

        // The check uses the advert cached by an earlier run, because the fetchAdvertising call
        // below only refreshes that cache for the next launch.
        if (isAdvertisingValid()) {
            Intent intent = new Intent(this, AdvertisingActivity.class);
            startActivity(intent);
        }

        //获取版本更新信息
        mPresenter.fetchVersionUpdate();

        //获取启动页更新信息
        mPresenter.fetchAdvertising();

    }


    @Override
    public int getContentResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

        // Order matters here: display metrics go to SmileyParser before any fragment exists, and
        // permissions, fragments and data are set up before the protocol dialog is shown.
        setDoubleExit(true);

        shareClose.setColorFilter(Color.parseColor("#FFFFFF"));

        initSmileyParser();

        // First pass only requests permissions; the SDKs are started later from the dialog
        // callback below.
        requestPermissionsAndInit(false);
        initFragments();
        initData();

        // The callback repeats the permission request with SDK start enabled; below M the
        // permission subscriber skips the start, so it is done directly here.
        UserProtocolTool.showProtocolDialog(this, v -> {

            requestPermissionsAndInit(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                MainApplication application = (MainApplication) getApplication();
                application.initSdks();
            }

        });

    }

    /**
     * Returns the physical diagonal in inches from the full real screen size in pixels divided by
     * the per-axis pixel density.
     */
    public double getScreenInches() {

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: 1080 x 2340 pixels at 400 dpi on both axes gives 2.7 and 5.85 inches, and
        // sqrt(2.7² + 5.85²) is about 6.44.
        double result = Math.sqrt(Math.pow(point.x / dm.xdpi, 2) + Math.pow(point.y / dm.ydpi, 2));

        return result;
    }

    private void initSmileyParser() {

        double screenInches = getScreenInches();
        // SCREEN_INCH is overwritten only with a positive value; otherwise it keeps whatever value
        // it already had.
        if (screenInches > 0) {
            SmileyParser.SCREEN_INCH = screenInches;
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        SmileyParser.init(outMetrics);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Dispatches on the request id: 133 carries version-update data, 110 user profile data and 195
     * startup-advert data; other ids are ignored.
     */
    @Override
    public void onSuccess(int requestId, Object result) {

        if (requestId == 133) {

            // Anything other than a BaseResponseBean is dropped here before the cast below.
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean baseResponseBean = (BaseResponseBean) result;

            if (baseResponseBean.getCode() == 0) {

                VersionUpdateEntity entity = (VersionUpdateEntity) baseResponseBean.getData();
                if (entity == null) { return; }

                //当前版本号
                String currentVersionName = VersionUtils.getVersionName(this);

                //用户跳过的版本号
                String skipedVersionName = SpUtil.getString(AppConstants.lastUpdateVersionInfoKey, "");

                //强制更新版本号
                VersionUpdateEntity.ForceVersionBean forceVersionBean = entity.getForceVersion();
                // A missing force or latest record becomes an empty string, which compareVersion
                // ranks below any real version string.
                String forceVersionCode = (forceVersionBean == null ? "" : forceVersionBean.getNumber());

                //最新版本号
                VersionUpdateEntity.LastestVersionBean latestVersionBean = entity.getLastestVersion();
                String latestVersionCode = (latestVersionBean == null ? "" : latestVersionBean.getNumber());

                //更新类型，待更新的版本号，升级日志，更新地址
                int forceUpdate = 0;
                String versionNum = "";
                String content = "";
                String link = "";

                //根据条件判断是否显示“升级”弹框：
                //1、强制更新版本需强制更新且大于当前版本，则显示强制更新弹框（取强制更新版本与最新版本中较新者）
                //2、若1条件不满足并且跳过的版本号不小于服务器最新版本号，则不弹框
                //3、否则服务器最新版本号大于当前版本号时正常显示最新版本更新，否则不弹框

                if (forceVersionBean != null && forceVersionBean.getForceUpdate() == 1 && compareVersion(forceVersionCode, currentVersionName) > 0) {

                    // Example: current 2.0.0, forced 2.1.0 with flag 1, latest 2.2.0; the forced
                    // version is newer than current, but latest is newer than it, so the dialog
                    // shows 2.2.0's notes and link while still forcing the update.
                    forceUpdate = 1;
                    // On a tie the forced record's content and link are used.
                    if (compareVersion(forceVersionCode, latestVersionCode) >= 0) {
                        versionNum = forceVersionCode;
                        content = forceVersionBean.getContent();
                        link = forceVersionBean.getLink();
                    } else {
                        versionNum = latestVersionCode;
                        content = latestVersionBean.getContent();
                        link = latestVersionBean.getLink();
                    }

                } else if (!StringUtils.isEmptyOrNullString(skipedVersionName) && compareVersion(skipedVersionName, latestVersionCode) >= 0) {

                    // A version the user skipped that is the same as or newer than the server's
                    // latest suppresses the dialog, e.g. skipped 2.2.0 and latest 2.2.0; this
                    // check is reached only when no forced update applies.
                    return;
                } else if (compareVersion(latestVersionCode, currentVersionName) > 0) {

                    if (compareVersion(latestVersionCode, currentVersionName) > 0) {

                        // For a normal update the dialog's force flag comes from the latest record
                        // itself instead of being fixed at 0.
                        forceUpdate = latestVersionBean.getForceUpdate();
                        versionNum = latestVersionCode;
                        content = latestVersionBean.getContent();
                        link = latestVersionBean.getLink();
                    }
                } else {

                    return;
                }

                // Reached only when one of the branches above has filled versionNum, content and
                // link.
                DialogUtils2.getInstance().showVersionUpdateDialog(this, forceUpdate, content, versionNum, link);

            } else {
                // Any non-zero response code shows the server's message as a long toast.
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }

        } else if (requestId == 110) {
            Log.i(TAG, "success: 获取用户信息事件");
            BaseResponseBean baseResponseBean = (BaseResponseBean) result;
            // Each profile field is written to SpUtil even when missing, using an empty string, or
            // "N" for sex, so stale values from an earlier user are overwritten.
            if (baseResponseBean.getCode() == 0) {
                UserInfoEntity entity = (UserInfoEntity) baseResponseBean.getData();

                String headUrl = entity.getPic();
                // A pic equal to the literal text "null" is treated as no avatar and stored as an
                // empty string.
                if (!StringUtils.isEmptyOrNullString(headUrl) && !TextUtils.equals("null", headUrl)) {
                    SpUtil.put("pic", headUrl);
                } else {
                    SpUtil.put("pic", "");
                }
                String username = entity.getNickName();
                if (!StringUtils.isEmptyOrNullString(username)) {
                    SpUtil.put("username", username);
                } else {
                    SpUtil.put("username", "");
                }

                String sex = entity.getSex();
                if (!StringUtils.isEmptyOrNullString(sex)) {
                    SpUtil.put("sex", sex);
                } else {
                    SpUtil.put("sex", "N");
                }

                String city = entity.getCity();
                if (!StringUtils.isEmptyOrNullString(city)) {
                    SpUtil.put("city", city);
                } else {
                    SpUtil.put("city", "");
                }

                String province = entity.getProvince();
                if (!StringUtils.isEmptyOrNullString(province)) {
                    SpUtil.put("province", province);
                } else {
                    SpUtil.put("province", "");
                }

                String birthday = entity.getBirthDate();
                if (!StringUtils.isEmptyOrNullString(birthday)) {
                    SpUtil.put("birthday", birthday);
                } else {
                    SpUtil.put("birthday", "");
                }
                // The sticky post carries the profile entity with message type 1004 so subscribers
                // that register later still receive it; onDestroy removes all sticky events.
                EventBusMessageEntity eventBusMessageEntity = EventBusMessageEntity.getInstance();
                eventBusMessageEntity.setMessageType(1004);
                eventBusMessageEntity.setData(entity);
                Log.i(TAG, "success: 发送粘性事件用户信息");
                EventBus.getDefault().postSticky(eventBusMessageEntity);
            } else {
                Log.i(TAG, "success: 获取用户信息：");
            }
        } else if (requestId == 195) {

            // A null result is dropped; a non-zero code is ignored without any message.
            if (result == null) { return; }

            BaseResponseBean baseResponseBean = (BaseResponseBean) result;

            if (baseResponseBean.getCode() == 0) {

                HomeAdvertisingEntity entity = (HomeAdvertisingEntity) baseResponseBean.getData();

                try {
                    LogUtil.debug("###### ------- 缓存启动页广告 -------- Home");
                    Gson gson = new Gson();
                    // The entity is stored as JSON so isAdvertisingValid can read it on a later
                    // launch.
                    SpUtil.put(AppConstants.homeAdvertisingEntityKey, gson.toJson(entity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares dotted version strings segment by segment and returns a negative, zero or positive
     * value like Comparator; for example "1.10" vs "1.9" gives 10 vs 9, so 1.10 is newer.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A side that has run out of segments gets "", which the numeric compare treats as -1,
            // so "1.2" ranks below "1.2.0" (-1 vs 0).
            String p = i < x.length ? x[i] : "";
            String q = i < y.length ? y[i] : "";
            int c;
            try {
                // Long.parseLong throws NumberFormatException both for non-digits and for values
                // beyond the long range, and either case falls to the string compare.
                c = Long.compare(p.isEmpty() ? -1 : Long.parseLong(p), q.isEmpty() ? -1 : Long.parseLong(q));
            } catch (NumberFormatException e) {
                // Both segments are then compared as text, so "2b" vs "2" gives a positive result
                // and "10a" vs "9" gives a negative one.
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void onError2(String errorType, Throwable e) {
        // Presenter failures go to the base class's error handler without any handling here.
        error(errorType, e);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so the share flow can complete after returning
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears all sticky events on the default bus, including the user-info event posted for
        // request 110.
        EventBus.getDefault().removeAllStickyEvents();
        PopupNoticeTool.cancelCountDown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back on the home tab with the share overlay open closes the overlay and restores the
            // home fragment's share button; returning true stops the key from going further.
            if (currentTab == TAB_HOME && shareBg.getVisibility() == View.VISIBLE) {//当前是home界面的分享弹框，则关闭弹框，并显示分享按钮
                shareLl.setVisibility(View.INVISIBLE);
                shareBg.setVisibility(View.INVISIBLE);
                try {
                    ((NewHomeFragment) fragments.get(0)).showShareButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving the ViewPager's page here lets onResume redraw the tab bar from it.
        currentTab = mHomeViewpager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the tab highlight and page from currentTab whenever the screen returns to the
        // foreground.
        selectTab(currentTab);
    }

    public void updateStatusBar(int selectedTab, boolean hasBrightStatusBar) {

        // A request for any tab other than the current one is ignored, so only the visible tab
        // sets the status bar's font color.
        if (currentTab == selectedTab) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(hasBrightStatusBar)
                    .init();
        }
    }

    @OnClick({R.id.home_tab_home, R.id.home_tab_video, R.id.home_tab_discover, R.id.home_tab_mine, R.id.share_close, R.id.shareBg})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The close icon and a tap on the blurred background both dismiss the overlay the same
            // way as the back key in onKeyDown.
            case R.id.share_close:
            case R.id.shareBg:
                shareLl.setVisibility(View.INVISIBLE);
                shareBg.setVisibility(View.INVISIBLE);
                // The cast and the index 0 lookup can fail if the fragment list was never filled;
                // the exception is printed and the overlay still closes.
                try {
                    ((NewHomeFragment) fragments.get(0)).showShareButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.home_tab_home:

                // Each tab case sets currentTab before drawing, then repeats the visuals of
                // selectTab for the same index.
                currentTab = TAB_HOME;
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_light);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_grey);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_grey);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_grey);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeViewpager.setCurrentItem(0);
                break;
            case R.id.home_tab_video:

                currentTab = TAB_VIDEO;
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_grey);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_light);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_grey);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_grey);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeViewpager.setCurrentItem(1);
                break;
            case R.id.home_tab_discover:

                currentTab = TAB_DISCOVER;
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_grey);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_grey);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_light);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_grey);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeViewpager.setCurrentItem(2);
                break;
            case R.id.home_tab_mine:

                currentTab = TAB_MINE;
                mHomeHomeIv.setImageResource(R.mipmap.icon_home_grey);
                mHomeHomeTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeVideoIv.setImageResource(R.mipmap.icon_video_library_grey);
                mHomeVideoTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeDiscoverIv.setImageResource(R.mipmap.icon_discover_grey);
                mHomeDiscoverTv.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                mHomeMineIv.setImageResource(R.mipmap.icon_mine_light);
                mHomeMineTv.setTextColor(getResources().getColor(R.color.color_ff242f45));

                mHomeViewpager.setCurrentItem(3);
                break;

            default:
                break;
        }
    }

    /**
     * Loads the same four images as showShareDialog without building the platform list or showing
     * the overlay.
     */
    public void loadShareImages(String pic) {

        // Blurred copy of the picture for the overlay background.
        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions())
                .load(pic)
                .transform(new BlurTransformation())
                .into(shareBg);

        // Center-cropped preview with 16dp rounded corners, visible on screen but hidden during
        // capture.
        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))
                .load(pic)
                .into(onShare);

        //开始离线分享关键配置
        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions())
                .load(pic)
                .into(ivShareImg);
        //结束离线分享关键配置

        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(4.0F))))
                .load(R.mipmap.home_share_qr)
                .into(shareQr);

    }

    /**
     * Fills the share overlay with images, builds the horizontal list of share targets and brings
     * the background and panel to the front.
     */
    public void showShareDialog(String pic) {

        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions())
                .load(pic)
                .transform(new BlurTransformation())
                .into(shareBg);

        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))
                .load(pic)
                .into(onShare);

        //开始离线分享关键配置
        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions())
                .load(pic)
                .into(ivShareImg);
        //结束离线分享关键配置

        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(4.0F))))
                .load(R.mipmap.home_share_qr)
                .into(shareQr);

        //只提供微信、微信朋友圈、微博三种形式
        List<SharePlatformEntity> mList = new ArrayList<>();
        // Three targets are offered, and their labels are the exact strings the listener's switch
        // matches, so a renamed label also needs its case changed.
        mList.add(new SharePlatformEntity(R.mipmap.icon_share_wechat, "微信"));
        mList.add(new SharePlatformEntity(R.mipmap.icon_share_friend, "微信朋友圈"));
        mList.add(new SharePlatformEntity(R.mipmap.icon_share_sine, "微博"));

        HomeShareAdapter mAdapter = new HomeShareAdapter(mList);
        // Each tap turns the tapped label into a SHARE_MEDIA target, captures shareRl as a bitmap
        // and shares it with a thumbnail.
        mAdapter.setListener(name -> {
            SHARE_MEDIA type = null;
            switch (name) {

                case "微信":
                    type = SHARE_MEDIA.WEIXIN;
                    break;
                case "微信朋友圈":
                    type = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case "微博":
                    type = SHARE_MEDIA.SINA;
                    break;
                case "QQ":
                    type = SHARE_MEDIA.QQ;
                    break;
                case "QQ空间":
                    type = SHARE_MEDIA.QZONE;

                    break;
            }

            // The capture must sit between the two mode switches so the bitmap gets the capture
            // layout and the screen goes back to normal right after.
            setShareMode(true);
            Bitmap saveBitmap = captureView(shareRl);
            setShareMode(false);

            UMImage umImage = new UMImage(HomeActivity.this, saveBitmap);
            int ow = saveBitmap.getWidth();
            int oh = saveBitmap.getHeight();
            if (ow > 0 && oh > 0) {
                // The thumbnail is one tenth of each side by integer division, for example 1080 x
                // 1920 becomes 108 x 192.
                Bitmap bmpThumb = BitmapUtils.scaleBitmap(saveBitmap, ow / 10, oh / 10);
                UMImage thumb = new UMImage(HomeActivity.this, bmpThumb);
                umImage.setThumb(thumb);
            }

            // HomeShareListener receives the share outcome for this activity.
            ShareUtil.getInstance().shareImage(HomeActivity.this, type, umImage, new HomeShareListener(HomeActivity.this));
        });


        LinearLayoutManager manager = new LinearLayoutManager(HomeActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        shareRecyclerView.setLayoutManager(manager);
        shareRecyclerView.setAdapter(mAdapter);

        shareBg.setVisibility(View.VISIBLE);
        // bringToFront puts the background and then the panel above their siblings, so the panel
        // ends up over the blurred background.
        shareBg.bringToFront();
        shareLl.setVisibility(View.VISIBLE);
        shareLl.bringToFront();

    }

    //截屏
    private Bitmap captureView(View shareView) {

        shareView.clearFocus();
        shareView.setPressed(false);

        // The view's caching flag and cache background color are saved here and restored after the
        // copy, so capturing leaves the view's settings as they were.
        boolean willNotCache = shareView.willNotCacheDrawing();
        shareView.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = shareView.getDrawingCacheBackgroundColor();
        shareView.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-zero background color is thrown away so the rebuild below uses
        // the transparent color.
        if (color != 0) {
            shareView.destroyDrawingCache();
        }
        shareView.buildDrawingCache();
        Bitmap cacheBitmap = shareView.getDrawingCache();
        // When no drawing cache can be built, the method returns null.
        if (cacheBitmap == null) {
            return null;
        }

        // The cache is copied because destroyDrawingCache below releases the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        shareView.destroyDrawingCache();
        shareView.setWillNotCacheDrawing(willNotCache);
        shareView.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

}
